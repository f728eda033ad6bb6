/*
 * Tests the cart tab of MainActivity for a logged-in company 2. They cover how ticked rows make
 * the total, how plus and minus write quantities to the server within the product's minimum, and
 * how submit hands the ticked groups to OrderSureCartActivity through SPConfig.TEMP_LIST. Further
 * tests check that ticks survive row reuse and select-all, and cover deleting in edit mode, the
 * empty state, and the quiet reload after logout. open logs in, starts MainActivity and switches
 * to the cart tab. Tests that change the server store call pause().resume() on the kept controller
 * so the tab loads again.
 */
package com.syderen.hl.ui.main.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.syderen.hl.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab of company 2 (seed): 3 kg of 冷鲜牛腱子 (88 元/kg, at least 2) from 张三 and one 上门诊疗服务
 * (200 元) from 王医生.
 */
@RunWith(RobolectricTestRunner.class)
public class CartPageTest {

    @Rule
    public AppRule mApp = new AppRule();

    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    @Before
    public void open() {
        Screens.login("13800000002", "cy123456");
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        AppRule.settle();
        mMain = mController.get();
        MainScreens.tab(mMain, R.id.rb_cart);
    }

    /**
     * One child per seller group, but only the groups laid out on screen exist as children, so an
     * index counts visible rows.
     */
    private RecyclerView groups() {
        return Screens.rows(view(mMain, R.id.super_recycle));
    }

    /** The item row of a seller's group. */
    private View item(int group) {
        // Only the first item row of the group is returned; a group with more items needs another
        // lookup.
        return ((RecyclerView) groups().getChildAt(group).findViewById(R.id.recycle_cart)).getChildAt(0);
    }

    /** Ticks a check box (it has no click listener of its own). */
    private static void tick(View box) {
        // performClick runs the box's own toggle, and settle lets the total and any request
        // finish.
        box.performClick();
        AppRule.settle();
    }

    private String total() {
        return Ui.text(mMain, R.id.tv_total);
    }

    /**
     * Reads productNumber from the server store, so a check proves the quantity was saved and not
     * just shown.
     */
    private int quantity(int cartId) {
        return mApp.server().store().byId("cbProductCart", cartId).get("productNumber").getAsInt();
    }

