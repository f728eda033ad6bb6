/*
 * Lets the user pay against a scanned code by typing an amount. initDatas decrypts the scanned
 * string and shows its second comma-separated field, then asks the server for a discount
 * percentage, which lands in mDiscount later. Each edit of the amount recomputes the discounted
 * figure, but only once that discount has arrived, and hides the limit row when the discount is
 * "100". Submitting checks the amount, then posts the raw scanned string, the amount rounded to
 * two places and a pay type to the QR payment endpoint. A success reply goes to the payment
 * router, while a NetCallBack built with 2016 shows the returned info in a dialog.
 */
package com.syderen.hl.ui.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.utils.EncryptUtils;
import com.syderen.hl.utils.SimpleDialogUtils;
import com.syderen.payment.ui.PayRouteUtils;
import com.wang.autolayout.AutoRadioGroup;
import com.wang.logger.Logger;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;

import java.math.BigDecimal;

    public class PayScanActivity extends XActivity {

        private ImageView mImageBack;
        private TextView mTvTitle;
        private EditText mEditAmount;
        private AutoRadioGroup mRbPayMethod;
        private RadioButton mRbCash;
        private RadioButton mRbLimit;
        private RadioButton mRbBank;
        private RelativeLayout mRelativeCash;
        private TextView mTv;
        private TextView mTvRecharge;
        private TextView mTvAccount;
        private TextView mLineCash;
        private RelativeLayout mRelativeLimit;
        private TextView mTv1;
        private TextView mTvAccountNo;
        private TextView mLineLimit;
        private LinearLayout mLinearBottom;
        private TextView mTvNums;
        private TextView mTvSubmit;
        /**
         * The raw scanned string from the launch intent; it is sent as idCode without decryption.
         */
        private String mScanResult;
        /**
         * Discount percentage as text, null until the query in executeData returns.
         */
        private String mDiscount;

        @Override
        protected void initViews() {
            mImageBack = (ImageView) findViewById(R.id.image_back);
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mEditAmount = (EditText) findViewById(R.id.edit_amount);
            mRbPayMethod = (AutoRadioGroup) findViewById(R.id.rb_pay_method);
            mRbCash = (RadioButton) findViewById(R.id.rb_cash);
            mRbLimit = (RadioButton) findViewById(R.id.rb_limit);
            mRbBank = (RadioButton) findViewById(R.id.rb_bank);
            mRelativeCash = (RelativeLayout) findViewById(R.id.relative_cash);
            mTv = (TextView) findViewById(R.id.tv);
            mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
            mTvAccount = (TextView) findViewById(R.id.tv_account);
            mLineCash = (TextView) findViewById(R.id.line_cash);
            mRelativeLimit = (RelativeLayout) findViewById(R.id.relative_limit);
            mTv1 = (TextView) findViewById(R.id.tv1);
            mTvAccountNo = (TextView) findViewById(R.id.tv_account_no);
            mLineLimit = (TextView) findViewById(R.id.line_limit);
            mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
            mTvNums = (TextView) findViewById(R.id.tv_nums);
            mTvSubmit = (TextView) findViewById(R.id.tv_submit);
            // Cash starts selected, so submit sends payType 1 unless the user changes the choice.
            mRbCash.setChecked(true);
        }

        @Override
        protected void initListeners() {
            mTvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String amount = mEditAmount.getText().toString().trim();
                    // Rejects empty input and a lone dot, which new BigDecimal in executeScanPay
                    // could not parse; any other text is passed on as typed.
                    if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                        ToastUtil("请输入支付金额");
                        return;
                    }
                    // payType is 1 for cash and 2 for any other choice, bank included.
                    executeScanPay(mScanResult, amount, mRbCash.isChecked() ? 1 : 2);
                }
            });
            mEditAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Visibility is reset on every edit because the discount may arrive after the
                    // first keystroke; while it is still null the limit row stays visible.
                    if ("100".equals(mDiscount))
                        mRelativeLimit.setVisibility(View.GONE);
                    else
                        mRelativeLimit.setVisibility(View.VISIBLE);

                    // the discount arrives asynchronously; nothing to compute before it does
                    if (mDiscount == null)
                        return;

                    // Example: input 50 with discount "95" gives 50.0 × 0.95 = 47.50. Going
                    // through Double.toString hands BigDecimal a decimal string rather than the
                    // raw double. Dividing by 100 always terminates, so the exact divide cannot
                    // throw. HALF_DOWN turns 12.345 into 12.34.
                    BigDecimal mul = new BigDecimal(Double.toString(DoubleUtils.getDouble(s.toString())))
                            .multiply(new BigDecimal(mDiscount)
                                    .divide(new BigDecimal("100")))
                            .setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    mTvAccountNo.setText(mul.toString());
                }
            });
        }

        @Override
        protected void initDatas() {
            mTvTitle.setText("确认支付");
            mImageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });
            mScanResult = getExtraString();

            try {
                // Uses a fixed key. Any failure is caught and only logged, including a result with
                // fewer than two comma fields. In that case mTvAccount keeps its text, and the
                // discount query below still runs.
                String result = EncryptUtils.decrypt(mScanResult, "bjdfmdkjyxgs");
                Logger.e(result);
                String[] split = result.split(",");
                mTvAccount.setText(split[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            executeData();
        }

        private void executeData() {
            HttpUtils.Load().setUrl("cbBaseDict/nlg/queryDiscount").setCallBack(new NetDataBack<String>() {
                @Override
                public void success(String data) {
                    // Stored without parsing; the text must be numeric for the BigDecimal in
                    // afterTextChanged to accept it.
                    mDiscount = data;
                }
            }).GetNetData(this);
        }


        private void executeScanPay(String code, String amount, int payType) {
            HttpUtils.Load().setUrl("nxmOrder/QRPay")
                    .setNetData("idCode", code)
                    .setNetData("amount", new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP))
                    .setNetData("payType", payType)
                    .setNetData("access_token", SPConfig.USER_TOKEN)
                    .setCallBack(new NetCallBack(2016) {
                        @Override
                        public void onDo(int id, String info) {
                            // Shows the server's info text in a dialog whose confirm action does
                            // nothing beyond closing it.
                            SimpleDialogUtils.load(mContext).setType(1)
                                    .setLeftString("取消").setRightString("我知道了").setTitleString("提示").setContentString(info + "")
                                    .setCallBack(new SimpleDialogUtils.Sure() {
                                        @Override
                                        public void sure() {

                                        }
                                    }).show();
                        }
                    })
                    .setCallBack(new NetDataBack<String>() {
                        @Override
                        public void success(String data) {
                            // The reply goes unparsed to the payment router under EM_PAY, and the
                            // screen finishes.
                            PayRouteUtils.startPayment(mContext, "EM_PAY", data);
                            finishSelf();
                        }
                    }).GetNetData(mContext);
        }


        @Override
        protected int getLayoutId() {
            return R.layout.activity_pay_scan;
        }
    }
