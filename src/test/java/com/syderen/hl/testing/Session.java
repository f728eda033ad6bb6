package com.syderen.hl.testing;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/**
 * Logs in as a user does: phone and password on the login screen (seed users 2, 3, 4 and 5; user 1 is asked for an SMS check).
 */
public class Session {

    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.edit_login_name, phone);
        Ui.type(login, R.id.edit_login_password, password);
        Ui.click(login, R.id.bt_login_submit);
        assertTrue(SPConfig.IS_LOGIN);
    }
}
