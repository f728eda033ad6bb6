/*
 * Presents traceability records in four tabs, each an OriginsRecordListFragment built with a type
 * code from 3 to 6 and the same string extra. A ViewPager holds the fragments, and a
 * MagicIndicator tab strip bound to it shows the titles of mTypes in the same order. The
 * right-hand "筛选" text opens a sort popup whose four callbacks forward the chosen option to the
 * fragment on the current page, and getSelectedType gives the popup that page's code. The pager
 * adapter keeps mFragments pointing at the instances actually shown, so the callbacks reach live
 * fragments.
 */
package com.syderen.hl.ui.pasture;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.RecordSortPopWindow;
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
import java.util.Arrays;
import java.util.List;

public class OriginsCenterActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private int mPosition;
    /**
     * Tab titles by pager position; the trailing comma adds no element, so there are four,
     * matching the four fragments built in initDatas.
     */
    private String[] mTypes ={"免疫与检疫管理","繁育管理","疾病治疗管理","育肥管理",};
    /**
     * Fragments by pager position, shared by the pager adapter and the popup callbacks.
     */
    private List<Fragment> mFragments=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_center;
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("溯源管理");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
       mTvRight.setText("筛选");
       mTvRight.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The popup takes four callbacks, for inspection status, inspection content, time
               // and range, and the code of the page that is showing.
               PopUtils.getInstance()
                       .setTitle("")
                       .showRecordSort(mActivity,mRootView,new RecordSortPopWindow.Click() {
                           // Each callback looks up the current page when the option is picked,
                           // not when the popup opened, and casts it to the record list fragment
                           // that initDatas put at every position.
                           @Override
                           public void onClick(int pos, String type) {
                               ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startInspectionStatus(type);
                           }
                       }, new RecordSortPopWindow.Click() {
                           @Override
                           public void onClick(int pos, String type) {
                               ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startInspectionContent(type);
                           }
                       }, new RecordSortPopWindow.Click() {
                           @Override
                           public void onClick(int pos, String string) {
                               ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startSearchTime(pos,string);
                           }
                       }, new RecordSortPopWindow.Click() {
                           @Override
                           public void onClick(int pos, String string) {
                               ((OriginsRecordListFragment)mFragments.get(mViewpager.getCurrentItem())).startSearchRange(pos,string);
                           }
                       },getSelectedType());
           }
       });
    }

    @Override
    protected void initDatas() {
        // The same string extra goes to all four fragments; only the type code differs.
        String id = getExtraString();
        mFragments.add(OriginsRecordListFragment.newInstance(3,id));
        mFragments.add(OriginsRecordListFragment.newInstance(4,id));
        mFragments.add(OriginsRecordListFragment.newInstance(5,id));
        mFragments.add(OriginsRecordListFragment.newInstance(6,id));
        // A limit equal to the fragment count keeps all four pages alive, so a filter applied to
        // one tab survives swiping away and back.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem hands back the prebuilt fragments. After a recreation the pager reuses the
        // restored ones instead, so instantiateItem puts those in mFragments: the pager and the
        // filter callbacks work on the same instances.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment the fragment manager already holds for this position
                // when there is one, and calls getItem otherwise.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Tabs take their titles from mTypes, so its order must match the order of the fragments
        // above.
        initMagicIndicator(Arrays.asList(mTypes),null);
    }

    /**
     * Maps the current page to the type code its fragment was built with: position 0 gives 3, 1
     * gives 4, 2 gives 5 and any other gives 6.
     */
    private int getSelectedType() {
        if (mViewpager.getCurrentItem()==0){
            return 3;
        }else if (mViewpager.getCurrentItem()==1){
            return 4;
        }else if (mViewpager.getCurrentItem()==2){
            return 5;
        }else {
            return 6;
        }
    }

    private void initMagicIndicator(final List<String> types, List<Integer> clickCount) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // One tab per title.
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title view is wrapped in a badge container; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colors are the same orange, so the line indicator alone
                // marks the current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already converted to
                // pixels, is applied as is without being scaled again.
                simplePagerTitleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab turns the pager; the bind below also moves the indicator
                        // in step with swipes.
                        mViewpager.setCurrentItem(index);

                    }
                });
                //设置标题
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
        // Dividers appear only between tabs, not at the ends; the drawable's width comes from
        // getIntrinsicWidth, 15 dp converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        //把ViewPager和Indicator绑定在一起
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }


}
