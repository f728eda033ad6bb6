/*
 * Registration screen. The code button requests an SMS code for the entered number. The submit
 * button checks the phone, both passwords, the code and the agreement box in that order, stopping
 * at the first failure, and then excuteRegister posts them together with the invite code field.
 * The agreement checkbox also toggles whether submit is clickable. The agreement text carries two
 * clickable blue ranges that open AgreementActivity. A successful registration simply closes the
 * activity.
 */
package com.syderen.hl.ui.login;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.utils.CDUtils;
import com.syderen.hl.utils.FormatUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.StringUtils;

public class RegisterActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private CustomTextView mEditPassword;
    private CustomTextView mEditPasswordConfirm;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private CheckBox mCbAgreement;
    private TextView mTvAgreement;
    private Button mBtSubmit;
    private TextView mTvLogin;
    private TextView mTv;
    /**
     * Invite code field, limited in initDatas to 16 digits and sent as it stands, even when empty.
     */
    private CustomTextView mEditInviteCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone ends the click with no toast. The no-argument getRightText is
                // tested, and getRightText(false) is the value sent.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String phone = mEditPhone.getRightText(false);
                // The request goes out, then the button is passed to CDUtils.start and disabled.
                // In excuteCode only the callback built with 2016 turns it back on.
                excuteCode(phone);
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty phone, password or confirmation fields return silently. Only the length,
                // code and agreement checks show a toast.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String phone = mEditPhone.getRightText(false);
                if ("".equals(mEditPassword.getRightText())) {
                    return;
                }
                String password = mEditPassword.getRightText(false);
                // Length is checked after the empty test: 7 characters fails, 8 and 16 pass, and
                // 17 fails, each failure with the same 8-16 toast.
                if (password.length() < 8 || password.length() > 16) {
                    ToastUtil("请输入8-16的密码");
                    return;
                }
                if ("".equals(mEditPasswordConfirm.getRightText())) {
                    return;
                }
                String passwordConfrim = mEditPasswordConfirm.getRightText(false);
                // The confirmation gets the same 8-16 rule. The two values are not compared in
                // this handler; both are sent, as password and repassword.
                if (passwordConfrim.length() < 8|| passwordConfrim.length() > 16) {
                    ToastUtil("请输入8-16的密码");
                    return;
                }
                String code = mEditUpdateCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil("请输入验证码");
                    return;
                }
                // Re-checked here because clickability alone is only what the checkbox listener
                // sets.
                if (!mCbAgreement.isChecked()) {
                    ToastUtil("注册前请阅读并接受以上条款");
                    return;
                }
                excuteRegister(phone, password, passwordConfrim, code);
            }
        });
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // Unchecking makes submit unclickable and checking restores it, tying the button to the
        // agreement box.
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtSubmit.setClickable(true);
                } else {
                    mBtSubmit.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starts with the agreement checked and submit clickable, which matches the state the
        // checkbox listener would set.
        mCbAgreement.setChecked(true);
        mBtSubmit.setClickable(true);
        mEditPhone.setNumber();
        mEditPhone.setRightMaxLength(11);
        mEditPassword.setRightPassword();
        mEditPasswordConfirm.setRightPassword();
        // Both password fields accept only ASCII letters and digits, so symbols, spaces and other
        // characters can't be typed. getInputType reports a password variation.
        mEditPassword.getRightView().setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        mEditPasswordConfirm.getRightView().setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        FormatUtils.setTextRequire(mTv);

        // The invite code is capped at 16 characters and restricted to numbers.
        mEditInviteCode.setRightMaxLength(16);
        mEditInviteCode.setOnlyNumber();
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEditPhone = findViewById(R.id.edit_phone);
        mEditPassword = findViewById(R.id.edit_password);
        mEditPasswordConfirm = findViewById(R.id.edit_password_confirm);
        mEditUpdateCode = findViewById(R.id.edit_update_code);
        mBtPhoneCode = findViewById(R.id.bt_phone_code);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mBtSubmit = findViewById(R.id.bt_submit);
        mTvLogin = findViewById(R.id.tv_login);
        mTv = findViewById(R.id.tv);
        mEditInviteCode = findViewById(R.id.edit_invite_code);

        mTvTitle.setText("注册");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // The agreement text is built after the views are bound, because it writes into
        // mTvAgreement.
        setProtocolText();
    }


    /**
     * Same request shape as the login code request, but on the register path.
     */
    private void excuteCode(String phone) {
        HttpUtils.Load().setUrl("nlg/sendSMS/register/" + phone)
                .setNetData("phone", phone)
                .setCallBack(new NetCallBack<String>(2016) {
                    @Override
                    public void onDo(int code, String msg) {
                        CDUtils.cancel();
                        mBtPhoneCode.setText("获取验证码");
                        mBtPhoneCode.setClickable(true);
                    }
                })
                .setCallBack(new NetDataBack<String>() {
                    // The success callback does nothing, so after a successful send the button
                    // stays in the state the click handler left it.
                    @Override
                    public void success(String data) {
                    }
                }).GetNetData(mContext);
    }

    /**
     * Posts the phone, both passwords, the code and the invite code. On success the activity
     * closes without setting a result.
     */
    private void excuteRegister(String phone, String password, String passwordconfrim, String code) {
        HttpUtils.Load().setUrl("cbCustomerLogin/nlg/register")
                .setNetData("telephone", phone)
                .setNetData("password", password)
                .setNetData("repassword", passwordconfrim)
                .setNetData("checkcode", code)
                .setNetData("invitationCode", mEditInviteCode.getRightText(false))
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }


    /**
     * Builds the agreement sentence with two clickable, blue ranges, one for each agreement.
     */
    private void setProtocolText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //为两段协议文字添加点击事件
        builder.append("我已阅读并同意《示例公司用户注册协议和隐私政策 个人版》和《示例公司用户注册协议和隐私政策 企业版》");
        ClickableSpan personalSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The two spans differ only in the last argument to goActivity: "3" for the first
                // range and "4" for the second.
                goActivity(AgreementActivity.class,"","3");
            }
        };
        ClickableSpan enterpriseSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goActivity(AgreementActivity.class,"","4");
            }
        };
        // Offsets count characters in the appended text. The 7-character lead-in puts the first 《
        // at 7, and each bracketed title is 21 characters, so the closing 》 falls at 27 and 49.
        // The ranges 7-27 and 29-49 therefore cover each opening bracket and title but not the
        // closing bracket. Any change to the text needs these four numbers recomputed.
        builder.setSpan(personalSpan, 7, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(enterpriseSpan, 29, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(builder);

        //将《用户协议》的文字设置为蓝色
        ForegroundColorSpan personalColor = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ForegroundColorSpan enterpriseColor = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The color spans reuse the click ranges, so exactly the clickable characters are shown in
        // blue.
        builder.setSpan(personalColor, 7, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(enterpriseColor, 29, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The builder is set
        // again because the color spans were added after the first setText.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(builder);

    }
}
