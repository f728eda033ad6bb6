/*
 * A price screen with two tabs. It hides the search row and puts two PriceTypeFragment pages, for
 * tag codes "3" and "1", into a ViewPager. A MagicIndicator strip, built from a title list kept in
 * the same order, sits above the pager. initViews must run before initDatas, because initDatas
 * uses the pager and the search row that initViews looks up. ViewPagerHelper ties the strip to the
 * pager, so swiping a page and tapping a title move the two together.
 */
package com.syderen.hl.ui.main.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterActivity extends XActivity {


    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    /**
     * mTypes and mFragments are parallel lists: the title at index i labels the page at index i.
     * The strip's tab count comes from mTypes and the pager's page count comes from mFragments, so
     * both lists must stay the same length.
     */
    private List<String> mTypes = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private int mPurpose;
    private LinearLayout mLinearSearch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mTvTitle.setText("交易价格");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        // The shared layout has a search row, and this screen hides it.
        mLinearSearch.setVisibility(View.GONE);
        mTypes.add("活畜交易价格");
        mTypes.add("肉品销售价格");
        // Tag code "3" goes to the first tab and "1" to the second. PriceTypeFragment shows the
        // live-livestock heading only for "3" and the other heading for any other code.
        mFragments.add(PriceTypeFragment.newInstance("3"));
        mFragments.add(PriceTypeFragment.newInstance("1"));
        // The offscreen limit equals the page count (2 here), so the pager keeps both pages
        // attached instead of tearing down the page that is out of view.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem returns the prebuilt instances from mFragments rather than creating new ones, so
        // the position-to-tag-code mapping is fixed by the order of the adds above.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        initMagicIndicator(mTypes);
    }

    /**
     * 构建指示器的所有布局
     *
     * @param types
     */
    private void initMagicIndicator(final List<String> types) {
        // Each tab is a ColorTransitionPagerTitleView wrapped in a BadgePagerTitleView. The normal
        // and selected colours are both orange, so only the line indicator shows which tab is
        // selected.
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                colorTransitionPagerTitleView.setText(types.get(index));
                colorTransitionPagerTitleView.setTag(index);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final index, so tapping a title jumps the
                        // pager to the page with the same index.
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles. A ColorDrawable made with no colour is transparent,
        // and its reported width of 15dp acts as a blank gap between tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // bind forwards the pager's scroll and selection events to the indicator, so the line and
        // title state follow swipes as well as taps.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }


}
