// Stand-in for the com.wang tab indicator library: a text tab title in the normal or the selected colour.
package com.wang.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor = Color.DKGRAY;
    protected int mSelectedColor = Color.BLACK;
    protected float mFraction;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = UIUtil.dip2px(context, 6);
        setPadding(padding, 0, padding, 0);
        setTextColor(mNormalColor);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setSelectFraction(mFraction);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        setSelectFraction(mFraction);
    }

    @Override
    public void setSelectFraction(float fraction) {
        mFraction = fraction;
        setTextColor(fraction >= 0.5f ? mSelectedColor : mNormalColor);
    }
}
