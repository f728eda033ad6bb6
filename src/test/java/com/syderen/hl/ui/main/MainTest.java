/*
 * Robolectric tests that drive MainActivity through first-start consent, the update offer,
 * double-back exit, the login and profile checks on the cart and mine tabs, the session refresh on
 * resume, and the routing of scanned codes. Each test edits the in-process server's store through
 * mApp.server() and calls AppRule.settle() after each step that starts work, so the work can
 * finish before the assertions. The helpers logIn and scan stand in for the screen MainActivity
 * launched for a result. Each reads the intent from the shadow's for-result queue and returns a
 * result through receiveResult.
 */
package com.syderen.hl.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.hybrid.hx_zhifu.HuoXuShiChangZhiFuActivity;
import com.syderen.hl.ui.improve.ImproveInformationActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.cart.CartPageFragment;
import com.syderen.hl.ui.main.home.HomePageFragment;
import com.syderen.hl.ui.main.mine.MinePageFragment;
import com.syderen.hl.ui.order.PayScanActivity;
import com.yang.library.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static com.syderen.hl.ui.main.MainScreens.shown;
import static com.syderen.hl.ui.main.MainScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The rule gives each test mApp.server(), whose store the tests edit to shape what the app
     * receives.
     */
    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Casts the found view to TextView, so an id missing from the dialog ends in a
     * NullPointerException, not a false assertion.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Agreeing closes the dialog, keeps the activity and stores "policy" as "1". A second launch
     * then reads that flag, and the latest dialog is still the same instance, so no new prompt was
     * built.
     */
    @Test
    public void theFirstStartAsksForConsentOnceAndAgreeingKeepsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.settle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(consent, R.id.tv_title));
        Ui.click(consent.findViewById(R.id.tv_right));                     // 同意
        assertFalse(consent.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("1", SPUtils.get(main, "policy", "0"));

        Robolectric.buildActivity(MainActivity.class).setup();
        AppRule.settle();
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.settle();
        // The left button refuses; the flag stays at its default "0", so the next start asks
        // again.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));  // 不同意
        assertTrue(main.isFinishing());
        assertEquals("0", SPUtils.get(main, "policy", "0"));
    }

    /**
     * With only the installed version on the server, no alert appears. Adding a cbBaseAppVersion
     * record for 1.1.0 makes the next start build an alert whose title joins the prefix with
     * appVersion and whose message is the record's content.
     */
    @Test
    public void aNewerVersionOnTheServerIsOfferedAtStart() {
        MainScreens.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());               // the server's latest is the installed 1.0.0

        JsonObject version = new JsonObject();
        version.addProperty("appVersion", "1.1.0");
        version.addProperty("type2", "front");
        version.addProperty("content", "商城增加筛选");
        version.addProperty("filePath", "http://app.service.example/hl-portal/apk/hl-1.1.0.apk");
        mApp.server().store().add("cbBaseAppVersion", version);
        MainScreens.start();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(offer).getTitle().toString());
        assertEquals("商城增加筛选", shadowOf(offer).getMessage().toString());
    }

    @Test
    public void backTwiceExits() {
        // No clock is advanced between the two presses: the first press only shows the toast, and
        // the second press finishes the activity.
        MainActivity main = MainScreens.start();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * While logged out, the cart tab leaves the home fragment on show and asks for a login for a
     * result. Only after logIn hands that result back does the cart fragment appear, loaded with
     * the seeded beef row.
     */
    @Test
    public void theCartAsksALoggedOutUserToLogInThenShowsTheCart() {
        MainActivity main = MainScreens.start();
        assertTrue(shown(main) instanceof HomePageFragment);
        tab(main, R.id.rb_cart);
        assertTrue(shown(main) instanceof HomePageFragment);

        logIn(main, "13800000002", "cy123456");
        assertTrue(shown(main) instanceof CartPageFragment);
        assertTrue(Ui.texts(shown(main).getView()).contains("冷鲜牛腱子"));
    }

    @Test
    public void leavingTheLoginScreenShowsTheHomeTab() {
        MainActivity main = MainScreens.start();
        // The hall tab is selected first, so the check on rb_main shows that cancelling the login
        // sends the user home rather than back to the previous tab.
        tab(main, R.id.rb_hall);
        tab(main, R.id.rb_mine);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        login.onBackPressed();
        // The login screen's result code after back is passed on unchanged, with no data, exactly
        // as the system would return it.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        AppRule.settle();
        assertTrue(shown(main) instanceof HomePageFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main)).isChecked());
    }

    @Test
    public void mineAsksForACompletedProfileFirst() {
        // The user is logged in before the start, so the mine tab opens the complete-profile
        // dialog instead of a login screen.
        Screens.login("13800000004", "xh123456");                         // profile not completed
        MainActivity main = MainScreens.start();
        tab(main, R.id.rb_mine);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("只有完善信息后才能进入个人中心", text(ask, R.id.tv_content));
        assertTrue(shown(main) instanceof HomePageFragment);
        Ui.click(ask.findViewById(R.id.tv_right));                          // 马上完善
        assertEquals(ImproveInformationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutFromTheProfileQuestionEndsTheSession() {
        Screens.login("13800000004", "xh123456");
        // Read before logging out so that afterwards the server can be asked whether the session
        // behind this token still exists.
        String token = SPConfig.USER_HEAD_TOKEN;
        MainActivity main = MainScreens.start();
        tab(main, R.id.rb_mine);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left)); // 退出登录
        assertFalse(SPConfig.IS_LOGIN);
        assertNull(mApp.server().sessionUser(token));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProfileInReviewIsAskedAgainAfterLoggingInFromMine() {
        // Status 2 on customer 4 keeps the mine tab closed even though the login that the tab
        // itself asked for succeeds.
        mApp.server().store().byId("cbCustomer", 4).addProperty("status", 2);   // submitted, waiting for review
        MainActivity main = MainScreens.start();
        tab(main, R.id.rb_mine);
        logIn(main, "13800000004", "xh123456");
        assertFalse(shown(main) instanceof MinePageFragment);
        assertEquals("只有完善信息后才能进入个人中心", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
    }

    @Test
    public void resumingTakesTheSessionFromTheServer() {
        Screens.login("13800000004", "xh123456");
        // The controller is kept so the activity can be paused and resumed after the server record
        // changes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRule.settle();
        JsonObject me = mApp.server().store().byId("cbCustomer", 4);
        me.addProperty("status", 1);                                        // the profile passed review
        me.addProperty("name", "李华");
        // On resume the user record is fetched again: status 1 sets USER_IS_AUTH to 1, the new
        // name reaches USER_NAME, and the mine tab then opens.
        main.pause().resume();
        AppRule.settle();
        assertEquals(1, SPConfig.USER_IS_AUTH);
        assertEquals("李华", SPConfig.USER_NAME);
        tab(main.get(), R.id.rb_mine);
        assertTrue(shown(main.get()) instanceof MinePageFragment);
    }

    @Test
    public void aScannedMarketCodeOpensTheMarketPaymentForALoggedInUser() {
        MainActivity main = MainScreens.start();
        // A code of the form "HXDD,<order>" needs a login first. Once logged in, the part after
        // the comma goes to the market payment screen under the extra "HXDD".
        scan(main, "HXDD,SC20240610001");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Screens.login("13800000002", "cy123456");
        scan(main, "HXDD,SC20240610001");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(HuoXuShiChangZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SC20240610001", pay.getStringExtra("HXDD"));
    }

    @Test
    public void aScannedPayCodeOpensScanPayAndOtherCodesAreRefused() throws Exception {
        MainActivity main = MainScreens.start();
        // Builds a comma-separated three-field payload encrypted with the key string the scan
        // handler accepts, so the scan goes down the pay-code branch.
        String code = encrypt("2,6230000000000000002,草原牧业有限公司", "QR_DECRYPT_KEY_PLACEHOLDER");
        scan(main, code);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayScanActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the whole encrypted string, not the decrypted fields.
        assertEquals(code, pay.getStringExtra(XActivity.EXTRA_STRING));

        // Text that is neither a market code nor a pay code starts nothing and shows only the
        // refusal toast.
        scan(main, "https://example.com/not-a-code");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("扫描的二维码不正确", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the login screen the tab opened: logs in and hands its result back. */
    private static void logIn(MainActivity main, String phone, String password) {
        // Fails early if the tab asked for some other screen, and builds the login screen from the
        // very intent MainActivity sent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        LoginActivity login = Screens.login(Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get(),
                phone, password);
        // The login's own result code is passed back with null data, which is all the tab handling
        // needs.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        AppRule.settle();
    }

    /** Taps the scan icon of the home tab and hands the scanner's text back. */
    private static void scan(MainActivity main, String text) {
        // The scan icon is looked up through MainScreens.view, so the home tab must be the one on
        // show.
        Ui.click(MainScreens.view(main, R.id.head_left_iv));
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        // startActivityForResult also records the scanner in the plain started queue; draining it
        // here means a later getNextStartedActivity call sees only what the scan result started.
        shadowOf(main).getNextStartedActivity();
        // The scanned text rides under "SCAN_RESULT" with RESULT_OK, as the result handler reads
        // it.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        AppRule.settle();
    }

    private static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the UTF-8 key, so a key shorter than 8 bytes throws
        // InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        // NO_WRAP keeps the Base64 on one line, so no newline ends up inside the scanned text.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
