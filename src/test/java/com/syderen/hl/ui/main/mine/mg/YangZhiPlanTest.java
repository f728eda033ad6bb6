/*
 * Robolectric tests that drive the rectification-plan screens against the test server that AppRule
 * exposes: the plan list with search and a status filter, a plan's detail and its items, an item's
 * record history, and the screen that adds a signed record. Each test logs in first, builds an
 * activity from an intent, and calls AppRule.settle so pending responses reach the views before
 * anything is read. Intents a screen starts are taken from its shadow and used to build the next
 * screen, so each step proves the previous one passed enough to load it. Effects on the server are
 * checked by reading its store directly rather than through the UI.
 */
package com.syderen.hl.ui.main.mine.mg;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.eastbasemodule.customViews.CustomSinglePhotoView;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.drag;
import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.loadMore;
import static com.syderen.hl.testing.Screens.login;
import static com.syderen.hl.testing.Screens.page;
import static com.syderen.hl.testing.Screens.pickDate;
import static com.syderen.hl.testing.Screens.rows;
import static com.syderen.hl.testing.Screens.search;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YangZhiPlanTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** The service person sees the plans of all the customers; search, status filter, open one. */
    @Test
    public void plansSearchFilterByStatusAndOpen() {
        // The login comes before the screen is built, so the first load is made as this account.
        login("13800000003", "wy123456");
        MyYangZhiPlanActivity list = Robolectric.buildActivity(MyYangZhiPlanActivity.class).setup().get();
        // Without settling, the count below would be read before the first page of responses
        // reaches the adapter.
        AppRule.settle();
        // Three seeded plans are visible to this account before any search or filter.
        assertEquals(3, rows(view(list, R.id.super_recycle)).getAdapter().getItemCount());

        // texts flattens each row's text views in order: customer, creator, start date, deadline,
        // status.
        search(list, "张三");
        assertEquals(asList("张三", "王医生", "2024-06-01", "2024-07-01", "整改失败"),
                texts(rows(view(list, R.id.super_recycle))));

        // Clearing the search first restores the full list, so the status filter is not
        // intersected with the name search.
        search(list, "");
        click(list, R.id.linear_sort);
        // The filter panel is a dialog; the latest dialog is the one the sort tap just opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        click(withText(filter.getWindow().getDecorView(), "整改完成"));
        // The chosen status only applies once the confirm button is tapped.
        click(filter.findViewById(R.id.tv_sure));
        RecyclerView rows = rows(view(list, R.id.super_recycle));
        assertEquals(asList("草原牧业有限公司", "王医生", "2024-05-05", "2024-06-05", "整改完成"), texts(rows));

        // After filtering, child 0 is the only remaining row.
        click(rows.getChildAt(0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail is built from the list's own intent, which proves the row passes what the
        // detail needs to load that plan.
        YangZhiJianYiDetailActivity detail = Robolectric.buildActivity(YangZhiJianYiDetailActivity.class, intent).setup().get();
        AppRule.settle();
        assertEquals("ZG20240501", shown(detail, R.id.code_ctv));
        assertEquals("整改完成", shown(detail, R.id.status_ctv));
        // plan_content holds one block per item: category, description, then the history and add
        // actions.
        assertEquals(asList("防疫档案", "补全免疫记录档案。", "整改记录", "新增整改"),
                texts(view(detail, R.id.plan_content)));
    }

    /** A search after a second page was loaded: scrolling to its end loads its own second page. */
    @Test
    public void aSearchAfterLoadMoreLoadsTheNextPageOfItsResults() {
        // Adds twelve plans for one customer (i runs 10 to 21) on top of the three seeded, so the
        // unfiltered list has 15 rows and needs a second page.
        for (int i = 10; i < 22; i++) {
            mApp.server().store().add("cbCustomerRectify", JsonParser.parseString("{\"status\":0,\"customerId\":5,"
                    + "\"customerName\":\"赵六\",\"creatorId\":3,\"creatorName\":\"王医生\",\"rectifyDate\":\"2024-07-01\","
                    + "\"rectifyLastDate\":\"2024-08-01\",\"creatorTime\":\"2024-07-" + i + " 10:00:00\"}").getAsJsonObject());
        }
        login("13800000003", "wy123456");
        MyYangZhiPlanActivity list = Robolectric.buildActivity(MyYangZhiPlanActivity.class).setup().get();
        AppRule.settle();
        RecyclerView rows = rows(view(list, R.id.super_recycle));
        // A scroll far past the end triggers the second page; 10 from the first page plus 5 more
        // gives 15.
        rows.scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(15, rows.getAdapter().getItemCount());
        // The search returns only its first page, 10 of the 12 matches, even though the list
        // already held 15 rows.
        search(list, "赵六");
        assertEquals(10, rows.getAdapter().getItemCount());
        // The next page must be page two of the search, not page three of the unfiltered list: 10
        // + 2 = 12.
        loadMore(rows);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** An item's records, newest first; a record opens read-only. */
    @Test
    public void itemHistoryListsItsRecords() {
        login("13800000002", "cy123456");
        // The detail is opened by id alone, without going through the list.
        YangZhiJianYiDetailActivity detail = Robolectric.buildActivity(YangZhiJianYiDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        AppRule.settle();
        click(withText(view(detail, R.id.plan_content), "整改记录"));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ZhengGaiHistoryActivity history = Robolectric.buildActivity(ZhengGaiHistoryActivity.class, intent).setup().get();
        AppRule.settle();
        // The history screen's title is the tapped item's name, carried by the intent.
        assertEquals("圈舍卫生记录", ((TextView) view(history, R.id.tv_title)).getText().toString());
        RecyclerView rows = rows(view(history, R.id.rv));
        // Two records, three texts each, newest first.
        assertEquals(asList("2024-03-25", "2024-04-05", "整改完成", "2024-03-12", "2024-03-20", "整改中"), texts(rows));

        // Child 1 is the older record, the one still in progress.
        click(rows.getChildAt(1));
        ZhengGaiDetailActivity record = Robolectric.buildActivity(ZhengGaiDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        AppRule.settle();
        assertEquals("详情", ((TextView) view(record, R.id.tv_title)).getText().toString());
        assertEquals("整改中", shown(record, R.id.status_ctv));
        assertEquals("已清理圈舍，待复查。", shown(record, R.id.amount_ctv));
        assertEquals("2024-03-12 16:00:00", shown(record, R.id.doDate_ctv));
        // A hidden submit button is what makes the opened record read-only.
        assertEquals(View.GONE, view(record, R.id.submit_tv).getVisibility());
    }

    /** A new record for an item: status, dates, description and the signed image, filed under the item. */
    @Test
    public void addsASignedRecordToAnItem() {
        login("13800000003", "wy123456");
        YangZhiJianYiDetailActivity detail = Robolectric.buildActivity(YangZhiJianYiDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        AppRule.settle();
        LinearLayout items = view(detail, R.id.plan_content);
        // Child 1 of plan_content is the item block whose add action is tapped.
        click(withText(items.getChildAt(1), "新增整改"));
        ZhengGaiDetailActivity add = Robolectric.buildActivity(ZhengGaiDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        // The status choices open as a popup window from the field's right view, not as a dialog.
        click(((CustomTextView) view(add, R.id.status_ctv)).getRightView());
        Application app = RuntimeEnvironment.getApplication();
        click(withText(shadowOf(app).getLatestPopupWindow().getContentView(), "整改完成"));
        // The month argument is one-based: 4 comes back as the fourth month in the stored record.
        pickDate(((CustomTextView) view(add, R.id.date_ctv)).getRightView(), 2024, 4, 1);
        pickDate(((CustomTextView) view(add, R.id.dealLine_ctv)).getRightView(), 2024, 4, 15);
        fill(add, R.id.amount_ctv, "饲料已移至货架。");
        click(view(add, R.id.sign_cpv));
        // Confirming the sign dialog uploads the drawing, so the photo view then holds a URL under
        // the server's /files/ path.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        String sign = ((CustomSinglePhotoView) view(add, R.id.sign_cpv)).getImage(0);
        // The upload happens before submit; submit only sends the URL.
        assertTrue(sign.startsWith(mApp.server().baseUrl() + "/files/"));
        click(add, R.id.submit_tv);

        assertTrue(add.isFinishing());
        // The record is filed under infoId 12, the item id the add screen received from the
        // detail.
        JsonObject record = mApp.server().store().first("cbCustomerRectifyInfoRecord", "infoId", 12);
        // Status 1 is what the completed choice picked above is stored as.
        assertEquals(1, record.get("status").getAsInt());
        assertEquals("2024-04-01", record.get("rectifyDate").getAsString());
        assertEquals("2024-04-15", record.get("rectifyLastDate").getAsString());
        assertEquals("饲料已移至货架。", record.get("description").getAsString());
        assertEquals(sign, record.get("signUrl").getAsString());
    }

    /** What a finger draws on the pad is what is saved: two signatures, two images. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoDrawnSignaturesSaveTwoImages() throws Exception {
        login("13800000003", "wy123456");
        ZhengGaiDetailActivity add = Robolectric.buildActivity(ZhengGaiDetailActivity.class, new Intent()
                .putExtra("type", ZhengGaiDetailActivity.TYPE_ADD_NEW).putExtra("id", 12)).setup().get();
        String[] signs = new String[2];
        for (int i = 0; i < 2; i++) {
            click(view(add, R.id.sign_cpv));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each pass drags at positions shifted by 80, so the strokes differ between the two
            // signatures.
            drag(dialog.findViewById(R.id.sign_pad), 20 + 80 * i, 100 + 80 * i);
            click(dialog.findViewById(R.id.tv_sure));
            // page is applied to each saved image URL, and the two results must differ, so the
            // second signature replaced the first rather than reusing it.
            signs[i] = page(((CustomSinglePhotoView) view(add, R.id.sign_cpv)).getImage(0));
        }
        assertNotEquals(signs[0], signs[1]);
    }

    @Test
    public void recordWithoutStatusOrDateIsRefused() {
        login("13800000003", "wy123456");
        ZhengGaiDetailActivity add = Robolectric.buildActivity(ZhengGaiDetailActivity.class, new Intent()
                .putExtra("type", ZhengGaiDetailActivity.TYPE_ADD_NEW).putExtra("id", 12)).setup().get();
        // Status is checked before date: with both missing, the status message is shown.
        click(add, R.id.submit_tv);
        assertEquals("请选择整改状态", ShadowToast.getTextOfLatestToast());

        click(((CustomTextView) view(add, R.id.status_ctv)).getRightView());
        click(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "整改中"));
        click(add, R.id.submit_tv);
        // With a status but no date, the date check is what refuses the submit.
        assertEquals("请选择整改日期", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither refused submit wrote a record for item 12.
        assertTrue(mApp.server().store().where("cbCustomerRectifyInfoRecord", "infoId", 12).isEmpty());
    }
}
