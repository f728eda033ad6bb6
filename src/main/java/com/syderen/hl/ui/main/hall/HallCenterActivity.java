/*
 * Shows one of three "hall" screens, chosen by an int extra, as two swipeable pages: a supply list
 * and a purchase list, each a HallTypeFragment. A tab strip is bound to the ViewPager. The search
 * box and the sort popup send their filters to whichever fragment is on screen at that moment, so
 * mFragments has to match the ViewPager positions one to one. The adapter's instantiateItem keeps
 * that match after the fragment manager restores pages. initViews has to bind the views before
 * initDatas and initListeners use them. The message icon opens the login screen or the message
 * center, depending on the login flag at tap time.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.personal.MessageCenterActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.HallSortPopWindow;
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

public class HallCenterActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * Page titles, one page per entry; the order here also fixes each page's index.
     */
    private List<String> mTypes = new ArrayList<>();
    /**
     * Pages indexed the same way as mTypes and the ViewPager; the key and sort handlers read the
     * entry at the current pager position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    /**
     * Read from the int extra in initDatas: 0 rent, 1 livestock, and any other value is treated as
     * service.
     */
    private int mPurpose;
    /**
     * Passed as the title of the sort popup; initDatas sets it from mPurpose.
     */
    private String mOneCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }

    @Override
    protected void initListeners() {
        // Enter is handled on key-up only, so one press runs one search; returning false lets the
        // key event go on to the EditText's normal handling.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text is sent even when it is empty.
                    String name = mEditSearch.getText().toString().trim();
                    // The cast holds because every page in mFragments is a HallTypeFragment
                    // created in initDatas or restored by the fragment manager.
                    HallTypeFragment fragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                    // Only the visible page gets the new name; the other page keeps whatever
                    // filter it had.
                    fragment.startSearchName(name);
                }
                return false;
            }
        });
        mLinearSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup takes four callbacks in this order: first category, second category,
                // region, sale type. Each one looks up the current page when it is clicked, not
                // when the popup opens.
                PopUtils.getInstance().setTitle(mOneCode).showHallSort(mActivity, mRootView,
                        new HallSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String name) {
                                HallTypeFragment fragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                                fragment.startSearchType1Id(id);
                            }
                        }, new HallSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String name) {
                                HallTypeFragment fragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                                fragment.startSearchType2Id(id);
                            }
                        }, new HallSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String name) {
                                HallTypeFragment fragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                                fragment.startSearchGrade2Id(id);
                            }
                        }, new HallSortPopWindow.Click() {
                            @Override
                            public void onClick(int id, String name) {
                                HallTypeFragment fragment = (HallTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                                // The popup reports the sale-type choice as a name string: "true"
                                // maps to 1, and anything else, including null, maps to -1.
                                if ("true".equals(name)) {
                                    fragment.startSearchSaleType(1);
                                } else {
                                    fragment.startSearchSaleType(-1);
                                }

                            }
                        });
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.message_orange);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(drawable, null, null, null);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SPConfig.IS_LOGIN is read on each tap, so logging in while this screen is open
                // takes effect without rebuilding it.
                if (!SPConfig.IS_LOGIN) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(MessageCenterActivity.class);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Two titles give two pages; position 0 (supply) and 1 (purchase) become the second
        // argument of newInstance.
        mTypes.add("供应大厅");
        mTypes.add("采购大厅");
        // Purposes 0 and 1 share sort code "3". Any other value, for example 2 or 7, falls to the
        // service hall with code "4".
        mPurpose = getExtraInt();//0,租牛大厅,1,活畜大厅,2,服务大厅
        if (mPurpose == 0) {
            mTvTitle.setText("租牛大厅");
            mOneCode = "3";
        } else if (mPurpose == 1) {
            mTvTitle.setText("活畜大厅");
            mOneCode = "3";
        } else {
            mTvTitle.setText("服务大厅");
            mOneCode = "4";
        }

        for (int i = 0; i < mTypes.size(); i++) {
            mFragments.add(HallTypeFragment.newInstance(mPurpose, i));
        }
        // The limit counts pages on each side of the current one. With 2 pages both stay alive, so
        // switching tabs keeps each page's loaded list and filters.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // FragmentPagerAdapter keeps created fragments in the fragment manager. getItem is only
        // called for positions it has not seen, which is why instantiateItem below writes back
        // what it returns.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 重建后 FragmentManager 恢复的页面不经 getItem，搜索和筛选要发给它们
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Replacing the entry keeps the casts in initListeners pointed at the fragment
                // that is really displayed.
                mFragments.set(position, fragment);
                return fragment;
            }
        });
        // Built after the adapter is set, so the tab count and the pager describe the same pages.
        initMagicIndicator(mTypes);
    }

    @Override
    protected void initViews() {
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mEditSearch = findViewById(R.id.edit_search);
        mLinearSort = findViewById(R.id.linear_sort);
        mTvRight = findViewById(R.id.tv_right);
        // A placeholder; initDatas also sets this title from mPurpose.
        mTvTitle.setText("资讯中心");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds the tab strip with one orange title per entry in types, a line indicator under the
     * selected one, and 15dp gaps between titles, then links it to the pager.
     */
    private void initMagicIndicator(List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so the colour transition shows no
                // change and only the line indicator marks the selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                // The size comes from a pixel dimension, so the unit is COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; ViewPagerHelper.bind carries the
                        // change back to the indicator.
                        mViewpager.setCurrentItem(index);
                    }
                });
                // The plain title is wrapped in a badge container so a badge could sit on it; none
                // is set here.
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
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour is transparent, so overriding only its intrinsic width
        // turns it into empty space between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });

        // Forwards the pager's scroll and selection events so the indicator line follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
