/*
 * Tests vet 3's two-step password change: the old password is checked first, which shows the
 * new-password fields and relabels the button, and a second submit saves the new one. @Before logs
 * in and builds the screen, and password() reads cbCustomer 3's password straight from the store
 * so tests check what the server saved.
 */
package com.syderen.hl.ui.setting;

import android.view.View;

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
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPasswordTest {

    @Rule
    public AppRule mApp = new AppRule();

    private UpdateLoginPasswordActivity mScreen;

    @Before
    public void open() {
        Screens.login("13800000003", "wy123456");
        mScreen = Robolectric.buildActivity(UpdateLoginPasswordActivity.class).setup().get();
    }

    private String password() {
        return mApp.server().store().byId("cbCustomer", 3).get("password").getAsString();
    }

    @Test
    public void changesThePasswordInTwoStepsThenLogsInWithIt() {
        fill(mScreen, R.id.text_1, "wy123456");
        click(mScreen, R.id.bt_submit);
        // A correct old password shows the second field and changes the button to 确认修改.
        assertEquals(View.VISIBLE, view(mScreen, R.id.text_2).getVisibility());
        assertEquals("确认修改", text(mScreen, R.id.bt_submit));
        fill(mScreen, R.id.text_2, "wang2024ok");
        fill(mScreen, R.id.text_3, "wang2024ok");
        click(mScreen, R.id.bt_submit);
        assertTrue(mScreen.isFinishing());
        // The store now holds the new password.
        assertEquals("wang2024ok", password());

        // Clears the shared request headers left by the first login before logging in again with
        // the new password.
        RetrofitUtils.HEADERS.clear();
        Screens.login("13800000003", "wang2024ok");
        // The new password is accepted, and the user name is filled for vet 3.
        assertEquals("王医生", SPConfig.USER_NAME);
    }

    @Test
    public void refusesAWrongOldPasswordAndBadNewOnes() {
        fill(mScreen, R.id.text_1, "wrong-old");
        click(mScreen, R.id.bt_submit);
        assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());
        // After a wrong old password the screen stays on step one: text_2 hidden and the button
        // still 下一步.
        assertEquals(View.INVISIBLE, view(mScreen, R.id.text_2).getVisibility());
        assertEquals("下一步", text(mScreen, R.id.bt_submit));

        fill(mScreen, R.id.text_1, "wy123456");
        click(mScreen, R.id.bt_submit);
        fill(mScreen, R.id.text_2, "short");
        fill(mScreen, R.id.text_3, "short");
        click(mScreen, R.id.bt_submit);
        // "short" has five characters, below the 8 to 16 range.
        assertEquals("请输入8-16的密码", ShadowToast.getTextOfLatestToast());
        fill(mScreen, R.id.text_2, "wang2024ok");
        fill(mScreen, R.id.text_3, "wang2024no");
        click(mScreen, R.id.bt_submit);
        // With a valid length, two different entries are refused next.
        assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(mScreen.isFinishing());
        // None of the refused attempts changed the stored password.
        assertEquals("wy123456", password());
    }
}
