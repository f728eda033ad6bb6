/*
 * Robolectric tests for the app-version screens: a list that loads ten rows a page, and a detail
 * form for one version. Each test builds an activity against the fake server that AppRule holds,
 * calls AppRule.settle() so pending loads finish, and then checks the views or the server's store.
 * The form tests log in first, edit rows found by their tag, and then read record 5 back from the
 * store to see what was saved.
 */
package com.syderen.hl.ui.test;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.login;
import static com.syderen.hl.testing.Screens.rows;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** Ten versions a page; the next page joins the list. */
    @Test
    public void versionListLoadsPageByPage() {
        // The loop adds nine versions on top of the rows the store already holds. With ten rows a
        // page, the first page is full, and one more page brings the count from 10 to 12.
        for (int i = 1; i <= 9; i++) {
            JsonObject version = new JsonObject();
            version.addProperty("appVersion", "0.1." + i);
            // This concatenation only gives a valid two-digit month while i stays at 9 or below; i
            // = 10 would produce "2022-010-01".
            version.addProperty("creatorTime", "2022-0" + i + "-01 08:00:00");
            mApp.server().store().add("cbBaseAppVersion", version);
        }
        TestListActivity list = Robolectric.buildActivity(TestListActivity.class).setup().get();
        AppRule.settle();
        RecyclerView rows = rows(view(list, R.id.super_recycle));
        assertEquals(10, rows.getAdapter().getItemCount());
        // The first row is not one of the added 0.1.x versions. Each row shows just two texts: the
        // version and a date with no time part.
        assertEquals(asList("0.9.0", "2023-01-10"), texts(rows.getChildAt(0)));

        // Scrolling far past the end triggers loading the next page, and settle() lets that load
        // finish before the count is checked.
        rows.scrollBy(0, 10000);
        AppRule.settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /**
     * Logs in before the detail activity is built, and settles so the form has been filled from
     * the server before its root layout is returned.
     */
    private LinearLayout form() {
        login("13800000002", "cy123456");
        TestDetailActivity detail = Robolectric.buildActivity(TestDetailActivity.class).setup().get();
        AppRule.settle();
        return view(detail, R.id.linear_root);
    }

    /**
     * Rows are found by a view tag equal to the field name, such as "content". An unknown tag
     * gives null, and the getRightView() call that follows would then fail.
     */
    private static CustomTextView row(LinearLayout form, String field) {
        return (CustomTextView) form.findViewWithTag(field);
    }

    /** Version 5's form: version and date shown, content and download address editable; a tap on the version saves. */
    @Test
    public void versionFormSavesTheEditableRows() {
        LinearLayout form = form();
        assertEquals(asList("版本号", "1.0.0", "›", "发布时间", "2023-09-01 09:00:00", "*", "更新内容", "正式版本",
                "*", "下载地址", "http://app.service.example/hl-portal/apk/hl-1.0.0.apk"), texts(form));

        // Editing the right-hand text changes only the view. The store changes only after the tap
        // on the version row.
        row(form, "content").getRightView().setText("修复支付问题");
        click(row(form, "appVersion").getRightView());

        // The edited content and the unchanged version number are both read from the stored
        // record.
        JsonObject version = mApp.server().store().byId("cbBaseAppVersion", 5);
        assertEquals("修复支付问题", version.get("content").getAsString());
        assertEquals("1.0.0", version.get("appVersion").getAsString());
    }

    @Test
    public void emptyRowIsNotSaved() {
        LinearLayout form = form();
        // The download address is emptied while the content is changed, so the check has a real
        // edit it could save.
        row(form, "filePath").getRightView().setText("");
        row(form, "content").getRightView().setText("修复支付问题");
        click(row(form, "appVersion").getRightView());

        assertEquals("请填写下载地址", ShadowToast.getTextOfLatestToast());
        // The content is still the old value, so the failed check stopped the whole save, not just
        // the empty field.
        assertEquals("正式版本", mApp.server().store().byId("cbBaseAppVersion", 5).get("content").getAsString());
    }
}
