/*
 * Shows a merchant's company details: ten text rows, a three-column grid of certificate images and
 * a description. All of it comes from one flat list of strings by position. setData keeps the list
 * and shows it at once if the view exists, or else initDatas shows it later. The list must hold at
 * least 17 entries, because show() reads up to index 16.
 */
package com.syderen.hl.ui.company;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.ui.common.TypeUtils;
import com.syderen.hl.utils.DataUtils;
import com.syderen.hl.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家首页：企业资料、证照图片、企业简介。数据可能在视图建好之前到达，先存下，建好视图后再显示
 */
public class CompanyDetailFragment extends XFragment {
    /** 证照图片在数据中的位置 10..15 对应的名称 */
    private static final String[] PAPERS = {"营业执照", "税务登记证", "食品安全许可证", "经营许可证", "其他证照", "宣传图片"};
    private CustomTextView[] mTexts;
    private RecyclerView mRecycle;
    private TextView mTvDescription;
    private List<String> mData;

    /**
     * 依次为：地址、组织机构代码、营业执照号、注册资本、营业期限、认证状态、企业类型、成立日期、法人、主营服务、
     * 营业执照、税务登记证、食品安全许可证、经营许可证、其他证照、宣传图片、企业简介
     */
    public void setData(List<String> data) {
        mData = data;
        if (mRootView != null) {
            show();
        }
    }

    @Override
    protected void initViews() {
        int[] ids = {R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6, R.id.text_7,
                R.id.text_8, R.id.text_9, R.id.text_10};
        mTexts = new CustomTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mTexts[i] = (CustomTextView) findViewById(ids[i]);
        }
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        // Three columns. Nested scrolling is off so the grid moves with the surrounding page
        // instead of scrolling on its own.
        mRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle.setNestedScrollingEnabled(false);
        if (mData != null) {
            show();
        }
    }

    private void show() {
        // Entries 0 to 9 fill the rows as they are, and rows 5 and 6 are then overwritten below.
        for (int i = 0; i < mTexts.length; i++) {
            mTexts[i].setRigntText(text(mData.get(i)));
        }
        // 认证状态、企业类型显示为文字
        mTexts[5].setRigntText("1".equals(mData.get(5)) || "4".equals(mData.get(5)) ? "已认证" : "未认证");
        // Status "1" or "4" shows as verified and anything else, null included, as unverified
        // (line above). The company type code is turned into its name.
        mTexts[6].setRigntText(TypeUtils.getNameByCompanyTypeCode(mData.get(6)));
        List<String> icons = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Empty image slots are skipped, and names are added in step with icons so the two lists
        // line up. With only entries 10 and 15 filled, the grid shows two images named business
        // licence and promo picture.
        for (int i = 0; i < PAPERS.length; i++) {
            if (!DataUtils.isStringNull(mData.get(10 + i))) {
                icons.add(mData.get(10 + i));
                names.add(PAPERS[i]);
            }
        }
        mRecycle.setAdapter(new PicAdapter(mContext, icons, names));
        // Entry 16 is the description text.
        mTvDescription.setText(text(mData.get(16)));
    }

    /**
     * Turns values that DataUtils.isStringNull flags into "" so the views never show them.
     */
    private static String text(String s) {
        return DataUtils.isStringNull(s) ? "" : s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }
}
