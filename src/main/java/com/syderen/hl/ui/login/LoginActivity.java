/*
 * Runs the password login screen and, when the server asks for extra verification, hands the same
 * phone and password to an embedded code-login fragment. initViews binds the widgets that
 * initListeners then uses. The submit button and the Enter key on the password field both run the
 * same empty-field checks and then call excuteLogin. A successful reply installs the token as a
 * request header and persists it. It then copies the customer profile into static SPConfig fields
 * and the UserInfo singleton, and finishes with result code 118. excuteSafe refreshes the same
 * SPConfig fields from a user-info query and ends the screen the same way.
 */
package com.syderen.hl.ui.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.LoginBean;
import com.syderen.hl.bean.SafeInfoBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.hl.utils.DeviceUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.SPUtils;

import java.util.HashMap;

public class LoginActivity extends XActivity {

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
    private TextView mTvContact;
    private TextView mTvQuestion;
    /**
     * Created with the activity, so the instance that initDatas adds is the same one excuteLogin
     * later fills through setEditPhone.
     */
    PhoneCodeLoginFragment mPhoneCodeLoginFragment = new PhoneCodeLoginFragment();
    /**
     * Holds mPhoneCodeLoginFragment; excuteLogin sets it to VISIBLE only when the login reply's
     * message contains "验证".
     */
    private FrameLayout mFramePhoneCode;

    @Override
    protected void initViews() {
        // Each lookup is cast to a concrete widget type, so an id in activity_login bound to a
        // different view class throws ClassCastException here. Every listener in initListeners
        // dereferences these fields, so they must be bound first.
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
        mTvContact = (TextView) findViewById(R.id.tv_contact);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mFramePhoneCode = (FrameLayout) findViewById(R.id.frame_phone_code);
    }

