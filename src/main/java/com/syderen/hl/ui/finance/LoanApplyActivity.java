/*
 * Loan application form: it shows the applicant's stored name, phone and ID card, takes an amount,
 * a term and a remark, and posts them to cbCustomerLoan/add. initDatas builds four term options
 * whose ids are month counts. The term row opens a single-choice bottom picker, which writes the
 * chosen id into mLoanMonths. The submit click checks the amount, the term and the remark in that
 * order, converts the amount to hundredths of a yuan, and passes it to excuteSubmit. A successful
 * response closes the screen.
 */
package com.syderen.hl.ui.finance;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.BottomPopWindow;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 贷款申请
 */
public class LoanApplyActivity extends XActivity {

	private RelativeLayout mHeadBar;
	private ImageView mImageBack;
	private TextView mTvTitle;
	private TextView mTvRight;
	private CustomTextView mText1;
	private CustomTextView mText2;
	private CustomTextView mText3;
	private CustomTextView mEdit4;
	private CustomTextView mText6;
	private CustomTextView mEdit5;
	private LinearLayout mLinearBottom;
	private TextView mTvNums;
	private TextView mTvSubmit;

	private List<PopTempletBean> mTempletBeans      = new ArrayList<>();  //弹出底部框对象
	/**
	 * Starts at 0 and is set only by the picker callback, so a value of 0 or less means no term
	 * has been chosen yet.
	 */
	private int                  mLoanMonths;   //贷款期限(月数)

	@Override
	protected void initListeners() {
		//提交申请
		mTvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//贷款金额
				if ("".equals  (mEdit4 .getRightText()) ) {
					return;
				}
				String value=  mEdit4 .getRightText(false);
				if (mLoanMonths<=0) {
					ToastUtil("请选择贷款期限");
					return;
				}
				//备注
				if ("".equals  (mEdit5 .getRightText()) ) {
					return;
				}
				String description=  mEdit5 .getRightText(false);

				//金额换算为分
				BigDecimal valueDecimal=new BigDecimal(value).multiply(new BigDecimal(100));
				// longValue drops any fraction left after multiplying by 100. "12.5" becomes 1250
				// and passes, while "0.001" becomes 0.1, truncates to 0, and is rejected here.
				if(valueDecimal .longValue() ==0){
					ToastUtil("申请金额需要大于0元");
					return;
				}


              excuteSubmit(valueDecimal .longValue(),description);
			}
		});

		mText6.setRightOnClickListenser(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single-choice picker over the term options; the chosen option's id (months)
				// becomes mLoanMonths.
				PopUtils.getInstance().setMultiple(false)
						.setTempletBeans( mTempletBeans)
						.setTitle("贷款期限")
						.setOnItemClick(new BottomPopWindow.OnItemClick() {
							@Override
							public void onClick(int id, String value) {
								//月数
								mLoanMonths = id;
								// The row shows the option's label, such as "2 年", while the id
								// (24) is what is sent as expectedDuration.
								mText6.setRigntText(value);
							}
						}).showBottom(mActivity,  mRootView);
			}
		});
	}
	/**
	 * value is already in hundredths of a yuan. The term is read from the field rather than passed
	 * in, so it must be set before this call. Only the success path is handled here, which closes
	 * the form.
	 */
	public void excuteSubmit(long value, String  description){
		HttpUtils.Load()
				.setUrl("cbCustomerLoan/add")
				.setNetData("access_token", SPConfig.USER_TOKEN)
				.setNetData("value",value)
				.setNetData("expectedDuration", mLoanMonths)
				.setNetData("description",  description)
				.setCallBack(new NetDataBack<String>() {
					@Override
					public void success( String  data) {
						finishSelf();
					}
				})
				.LoadNetData(mContext);
	}

	/**
	 * Also limits input length: the remark to 20 characters and the amount to 7, so the longest
	 * amount text is "9999999", sent as 999999900.
	 */
	@Override
	protected void initDatas() {
		//贷款金额输入
		mEdit4.setNumber();
		//存入申请人信息
		mText1.setRigntText(SPConfig.USER_SAFE_NAME);
		mText2.setRigntText(SPConfig.USER_SAFE_PHONE);
		mText3.setRigntText(SPConfig.USER_SAFE_CARD);
		//贷款期限选项
		mTempletBeans.add(new PopTempletBean( 12, "1 年", false));
		mTempletBeans.add(new PopTempletBean( 24, "2 年", false));
		mTempletBeans.add(new PopTempletBean( 36, "3 年", false));
		mTempletBeans.add(new PopTempletBean( 60, "5 年", false));
		//给备注输入框设置长度
		mEdit5.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		//给输入框设置长度
		mEdit4.getRightView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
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

		mEdit4 = (CustomTextView) findViewById(R.id.edit_4);
		mText6 = (CustomTextView) findViewById(R.id.text_6);
		mEdit5 = (CustomTextView) findViewById(R.id.edit_5);
		mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
		//底下的数量
		mTvNums = (TextView) findViewById(R.id.tv_nums);
		mTvSubmit = (TextView) findViewById(R.id.tv_submit);

		mTvTitle.setText("申请贷款");


		//返回
		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finishSelf();
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_apply;
	}
}
