/*
 * Shows and submits a profile form made of text fields, two single-choice pickers, an area field
 * and three photo groups (identity card, two certificate images, head photo). When the launching
 * intent carries extra value 1, it loads the saved profile into the form and locks it until the
 * user taps the right-hand title text; otherwise the form starts blank and editable. Area and
 * photo choices are made in other activities and come back through static fields in SPConfig plus
 * this class's sType, which onResume reads to update the form. The submit button validates the
 * inputs and posts every field in one request, closing the screen on success.
 */
package com.syderen.hl.ui.improve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XPhotoActivity;
import com.syderen.hl.bean.EduOccInfoBean;
import com.syderen.hl.bean.SafeInfoBean;
import com.syderen.hl.bean.UserBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the view fields plus the two picker ids below; the address ids and photo
 * buffer are shared statics in SPConfig, so other screens can write them while this one is paused.
 */
public class UserMedicalActivity extends XPhotoActivity {

    private TextView mTvRight;
    private Button mButtonSubmit;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText31;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomTextView mText9;
    private CustomPhotoView mPhoto1;
    private CustomPhotoView mPhoto2;
    private CustomPhotoView mPhoto3;
    /**
     * Ids of the chosen education and occupation entries; they come from the picker or from loaded
     * data, and stay 0 if neither sets them, which is the value then submitted.
     */
    private int mEducationId;
    private int mOccupationId;
    private ImageView mImageBack;
    private TextView mTvTitle;
    /**
     * Records which photo group launched the photo picker (1, 2 or 3; 0 after onDestroy) so
     * onResume knows which view should receive SPConfig.sPhoto; it is static so the value outlives
     * the trip to the other activity.
     */
    public static int sType;

