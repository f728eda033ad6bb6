/*
 * Robolectric tests of the order centre as company user 2. Each test opens OrderCenterActivity
 * through OrderScreens.centre with a type extra and reads the visible tab's list through shownList
 * and rowTexts. The tests check the buyer and seller radios, the state tabs and paging. Some tests
 * change the rule's server store directly, then pull down so the screen fetches again.
 */
package com.syderen.hl.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.syderen.hl.testing.Screens.count;
import static com.syderen.hl.testing.Screens.rowTexts;
import static com.syderen.hl.testing.Screens.tab;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.ui.order.OrderScreens.centre;
import static com.syderen.hl.ui.order.OrderScreens.choose;
import static com.syderen.hl.ui.order.OrderScreens.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order centre; seed: company 2 sells orders 1-7 to 孙七 (6) and buys order 8 from 张三 (1). */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

    /**
     * The rule supplies the in-process server whose store the paging and return tests edit before
     * they refresh.
     */
    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void tabsShowOrdersByStateAsBuyerAndAsSeller() {
        Screens.login("13800000002", "cy123456");
        // With type "2" and this seed, the first list holds the single order company 2 buys (order
        // 8). Its total is ¥88.00 x3 = 264.00.
        OrderCenterActivity centre = centre("2").get();
        assertEquals("我的订单", text(centre, R.id.tv_title));
        assertEquals(Arrays.asList("张三 | 待付款 | 冷鲜牛腱子 | ¥88.00 | x3 | 共1件商品 | 合计: | 264.00元 | 取消订单 | 立即付款"),
                rowTexts(shownList(centre)));

        // On the seller side all 7 sold orders are listed, and row 0 is the cancelled one.
        choose(centre, R.id.rb_sell);
        assertEquals(7, count(shownList(centre)));
        String newest = rowTexts(shownList(centre)).get(0);
        assertTrue(newest, newest.startsWith("草原牧业有限公司 | 已取消"));

        // Only one sale waits for shipping: ¥12000.00 x2 = 24000.00, and the seller's only action
        // is to ship.
        tab(centre, "待发货");
        assertEquals(Arrays.asList("草原牧业有限公司 | 待发货 | 西门塔尔牛犊 | ¥12000.00 | x2 | 共1件商品 | 合计: | 24000.00元 | 立即发货"),
                rowTexts(shownList(centre)));
        // The one bought order is still awaiting payment, so this tab is empty on the buyer side.
        choose(centre, R.id.rb_buy);
        assertEquals(0, count(shownList(centre)));
    }

    @Test
    public void refreshFetchesTheFirstPageAndLoadMoreTheNext() {
        Screens.login("13800000002", "cy123456");
        OrderCenterActivity centre = centre("1").get();
        View list = shownList(centre);
        assertEquals(7, count(list));

        Store store = mApp.server().store();
        // Eight copies of order 1 raise the seller's total from 7 to 15, more than one page.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = store.byId("cbOrder", 1).deepCopy();
            copy.remove("id");
            store.add("cbOrder", copy);
        }
        Screens.pullDown(list);
        RecyclerView recycler = Screens.rows(list);
        // A refresh loads only the first page, so 10 of the 15 rows show.
        assertEquals(10, recycler.getAdapter().getItemCount());

        // Scrolling far past the end triggers load more, and settle lets the reply arrive: 10 +
        // the remaining 5 = 15.
        recycler.scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(15, recycler.getAdapter().getItemCount());
    }

    @Test
    public void afterAResumeLoadMoreFetchesPageTwoAgain() {
        Screens.login("13800000002", "cy123456");
        ActivityController<OrderCenterActivity> centre = centre("1");
        Store store = mApp.server().store();
        // Eighteen copies plus the 7 seeded orders make 25 rows: pages of 10, 10 and 5.
        for (int i = 0; i < 18; i++) {
            JsonObject copy = store.byId("cbOrder", 1).deepCopy();
            copy.remove("id");
            store.add("cbOrder", copy);
        }
        View list = shownList(centre.get());
        Screens.pullDown(list);
        RecyclerView recycler = Screens.rows(list);
        recycler.scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(20, recycler.getAdapter().getItemCount());

        // Resuming reloads page one only (10 rows). The next load more must ask for page two
        // again, giving 20; asking for page three would give 15.
        centre.pause().resume();
        AppRule.settle();
        assertEquals(10, recycler.getAdapter().getItemCount());
        Screens.loadMore(recycler);
        assertEquals(20, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aBuyersOrderWaitingForItsReturnShowsSoInARowThatShowedAnother() {
        Screens.login("13800000002", "cy123456");
        OrderCenterActivity centre = centre("2").get();
        // Setting order 8 to status 5 in the store and then refreshing shows 待退货 with the single
        // action 退货中. The row that showed two actions for the unpaid order must not keep its
        // second button text.
        mApp.server().store().byId("cbOrder", 8).addProperty("status", 5);
        Screens.pullDown(shownList(centre));
        assertEquals(Arrays.asList("张三 | 待退货 | 冷鲜牛腱子 | ¥88.00 | x3 | 共1件商品 | 合计: | 264.00元 | 退货中"),
                rowTexts(shownList(centre)));
    }
}
