/*
 * Collects a customer's personal profile (name, ID number, phone, main products, region, position
 * text, ID card photos and head image) and posts it to the server. Values reach the form three
 * ways. Product types loaded at start feed a multi-select pop-up. Region and photos come back from
 * other screens through static fields in SPConfig, which onResume reads. When the launch extra is
 * 1, the saved profile is fetched and shown read-only until the right header text is tapped. The
 * static sType records which photo view opened the picker, and onDestroy resets the shared
 * statics.
 */
package com.syderen.hl.ui.improve;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XPhotoActivity;
import com.syderen.hl.bean.ProductTypes;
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

public class UserPersonActivity extends XPhotoActivity {

    /**
     * Static so it keeps its value while the photo picker is in front. 1 routes the returned
     * photos to the ID card view, 2 to the head image view, and 0 (set in onDestroy) to neither.
     */
    public static int sType;

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomPhotoView mPhoto1;
    private CustomPhotoView mPhoto2;
    private Button mButtonSubmit;

    /**
     * Set only in initDatas, when the screen opens on an existing profile (extra 1).
     */
    private boolean isUpdate;

    /**
     * Options for the main-product pop-up. Only excuteFirstType's callback fills it, so the pop-up
     * has no entries until that request succeeds.
     */
    private List<PopTempletBean> mOneType = new ArrayList<>();

