/*
 * Shows a confirm-payment screen for one or more existing orders and sends the payment request.
 * initListeners and initDatas both use views bound in initViews, so initViews has to run first.
 * initDatas fills the screen from intent extras: the order id or ids, an amount in hundredths, and
 * a code. Pressing submit posts the ids and the chosen pay type to the order payment endpoint. A
 * successful reply is handed to the payment router and the screen closes.
 */
package com.syderen.hl.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.DoubleUtils;
import com.syderen.hl.views.CustomTextView;
import com.syderen.payment.ui.PayRouteUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

    public class PayOffActivity extends XActivity {

        /**
         * Holds -1 when the intent carries no "id" extra, and executePay then sends mOrderIds
         * instead.
         */
        private int mOrderId;
        private RelativeLayout mHeadBar;
        private ImageView mImageBack;
        private TextView mTvTitle;
        private TextView mTvRight;
        private TextView mTvAmount;
        private TextView mTvOrderId;
        private CustomTextView mText1;
        private CustomTextView mText2;
        private CustomTextView mText3;
        private CustomTextView mText4;
        private CustomTextView mText5;
        private RadioButton mRadioPay1;
        private TextView mTvPay1;
        private TextView mTvRest1;
        private TextView mTvGo1;
        private RadioButton mRadioPay2;
        private TextView mTvPay2;
        private TextView mTvRest2;
        private TextView mTvGo2;
        private RadioButton mRadioPay3;
        private TextView mTvPay3;
        private TextView mTvRest3;
        private TextView mTvGo3;
        private Button mBtSubmit;
        /**
         * Text from the "ids" extra, sent only when mOrderId is -1; it may be null if neither
         * extra was supplied.
         */
        private String mOrderIds;

        @Override
        protected void initListeners() {

            mBtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executePay();
                }
            });

            // These two listeners keep options 1 and 2 exclusive: checking one unchecks the other.
            // The unchecked button's own callback then gets isChecked false and does nothing, so
            // the listeners never bounce back and forth.
            mRadioPay2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        mRadioPay1.setChecked(false);
                }
            });

            mRadioPay1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        mRadioPay2.setChecked(false);
                }
            });
        }

        @Override
        protected void initDatas() {
            // Balances are read from static SPConfig fields, and the empty-string concatenation
            // turns them into display text whatever their type.
            mTvRest1.setText(SPConfig.USER_CASH_BALANCE + "");
            mTvRest2.setText(SPConfig.USER_LIMIT_BALANCE + "");

            mOrderId = getIntent().getIntExtra("id", -1);
            mOrderIds = getIntent().getStringExtra("ids");
            // The amount extra is in hundredths, so 12345 is shown as 123.45 before the yuan
            // suffix is added; a missing extra shows 0.
            long amount = getIntent().getLongExtra("amount", 0);
            String code = getIntent().getStringExtra("code");
            mTvAmount.setText(DoubleUtils.getDoubleString(amount * 1.0 / 100) + "元");
            mText1.setRigntText(code);
            // Option 3 cannot be chosen, so the pay type depends only on the first two buttons.
            mRadioPay3.setEnabled(false);
        }

        private void executePay() {
            // The single id is sent when one came in, otherwise the ids string. payType is 1 only
            // when option 1 is checked and 2 in every other case, including when neither is
            // checked. The stored token goes out under the userId key.
            HttpUtils.Load().setUrl("cbOrder/payOrder")
                    .setNetData("orderIds", mOrderId == -1 ? mOrderIds : mOrderId)
                    .setNetData("payType", mRadioPay1.isChecked() ? 1 : 2)
                    .setNetData("chanCode", 16)
                    .setNetData("userId", SPConfig.USER_TOKEN)
                    .setNetData("reqChannel", 1)
                    .setCallBack(new NetDataBack<String>() {
                        @Override
                        public void success(String data) {
                            // The server reply is passed unparsed to the payment router under the
                            // EM_PAY route, and this screen is finished so it is not left in the
                            // back stack.
                            PayRouteUtils.startPayment(mContext, "EM_PAY", data);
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
            mTvAmount = (TextView) findViewById(R.id.tv_amount);
            mTvOrderId = (TextView) findViewById(R.id.tv_order_id);
            mText1 = (CustomTextView) findViewById(R.id.text_1);
            mText2 = (CustomTextView) findViewById(R.id.text_2);
            mText3 = (CustomTextView) findViewById(R.id.text_3);
            mText4 = (CustomTextView) findViewById(R.id.text_4);
            mText5 = (CustomTextView) findViewById(R.id.text_5);
            mRadioPay1 = (RadioButton) findViewById(R.id.radio_pay_1);
            mTvPay1 = (TextView) findViewById(R.id.tv_pay_1);
            mTvRest1 = (TextView) findViewById(R.id.tv_rest_1);
            mTvGo1 = (TextView) findViewById(R.id.tv_go_1);
            mRadioPay2 = (RadioButton) findViewById(R.id.radio_pay_2);
            mTvPay2 = (TextView) findViewById(R.id.tv_pay_2);
            mTvRest2 = (TextView) findViewById(R.id.tv_rest_2);
            mTvGo2 = (TextView) findViewById(R.id.tv_go_2);
            mRadioPay3 = (RadioButton) findViewById(R.id.radio_pay_3);
            mTvPay3 = (TextView) findViewById(R.id.tv_pay_3);
            mTvRest3 = (TextView) findViewById(R.id.tv_rest_3);
            mTvGo3 = (TextView) findViewById(R.id.tv_go_3);
            mBtSubmit = (Button) findViewById(R.id.bt_submit);

            mTvTitle.setText("确认支付");
            mImageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSelf();
                }
            });
        }

        @Override
        protected int getLayoutId() {

        return R.layout.activity_pay_off;
}
    }
