/*
 * Tests order 2's detail screen, opened by OrderScreens.detail with the "id" extra, first as the
 * buyer (account 6) and then as the seller (account 2). The test shows that the description and
 * the bottom actions depend on who is logged in, while the goods, address and amounts come from
 * the same order.
 */
package com.syderen.hl.ui.order;

import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syderen.hl.testing.Screens.rowTexts;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.ui.order.OrderScreens.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Order 2: 孙七 (6) buys 5 bags of feed from 草原牧业 (2), confirmed with 10 yuan freight, waiting for payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public AppRule mApp = new AppRule(OrderDetailActivity.class);

    @Test
    public void showsGoodsAddressAmountsStateAndTheBuyersActions() {
        Screens.login("13800000006", "sq123456");
        OrderDetailActivity detail = detail(2).get();

        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals("待付款", text(detail, R.id.tv_status));
        assertEquals(Arrays.asList("收件人:孙七", "+86 13800000006", "内蒙古自治区呼和浩特市新城区昭君路9号", "发货人:李四"),
                Arrays.asList(text(detail, R.id.tv_name_address), text(detail, R.id.tv_phone_address),
                        text(detail, R.id.tv_detail_address), text(detail, R.id.tv_name_address_delivery)));
        // The goods total is ¥150.00 x5 = 750.00, plus 10.00 freight, making the order amount
        // 760.00.
        assertEquals(Arrays.asList("草原牧业有限公司", "育肥牛精饲料 | ¥150.00/袋 | x5",
                "商品金额 | ¥750.00 | 运费 | ¥10.00 | 订单金额 | ¥760.00"), rowTexts(view(detail, R.id.super_recycle)));
        assertTrue(text(detail, R.id.content).contains("订单编号:DD202406020002"));
        // A buyer whose order awaits payment gets two actions: cancel (tv_1) and pay (tv_2).
        assertEquals(Arrays.asList("取消订单", "立即付款"), Arrays.asList(text(detail, R.id.tv_1), text(detail, R.id.tv_2)));
    }

    @Test
    public void theSellerHasNoActionWhileTheBuyerPays() {
        Screens.login("13800000002", "cy123456");
        OrderDetailActivity detail = detail(2).get();

        assertEquals("订单已确认,请等待付款", text(detail, R.id.tv_description));
        // The seller sees only the description line, and the whole bottom bar is hidden rather
        // than left with empty buttons.
        assertEquals(View.GONE, view(detail, R.id.linear_bottom).getVisibility());
    }
}
