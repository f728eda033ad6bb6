/*
 * Checks UpdatePhoneActivity against the StubServer. Logged in as user 2, the test asks for an SMS
 * code for a new phone and submits it; the server record, SPConfig and a later login all follow
 * the new number. Refusals leave the record unchanged. The login sits in @Before because AppRule,
 * which runs first, resets the app to logged out.
 */
package com.syderen.hl.ui.bs;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.yang.library.netutils.RetrofitUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneTest {

    @Rule
    public AppRule mApp = new AppRule();

    private UpdatePhoneActivity mScreen;

    @Before
    public void open() {
        Screens.login("13800000002", "cy123456");
        // SettingActivity starts it with no extras
        mScreen = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
    }

    private String phoneOfUser2() {
        // Reads the phone straight from the server's stored cbCustomer row with id 2, so the check
        // does not depend on what the app shows.
        return mApp.server().store().byId("cbCustomer", 2).get("telephone").getAsString();
    }

    @Test
    public void changesThePhoneByAnSmsCodeThenLogsInWithIt() {
        fill(mScreen, R.id.edit_phone, "13900000002");
        click(mScreen, R.id.bt_phone_code);
        // The code typed is the one the server recorded as sent to the new number.
        type(mScreen, R.id.edit_update_code, mApp.server().sms().lastCode("13900000002"));
        click(mScreen, R.id.bt_submit);

        assertTrue(mScreen.isFinishing());
        assertEquals("13900000002", phoneOfUser2());
        assertEquals("13900000002", SPConfig.USER_PHONE);

        // Dropping the headers removes the old token, so the second login starts without a
        // session.
        RetrofitUtils.HEADERS.clear();
        Screens.login("13900000002", "cy123456");
        // Logging in with the new phone and the old password reaches the same account, shown by
        // the company name.
        assertEquals("草原牧业有限公司", SPConfig.USER_NAME);
    }

    @Test
    public void refusesATakenPhoneABadNumberAndAWrongCode() {
        fill(mScreen, R.id.edit_phone, "13800000003");
        click(mScreen, R.id.bt_phone_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // No code is recorded for a taken number, so the server refused before sending anything.
        assertNull(mApp.server().sms().lastCode("13800000003"));

        // A seven-digit number is refused on submit, before any request.
        fill(mScreen, R.id.edit_phone, "1390000");
        click(mScreen, R.id.bt_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        fill(mScreen, R.id.edit_phone, "13900000002");
        click(mScreen, R.id.bt_phone_code);
        click(mScreen, R.id.bt_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String sent = mApp.server().sms().lastCode("13900000002");
        // Types a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(mScreen, R.id.edit_update_code, "000000".equals(sent) ? "111111" : "000000");
        click(mScreen, R.id.bt_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After all three refusals, the screen stays open and user 2 still has the old phone.
        assertFalse(mScreen.isFinishing());
        assertEquals("13800000002", phoneOfUser2());
    }
}
