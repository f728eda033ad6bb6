/*
 * Tests the message bridge between WebActivity and its page. The app talks to the page by
 * evaluating a call to JS_PORT_NAME with one quoted JSON string. The page talks to the app through
 * the JavaScript interface registered under JAVA_PORT_NAME. One test feeds a file-pick result and
 * expects both files uploaded to the fake server, with a URL sent back as type 1003, code 111. The
 * other test sends OCR requests, which fail with code 110 against the OCR stub.
 */
package com.syderen.payment.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.payment.R;
import com.syderen.payment.net.Constants;
import com.syderen.payment.ui.utils.BaiduOcrUtils;
import com.syderen.payment.ui.utils.PermissionUtils;
import com.wang.common.H5WebView;
import com.wang.takefile.utils.Constant;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletPageTest {

    @Rule
    public AppRule mApp = new AppRule(Constants.class, BaiduOcrUtils.class, PermissionUtils.class);

    /** The wallet page as RouteActivity opens it. */
    private WebActivity open() {
        // The same "url" extra that RouteActivity puts on the intent.
        Intent intent = new Intent().putExtra("url", "http://pay.example/pay1.0/wallet");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static H5WebView web(WebActivity page) {
        return page.findViewById(R.id.web_view);
    }

    /** The message the app last sent to the page's functionInJs. */
    private static JSONObject lastToPage(WebActivity page) throws Exception {
        // The last evaluated script must have the form PORT("..."). The name, the "(" and the
        // closing ")" are cut away, leaving a JSON string literal. Wrapping it as {"m":...} lets
        // JSONObject unescape it, and the resulting text is then parsed as the message.
        String js = shadowOf(web(page)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(WebActivity.JS_PORT_NAME + "(\""));
        String quoted = js.substring(WebActivity.JS_PORT_NAME.length() + 1, js.length() - 1);
        return new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
    }

    /** What the page's script does: window.JavaPort.postMessage(json). */
    private static void pageSends(WebActivity page, String json) throws Exception {
        // The interface object is found only at run time, so postMessage is called by reflection.
        // setAccessible allows this even if its class is not public, and settle() runs any work
        // the call posts.
        Object port = shadowOf(web(page)).getJavascriptInterface(WebActivity.JAVA_PORT_NAME);
        Method post = port.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(port, json);
        AppRule.settle();
    }

    @Test
    public void pickedFilesAreUploadedAndTheirUrlsHandedToThePage() throws Exception {
        WebActivity page = open();
        // Two files, both named card.png but in different folders and with different contents, so
        // each upload can be told apart.
        ArrayList<String> paths = new ArrayList<>();
        for (String dir : Arrays.asList("front", "back")) {
            File file = new File(new File(page.getCacheDir(), dir), "card.png");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("image of the " + dir).getBytes());
            paths.add(file.getAbsolutePath());
        }

        // Request code 1150 with RESULT_OK and the path list under Constant.RESULT_INFO imitates
        // the file picker returning.
        shadowOf(page).callOnActivityResult(1150, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
        AppRule.settle();

        JSONObject message = lastToPage(page);
        assertEquals(111, message.getInt("code"));
        assertEquals(1003, message.getInt("type"));
        // A single URL is handed to the page, pointing at one of the uploaded files.
        String url = message.getString("data");
        assertTrue(url, url.startsWith(mApp.server().baseUrl() + "/files/"));
        assertTrue(Screens.page(url).startsWith("image of the "));
        Set<String> served = new HashSet<>();
        // The server names the uploads "1-card.png" and "2-card.png". Comparing sets checks that
        // both contents were served, in either order.
        for (int i = 1; i <= 2; i++) {
            served.add(Screens.page(mApp.server().baseUrl() + "/files/" + i + "-card.png"));
        }
        assertEquals(new HashSet<>(Arrays.asList("image of the front", "image of the back")), served);
    }

    @Test
    public void cardRecognitionStopsAtTheRefusedLicenceAndThePageIsTold() throws Exception {
        // The camera permission is granted, so the request gets past the permission step and
        // reaches the OCR licence.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebActivity page = open();

        // Type 1001 with "front" starts card recognition. The stub refuses the licence, and the
        // page gets code 110 with the failure text.
        pageSends(page, "{\"type\":1001,\"data\":\"front\"}");
        JSONObject message = lastToPage(page);
        assertEquals(110, message.getInt("code"));
        assertEquals(1001, message.getInt("type"));
        assertTrue(message.getString("data").contains("授权失败"));

        // Type 1002 also ends in code 110, and no camera screen is started.
        pageSends(page, "{\"type\":1002}");
        assertEquals(1002, lastToPage(page).getInt("type"));
        assertEquals(110, lastToPage(page).getInt("code"));
        assertNull("no camera screen", shadowOf(page).getNextStartedActivity());
    }
}
