/*
 * Shows one question with its photos, answered state and replies, and lets the user like the
 * answer or start a new question for the question's customerId. initViews looks up the views that
 * initListeners and initDatas use, so it has to run before them. initDatas reads the question id
 * and a mode string from the intent and calls excuteNlg or excuteNet. Both fetch a
 * QuestionDetailBean list, fill the screen from its first element, and store mDoctorId and
 * mPraiseCustomerId for the two click handlers. excutePraise then posts the question id together
 * with that customer id.
 */
package com.syderen.hl.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.QuestionDetailBean;
import com.syderen.hl.ui.vet.QuizVetActivity;
import com.syderen.hl.utils.GlideUtils;
import com.syderen.hl.utils.HideUtils;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.StringUtils;

import java.util.ArrayList;

public class QuestionDetailActivity extends XActivity {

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
	private LinearLayout mLinearAnswer;
	private TextView mTvTitleAnswer;
	private TextView mTvAnswer;
	private TextView mTvTimeAnswer;
	private LinearLayout mLinearPhoto2;
	private ImageView mImage4;
	private ImageView mImage5;
	private ImageView mImage6;
	private TextView mTvPraise;
	private RecyclerView mSuperRecycle;

	/**
	 * Question id from the intent. It is used in the fetch URL and as consultativeId when liking.
	 */
	private int mId;
	/**
	 * customerId of the first reply. It stays 0 until an answered question has loaded, and
	 * excutePraise sends it as customerId.
	 */
	private int mPraiseCustomerId;
	/**
	 * The question's customerId, set on load. The 新增提问 button passes it to QuizVetActivity, so a
	 * tap before the response arrives passes "0".
	 */
	private int mDoctorId;


