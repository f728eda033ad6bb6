/*
 * Handles login by phone number and SMS code. The code button requests a code for the entered
 * number. The submit button posts the number, the code and a device ID to the login endpoint. A
 * successful login is written to persistent preferences, to static SPConfig fields and to the
 * UserInfo singleton, and then the hosting LoginActivity gets a result and is closed. Views are
 * bound in initViews, so setEditPhone and the listeners rely on it having run first, and the host
 * must be a LoginActivity because the back button and both success callbacks cast to it.
 */
package com.syderen.hl.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XFragment;
import com.syderen.hl.bean.LoginBean;
import com.syderen.hl.bean.SafeInfoBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.hl.utils.CDUtils;
import com.syderen.hl.utils.DeviceUtils;
import com.syderen.hl.utils.FormatUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.SPUtils;
import com.yang.library.utils.StringUtils;

public class PhoneCodeLoginFragment extends XFragment {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private CustomTextView mEditPhone;
    private TextView mTv;
    private EditText mEditPhoneCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;

    /**
     * Password handed in through setEditPhone; it is only stored here.
     */
    private String mLoginPwd;

    /**
     * Prefills the phone field and keeps the password. mEditPhone is assigned in initViews, so
     * calling this before that throws a NullPointerException.
     */
    public void setEditPhone(String phone, String pwd) {
        mEditPhone.setRigntText(phone);
        mLoginPwd = pwd;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_code_login;
    }


    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field ends the click silently, with no toast. The no-argument
                // getRightText is the one tested, while getRightText(false) supplies the number
                // actually sent.
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String phone = mEditPhone.getRightText(false);
                // The request is issued first, then the button goes to CDUtils.start and is made
                // unclickable. It stays unclickable until one of the callbacks in excuteCode turns
                // it back on.
                excuteCode(phone);
                CDUtils.start(mBtPhoneCode);
                mBtPhoneCode.setClickable(false);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(mEditPhone.getRightText())) {
                    return;
                }
                String phone = mEditPhone.getRightText(false);
                // The code is trimmed, so a code of only spaces counts as empty and shows the
                // toast instead of logging in.
                String code = mEditPhoneCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil("请输入验证码");
                    return;
                }
                excuteLogin(phone, code);
            }
        });
    }

    @Override
    protected void initDatas() {
        mBtSubmit.setClickable(true);
        // The phone field takes numeric input, capped at 11 characters.
        mEditPhone.setNumber();
        mEditPhone.setRightMaxLength(11);
        FormatUtils.setTextRequire(mTv);
    }

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mEditPhone = findViewById(R.id.edit_phone);
        mTv = findViewById(R.id.tv);
        mEditPhoneCode = findViewById(R.id.edit_phone_code);
        mBtPhoneCode = findViewById(R.id.bt_phone_code);
        mBtSubmit = findViewById(R.id.bt_submit);
        
        mTvTitle.setText("验证码登录");
        // Back closes through LoginActivity.finishSelf, and the cast fails if the fragment sits in
        // any other activity.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity)getActivity()).finishSelf();
            }
        });
    }

    /**
     * Posts the phone, the SMS code and the ID from DeviceUtils. Only the success path is handled
     * here, so a failed login leaves every stored field as it was.
     */
    private void excuteLogin(String phone, String code) {
        HttpUtils.Load().setUrl("nlg/cbCustomer/loginForAppSmscode")
                .setNetData("telephone", phone)
                .setNetData("smscode", code)
                .setNetData("deviceNumber", DeviceUtils.getUniquePsuedoID())
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean data) {
                        // Only the phone and the login type are put into persistent preferences;
                        // everything after goes into static SPConfig fields and the UserInfo
                        // singleton.
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);
                        SPConfig.USER_NAME = data.getCbCustomer().getName();
                        SPConfig.USER_PHONE = data.getCbCustomer().getTelephone();
                        SPConfig.IsPrimary = data.getIsPrimary();
                        SPConfig.USER_TOKEN = data.getCbCustomer().getId();
                        SPConfig.USER_CUSTONER = data.getCustomerId();
                        SPConfig.USER_TYPE = data.getCbCustomer().getCustomerType();
                        SPConfig.IS_LOGIN = true;
                        UserInfo.getInstance().setUserName(data.getCbCustomer().getName());
                        UserInfo.getInstance().setUserPhone(data.getCbCustomer().getTelephone());
                        UserInfo.getInstance().setUserType(data.getCbCustomer().getCustomerType());
                        SPConfig.USER_TOKEN = data.getCbCustomer().getId();
                        UserInfo.getInstance().setUserID(data.getCbCustomer().getId());
                        UserInfo.getInstance().setLogin(true);
                        UserInfo.getInstance().setIsPrimary(data.getIsPrimary());
                        UserInfo.getInstance().setCustomerID(data.getCustomerId());

                        // Customer type 0 takes the creator name and phone from the contact person
                        // and the company contact telephone, and any other type takes the
                        // customer's own name and telephone. The "" + prefix turns a null into the
                        // text "null", so a missing contact person gives CREAT_NAME = "null".
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = "" + data.getCbCustomer().getContactPerson();
                            SPConfig.CREAT_PHONE = "" + data.getCbCustomer().getCompanyContactTelephone();
                        } else {
                            SPConfig.CREAT_NAME = "" + data.getCbCustomer().getName();
                            SPConfig.CREAT_PHONE = "" + data.getCbCustomer().getTelephone();
                        }

                        // Only openAccount 1 counts as open, and on any other value PAY_ACCOUNT
                        // keeps whatever it held before.
                        if (data.getCbCustomer().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = data.getCbCustomer().getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }
                        SPConfig.USER_IS_AUTH = data.getCbCustomer().getStatus();
                        SPConfig.USER_SAFE_NAME = data.getCbCustomer().getName();
                        SPConfig.USER_SAFE_CARD = data.getCbCustomer().getLegalPersonIdcard();
                        // Both card fields receive the same legal-person ID card.
                        SPConfig.USER_SAFE_CARD2 = data.getCbCustomer().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = data.getCbCustomer().getTelephone();
                        SPConfig.USER_GRADE1_ID = data.getCbCustomer().getGrade1();
                        SPConfig.USER_GRADE2_ID = data.getCbCustomer().getGrade2();
                        SPConfig.USER_GRADE3_ID = data.getCbCustomer().getGrade3();
                        // Type 0 uses the logo image as the head image, and any other type uses
                        // the personal head image, with the same null-to-"null" effect.
                        if (data.getCbCustomer().getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = "" + data.getCbCustomer().getLogoImage();
                        } else {
                            SPConfig.USER_HEAD_IMAGE = "" + data.getCbCustomer().getHeadImage();
                        }

                        // Status 0 resets FRAGMENT_POS_MAIN to 0, and any other status leaves it
                        // unchanged.
                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }
                        ((LoginActivity) getActivity()).setResult(118);
                        // TO_LOGIN is set to -1 after result code 118 has been set on
                        // LoginActivity and before finishSelf, so the caller sees that result when
                        // this screen closes.
                        SPConfig.TO_LOGIN = -1;
                        ((LoginActivity)getActivity()).finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Queries user info with no progress display and no toast. It refreshes the same account,
     * security and grade fields that excuteLogin fills, plus the three grade names, and then ends
     * with result 118 and finishSelf in the same order.
     */
    private void excuteSafe() {
        //获取用户信息
        NetUtils.Load().setUrl("cbCustomerLogin/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<SafeInfoBean>() {
                    @Override
                    public void success(SafeInfoBean data) {
                        // Same rule as in excuteLogin: only 1 sets the open flag and the pay
                        // account.
                        if (data.getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = data.getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }
                        SPConfig.USER_IS_AUTH = data.getStatus();
                        SPConfig.USER_SAFE_NAME = data.getName();
                        SPConfig.USER_SAFE_CARD = data.getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = data.getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = data.getTelephone();
                        SPConfig.USER_GRADE1_ID = data.getGrade1();
                        SPConfig.USER_GRADE2_ID = data.getGrade2();
                        SPConfig.USER_GRADE3_ID = data.getGrade3();
                        SPConfig.USER_GRADE1_NAME = data.getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = data.getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = data.getGrade3Name();

                        if (SPConfig.USER_IS_AUTH == 0) {
                            SPConfig.FRAGMENT_POS_MAIN = 0;
                        }
                        ((LoginActivity) getActivity()).setResult(118);
                        SPConfig.TO_LOGIN = -1;
                        ((LoginActivity)getActivity()).finishSelf();
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Sends the phone both in the URL path and as the "phone" parameter, using GetNetData rather
     * than the LoadNetData used for login.
     */
    private void excuteCode(String phone) {
        HttpUtils.Load().setUrl("nlg/sendSMS/login/" + phone)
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
                    @Override
                    public void success(String data) {
                        CDUtils.cancel();
                        mBtPhoneCode.setText("获取验证码");
                        mBtPhoneCode.setClickable(true);
                    }
                }).GetNetData(mContext);
    }
}
