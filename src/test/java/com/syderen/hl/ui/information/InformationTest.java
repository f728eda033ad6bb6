/*
 * Robolectric tests for the news centre. open() builds InformationCenterActivity with no extras
 * and settles pending work. page() returns the view of the i-th fragment, which the tests use as
 * the list for tab i. Items come from the fake server's cbConsultation records and are read
 * through the tab indicator and each page's texts. The last test stops and restarts the server to
 * check that a page that failed to load is requested again on the next load-more.
 */
package com.syderen.hl.ui.information;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * No activity class is given here, because each test builds its own activity.
     */
    @Rule
    public AppRule mApp = new AppRule();

    /** The home tab starts the news centre with no extras. */
    private InformationCenterActivity open() {
        InformationCenterActivity activity = Robolectric.buildActivity(InformationCenterActivity.class).setup().get();
        // Lets the list requests finish before the tests read the pages.
        AppRule.settle();
        return activity;
    }

    /** The list page of tab i, as it shows. */
    private View page(InformationCenterActivity activity, int i) {
        // Pages for tabs that are not on show are read too, so this index must follow the tab
        // order.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(i).getView();
    }

    @Test
    public void newsCentreShowsTypesAndOpensAnArticle() {
        InformationCenterActivity activity = open();
        // One indicator label per type, in order.
        assertEquals(Arrays.asList("政策法规", "行业资讯", "平台动态", "平台公告"), texts(view(activity, R.id.indicator)));
        // Each row shows a title and then a date, so texts alternates between the two.
        assertEquals(Arrays.asList("关于做好夏季动物防疫工作的通知", "2024-06-10",
                "草原生态保护补助奖励政策实施指导意见", "2024-06-08"), texts(page(activity, 0)));

        // Clicks the row that holds the title, not the title view itself.
        click((View) withText(page(activity, 0), "关于做好夏季动物防疫工作的通知").getParent());
        // The detail screen is built from the intent the click started, as the app would receive
        // it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        assertEquals("详情", text(detail, R.id.tv_title));
        assertEquals("关于做好夏季动物防疫工作的通知", text(detail, R.id.tv_head));
        // trim ignores the whitespace around the rendered content.
        assertEquals("请各养殖户按时完成口蹄疫、布病等强制免疫，做好免疫记录。", text(detail, R.id.tv_content).trim());
    }

    @Test
    public void eachTabListsItsOwnTypeAndAnEmptyTypeSaysSo() {
        InformationCenterActivity activity = open();
        Screens.tab(activity, "行业资讯");
        // Tapping the label also moves the pager to page 1.
        assertEquals(1, ((ViewPager) view(activity, R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("六月上旬活牛价格小幅上涨", "2024-06-10", "肉羊养殖效益分析", "2024-06-05"),
                texts(page(activity, 1)));
        // The fourth type has no items, so its page shows the empty-list text.
        assertTrue(texts(page(activity, 3)).contains("暂无数据"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedAgain() throws Exception {
        // Eleven more items of type 1 join its two seeded ones, thirteen in all, so the first page
        // of 10 leaves 3 for a second load.
        for (int i = 0; i < 11; i++) {
            mApp.server().store().add("cbConsultation", JsonParser.parseString("{\"typeId\":1,\"title\":\"通知" + i
                    + "\",\"content\":\"<p>通知</p>\",\"creatorTime\":\"2024-05-" + (10 + i) + " 08:00:00\"}").getAsJsonObject());
        }
        InformationCenterActivity activity = open();
        RecyclerView rows = Screens.rows(page(activity, 0));
        // With the server down, the load-more fails and the list keeps its 10 rows.
        mApp.server().stop();                                     // no network
        Screens.loadMore(rows);
        assertEquals(10, rows.getAdapter().getItemCount());
        mApp.server().start();
        // The app's server address is set again to the restarted server's base URL before the
        // retry.
        System.setProperty("hl.server", mApp.server().baseUrl());
        Screens.loadMore(rows);
        // The retry asks for the failed page again: 10 + 3 = 13 rows, with nothing skipped or
        // repeated.
        assertEquals(13, rows.getAdapter().getItemCount());
    }
}
