/*
 * Robolectric tests of password login through LoginActivity, with Screens.login typing and
 * submitting the form. A successful login fills the SPConfig session fields and puts the token in
 * RetrofitUtils.HEADERS, and the fake server maps that token to the user. A wrong password shows
 * the server's message, and empty fields are stopped by local toasts. User 1 must also confirm by
 * SMS before the session is set, after which the server records the device.
 */
package com.syderen.hl.ui.login;

import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomTextView;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Builds a fresh LoginActivity on every call, so one test can log in more than once.
     */
    private LoginActivity login(String phone, String password) {
        return Screens.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
    }

    @Test
    public void passwordLoginSetsTheSession() {
        LoginActivity activity = login("13800000002", "cy123456");

        assertTrue(activity.isFinishing());
        assertEquals(118, shadowOf(activity).getResultCode());
        assertTrue(SPConfig.IS_LOGIN);
        assertEquals("草原牧业有限公司", SPConfig.USER_NAME);
        // USER_TOKEN holds the user's id, 2, the same id the server's session lookup returns
        // below.
        assertEquals(2, SPConfig.USER_TOKEN);
        assertEquals(0, SPConfig.USER_TYPE);
        assertEquals("李四", SPConfig.CREAT_NAME);
        assertTrue(SPConfig.IS_BS_OPEN);
        // Requests carry the session token in this header; it equals the saved one, and the server
        // resolves it to user 2.
        String token = RetrofitUtils.HEADERS.get("token");
        assertEquals(SPConfig.USER_HEAD_TOKEN, token);
        assertEquals(2, mApp.server().sessionUser(token).get("id").getAsInt());
        // After login no password is kept in preferences.
        assertEquals("", SPUtils.get(activity, "password", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = login("13800000002", "wrong-pass");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The screen stays open and no session is set.
        assertFalse(activity.isFinishing());
        assertFalse(SPConfig.IS_LOGIN);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // The fields are checked in order, name first, so each empty one gets its own toast.
        login("", "x");
        assertEquals("请输入用户名/手机号码", ShadowToast.getTextOfLatestToast());
        login("13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newDeviceIsCheckedBySms() {
        // For user 1 the password alone is not enough: the SMS frame appears with the phone filled
        // in, and no session is set yet.
        LoginActivity activity = login("13800000001", "zs123456");
        View frame = view(activity, R.id.frame_phone_code);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertFalse(SPConfig.IS_LOGIN);
        CustomTextView phone = view(activity, R.id.edit_phone);
        assertEquals("13800000001", phone.getRightText(false));

        click(activity, R.id.bt_phone_code);
        type(activity, R.id.edit_phone_code, mApp.server().sms().lastCode("13800000001"));
        click(activity, R.id.bt_submit);

        assertTrue(SPConfig.IS_LOGIN);
        assertEquals("张三", SPConfig.USER_NAME);
        assertEquals(118, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        JsonObject user = mApp.server().store().byId("cbCustomer", 1);
        // After the SMS check the device is added to deviceNo, which then holds more than one
        // comma-separated entry.
        assertTrue(user.get("deviceNo").getAsString().contains(","));
        assertEquals("", SPUtils.get(activity, "password", ""));
    }
}