    /**
     * Sent as majorBusinessIds. It comes from the pop-up's selected value or from the server when
     * an existing profile is loaded.
     */
    private String mMajorIds;

    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mPhoto2 = (CustomPhotoView) findViewById(R.id.photo_2);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);

        mTvTitle.setText("完善个人信息");
        // The back arrow closes the screen without saving anything.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    @Override
    protected void initListeners() {

        mText4.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiple selection is on, so one value can carry several chosen products.
                PopUtils.getInstance().setMultiple(true).setTempletBeans(mOneType).setTitle("主营产品").setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int key, String value) {
                        // The value must contain a ';' or reading index 1 throws. Index 0 becomes
                        // the IDs and index 1 the displayed text; for example "a;b" stores "a" and
                        // shows "b".
                        String[] strings = value.split(";");
                        mMajorIds = strings[0];
                        mText4.setRigntText(strings[1]);
                    }
                }).showBottom(mActivity,mRootView);
            }
        });

        mText5.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked region does not come back here. The region screen writes names and
                // IDs into SPConfig statics; onResume shows the names and excuteSubmit sends the
                // IDs.
                goActivity(AreaSelectActivity.class);
            }
        });

        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In read-only mode the view is not clickable, so the tap is ignored.
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // sType must be set before the picker starts so onResume knows which view gets the
                // result. sPhoto is replaced with a fresh six-slot array so only what the picker
                // writes is shown.
                sType = 1;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                // Comma-separated labels, one per photo slot; three slots here, in the same order
                // excuteSubmit reads them (front, back, hand-held).
                intent.putExtra("string", "身份证正面,身份证背面,手持身份证");
                // Passes the photos the view already holds to the picker.
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);
            }
        });

        mPhoto2.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPhoto1.isCanClick()) {
                    return;
                }
                // Same flow as the ID card view, with sType 2 and a single head image slot.
                sType = 2;
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "头像");
                intent.putExtra("photo", mPhoto2.getPhoto());
                startActivity(intent);
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isStringNull is inherited; submission stops whenever it returns false for these
                // six fields.
                if (!isStringNull(mText1, mText2, mText3, mText4, mText5, mText6)) {
                    return;
                }
                // Only the ID card view is checked for completeness before sending; the head image
                // is not checked here.
                if (!mPhoto1.isPhotoEnougn()) {
                    ToastUtil("请选择身份证照片");
                    return;
                }
                excuteSubmit();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to edit mode: shows the submit button and reverses the locking done
                // when a saved profile is loaded.
                mTvRight.setText("编辑中...");
                mButtonSubmit.setVisibility(View.VISIBLE);
                mText1.setRightEditable(true);
                mText2.setRightEditable(true);
                mText3.setRightEditable(true);
                mText4.setRightEditable(true);
                // The product and region rows open pickers rather than taking typed text, so their
                // click style and right view are also re-enabled.
                mText4.setEditClickStyle(true);
                mText4.getRightView().setEnabled(true);
                mText5.setRightEditable(true);
                mText5.setEditClickStyle(true);
                mText5.getRightView().setEnabled(true);
                mText6.setRightEditable(true);
                mPhoto1.setCanClick(true);
                mPhoto2.setCanClick(true);

            }
        });

    }

    @Override
    protected void initDatas() {

        // Starts from an empty array so photos left in the static by an earlier screen are not
        // shown.
        SPConfig.sPhoto = new String[6];
        // An empty tag code asks for the first-level product types.
        excuteFirstType("");
        // Extra 1 means an existing profile: load it, show the edit text at the right, and hide
        // submit until editing starts. With any other value the form stays editable with submit
        // visible.
        if (getExtraInt() == 1) {
            isUpdate = true;
            excuteBaseInfo();
            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.GONE);
        }

        // The ID number is limited to 18 characters, and the phone to 11 numeric characters.
        mText2.setRightMaxLength(18);
        mText3.setNumber();
        mText3.setRightMaxLength(11);
    }

    public void excuteSubmit() {

        // customerType is fixed at 1 and id comes from SPConfig.USER_CUSTONER. The phone text is
        // sent under both contact keys. Slots 0 to 2 of the ID card view are front, back and
        // hand-held. The region IDs are whatever SPConfig holds, set by the region screen or by
        // excuteBaseInfo.
        HttpUtils.Load().setUrl("cbCustomer/perfect")
                .setNetData("customerType", 1)
                .setNetData("id", SPConfig.USER_CUSTONER)
                .setNetData("name", mText1.getRightText())
                .setNetData("legalPersonIdcard", mText2.getRightText())
                .setNetData("contactTelephone", mText3.getRightText())
                .setNetData("companyContactTelephone", mText3.getRightText())
                .setNetData("idcardFrontImage", mPhoto1.getImage(0))
                .setNetData("idcardBackImage", mPhoto1.getImage(1))
                .setNetData("idcardHandImage", mPhoto1.getImage(2))
                .setNetData("majorBusinessIds", mMajorIds)
                .setNetData("headImage", mPhoto2.getImage(0))
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("positionDes", mText6.getRightText())
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        // The screen closes only on success; this callback adds nothing for
                        // failure.
                        finishSelf();
                    }
                }).LoadNetData(mContext);

    }


    private void excuteFirstType(String tag) {

        // Runs without a progress dialog or toast.
        HttpUtils.Load().setUrl("cbIndex/nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .isQueryPage(true)
                .setNetData("tagCode", tag)
                .setCallBack(new NetDataBack<ArrayList<ProductTypes>>() {
                    @Override
                    public void success(ArrayList<ProductTypes> productTypes) {

                        // Each product type is appended as an unselected option. The list is never
                        // cleared, so a second call would add the same entries again.
                        for (int i = 0; i < productTypes.size(); i++) {
                            PopTempletBean bean = new PopTempletBean(productTypes.get(i).getId(), productTypes.get(i).getName(), false);
                            mOneType.add(bean);
                        }

                    }
                }).GetNetData(mContext);

    }


    private void excuteSafe() {
        // Fills the form from cbCustomerLogin/queryUserInfo and locks it, the same way
        // excuteBaseInfo does for its own response.
        HttpUtils.Load().setUrl("cbCustomerLogin/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean bean) {

                        mText1.setRigntText(bean.getName());
                        mText2.setRigntText(bean.getLegalPersonIdcard());
                        mText3.setRigntText(bean.getTelephone());
                        // String concatenation turns a null value into the text "null".
                        mText4.setRigntText("" + bean.getMajorBusiness());
                        mMajorIds = "" + bean.getMajorBusinessIds();
                        mText5.setRigntText(bean.getGrade1Name() + bean.getGrade2Name() + bean.getGrade3Name());
                        SPConfig.ADDRESS_GRADE1_ID = bean.getGrade1();
                        SPConfig.ADDRESS_GRADE2_ID = bean.getGrade2();
                        SPConfig.ADDRESS_GRADE3_ID = bean.getGrade3();
                        mText6.setRigntText(bean.getPositionDes());

                        // Six-slot arrays, the size the photo views receive elsewhere. Only the
                        // first three slots (ID card) or the first slot (head image) are filled,
                        // and the rest stay null.
                        String[] idcardImages = new String[6];
                        idcardImages[0] = bean.getIdcardFrontImage();
                        idcardImages[1] = bean.getIdcardBackImage();
                        idcardImages[2] = bean.getIdcardHandImage();
                        mPhoto1.setImage(idcardImages);
                        String[] headImages = new String[6];
                        headImages[0] = bean.getHeadImage();
                        mPhoto2.setImage(headImages);

                        // Locks every field and both photo views. The right header text's listener
                        // undoes each of these steps.
                        mText1.setRightEditable(false);
                        mText2.setRightEditable(false);
                        mText3.setRightEditable(false);
                        mText4.setRightEditable(false);
                        mText4.setEditClickStyle(false);
                        mText4.getRightView().setEnabled(false);
                        mText5.setRightEditable(false);
                        mText5.setEditClickStyle(false);
                        mText5.getRightView().setEnabled(false);
                        mText6.setRightEditable(false);
                        mPhoto1.setCanClick(false);
                        mPhoto2.setCanClick(false);
                    }
                }).GetNetData(mContext);
    }


    //查询完善个人信息
    private void excuteBaseInfo() {
        // Parses the raw response with Gson into UserBean. The form is filled and locked only when
        // the code is 200; otherwise it is left as it was.
        HttpUtils.Load().setUrl("cbCustomer/queryForPerfect")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        UserBean bean = JsonUtils.gson(s, UserBean.class);
                        if (bean.getCode() == 200) {
                            mText1.setRigntText(bean.getData().getRs().getCbCustomerVo().getName());
                            mText2.setRigntText(bean.getData().getRs().getCbCustomerVo().getLegalPersonIdcard());
                            mText3.setRigntText(bean.getData().getRs().getCbCustomerVo().getContactTelephone());
                            mText4.setRigntText(bean.getData().getRs().getCbCustomerVo().getMajorBusiness());
                            mMajorIds = bean.getData().getRs().getCbCustomerVo().getMajorBusinessIds();
                            mText5.setRigntText(bean.getData().getRs().getCbCustomerVo().getGrade1Name() + bean.getData().getRs().getCbCustomerVo().getGrade2Name() + bean.getData().getRs().getCbCustomerVo().getGrade3Name());
                            // Storing the saved region IDs means a submit without picking a new
                            // region resends the existing ones.
                            SPConfig.ADDRESS_GRADE1_ID = bean.getData().getRs().getCbCustomerVo().getGrade1();
                            SPConfig.ADDRESS_GRADE2_ID = bean.getData().getRs().getCbCustomerVo().getGrade2();
                            SPConfig.ADDRESS_GRADE3_ID = bean.getData().getRs().getCbCustomerVo().getGrade3();
                            mText6.setRigntText(bean.getData().getRs().getCbCustomerVo().getPositionDes());

                            String[] idcardImages = new String[6];
                            idcardImages[0] = bean.getData().getRs().getCbCustomerVo().getIdcardFrontImage();
                            idcardImages[1] = bean.getData().getRs().getCbCustomerVo().getIdcardBackImage();
                            idcardImages[2] = bean.getData().getRs().getCbCustomerVo().getIdcardHandImage();
                            mPhoto1.setImage(idcardImages);
                            String[] headImages = new String[6];
                            headImages[0] = bean.getData().getRs().getCbCustomerVo().getHeadImage();
                            mPhoto2.setImage(headImages);

                            // Read-only until the user taps the right header text; the product and
                            // region rows are also disabled so their pickers cannot open.
                            mText1.setRightEditable(false);
                            mText2.setRightEditable(false);
                            mText3.setRightEditable(false);
                            mText4.setRightEditable(false);
                            mText4.setEditClickStyle(false);
                            mText4.getRightView().setEnabled(false);
                            mText5.setRightEditable(false);
                            mText5.setEditClickStyle(false);
                            mText5.getRightView().setEnabled(false);
                            mText6.setRightEditable(false);
                            mPhoto1.setCanClick(false);
                            mPhoto2.setCanClick(false);
                        }
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_person;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The region text is replaced only after the region screen has set a name, so loaded text
        // is kept otherwise.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
            mText5.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        // sType stays set after the picker returns, so every later resume reapplies the current
        // sPhoto to the same view.
        if (sType == 1) {
            mPhoto1.setImage(SPConfig.sPhoto);
        }
        if (sType == 2) {
            mPhoto2.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the region names and photos so the next screen starts empty. The region IDs are
        // not cleared here.
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";
        SPConfig.sPhoto = new String[6];
        sType = 0;
    }
}
