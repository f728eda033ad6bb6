/*
 * Drives a two-step password reset: the user enters a phone number and requests an SMS code, then
 * submits that code, and once the server accepts it the two password fields appear and the same
 * button sends the new password. The submit button's label is the only record of which step is
 * active, and the click handler branches on it. Requests go through the HttpUtils builder, and
 * their callbacks update views or close the screen. initListeners and initDatas use the fields
 * assigned in initViews, so those lookups must run first.
 */
package com.syderen.hl.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.utils.CDUtils;
import com.syderen.hl.utils.FormatUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.StringUtils;

/**
 * 忘记密码
 */

public class ForgotPasswordActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private CustomTextView mEditPassword;
    private CustomTextView mEditPasswordConfirm;
    private Button mBtSubmit;

    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone value stops the request silently, with no message shown.
                if ("".equals(mEditPhone.getRightText())) return;
                String phone = mEditPhone.getRightText(false);
                excuteCode(phone);
                // The countdown starts and the button is disabled so that repeated taps cannot
                // send more SMS requests. Only the onDo callback in excuteCode re-enables it.
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label contains this character only while it reads "下一步", which initDatas
                // sets. After excuteConfirm succeeds, the label reads "确认修改", so later taps take
                // the password branch. Changing either label text would change which step runs.
                if (mBtSubmit.getText().toString().contains("下")) {
                    if ("".equals(mEditPhone.getRightText())) return;
                    String code = mEditUpdateCode.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        ToastUtil("请输入验证码");
                        return;
                    }
                    // Only the code goes to the server here. The phone number is not sent with it.
                    excuteConfirm(code);
                } else {
                    //密码找回
                    if ("".equals(mEditPhone.getRightText())) return;
                    String phone = mEditPhone.getRightText(false);
                    if ("".equals(mEditPassword.getRightText())) return;
                    String password = mEditPassword.getRightText(false);
                    if ("".equals(mEditPasswordConfirm.getRightText())) return;
                    String passwordAgin = mEditPasswordConfirm.getRightText(false);
                    // Both bounds are inclusive. For example, a length of 8 or 16 passes, while 7
                    // or 17 shows the message and stops.
                    if (password.length() < 8 || password.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    if (passwordAgin.length() < 8 || passwordAgin.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    // Equality is checked only after both lengths pass, so a mismatch is reported
                    // only for two valid-length passwords.
                    if (!password.equals(passwordAgin)) {
                        Toast.makeText(mContext, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty string fills the code argument. The request built in excutePassWord
                    // carries only the phone number and the two passwords.
                    excutePassWord(phone, "", password, passwordAgin);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mEditPhone.setOnlyNumber();
        mEditPhone.setRightMaxLength(11);
        mEditPassword.setRightPassword();
        mEditPasswordConfirm.setRightPassword();

        // The screen opens in step one. INVISIBLE hides the password fields but keeps their layout
        // space, so nothing shifts when excuteConfirm reveals them.
        mBtSubmit.setText("下一步");
        mEditPassword.setVisibility(View.INVISIBLE);
        mEditPasswordConfirm.setVisibility(View.INVISIBLE);

        FormatUtils.setTextRequire((TextView) findViewById(R.id.tv));

    }

    @Override
    protected void initViews() {

        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mEditPassword = (CustomTextView) findViewById(R.id.edit_password);
        mEditPasswordConfirm = (CustomTextView) findViewById(R.id.edit_password_confirm);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mTvTitle.setText("忘记密码");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    /**
     * The phone number is sent twice: once as the last path segment of the URL and once as the
     * "phone" parameter.
     */
    private void excuteCode(String phone) {
        HttpUtils
                .Load()
                .setUrl("nlg/sendSMS/login/" + phone)
                .setNetData("phone", phone)
                .setCallBack(new NetCallBack(2016) {
                    // This callback stops the countdown, restores the button's label and makes it
                    // clickable again, so the user can request another code.
                    @Override
                    public void onDo(int code, String msg) {
                        CDUtils.cancel();
                        mBtPhoneCode.setText("获取验证码");
                        mBtPhoneCode.setClickable(true);
                    }
                })
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                    }
                })
                .GetNetData(mContext);
    }

    private void excuteConfirm(String code) {
        HttpUtils
                .Load()
                .setUrl("cbCustomerLogin/nlg/judgeCode/" + code)
                .setCallBack(new NetCallBack() {
                    // Only the exact string "true" advances to step two. Any other value,
                    // including null, leaves the fields hidden and the label unchanged, so the
                    // next tap re-checks a code.
                    @Override
                    public void onBoolean(String isSuccess) {
                        if ("true".equals(isSuccess)) {
                            mEditPassword.setVisibility(View.VISIBLE);
                            mEditPasswordConfirm.setVisibility(View.VISIBLE);
                            // This new label lacks the character the submit handler tests for,
                            // which switches the handler to the password branch.
                            mBtSubmit.setText("确认修改");
                        }
                    }
                })
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Both password values are sent, so the server receives the confirmation as well as the new
     * password.
     */
    private void excutePassWord(String phone, String code, String password, String password2) {
        HttpUtils
                .Load()
                .setUrl("cbCustomerLogin/nlg/updatePassword")
                .setNetData("telephone", phone)
                .setNetData("newPassword", password)
                .setNetData("sureNewPassword", password2)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // The screen closes only on success. A failed request leaves the form in
                        // place.
                        finishSelf();
                    }
                })
                .LoadNetData(this);
    }

}
