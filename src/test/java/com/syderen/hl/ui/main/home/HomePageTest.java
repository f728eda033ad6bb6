/*
 * Robolectric tests of the main screen's home tab, fed by the fake server store in the rule:
 * banners, the notice, price rows for each livestock type, the news list, the menu grid, the
 * header buttons and the unread-message badge. Most tests start the main screen through
 * MainScreens.start and find views by id. The badge test builds the activity itself so it can keep
 * the controller and pause and resume the screen. The private helpers at the end reach the
 * banner's inner ViewPager, find the banner page in view, count and read news rows, and take every
 * nth text from a flat list.
 */
package com.syderen.hl.ui.main.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.bs.BSWebActivity;
import com.syderen.hl.ui.information.InformationCenterActivity;
import com.syderen.hl.ui.information.InformationDetailActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;
import com.syderen.hl.ui.main.hall.HallCenterActivity;
import com.syderen.hl.ui.main.shop.ShopMallActivity;
import com.syderen.hl.ui.personal.MessageCenterActivity;
import com.syderen.hl.ui.publish.PublishSACSelectedActivity;
import com.syderen.hl.ui.search.SearchActivity;
import com.syderen.hl.ui.vet.VetListActivity;
import com.wang.rollviewpager.RollPagerView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void theHomeTabShowsTheServersBannersNoticePricesAndNews() {
        MainActivity main = MainScreens.start();
        RollPagerView banner = view(main, R.id.roll_pager);
        // getRealCount gives the number of banners behind the looping adapter, here two, rather
        // than the count the adapter reports to the pager.
        assertEquals(2, ((LoopPagerAdapter) pager(banner).getAdapter()).getRealCount());
        assertEquals("公告:夏季活畜运输检疫须知", Ui.text(main, R.id.tv_notice));
        // The indicator has one tab per first-level type, and the price rows shown first belong to
        // the first tab.
        assertEquals(Arrays.asList("牛", "羊"), Ui.texts(view(main, R.id.indicator)));
        // Ui.texts flattens every text in the rows in order, so each price row adds three entries:
        // variety, price per hundred jin, and date.
        assertEquals(Arrays.asList("西门塔尔牛", "1620.00元/百斤", "2024-06-10", "安格斯牛", "1680.00元/百斤", "2024-06-10"),
                Ui.texts(Screens.rows(view(main, R.id.animal_recycle))));
        // news counts texts, not items, so only the first two items are compared, as title and
        // date pairs, and the size check is on all texts laid out.
        List<String> news = Ui.texts(Screens.rows(view(main, R.id.super_recycle)));
        assertEquals(Arrays.asList("六月上旬活牛价格小幅上涨", "2024-06-10", "关于做好夏季动物防疫工作的通知", "2024-06-10"),
                news.subList(0, 4));
        assertEquals(10, news.size());

        Ui.click(Ui.withText(view(main, R.id.indicator), "羊"));
        // first(texts, 0, 3) keeps every third text from index 0, so from the six texts of two
        // price rows it picks the two variety names at indices 0 and 3.
        assertEquals(Arrays.asList("小尾寒羊", "杜泊羊"), first(Ui.texts(Screens.rows(view(main, R.id.animal_recycle))), 0, 3));
        // The first news row opens the article detail, and the title travels as an extra.
        Ui.click(Screens.rows(view(main, R.id.super_recycle)).getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("六月上旬活牛价格小幅上涨", detail.getStringExtra("title"));
    }

    @Test
    public void theMenuGridOpensItsScreens() {
        MainActivity main = MainScreens.start();
        RecyclerView menu = Screens.rows(view(main, R.id.menu_recycle));
        // Each row is {class, string extra, int extra}. The halls pass their type in the int
        // extra; the mall passes its type in the string extra with an empty int extra; the vet
        // list passes neither, so both read back as null.
        String[][] opens = {{HallCenterActivity.class.getName(), "", "1"}, {HallCenterActivity.class.getName(), "", "2"},
                {HallCenterActivity.class.getName(), "", "0"}, {ShopMallActivity.class.getName(), "3", ""},
                {ShopMallActivity.class.getName(), "2", ""}, {ShopMallActivity.class.getName(), "4", ""},
                {ShopMallActivity.class.getName(), "1", ""}, {VetListActivity.class.getName(), null, null}};
        for (int i = 0; i < opens.length; i++) {
            Ui.click(menu.getChildAt(i).findViewById(R.id.linear));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(Arrays.asList(opens[i]), Arrays.asList(next.getComponent().getClassName(),
                    next.getStringExtra(XActivity.EXTRA_STRING), next.getStringExtra(XActivity.EXTRA_INT)));
        }
        // The ninth entry starts its screen for a result, so it is read through
        // getNextStartedActivityForResult and checked by its request code.
        Ui.click(menu.getChildAt(8).findViewById(R.id.linear));                 // 扫一扫
        assertEquals(0xc0de, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void publishingFromTheGridNeedsALoginAndAPassedProfile() {
        MainActivity main = MainScreens.start();
        // The tenth grid entry is the publish button; the same view is clicked three times as the
        // logged-in user changes.
        View publish = Screens.rows(view(main, R.id.menu_recycle)).getChildAt(9).findViewById(R.id.linear);
        Ui.click(publish);
        // With nobody logged in, it sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Screens.login("13800000004", "xh123456");                               // profile not completed
        Ui.click(publish);
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        // A user whose profile is incomplete gets only a toast, and null shows that no screen was
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A company with a passed profile reaches the publish chooser, which gets string extra 1
        // as the hall menu's entry also does.
        Screens.login("13800000002", "cy123456");
        Ui.click(publish);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishSACSelectedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(XActivity.EXTRA_STRING));
    }

    @Test
    public void aBannerOrANoticeWithALinkOpensItsPage() {
        MainActivity main = MainScreens.start();
        // Clicking needs the page view that is actually shown, so the pager is taken out of the
        // banner and searched by shownPage.
        ViewPager pages = pager(view(main, R.id.roll_pager));
        Ui.click(shownPage(pages));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), web.getComponent().getClassName());
        // A banner with a link opens the web screen with type 12 and the banner's url as extras.
        assertEquals(12, web.getIntExtra("type", 0));
        assertEquals("http://app.service.example/hl-portal/ad/1.html", web.getStringExtra("url"));

        // Passing false for smoothScroll makes the switch immediate, so the next click lands on
        // the second page.
        pages.setCurrentItem(pages.getCurrentItem() + 1, false);                // the second banner has no link
        Ui.click(shownPage(pages));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The notice carries its own link and opens the web screen with it.
        Ui.click(main, R.id.tv_notice);
        assertEquals("http://app.service.example/hl-portal/notice/2.html",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theNewsListLoadsMoreAndRefreshes() {
        // Adds eight type 4 news items to the store, numbered 1 to 8 with matching creation times.
        // The first load then shows ten items, and loading more brings the total to thirteen, with
        // 平台公告1 last.
        for (int i = 1; i <= 8; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("typeId", 4);
            news.addProperty("title", "平台公告" + i);
            news.addProperty("content", "<p>公告" + i + "</p>");
            news.addProperty("creatorTime", "2024-05-0" + i + " 09:00:00");
            mApp.server().store().add("cbConsultation", news);
        }
        MainActivity main = MainScreens.start();
        View swipe = view(main, R.id.swipe_to_load);
        // count reads the adapter's item count, so it includes items that are not laid out.
        assertEquals(10, count(main));

        ((android.support.v4.widget.NestedScrollView) view(main, R.id.swipe_target)).scrollTo(0, 100000);
        Screens.drag(swipe, 600, 100);                                       // pull up at the bottom
        assertEquals(13, count(main));
        assertEquals("平台公告1", last(main));

        // After news item 1 is removed, a pull-down from the top reloads only the first page, so
        // the count goes back to ten rather than twelve.
        mApp.server().store().remove("cbConsultation", 1);
        view(main, R.id.swipe_target).scrollTo(0, 0);
        Screens.drag(swipe, 100, 600);                                       // pull down at the top
        assertEquals(10, count(main));
    }

    @Test
    public void theHeaderOpensSearchMessagesAfterLoginScanAndMore() {
        MainActivity main = MainScreens.start();
        // The unread badge is hidden while no one is logged in.
        assertEquals(View.GONE, view(main, R.id.tv_message_num).getVisibility());
        Ui.click(view(main, R.id.edit_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.click(view(main, R.id.relative_message));
        // The message button needs a login, so a visitor is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.click(view(main, R.id.rl_information));
        assertEquals(InformationCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.click(view(main, R.id.relative_animals));
        assertEquals(PriceCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.click(view(main, R.id.image_insurance_2));
        // The insurance image only shows a not-yet-available toast.
        assertEquals("正在开发中,敬请期待", ShadowToast.getTextOfLatestToast());
        Ui.click(view(main, R.id.head_left_iv));
        // The left header icon starts the same for-result screen, with the same request code, as
        // the grid's ninth entry.
        assertEquals(0xc0de, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theMessageIconShowsTheUnreadCount() {
        Screens.login("13800000002", "cy123456");                               // two unread messages
        // Built by hand rather than through MainScreens.start so that the controller is kept for
        // the pause and resume below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRule.settle();
        MainActivity main = controller.get();
        assertEquals("2", Ui.text(main, R.id.tv_message_num));
        Ui.click(view(main, R.id.relative_message));
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mApp.server().store().byId("cbMessageSys", 1).addProperty("status", 2); // read in the message centre
        // Pausing and resuming is enough to refresh the badge: after message 1 is marked read, the
        // count drops from 2 to 1.
        controller.pause().resume();
        AppRule.settle();
        assertEquals("1", Ui.text(main, R.id.tv_message_num));
    }

    /**
     * Takes the RollPagerView's first child as its ViewPager; the cast throws if that child is
     * anything else.
     */
    private static ViewPager pager(RollPagerView banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /**
     * The page on screen is the child whose left edge equals the pager's horizontal scroll. For
     * example, if each page is 480 wide and the second is current, scrollX is 480 and the child at
     * left 480 is returned. If no child matches, the test fails with an AssertionError.
     */
    private static View shownPage(ViewPager pages) {
        Screens.rows(pages.getRootView().findViewById(R.id.animal_recycle));   // lays the screen out
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner on show");
    }

    /**
     * Counts the adapter's items, so items below the screen are included.
     */
    private static int count(MainActivity main) {
        return ((RecyclerView) view(main, R.id.super_recycle)).getAdapter().getItemCount();
    }

    /**
     * Returns the first text of the last attached row, which in a news row is its title.
     */
    private static String last(MainActivity main) {
        RecyclerView news = Screens.rows(view(main, R.id.super_recycle));
        return Ui.texts(news.getChildAt(news.getChildCount() - 1)).get(0);
    }

    /**
     * Picks every step-th text starting at index from and runs to the end of the list; for
     * example, from 0 and step 3 over six texts gives indices 0 and 3.
     */
    private static List<String> first(List<String> texts, int from, int step) {
        List<String> picked = new java.util.ArrayList<>();
        for (int i = from; i < texts.size(); i += step) {
            picked.add(texts.get(i));
        }
        return picked;
    }
}
