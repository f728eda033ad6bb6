/*
 * Read-only detail view of one loan. initDatas takes the id from the intent, hides the submit
 * button and requests cbCustomerLoan/queryByID/{id}. The success callback then fills every field
 * from the returned bean. The status decides the label: 1 means completed, 2 means rejected, and
 * anything else means processing. Only a completed loan shows the actual amount, date and rate.
 * The region line comes from the logged-in user's stored grade names, not from the loan.
 */
package com.syderen.hl.ui.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.LoanDetailBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DateUtils;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

/**
 * 快贷详情
 */
public class LoanDetailActivity extends XActivity {

	private RelativeLayout mHeadBar;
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
	private CustomTextView mText10;
	private CustomTextView mText11;
	private CustomTextView mText12;
	private CustomTextView mText13;
	private Button mBtSubmit;
	private int mId;   //贷款id

	@Override
	protected void initListeners() {
	}
	@Override
	protected void initDatas() {
		// If the intent carries no id this falls back to -1, and that value still goes into the
		// request path.
		mId=getIntent().getIntExtra("id",-1);
		mBtSubmit.setVisibility(View.GONE);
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
		mText3 = (CustomTextView) findViewById(R.id.text_3);
		mText31 = (CustomTextView) findViewById(R.id.text_31);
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
		mBtSubmit = (Button) findViewById(R.id.bt_submit);

		//返回
		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finishSelf();
			}
		});

		mTvTitle.setText("详情");
		// The region is built by joining the user's three stored grade names with no separator.
		mText31.setRigntText(SPConfig.USER_GRADE1_NAME+SPConfig.USER_GRADE2_NAME+SPConfig.USER_GRADE3_NAME);
	}
	private void excuteNet(int id) {
		HttpUtils.Load()
				.setUrl("cbCustomerLoan/queryByID/" + id)
				.setCallBack(new NetDataBack<LoanDetailBean>() {
					@Override
					public void success(LoanDetailBean data) {

						//快贷详情
						mText1.setRigntText(data.getName() + "");
						mText2.setRigntText(data.getContactTelephone() + "");
						mText3.setRigntText(data.getLegalPersonIdcard() + "");
						//快速贷款期限
						mText5.setRigntText(data.getExpectedDuration() + "个月");
						//详情
						mText6.setRigntText(data.getDescription());

						// The manager's approval text is preferred, and the bank's is used only
						// when the manager's is null. Appending "" turns a null result into the
						// string "null", which the next check catches.
						String opinion =  (data.getManagerApprovalDesc()==null?  data.getBankApprovalDesc():   data.getManagerApprovalDesc()) +"";

						// Both an empty opinion and the literal "null" show "暂无".
						if (TextUtils.isEmpty(opinion)||opinion.equals("null")) {
							opinion = "暂无";
						}
						mText9.setRigntText(opinion);

						if (data.getStatus() == 1) {
							mText7.setRigntText("已完成");
							mText11.setVisibility(View.VISIBLE);
							mText12.setVisibility(View.VISIBLE);
							mText13.setVisibility(View.VISIBLE);
							// Amounts come in hundredths: an actValue of 500000 becomes 5000.0
							// before formatting.
							mText11.setRigntText(DoubleUtils.getDoubleString(  data.getActValue()*1.0/100.0));
							mText12.setRigntText(DateUtils.getDateDay(data.getActDate() + ""));
							// The rate is also stored in hundredths of a percent: a rate of 525
							// shows as "5.25%".
							mText13.setRigntText(data.getRate() / 100.0 + "%");
						} else if (data.getStatus() == 2) {
							mText7.setRigntText("已驳回");
						} else {
							mText7.setRigntText("处理中");
						}
						// The requested amount is shown for every status, using the same
						// hundredths conversion as the actual amount.
						mText4.setRigntText(DoubleUtils.getDoubleString(  data.getValue()*1.0/100.0)+"");
						mText10.setRigntText(DateUtils.getDateDay(data.getCreatorTime() + ""));
					}
				})
				.GetNetData(mContext);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_detail;
	}
}
