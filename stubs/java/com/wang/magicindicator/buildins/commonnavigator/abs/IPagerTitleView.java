// Stand-in for the com.wang tab indicator library: a tab title that shows how far it is selected.
package com.wang.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 = 选中, 0 = 未选中, 之间为翻页中的过渡 */
    void setSelectFraction(float fraction);
}
