/*
 * Shows a vet's profile read-only, using the doctor id passed in by the launching screen.
 * initDatas clears the shared photo array, sets input limits and starts one request. Its callback
 * stores the education and occupation choices in static SPConfig lists, fills every text row, with
 * the id card and phone number masked, and loads the proof images into both plain image views and
 * photo views. It then locks every row and photo against editing. The submit button stays hidden,
 * so the page never sends anything back.
 */
package com.syderen.hl.ui.vet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XPhotoActivity;
import com.syderen.hl.bean.EduOccInfoBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.FormatUtils;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.utils.HideUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/* 兽医界面 */
public class MedicalPageActivity extends XPhotoActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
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

    /**
     * Each photo view takes a six-slot URL array; null slots are left empty.
     */
    private CustomPhotoView mPhoto1;
    private CustomPhotoView mPhoto2;
    private CustomPhotoView mPhoto3;
    /**
     * Plain image views that show the same three id-card images as mPhoto1, loaded directly with
     * Glide.
     */
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private Button mButtonSubmit;
    private int mEducationId;
    private int mOccupationId;
    public static int sType;

    @Override
    protected void initDatas() {

        // SPConfig.sPhoto is a static array also read by other screens, so it is replaced here
        // with six null slots rather than reused.
        SPConfig.sPhoto = new String[6];

        // Length limits are applied before data arrives: name 40, id card 18, phone 11 digits
        // only, and 30, 30 and 40 for the next three rows.
        mText1.setRightMaxLength(40);
        mText1.setLeftRequired(false);
        mText31.setRightMaxLength(18);
        mText4.setNumber();
        mText4.setRightMaxLength(11);
        mText5.setRightMaxLength(30);
        mText6.setRightMaxLength(30);
        mText7.setRightMaxLength(40);
        // The int extra from the launching intent becomes the doctor id in the query URL.
        excuteBaseInfo(getExtraInt());

        // The page is view-only, so the submit button is hidden.
        mButtonSubmit.setVisibility(View.GONE);
        // Marks the tv_left label as required through FormatUtils.
        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv_left));
    }

    /**
     * Fetches one vet record, for example doctorId 12 requests
     * "cbCustomer/nlg/queryByDoctorID/12", and fills the whole page from the response.
     */
    private void excuteBaseInfo(int doctorId) {
        HttpUtils.Load().//
                setUrl("cbCustomer/nlg/queryByDoctorID/" + doctorId).//
                setCallBack(new NetDataBack<EduOccInfoBean>() {
                    @Override
                    public void success(EduOccInfoBean bean) {
                        /*获取教育信息和职业信息*/
                        List<PopTempletBean> educationTypes = new ArrayList<>();
                        for (int i = 0; i < bean.getEducationList().size(); i++) {
                            // Each education entry becomes an unselected PopTempletBean(id, name,
                            // false), and the finished list replaces SPConfig.sEducationTypes.
                            educationTypes.add(new PopTempletBean(bean.getEducationList().get(i).getId(), bean.getEducationList().get(i).getName(), false));
                        }
                        SPConfig.sEducationTypes = educationTypes;
                        List<PopTempletBean> occupationTypes = new ArrayList<>();
                        for (int i = 0; i < bean.getOccupationList().size(); i++) {
                            // Same conversion for occupations, replacing
                            // SPConfig.sOccupationTypes.
                            occupationTypes.add(new PopTempletBean(bean.getOccupationList().get(i).getId(), bean.getOccupationList().get(i).getName(), false));
                        }
                        SPConfig.sOccupationTypes = occupationTypes;

                        // Name and position are set as returned, while most other rows are
                        // prefixed with "" so a null value shows as the text "null".
                        mText1.setRigntText(bean.getCbCustomerVo().getName());
                        mText2.setRigntText("" + bean.getCbCustomerVo().getEducationName());
                        mText3.setRigntText("" + bean.getCbCustomerVo().getOccupationName());
                        // The id card and phone number are masked by HideUtils before display; a
                        // null value reaches HideUtils as "null".
                        mText31.setRigntText(HideUtils.getSentiveIdentityCard("" + bean.getCbCustomerVo().getLegalPersonIdcard()));
                        mText4.setRigntText(HideUtils.getSentivePhoneNumber("" + bean.getCbCustomerVo().getContactTelephone()));
                        mText5.setRigntText("" + bean.getCbCustomerVo().getGoodDes());
                        mText6.setRigntText("" + bean.getCbCustomerVo().getUnitName());
                        mText7.setRigntText("" + bean.getCbCustomerVo().getMajorService());
                        // The three grade names are joined with no separator, so "A", "B" and "C"
                        // display as "ABC".
                        mText8.setRigntText(bean.getCbCustomerVo().getGrade1Name() //
                                + bean.getCbCustomerVo().getGrade2Name() //
                                + bean.getCbCustomerVo().getGrade3Name());
                        mText9.setRigntText(bean.getCbCustomerVo().getPositionDes());

                        /*******证明图片*********/
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardFrontImage(), mImage1);
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardBackImage(), mImage2);
                        GlideUtils.load(mContext, bean.getCbCustomerVo().getIdcardHandImage(), mImage3);

                        /**
                         * 证明图片
                         * */
                        String[] idcardImages = new String[6];
                        idcardImages[0] = bean.getCbCustomerVo().getIdcardFrontImage();
                        idcardImages[1] = bean.getCbCustomerVo().getIdcardBackImage();
                        idcardImages[2] = bean.getCbCustomerVo().getIdcardHandImage();
                        mPhoto1.setImage(idcardImages);
                        String[] qualificationImages = new String[6];
                        // Up to two qualification entries are shown; a vet may have fewer.
                        for (int i = 0; i < 2 && i < bean.getCbCustomerVo().getQualificationsVo2List().size(); i++) {
                            // A null qualification URL is stored as the text "null", not left
                            // empty; with only one entry, slot 1 stays null.
                            qualificationImages[i] = "" + bean.getCbCustomerVo().getQualificationsVo2List().get(i).getImageUrl();/*两张在一起*/
                        }
                        mPhoto2.setImage(qualificationImages);

                        String[] headImages = new String[6];
                        // Only slot 0 is used for the head image.
                        headImages[0] = "" + bean.getCbCustomerVo().getHeadImage();
                        mPhoto3.setImage(headImages);

                        /*不可以编辑*/
                        mText1.setRightEditable(false);
                        // Rows 2, 3 and 8 also lose their edit-click style and have their right
                        // view disabled, so Android does not deliver taps to them.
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

                        // Photo views are made unclickable so the images cannot be changed.
                        mPhoto1.setCanClick(false);
                        mPhoto2.setCanClick(false);
                        mPhoto3.setCanClick(false);

                        mText1.setLeftRequired(false);
                    }
                }).//
                GetNetData(mContext);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText31 = (CustomTextView) findViewById(R.id.text_31);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mPhoto2 = (CustomPhotoView) findViewById(R.id.photo_2);
        mPhoto3 = (CustomPhotoView) findViewById(R.id.photo_3);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mImage3 = (ImageView) findViewById(R.id.image3);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);

        mTvTitle.setText("畜牧师主页");

        // The back arrow closes the page through finishSelf.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_page;
    }
}
