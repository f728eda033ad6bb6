/*
 * Changes the login phone number. The user types the new number, and "get code" asks the server to
 * text a code to it while a countdown starts on the button. Submit sends the number and the code
 * together. Both buttons check the number through getPhone first and stop when it returns null. On
 * success the new number replaces both the in-memory SPConfig.USER_PHONE and the stored "phone"
 * preference, and the screen closes.
 */
package com.syderen.hl.ui.bs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.utils.CDUtils;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.netutils.third.NetCallBack;
import com.yang.library.utils.SPUtils;
import com.yang.library.utils.StringUtils;

/**
 * 修改手机号：新手机号收短信验证码，验证通过后账号改用新手机号登录
 */
public class UpdatePhoneActivity extends XActivity {
    private ImageView mImageBack;
    private TextView mTvTitle;
    private CustomTextView mEditPhone;
    private EditText mEditUpdateCode;
    private Button mBtPhoneCode;
    private Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mEditPhone = (CustomTextView) findViewById(R.id.edit_phone);
        mEditUpdateCode = (EditText) findViewById(R.id.edit_update_code);
        mBtPhoneCode = (Button) findViewById(R.id.bt_phone_code);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mTvTitle.setText("修改手机号");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        mBtPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null number means the field was empty or getPhone has already shown the format
                // toast.
                String phone = getPhone();
                if (phone == null) {
                    return;
                }
                excuteCode(phone);
                // The countdown starts as soon as the request is sent, not when the server
                // answers.
                CDUtils.start(mBtPhoneCode);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = getPhone();
                if (phone == null) {
                    return;
                }
                // Trimmed, so a code made only of spaces counts as empty.
                String code = mEditUpdateCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil("请输入验证码");
                    return;
                }
                excuteNet(phone, code);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The number field takes at most 11 characters, digits only.
        mEditPhone.setRightMaxLength(11);
        mEditPhone.setOnlyNumber();
    }

    /**
     * 新手机号；为空或格式不对时提示并返回 null
     */
    private String getPhone() {
        // An empty field returns null with no toast. Only a non-empty number that fails the format
        // check gets a prompt.
        if ("".equals(mEditPhone.getRightText())) {
            return null;
        }
        String phone = mEditPhone.getRightText(false);
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtil("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    // 新手机号还没有注册，验证码走注册验证码接口
    private void excuteCode(String phone) {
        // The number goes both in the URL path and as the "phone" parameter.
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
                    @Override
                    public void success(String data) {
                    }
                }).GetNetData(mContext);
    }

    private void excuteNet(final String phone, String code) {
        HttpUtils.Load().setUrl("cbCustomer/updateTelephone")
                .setNetData("telephone", phone)
                .setNetData("checkcode", code)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                        // Both the in-process value and the saved preference change, so current
                        // screens and later launches both see the new number.
                        SPConfig.USER_PHONE = phone;
                        SPUtils.put(mContext, "phone", phone);
                        ToastUtil("修改成功");
                        finishSelf();
                    }
                }).LoadNetData(mContext);
    }
}
