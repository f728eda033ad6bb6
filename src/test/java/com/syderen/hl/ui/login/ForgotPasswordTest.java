/*
 * Robolectric test of the two-step password reset. The first submit checks the phone and the SMS
 * code, after which the password fields appear and the same button becomes the confirm step.
 * Submitting the new password finishes the screen, and a real login with it shows that the server
 * changed the password. The code is read from the fake server's SMS log.
 */
package com.syderen.hl.ui.login;

import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void resetsInTwoStepsThenLogsInWithTheNewPassword() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // INVISIBLE until the first step passes.
        CustomTextView password = view(activity, R.id.edit_password);
        assertEquals(View.INVISIBLE, password.getVisibility());
        Screens.fill(activity, R.id.edit_phone, "13800000002");
        click(activity, R.id.bt_phone_code);
        // The code comes from the fake SMS service, so the send request must have reached the
        // server.
        type(activity, R.id.edit_update_code, mApp.server().sms().lastCode("13800000002"));
        click(activity, R.id.bt_submit);

        assertEquals(View.VISIBLE, password.getVisibility());
        // Same button, now labelled for the second step.
        assertEquals("确认修改", text(activity, R.id.bt_submit));
        Screens.fill(activity, R.id.edit_password, "newpass88");
        Screens.fill(activity, R.id.edit_password_confirm, "newpass88");
        click(activity, R.id.bt_submit);
        assertTrue(activity.isFinishing());

        Screens.login("13800000002", "newpass88");                // fails unless the new password logs in
    }
}