	@Override
	protected void initListeners() {

		mTvRight.setText("新增提问");
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(QuizVetActivity.class, "", mDoctorId + "");
			}
		});

		// Each tap sends a new praise request. Success only changes the label, so the button stays
		// active.
		mTvPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				excutePraise();
			}
		});

	}

	@Override
	protected void initDatas() {

		FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
		fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
		// Auto-measure lets the RecyclerView take its size from its children.
		fullyLinearLayoutManager.setAutoMeasureEnabled(true);
		mSuperRecycle.setLayoutManager(fullyLinearLayoutManager);
		//适配器内容变化不改变 RecyclerView 的宽高,避免重新计算大小
		mSuperRecycle.setHasFixedSize(true);
		//嵌套在滚动布局中,关闭自身的嵌套滚动
		mSuperRecycle.setNestedScrollingEnabled(false);
		mAdapter = new QuestionDetailListSuperRecycleAdapter(mContext);
		mSuperRecycle.setAdapter(mAdapter);

		// The string extra picks the endpoint. Exactly "nlg" uses queryByID2 with
		// isQueryPage(true); anything else, including null, uses queryByID.
		mId = getExtraInt();
		if ("nlg".equals(getExtraString())) {
			excuteNlg(mId);
		} else {
			excuteNet(mId);
		}

		// This runs right after the request is started. The success callback sets this label's
		// text but never its visibility, so it stays hidden.
		mTvAnswer.setVisibility(View.INVISIBLE);

	}

	/**
	 * Created in initDatas before either request starts, so the success callbacks can fill it.
	 */
	private QuestionDetailListSuperRecycleAdapter mAdapter;

	/**
	 * Fetches the question by id and fills the screen from element 0 of the returned list, which
	 * must hold at least one item.
	 */
	private void excuteNet(int questionId) {
		HttpUtils
				.Load()
				.setUrl("cbCustomerConsultative/queryByID/" + questionId)
				.isShow(true)
				.isQueryPage(false)
				.setCallBack(new NetDataBack<ArrayList<QuestionDetailBean>>() {
					@Override
					public void success(ArrayList<QuestionDetailBean> questionDetailBeanArrayList) {

						mTvTitleQuestion.setText(questionDetailBeanArrayList.get(0).getTitle());
						mDoctorId = questionDetailBeanArrayList.get(0).getCustomerId();
						if (questionDetailBeanArrayList.get(0).getProblemType() == 0) {
							mTvQuestion.setText("提问人:" + questionDetailBeanArrayList.get(0).getName1());
						} else {
							mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber(questionDetailBeanArrayList.get(0).getTelephone() + ""));
						}
						mTvTime.setText(questionDetailBeanArrayList.get(0).getCreatorTime() + "");
						mTvContent.setText(questionDetailBeanArrayList.get(0).getContent() + "");
						// The comma-separated streamUrl fills up to three images in order. For
						// example, "a,b" splits to length 2 and loads image1 and image2, while
						// four or more URLs match no branch and load none.
						if (!StringUtils.isEmpty(questionDetailBeanArrayList.get(0).getStreamUrl())) {
							String[] photo2 = questionDetailBeanArrayList.get(0).getStreamUrl().
									split(",");
							if (photo2.length == 1) {
								GlideUtils.load(mContext, photo2[0], mImage1);
							} else if (photo2.length == 2) {
								GlideUtils.load(mContext, photo2[0], mImage1);
								GlideUtils.load(mContext, photo2[1], mImage2);
							} else if (photo2.length == 3) {
								GlideUtils.load(mContext, photo2[0], mImage1);
								GlideUtils.load(mContext, photo2[1], mImage2);
								GlideUtils.load(mContext, photo2[2], mImage3);
							}
						}

						// Any value other than 1 takes the answered branch. That branch reads
						// getList().get(0), so the reply list must have at least one item there.
						if (questionDetailBeanArrayList.get(0).getIsAnswer() == 1) {
							mTvStatus.setText("未回答");
							mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
							mLinearAnswer.setVisibility(View.GONE);
						} else {//已回答
							// Passing true replaces whatever the adapter held, so a reload does
							// not duplicate replies.
							mAdapter.setDatas(questionDetailBeanArrayList.get(0).getList(), true);

							//传递已填充下来的数据对象给adater
							mAdapter.setCreatorId(questionDetailBeanArrayList.get(0).getCreatorId());
							mAdapter.setCreatorName(questionDetailBeanArrayList.get(0).getCreatorName());//这里传递的是提问人姓名(非畜牧师姓名)
							mAdapter.setDoctorName(questionDetailBeanArrayList.get(0).getCustomerName());//这里传递的是畜牧师姓名
							mAdapter.setId(questionDetailBeanArrayList.get(0).getId());


							mTvStatus.setText("已回答");
							mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
							// Both branches hide mLinearAnswer. The replies appear through
							// mSuperRecycle, while the answer fields below are still filled.
							mLinearAnswer.setVisibility(View.GONE);
							mTvTitleAnswer.setText(questionDetailBeanArrayList.get(0).getList().get(0).getContent());
							mTvAnswer.setText("畜牧师:" + questionDetailBeanArrayList.get(0).getCustomerName());
							mTvTimeAnswer.setText(questionDetailBeanArrayList.get(0).getList().get(0).getCreatorTime() + "");


							// Reply photos go to image4 through image6 by the same count rule as
							// the question's photos.
							if (!StringUtils.isEmpty(questionDetailBeanArrayList.get(0).getList().get(0).getStreamUrl())) {
								String[] photo2 = questionDetailBeanArrayList.get(0).getList().get(0).getStreamUrl().
										split(",");
								if (photo2.length == 1) {
									GlideUtils.load(mContext, photo2[0], mImage4);
								} else if (photo2.length == 2) {
									GlideUtils.load(mContext, photo2[0], mImage4);
									GlideUtils.load(mContext, photo2[1], mImage5);
								} else if (photo2.length == 3) {
									GlideUtils.load(mContext, photo2[0], mImage4);
									GlideUtils.load(mContext, photo2[1], mImage5);
									GlideUtils.load(mContext, photo2[2], mImage6);
								}

							}

							//点赞使用第一条回复的customerId
							mPraiseCustomerId = questionDetailBeanArrayList.get(0).getList().get(0).getCustomerId();
						}

					}
				})
				.GetNetData(mContext);

	}


	/**
	 * Fills the screen the same way as excuteNet, but against the queryByID2 endpoint and with
	 * isQueryPage(true). Any change to the screen-filling logic has to be made in both callbacks.
	 */
	private void excuteNlg(int questionId) {
		HttpUtils
				.Load()
				.setUrl("cbCustomer/nlg/queryByID2/" + questionId)
				.isShow(true)
				.isQueryPage(true)
				.setCallBack(new NetDataBack<ArrayList<QuestionDetailBean>>() {
					@Override
					public void success(ArrayList<QuestionDetailBean> questionDetailBeanArrayList) {

						mTvTitleQuestion.setText(questionDetailBeanArrayList.get(0).getTitle());
						mDoctorId = questionDetailBeanArrayList.get(0).getCustomerId();
						if (questionDetailBeanArrayList.get(0).getProblemType() == 0) {
							mTvQuestion.setText("提问人:" + questionDetailBeanArrayList.get(0).getName1());
						} else {
							mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber(questionDetailBeanArrayList.get(0).getTelephone() + ""));
						}
						mTvTime.setText(questionDetailBeanArrayList.get(0).getCreatorTime() + "");
						mTvContent.setText(questionDetailBeanArrayList.get(0).getContent() + "");
						if (!StringUtils.isEmpty(questionDetailBeanArrayList.get(0).getStreamUrl())) {
							String[] photo2 = questionDetailBeanArrayList.get(0).getStreamUrl().
									split(",");
							if (photo2.length == 1) {
								GlideUtils.load(mContext, photo2[0], mImage1);
							} else if (photo2.length == 2) {
								GlideUtils.load(mContext, photo2[0], mImage1);
								GlideUtils.load(mContext, photo2[1], mImage2);
							} else if (photo2.length == 3) {
								GlideUtils.load(mContext, photo2[0], mImage1);
								GlideUtils.load(mContext, photo2[1], mImage2);
								GlideUtils.load(mContext, photo2[2], mImage3);
							}
						}

						if (questionDetailBeanArrayList.get(0).getIsAnswer() == 1) {
							mTvStatus.setText("未回答");
							mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
							mLinearAnswer.setVisibility(View.GONE);
						} else {//已回答
							mAdapter.setDatas(questionDetailBeanArrayList.get(0).getList(), true);

							//传递已填充下来的数据对象给adater
							mAdapter.setCreatorId(questionDetailBeanArrayList.get(0).getCreatorId());
							mAdapter.setCreatorName(questionDetailBeanArrayList.get(0).getCreatorName());//这里传递的是提问人姓名(非畜牧师姓名)
							mAdapter.setDoctorName(questionDetailBeanArrayList.get(0).getCustomerName());//这里传递的是畜牧师姓名
							mAdapter.setId(questionDetailBeanArrayList.get(0).getId());


							mTvStatus.setText("已回答");
							mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
							mLinearAnswer.setVisibility(View.GONE);
							mTvTitleAnswer.setText(questionDetailBeanArrayList.get(0).getList().get(0).getContent());
							mTvAnswer.setText("畜牧师:" + questionDetailBeanArrayList.get(0).getCustomerName());
							mTvTimeAnswer.setText(questionDetailBeanArrayList.get(0).getList().get(0).getCreatorTime() + "");


							if (!StringUtils.isEmpty(questionDetailBeanArrayList.get(0).getList().get(0).getStreamUrl())) {
								String[] photo2 = questionDetailBeanArrayList.get(0).getList().get(0).getStreamUrl().
										split(",");
								if (photo2.length == 1) {
									GlideUtils.load(mContext, photo2[0], mImage4);
								} else if (photo2.length == 2) {
									GlideUtils.load(mContext, photo2[0], mImage4);
									GlideUtils.load(mContext, photo2[1], mImage5);
								} else if (photo2.length == 3) {
									GlideUtils.load(mContext, photo2[0], mImage4);
									GlideUtils.load(mContext, photo2[1], mImage5);
									GlideUtils.load(mContext, photo2[2], mImage6);
								}

							}

							//点赞使用第一条回复的customerId
							mPraiseCustomerId = questionDetailBeanArrayList.get(0).getList().get(0).getCustomerId();
						}

					}
				})
				.GetNetData(mContext);

	}


	/**
	 * Sends mId as consultativeId and mPraiseCustomerId as customerId. For an unanswered question,
	 * or before the load finishes, the customerId is 0.
	 */
	private void excutePraise() {
		HttpUtils.
				Load()
				.setUrl("cbCustomerConsultative/addPraise")
				.setNetData("consultativeId", mId)
				.setNetData("customerId", mPraiseCustomerId)
				.setCallBack(new NetDataBack<String>() {
					@Override
					public void success(String s) {
						mTvPraise.setText("已点赞");


					}
				})
				.LoadNetData(this);
	}

	@Override
	protected void initViews() {

		// findViewById returns null for an id that is not in the layout set for this activity, so
		// every id here must exist in activity_question_detail.
		mHeadBar = findViewById(R.id.head_bar);
		mImageBack = findViewById(R.id.image_back);
		mTvTitle = findViewById(R.id.tv_title);
		mTvRight = findViewById(R.id.tv_right);
		mTvTitleQuestion = findViewById(R.id.tv_title_question);
		mTvStatus = findViewById(R.id.tv_status);
		mTvQuestion = findViewById(R.id.tv_question);
		mTvTime = findViewById(R.id.tv_time);
		mTvContent = findViewById(R.id.tv_content);
		mLinearPhoto1 = findViewById(R.id.linear_photo_1);
		mImage1 = findViewById(R.id.image1);
		mImage2 = findViewById(R.id.image2);
		mImage3 = findViewById(R.id.image3);
		mLinearAnswer = findViewById(R.id.linear_answer);
		mTvTitleAnswer = findViewById(R.id.tv_title_answer);
		mTvAnswer = findViewById(R.id.tv_answer);
		mTvTimeAnswer = findViewById(R.id.tv_time_answer);
		mLinearPhoto2 = findViewById(R.id.linear_photo_2);
		mImage4 = findViewById(R.id.image4);
		mImage5 = findViewById(R.id.image5);
		mImage6 = findViewById(R.id.image6);
		mTvPraise = findViewById(R.id.tv_praise);
		mSuperRecycle = findViewById(R.id.super_recycle);

		mTvTitle.setText("提问详情");
		// The back arrow closes this screen through finishSelf.
		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishSelf();
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_question_detail;
	}
}
