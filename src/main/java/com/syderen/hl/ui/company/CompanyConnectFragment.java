/*
 * Shows five contact fields. setData stores the list and shows it at once when the view exists.
 * Otherwise initDatas shows it once the view is built, so data and view creation may arrive in
 * either order.
 */
package com.syderen.hl.ui.company;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.views.CustomTextView;

import java.util.List;

/**
 * 联系方式：数据可能在视图建好之前到达，先存下，建好视图后再显示
 */
public class CompanyConnectFragment extends XFragment {
    private CustomTextView[] mTexts;
    private List<String> mData;

    /**
     * 依次为：联系人、联系电话、座机、传真、所在地区
     */
    public void setData(List<String> data) {
        mData = data;
        if (mRootView != null) {
            show();
        }
    }

    @Override
    protected void initViews() {
        // The id order matches the data order, so the list must hold at least five entries or
        // show() fails on get(i).
        int[] ids = {R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5};
        mTexts = new CustomTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mTexts[i] = (CustomTextView) findViewById(ids[i]);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        if (mData != null) {
            show();
        }
    }

    private void show() {
        for (int i = 0; i < mTexts.length; i++) {
            // Values that DataUtils.isStringNull flags show as an empty row.
            mTexts[i].setRigntText(DataUtils.isStringNull(mData.get(i)) ? "" : mData.get(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_connect;
    }
}
