/*
 * Tests the loan list, apply form and detail screens against the test server, logged in as
 * customer 2 before each test. The list pages its rows, reloading on pull-down and appending on
 * scroll. The apply form checks its fields in a fixed order and posts a cbCustomerLoan record. The
 * detail screen shows one loan by the int extra "id" and refuses another customer's loan. Amounts
 * are stored in hundredths, so a stored 100000 shows as 1000.00元 and a typed 12.5 is stored as
 * 1250.
 */
package com.syderen.hl.ui.finance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomTextView;
import com.syderen.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan screens, started as the mine tab will start the list (no extras); user 2 has loans 1-3, user 3 loan 4. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * The server's record store, used both to add loans and to check what a submit wrote.
     */
    private Store mStore;

    @Before
    public void login() {
        mStore = mApp.server().store();
        Screens.login("13800000002", "cy123456");
    }

    /**
     * Started with no extras and settled, so the first page of rows is loaded before it is
     * returned.
     */
    private static ActivityController<LoanListActivity> openList() {
        ActivityController<LoanListActivity> list = Robolectric.buildActivity(LoanListActivity.class).setup();
        AppRule.settle();
        return list;
    }

    private static List<String> rows(LoanListActivity activity) {
        return Screens.rowTexts(view(activity, R.id.super_recycle));
    }

    /**
     * The term comes from a popup opened by the text_6 row's right view and is matched by its
     * exact text, such as "2 年".
     */
    private static void chooseTerm(LoanApplyActivity apply, String term) {
        click(((CustomTextView) view(apply, R.id.text_6)).getRightView());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(pop.getContentView(), term));
    }

    @Test
    public void listShowsOwnLoansAndRefreshAndLoadMoreFetchPages() {
        LoanListActivity activity = openList().get();
        assertEquals("快贷", text(activity, R.id.tv_title));
        assertEquals(Arrays.asList(
                "DK202403150001 | 500000.00元 | 2024-03-15 09:20:00 | 已完成",
                "DK202405080002 | 200000.00元 | 2024-05-08 14:00:00 | 已驳回",
                "DK202406050003 | 80000.00元 | 2024-06-05 10:30:00 | 处理中"), rows(activity));

        for (int i = 1; i <= 10; i++) {
            // As i goes from 1 to 10, codes run from DK202406100011 to DK202406100020, each for
            // customer 2 with value 100000 and status 0.
            mStore.add("cbCustomerLoan", JsonParser.parseString("{\"customerId\":2,\"code\":\"DK2024061000" + (10 + i)
                    + "\",\"value\":100000,\"status\":0,\"creatorTime\":\"2024-06-10 09:00:00\"}").getAsJsonObject());
        }
        // A pull-down reloads from the first page, which holds 10 of the 13 loans now stored.
        Screens.pullDown(view(activity, R.id.super_recycle));
        RecyclerView list = Screens.rows(view(activity, R.id.super_recycle));
        assertEquals(10, list.getAdapter().getItemCount());

        // The first scroll reaches the end and, after settling, the remaining three rows are
        // appended; the count is checked after a second scroll.
        list.scrollBy(0, 100000);
        AppRule.settle();
        list.scrollBy(0, 100000);
        assertEquals(13, list.getAdapter().getItemCount());
        List<String> rows = rows(activity);
        // The last row shows the stored 100000 as 1000.00元 and status 0 as 处理中.
        assertEquals("DK202406100020 | 1000.00元 | 2024-06-10 09:00:00 | 处理中", rows.get(rows.size() - 1));
    }

    @Test
    public void applyingSendsTheFormAndTheListShowsTheNewLoan() {
        ActivityController<LoanListActivity> list = openList();
        click(list.get(), R.id.tv_right);
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        LoanApplyActivity apply = Robolectric.buildActivity(LoanApplyActivity.class, intent).setup().get();
        assertEquals("申请贷款", text(apply, R.id.tv_title));
        // The first three rows are filled from the logged-in customer's profile rather than typed.
        assertEquals(Arrays.asList("草原牧业有限公司", "13800000002", "150104198505051234"),
                Arrays.asList(shown(apply, R.id.text_1), shown(apply, R.id.text_2), shown(apply, R.id.text_3)));

        // 12.5 is stored as 1250, the amount in hundredths.
        fill(apply, R.id.edit_4, "12.5");
        // A two-year term is sent as 24 in expectedDuration, the term in months.
        chooseTerm(apply, "2 年");
        assertEquals("2 年", shown(apply, R.id.text_6));
        fill(apply, R.id.edit_5, "购买犊牛");
        click(apply, R.id.tv_submit);

        assertTrue(apply.isFinishing());
        // The new record takes id 5, after the four seeded loans.
        JsonObject loan = mStore.byId("cbCustomerLoan", 5);
        assertEquals(2, loan.get("customerId").getAsInt());
        assertEquals(1250, loan.get("value").getAsLong());
        assertEquals(24, loan.get("expectedDuration").getAsInt());
        assertEquals("购买犊牛", loan.get("description").getAsString());
        assertEquals(0, loan.get("status").getAsInt());

        // Pausing and resuming the list reloads it, so the new loan shows up as the fourth row.
        list.pause().resume();
        AppRule.settle();
        List<String> rows = rows(list.get());
        assertEquals(4, rows.size());
        // The code is DK, eight digits and the record id padded to four digits, 0005; the amount
        // shows as 12.50元.
        assertTrue(rows.get(3), rows.get(3).matches("DK\\d{8}0005 \\| 12.50元 \\| .+ \\| 处理中"));
    }

    @Test
    public void theFormRefusesAMissingTermOrNoteAndAZeroAmount() {
        // Each submit toasts only the first failing check: amount, then term, then note, then a
        // zero amount.
        LoanApplyActivity apply = Robolectric.buildActivity(LoanApplyActivity.class).setup().get();
        click(apply, R.id.tv_submit);
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());

        fill(apply, R.id.edit_4, "100");
        click(apply, R.id.tv_submit);
        assertEquals("请选择贷款期限", ShadowToast.getTextOfLatestToast());

        chooseTerm(apply, "1 年");
        click(apply, R.id.tv_submit);
        assertEquals("请输入贷款用途(20字以内)", ShadowToast.getTextOfLatestToast());

        fill(apply, R.id.edit_5, "购买饲料");
        // The amount becomes 0 only after every other field is valid, so the zero check is the one
        // that answers.
        fill(apply, R.id.edit_4, "0");
        click(apply, R.id.tv_submit);
        assertEquals("申请金额需要大于0元", ShadowToast.getTextOfLatestToast());

        assertFalse(apply.isFinishing());
        // No refused submit stored anything; only the four seeded loans remain.
        assertEquals(4, mStore.all("cbCustomerLoan").size());
    }

    @Test
    public void aDoneLoansDetailShowsWhatWasLentAtWhichRate() {
        LoanListActivity activity = openList().get();
        // Tapping the first row passes that loan's id, 1, as the int extra "id".
        click(Screens.rows(view(activity, R.id.super_recycle)).getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("id", -1));
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        AppRule.settle();

        // text_8 is not among the rows checked; a done loan fills in its review note, dates, an
        // amount of 400000.00 and a rate of 4.85%.
        assertEquals(Arrays.asList("草原牧业有限公司", "13800000002", "150104198505051234", "500000.00", "36个月",
                "扩建牛舍，购买基础母牛", "已完成", "资料齐全，同意放款", "2024-03-15", "400000.00", "2024-04-02", "4.85%"),
                Arrays.asList(shown(detail, R.id.text_1), shown(detail, R.id.text_2), shown(detail, R.id.text_3),
                        shown(detail, R.id.text_4), shown(detail, R.id.text_5), shown(detail, R.id.text_6),
                        shown(detail, R.id.text_7), shown(detail, R.id.text_9), shown(detail, R.id.text_10),
                        shown(detail, R.id.text_11), shown(detail, R.id.text_12), shown(detail, R.id.text_13)));
        assertEquals(View.VISIBLE, view(detail, R.id.text_13).getVisibility());
        // A done loan shows its rate row and hides bt_submit.
        assertEquals(View.GONE, view(detail, R.id.bt_submit).getVisibility());
    }

    /**
     * Opens the detail screen straight from a loan id and settles, so the record is shown before
     * the caller reads it.
     */
    private static LoanDetailActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("id", id);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    @Test
    public void rejectedAndPendingLoansShowNoLendingAndAnotherUsersLoanIsRefused() {
        LoanDetailActivity rejected = detail(2);
        assertEquals("已驳回", shown(rejected, R.id.text_7));
        assertEquals("信用积分不足，暂不放款", shown(rejected, R.id.text_9));
        // A rejected loan shows its review note but hides text_11.
        assertEquals(View.GONE, view(rejected, R.id.text_11).getVisibility());

        // The record is changed in the store before opening, so the pending loan shows the
        // server's current description.
        mStore.byId("cbCustomerLoan", 3).addProperty("description", "2024.7.1前购入20头犊牛");
        LoanDetailActivity pending = detail(3);
        assertEquals("处理中", shown(pending, R.id.text_7));
        assertEquals("2024.7.1前购入20头犊牛", shown(pending, R.id.text_6));
        // With no review yet, the note row shows 暂无.
        assertEquals("暂无", shown(pending, R.id.text_9));

        // Loan 4 belongs to customer 3, so the screen toasts 记录不存在 and leaves its rows empty.
        LoanDetailActivity other = detail(4);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(other, R.id.text_1));
    }
}
