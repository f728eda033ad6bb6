/*
 * Tests OrderSureCartActivity, which reads everything from SPConfig statics rather than intent
 * extras. fromCart fetches the logged-in company's cart from the test server through the app's
 * HttpUtils, ticks every item and appends the groups to TEMP_LIST. buyNow builds one group from a
 * product record, clears TEMP_LIST and sets FORM_DETAIL to 1. open then starts the screen and
 * settles. The tests check the total, the address choice, the cbOrder records a submit writes and
 * its clearing of the cart, the dialog after submit, the minimum quantity, and delivery against
 * self-pickup.
 */
package com.syderen.hl.ui.main.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.order.OrderCenterActivity;
import com.syderen.hl.ui.setting.AddressControlActivity;
import com.syderen.server.Store;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.third.HttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Screens.count;
import static com.syderen.hl.testing.Screens.rowTexts;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.ui.order.OrderScreens.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming an order, started as its two callers start it: the cart tab (its rows, checked, in TEMP_LIST)
 * and a product's buy-now (one item in TEMP_LIST, FORM_DETAIL 1). Seed: company 2's cart holds 3 kg of
 * beef from 张三 and a vet visit from 王医生; its addresses are 李四 (default) and 王五.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSureCartTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Assigned at the top of each test from the rule's server.
     */
    private Store mStore;

    private static ActivityController<OrderSureCartActivity> open() {
        // The intent carries no extras; the screen depends on TEMP_LIST and FORM_DETAIL being set
        // before this call.
        ActivityController<OrderSureCartActivity> order = Robolectric.buildActivity(OrderSureCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSureCartActivity.class)).setup();
        AppRule.settle();
        return order;
    }

    /** As the cart tab submits every row checked. */
    private static OrderSureCartActivity fromCart() {
        final List<CartListBean> cart = new ArrayList<>();
        // Asks for page 1 with 10 rows and no progress dialog; groups past the first 10 would not
        // reach the screen.
        HttpUtils.Load().setUrl("cbProductCart/queryAll").setNetData("p", 1).setNetData("r", 10).isShow(false)
                .setCallBack(new NetDataBack<ArrayList<CartListBean>>() {
                    @Override
                    public void success(ArrayList<CartListBean> data) {
                        cart.addAll(data);
                    }
                }).GetNetData(RuntimeEnvironment.getApplication());
        // The callback only runs once pending work settles, so the cart list is empty before this
        // call.
        AppRule.settle();
        for (CartListBean group : cart) {
            for (CartListBean.InfoListBean item : group.getInfoList()) {
                item.setCheck(true);
            }
        }
        // Appends without clearing, so fromCart relies on TEMP_LIST being empty at the start.
        SPConfig.TEMP_LIST.addAll(cart);
        return open().get();
    }

    /** As a product's buy-now hands the product on. */
    private ActivityController<OrderSureCartActivity> buyNow(int productId) {
        JsonObject p = mStore.byId("cbProduct", productId);
        CartListBean group = new CartListBean();
        group.setCustomerName(p.get("customerName").getAsString());
        CartListBean.InfoListBean item = new CartListBean.InfoListBean();
        item.setCheck(true);
        // Starting at 0 leaves the screen to raise the quantity to the product's minimum, which is
        // 2 for product 4, giving 176.00.
        item.setProductNumber(0);
        item.setProductName(p.get("name").getAsString());
        // Here the item id is the product id, where a cart row would carry its cart id.
        item.setId(productId);
        item.setSinglePrice(p.get("singlePrice").getAsLong());
        item.setUnitName(p.get("unitName").getAsString());
        item.setLeastNumber(p.get("leastNumber").getAsInt());
        item.setSupplyNumber(p.get("supplyNumber").getAsInt());
        item.setTagCode(p.get("tagCode").getAsString());
        group.setInfoList(new ArrayList<>(Arrays.asList(item)));
        SPConfig.TEMP_LIST.clear();
        SPConfig.TEMP_LIST.add(group);
        SPConfig.FORM_DETAIL = 1;
        return open();
    }

    /**
     * Includes orders the buyer already had, which is why tests index past the seeded ones.
     */
    private List<JsonObject> ordersOf(int buyer) {
        return mStore.where("cbOrder", "buyerId", buyer);
    }

    @Test
    public void cartItemsBecomeOneOrderPerSellerToTheDefaultAddress() {
        mStore = mApp.server().store();
        Screens.login("13800000002", "cy123456");
        OrderSureCartActivity order = fromCart();
        assertEquals("确认订单", text(order, R.id.tv_title));
        assertEquals("收件人:李四", text(order, R.id.tv_name_address));
        // Beef 3 × 88 = 264 plus the 200 visit gives 464.00.
        assertEquals("464.00元", text(order, R.id.tv_total));
        assertEquals(2, count(view(order, R.id.super_recycle)));
        String first = rowTexts(view(order, R.id.super_recycle)).get(0);
        assertTrue(first, first.startsWith("张三 | 冷鲜牛腱子 | 88.0元/公斤 | x3"));

        Screens.fill(order, R.id.text_remark, "请尽快发货");
        click(order, R.id.bt_submit);
        List<JsonObject> made = ordersOf(2);
        // One order was seeded, so submit adds two: one per seller.
        assertEquals(3, made.size());
        for (JsonObject o : made.subList(1, 3)) {
            assertEquals("李四", o.getAsJsonObject("cbOrderAddressVo").get("receiver").getAsString());
            assertEquals("请尽快发货", o.get("description").getAsString());
            assertEquals(0, o.get("status").getAsInt());
        }
        // The new orders go to sellers 1 and 3, in the cart's group order, and the buyer's cart is
        // emptied.
        assertEquals(Arrays.asList(1, 3), Arrays.asList(made.get(1).get("sellId").getAsInt(), made.get(2).get("sellId").getAsInt()));
        assertTrue(mStore.where("cbProductCart", "customerId", 2).isEmpty());

        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), next.getComponent().getClassName());
        // The left dialog button opens the order center with "2" and closes this screen.
        assertEquals("2", next.getStringExtra(XActivity.EXTRA_INT));
        assertTrue(order.isFinishing());
    }

    @Test
    public void buyingNowSendsThePickedAddressAndTheNote() {
        mStore = mApp.server().store();
        Screens.login("13800000002", "cy123456");
        OrderSureCartActivity order = buyNow(4).get();
        assertEquals("176.00元", text(order, R.id.tv_total));

        click(order, R.id.relative_address);
        AddressControlActivity picker = Robolectric.buildActivity(AddressControlActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        AppRule.settle();
        RecyclerView addresses = Screens.rows(view(picker, R.id.super_recycle));
        for (int i = 0; i < addresses.getChildCount(); i++) {
            View row = addresses.getChildAt(i);
            // Taps the clickable part of the row that shows 王五; the other rows are left alone.
            if (Ui.withText(row, "王五") != null) {
                click(row.findViewById(R.id.linear));
            }
        }
        // The address choice reaches the order screen with result code 117 and no data.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, 117, null);
        assertEquals("王五", text(order, R.id.tv_name_address));
        Screens.fill(order, R.id.text_remark, "周末送到");
        click(order, R.id.bt_submit);

        JsonObject made = ordersOf(2).get(1);
        // The beef order goes to seller 1 with the raised quantity 2, plus the picked receiver and
        // the note.
        assertEquals(Arrays.asList(1, 2, "王五", "周末送到"), Arrays.asList(made.get("sellId").getAsInt(),
                made.getAsJsonArray("infoList").get(0).getAsJsonObject().get("productNumber").getAsInt(),
                made.getAsJsonObject("cbOrderAddressVo").get("receiver").getAsString(), made.get("description").getAsString()));
        // The right button only finishes; no next screen is started.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertTrue(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void anItemWithLessLeftThanItsMinimumStaysAtTheMinimum() {
        mStore = mApp.server().store();
        Screens.login("13800000002", "cy123456");
        mStore.byId("cbProduct", 4).addProperty("supplyNumber", 1);             // 1 kg left, 2 kg at least
        OrderSureCartActivity order = buyNow(4).get();
        // With supply below the minimum, plus leaves the quantity at 2.
        click(order, R.id.plus);
        assertEquals("2", text(order, R.id.num));
        assertEquals("176.00元", text(order, R.id.tv_total));
    }

    @Test
    public void deliveryNeedsAnAddressSelfPickupDoesNotAndServicesAreOnlyDelivered() {
        mStore = mApp.server().store();
        // Buyer 6 has no address and seven orders already, so a delivery submit is refused and the
        // count stays at 7.
        Screens.login("13800000006", "sq123456");
        OrderSureCartActivity order = buyNow(4).get();
        click(order, R.id.bt_submit);
        assertEquals("请选择一个地址", ShadowToast.getTextOfLatestToast());
        assertEquals(7, ordersOf(6).size());

        // Self-pickup hides the address row, and the order is saved with logisticsType 0 and a
        // JSON null address.
        choose(order, R.id.rb_1);
        assertEquals(View.GONE, view(order, R.id.relative_address).getVisibility());
        click(order, R.id.bt_submit);
        JsonObject made = ordersOf(6).get(7);
        assertEquals(0, made.get("logisticsType").getAsInt());
        assertTrue(made.get("cbOrderAddressVo").isJsonNull());

        // Product 3 is a service, so the delivery choice is hidden.
        OrderSureCartActivity service = buyNow(3).get();
        assertEquals(View.GONE, view(service, R.id.relative_radio).getVisibility());
    }
}
