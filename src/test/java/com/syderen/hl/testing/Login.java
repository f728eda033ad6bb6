package com.syderen.hl.testing;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.login.LoginActivity;

import org.robolectric.Robolectric;

/**
 * Logs in the way a user does: the password login screen (seed users 2, 3 and 4; user 1 gets the SMS check).
 */
public class Login {

    public static void as(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(activity, R.id.edit_login_name, phone);
        Ui.type(activity, R.id.edit_login_password, password);
        Ui.click(activity, R.id.bt_login_submit);
        if (!SPConfig.IS_LOGIN) {
            throw new AssertionError("login as " + phone + " failed");
        }
    }
}
