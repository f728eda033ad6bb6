/*
 * Tests the settings hub: where each row leads, the update check, the language switch that
 * restarts the main screen, logout, and the pay rows that stay hidden. open() logs a user in, then
 * builds and settles SettingActivity. next() takes the next started intent from the shadow, and
 * each call uses one up, so a test reads it once per click. restarted() builds MainActivity from a
 * restart intent and reads its locale to confirm the language was applied.
 */
package com.syderen.hl.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.AgreementActivity;
import com.syderen.hl.ui.main.MainActivity;
import com.yang.library.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub (个人中心) as the mine tab's 设置 entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public AppRule mApp = new AppRule();

    private SettingActivity open(String phone, String password) {
        Screens.login(phone, password);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppRule.settle();
        return setting;
    }

    private static Intent next(SettingActivity setting) {
        // Returns null when nothing new was started, as the language test checks.
        return shadowOf(setting).getNextStartedActivity();
    }

    /** The language of the main screen the restart opens. */
    private static String restarted(Intent restart) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Reads the first locale of the new main screen's configuration.
        return main.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void theRowsOpenTheAccountScreens() {
        SettingActivity setting = open("13800000003", "wy123456");
        assertEquals("个人中心", Ui.text(setting, R.id.tv_title));
        assertEquals("王医生", Ui.text(setting, R.id.tv_name));
        // rows and screens are parallel arrays; rows[i] must start screens[i], so rl_bankcard
        // leads to the address list.
        int[] rows = {R.id.rl_password, R.id.rl_bankcard, R.id.relative_card, R.id.rl_question, R.id.rl_answer};
        Class<?>[] screens = {UpdateLoginPasswordActivity.class, AddressControlActivity.class,
                ImproveInformationActivity.class, QuestionListActivity.class, AnswerCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // Each click starts one intent, and next() uses it up, so every loop pass checks only
            // its own row.
            assertEquals(screens[i].getName(), next(setting).getComponent().getClassName());
        }
        click(setting, R.id.rl_xieyi);
        Intent agreement = next(setting);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen gets the string "5" in EXTRA_INT.
        assertEquals("5", agreement.getStringExtra(XActivity.EXTRA_INT));
        click(setting, R.id.rl_cash);
        // The clear-cache row only shows a toast and starts nothing.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingForAnUpdateOffersOnlyANewerVersion() {
        SettingActivity setting = open("13800000003", "wy123456");
        // Keeping the latest dialog from before the click lets assertSame prove that no new dialog
        // appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(setting, R.id.rl_update);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());           // the installed 1.0.0 is the latest

        JsonObject version = new JsonObject();
        version.addProperty("appVersion", "1.0.1");
        version.addProperty("type2", "front");
        version.addProperty("content", "修复已知问题");
        // Storing a 1.0.1 record with type2 front makes a newer version available.
        mApp.server().store().add("cbBaseAppVersion", version);
        click(setting, R.id.rl_update);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer's title names the version, and its message is the record's content.
        assertEquals("发现新版本 1.0.1", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
    }

    @Test
    public void switchingTheLanguageRestartsTheMainScreenInThatLanguage() {
        SettingActivity setting = open("13800000003", "wy123456");
        Switch language = Ui.view(setting, R.id.switch_language);
        language.performClick();
        // The choice is saved under "language" before the restart.
        assertEquals("mn", SPUtils.get(setting, "language", ""));
        Intent restart = next(setting);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // These flags clear the task, so the restarted main screen is the only one left.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(setting.isFinishing());
        // The new main screen really runs in mn, not just saves the setting.
        assertEquals("mn", restarted(restart));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch shown = Ui.view(again, R.id.switch_language);
        // A new hub shows the saved choice as checked.
        assertTrue(shown.isChecked());
        assertNull(next(again));                                                  // showing the choice restarts nothing
        shown.performClick();
        // Switching off saves zh and restarts the main screen again.
        assertEquals("zh", SPUtils.get(again, "language", ""));
        Intent back = next(again);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("zh", restarted(back));
    }

    @Test
    public void loggingOutEndsTheSessionAndGoesBackToTheMainScreen() {
        SettingActivity setting = open("13800000003", "wy123456");
        // Kept before logout because the logout clears the app's copy.
        String token = SPConfig.USER_HEAD_TOKEN;
        click(setting, R.id.bt_submit);
        // The server has ended the session for that token, not just forgotten it locally.
        assertNull(mApp.server().sessionUser(token));
        assertFalse(SPConfig.IS_LOGIN);
        // The saved token is emptied, so a restart finds no session.
        assertEquals("", SPUtils.get(setting, "token", ""));
        Intent main = next(setting);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, main).setup();             // resuming asks the server again
        AppRule.settle();
        assertFalse(SPConfig.IS_LOGIN);
        // Neither the login flag nor the user name come back after the main screen's check.
        assertEquals("", SPConfig.USER_NAME);
    }

    @Test
    public void thePayRowsStayHiddenWithOrWithoutAnOpenAccount() {
        int[] payRows = {R.id.rl_phone, R.id.rl_paycode, R.id.rl_change};
        // The same checks run for user 2 and for vet 3.
        for (String[] user : new String[][]{{"13800000002", "cy123456"}, {"13800000003", "wy123456"}}) {
            SettingActivity setting = open(user[0], user[1]);
            for (int row : payRows) {
                assertEquals(View.GONE, Ui.view(setting, row).getVisibility());
            }
            // The update tip stays hidden for both users too.
            assertEquals(View.GONE, Ui.view(setting, R.id.tv_update_tip).getVisibility());
        }
    }
}
