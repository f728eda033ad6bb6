// Stand-in for the com.wang tab indicator library: supplies the tab titles and the indicator of a CommonNavigator.
package com.wang.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
