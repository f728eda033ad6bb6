// Stand-in for the com.wang tab indicator library: a text tab title whose colour blends from normal to selected while paging.
package com.wang.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setSelectFraction(float fraction) {
        mFraction = fraction;
        setTextColor(blend(mNormalColor, mSelectedColor, fraction));
    }

    private static int blend(int from, int to, float fraction) {
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), fraction),
                mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
