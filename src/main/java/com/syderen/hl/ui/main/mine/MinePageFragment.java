/*
 * Shows the logged-in user's avatar, name, phone and type, read from SPConfig static fields, and
 * routes taps on nine entry items to their pages. The user block is redrawn on every onResume and
 * whenever the fragment is shown again, so changes to those fields made elsewhere appear when the
 * page comes back. initListeners registers this fragment as the single click listener, and onClick
 * switches on the view id.
 */
package com.syderen.hl.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.finance.LoanListActivity;
import com.syderen.hl.ui.order.OrderCenterActivity;
import com.syderen.hl.ui.pasture.MemberListActivity;
import com.syderen.hl.ui.pasture.PastureInformationActivity;
import com.syderen.hl.ui.personal.CollectionCenterActivity;
import com.syderen.hl.ui.personal.MineHallListActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;
import com.syderen.hl.ui.setting.SettingActivity;
import com.syderen.hl.utils.GlideUtils;

/**
 * 我的（个人中心）：当前登录的用户，以及各个人页面的入口
 */
public class MinePageFragment extends XFragment implements View.OnClickListener {
    private ImageView mImageHead;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        mImageHead = findViewById(R.id.image_head);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvType = findViewById(R.id.tv_type);
    }

    @Override
    protected void initListeners() {
        // Every id here must exist in fragment_mine, because findViewById's result is used
        // directly. Each id also needs a case in onClick; otherwise it is clickable but does
        // nothing.
        int[] ids = {R.id.tv_order_buy, R.id.tv_order_sell, R.id.tv_product, R.id.tv_hall, R.id.tv_collection, R.id.tv_pasture, R.id.tv_loan,
                R.id.tv_member, R.id.tv_setting};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled by show and hide gets onHiddenChanged instead of onResume, so this
        // covers returning to this tab.
        if (!hidden) {
            showUser();
        }
    }

    //登录用户：头像、名称、手机号、用户类型
    private void showUser() {
        // The avatar is loaded through GlideUtils from the stored image path.
        GlideUtils.load(mContext, SPConfig.USER_HEAD_IMAGE, mImageHead);
        mTvName.setText(SPConfig.USER_NAME);
        mTvPhone.setText(SPConfig.USER_PHONE);
        // Type 0 shows enterprise user, 2 shows livestock specialist, and any other value, 1
        // included, shows personal user.
        switch (SPConfig.USER_TYPE) {
            case 0:
                mTvType.setText("企业用户");
                break;
            case 2:
                mTvType.setText("畜牧师");
                break;
            default:
                mTvType.setText("个人用户");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_buy:
                // Buy and sell open the same OrderCenterActivity and differ only in the last
                // argument: "2" for buy, "1" for sell.
                goActivity(OrderCenterActivity.class, "", "2");
                break;
            case R.id.tv_order_sell:
                goActivity(OrderCenterActivity.class, "", "1");
                break;
            case R.id.tv_product:
                goActivity(MineProductListActivity.class);
                break;
            case R.id.tv_hall:
                goActivity(MineHallListActivity.class);
                break;
            case R.id.tv_collection:
                goActivity(CollectionCenterActivity.class);
                break;
            case R.id.tv_pasture:
                goActivity(PastureInformationActivity.class);
                break;
            case R.id.tv_loan:
                goActivity(LoanListActivity.class);
                break;
            case R.id.tv_member:
                goActivity(MemberListActivity.class);
                break;
            case R.id.tv_setting:
                goActivity(SettingActivity.class);
                break;
        }
    }
}
