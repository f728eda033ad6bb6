/*
 * First page of the company info form. Its fields are package-private so UserCompanyActivity can
 * read them directly. Picking ID photos sets the shared UserCompanyActivity.sType to 1, clears
 * SPConfig.sPhoto and opens PhotoSelectActivity. When the user comes back, onRefresh copies sPhoto
 * into mPhoto1 only if sType is still 1. "Next" runs isFilled only in edit mode and then asks the
 * activity to move to page two.
 */
package com.syderen.hl.ui.improve;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;

/**
 * 完善企业信息第一页：企业名称、法人、法人身份证号及有效期、店铺名称、联系电话、法人身份证照片；
 * 填完点"下一步"翻到第二页。字段由 UserCompanyActivity 直接读写
 */
public class UserCompanyOneFragment extends XFragment {

    /**
     * Left package-private so UserCompanyActivity can read and fill these rows.
     */
    CustomTextView mText1;
    CustomTextView mText2;
    CustomTextView mText3;
    CustomTextView mText4;
    CustomTextView mText5;
    CustomTextView mText6;
    CustomPhotoView mPhoto1;
    private Button mButtonNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_company_one;
    }

    @Override
    protected void initViews() {
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mPhoto1 = findViewById(R.id.photo_1);
        mButtonNext = findViewById(R.id.button_next);
    }

    @Override
    protected void initListeners() {
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked photo row, as in view mode, ignores taps.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // 选图结果经 SPConfig.sPhoto 回来，onRefresh 按 sType 放进本行
                UserCompanyActivity.sType = 1;
                // A fresh six-slot array, so picks left from another photo row cannot show up in
                // this one.
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "身份证正面,身份证背面,手持身份证");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看（未编辑）时直接翻页
                if (mPhoto1.isCanClick() && !isFilled()) {
                    // Reached only in edit mode with a gap left, after isFilled has already shown
                    // its prompt.
                    return;
                }
                ((UserCompanyActivity) mActivity).goNext();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Up to 18 characters for the ID number, and the phone row takes up to 11 digits only.
        mText3.setRightMaxLength(18);
        mText6.setNumber();
        mText6.setRightMaxLength(11);
    }

    /**
     * 本页必填项都已填好；否则提示第一个空项
     */
    boolean isFilled() {
        // isStringNull returns false when any of the six rows is empty, and the page then counts
        // as unfilled.
        if (!((XActivity) mActivity).isStringNull(mText1, mText2, mText3, mText4, mText5, mText6)) {
            return false;
        }
        // The text rows alone are not enough; the ID photo row must also hold enough pictures.
        if (!mPhoto1.isPhotoEnougn()) {
            ToastUtil("请选择身份证照片");
            return false;
        }
        return true;
    }

    /**
     * 回到本页时取选图结果；第一次 onResume 时本页还没建好
     */
    public void onRefresh() {
        // mPhoto1 is still null before initViews, so an early call does nothing.
        if (mPhoto1 == null) {
            return;
        }
        // The sType check keeps results meant for page two's photo rows out of this one.
        if (UserCompanyActivity.sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
    }
}
