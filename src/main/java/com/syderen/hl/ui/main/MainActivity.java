/*
 * Hosts the app's five-tab shell, where a RadioGroup picks which of five reused fragments is
 * visible in one frame, and the cart and mine tabs are gated on session state held in static
 * SPConfig fields. On start it restores a saved token as a request header, checks the server for a
 * newer app version and shows the policy dialog until it is accepted. On every resume it refetches
 * the user profile and copies it into SPConfig and UserInfo, which the tab checks then read.
 * onActivityResult handles returns from the login screen by reopening the tab recorded in
 * SPConfig.FRAGMENT_POS_MAIN, and returns from the barcode scanner by routing the scanned text to
 * a payment screen.
 */
package com.syderen.hl.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.syderen.hl.R;
import com.syderen.hl.base.PopTempletBean;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.AreaProvinceBean;
import com.syderen.hl.bean.CheckVersionBean;
import com.syderen.hl.bean.LoginBean;
import com.syderen.hl.net.NetUtils;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.hl.ui.hybrid.hx_zhifu.HuoXuShiChangZhiFuActivity;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.cart.CartPageFragment;
import com.syderen.hl.ui.main.hall.HallPageFragment;
import com.syderen.hl.ui.main.home.HomePageFragment;
import com.syderen.hl.ui.main.mine.MinePageFragment;
import com.syderen.hl.ui.main.shop.ShopPageFragment;
import com.syderen.hl.ui.order.PayScanActivity;
import com.syderen.hl.utils.DialogUtils;
import com.syderen.hl.utils.EncryptUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.wang.update.util.UpdateAppUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;
import com.yang.library.utils.AppManager;
import com.yang.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends XActivity {
    /**
     * Request code for launching LoginActivity; onActivityResult compares against it to tell login
     * returns apart from scanner returns.
     */
    private final int ACTION_LOGIN_TAG = 1000;
    private FrameLayout mFragmentFrame;
    private RadioGroup mFragmentRg;
    private RadioButton mRbMain;
    private RadioButton mRbHall;
    private RadioButton mRbShop;
    private RadioButton mRbCart;
    private RadioButton mRbMine;
    /**
     * All five fragments are built with the activity and kept for its lifetime; frameFragment adds
     * each to the frame at most once and afterwards only hides or shows it.
     */
    private ShopPageFragment mShopPageFragment = new ShopPageFragment();
    private HallPageFragment mHallPageFragment = new HallPageFragment();
    private CartPageFragment mCartPageFragment = new CartPageFragment();
    private MinePageFragment mMinePageFragment = new MinePageFragment();
    private HomePageFragment mHomePageFragment = new HomePageFragment();
    /**
     * List index is the tab position used everywhere: 0 home, 1 hall, 2 shop, 3 cart, 4 mine, as
     * filled in initDatas.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        mFragmentFrame = (FrameLayout) findViewById(R.id.fragment_frame);
        mFragmentRg = (RadioGroup) findViewById(R.id.fragment_rg);
        mRbMain = (RadioButton) findViewById(R.id.rb_main);
        mRbHall = (RadioButton) findViewById(R.id.rb_hall);
        mRbShop = (RadioButton) findViewById(R.id.rb_shop);
        mRbCart = (RadioButton) findViewById(R.id.rb_cart);
        mRbMine = (RadioButton) findViewById(R.id.rb_mine);
    }

    @Override
    protected void initListeners() {
        mFragmentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main:
                        frameFragment(0);
                        break;
                    case R.id.rb_hall:
                        frameFragment(1);
                        break;
                    case R.id.rb_shop:
                        frameFragment(2);
                        break;
                    case R.id.rb_cart:
                        // The target tab is recorded before the login check so that
                        // onActivityResult can open it once LoginActivity returns; only the cart
                        // and mine tabs record it.
                        SPConfig.FRAGMENT_POS_MAIN=3;
                        if (SPConfig.IS_LOGIN){
                            frameFragment(3);
                        }else {
                            // While the login screen is open the cart button stays checked but the
                            // previously shown fragment stays visible; onActivityResult then
                            // either shows the tab or moves the check back to home.
                            startActivityForResult(new Intent(mContext, LoginActivity.class),ACTION_LOGIN_TAG);
                        }
                        break;
                    case R.id.rb_mine:
                        SPConfig.FRAGMENT_POS_MAIN=4;
                        if (SPConfig.IS_LOGIN){
                            // USER_IS_AUTH is the profile status copied in excuteSafe; only the
                            // values 1 and 4 open the mine tab.
                            if (SPConfig.USER_IS_AUTH==1||SPConfig.USER_IS_AUTH==4) {
                                frameFragment(4);
                            }else {
                                // Any other status keeps the mine button checked over the old
                                // fragment and asks the user either to complete their information
                                // or to log out.
                                DialogUtils.load(mContext)
                                        .setType(1)
                                        .setLeftString("退出登录")
                                        .setRightString("马上完善")
                                        .setTitleString("提示")
                                        .isShowClose(true)
                                        .setContentString("只有完善信息后才能进入个人中心")
                                        .setCallBack(new DialogUtils.Sure() {
                                            @Override
                                            public void sure() {
                                                goActivity(ImproveInformationActivity.class);
                                            }
                                        })
                                        .setCallBack(new DialogUtils.Cancel() {
                                            @Override
                                            public void cancel() {
                                                // Logging out resets the static session fields, the
                                                // UserInfo singleton and stored preferences before
                                                // telling the server and opening the login screen.
                                                SPConfig.USER_TOKEN = -1;
                                                SPConfig.USER_NAME = "";
                                                SPConfig.IS_LOGIN = false;
                                                UserInfo.clean();
                                                SPUtils.clear(mContext);
                                                executeLogout();
                                                goActivity(LoginActivity.class);
                                            }
                                        })
                                        .show();
                            }
                        }else {
                            startActivityForResult(new Intent(mContext, LoginActivity.class),ACTION_LOGIN_TAG);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 回到首页
     */
    public void goMainPage() {
        // Showing the fragment directly and then checking the button means the home page appears
        // even when the button was already checked and the listener does not fire.
        frameFragment(0);
        mRbMain.setChecked(true);
    }

    @Override
    protected void initDatas() {
        // Insertion order fixes the positions that the listener and FRAGMENT_POS_MAIN use, so it
        // must match the switch in initListeners.
        mFragmentList.add(mHomePageFragment);
        mFragmentList.add(mHallPageFragment);
        mFragmentList.add(mShopPageFragment);
        mFragmentList.add(mCartPageFragment);
        mFragmentList.add(mMinePageFragment);
        // Checking the home button fires the change listener, which adds and shows the home
        // fragment; the list must be filled before this line.
        mRbMain.setChecked(true);

        // The token saved in preferences defaults to an empty string; only a non-empty one is
        // passed to HttpUtils.addHeaders under the key "token", and this runs before excute issues
        // the version check.
        SPConfig.USER_HEAD_TOKEN = (String) SPUtils.get(mContext,"token","");
        if (!TextUtils.isEmpty(SPConfig.USER_HEAD_TOKEN)){
            HashMap<String,String> map = new HashMap<>();
            map.put("token",  SPConfig.USER_HEAD_TOKEN);
            HttpUtils.addHeaders(map);
        }
        excute();
        // 提示用户协议
        if (!"1".equals((String)SPUtils.get(mContext, "policy", "0"))) {
            // The flag reads "0" until the user agrees, so the dialog appears on each launch until
            // then; declining finishes the activity without writing the flag.
            DialogUtils.load(mContext)
                    .setType(2)
                    .setLeftString("不同意")
                    .setRightString("同意")
                    .setTitleString("温馨提示")
                    .setCallBack(new DialogUtils.Sure() {
                        @Override
                        public void sure() {
                            SPUtils.put(mContext, "policy", "1");
                        }
                    })
                    .setCallBack(new DialogUtils.Cancel() {
                        @Override
                        public void cancel() {
                            finishSelf();
                        }
                    })
                    .show();
        }
    }

    /**
     * Queries the latest app version without a loading view or toast and hands its version name,
     * notes and file path to UpdateAppUtils as a non-forced update.
     */
    private void excute() {
        HttpUtils.Load()
                .setUrl("cbBaseAppVersion/nlg/queryLastVersionApp")
                .isShow(false)
                .isShowToast(false)
                .setNetData("type2", "front")
                .setCallBack(new NetDataBack<CheckVersionBean>() {
                    @Override
                    public void success(CheckVersionBean bean) {
                        UpdateAppUtils
                                .from(((Activity) mContext))
                                .checkBy(1001)
                                .serverVersionName(bean.getAppVersion()).updateInfo(bean.getContent())
                                .apkPath(bean.getFilePath())   //app文件地址
                                .isForce(false)  //是否强制更新
                                .downloadBy(1003)
                                .showDownLoadProcess(MainActivity.this.mContext, R.drawable.app_icon)
                                .update();
                    }
                }).GetNetData(mContext);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long firstTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits: a press at 10000 stores 10000, and a press at 11500
        // (gap 1500) exits, while a press at 12500 (gap 2500) shows the hint again and restarts
        // the window.
        if (System.currentTimeMillis() - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        } else {
            // Every activity tracked by AppManager is finished, then this one.
            AppManager.getAppManager().finishAllActivity();
            finish();
        }
    }

    /**
     * Hides all five fragments, adds the target to the frame only if it has not been added yet,
     * then shows it; pos must be 0 to 4 because the list holds exactly five entries.
     */
    private void frameFragment(int pos) {
        if (mFragmentList.get(pos).isAdded()) {
            for (int index = 0; index < 5; index++) {
                hideFragment(mFragmentList.get(index));
            }
            showFragment(mFragmentList.get(pos));
        } else {
            for (int index = 0; index < 5; index++) {
                hideFragment(mFragmentList.get(index));
            }
            addFragment(R.id.fragment_frame, mFragmentList.get(pos));
            showFragment(mFragmentList.get(pos));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ACTION_LOGIN_TAG) {
            // Result code 118 is what this screen treats as a completed login; any other code,
            // such as the user backing out, takes the else branch.
            if (resultCode==118){
                if (SPConfig.FRAGMENT_POS_MAIN==4&&SPConfig.USER_IS_AUTH!=1&&SPConfig.USER_IS_AUTH!=4){
                    // 个人中心要先完善信息：回首页再走一遍页签的检查
                    mRbMain.setChecked(true);
                    // Moving the check to home and then back to mine makes the checked id really
                    // change, so the listener runs the status check again and shows the dialog;
                    // checking mine while it is still checked would not fire the listener.
                    mRbMine.setChecked(true);
                    return;
                }
                // For positions 3 or 4 the matching button is still checked from the tap that
                // opened the login screen, so the radio button is synced only when the recorded
                // position is 0.
                frameFragment(SPConfig.FRAGMENT_POS_MAIN);
                if (SPConfig.FRAGMENT_POS_MAIN==0){
                    mRbMain.setChecked(true);
                }
            }else {
                // RadioButton.toggle only checks a button that is unchecked, so this moves the
                // check back to home and the listener shows the home fragment instead of the gated
                // tab.
                mRbMain.toggle();
            }
        }else  if (requestCode== IntentIntegrator.REQUEST_CODE){
            // parseActivityResult returns null when the request code is not the scanner's; the
            // emptiness check below also covers a cancelled scan, whose contents are null.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if(result != null) {
                String contents = result.getContents();
                if(!TextUtils.isEmpty(contents)) {
                    // For a scan such as "HXDD,abc" the five-character prefix is dropped and "abc"
                    // is passed as the "HXDD" extra; without a login the login screen opens
                    // instead, not for a result, so no tab is restored afterwards.
                    if (contents.startsWith("HXDD,")) {
                        if (!SPConfig.IS_LOGIN) {
                            goActivity(LoginActivity.class);
                        }else {
                            Intent payIntent = new Intent(getBaseContext(),HuoXuShiChangZhiFuActivity.class);
                            payIntent.putExtra("HXDD",contents.substring(5));
                            startActivity(payIntent);
                        }
                        return;
                    }
                    try {
                        // Other scans must decrypt through EncryptUtils to text with at least
                        // three comma-separated fields; the original encrypted contents, not the
                        // decrypted text, are what PayScanActivity receives.
                        String code = EncryptUtils.decrypt(contents,"QR_DECRYPT_KEY_PLACEHOLDER");
                        String[] split = code.split(",");
                        if (split.length>=3){
                            goActivity(PayScanActivity.class,contents);
                        }else {
                            ToastUtil("扫描的二维码不正确");
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // A decrypt failure gets the same message as a result with too few fields.
                        ToastUtil("扫描的二维码不正确");
                    }
                }
            }
        }
        // The early returns above (the re-check branch, the "HXDD," branch and the too-few-fields
        // case) skip this super call.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, including returns from login or from the information screen,
        // updates IS_LOGIN and USER_IS_AUTH before the next tab tap reads them.
        excuteSafe();
    }

    /**
     * Tells the server the session ended, passing the channel code 16 unchanged; the response is
     * not used.
     */
    private void executeLogout(){
        HttpUtils.Load()
                .setUrl("cbCustomerLogin/logout")
                .setNetData("chanCode",16)
                .setCallBack(new NetDataBack<String>() {
                    @Override
                    public void success(String response) {

                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Loads the first-level area list and appends each entry to SPConfig.sSortProvinces as an
     * unselected PopTempletBean of id and name; the shared list is not cleared first, so existing
     * entries stay.
     */
    private void excuteP(){
        NetUtils.Load()
                .setUrl("cbBaseGrade1/nlg/queryAllGrade1")
                .isShow(false)
                .setCallBack(new NetDataBack<AreaProvinceBean>() {
                    @Override
                    public void success(AreaProvinceBean bean) {
                        for (int index = 0; index < bean.getCbBaseGrade1List().size(); index++) {
                            PopTempletBean province = new PopTempletBean(bean.getCbBaseGrade1List().get(index).getId(), bean.getCbBaseGrade1List().get(index).getName(), false);
                            SPConfig.sSortProvinces.add(province);
                        }
                    }
                })
                .GetNetData(mContext);
    }

    /**
     * Returns at once on an empty phone; after a successful password login it stores the phone,
     * password and current SPConfig.LOGIN_TYPE in preferences.
     */
    private void excuteLogin(final String phone, final String psw) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        NetUtils.Load()
                .setUrl("cbCustomerLogin/nlg/loginForAppPassword")
                .setNetData("telephone", phone)
                .setNetData("password", psw)
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
                        SPUtils.put(mContext, "phone", phone);
                        SPUtils.put(mContext, "password", psw);
                        SPUtils.put(mContext, "login_type", SPConfig.LOGIN_TYPE);
                    }
                })
                .LoadNetData(this);
    }

    /**
     * Copies the profile into both the static SPConfig fields and the UserInfo singleton; all of
     * these change only in the success callback, where IS_LOGIN is set to true.
     */
    private void excuteSafe() {
        HttpUtils.Load()
                .setUrl("cbCustomerLogin/queryUserInfo")
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<LoginBean>() {
                    @Override
                    public void success(LoginBean bean) {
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

                        // Customer type 0 takes the contact person and company phone as the CREAT
                        // values, other types their own name and phone; the "" + concatenation
                        // turns a null field into the text "null".
                        if (SPConfig.USER_TYPE == 0) {
                            SPConfig.CREAT_NAME = "" + bean.getCbCustomer().getContactPerson();
                            SPConfig.CREAT_PHONE = "" + bean.getCbCustomer().getCompanyContactTelephone();
                        } else {
                            SPConfig.CREAT_NAME = "" + bean.getCbCustomer().getName();
                            SPConfig.CREAT_PHONE = "" + bean.getCbCustomer().getTelephone();
                        }
                        // Only an open account of 1 sets IS_BS_OPEN and copies the pay account;
                        // otherwise the flag is cleared but PAY_ACCOUNT keeps its previous value.
                        if (bean.getCbCustomer().getOpenAccount() == 1) {
                            SPConfig.IS_BS_OPEN = true;
                            SPConfig.PAY_ACCOUNT = bean.getCbCustomer().getPayAccount();
                        } else {
                            SPConfig.IS_BS_OPEN = false;
                        }

                        // This status is what the mine tab and onActivityResult compare against 1
                        // and 4.
                        SPConfig.USER_IS_AUTH = bean.getCbCustomer().getStatus();
                        SPConfig.USER_SAFE_NAME = bean.getCbCustomer().getName();
                        SPConfig.USER_SAFE_CARD = bean.getCbCustomer().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_CARD2 = bean.getCbCustomer().getLegalPersonIdcard();
                        SPConfig.USER_SAFE_PHONE = bean.getCbCustomer().getTelephone();
                        SPConfig.USER_GRADE1_ID = bean.getCbCustomer().getGrade1();
                        SPConfig.USER_GRADE2_ID = bean.getCbCustomer().getGrade2();
                        SPConfig.USER_GRADE3_ID = bean.getCbCustomer().getGrade3();
                        SPConfig.USER_GRADE1_NAME = bean.getCbCustomer().getGrade1Name();
                        SPConfig.USER_GRADE2_NAME = bean.getCbCustomer().getGrade2Name();
                        SPConfig.USER_GRADE3_NAME = bean.getCbCustomer().getGrade3Name();

                        // Type 0 customers use the logo image as their head image, all others the
                        // head image field.
                        if (bean.getCbCustomer().getCustomerType() == 0) {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getCbCustomer().getLogoImage();
                        } else {
                            SPConfig.USER_HEAD_IMAGE = "" + bean.getCbCustomer().getHeadImage();
                        }
                    }
                })
                .GetNetData(mContext);
    }
}
