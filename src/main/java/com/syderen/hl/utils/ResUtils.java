/*
 * Swaps a TextView's right compound drawable, keeping the left, top and bottom ones.
 */
package com.syderen.hl.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 资源工具
 */
public class ResUtils {

    /**
     * 把图片放到文字右边（替换原来的右图，其他方向不变）
     */
    public static void setDrawableRight(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without these bounds
            // it would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] ds = textView.getCompoundDrawables();
        // The array order is left, top, right, bottom.
        textView.setCompoundDrawables(ds[0], ds[1], drawable, ds[3]);
    }
}