    @Override
    protected void initListeners() {
        mText2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice list built from SPConfig.sEducationTypes, which excuteBaseInfo
                // rebuilds from the server; the callback stores the picked id for submission and
                // shows the picked text.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sEducationTypes).setTitle("学历").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int id, String text) {
                        mEducationId = id;
                        mText2.setRigntText(text);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker pattern as the education field, backed by SPConfig.sOccupationTypes
                // and writing mOccupationId.
                PopUtils.getInstance().setMultiple(false).setTempletBeans(SPConfig.sOccupationTypes).setTitle("职业").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int id, String text) {
                        mOccupationId = id;
                        mText3.setRigntText(text);
                    }
                }).showBottom(mActivity, mRootView);
            }
        });

        mText8.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area is chosen in another activity; its names and ids come back through
                // SPConfig's ADDRESS_GRADE fields and are shown in onResume.
                goActivity(AreaSelectActivity.class);
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCanClick(false) is applied after a saved profile loads, so taps do nothing
                // until edit mode is switched on.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // sType is set and the shared buffer replaced by an empty six-slot array before
                // launching, so on return onResume copies only what the picker wrote on this trip,
                // and only into this group. Example: tapping the certificate group sets sType to
                // 2, and the next onResume calls mPhoto2.setImage(SPConfig.sPhoto).
                sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Comma-separated labels, one per photo slot: three for this group, two for the
                // certificate group and one for the head photo.
                intent.putExtra("string", "身份证正面,身份证背面,手持身份证");
                // Current images go along so the picker can start from what the form already
                // holds.
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });

        mPhoto2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhoto2.isCanClick()) {
                    return;
                }
                sType = 2;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "证件照片,证件照片");
                intent.putExtra("photo", mPhoto2.getPhoto());
                startActivity(intent);
            }
        });

        mPhoto3.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhoto2.isCanClick()) {
                    return;
                }
                sType = 3;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "头像");
                intent.putExtra("photo", mPhoto3.getPhoto());
                startActivity(intent);
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes on only when isStringNull returns true for these eight fields;
                // mText6 and mText7 are not in the list and are read with getRightText(false) in
                // excuteSubmit.
                if (!isStringNull(mText1, mText2, mText3, mText31, mText4, mText5, mText8, mText9)) {
                    return;
                }
                // The identity group is checked through isPhotoEnougn, while the certificate group
                // is checked slot by slot: both slot 0 and slot 1 must be non-empty, matching
                // setNeedNum(2) in initDatas. The head photo is not checked before submitting.
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请选择身份证照片");
                    return;
                }
                if (TextUtils.isEmpty(mPhoto2.getImage(0)) || TextUtils.isEmpty(mPhoto2.getImage(1))) {
                    ToastUtil("请选择上传证件");
                    return;
                }

                excuteSubmit();
            }
        });


        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to edit mode by undoing, field for field, the locking done after a load
                // and showing the submit button; any field added to the form must be handled both
                // here and in the locking blocks.
                mTvRight.setText("编辑中...");
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText2.setRightEditable(true);
                mText2.setEditClickStyle(true);
                mText2.getRightView().setEnabled(true);
                mText3.setRightEditable(true);
                mText3.setEditClickStyle(true);
                mText3.getRightView().setEnabled(true);
                mText31.setRightEditable(true);
                mText4.setRightEditable(true);
                mText5.setRightEditable(true);
                mText6.setRightEditable(true);
                mText7.setRightEditable(true);
                mText8.setRightEditable(true);
                mText8.setEditClickStyle(true);
                mText8.getRightView().setEnabled(true);
                mText9.setRightEditable(true);
                mPhoto1.setCanClick(true);
                mPhoto2.setCanClick(true);
                mPhoto3.setCanClick(true);
            }
        });

    }

    @Override
    protected void initDatas() {
        // A fresh buffer keeps photos picked on an earlier screen from being applied here.
        SPConfig.sPhoto = new String[6];
        // Extra value 1 means an existing profile is shown: it is fetched, the right-hand text
        // becomes the edit switch, and the submit button stays hidden until that switch is tapped.
        // Any other value leaves the form blank, editable and submittable.
        if (getExtraInt() == 1) {
            excuteBaseInfo();
            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        }
        // The certificate group expects two images, which the submit check also requires.
        mPhoto2.setNeedNum(2);
        mText1.setRightMaxLength(40);
        mText31.setRightMaxLength(18);
        // The telephone field takes numeric input, at most 11 characters.
        mText4.setNumber();
        mText4.setRightMaxLength(11);
        mText5.setRightMaxLength(30);
        mText6.setRightMaxLength(30);
        mText7.setRightMaxLength(40);
    }

    /**
     * Sends the whole form to cbCustomer/perfect with customerType 2 and the id from
     * SPConfig.USER_CUSTONER. The address ids are read from SPConfig, so they hold whichever was
     * set last: the loaded profile or the area picker. Photo values are whatever each group's
     * getImage returns for its slots. On success the activity finishes; failures are left to
     * HttpUtils, and the form stays as it was.
     */
    public void excuteSubmit() {
        HttpUtils.Load().setUrl("cbCustomer/perfect")
                .setNetData("customerType", 2)
                .setNetData("id", SPConfig.USER_CUSTONER)
                .setNetData("name", mText1.getRightText())
                .setNetData("educationId", mEducationId)
                .setNetData("occupationId", mOccupationId)
                .setNetData("legalPersonIdcard", mText31.getRightText())
                .setNetData("contactTelephone", mText4.getRightText())
                .setNetData("companyContactTelephone", mText4.getRightText())
                .setNetData("idcardFrontImage", mPhoto1.getImage(0))
                .setNetData("idcardBackImage", mPhoto1.getImage(1))
                .setNetData("idcardHandImage", mPhoto1.getImage(2))
                .setNetData("goodDes", mText5.getRightText())
                .setNetData("ZJA", mPhoto2.getImage(0))
                .setNetData("ZJB", mPhoto2.getImage(1))
                .setNetData("headImage", mPhoto3.getImage(0))
                .setNetData("unitName", mText6.getRightText(false))
                .setNetData("majorService", mText7.getRightText(false))
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("positionDes", mText9.getRightText())
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Fills the same fields from cbCustomerLogin/queryUserInfo without a loading indicator or
     * toast, then locks them exactly as excuteBaseInfo does.
     */
    private void excuteSafe() {
        HttpUtils.Load().setUrl("cbCustomerLogin/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean data) {
                        mText1.setRigntText(data.getName());
                        mText2.setRigntText(data.getEducationName() + "");
                        mEducationId = data.getEducationId();
                        mText3.setRigntText(data.getOccupationName() + "");
                        mOccupationId = data.getOccupationId();
                        mText31.setRigntText(data.getLegalPersonIdcard());
                        mText4.setRigntText(data.getTelephone());
                        mText5.setRigntText(data.getGoodDes() + "");
                        mText6.setRigntText(data.getUnitName() + "");
                        mText7.setRigntText(data.getMajorService() + "");
                        // The area label is the three level names joined with no separator, the
                        // same format onResume uses after a new area choice.
                        mText8.setRigntText(data.getGrade1Name() + data.getGrade2Name() + data.getGrade3Name());
                        mText9.setRigntText(data.getPositionDes());
                        // Storing the loaded ids means a later submit sends the saved address even
                        // if the area picker is never opened.
                        SPConfig.ADDRESS_GRADE1_ID = data.getGrade1();
                        SPConfig.ADDRESS_GRADE2_ID = data.getGrade2();
                        SPConfig.ADDRESS_GRADE3_ID = data.getGrade3();

                        // Each group gets a six-slot array to match the SPConfig.sPhoto buffer,
                        // with unused slots null. The qualification list must hold at least two
                        // entries, since indexes 0 and 1 are read directly.
                        mPhoto1.setImage(new String[]{data.getIdcardFrontImage(), data.getIdcardBackImage(), data.getIdcardHandImage(), null, null, null});
                        mPhoto2.setImage(new String[]{data.getQualificationsVo2List().get(0).getImageUrl() + "", data.getQualificationsVo2List().get(1).getImageUrl() + "", null, null, null, null});
                        mPhoto3.setImage(new String[]{data.getHeadImage() + "", null, null, null, null, null});

                        mText1.setRightEditable(false);
                        mText2.setRightEditable(false);
                        mText2.setEditClickStyle(false);
                        mText2.getRightView().setEnabled(false);
                        mText3.setRightEditable(false);
                        mText3.setEditClickStyle(false);
                        mText3.getRightView().setEnabled(false);
                        mText31.setRightEditable(false);
                        mText4.setRightEditable(false);
                        mText5.setRightEditable(false);
                        mText6.setRightEditable(false);
                        mText7.setRightEditable(false);
                        mText8.setRightEditable(false);
                        mText8.setEditClickStyle(false);
                        mText8.getRightView().setEnabled(false);
                        mText9.setRightEditable(false);
                        mPhoto1.setCanClick(false);
                        mPhoto2.setCanClick(false);
                        mPhoto3.setCanClick(false);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Fetches the editable profile and the option lists from cbCustomer/queryForPerfect, parsing
     * the raw string with JsonUtils.gson into UserBean. Nothing changes unless the response code
     * is 200; the loading indicator and toast are turned off, so a failed load leaves the form
     * blank and silent.
     */
    private void excuteBaseInfo() {
        HttpUtils.Load().setUrl("cbCustomer/queryForPerfect")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        UserBean bean = JsonUtils.gson(data, UserBean.class);
                        if (bean.getCode() == 200) {

                            // Each server entry becomes an unselected PopTempletBean (id, name,
                            // false), so the picker opens with nothing ticked. The new list
                            // replaces the shared SPConfig list used by the education picker.
                            List<PopTempletBean> educationTypes = new ArrayList<>();
                            for (int i = 0; i < bean.getData().getRs().getEducationList().size(); i++) {
                                educationTypes.add(new PopTempletBean(bean.getData().getRs().getEducationList().get(i).getId(), bean.getData().getRs().getEducationList().get(i).getName(), false));
                            }
                            SPConfig.sEducationTypes = educationTypes;
                            // The occupation list is rebuilt the same way for the occupation
                            // picker.
                            List<PopTempletBean> occupationTypes = new ArrayList<>();
                            for (int i = 0; i < bean.getData().getRs().getOccupationList().size(); i++) {
                                occupationTypes.add(new PopTempletBean(bean.getData().getRs().getOccupationList().get(i).getId(), bean.getData().getRs().getOccupationList().get(i).getName(), false));
                            }
                            SPConfig.sOccupationTypes = occupationTypes;


                            // The text fields, the picker ids and the area ids are all taken from
                            // the single customer object in the response.
                            mText1.setRigntText(bean.getData().getRs().getCbCustomerVo().getName());
                            mText2.setRigntText(bean.getData().getRs().getCbCustomerVo().getEducationName());
                            mEducationId = bean.getData().getRs().getCbCustomerVo().getEducationId();
                            mText3.setRigntText(bean.getData().getRs().getCbCustomerVo().getOccupationName());
                            mOccupationId = bean.getData().getRs().getCbCustomerVo().getOccupationId();
                            mText31.setRigntText(bean.getData().getRs().getCbCustomerVo().getLegalPersonIdcard());
                            mText4.setRigntText(bean.getData().getRs().getCbCustomerVo().getContactTelephone());
                            mText5.setRigntText(bean.getData().getRs().getCbCustomerVo().getGoodDes());
                            mText6.setRigntText(bean.getData().getRs().getCbCustomerVo().getUnitName());
                            mText7.setRigntText(bean.getData().getRs().getCbCustomerVo().getMajorService());
                            // As in excuteSafe, the three level names are joined directly. For
                            // example, names A, B and C display as ABC.
                            mText8.setRigntText(bean.getData().getRs().getCbCustomerVo().getGrade1Name() + bean.getData().getRs().getCbCustomerVo().getGrade2Name() + bean.getData().getRs().getCbCustomerVo().getGrade3Name());
                            mText9.setRigntText(bean.getData().getRs().getCbCustomerVo().getPositionDes());
                            SPConfig.ADDRESS_GRADE1_ID = bean.getData().getRs().getCbCustomerVo().getGrade1();
                            SPConfig.ADDRESS_GRADE2_ID = bean.getData().getRs().getCbCustomerVo().getGrade2();
                            SPConfig.ADDRESS_GRADE3_ID = bean.getData().getRs().getCbCustomerVo().getGrade3();

                            // The head photo is filled before the certificate group here. The
                            // certificate group again reads qualification entries 0 and 1, so the
                            // list must hold at least two.
                            mPhoto1.setImage(new String[]{bean.getData().getRs().getCbCustomerVo().getIdcardFrontImage(), bean.getData().getRs().getCbCustomerVo().getIdcardBackImage(), bean.getData().getRs().getCbCustomerVo().getIdcardHandImage(), null, null, null});
                            mPhoto3.setImage(new String[]{bean.getData().getRs().getCbCustomerVo().getHeadImage(), null, null, null, null, null});
                            mPhoto2.setImage(new String[]{bean.getData().getRs().getCbCustomerVo().getQualificationsVo2List().get(0).getImageUrl(), bean.getData().getRs().getCbCustomerVo().getQualificationsVo2List().get(1).getImageUrl(), null, null, null, null});

                            // Locks the form in view mode; the right-hand text's listener reverses
                            // every call in this block.
                            mText1.setRightEditable(false);
                            mText2.setRightEditable(false);
                            mText2.setEditClickStyle(false);
                            mText2.getRightView().setEnabled(false);
                            mText3.setRightEditable(false);
                            mText3.setEditClickStyle(false);
                            mText3.getRightView().setEnabled(false);
                            mText31.setRightEditable(false);
                            mText4.setRightEditable(false);
                            mText5.setRightEditable(false);
                            mText6.setRightEditable(false);
                            mText7.setRightEditable(false);
                            mText8.setRightEditable(false);
                            mText8.setEditClickStyle(false);
                            mText8.getRightView().setEnabled(false);
                            mText9.setRightEditable(false);
                            mPhoto1.setCanClick(false);
                            mPhoto2.setCanClick(false);
                            mPhoto3.setCanClick(false);
                        }
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from the area or photo picker, and also on first display. A non-empty
        // first-level name means an area was chosen, and it replaces the label with the joined
        // names. onDestroy empties these names, so a fresh screen keeps its loaded label.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText8.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        // Only the group recorded in sType takes the buffer. sType is not reset here, so every
        // later resume applies the same buffer to that group again until another group is tapped.
        if (sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
        if (sType == 2) {
            mPhoto2.setImage(SPConfig.sPhoto);
        }
        if (sType == 3) {
            mPhoto3.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared area names, photo buffer and sType so the next instance of this screen
        // starts without them. The ADDRESS_GRADE id fields are not cleared here.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
        sType = 0;
    }

    @Override
    protected void initViews() {
        // Binds every view the listeners and loaders use, sets the screen title, and makes the
        // back arrow close the activity.
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText31 = findViewById(R.id.text_31);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mText6 = findViewById(R.id.text_6);
        mText7 = findViewById(R.id.text_7);
        mText8 = findViewById(R.id.text_8);
        mText9 = findViewById(R.id.text_9);
        mPhoto1 = findViewById(R.id.photo_1);
        mPhoto2 = findViewById(R.id.photo_2);
        mPhoto3 = findViewById(R.id.photo_3);
        mButtonSubmit = findViewById(R.id.button_submit);

        mTvTitle.setText("完善畜牧师信息");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout providing every view id bound in initViews.
        return R.layout.activity_user_medical;
    }
}
