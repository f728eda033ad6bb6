package com.syderen.hl.utils;

import android.view.View;
import android.widget.TextView;

/**
 * 通用小工具
 */
public class CommomUtils {

    /**
     * 未读数角标：0 时隐藏，超过 99 显示 "99+"
     */
    public static void setTvNum(TextView textView, int count) {
        if (count <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
