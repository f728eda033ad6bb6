/*
 * Tests the payment route. PayRouteUtils.startPayment starts RouteActivity, which finishes at once
 * and starts WebActivity with the same URL in a "url" extra, and WebActivity loads that URL into
 * its H5WebView. pay() drives this chain one activity at a time from the intents that were
 * started. The tests also read the static Constants.PAYMENT_TYPE: 1 after EM_PAY and 2 after
 * EM_HOME. AppRule is handed the Constants class.
 */
package com.syderen.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.payment.R;
import com.syderen.payment.net.Constants;
import com.syderen.server.PayRoutes;
import com.wang.common.H5WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayRouteTest {

    @Rule
    public AppRule mApp = new AppRule(Constants.class);

    /** startPayment from a screen, then the route screen it reaches; answers the page it opens. */
    private WebActivity pay(String routeType, String url) {
        // A bare activity serves as the caller, so only the route code under test starts anything.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayRouteUtils.startPayment(from, routeType, url);
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // RouteActivity only forwards, finishing in the same setup that starts the web screen.
        assertTrue(route.isFinishing());
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(url, next.getStringExtra("url"));
        return Robolectric.buildActivity(WebActivity.class, next).setup().get();
    }

    /**
     * The last URL loaded into the page's web view, or null if nothing was loaded.
     */
    private static String loaded(WebActivity page) {
        H5WebView web = page.findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void payLinkOpensTheWalletPageTheServerGave() throws Exception {
        // LinkedHashMap keeps the fields in insertion order when walletPage builds the page from
        // them.
        Map<String, String> asked = new LinkedHashMap<>();
        asked.put("订单", "DD20240501");
        asked.put("金额", "1.50");
        String url = PayRoutes.walletPage(mApp.server(), "订单支付", asked);

        WebActivity page = pay("EM_PAY", url);

        assertEquals(url, loaded(page));
        assertEquals(1, Constants.PAYMENT_TYPE);
        String html = Screens.page(url);
        // The served page carries the order number and "不收款".
        assertTrue(html.contains("DD20240501") && html.contains("不收款"));
    }

    @Test
    public void homeLinkOpensThePageAndALinkWithoutDataJustCloses() {
        WebActivity page = pay("EM_HOME", "http://pay.example/pay1.0/home");
        assertEquals("http://pay.example/pay1.0/home", loaded(page));
        assertEquals(2, Constants.PAYMENT_TYPE);

        // A RouteActivity with no intent data finishes and starts nothing.
        RouteActivity empty = Robolectric.buildActivity(RouteActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void routeLinkFromOutsideReachesTheRouteScreen() {
        // An outside ACTION_VIEW link with the route scheme resolves to RouteActivity, so the
        // manifest must declare a matching filter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("route://pay.example:6666/EM_HOME?token=aGk%3D"));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RouteActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void payLinkWithoutATokenOpensAnEmptyPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload without a URL reaches a web screen that loads nothing.
        PayRouteUtils.startPayment(from, "EM_PAY");
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(route).getNextStartedActivity()).setup().get();
        assertNull(loaded(page));
    }

    /** The Base64 of this URL holds a '+', which a query turns into a space unless it is escaped. */
    @Test
    public void tokenWithAPlusInItsBase64SurvivesTheLink() {
        String url = "http://pay.example/pay1.0/wallet?order=DD001&payer=草原牧业有限公司";
        // The loaded URL equals the input, so the non-ASCII query and the encoded token passed
        // through the link unchanged.
        assertEquals(url, loaded(pay("EM_PAY", url)));
    }
}
