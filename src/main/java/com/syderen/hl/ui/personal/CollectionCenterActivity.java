/*
 * Hosts a two-page collection screen: a ViewPager with product collections at index 0 and company
 * collections at index 1, and a MagicIndicator tab bar bound to it. The title bar's search box and
 * right-hand text act on those fragments. Pressing Enter sends the trimmed text to the fragment of
 * the current page, and the right-hand text switches both fragments between browse and selection
 * mode together. initListeners and initDatas use the views found in initViews, so initViews has to
 * run before both.
 */
package com.syderen.hl.ui.personal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class CollectionCenterActivity extends XActivity {
        private MagicIndicator mIndicator;
        /**
         * Tab titles; entry i labels page i, so their order has to match mFragments.
         */
        private List<String> mTypes=new ArrayList<>();
    private ViewPager mViewpager;
    /**
     * Page order decides which fragment a search goes to: the Enter handler treats index 0 as the
     * product fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private TextView mTvRight;
    /**
     * Both fragments are built here so the activity can call them directly. These same instances
     * are the pager pages; after a recreation the pages are the ones the FragmentManager restored,
     * and onAttachFragment puts those in their place.
     */
    CollectionCompanyFragment mCollectionCompanyFragment = new CollectionCompanyFragment();
    CollectionProductFragment mCollectionProductFragment = new CollectionProductFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_center;
    }

    @Override
    protected void initListeners() {
        // Returning false in every case lets the EditText go on handling the key as usual.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter counts, so one press starts one search rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CollectionCenterActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String name = mEditSearch.getText().toString().trim();
                    // Blank or whitespace-only text shows a toast and sends nothing, so the last
                    // search in each fragment stays as it was.
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    // Only the visible page searches and the other keeps its own filter; for
                    // example, searching on the company tab leaves the product list untouched.
                    if (mViewpager.getCurrentItem()==0) {
                        mCollectionProductFragment.startSearchName(name);
                    }else {
                        mCollectionCompanyFragment.startSearchName(name);
                    }
                }
                return false;
            }
        });

        mTvRight.setText("编辑");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself holds the mode: "编辑" means not selecting, so a tap enters
                // selection mode and relabels to "完成", and the next tap leaves it. Both fragments
                // change together, so switching tabs never shows a mixed state.
                if (mTvRight.getText().toString().equals("编辑")) {
                    mTvRight.setText("完成");
                    mCollectionCompanyFragment.setCheckBoxVisiable(true);
                    mCollectionProductFragment.setCheckBoxVisiable(true);
                } else {
                    mTvRight.setText("编辑");
                    mCollectionCompanyFragment.setCheckBoxVisiable(false);
                    mCollectionProductFragment.setCheckBoxVisiable(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mTypes.add("商品收藏");
        mTypes.add("商家收藏");

        mFragments.add(mCollectionProductFragment);
        mFragments.add(mCollectionCompanyFragment);
        // A limit equal to the page count keeps both pages alive whichever is shown, so the search
        // and edit calls above reach fragments whose views still exist.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter only asks for an item when its manager holds no fragment
                // for that position, so on a recreation the restored page is used and this
                // instance is not.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        initMagicIndicator(mTypes);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // On a recreation the restored pages attach before initDatas runs and take the place of
        // the field instances, which would never be shown.
        if (fragment instanceof CollectionProductFragment) {
            mCollectionProductFragment = (CollectionProductFragment) fragment;
        } else if (fragment instanceof CollectionCompanyFragment) {
            mCollectionCompanyFragment = (CollectionCompanyFragment) fragment;
        }
    }

    @Override
    protected void initViews() {
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitle.setText("我的收藏");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds one tab per title, each tapping through to the matching page, then binds indicator
     * and pager so swipes move the tab underline too.
     */
    private void initMagicIndicator(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The title is wrapped in a badge view so a badge could be placed on it; none is
                // set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                // Normal and selected colours are the same, so the colour transition shows no
                // change and the line indicator alone marks the selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTag(index);
                // The size is taken as raw pixels from the dimension resource, so no further
                // density scaling is applied.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                        .getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position, which is also the page position because
                        // titles and fragments share one order.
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
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two tabs there is a single gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent; only its 15dp intrinsic width
        // matters, which leaves empty space between the tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });

        // Without this binding the indicator would not follow swipes or page changes made in code.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
