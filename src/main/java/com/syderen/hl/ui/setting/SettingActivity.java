/*
 * Settings screen that links a set of clickable rows to other screens, dialogs and network calls,
 * and also holds a language switch and a logout button. initViews binds the views, initListeners
 * attaches the handlers, and initDatas fills in the name, the language switch state, the update
 * tip and the account list used by the pay-code dialog. The isCheck and isFirst flags are shared
 * between initDatas and the switch listener. Network work goes through NetUtils or HttpUtils
 * builders, whose callbacks open further screens or start the update flow. Login and feature flags
 * are read from and written to static SPConfig fields.
 */
package com.syderen.hl.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.syderen.hl.base.PopTempletBean;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.SelectCallBack;
import com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect.WindowBottomSelectDlg;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CheckVersionBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.hl.ui.bs.BSWebActivity;
import com.syderen.hl.ui.bs.UpdatePhoneActivity;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.AgreementActivity;
import com.syderen.hl.ui.main.MainActivity;
import com.wang.update.util.UpdateAppUtils;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.AppManager;
import com.yang.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends XActivity implements View.OnClickListener {

    private RelativeLayout mRelativeRoot;
    private TextView mTvName;
    private RelativeLayout mRlPassword;
    private TextView mTvCard;
    private RelativeLayout mRlPhone;
    private TextView mTvPhone;
    private TextView mTv1;
    private RelativeLayout mRlPaycode;
    private TextView mTvPaycode;
    private TextView mTv2;
    private RelativeLayout mRlCash;
    private TextView mTvCache;
    private RelativeLayout mRlUpdate;
    private RelativeLayout mRlXieyi;
    private RelativeLayout mRlBankcard;
    private TextView mTvBankcard;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private RelativeLayout mRelativeCard;
    private RelativeLayout mRlQuestion;
    private RelativeLayout mRlAnswer;
    private Switch mSwitchLanguage;
    private Button mBtSubmit;
    private TextView mTvUpdateTip;
    private TextView mTvDividePassword;
    private TextView mTvUpdatePhone;
    private RelativeLayout mRlChange;

    /**
     * Set to true in initDatas only when the saved language is "mn". The switch listener uses it
     * to tell the code's own setChecked call apart from a user toggle.
     */
    private boolean isCheck;
    /**
     * Cleared by the first listener call made while isCheck is true, so the guard in the switch
     * listener fires at most once per activity instance.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initListeners() {
        mRlPassword.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlPaycode.setOnClickListener(this);
        mRlBankcard.setOnClickListener(this);
        mRlCash.setOnClickListener(this);
        mRlUpdate.setOnClickListener(this);
        mRlXieyi.setOnClickListener(this);
        mRelativeCard.setOnClickListener(this);
        mRlAnswer.setOnClickListener(this);
        mRlQuestion.setOnClickListener(this);
        mRlChange.setOnClickListener(this);

        mSwitchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When initDatas calls setChecked(true) for a saved "mn" and the listener is
                // already attached, that call lands here. Returning skips the save-and-restart, so
                // opening the screen does not relaunch the app. For "zh" or an empty value,
                // isCheck stays false and every toggle is handled.
                if (isCheck && isFirst) {
                    isFirst = false;
                    return;
                }
                // Each branch stores the chosen code under "language", starts MainActivity in a
                // cleared new task and finishes every activity tracked by AppManager. The whole UI
                // is then rebuilt from the stored value.
                if (b) {
                    SPUtils.put(mContext, "language", "mn");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    SPUtils.put(mContext, "language", "zh");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logout request is only sent off here. Its callback does nothing, and the
                // local session state below is reset without waiting for the reply.
                executeLogout();
                SPConfig.USER_TOKEN = -1;
                SPConfig.USER_NAME = "";
                SPConfig.IS_LOGIN = false;
                UserInfo.clean();
                SPUtils.clear(mContext);
                // Every tracked activity, this one included, is finished before MainActivity is
                // started, so the user lands on a fresh main screen with IS_LOGIN false and the
                // token set to -1.
                AppManager.getAppManager().finishAllActivity();
                goActivity(MainActivity.class);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Builds the two entries for the pay-code dialog. Each id is its array index plus one, so
        // the first name gets id 1 and the second id 2. That id is later sent to BSWebActivity as
        // "accountType".
        accountTypeList = new ArrayList<>();
        String [] names = {"余额账户","快贷账户"};
        for (int i = 0; i < names.length; i++) {
            PopTempletBean accountType = new PopTempletBean();
            accountType.setContent(names[i]);
            accountType.setId(i+1);
            accountTypeList.add(accountType);
        }
        mTvName.setText(SPConfig.USER_NAME);
        // The stored value defaults to an empty string. A value other than "zh" or "mn" matches no
        // case, so isCheck stays false and the switch keeps the state set by the layout.
        String language = (String) SPUtils.get(mContext, "language", "");
        switch (language) {
            case "zh":
                isCheck = false;
                mSwitchLanguage.setChecked(false);
                break;
            case "mn":
                isCheck = true;
                mSwitchLanguage.setChecked(true);
                break;
        }

        // The update tip follows the static SPConfig.isUpdate flag, which is read once here rather
        // than on each resume.
        if (SPConfig.isUpdate) {
            mTvUpdateTip.setVisibility(View.VISIBLE);
        }else{
            mTvUpdateTip.setVisibility(View.GONE);
        }

        if(SPConfig.IS_BS_OPEN){
            mRlPaycode.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.GONE);
            mRlChange.setVisibility(View.GONE);
        }else{
            mRlPaycode.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.GONE);
            mRlChange.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first creation.
        executeBSInfo();
    }

    /**
     * Created anew for each pay-code click and kept in a field so the select callback can dismiss
     * it.
     */
    private WindowBottomSelectDlg accountSelectDlg;
    private List<PopTempletBean> accountTypeList;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_password:
                goActivity(UpdateLoginPasswordActivity.class);
                break;
            case R.id.rl_phone:
                // A USER_TYPE of 0 gets a toast instead of the screen; any other value opens
                // UpdatePhoneActivity. The same check guards the pay-code and change rows.
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                }else{
                    goActivity(UpdatePhoneActivity.class);
                }
                break;
            case R.id.rl_paycode:
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                } else {
                    // With single selection, the callback list holds the picked entry at index 0.
                    // Picking the second entry sends type 2 and accountType 2 to BSWebActivity.
                    accountSelectDlg = new WindowBottomSelectDlg(this);
                    accountSelectDlg.setMultipleSelection(false);
                    accountSelectDlg.setCallBack(new SelectCallBack() {
                        @Override
                        public void select(List<PopTempletBean> list) {
                            accountSelectDlg.dismiss();
                            Intent intent = new Intent(mContext, BSWebActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("accountType",list.get(0).getId());
                            mContext.startActivity(intent);
                        }
                    });
                    accountSelectDlg.show();
                    // The entries are set after show(), so the dialog is filled from
                    // accountTypeList once it is already on screen.
                    accountSelectDlg.setDatas(accountTypeList);
                }
                break;
            case R.id.rl_bankcard:
                goActivity(AddressControlActivity.class);
                break;
            case R.id.rl_cash:
                ToastUtil("清除成功");
                break;
            case R.id.rl_update:
                excuteCheckUpdate();
                break;
            case R.id.rl_xieyi:
                goActivity(AgreementActivity.class, "", "5");
                break;
            case R.id.relative_card:
                goActivity(ImproveInformationActivity.class);
                break;
            case R.id.rl_question:
                goActivity(QuestionListActivity.class);
                break;
            case R.id.rl_answer:
                goActivity(AnswerCenterActivity.class);
                break;
            case R.id.rl_change:
                // When IS_BS_OPEN is set, this returns before the user-type check, so neither the
                // toast nor the request happens.
                if(SPConfig.IS_BS_OPEN) return;
                if (SPConfig.USER_TYPE == 0) {
                    ToastUtil("该功能手机端不支持，请在PC端操作");
                }else {
                    executeOpen();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts chanCode 16 to the add-pay-account endpoint. The server message is toasted for every
     * reply. Only a status code of 200 goes on to read "data.url" from the raw JSON and open
     * BSWebActivity with type 7 and that URL.
     */
    private void executeOpen() {
        NetUtils.Load().setUrl("cbCustomer/addPayAccount")
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            try {
                                JSONObject json = new JSONObject(response.getJson());
                                JSONObject data = json.getJSONObject("data");
                                String url = data.getString("url");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                intent.putExtra("type",7);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Sends the logout request with chanCode 16. The empty success callback means the result has
     * no effect on this screen.
     */
    private void executeLogout() {
        HttpUtils.Load().setUrl("cbCustomerLogin/logout")
                .setNetData("chanCode", 16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String data) {
                    }
                }).GetNetData(mContext);
    }

    @Override
    protected void initViews() {
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRlPassword = (RelativeLayout) findViewById(R.id.rl_password);
        mTvCard = (TextView) findViewById(R.id.tv_card);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mRlPaycode = (RelativeLayout) findViewById(R.id.rl_paycode);
        mTvPaycode = (TextView) findViewById(R.id.tv_paycode);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mRlCash = (RelativeLayout) findViewById(R.id.rl_cash);
        mTvCache = (TextView) findViewById(R.id.tv_cache);
        mRlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        mRlXieyi = (RelativeLayout) findViewById(R.id.rl_xieyi);
        mRlBankcard = (RelativeLayout) findViewById(R.id.rl_bankcard);
        mTvBankcard = (TextView) findViewById(R.id.tv_bankcard);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRelativeCard = (RelativeLayout) findViewById(R.id.relative_card);
        mRlQuestion = (RelativeLayout) findViewById(R.id.rl_question);
        mRlAnswer = (RelativeLayout) findViewById(R.id.rl_answer);
        mSwitchLanguage = (Switch) findViewById(R.id.switch_language);
        mTvUpdateTip = (TextView) findViewById(R.id.tv_update_tip);
        mTvDividePassword = (TextView) findViewById(R.id.tv_divide_password);
        mTvUpdatePhone = (TextView) findViewById(R.id.tv_update_phone);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mRlChange = (RelativeLayout) findViewById(R.id.rl_change);
        mTvTitle.setText("个人中心");
        // The back arrow finishes only this screen, unlike logout and the language switch, which
        // finish all tracked activities.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    /**
     * Asks for the latest app version with type2 "front", with both the loading indicator and the
     * error toast turned off, so a failed check shows nothing. On success, the version name,
     * change text and file path from CheckVersionBean are passed to UpdateAppUtils as a non-forced
     * update.
     */
    private void excuteCheckUpdate() {
        HttpUtils.Load().setUrl("cbBaseAppVersion/nlg/queryLastVersionApp")
                .isShow(false)
                .isShowToast(false)
                .setNetData("type2", "front")
                .setCallBack(new NetDataBack<CheckVersionBean>() {
                    @Override
                    public void success(CheckVersionBean data) {
                        UpdateAppUtils
                                .from((Activity) mContext)
                                .checkBy(1001) //更新检测方式
                                .serverVersionName(data.getAppVersion())//服务器版本
                                .updateInfo(data.getContent())  //更新内容
                                .apkPath(data.getFilePath())    //更新地址
                                .isForce(false)
                                .update();
                    }
                }).GetNetData(mContext);
    }

    private void executeBSInfo() {
    }
}
