/*
 * Second page of the company info form. Picker rows open bottom popups, a date picker or the area
 * screen. Results from the area and photo screens come back through shared SPConfig fields, which
 * onRefresh reads when the page is shown again. The main-product and service option lists are
 * filled from the server in initDatas. Submit checks page one first, then these rows and the
 * business licence image, and then calls UserCompanyActivity.excuteSubmit. onDestroy clears the
 * shared area names and photo array.
 */
package com.syderen.hl.ui.improve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.syderen.eastbasemodule.utils.mg_plugins.dateSelect.SelectToolsLit;
import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.ProductTypes;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善企业信息第二页：企业类型、主营产品、地区、执照与经营信息、联系人、标志/宣传图/资质证书；
 * "上一步"回第一页，"提交"检查两页后交给 UserCompanyActivity.excuteSubmit
 */
public class UserCompanyTwoFragment extends XFragment {

    /**
     * Package-private so UserCompanyActivity can read the rows when it submits.
     */
    CustomTextView mText7;
    CustomTextView mText8;
    CustomTextView mText9;
    CustomTextView mText10;
    CustomTextView mText11;
    CustomTextView mText12;
    CustomTextView mText121;
    CustomTextView mText13;
    CustomTextView mText131;
    CustomTextView mText14;
    CustomTextView mText15;
    CustomTextView mText16;
    CustomTextView mText17;
    CustomTextView mText18;
    CustomPhotoView mPhoto2;
    CustomPhotoView mPhoto3;
    CustomPhotoView mPhoto4;
    Button mButtonSubmit;
    private Button mButtonFront;

    /**
     * 企业类型编码（SPConfig.sCompanyTypes 的 code），提交为 typeCode
     */
    String mTypeCode;
    /**
     * 主营产品 id，逗号分隔，提交为 majorBusinessIds
     */
    String mMajorIds;

