/*
 * Robolectric test of SMS login. It checks that both fields start empty, requests a code and types
 * the one the fake server sent. It then expects the screen to finish with result code 118.
 */
package com.syderen.hl.ui.login;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void logsInWithPhoneAndSmsCode() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Both fields start empty, so nothing from an earlier login is filled in.
        assertEquals("", text(activity, R.id.edit_login_name));
        assertEquals("", text(activity, R.id.edit_login_password));
        type(activity, R.id.edit_login_name, "13800000003");
        click(activity, R.id.bt_phone_code);
        // The toast confirms that the code request succeeded before the code is read.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_login_password, mApp.server().sms().lastCode("13800000003"));
        click(activity, R.id.bt_login_submit);

        assertTrue(activity.isFinishing());
        // The same result code that the password login tests expect.
        assertEquals(118, shadowOf(activity).getResultCode());
    }
}
