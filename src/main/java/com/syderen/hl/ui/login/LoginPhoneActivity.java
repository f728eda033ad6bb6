/*
 * Runs the SMS-code login screen. The code button takes the phone field's text and calls
 * excuteCode to request a code. It then starts a CDUtils countdown on the button and disables the
 * button until a failed send restores it. The submit button and the Enter key on the second input
 * both check that the phone and code are non-empty, then call excuteLogin. A successful login only
 * persists the phone, the code and the login type in SPUtils, sets result 118 and finishes. Unlike
 * LoginActivity, it installs no token and copies no profile fields.
 */
package com.syderen.hl.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.LoginBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.CDUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.utils.SPUtils;

public class LoginPhoneActivity extends XActivity {

    private RelativeLayout mRelativeRoot;
    private LinearLayout mLinearName;
    private EditText mEditLoginName;
    private TextView mDivideLine;
    private LinearLayout mLinearPassword;
    private EditText mEditLoginPassword;
    private TextView mDivideLine2;
    private LinearLayout mLinearCode;
    private EditText mEditLoginCode;
    private TextView mDivideLine3;
    private TextView mTvAnotherLogin;
    private Button mBtLoginSubmit;
    private TextView mTvRegister;
    private TextView mTvFindpwLogin;
    private Button mBtPhoneCode;

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mLinearName = (LinearLayout) findViewById(R.id.linear_name);
        mEditLoginName = (EditText) findViewById(R.id.edit_login_name);
        mDivideLine = (TextView) findViewById(R.id.divide_line);
        mLinearPassword = (LinearLayout) findViewById(R.id.linear_password);
        mEditLoginPassword = (EditText) findViewById(R.id.edit_login_password);
        mDivideLine2 = (TextView) findViewById(R.id.divide_line_2);
        mLinearCode = (LinearLayout) findViewById(R.id.linear_code);
        mEditLoginCode = (EditText) findViewById(R.id.edit_login_code);
        mDivideLine3 = (TextView) findViewById(R.id.divide_line_3);
        mTvAnotherLogin = (TextView) findViewById(R.id.tv_another_login);
        mBtLoginSubmit = (Button) findViewById(R.id.bt_login_submit);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mTvFindpwLogin = (TextView) findViewById(R.id.tv_findpw_login);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
    }

    @Override
    protected void initListeners() {
        mBtLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEditLoginName.getText().toString().trim();
                // The verification code is read from mEditLoginPassword, trimmed like the phone.
                String code = mEditLoginPassword.getText().toString().trim();
                if (("").equals(name)) {
                    Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (("").equals(code)) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                excuteLogin(name, code);
            }
        });
        mEditLoginPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only ACTION_DOWN of Enter, so one press submits once; every Enter press
                // returns true and is consumed, even when validation fails.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String name = mEditLoginName.getText().toString().trim();
                    String code = mEditLoginPassword.getText().toString().trim();
                    if (("").equals(name)) {
                        Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (("").equals(code)) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    excuteLogin(name, code);
                    return true;
                }
                // Keys other than Enter return false so they still reach the field.
                return false;
            }
        });
        mTvFindpwLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ForgotPasswordActivity.class);
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(RegisterActivity.class);
            }
        });
        mTvAnotherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(LoginActivity.class);
                // Finishing after starting LoginActivity swaps this screen for the password screen
                // instead of stacking both.
                finishSelf();
            }
        });
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the untrimmed text, so only a truly empty field is rejected, and a number
                // with spaces is sent as typed.
                if (("").equals(mEditLoginName.getText().toString())) {
                    return;
                }
                String phone = mEditLoginName.getText().toString();
                // The request is sent before the countdown starts. Both happen in the same click,
                // so the button is disabled at once even though the reply comes later.
                excuteCode(phone);
                CDUtils.start(mBtPhoneCode);
                // In this file only the failure branch of excuteCode sets the button clickable
                // again.
                mBtPhoneCode.setClickable(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initDatas() {
    }


    @Override
    public void onBackPressed() {
        SPConfig.FRAGMENT_POS_MAIN = 0;
        // Same exit as LoginActivity: FRAGMENT_POS_MAIN reset to 0 and result 118 set before super
        // finishes the activity.
        setResult(118);
        super.onBackPressed();
    }

    private void excuteLogin(String phone, String code) {
        // Posts the phone as "telephone" and the entered code as "checkcode".
        NetUtils.Load().setUrl("nlg/cbCustomer/loginForAppCheckcode")
                .setNetData("telephone", phone)
                .setNetData("checkcode", code)
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        // The code is saved under the "password" key, next to the phone and
                        // SPConfig.LOGIN_TYPE; the returned LoginBean itself is not read.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", code);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);
                        setResult(118);
                        // TO_LOGIN = -1 and result 118 match what LoginActivity sets on a
                        // successful login.
                        SPConfig.TO_LOGIN = -1;
                        finishSelf();
                    }
                })
                .LoadNetData(this);
    }

    //获取验证码
    private void excuteCode(String phone) {
        // The phone appears twice: appended to the URL path and also sent as the "phone"
        // parameter.
        NetUtils.Load().setUrl("nlg/sendSMS/login/" + phone)
                .setNetData("phone", phone)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // A status of 200 only shows the server's message, leaving the countdown
                        // running. Any other status cancels the countdown, restores the button
                        // label and makes it clickable, so the user can request again.
                        if (response.getStautscode() == 200) {     // 发送成功
                            ToastUtil(response.getMsg());
                        } else {
                            CDUtils.cancel();
                            mBtPhoneCode.setText("获取验证码");
                            mBtPhoneCode.setClickable(true);
                        }
                    }
                })
                .LoadNetData(mContext);
    }
}
