/*
 * Tests HallCenterActivity started as its callers start it, with an empty EXTRA_STRING and the
 * purpose as EXTRA_INT, on a 1400dp-tall screen so more rows are laid out. open starts it and
 * settles. shownList finds the list of the HallTypeFragment marked visible, and names keeps the
 * first " | " field of each row. The tests cover the rows of the supply and purchase tabs, the
 * extras a row click passes to the detail screen, paging by refresh and scrolling, search within
 * the shown tab and after recreation, one request per Enter, and the sort panel's category and
 * long-term filters.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.utils.PopUtils;
import com.yang.library.netutils.RetrofitUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.syderen.hl.testing.Screens.count;
import static com.syderen.hl.testing.Screens.pullDown;
import static com.syderen.hl.testing.Screens.rowTexts;
import static com.syderen.hl.testing.Screens.tab;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.first;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hall as the home grid and the hall tab open it: goActivity(HallCenterActivity.class, "", purpose).
 * Seed: published live-stock offers 西门塔尔牛犊出售 and 杜泊羊羔出售 (supply), 求购安格斯母牛 (until 2030-12-31) and
 * 求购西门塔尔牛犊 (long-term) (purchase); the service offer 活畜运输车队; the cattle-rent offer waits for review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class HallCenterTest {

    @Rule
    public AppRule mApp = new AppRule(PopUtils.class);

    public static HallCenterActivity open(String purpose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, purpose);
        HallCenterActivity hall = Robolectric.buildActivity(HallCenterActivity.class, intent).setup().get();
        AppRule.settle();
        return hall;
    }

    /** The list of the tab on show. */
    public static View shownList(HallCenterActivity hall) {
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            // Every tab is a HallTypeFragment, so the user-visible hint is what singles out the
            // one on show.
            if (f instanceof HallTypeFragment && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.super_recycle);
            }
        }
        throw new AssertionError("no tab on show");
    }

    /** The offers' names the tab on show lists (an empty list hides its rows). */
    public static List<String> names(HallCenterActivity hall) {
        List<String> names = new ArrayList<>();
        // When the list has no items, nothing is read, so rows left hidden in the view are not
        // counted as names.
        for (String row : count(shownList(hall)) == 0 ? names : rowTexts(shownList(hall))) {
            // The separator is regex-escaped; the first field is the offer's name.
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    /** Taps the panel's grid item that shows this name. */
    private static void pick(View grid, String name) {
        // The text view itself is not the click target; its parent grid item is.
        click((View) withText(Screens.rows(grid), name).getParent());
    }

    @Test
    public void theTabsListPublishedOffersWithRefreshAndLoadMore() {
        HallCenterActivity hall = open("1");
        assertEquals("活畜大厅", text(hall, R.id.tv_title));
        assertEquals(Arrays.asList("西门塔尔牛犊出售 | 商品分类:牛 | 所在地区:内蒙古自治区/赤峰市/红山区 | 截止日期:长期售卖",
                "杜泊羊羔出售 | 商品分类:羊 | 所在地区:内蒙古自治区/呼和浩特市/赛罕区 | 截止日期:长期售卖"), rowTexts(shownList(hall)));
        tab(hall, "采购大厅");
        assertEquals(Arrays.asList("求购安格斯母牛 | 商品分类:牛 | 所在地区:内蒙古自治区/赤峰市/红山区 | 截止日期:2030-12-31",
                "求购西门塔尔牛犊 | 商品分类:牛 | 所在地区:内蒙古自治区/赤峰市/红山区 | 截止日期:长期售卖"), rowTexts(shownList(hall)));
        // Clicking the first purchase offer passes "false" and "2" as text extras to the detail
        // screen.
        click(Screens.rows(shownList(hall)).getChildAt(0));
        Intent detail = shadowOf(hall).getNextStartedActivity();
        assertEquals(HallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("false", detail.getStringExtra(XActivity.EXTRA_STRING));
        assertEquals("2", detail.getStringExtra(XActivity.EXTRA_INT));

        for (int i = 0; i < 10; i++) {
            // Ten copies of offer 2 under new names make 12 purchase offers.
            JsonObject more = mApp.server().store().byId("cbProductService", 2).deepCopy();
            more.remove("id");
            more.addProperty("name", "求购育肥牛" + i);
            mApp.server().store().add("cbProductService", more);
        }
        pullDown(shownList(hall));
        // The refresh loads the first page of 10, and scrolling to the end loads the last 2,
        // giving 12.
        assertEquals(10, count(shownList(hall)));
        Screens.rows(shownList(hall)).scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(12, count(shownList(hall)));
    }

    @Test
    public void theSearchFindsOffersByNameInTheTabOnShow() {
        HallCenterActivity hall = open("1");
        Screens.search(hall, "羊");
        assertEquals(Collections.singletonList("杜泊羊羔出售"), names(hall));
        tab(hall, "采购大厅");
        assertEquals(Arrays.asList("求购安格斯母牛", "求购西门塔尔牛犊"), names(hall));
    }

    @Test
    public void onePressOfEnterSearchesOnce() {
        HallCenterActivity hall = open("1");
        EditText box = view(hall, R.id.edit_search);
        shadowOf(hall).setCurrentFocus(box);
        // Both the down and up events of one press reach the box, yet only one call is pending.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, RetrofitUtils.pendingCalls());
        AppRule.settle();
    }

    @Test
    public void aRecreatedHallSearchesItsRestoredTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, "1");
        ActivityController<HallCenterActivity> controller = Robolectric.buildActivity(HallCenterActivity.class, intent).setup();
        AppRule.settle();
        // Recreation restores the tab fragments from saved state, and the search must still reach
        // the restored ones.
        controller.recreate();
        AppRule.settle();
        Screens.search(controller.get(), "羊");
        assertEquals(Collections.singletonList("杜泊羊羔出售"), names(controller.get()));
    }

    @Test
    public void theSortPanelFiltersByTypeAndLongTermSale() {
        HallCenterActivity hall = open("1");
        tab(hall, "采购大厅");
        click(hall, R.id.linear_sort);
        // The panel is the application's latest popup window, read from the shadow.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("全部", "牛", "羊"), texts(Screens.rows(pop.findViewById(R.id.recycle_1))));
        assertEquals(Arrays.asList("全部", "西门塔尔牛", "安格斯牛", "小尾寒羊", "杜泊羊"),
                texts(Screens.rows(pop.findViewById(R.id.recycle_2))));

        // Choosing 羊 empties the purchase list and narrows the second column to sheep breeds.
        pick(pop.findViewById(R.id.recycle_1), "羊");
        assertEquals(Collections.emptyList(), names(hall));
        assertEquals(Arrays.asList("全部", "小尾寒羊", "杜泊羊"), texts(Screens.rows(pop.findViewById(R.id.recycle_2))));
        pick(pop.findViewById(R.id.recycle_1), "牛");
        // 牛 then 安格斯牛 keeps one offer, and 全部 in the second column brings both back.
        pick(pop.findViewById(R.id.recycle_2), "安格斯牛");
        assertEquals(Collections.singletonList("求购安格斯母牛"), names(hall));
        pick(pop.findViewById(R.id.recycle_2), "全部");
        assertEquals(Arrays.asList("求购安格斯母牛", "求购西门塔尔牛犊"), names(hall));
        first(pop, CheckBox.class).performClick();   // the panel's only check box; it takes no click listener of its own
        AppRule.settle();
        // The long-term box leaves only the offer with no end date.
        assertEquals(Collections.singletonList("求购西门塔尔牛犊"), names(hall));

        tab(hall, "供应大厅");
        // Both supply offers, the sheep one included, show after switching tabs, so the purchase
        // tab's 牛 filter does not carry over.
        assertEquals(Arrays.asList("西门塔尔牛犊出售", "杜泊羊羔出售"), names(hall));
    }
}
