/*
 * Shows the user's orders under two roles, buyer and seller, each as a pager of status tabs.
 * initDatas binds the tab titles to the pager and checks the role button chosen by the launching
 * extra. The role group's listener maps the checked button to a type and calls showRole. showRole
 * swaps in a new pager adapter whose fragments are OrderTypeListFragment instances built from the
 * role and each tab's status value. The selected tab index is kept across a role change.
 */
package com.syderen.hl.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.utils.CommomUtils;
import com.wang.magicindicator.MagicIndicator;

/**
 * 订单中心：我买到的 / 我卖出的，每种按订单状态分页签。
 * getExtraInt()：1 卖出的订单，其他（如 2）买到的订单
 */
public class OrderCenterActivity extends XActivity {

    //页签：状态名和状态值（-1 全部）
    private static final String[] TITLES = {"全部", "待确认", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Matches TITLES by index; for example tab 3 "待发货" asks for status 2. Both arrays must stay
     * the same length, because getCount uses STATUS.
     */
    private static final int[] STATUS = {-1, 0, 1, 2, 3, 7};

    private ImageView mImageBack;
    private TextView mTvTitle;
    private RadioGroup mRgRole;
    private RadioButton mRbBuy;
    private RadioButton mRbSell;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    //1 卖家 2 买家，与 OrderTypeListFragment 的 type 相同
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void initViews() {
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mRgRole = findViewById(R.id.rg_role);
        mRbBuy = findViewById(R.id.rb_buy);
        mRbSell = findViewById(R.id.rb_sell);
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mTvTitle.setText("我的订单");
    }

    @Override
    protected void initListeners() {
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mRgRole.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than rb_sell counts as buyer (2).
                showRole(checkedId == R.id.rb_sell ? 1 : 2);
            }
        });
    }

    @Override
    protected void initDatas() {
        CommomUtils.bindTabs(mContext, mIndicator, mViewpager, TITLES, R.dimen.x40);
        // Checking a button does not build the pages itself; the group's change listener does this
        // through showRole.
        if (getExtraInt() == 1) {
            mRbSell.setChecked(true);
        } else {
            mRbBuy.setChecked(true);
        }
    }

    /**
     * 换身份：重新建一套页签碎片，停在同一个状态页签
     */
    private void showRole(final int type) {
        // Re-checking the current role keeps the existing fragments.
        if (type == mType) {
            return;
        }
        mType = type;
        // Read before setAdapter replaces the pager's adapter, so the user stays on the same
        // status tab.
        int current = mViewpager.getCurrentItem();
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OrderTypeListFragment.newInstance(type, STATUS[position]);
            }

            @Override
            public long getItemId(int position) {
                //两种身份的碎片分开保存
                return type * 100 + position;
            }

            @Override
            public int getCount() {
                return STATUS.length;
            }
        });
        mViewpager.setCurrentItem(current);
    }
}