    /**
     * Both lists are filled only when the server answers, so a popup opened earlier shows fewer
     * options or none.
     */
    private List<PopTempletBean> mOneType = new ArrayList<>();
    private List<PopTempletBean> mServiceTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_company_two;
    }

    @Override
    protected void initViews() {
        mText7 = findViewById(R.id.text_7);
        mText8 = findViewById(R.id.text_8);
        mText9 = findViewById(R.id.text_9);
        mText10 = findViewById(R.id.text_10);
        mText11 = findViewById(R.id.text_11);
        mText12 = findViewById(R.id.text_12);
        mText121 = findViewById(R.id.text_121);
        mText13 = findViewById(R.id.text_13);
        mText131 = findViewById(R.id.text_131);
        mText14 = findViewById(R.id.text_14);
        mText15 = findViewById(R.id.text_15);
        mText16 = findViewById(R.id.text_16);
        mText17 = findViewById(R.id.text_17);
        mText18 = findViewById(R.id.text_18);
        mPhoto2 = findViewById(R.id.photo_2);
        mPhoto3 = findViewById(R.id.photo_3);
        mPhoto4 = findViewById(R.id.photo_4);
        mButtonSubmit = findViewById(R.id.button_submit);
        mButtonFront = findViewById(R.id.button_front);
    }

    @Override
    protected void initListeners() {
        mText7.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice from the shared company type list.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sCompanyTypes).setTitle("企业类型").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int id, String text) {
                        // The chosen id is matched to its code. With duplicate ids the last match
                        // wins. With no match, mTypeCode keeps its old value.
                        for (PopTempletBean bean : SPConfig.sCompanyTypes) {
                            if (bean.getId() == id) {
                                mTypeCode = bean.getCode();
                            }
                        }
                        mText7.setRigntText(text);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiple choice; the text comes back as ids and names joined by a semicolon.
                PopUtils.getInstance().setMultiple(true).setTempletBeans(mOneType).setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int id, String text) {
                        // "id,id;名称,名称"
                        String[] strings = text.split(";");
                        // For example, "3,7;cattle,sheep" stores "3,7" and shows "cattle,sheep".
                        mMajorIds = strings[0];
                        mText8.setRigntText(strings[1]);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText9.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中的地区经 SPConfig 回来：名称在 onRefresh 里显示，id 由提交读取
                goActivity(AreaSelectActivity.class);
            }
        });

        // Both date rows write the picked date straight into their right-hand view.
        pickDate(mText13);
        pickDate(mText131);

        mText16.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUtils.getInstance().setMultiple(true).setTempletBeans(mServiceTypes).setTitle("主营服务").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int id, String text) {
                        // Only the names are shown; the service ids from the first half are not
                        // kept.
                        mText16.setRigntText(text.split(";")[1]);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        // The numbers 2, 3 and 4 become sType, which tells onRefresh which row gets the returned
        // photos.
        selectPhoto(mPhoto2, 2, "企业标志");
        selectPhoto(mPhoto3, 3, "宣传图片");
        selectPhoto(mPhoto4, 4, "营业执照,税务登记证,食品安全许可证,经营许可证,其他");

        mButtonFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserCompanyActivity) mActivity).goFront();
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs both pages, so it reaches page one through the activity.
                UserCompanyActivity activity = (UserCompanyActivity) mActivity;
                // 第一页没填好就翻回去
                if (!activity.mUserCompanyOneFragment.isFilled()) {
                    // If page one is incomplete, the form switches back to it so the user sees the
                    // prompt there.
                    activity.goFront();
                    return;
                }
                // All 14 text rows must be filled.
                if (!((XActivity) mActivity).isStringNull(mText7, mText8, mText9, mText10, mText11, mText12, mText121,
                        mText13, mText131, mText14, mText15, mText16, mText17, mText18)) {
                    return;
                }
                // Slot 0 of the certificate row holds the business licence, which is the only
                // required image on this page.
                if (TextUtils.isEmpty(mPhoto4.getImage(0))) {
                    ToastUtil("请上传营业执照");
                    return;
                }
                activity.excuteSubmit();
            }
        });
    }

    @Override
    protected void initDatas() {
        // 查看已有信息时，点"编辑"后才显示提交
        if (((UserCompanyActivity) mActivity).isUpdate) {
            mButtonSubmit.setVisibility(View.GONE);
        }
        // An empty tag code gives every first-level type for main products, and PRODUCT_CODE_FW
        // gives the service ones.
        excuteFirstType("", mOneType);
        excuteFirstType(SPConfig.PRODUCT_CODE_FW, mServiceTypes);
        // The contact phone row takes up to 11 digits only.
        mText18.setNumber();
        mText18.setRightMaxLength(11);
    }

    private void pickDate(final CustomTextView textView) {
        textView.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes into the row's right view, so the chosen date is what the
                // required-field check then sees.
                SelectToolsLit.chooseTime(mContext, null, textView.getRightView());
            }
        });
    }

    private void selectPhoto(final CustomPhotoView photoView, final int type, final String labels) {
        photoView.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked row, as in view mode, ignores taps.
                if (!photoView.isCanClick()) {
                    return;
                }
                UserCompanyActivity.sType = type;
                // A fresh six-slot array, so results from another photo row cannot leak into this
                // one.
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", labels);
                intent.putExtra("photo", photoView.getPhoto());
                startActivity(intent);
            }
        });
    }

    /**
     * 一级类别（tagCode 为空：全部；4：服务）做选项
     */
    private void excuteFirstType(String tag, final List<PopTempletBean> types) {
        // Each first-level type is appended as an unselected option with its id and name.
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", tag)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {
                        for (int i = 0; i < productTypes.size(); i++) {
                            types.add(new PopTempletBean(productTypes.get(i).getId(), productTypes.get(i).getName(), false));
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * 回到本页时取地区和选图结果；第一次 onResume 时本页还没建好
     */
    public void onRefresh() {
        // mText9 is still null before initViews, so an early call does nothing.
        if (mText9 == null) {
            return;
        }
        // An area is shown only once the top-level name is set. Its three names are joined with no
        // separator, so names A, B and C give "ABC".
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText9.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        // Only the row whose number matches sType receives the picked photos.
        if (UserCompanyActivity.sType == 2) {
            mPhoto2.setImage(SPConfig.sPhoto);
        }
        if (UserCompanyActivity.sType == 3) {
            mPhoto3.setImage(SPConfig.sPhoto);
        }
        if (UserCompanyActivity.sType == 4) {
            mPhoto4.setImage(SPConfig.sPhoto);
        }
    }

    /**
     * 清掉共用的地区名称和选图结果（UserCompanyActivity 关闭时也会再调一次）
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the shared area names and photo array keeps this form's picks from showing up
        // on the next screen that reads them.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
    }
}
