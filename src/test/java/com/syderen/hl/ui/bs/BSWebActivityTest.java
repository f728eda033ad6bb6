/*
 * Drives BSWebActivity under Robolectric: which URL or server page it loads for each "type" extra,
 * and how it answers messages the page posts through the bridge object registered as JS_PORT_NAME.
 * Replies are read from the shadow WebView's last evaluated JavaScript, in the form onApp("..."),
 * because the simulated page names "onApp" as its callback. AppRule gives each test a fresh server
 * and a logged-out app.
 */
package com.syderen.hl.ui.bs;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gmself.jsbridgelib.entity.JsMsg;
import com.gmself.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.syderen.hl.R;
import com.syderen.hl.jsProcess.JsProcessHandler;
import com.syderen.hl.net.NetConfig;
import com.syderen.hl.testing.AppRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import static com.syderen.hl.testing.Screens.login;
import static com.syderen.hl.testing.Screens.page;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BSWebActivityTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Robolectric's WebView fetches nothing; the shadow only records the last URL handed to it.
     */
    public static String loaded(BSWebActivity activity) {
        WebView web = activity.findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static BSWebActivity open(Intent intent) {
        BSWebActivity activity = Robolectric.buildActivity(BSWebActivity.class, intent).setup().get();
        // Settling lets the replies to requests made during startup arrive before anything is
        // asserted.
        AppRule.settle();
        return activity;
    }

    /** A banner or notice link, as HomePageFragment opens it. */
    private static BSWebActivity link(String url) {
        return open(new Intent().putExtra("type", 12).putExtra("url", url));
    }

    /** What the page's script does: window.MgJsBridge.postMessage(json, callBack). */
    private static void pageSends(BSWebActivity activity, int funCode, int beUsedCode, String msg) throws Exception {
        WebView web = activity.findViewById(R.id.web_view);
        // The bridge is looked up by the name the activity registered it under; setAccessible
        // allows invoking the method even when the bridge's class is not public.
        Object port = shadowOf(web).getJavascriptInterface(BSWebActivity.JS_PORT_NAME);
        Method post = port.getClass().getMethod("postMessage", String.class, String.class);
        post.setAccessible(true);
        JSONObject json = new JSONObject().put("funCode", funCode).put("beUsedCode", beUsedCode).put("msg", msg);
        // "onApp" is the callback name the activity must use in its reply.
        post.invoke(port, json.toString(), "onApp");
        AppRule.settle();
    }

    @Test
    public void bannerLinkAndOpenAccountPageLoadTheirUrls() {
        assertEquals("http://portal.example/notice/1.html", loaded(link("http://portal.example/notice/1.html")));

        // Type 7 loads the given url unchanged and titles the page 开通账户.
        BSWebActivity account = open(new Intent().putExtra("type", 7).putExtra("url", "http://bank.example/open"));
        assertEquals("http://bank.example/open", loaded(account));
        assertEquals("开通账户", text(account, R.id.tv_title));
    }

    @Test
    public void payCodePageComesFromTheServerForTheChosenAccount() throws Exception {
        login("13800000002", "cy123456");
        // With type 2 the page URL comes from the server, so fetching it through page() shows the
        // chosen account and the company from the seed data.
        BSWebActivity activity = open(new Intent().putExtra("type", 2).putExtra("accountType", 2));

        assertEquals("支付密码", text(activity, R.id.tv_title));
        String html = page(loaded(activity));
        assertTrue(html.contains("快贷账户") && html.contains("草原牧业有限公司"));
    }

    @Test
    public void pageAsksForTheUserAndTheBaseUrl() throws Exception {
        login("13800000002", "cy123456");
        BSWebActivity activity = link("http://portal.example/hybrid/index.html");

        // funCode 100 with beUsedCode 101 asks the app for the user info and the base URL.
        pageSends(activity, 100, 101, "");

        WebView web = activity.findViewById(R.id.web_view);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onApp(\""));
        // The reply is onApp("<escaped json>"). substring(6, length - 1) removes the six
        // characters of "onApp(" and the closing ")", leaving a quoted JSON string. Wrapping it as
        // {"m": ...} lets JSONObject unescape it, and the inner string is then parsed again. For
        // example, onApp("{\"baseUrl\":...}") yields {"baseUrl":...}.
        JSONObject info = new JSONObject(new JSONObject("{\"m\":" + js.substring(6, js.length() - 1) + "}").getString("m"));
        assertEquals(NetConfig.ROOT_URL, info.getString("baseUrl"));
        assertEquals("草原牧业有限公司", info.getJSONObject("userInfo").getString("userName"));
    }

    @Test
    public void aMessageWithoutACallbackIsHandledWithoutAReply() {
        BSWebActivity activity = link("http://portal.example/hybrid/index.html");
        JsMsg msg = new Gson().fromJson("{\"funCode\":100,\"beUsedCode\":101,\"msg\":\"\"}", JsMsg.class);
        // The handler is built directly with a null callback to show that it then evaluates no
        // JavaScript; an empty MgJsInterface is enough because nothing calls back through it.
        new JsProcessHandler(msg, activity, new MgJsInterface() {
        }).exect(null);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastEvaluatedJavascript());
    }

    @Test
    public void pageGoesBackAndOpensAnotherPage() throws Exception {
        BSWebActivity first = link("http://portal.example/a.html");
        // beUsedCode 102 makes the page close its activity.
        pageSends(first, 100, 102, "");
        assertTrue(first.isFinishing());

        BSWebActivity second = link("http://portal.example/a.html");
        // beUsedCode 103 starts another BSWebActivity with type 6 and the message as its URL, then
        // closes this one; opening that intent proves the new page loads b.html.
        pageSends(second, 100, 103, "http://portal.example/b.html");
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("type", 0));
        assertTrue(second.isFinishing());
        assertEquals("http://portal.example/b.html", loaded(open(next)));
    }

    @Test
    public void pageStartsTheQrScanAndGetsTheScannedText() throws Exception {
        // Under funCode 101, both 101 and 103 start the scan, so the loop runs the same checks for
        // each.
        for (int beUsedCode : new int[]{101, 103}) {
            BSWebActivity activity = link("http://portal.example/scan.html");
            pageSends(activity, 101, beUsedCode, "");
            ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The result is fed back as the scanner would deliver it, with the text in
            // SCAN_RESULT; the assertion below expects it passed unchanged to the page's callback.
            shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "HXDD," + beUsedCode));
            WebView web = activity.findViewById(R.id.web_view);
            assertEquals("onApp(\"HXDD," + beUsedCode + "\")", shadowOf(web).getLastEvaluatedJavascript());
        }
    }
}
