/*
 * Shows a tabbed news center: on opening it fetches the list of news categories from the server,
 * builds one InformationFragment per category, and puts them in a ViewPager. A MagicIndicator tab
 * strip is then built from the category names and bound to the same ViewPager, so tapping a tab
 * and swiping pages stay in step. The page to open first comes from the "pos" intent extra. It is
 * applied only after the category request succeeds, because the adapter does not exist before
 * then.
 */
package com.syderen.hl.ui.information;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.InformationTypeBean;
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
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private String[] mTypes = new String[]{
            "政策法规", "行业资讯", "平台动态", "平台公告"
    };
    /**
     * One fragment per fetched category, in the order the server returned the categories. The tab
     * at index i and the page at index i refer to the same category.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private int mPosition;//打开页面时需要自动定位到的页签位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_center;
    }

    @Override
    protected void initDatas() {
        // Without a "pos" extra the first tab is opened.
        mPosition=getIntent().getIntExtra("pos",0);
        excuteInformationType();
    }

    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("资讯中心");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Asks for page 1 with up to 100 rows, so no more than 100 categories are shown. Paging,
     * fragments and tabs are all set up inside the success callback, so nothing is shown in the
     * pager until the request returns.
     */
    private void excuteInformationType() {
        HttpUtils.Load()
                .setUrl("cbIndex/nlg/cbConsultation/queryPage1")
                .isShow(true)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("code", 0)
                .setNetData("p", 1)
                .setNetData("r", 100)
                .setCallBack(new NetDataBack<ArrayList<InformationTypeBean>>() {
                    @Override
                    public void success(ArrayList<InformationTypeBean> informationTypes) {
                        // The names and ids are built as parallel lists: titles.get(i) labels the
                        // tab whose page lists category ids.get(i).
                        List<String> titles=new ArrayList<>();
                        List<Integer> ids=new ArrayList<>();
                        for (int i = 0; i < informationTypes.size(); i++) {
                            titles.add(informationTypes.get(i).getName());
                            ids.add(informationTypes.get(i).getId());
                        }
                        for (int i = 0; i < ids.size(); i++) {
                            mFragments.add(InformationFragment.newInstance(ids.get(i)));
                        }
                        // The limit equals the page count, so every category page stays alive once
                        // created. Switching back to a tab keeps its loaded list instead of
                        // rebuilding the fragment and refetching.
                        mViewpager.setOffscreenPageLimit(mFragments.size());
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
                        // The tabs are built only after the adapter is set. ViewPagerHelper.bind
                        // in initMagicIndicator then links a pager that already has its pages.
                        initMagicIndicator(titles,ids);
                        // Must follow setAdapter. ViewPager clamps an index past the last page to
                        // the last page, so pos 7 with four categories opens the fourth tab.
                        mViewpager.setCurrentItem(mPosition);
                    }
                })
                .GetNetData(mContext);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds the tab strip with one title per entry of types. Each title is wrapped in a badge
     * view and drawn in orange with an orange underline indicator.
     */
    private void initMagicIndicator(final List<String> types, final List<Integer> ids) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper is the view handed to the navigator; the colored title is set
                // as its inner view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so the color transition never changes
                // the title color. Only the line indicator marks the active tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // index is captured per title view, so each tab jumps to its own page.
                       mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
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
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 设置divider显示模式，有上中下三种模式
        // A ColorDrawable made with no color is transparent. Its only effect is the 15dp intrinsic
        // width, which puts a 15dp gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() { // 设置divider样式
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Forwards ViewPager scroll and selection events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
