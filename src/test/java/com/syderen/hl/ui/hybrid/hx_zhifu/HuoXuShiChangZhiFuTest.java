/*
 * Tests the market payment page opened for a scanned code. The order after the "HXDD," prefix goes
 * in the "HXDD" extra, and the page loads HTML that names the order and customer 2's company. A
 * code with no order is refused instead.
 */
package com.syderen.hl.ui.hybrid.hx_zhifu;

import android.content.Intent;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.ui.bs.BSWebActivityTest.loaded;
import static com.syderen.hl.testing.Screens.login;
import static com.syderen.hl.testing.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HuoXuShiChangZhiFuTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** As MainActivity opens it for a scanned "HXDD,<order>" code. */
    private static HuoXuShiChangZhiFuActivity scanned(String contents) {
        // substring(5) drops the five-character "HXDD," prefix, so "HXDD,SC20240501-07" passes
        // "SC20240501-07" and "HXDD," passes an empty string.
        Intent intent = new Intent().putExtra("HXDD", contents.substring(5));
        HuoXuShiChangZhiFuActivity activity =
                Robolectric.buildActivity(HuoXuShiChangZhiFuActivity.class, intent).setup().get();
        AppRule.settle();
        return activity;
    }

    @Test
    public void scannedMarketOrderOpensItsPaymentPage() throws Exception {
        login("13800000002", "cy123456");
        HuoXuShiChangZhiFuActivity activity = scanned("HXDD,SC20240501-07");

        assertEquals("活畜市场支付", text(activity, R.id.tv_title));
        // The loaded page must name both the scanned order and the logged-in customer's company.
        String html = page(loaded(activity));
        assertTrue(html.contains("SC20240501-07") && html.contains("草原牧业有限公司"));
    }

    @Test
    public void codeWithoutAnOrderIsRefused() {
        login("13800000002", "cy123456");
        HuoXuShiChangZhiFuActivity activity = scanned("HXDD,");

        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        // An empty order is refused with a toast, and nothing is loaded.
        assertNull(loaded(activity));
    }
}
