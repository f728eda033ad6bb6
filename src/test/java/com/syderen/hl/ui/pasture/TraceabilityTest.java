/*
 * Robolectric tests of the traceability screens for the ear tag in Ranch.COW: the origins centre
 * with its record tabs and weight filter, and the record list and record detail screens it leads
 * to. Each test logs in, builds an activity through a controller and calls AppRule.settle() so
 * queued loads finish before rows are read through Ranch and Screens. Centre pages are found by
 * the "type" in each fragment's arguments rather than by pager position, so the same lookup works
 * after recreation. SPConfig.MENU_TYPE is a static shared between screens: tests set it to choose
 * the kind RecordListActivity shows, and one test reads it after opening a detail.
 */
package com.syderen.hl.ui.pasture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Ui;
import com.syderen.server.Store;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TraceabilityTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * The ear tag goes in under XActivity.EXTRA_STRING. The controller is returned rather than the
     * activity so that a test can recreate() it later.
     */
    private ActivityController<OriginsCenterActivity> center() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginsCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, Ranch.COW);
        ActivityController<OriginsCenterActivity> centre = Robolectric.buildActivity(OriginsCenterActivity.class, intent).setup();
        // Lets the first page of every tab arrive before any test reads rows.
        AppRule.settle();
        return centre;
    }

    /** Sets the minimum weight in the centre's filter and applies it. */
    private static void filterFrom(OriginsCenterActivity activity, String kg) {
        // The right title button opens the filter pop-up. popup() is looked up again for each
        // step, and it asserts that the latest pop-up is still showing, so a pop-up that closed
        // early fails the test at that step.
        click(activity, R.id.tv_right);
        ((EditText) Ranch.popup().findViewById(R.id.edit_min)).setText(kg);
        click(Ranch.popup().findViewById(R.id.tv_sure));
    }

    /**
     * Tabs are matched by the int "type" argument of each fragment, here 3, 4 and 6. If no
     * fragment carries the asked type, an AssertionError names it instead of returning null.
     */
    private static View page(OriginsCenterActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * The detail is built from the exact Intent the row's tap started, so it sees the same extras
     * the real screen would get.
     */
    private static RecordDetailActivity detailOf(XActivity list, View row) {
        click(row);
        Intent intent = shadowOf(list).getNextStartedActivity();
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    /**
     * A detail line reads as "label:value", where the label is the view's first text and the value
     * is its right text. A line that is not VISIBLE yields "", so a test can assert that a field
     * is hidden, as text_11 is for the quarantine record.
     */
    private static String row(RecordDetailActivity detail, int id) {
        CustomTextView row = view(detail, id);
        return row.getVisibility() == View.VISIBLE ? Ui.texts(row).get(0) + ":" + row.getRightText(false) : "";
    }

    /**
     * Four tabs, with two immunisation rows on type 3, one breeding row on type 4 and three
     * weighings on type 6. Opening row 1 of type 3 shows the 布病检疫 record, and MENU_TYPE is then 3,
     * the type of the page the row came from.
     */
    @Test
    public void theCentreShowsFourKindsOfRecordsForTheEarTag() {
        Screens.login("13800000002", "cy123456");
        OriginsCenterActivity activity = center().get();

        assertEquals(Arrays.asList("免疫与检疫管理", "繁育管理", "疾病治疗管理", "育肥管理"),
                Ui.texts(view(activity, R.id.indicator)));
        assertEquals(Arrays.asList("耳标:NM150402001 | 免疫日期:2023-03-10 | 名称:口蹄疫免疫",
                "耳标:NM150402001 | 免疫日期:2023-09-15 | 名称:布病检疫"), Ranch.rows(page(activity, 3)));
        assertEquals(Arrays.asList("耳标:NM150402001 | 预产期:2024-04-08 | 繁殖状态:妊娠"), Ranch.rows(page(activity, 4)));
        assertEquals(3, Ranch.rows(page(activity, 6)).size());

        RecordDetailActivity detail = detailOf(activity, Screens.rows(page(activity, 3)).getChildAt(1));
        assertEquals(3, SPConfig.MENU_TYPE);
        assertEquals("免疫名称:布病检疫", row(detail, R.id.text_2));
        assertEquals("检疫结果:阴性", row(detail, R.id.text_5));
        assertEquals("", row(detail, R.id.text_11));
    }

    /** Also after the screen is recreated (e.g. turned), when the pager reuses the restored tabs. */
    @Test
    public void theFilterActsOnTheVisibleTab() {
        Screens.login("13800000002", "cy123456");
        ActivityController<OriginsCenterActivity> centre = center();
        OriginsCenterActivity activity = centre.get();
        ((ViewPager) view(activity, R.id.viewpager)).setCurrentItem(3);

        // The pager is moved to item 3, and the filter with a minimum of 450 must reach only the
        // type 6 page. Its three weighings drop to the 450 kg and 520 kg ones, while the type 3
        // page keeps both of its rows.
        filterFrom(activity, "450");

        List<String> rows = Ranch.rows(page(activity, 6));
        assertEquals(Arrays.asList("耳标:NM150402001 | 称重时间:2023-05-10 | 称重重量:450kg",
                "耳标:NM150402001 | 称重时间:2023-09-10 | 称重重量:520kg"), rows);
        assertEquals(2, Ranch.rows(page(activity, 3)).size());

        // recreate() builds a new activity instance, so the variable is reassigned and settled
        // before filtering again. A minimum of 500 must still hit the restored type 6 tab, leaving
        // only the 520 kg row.
        activity = centre.recreate().get();
        AppRule.settle();
        filterFrom(activity, "500");
        assertEquals(Arrays.asList("耳标:NM150402001 | 称重时间:2023-09-10 | 称重重量:520kg"), Ranch.rows(page(activity, 6)));
    }

    /** A filter reloads the first page; load-more then fetches the second, in the centre's tabs and in the record list. */
    @Test
    public void afterAFilterLoadMoreFetchesTheSecondPage() {
        Screens.login("13800000002", "cy123456");
        Store store = mApp.server().store();
        // Twenty copies of fattening record 1, each with weight 500, and twenty copies of others
        // record 2 are added without the copied id. This makes each list longer than two pages of
        // ten.
        for (int i = 0; i < 20; i++) {
            JsonObject weighing = store.byId("cbCustomerLivestockFattening", 1).deepCopy();
            weighing.remove("id");
            weighing.addProperty("weighingWeight", 500);
            store.add("cbCustomerLivestockFattening", weighing);
            JsonObject round = store.byId("cbCustomerLivestockOthers", 2).deepCopy();
            round.remove("id");
            store.add("cbCustomerLivestockOthers", round);
        }
        OriginsCenterActivity centre = center().get();
        ((ViewPager) view(centre, R.id.viewpager)).setCurrentItem(3);
        // After one load-more the weighing tab holds 20 rows. The filter must drop back to a first
        // page of 10, and the next load-more must fetch page two of the filtered results, giving
        // 20 again rather than jumping further.
        Ranch.loadMore(page(centre, 6));
        assertEquals(20, Screens.count(page(centre, 6)));
        filterFrom(centre, "450");
        assertEquals(10, Screens.count(page(centre, 6)));
        Ranch.loadMore(page(centre, 6));
        assertEquals(20, Screens.count(page(centre, 6)));

        // MENU_TYPE 7 picks the inspection records for RecordListActivity. No earTag extra is
        // given here, unlike the next test.
        SPConfig.MENU_TYPE = 7;
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        Ranch.loadMore(root);
        assertEquals(20, Screens.count(root));
        // The same paging rule applies to the status filter 异常: 20 rows become 10 after filtering,
        // then 20 again after one load-more.
        click(list, R.id.tv_right);
        click(Ui.withText(Ranch.popup(), "异常"));
        click(Ranch.popup().findViewById(R.id.tv_sure));
        assertEquals(10, Screens.count(root));
        Ranch.loadMore(root);
        assertEquals(20, Screens.count(root));
    }

    @Test
    public void theRecordListShowsTheKindChosenByTheMenuAndFiltersByStatus() {
        Screens.login("13800000002", "cy123456");
        SPConfig.MENU_TYPE = 7;
        // With the earTag extra and MENU_TYPE 7, the title is 巡检记录 and two rows show. Filtering on
        // 异常 leaves the single lame-hoof record, whose detail lines are then checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("earTag", Ranch.COW);
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        assertEquals("巡检记录", text(activity, R.id.tv_title));
        assertEquals(2, Ranch.rows(activity.getWindow().getDecorView()).size());

        click(activity, R.id.tv_right);
        click(Ui.withText(Ranch.popup(), "异常"));
        click(Ranch.popup().findViewById(R.id.tv_sure));
        assertEquals(Arrays.asList("耳标:NM150402001 | 状态:异常 | 内容:左后蹄跛行"),
                Ranch.rows(activity.getWindow().getDecorView()));

        RecordDetailActivity detail = detailOf(activity, Screens.rows(activity.getWindow().getDecorView()).getChildAt(0));
        assertEquals("项目:日常巡检", row(detail, R.id.text_1));
        assertEquals("备注:已通知兽医", row(detail, R.id.text_4));
        assertEquals("操作时间:2023-10-08", row(detail, R.id.text_6));
    }

    /** 重置 reloads once per filter it clears; the list ends on the last reload, the full one. */
    @Test
    public void resetAfterAFilterAlwaysEndsOnTheFullList() {
        Screens.login("13800000002", "cy123456");
        SPConfig.MENU_TYPE = 7;
        RecordListActivity activity = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // Each round sets two filters, status 异常 and the time check, so 重置 clears two and reloads
        // twice. Six rounds give a wrong final list, which depends on which reload lands last,
        // repeated chances to appear.
        for (int round = 0; round < 6; round++) {
            click(activity, R.id.tv_right);
            click(Ui.withText(Ranch.popup(), "异常"));
            ((CompoundButton) Ranch.popup().findViewById(R.id.check_time)).setChecked(true);
            click(Ranch.popup().findViewById(R.id.tv_sure));
            click(activity, R.id.tv_right);
            click(Ranch.popup().findViewById(R.id.tv_reset));
            // Without an earTag extra the full list holds 3 inspection rows.
            assertEquals(3, Ranch.rows(activity.getWindow().getDecorView()).size());
        }
    }
}