    @Override
    protected void initListeners() {
        mBtLoginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a name or password made only of spaces counts as empty.
                // getText().toString() never yields null, so the ("").equals checks are enough.
                String name = mEditLoginName.getText().toString().trim();
                String password = mEditLoginPassword.getText().toString().trim();
                if (("").equals(name)) {
                    Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (("").equals(password)) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only reached when both fields are non-empty; no other format check is made
                // before the request.
                excuteLogin(name, password);
            }
        });

        // Repeats the submit button's checks for the keyboard's Enter key.
        mEditLoginPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press submits once instead of on both
                // key down and key up.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String name = mEditLoginName.getText().toString().trim();
                    String password = mEditLoginPassword.getText().toString().trim();
                    if (("").equals(name)) {
                        Toast.makeText(mContext, "请输入用户名/手机号码", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the Enter event even when validation fails, so
                        // the EditText does not also act on it.
                        return true;
                    }
                    if (("").equals(password)) {
                        Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    excuteLogin(name, password);
                    return true;
                }
                // Other keys return false so normal typing still reaches the field.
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
            public void onClick(View v) {// 手机号登录
                goActivity(LoginPhoneActivity.class);
                // Finishing after starting LoginPhoneActivity makes the two login screens replace
                // each other rather than stack; LoginPhoneActivity does the same in reverse.
                finishSelf();
            }
        });

        mTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ContactUsActivity.class);
            }
        });

        mTvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AgreementActivity.class, "", "1");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDatas() {
        // Attaches the code-login fragment to frame_phone_code once at startup; excuteLogin only
        // fills it and changes the frame's visibility.
        addFragment(R.id.frame_phone_code, mPhoneCodeLoginFragment);
    }


    @Override
    public void onBackPressed() {
        // FRAGMENT_POS_MAIN is reset and result 118 is set before super.onBackPressed() finishes
        // the activity, since a result must be set before the activity finishes to reach the
        // caller.
        SPConfig.FRAGMENT_POS_MAIN = 0;
        setResult(118);
        super.onBackPressed();
    }

    //登录
    private void excuteLogin(String phone, String pwd) {
        // Posts the trimmed phone and password with type "0" and a device id from DeviceUtils. Two
        // callbacks are registered: NetCallBack(2016) receives a code and message through onDo,
        // and NetDataBack<LoginBean> receives the parsed bean on success.
        HttpUtils.Load().setUrl("cbCustomerLogin/nlg/loginForAppPassword")
                .setNetData("telephone", phone)
                .setNetData("password", pwd)
                .setNetData("type", "0")
                .setNetData("deviceNumber", DeviceUtils.getUniquePsuedoID())
                .setCallBack(new NetCallBack(2016) {
                    @Override
                    public void onDo(int code, String msg) {
                        // A message containing "验证" switches to code verification. The typed phone
                        // and password are passed to the fragment so the user does not retype
                        // them, and its frame is shown.
                        if (msg.contains("验证")) {
                            mPhoneCodeLoginFragment.setEditPhone(phone, pwd);
                            mFramePhoneCode.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        // The token is replaced only when the reply carries a non-empty one.
                        // Otherwise SPConfig, the HttpUtils headers and the stored "token" keep
                        // their previous values.
                        if (!TextUtils.isEmpty(bean.getToken())) {
                            SPConfig.USER_HEAD_TOKEN = bean.getToken();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("token", SPConfig.USER_HEAD_TOKEN);
                            // Adding the header to HttpUtils makes later requests through that
                            // client carry the new token.
                            HttpUtils.addHeaders(map);
                            SPUtils.put(mContext, "token", SPConfig.USER_HEAD_TOKEN);
                        }
                        // Stores the phone as the user typed it, not the telephone returned by the
                        // server.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);

                        // Every getCbCustomer() access below assumes the bean carries a customer
                        // object.
                        SPConfig.USER_NAME = bean.getCbCustomer().getName();
                        SPConfig.USER_PHONE = bean.getCbCustomer().getTelephone();
                        SPConfig.IsPrimary = bean.getIsPrimary();
                        SPConfig.USER_TOKEN = bean.getCbCustomer().getId();
                        SPConfig.USER_CUSTONER = bean.getCustomerId();
                        SPConfig.USER_TYPE = bean.getCbCustomer().getCustomerType();
                        SPConfig.IS_LOGIN = true;

                        UserInfo.getInstance().setUserName(bean.getCbCustomer().getName());
                        UserInfo.getInstance().setUserPhone(bean.getCbCustomer().getTelephone());
                        UserInfo.getInstance().setUserType(bean.getCbCustomer().getCustomerType());
                        SPConfig.USER_TOKEN = bean.getCbCustomer().getId();
                        UserInfo.getInstance().setUserID(bean.getCbCustomer().getId());
                        UserInfo.getInstance().setLogin(true);
                        UserInfo.getInstance().setIsPrimary(bean.getIsPrimary());
                        UserInfo.getInstance().setCustomerID(bean.getCustomerId());
                        // Customer type 0 takes the creator name and phone from the company
                        // contact fields, and any other type takes them from the customer's own
                        // name and telephone. The "" + prefix always yields a String, so a null
                        // field becomes the text "null".
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = "" + bean.getCbCustomer().getContactPerson();
                            SPConfig.CREAT_PHONE = "" + bean.getCbCustomer().getCompanyContactTelephone();
                        } else {
                            SPConfig.CREAT_NAME = "" + bean.getCbCustomer().getName();
                            SPConfig.CREAT_PHONE = "" + bean.getCbCustomer().getTelephone();
                        }
                        // Only openAccount == 1 marks the account open and copies PAY_ACCOUNT. In
                        // the other branch PAY_ACCOUNT keeps whatever it held before.
                        if (bean.getCbCustomer().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = bean.getCbCustomer().getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }

                        SPConfig.USER_IS_AUTH = bean.getCbCustomer().getStatus();
                        SPConfig.USER_SAFE_NAME = bean.getCbCustomer().getName();
                        // USER_SAFE_CARD and USER_SAFE_CARD2 both receive the same legal-person ID
                        // value.
                        SPConfig.USER_SAFE_CARD = bean.getCbCustomer().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = bean.getCbCustomer().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = bean.getCbCustomer().getTelephone();
                        SPConfig.USER_GRADE1_ID = bean.getCbCustomer().getGrade1();
                        SPConfig.USER_GRADE2_ID = bean.getCbCustomer().getGrade2();
                        SPConfig.USER_GRADE3_ID = bean.getCbCustomer().getGrade3();
                        // Uses the same type-0 split as the creator fields: type 0 shows the logo
                        // image and other types show the head image.
                        if (bean.getCbCustomer().getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getCbCustomer().getLogoImage();
                        } else {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getCbCustomer().getHeadImage();
                        }
                        // An auth status of 0 forces the main screen's fragment position back to
                        // 0. Other statuses leave FRAGMENT_POS_MAIN unchanged.
                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }
                        // Result 118 is set before finishSelf(), so the calling screen receives
                        // it; TO_LOGIN is set to -1 on the way out.
                        setResult(118);
                        SPConfig.TO_LOGIN = -1;
                        finishSelf();
                    }
                }).LoadNetData(this);
    }


    /*** 查询用户信息** ***/
    private void excuteSafe() {
        NetUtils.Load().setUrl("cbCustomerLogin/queryUserInfo")
                .isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean bean) {
                        // Same rule as in excuteLogin: only openAccount == 1 sets IS_BS_OPEN and
                        // PAY_ACCOUNT, and otherwise PAY_ACCOUNT is left as it was.
                        if (bean.getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = bean.getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }

                        SPConfig.USER_IS_AUTH = bean.getStatus();
                        SPConfig.USER_SAFE_NAME = bean.getName();
                        SPConfig.USER_SAFE_CARD = bean.getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = bean.getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = bean.getTelephone();

                        SPConfig.USER_GRADE1_ID = bean.getGrade1();
                        SPConfig.USER_GRADE2_ID = bean.getGrade2();
                        SPConfig.USER_GRADE3_ID = bean.getGrade3();

                        SPConfig.USER_GRADE1_NAME = bean.getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = bean.getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = bean.getGrade3Name();
                        // Customer type 0 uses the logo image and other types use the head image,
                        // as in excuteLogin.
                        if (bean.getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getLogoImage();
                        } else {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getHeadImage();
                        }
                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }
                        setResult(118);
                        SPConfig.TO_LOGIN = -1;
                        finishSelf();
                    }
                })
                .LoadNetData(mContext);
    }
}
