/*
 * Lets the user send a question to one vet, with a type, title, content, problem kind and up to
 * six photos. The type comes from a two-level popup, which sets mType1Id and the text of mText1.
 * Photos are chosen in PhotoSelectActivity. On return, onResume copies the static SPConfig.sPhoto
 * into mPhoto1 when the static sType flag is 1. Submitting checks the required rows, joins the
 * non-empty photo URLs, posts the consultation and closes the screen on success.
 */
package com.syderen.hl.ui.vet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.syderen.hl.views.TwoTypePopWindow;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

/**
 * 畜牧咨询界面（咨询兽医）
 */
public class QuizVetActivity extends XActivity {

    /**
     * Both ids come from the type popup, but only mType1Id is sent with the question.
     */
    private int mType1Id;
    private int mType2Id;
    private String mTagCode;
    private String mOneCode;
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private RelativeLayout mRelativeRadio;
    private TextView mTvRgLeft;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private CustomTextView mText3;
    private CustomPhotoView mPhoto1;
    private Button mBtSubmit;
    private int mDoctorId;
    /**
     * Comma-separated photo URLs, rebuilt on every submit tap before excuteSubmit reads it.
     */
    private String mPicUrls;
    /**
     * Static flag set to 1 when the photo picker opens; it is not reset in this class, so after
     * the first pick each later resume reloads mPhoto1 from SPConfig.sPhoto.
     */
    public static int sType;


    @Override
    protected void initListeners() {
        mText1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup title is mOneCode, which initDatas sets to "3", so this listener
                // relies on initDatas having run.
                PopUtils.
                        getInstance().
                        setTitle(mOneCode).
                        showProductType(mActivity, mRootView, new TwoTypePopWindow.Click() {
                    @Override
                    public void onClick(int typeId1, int typeId2, String string) {
                        mType1Id = typeId1;
                        mType2Id = typeId2;
                        // The popup returns "label,code": for "Cattle,C01", the row shows "Cattle"
                        // and mTagCode becomes "C01"; a string without a comma makes strs[1] throw
                        // ArrayIndexOutOfBoundsException.
                        String[] strs = string.split(",");
                        mText1.setRigntText(strs[0]);
                        mTagCode = strs[1];
                    }
                });
            }
        });
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sType = 1;
                // The shared array is cleared before the picker opens, and the current photos go
                // along in the intent under "photo".
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "图片1,图片2,图片3,图片4");
                intent.putExtra("photo", mPhoto1.getPhoto());

                startActivity(intent);
            }
        });

        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission stops when isStringNull returns false for the type, title and content
                // rows.
                if (!isStringNull(mText1, mText2, mText3)) return;

                StringBuilder builder = new StringBuilder();

                // Only non-empty slots are kept: slots {"a", null, "b", null, null, null} give
                // "a,b," and the trailing comma is then trimmed to "a,b".
                for (int i = 0; i < mPhoto1.getPhoto().length; i++) {
                    if (!TextUtils.isEmpty(mPhoto1.getImage(i))) {
                        builder.append(mPhoto1.getImage(i) + ",");
                    }
                }

                if (builder.length() > 0) {
                    mPicUrls = builder.toString().substring(0, builder.length() - 1);
                }else{
                    // With no photos, an empty string is sent instead of null.
                    mPicUrls="";
                }

                /*执行提交命令*/
                excuteSubmit();
            }
        });

    }

    @Override
    protected void initDatas() {

        // Because sType is static and may still be 1 from an earlier visit, the shared array is
        // reset so that onResume shows empty slots, not old photos.
        SPConfig.sPhoto = new String[6];

        mOneCode = "3";
        mTvTitle.setText("提问畜牧师");

        // The int extra is the vet's id and is later sent as customerId.
        mDoctorId = getExtraInt();

    }

    public void excuteSubmit() {
        // creatorId is the user id in SPConfig.USER_TOKEN. problemType is 0 when mRb1 is checked,
        // otherwise 1.
        HttpUtils.Load().//
                setUrl("cbCustomerConsultative/add").//
                setNetData("creatorId", SPConfig.USER_TOKEN).//
                setNetData("title", mText2.getRightText()).//
                setNetData("content", mText3.getRightText()).//
                setNetData("customerId", mDoctorId).//
                setNetData("typeId", mType1Id).//
                setNetData("problemType", mRb1.isChecked() ? 0 : 1).//
                setNetData("streamUrl", mPicUrls).//
                setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String result) {
                        // The form closes only after the server accepts the question.
                        finishSelf();
                    }

                }).//
                LoadNetData(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (sType == 1) {
            // Copies the picker's results, held in the shared static array, into the photo view.
            mPhoto1.setImage(SPConfig.sPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_vet;
    }


    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mRelativeRadio = (RelativeLayout) findViewById(R.id.relative_radio);
        mTvRgLeft = (TextView) findViewById(R.id.tv_rg_left);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb1 = (RadioButton) findViewById(R.id.rb_1);
        mRb2 = (RadioButton) findViewById(R.id.rb_2);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        // The back arrow leaves without submitting.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }


}
