/*
 * Changes the login password in two steps, with the submit button's own text holding the step. In
 * the first state the button sends the old password to judgePassword. A "true" reply in onBoolean
 * reveals the new and confirm fields and relabels the button. The next press checks all three
 * fields locally and then posts them to updatePasswordForLogin, and the screen closes only when
 * that call succeeds. The code button starts a countdown on itself and turns off its clicks before
 * calling excuteCode.
 */
package com.syderen.hl.ui.setting;

import android.text.method.PasswordTransformationMethod;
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
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.StringUtils;

public class UpdateLoginPasswordActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_login_password;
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
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("修改登录密码");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is the step state: "下一步" means the old password has not been confirmed
                // yet, and any other label means it has. The strings here, in initDatas and in
                // excuteConfirm must match, or the flow skips the check or never advances.
                if ("下一步".equals(mBtSubmit.getText().toString())) {
                    // Returns early when isStringNull reports false for the old-password field, so
                    // no request is sent.
                    if (!isStringNull(mText1)) return;
                    excuteConfirm(mText1.getRightText());
                } else {
                    String oldPassword = mText1.getRightText(false);
                    String newPassword = mText2.getRightText(false);
                    String sureNewPassword = mText3.getRightText(false);
                    // Only the confirmation length is checked here. Because the new password must
                    // equal it below, both end up between 8 and 16 characters. For example, a
                    // 7-character entry is refused before the other checks run.
                    if (sureNewPassword.length() < 8 || sureNewPassword.length() > 16) {
                        ToastUtil("请输入8-16的密码");
                        return;
                    }
                    if (StringUtils.isEmpty(oldPassword)) {
                        Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (newPassword != null && newPassword.equals(sureNewPassword)) {
                        excuteNet(oldPassword, newPassword, sureNewPassword);
                    } else {
                        Toast.makeText(mContext, "两次密码输入的不一致", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CDUtils.start(mBtPhoneCode);
                // Clicks are turned off right away so repeated taps during the countdown do not
                // send extra code requests.
                mBtPhoneCode.setClickable(false);
                excuteCode();
            }
        });
    }

    @Override
    protected void initDatas() {
        // All three fields are limited to 16 letters or digits and are masked as passwords below.
        mText1.setRightMaxLength(16);
        mText1.setOnlyNumberOrLetter();
        mText2.setRightMaxLength(16);
        mText2.setOnlyNumberOrLetter();
        mText3.setRightMaxLength(16);
        mText3.setOnlyNumberOrLetter();
        mText1.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mText2.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mText3.getRightView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBtSubmit.setText("下一步");
        // INVISIBLE rather than GONE keeps the space for the new and confirm fields, so the layout
        // does not shift when excuteConfirm shows them.
        mText2.setVisibility(View.INVISIBLE);
        mText3.setVisibility(View.INVISIBLE);
    }

    /**
     * On success the activity finishes. On failure it stays open with the entered values still in
     * place.
     */
    private void excuteNet(String oldPassword, String newPassword, String sureNewPassword) {
        HttpUtils.Load().setUrl("cbCustomerLogin/updatePasswordForLogin")
                .setNetData("oldPassword", oldPassword)
                .setNetData("newPassword", newPassword)
                .setNetData("sureNewPassword", sureNewPassword)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        finishSelf();
                    }
                }).LoadNetData(this);
    }

    private void excuteConfirm(String password) {
        HttpUtils.Load().setUrl("cbCustomerLogin/judgePassword")
                .setNetData("password", password)
                .setCallBack(new NetCallBack() {
                    @Override
                    public void onBoolean(String s) {
                        // Anything other than the exact string "true", null included, counts as a
                        // wrong old password and leaves the screen on its first step.
                        if ("true".equals(s)) {
                            mText2.setVisibility(View.VISIBLE);
                            mText3.setVisibility(View.VISIBLE);
                            mBtSubmit.setText("确认修改");
                        } else {
                            ToastUtil("原密码输入错误");
                        }
                    }
                })
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {

                    }
                }).LoadNetData(mContext);
    }


    private void excuteCode() {
    }
}