    @Test
    public void checkedRowsMakeTheTotalAndGoToTheOrder() {
        assertEquals(Arrays.asList("张三", "冷鲜牛腱子", "88.0元/公斤", "3", "王医生", "上门诊疗服务", "200.0元/次", "1"),
                Ui.texts(groups()));
        // One tick covers the beef seller's only item, 3 × 88 = 264.00. One plus makes 4 × 88 =
        // 352.00, and the store holds 4.
        tick(groups().getChildAt(0).findViewById(R.id.rb_out));              // all of 张三's items
        assertEquals("264.00元", total());
        Ui.click(item(0).findViewById(R.id.plus));
        assertEquals("4", Ui.text(mMain, R.id.num));
        assertEquals("352.00元", total());
        assertEquals(4, quantity(1));
        Ui.click(item(0).findViewById(R.id.minus));
        Ui.click(item(0).findViewById(R.id.minus));
        // Three minus taps from 4 go 3, 2, 2, so the store ends at 2 and the total at 2 × 88 =
        // 176.00.
        Ui.click(item(0).findViewById(R.id.minus));                               // not below the least 2
        assertEquals(2, quantity(1));
        assertEquals("176.00元", total());

        Ui.click(mMain, R.id.bt_submit);
        assertEquals(OrderSureCartActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        // Only the ticked group goes to TEMP_LIST, and its item keeps cart id 1.
        assertEquals(1, SPConfig.TEMP_LIST.size());
        assertEquals("张三", SPConfig.TEMP_LIST.get(0).getCustomerName());
        assertEquals(1, SPConfig.TEMP_LIST.get(0).getInfoList().get(0).getId());

        mController.pause().resume();                                            // back from the order page
        AppRule.settle();
        // The reload shows both groups again with nothing ticked, so the total returns to zero.
        assertEquals(2, groups().getAdapter().getItemCount());
        assertEquals("0.00元", total());
    }

    /** Puts a copy of 张三's beef, sold by this seller, in company 2's cart; the tab shows it when it reloads. */
    private void inCart(int seller, String sellerName, int number) {
        // The copy loses its id so the store assigns a new product; the new cart row then points
        // at that id for buyer 2.
        JsonObject product = mApp.server().store().byId("cbProduct", 4).deepCopy();
        product.remove("id");
        product.addProperty("customerId", seller);
        product.addProperty("customerName", sellerName);
        JsonObject row = new JsonObject();
        row.addProperty("customerId", 2);
        row.addProperty("productId", mApp.server().store().add("cbProduct", product).get("id").getAsInt());
        row.addProperty("productNumber", number);
        mApp.server().store().add("cbProductCart", row);
    }

    private void reload() {
        mController.pause().resume();
        AppRule.settle();
    }

    @Test
    public void aTickedShopStaysTickedWhenItsRowIsReusedForAnother() {
        // Six extra sellers make eight groups, more than one screen, so dragging to the end makes
        // the list reuse the first rows for later shops.
        for (int i = 0; i < 6; i++) {
            inCart(100 + i, "卖家" + i, 2);
        }
        reload();
        tick(groups().getChildAt(0).findViewById(R.id.rb_out));              // 张三's 3 kg
        assertEquals("264.00元", total());
        for (int i = 0; i < 4; i++) {
            Screens.drag(groups(), 400, 20);                                  // down to the last shops
        }
        assertEquals("卖家5", Ui.texts(groups().getChildAt(groups().getChildCount() - 1)).get(0));
        // The total is unchanged after the reused row shows another shop, so the tick belongs to
        // the data, not to the recycled view.
        assertEquals("264.00元", total());
    }

    /** 全选 ticks the items of every shop, those off screen too. */
    @Test
    public void selectAllTicksTheItemsOfEveryShop() {
        for (int i = 0; i < 6; i++) {
            inCart(100 + i, "卖家" + i, 2);
        }
        reload();
        // The total counts groups that were never bound on screen, and it stays the same after
        // dragging them into view.
        Ui.click(mMain, R.id.checkbox_all);
        assertEquals("1520.00元", total());                                  // 264 + 200 + 6 × 176
        for (int n = 0; n < 5; n++) {
            Screens.drag(groups(), 400, 20);
        }
        assertEquals("1520.00元", total());
    }

    @Test
    public void aTickedShopsItemsKeepTheirQuantities() {
        // Five more of the beef seller's items get cart ids 5 to 9, so 3+4+5+6+7+8 = 33 kg at 88
        // gives 2904.00.
        for (int i = 4; i <= 8; i++) {
            inCart(1, "张三", i);                                             // 张三's shop holds six items, 3 to 8 kg
        }
        reload();
        tick(groups().getChildAt(0).findViewById(R.id.rb_out));              // its rows are bound again
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8), Arrays.asList(quantity(1), quantity(5), quantity(6), quantity(7),
                quantity(8), quantity(9)));
        assertEquals("2904.00元", total());
    }

    @Test
    public void anItemWithLessLeftThanItsMinimumStaysAtTheMinimum() {
        // The remaining supply is below the minimum, so the minimum wins over the supply.
        mApp.server().store().byId("cbProduct", 4).addProperty("supplyNumber", 1);   // 1 kg left, 2 kg at least
        reload();
        EditText num = item(0).findViewById(R.id.num);
        // A typed 5 is pulled back to the minimum of 2, not to the 1 kg left.
        num.setText("5");
        AppRule.settle();
        assertEquals("2", num.getText().toString());
    }

    @Test
    public void editModeDeletesTheCheckedRows() {
        // Edit mode relabels both buttons and hides the price bar; submit turns into delete and
        // needs at least one ticked row.
        Ui.click(mMain, R.id.tv_edit);
        assertEquals("完成", Ui.text(mMain, R.id.tv_edit));
        assertEquals("删除", Ui.text(mMain, R.id.bt_submit));
        assertEquals(View.INVISIBLE, view(mMain, R.id.linear_price).getVisibility());
        Ui.click(mMain, R.id.bt_submit);
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());

        // item(1) is the vet visit in the second group; deleting it removes cart row 2 from the
        // server and the group from the list.
        tick(item(1).findViewById(R.id.rb_inside));
        Ui.click(mMain, R.id.bt_submit);
        assertNull(mApp.server().store().byId("cbProductCart", 2));
        assertEquals(Arrays.asList("张三", "冷鲜牛腱子", "88.0元/公斤", "3"), Ui.texts(groups()));
        assertEquals("0.0元", total());

        Ui.click(mMain, R.id.tv_edit);
        assertEquals("提交", Ui.text(mMain, R.id.bt_submit));
        assertEquals(View.VISIBLE, view(mMain, R.id.linear_price).getVisibility());
    }

    @Test
    public void anEmptyCartSaysSo() {
        // Both rows are removed on the server, and only the pull-down refresh makes the tab see
        // it.
        mApp.server().store().remove("cbProductCart", 1);
        mApp.server().store().remove("cbProductCart", 2);
        Screens.pullDown(view(mMain, R.id.super_recycle));
        assertEquals(View.VISIBLE, view(mMain, R.id.num_null).getVisibility());
        Ui.click(mMain, R.id.bt_submit);
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterLoggingOutTheCartAsksNothing() {
        // Status 0 makes the mine tab offer the complete-profile dialog, whose left button is the
        // way to log out here.
        mApp.server().store().byId("cbCustomer", 2).addProperty("status", 0);   // the mine tab asks to complete it
        mController.pause().resume();
        AppRule.settle();
        MainScreens.tab(mMain, R.id.rb_mine);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));     // 退出登录
        // Toasts from earlier steps are cleared, so a null afterwards shows that the reload while
        // logged out showed nothing.
        ShadowToast.reset();
        mController.pause().resume();
        AppRule.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
