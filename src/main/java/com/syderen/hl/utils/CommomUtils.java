/*
 * Holds two view helpers. setTvNum turns an unread count into a badge. bindTabs builds a
 * MagicIndicator tab strip from titles and links it both ways to a ViewPager, so tapping a title
 * turns the page and paging moves the highlight and the underline.
 */
package com.syderen.hl.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 通用小工具
 */
public class CommomUtils {

    /**
     * 未读数角标：0 时隐藏，超过 99 显示 "99+"
     */
    public static void setTvNum(TextView textView, int count) {
        // Zero and negative counts both hide the badge; for example, 100 shows "99+" and 99 shows
        // "99".
        if (count <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Made visible again here because an earlier call with count 0 may have set GONE.
        textView.setVisibility(View.VISIBLE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * 页签：标题 titles（字号 textSizeRes），选中为橙色并带下划线，点标题翻到那一页，与 viewPager 联动。
     * 返回的 navigator 已挂在 indicator 上，可再调整标题行
     */
    public static CommonNavigator bindTabs(Context context, MagicIndicator indicator, final ViewPager viewPager,
                                           final String[] titles, final int textSizeRes) {
        // Resources is taken once and captured by the adapter, which builds the title views later,
        // when the navigator asks for them.
        final Resources res = context.getResources();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per array entry; the pager's page count is not checked against it, so
                // the two must agree.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(res.getColor(R.color.colorText));
                titleView.setSelectedColor(res.getColor(R.color.colorOrange));
                titleView.setText(titles[index]);
                // getDimensionPixelSize already converts the dimension to pixels, so the size is
                // set in PX to avoid scaling it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(textSizeRes));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position in titles, so the title order must match the
                        // pager's page order.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single underline in the selected color, which follows the pager as it scrolls.
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(res.getColor(R.color.colorOrange));
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and page-selected events to the indicator, which passes
        // them on to this navigator.
        ViewPagerHelper.bind(indicator, viewPager);
        return commonNavigator;
    }
}
