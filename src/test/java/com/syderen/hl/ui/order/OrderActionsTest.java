/*
 * Tests order actions taken from the order centre's rows and from the order detail, as buyer and
 * as seller, against the test server's cbOrder store. Each test logs in, opens the centre with a
 * role code through centre or a detail by order id, taps an action, and checks the stored order's
 * status, handleStatus or other fields afterwards. Payment and refund actions are checked through
 * walletPage, whose text must hold the order number, amount and party. An ActivityController is
 * kept where a screen must be paused and resumed to reload after a child screen or a wallet step.
 */
package com.syderen.hl.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.syderen.hl.testing.Screens.count;
import static com.syderen.hl.testing.Screens.rowTexts;
import static com.syderen.hl.testing.Screens.tab;
import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static com.syderen.hl.ui.order.OrderScreens.centre;
import static com.syderen.hl.ui.order.OrderScreens.detail;
import static com.syderen.hl.ui.order.OrderScreens.shownList;
import static com.syderen.hl.ui.order.OrderScreens.walletPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order actions from a row and from the detail; buyer 孙七 (6), seller 草原牧业 (2); seed orders 1-7. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    @Rule
    public AppRule mApp = new AppRule(OrderDetailActivity.class);

    private JsonObject order(int id) {
        // Read fresh from the store on every call, so each assertion sees the latest write.
        return mApp.server().store().byId("cbOrder", id);
    }

    @Test
    public void buyerCancelsAnOrderAndDeletesACancelledOneFromTheRows() {
        Screens.login("13800000006", "sq123456");
        // Code "2" opens the centre as the buyer.
        OrderCenterActivity centre = centre("2").get();
        tab(centre, "待确认");
        View list = shownList(centre);
        click(withText(list, "取消订单"));
        // Cancelling needs the dialog's right button to confirm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Status 6 is what a cancelled order is stored as.
        assertEquals(6, order(1).get("status").getAsInt());
        // The cancelled order leaves the awaiting-confirmation tab.
        assertEquals(0, count(list));

        tab(centre, "全部");
        // Pulling down refreshes the full list so the newly cancelled order is included.
        Screens.pullDown(shownList(centre));
        // rowTexts joins a row's texts with " | "; the total is 150.00 × 5 = 750.00.
        assertEquals("草原牧业有限公司 | 其他 | 育肥牛精饲料 | ¥150.00 | x5 | 共1件商品 | 合计: | 750.00元 | 删除订单 | 查看详情",
                rowTexts(shownList(centre)).get(0));
        click(withText(shownList(centre), "查看详情"));
        // The top row is order 7, not the one just cancelled.
        assertEquals(7, shadowOf(centre).getNextStartedActivity().getIntExtra("id", -1));
        click(withText(shownList(centre), "删除订单"));
        // Deleting sets a deleted flag of 1 rather than removing the record.
        assertEquals(1, order(7).get("deleted").getAsInt());
        // Six rows remain of the seven seeded orders.
        assertEquals(6, count(shownList(centre)));
    }

    @Test
    public void buyerConfirmsReceiptFromARowAndTheWalletPageIsAskedToPayTheSellerTheOrderAmount() throws Exception {
        Screens.login("13800000006", "sq123456");
        ActivityController<OrderCenterActivity> centre = centre("2");
        tab(centre.get(), "待收货");
        click(withText(shownList(centre.get()), "确认收货"));

        // Confirming receipt sets status 7.
        assertEquals(7, order(4).get("status").getAsInt());
        String page = walletPage(centre.get());
        // The wallet page must carry the order number, the 12000.00 amount and the seller's name.
        assertTrue(page, page.contains("DD202406040004") && page.contains("12000.00") && page.contains("草原牧业有限公司"));
        // Pause and resume reload the list, which then has no orders awaiting receipt.
        centre.pause().resume();
        AppRule.settle();
        assertEquals(0, count(shownList(centre.get())));
    }

    @Test
    public void sellerConfirmsAnOrderWithItsFreight() {
        Screens.login("13800000002", "cy123456");
        // Code "1" opens the centre as the seller.
        OrderCenterActivity centre = centre("1").get();
        tab(centre, "待确认");
        click(withText(shownList(centre), "确认订单"));
        // follow builds the detail from the intent the row's confirm action started.
        OrderDetailActivity detail = Screens.follow(centre, OrderDetailActivity.class).get();
        assertEquals("待确认", text(detail, R.id.tv_status));

        fill(detail, R.id.text_1, "1500");
        fill(detail, R.id.text_2, "19.99");
        // The total shown is the sum of the two entries: 1500 + 19.99 = 1519.99.
        assertEquals("1519.99", shown(detail, R.id.text_3));
        click(detail, R.id.tv_2);

        assertTrue(detail.isFinishing());
        JsonObject o = order(1);
        // Amounts are stored in fen: 1519.99 gives 151999 and 19.99 gives 1999; status 1 marks the
        // order confirmed.
        assertEquals(Arrays.asList(1, 151999, 1999),
                Arrays.asList(o.get("status").getAsInt(), o.get("finalPrice").getAsInt(), o.get("freight").getAsInt()));
    }

    @Test
    public void sellerShipsLiveStockOnlyWithEarTags() {
        Screens.login("13800000002", "cy123456");
        ActivityController<OrderDetailActivity> controller = detail(3);
        OrderDetailActivity detail = controller.get();
        assertEquals("立即发货", text(detail, R.id.tv_2));
        click(detail, R.id.tv_2);
        // Live stock cannot ship without ear tags; the status stays at 2.
        assertEquals("请输入耳标", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order(3).get("status").getAsInt());

        click(detail, R.id.bt_new);
        EarTagAddActivity add = Robolectric.buildActivity(EarTagAddActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Tags are added one at a time on the add screen.
        for (String tag : Arrays.asList("150402000201", "150402000202")) {
            type(add, R.id.edit_ear, tag);
            click(add, R.id.bt_add);
        }
        click(add, R.id.tv_right);
        assertTrue(add.isFinishing());
        // Pause and resume reload the detail so the two new tags show.
        controller.pause().resume();
        assertEquals(2, ((RecyclerView) view(detail, R.id.ear_recycle)).getAdapter().getItemCount());

        click(detail, R.id.tv_2);
        assertTrue(detail.isFinishing());
        assertEquals(3, order(3).get("status").getAsInt());
        // Shipping sets status 3 and stores the tags in order.
        assertEquals("[\"150402000201\",\"150402000202\"]", order(3).get("earTagList").toString());

        // A copy of order 3 reset to status 2 with no tags is stored as a new order, so its detail
        // must show zero tags rather than the ones just added to order 3.
        JsonObject next = order(3).deepCopy();
        next.remove("id");
        next.addProperty("status", 2);
        next.add("earTagList", new JsonArray());
        OrderDetailActivity other = detail(mApp.server().store().add("cbOrder", next).get("id").getAsInt()).get();
        assertEquals(0, ((RecyclerView) view(other, R.id.ear_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void buyerAsksARefundWithAPhoto() {
        Screens.login("13800000006", "sq123456");
        ActivityController<OrderDetailActivity> controller = detail(5);
        OrderDetailActivity detail = controller.get();
        assertEquals("申请退款", text(detail, R.id.tv_2));
        click(detail, R.id.tv_2);
        assertEquals(View.VISIBLE, view(detail, R.id.linear_return).getVisibility());
        // 0.57 yuan is stored as 57 fen.
        fill(detail, R.id.text_4, "0.57");
        fill(detail, R.id.text_5, "两袋破损");
        click(detail, R.id.bt_submit);
        // A refund without a photo is refused.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.photo_1);
        Screens.pickPhotos(detail, 1);
        // Resuming after the picker returns lets the screen pick up the chosen photo before
        // submitting.
        controller.pause().resume();
        click(detail, R.id.bt_submit);

        assertTrue(detail.isFinishing());
        JsonObject o = order(5);
        // handleStatus 0 marks a refund awaiting the seller.
        assertEquals(0, o.get("handleStatus").getAsInt());
        JsonObject refund = o.getAsJsonObject("cbOrderRefundVo");
        assertEquals(57, refund.get("price").getAsInt());
        assertEquals("两袋破损", refund.get("result").getAsString());
        // The stored image is the first entry of SPConfig.sPhoto, the photo the picker filled in.
        assertEquals(SPConfig.sPhoto[0], refund.get("image1").getAsString());
    }

    @Test
    public void sellerAcceptsARefundFromTheRowsDetailAndTheWalletPageIsAskedToRefundTheBuyer() throws Exception {
        Screens.login("13800000002", "cy123456");
        OrderCenterActivity centre = centre("1").get();
        tab(centre, "已完成");
        String row = rowTexts(shownList(centre)).get(0);
        // The row shows both the awaiting-return status and the accept action.
        assertTrue(row, row.contains("待退货") && row.contains("同意退货"));
        click(withText(shownList(centre), "同意退货"));
        ActivityController<OrderDetailActivity> controller = Screens.follow(centre, OrderDetailActivity.class);
        OrderDetailActivity detail = controller.get();
        assertEquals("退货中", text(detail, R.id.tv_status));
        // The refund amount is shown in yuan.
        assertEquals("300.00元", shown(detail, R.id.text_4));

        click(detail, R.id.tv_2);
        // Accepting sets handleStatus 3.
        assertEquals(3, order(6).get("handleStatus").getAsInt());
        String page = walletPage(detail);
        // The wallet page must carry the refund amount and the buyer's name.
        assertTrue(page, page.contains("300.00") && page.contains("孙七"));
        controller.pause().resume();
        // After the wallet step the detail reloads and shows the refund photo.
        assertEquals(View.VISIBLE, view(detail, R.id.image_photo_1).getVisibility());
    }

    @Test
    public void sellerRefusesARefund() {
        Screens.login("13800000002", "cy123456");
        OrderDetailActivity detail = detail(6).get();
        // tv_1 is the refuse action on a refund awaiting the seller.
        assertEquals("拒绝退货", text(detail, R.id.tv_1));
        click(detail, R.id.tv_1);

        assertTrue(detail.isFinishing());
        // Refusing sets handleStatus 1 and closes the detail.
        assertEquals(1, order(6).get("handleStatus").getAsInt());
    }
}
