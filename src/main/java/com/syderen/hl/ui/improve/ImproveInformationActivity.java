/*
 * Forwards to the company, personal or vet info screen according to SPConfig.USER_TYPE, passing on
 * the caller's string extra and its int extra as text, then closes itself.
 */
package com.syderen.hl.ui.improve;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;

/**
 * 完善信息入口：按用户类型打开企业（0）、个人（1）或畜牧师（2）的完善信息页，带上调用方给的参数
 * （"", "1" 为查看已有信息，锁定显示，点"编辑"再修改），自己随即关闭
 */
public class ImproveInformationActivity extends XActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_information;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        // The int extra becomes a string, such as 1 becoming "1", for the target screen.
        String type = "" + getExtraInt();
        // A user type other than 0, 1 or 2 opens nothing.
        switch (SPConfig.USER_TYPE) {
            case 0:
                goActivity(UserCompanyActivity.class, getExtraString(), type);
                break;
            case 1:
                goActivity(UserPersonActivity.class, getExtraString(), type);
                break;
            case 2:
                goActivity(UserMedicalActivity.class, getExtraString(), type);
                break;
        }
        // The screen closes in every case, so it never stays on the stack.
        finishSelf();
    }
}
