/*
 * Shows the full record of one livestock animal fetched by its numeric id, with a header link to
 * its traceability screen and a button that opens the add screen. initDatas reads the id from the
 * launching intent, and onResume fetches the record through HttpUtils each time the screen comes
 * to the front, so changes made on a screen opened from here show once it closes. The success
 * callback fills every label and keeps the ear tag and record id for the header link. It also
 * keeps the whole bean in a static field until the activity is destroyed.
 */
package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.PastureDetailNewBean;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

public class PastureDetailNewActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mHeadBar;
    /**
     * Last record loaded by a successful fetch; null before the first response and again after
     * onDestroy. Being public and static, it can be reached without a reference to this activity,
     * and a second instance of this screen would overwrite it.
     */
    public static PastureDetailNewBean sLivestockVoBean;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText21;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mText6;
    private CustomTextView mText7;
    private CustomTextView mText8;
    private CustomPhotoView mPhoto1;
    private CustomTextView mText9;
    private CustomTextView mText10;
    private CustomTextView mText11;
    private CustomTextView mText12;
    private CustomTextView mText13;
    private CustomTextView mText14;
    private Button mBtSubmit;
    private CustomTextView mText15;
    private CustomTextView mText16;
    private CustomTextView mText17;
    /**
     * Record id from the launching intent; -1 when the intent has no "id" extra.
     */
    private int mId;
    /**
     * Ear tag and record id copied from the last loaded bean; they feed the header link.
     */
    private String mEarTag;
    private int mOriginsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pasture_detail_new;
    }

    @Override
    protected void initListeners() {
        mTvRight.setText("溯源信息");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mEarTag and mOriginsId are filled only by a successful load. Before that they
                // are still null and 0, and the link does nothing.
                if (mEarTag == null) {
                    return;
                }
                // The record id is passed on as text, e.g. 7 becomes "7".
                goActivity(OriginsCenterActivity.class, mEarTag, mOriginsId + "");
            }
        });
        mBtSubmit.setVisibility(View.VISIBLE);
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PastureAddNewActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Falls back to -1, so a launch without an "id" extra requests
        // "cbBaseLivestock/queryByID/-1".
        mId = getIntent().getIntExtra("id", -1);
        mPhoto1.setRightShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the labels are refreshed
        // each time; each response also replaces mEarTag, mOriginsId and sLivestockVoBean.
        excuteNet(mId);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mText2 = (CustomTextView) findViewById(R.id.text_2);
        mText21 = (CustomTextView) findViewById(R.id.text_21);
        mText3 = (CustomTextView) findViewById(R.id.text_3);
        mText4 = (CustomTextView) findViewById(R.id.text_4);
        mText5 = (CustomTextView) findViewById(R.id.text_5);
        mText6 = (CustomTextView) findViewById(R.id.text_6);
        mText7 = (CustomTextView) findViewById(R.id.text_7);
        mText8 = (CustomTextView) findViewById(R.id.text_8);
        mText9 = (CustomTextView) findViewById(R.id.text_9);
        mText10 = (CustomTextView) findViewById(R.id.text_10);
        mText11 = (CustomTextView) findViewById(R.id.text_11);
        mText12 = (CustomTextView) findViewById(R.id.text_12);
        mText13 = (CustomTextView) findViewById(R.id.text_13);
        mText14 = (CustomTextView) findViewById(R.id.text_14);
        mText15 = (CustomTextView) findViewById(R.id.text_15);
        mText16 = (CustomTextView) findViewById(R.id.text_16);
        mText17 = (CustomTextView) findViewById(R.id.text_17);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        mTvTitle.setText("详情");
    }

    /**
     * Builds the URL from the id, e.g. 42 gives "cbBaseLivestock/queryByID/42", and reads it with
     * GetNetData; only the success callback is overridden here.
     */
    private void excuteNet(int id) {
        HttpUtils.Load().setUrl("cbBaseLivestock/queryByID/" + id).setCallBack(new NetDataBack<PastureDetailNewBean>() {
            @Override
            public void success(final PastureDetailNewBean bean) {
                // Stored first, so the header link works as soon as this response has been
                // handled.
                mEarTag = bean.getEarTag();
                mOriginsId = bean.getId();

                // Type and root type joined by a slash, e.g. "A" and "B" give "A/B".
                mText1.setRigntText(bean.getTypeName() + "/" + bean.getRootTypeName());
                mText2.setRigntText(bean.getEarTag());
                mText21.setRigntText(bean.getRfidLowTag());
                mText3.setRigntText(bean.getSourceName());

                mText4.setRigntText(bean.getEnclosure() + "");
                // Status 0, 1 and 2 map to their own labels; any other value, negatives included,
                // falls through to "已死亡".
                if (bean.getStatus() == 0) {
                    mText5.setRigntText("养殖中");
                } else if (bean.getStatus() == 1) {
                    mText5.setRigntText("已出租");
                } else if (bean.getStatus() == 2) {
                    mText5.setRigntText("已出售");
                } else {
                    mText5.setRigntText("已死亡");
                }
                mText6.setRigntText(DateUtils.getDateDay(bean.getBirthday()));
                mText7.setRigntText(bean.getMonthAge() + "");
                // Only 1 gives "雄性"; every other value, 0 included, shows "雌性". The insurance
                // label below follows the same rule with "有".
                mText8.setRigntText(bean.getSex() == 1 ? "雄性" : "雌性");
                mText9.setRigntText(bean.getFatherEarTag());
                mText10.setRigntText(bean.getMotherEarTag());
                mText11.setRigntText(bean.getKg() + "");
                mText12.setRigntText(bean.getHairColor() + "");

                // The in-group date is turned into text with + "" before formatting, while the
                // birthday above is passed as returned.
                mText13.setRigntText(DateUtils.getDateDay(bean.getInGroupDate() + ""));
                mText14.setRigntText(bean.getOutReason() + "");
                mText15.setRigntText(bean.getOutTime() + "");
                mText16.setRigntText(bean.getOutTarget() + "");
                mText17.setRigntText(bean.getHasInsurance() == 1 ? "有" : "没有");

                // A six-slot array is passed, with only the first slot set to the image URL; the
                // other five stay null.
                String[] images = new String[6];
                images[0] = bean.getImageUrl();
                mPhoto1.setImage(images);
                // Published last, after every label has been set.
                sLivestockVoBean = bean;
            }
        }).GetNetData(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the bean does not outlive this screen.
        sLivestockVoBean = null;
    }
}
