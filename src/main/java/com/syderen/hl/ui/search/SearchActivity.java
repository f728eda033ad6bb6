/*
 * A search screen with a keyword box and two tabs in a ViewPager joined to a MagicIndicator:
 * SearchProductFragment for products and an EmptyFragment for companies. The title-bar button and
 * the Enter key both call search(). search() rejects an empty keyword and saves product keywords
 * through DBUtils. It then opens SearchListActivity with the keyword and the current tab index as
 * a string.
 */
package com.syderen.hl.ui.search;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.SProductHistoryBean;
import com.syderen.hl.ui.common.EmptyFragment;
import com.syderen.hl.utils.CommomUtils;
import com.syderen.hl.utils.DBUtils;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：商品页列出保存的搜索关键字，企业页为空白；搜索打开 SearchListActivity（0 商品，1 企业）
 */
public class SearchActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEditSearch;
    private LinearLayout mLinearSort;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    /**
     * Tab titles line up by index with mFragments, and that index is what search() sends.
     */
    private String[] mTypes = {"商品", "企业"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hall_center;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mTvTitle.setText("搜索");
        mTvRight.setText("搜索");
        mEditSearch.setHint("请输入商品或企业名称");
        // The layout's sort row is not used on this screen.
        mLinearSort.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one Enter press starts one search and not
                // two. Returning true consumes it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        mFragments.add(new SearchProductFragment());
        mFragments.add(EmptyFragment.newInstance(1));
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
        initMagicIndicator();
    }

    /**
     * 商品关键字存入搜索历史
     */
    private void search() {
        String key = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil("请输入搜索内容");
            return;
        }
        // Only product searches are saved to history, which the product tab lists.
        if (mViewpager.getCurrentItem() == 0) {
            DBUtils.save(new SProductHistoryBean(key));
        }
        // For example, searching on the company tab passes the keyword with "1".
        goActivity(SearchListActivity.class, key, "" + mViewpager.getCurrentItem());
    }

    private void initMagicIndicator() {
        // bindTabs links the indicator to the pager with these titles. Its title container then
        // gets dividers between tabs.
        LinearLayout titleContainer = CommomUtils.bindTabs(mContext, mIndicator, mViewpager, mTypes, R.dimen.x50).getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing, so each divider is a transparent 15dp
        // gap between tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 15);
            }
        });
    }
}
