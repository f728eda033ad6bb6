// Stand-in for the com.wang tab indicator library: the mark drawn under the selected tab title.
package com.wang.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** 标题视图(按页序) */
    void setTitleViews(List<View> titles);

    /** 翻页位置: 当前页 position, 向下一页移动了 positionOffset (0..1) */
    void onPageScrolled(int position, float positionOffset);
}
