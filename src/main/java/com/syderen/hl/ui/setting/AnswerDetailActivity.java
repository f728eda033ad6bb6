/*
 * Shows one question with its answer, loaded by the id from getExtraInt, and lets the user write a
 * new answer or edit an existing one. excuteNet fills in the question, then picks a mode from
 * isAnswer: an unanswered question opens the answer fields for input under a Submit label, and an
 * answered one shows the stored answer read-only under an Edit label. The button label holds the
 * mode. Edit switches to input; Submit validates the input, joins the photo URLs and posts them
 * through excuteSubmit, which closes the screen on success. Answer photos pass through the shared
 * six-slot SPConfig.sPhoto array, which is reset here and before each trip to the picker, then
 * read back in onResume.
 */
package com.syderen.hl.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.QuestionDetailBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.utils.HideUtils;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;

public class AnswerDetailActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvTitleQuestion;
    private TextView mTvStatus;
    private TextView mTvQuestion;
    private TextView mTvTime;
    private TextView mTvContent;
    private LinearLayout mLinearPhoto1;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private LinearLayout mLinearPhoto2;
    private ImageView mImage4;
    private ImageView mImage5;
    private ImageView mImage6;
    private TextView mTvTitleAnswer;
    private TextView mTvAnswer;
    private TextView mTvTimeAnswer;
    /**
     * Question id from the launching intent; excuteSubmit reuses it as consultativeId, so the
     * answer is attached to the question shown.
     */
    private int mId;
    private CustomTextView mText1;
    private CustomPhotoView mPhoto1;
    private LinearLayout mLinearAnswer;
    /**
     * True while the answer fields accept input: set from the start for an unanswered question, or
     * after Edit is tapped. The photo view's right-side click is ignored while it is false.
     */
    private boolean isEditStatus = false;
    /** 打开过选图页：回到本页时取它选的照片 */
    private boolean isPickPhoto;
    private Button mBtSubmit;
    /**
     * Comma-joined answer photo URLs, built by the Submit handler just before excuteSubmit sends
     * them as streamUrl.
     */
    private String mPicUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected void initListeners() {
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode the photo slots are view-only, so taps do nothing.
                if (!isEditStatus) return;
                isPickPhoto = true;
                // Clears the six shared slots before the picker opens; the photos already chosen
                // travel in the photo extra instead.
                SPConfig.sPhoto = new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string", "照片1,照片2,照片3");
                intent.putExtra("photo", mPhoto1.getPhoto());
                startActivity(intent);

            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text decides the action: the Submit label sends the answer, and the
                // Edit label unlocks the fields and relabels the button to Submit, so the next tap
                // submits.
                if ("提交".contains(mBtSubmit.getText().toString())) {
                    //回答提交
                    if (!isStringNull(mText1)) {
                        return;
                    }
                    if (!mPhoto1.isPhotoEnougn()) {
                        ToastUtil("请选择上传照片");
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    // Collects every non-empty slot in order, each followed by a comma; empty
                    // slots are skipped, so gaps never produce empty entries.
                    for (int i = 0; i < mPhoto1.getPhoto().length; i++) {
                        if (!TextUtils.isEmpty(mPhoto1.getImage(i))) {
                            builder.append(mPhoto1.getImage(i) + ",");
                        }
                    }
                    try {
                        // Drops the trailing comma: for "a,b," (length 4), substring 0..3 gives
                        // "a,b". If nothing was collected, the end index is -1, the exception is
                        // caught and printed, and mPicUrls keeps its previous value.
                        mPicUrls = builder.toString().substring(0, builder.length() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    excuteSubmit();
                } else if ("编辑".contains(mBtSubmit.getText().toString())) {
                    mText1.setRightEditable(true);
                    isEditStatus = true;
                    mBtSubmit.setText("提交");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        SPConfig.sPhoto = new String[6];
        mLinearAnswer.setVisibility(View.GONE);
        mId = getExtraInt();
        excuteNet(mId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the photo view from the shared slots when the screen comes back from the photo
        // picker.
        if (isPickPhoto) mPhoto1.setImage(SPConfig.sPhoto);
    }

    private void excuteNet(final int id) {
        // The success handler reads list.get(0) throughout, so it relies on the response holding
        // the question as its first element; an answered question also needs at least one item in
        // getList().
        HttpUtils.Load().setUrl("cbCustomerConsultative/queryByID/" + id).isShow(true).setCallBack(new NetDataBack<ArrayList<QuestionDetailBean>>() {
            @Override
            public void success(ArrayList<QuestionDetailBean> list) {
                mTvTitleQuestion.setText(list.get(0).getTitle());
                // problemType 0 shows the asker's name; any other value shows the telephone number
                // masked by HideUtils.
                if (list.get(0).getProblemType() == 0) {
                    mTvQuestion.setText("提问人:" + StringUtils.formatNull(list.get(0).getName1()));
                } else {
                    mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber("" + list.get(0).getTelephone()));
                }
                mTvTime.setText("" + StringUtils.formatNull(list.get(0).getCreatorTime()));
                mTvContent.setText("" + list.get(0).getContent());
                if (!StringUtils.isEmpty(list.get(0).getStreamUrl())) {
                    // Only one to three comma-separated URLs are drawn, into mImage1..mImage3 in
                    // order. For example, "a,b" fills mImage1 and mImage2 and leaves mImage3 as it
                    // was, while four or more URLs match no branch and nothing is loaded.
                    String[] path = list.get(0).getStreamUrl().split(",");
                    if (path.length == 1) {
                        GlideUtils.load(mContext, path[0], mImage1);
                    } else if (path.length == 2) {
                        GlideUtils.load(mContext, path[0], mImage1);
                        GlideUtils.load(mContext, path[1], mImage2);
                    } else if (path.length == 3) {
                        GlideUtils.load(mContext, path[0], mImage1);
                        GlideUtils.load(mContext, path[1], mImage2);
                        GlideUtils.load(mContext, path[2], mImage3);
                    }
                }
                // isAnswer 1 is treated as unanswered: the answer text and photos are marked
                // required and edit mode starts on, so the Submit label works straight away.
                if (list.get(0).getIsAnswer() == 1) {
                    //未回答
                    mTvStatus.setText("未回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                    mText1.setLeftRequired(true);
                    mPhoto1.setLeftRequired(true);
                    mBtSubmit.setText("提交");
                    isEditStatus = true;
                } else {
                    //已回答
                    mTvStatus.setText("已回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                    // Only the first answer item is shown, with its text locked until Edit is
                    // tapped.
                    mText1.setRigntText("" + list.get(0).getList().get(0).getContent());
                    mText1.setRightEditable(false);
                    if (!StringUtils.isEmpty(list.get(0).getList().get(0).getStreamUrl())) {
                        String[] path = list.get(0).getList().get(0).getStreamUrl().split(",");
                        // Answer URLs go both into mImage4..mImage6 and into a six-slot array for
                        // mPhoto1, so the photo view starts out holding the existing answer
                        // photos.
                        String[] datas = new String[6];
                        if (path.length == 1) {
                            GlideUtils.load(mContext, path[0], mImage4);
                            if (TextUtils.isEmpty(path[0])) {
                                datas[0] = "http://test.ssss";
                            } else {
                                datas[0] = path[0];
                            }
                        } else if (path.length == 2) {
                            GlideUtils.load(mContext, path[0], mImage4);
                            GlideUtils.load(mContext, path[1], mImage5);
                            datas[0] = path[0];
                            datas[1] = path[1];
                        } else if (path.length == 3) {
                            GlideUtils.load(mContext, path[0], mImage4);
                            GlideUtils.load(mContext, path[1], mImage5);
                            GlideUtils.load(mContext, path[2], mImage6);
                            datas[0] = path[0];
                            datas[1] = path[1];
                            datas[2] = path[2];
                        }
                        mPhoto1.setImage(datas);
                    }
                    mBtSubmit.setText("编辑");
                }
            }
        }).GetNetData(mContext);
    }

    public void excuteSubmit() {
        // Posts the answer text from mText1, the joined photo URLs and the question id; success
        // closes the screen.
        HttpUtils.Load().setUrl("cbCustomerConsultativeItem/add")
                .setNetData("consultativeId", mId)
                .setNetData("content", mText1.getRightText())
                .setNetData("streamUrl", mPicUrls)
                .setNetData("answer", 0)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String s) {
                        finishSelf();

                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitleQuestion = (TextView) findViewById(R.id.tv_title_question);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLinearPhoto1 = (LinearLayout) findViewById(R.id.linear_photo_1);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mImage3 = (ImageView) findViewById(R.id.image3);
        mTvTitleAnswer = (TextView) findViewById(R.id.tv_title_answer);
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mTvTimeAnswer = (TextView) findViewById(R.id.tv_time_answer);
        mLinearPhoto2 = (LinearLayout) findViewById(R.id.linear_photo_2);
        mImage4 = (ImageView) findViewById(R.id.image4);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mImage5 = (ImageView) findViewById(R.id.image5);
        mImage6 = (ImageView) findViewById(R.id.image6);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        mLinearAnswer = (LinearLayout) findViewById(R.id.linear_answer);
        mTvTitle.setText("回答详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }
}
