/*
 * Payment tests as buyer 孙七. One test pays order 2 from its detail through PayOffActivity, and the
 * others pay a merchant through PayScanActivity with the scanned contents in EXTRA_STRING. A
 * successful submit finishes the screen and starts RouteActivity, which OrderScreens.walletPage
 * follows to the wallet page; the page's text must name the order or merchant, the amount and the
 * pay type. The validation test checks toasts and the error dialog instead.
 */
package com.syderen.hl.ui.order;

import android.content.Intent;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.server.OrderRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.ui.order.OrderScreens.choose;
import static com.syderen.hl.ui.order.OrderScreens.detail;
import static com.syderen.hl.ui.order.OrderScreens.walletPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order (PayOffActivity) and paying a merchant's scanned code (PayScanActivity); buyer 孙七 (6). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public AppRule mApp = new AppRule(OrderDetailActivity.class);

    /** PayScanActivity as MainActivity opens it for a scanned code: goActivity(PayScanActivity.class, contents). */
    private static PayScanActivity scanned(String contents) {
        // The scanned contents travel in EXTRA_STRING, and settle lets the screen's lookups answer
        // before any assert.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayScanActivity.class)
                .putExtra(XActivity.EXTRA_STRING, contents);
        PayScanActivity scan = Robolectric.buildActivity(PayScanActivity.class, intent).setup().get();
        AppRule.settle();
        return scan;
    }

    @Test
    public void payingAnOrderOpensTheWalletPageAskedForItsNumberAmountAndPayType() throws Exception {
        Screens.login("13800000006", "sq123456");
        OrderDetailActivity detail = detail(2).get();
        // tv_2 is the buyer's pay action, and the intent it starts is replayed to build
        // PayOffActivity.
        click(detail, R.id.tv_2);
        PayOffActivity pay = Robolectric.buildActivity(PayOffActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The amount to pay includes freight: 750.00 + 10.00 = 760.00.
        assertEquals("760.00元", text(pay, R.id.tv_amount));
        assertEquals("DD202406020002", Screens.shown(pay, R.id.text_1));

        // The first pay option makes the wallet page read 余额支付.
        choose(pay, R.id.radio_pay_1);
        click(pay, R.id.bt_submit);
        assertTrue(pay.isFinishing());
        String page = walletPage(pay);
        assertTrue(page, page.contains("DD202406020002") && page.contains("760.00") && page.contains("余额支付"));
        // Submitting only hands over to the wallet page: order 2's stored status stays 1.
        assertEquals(1, mApp.server().store().byId("cbOrder", 2).get("status").getAsInt());
    }

    @Test
    public void payingAScannedCodeWithTheCreditLimitTakesTheDiscount() throws Exception {
        Screens.login("13800000006", "sq123456");
        // OrderRoutes.payCode builds the code from customer record 2, and the screen shows that
        // account's number once the lookup settles.
        PayScanActivity scan = scanned(OrderRoutes.payCode(mApp.server().store().byId("cbCustomer", 2)));
        assertEquals("6230000000000000002", text(scan, R.id.tv_account));

        type(scan, R.id.edit_amount, "200");
        // Typing 200 shows 190.00 to pay, which is 95% of 200, and the wallet page receives this
        // figure.
        assertEquals("190.00", text(scan, R.id.tv_account_no));
        // rb_limit selects paying from the credit limit, which the wallet page names 授信额度支付.
        choose(scan, R.id.rb_limit);
        click(scan, R.id.tv_submit);

        assertTrue(scan.isFinishing());
        String page = walletPage(scan);
        assertTrue(page, page.contains("草原牧业有限公司") && page.contains("190.00") && page.contains("授信额度支付"));
    }

    @Test
    public void scanPayNeedsAnAmountAndAMerchantsCode() {
        Screens.login("13800000006", "sq123456");
        // These contents are not made by OrderRoutes.payCode, so they are not a merchant's code.
        PayScanActivity scan = scanned("bm90IGEgcGF5IGNvZGU=");
        click(scan, R.id.tv_submit);
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // An amount of "." is refused as well: the toast count reaching 2 shows the second submit
        // raised a toast of its own.
        type(scan, R.id.edit_amount, ".");
        click(scan, R.id.tv_submit);
        assertEquals(2, ShadowToast.shownToastCount());

        // With a usable amount the code is checked and refused in a dialog, not a toast, and the
        // screen stays open.
        type(scan, R.id.edit_amount, "50");
        click(scan, R.id.tv_submit);
        assertEquals("收款码无效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content))
                .getText().toString());
        assertFalse(scan.isFinishing());
    }
}
