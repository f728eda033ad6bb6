/*
 * Hosts the "my Q&A" screen: two swipeable pages, one AnswerTypeFragment per tab label, with a tab
 * strip kept in step with the ViewPager. initViews binds the views and has to run before
 * initDatas, which builds the labels, the fragments and the pager adapter, and then the tab strip
 * from the same label list. The position in mTypes is both the tab index and the status each
 * fragment filters by. A search box, hidden by initDatas, sends Enter presses to whichever
 * fragment is on screen.
 */
package com.syderen.hl.ui.setting;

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

public class AnswerCenterActivity extends XActivity {
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSearch;
    private int mPurpose;
    /**
     * Tab labels in display order; each index is also the status handed to the fragment at that
     * position, so the order here decides which list each tab shows.
     */
    private List<String> mTypes = new ArrayList<>();
    /**
     * Parallel to mTypes: position i holds the fragment built with status i, and both the pager
     * adapter and the search listener index into it by pager position.
     */
    private List<Fragment> mFragments = new ArrayList<>();//fragment的集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }

    @Override
    protected void initListeners() {
        // The Enter key (once, on key down) hides the keyboard and passes the trimmed text to the
        // fragment on the current page. Blank input only shows a toast. Returning false lets the
        // EditText handle the key as well.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //收起键盘
                    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String name = mEditSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入搜索内容");
                    } else {
                        // The cast holds because initDatas fills mFragments only with
                        // AnswerTypeFragment instances, and the current item is in range because
                        // the adapter's count is the list size.
                        AnswerTypeFragment fragment = (AnswerTypeFragment) mFragments.get(mViewpager.getCurrentItem());
                        fragment.startSearchName(name);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        // Index 0 (answered) and index 1 (unanswered) become the fragments' isAnswer filter,
        // matching the detail screen, which reads isAnswer 1 as unanswered.
        mTypes.add("已回答");
        mTypes.add("未回答");
        mLinearSearch.setVisibility(View.GONE);

        for (int i = 0; i < mTypes.size(); i++) {
            AnswerTypeFragment fragment = AnswerTypeFragment.newInstance(i);
            mFragments.add(fragment);
        }
        // With the limit equal to the page count (2), both pages stay attached while swiping, so
        // each fragment keeps its loaded list instead of being torn down and rebuilt.
        mViewpager.setOffscreenPageLimit(mFragments.size());
        // getItem returns the prebuilt fragments by position rather than creating new ones.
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
        // Runs last because the tab strip's count and titles come from the same mTypes list that
        // sized the adapter.
        initMagicIndicator(mTypes);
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
        mTvTitle.setText("我的问答");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    /**
     * Builds one tab title per label plus a line indicator, installs them on mIndicator, spaces
     * the titles apart, and binds the strip to mViewpager so swipes move the indicator and title
     * taps change the page.
     */
    private void initMagicIndicator(final List<String> types) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container; no badge is set here, so only the
                // inner title shows.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView;
                simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same orange, so the title text does not
                // change on selection; the line indicator alone marks the current tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // Dividers go only between titles, not at the ends; the drawable is used for its 15dp
        // intrinsic width, converted to pixels for the device, which sets the gap between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}
