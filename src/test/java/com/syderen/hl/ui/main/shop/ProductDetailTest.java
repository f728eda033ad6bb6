/*
 * Robolectric tests of the product detail screen as a guest, a buyer, the seller and an account
 * whose profile is incomplete. The open helper builds the screen from an int "id" extra and
 * settles responses before returning, so every assertion reads loaded views. next reports the
 * intent the screen started, as a class name or an action, tapPicture taps the banner page on
 * screen, and answer feeds a permission result back to the activity the way the system would.
 * Assertions cover both the views and the server store, so a tap has to reach the server for a
 * test to pass.
 */
package com.syderen.hl.ui.main.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.bean.CartListBean;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.ui.main.cart.OrderSureCartActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product's page as the lists open it (int extra "id"). Seed: product 2 is 草原牧业's feed (5..200 bags, 150元,
 * two pictures), already collected by 孙七 (6), whose cart holds 10 bags of it; product 1 is live stock.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Rule
    public AppRule mApp = new AppRule(MineProductListActivity.class);

    /**
     * Package-private and static so other tests in the package can open a detail the same way.
     */
    static ProductDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    /**
     * Cart rows of one customer, used to prove an action added nothing.
     */
    private List<JsonObject> cart(int customer) {
        return mApp.server().store().where("cbProductCart", "customerId", customer);
    }

    private static String next(ProductDetailActivity detail) {
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Returns null when nothing was started; explicit intents give their class name and
        // implicit ones their action, so a login redirect and the settings screen compare as plain
        // strings. getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Taps the picture the banner shows. */
    private static void tapPicture(ProductDetailActivity detail) {
        // roll_pager wraps a ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) view(detail, R.id.roll_pager)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the page whose left edge equals the pager's scroll offset is on screen; the
            // others are laid-out neighbours.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
            }
        }
    }

    /** The system's answer to the screen's permission request, as it reaches the activity. */
    private static void answer(Activity activity, int code, String permission, boolean granted) {
        if (granted) {
            // Granting first keeps later permission checks consistent with the result that is
            // delivered.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // The extras mimic the intent the platform returns from a permission request.
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The "@android:requestPermissions:" target makes the activity handle this as a permission
        // result for the given request code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", code, Activity.RESULT_OK, result);
        AppRule.settle();
    }

    @Test
    public void showsTheProductItsSellerAndDescription() {
        ProductDetailActivity detail = open(2);
        assertEquals("育肥牛精饲料", text(detail, R.id.tv_detail_name));
        // The price is shown in yuan with two decimals.
        assertEquals("¥150.00元/袋", text(detail, R.id.tv_detail_price));
        assertEquals("饲料/精饲料", text(detail, R.id.tv_detail_type));
        assertEquals("发货地:内蒙古自治区赤峰市", text(detail, R.id.tv_detail_company));
        assertEquals("原产地:内蒙古自治区呼和浩特市", text(detail, R.id.tv_detail_baozhiqi));
        assertEquals("120人付款", text(detail, R.id.tv_sale_num));
        assertEquals("草原牧业有限公司", text(detail, R.id.name_company));
        assertEquals("内蒙古自治区赤峰市红山区", text(detail, R.id.level_company));
        assertEquals("玉米、豆粕配方，每袋40公斤。", text(detail, R.id.tv_detail_content).trim());
        assertEquals("收藏", text(detail, R.id.tv_detail_collection));
        // 买家：购买栏在底部，商品在其上方可见
        assertEquals(view(detail, R.id.relative_root).getHeight(), view(detail, R.id.linear).getBottom());
        assertTrue(view(detail, R.id.tv_detail_name).getGlobalVisibleRect(new Rect()));
        ViewPager pager = (ViewPager) ((ViewGroup) view(detail, R.id.roll_pager)).getChildAt(0);
        // The adapter reports 200 pages for a product with two pictures.
        assertEquals(200, pager.getAdapter().getCount());

        tapPicture(detail);
        // Tapping a picture shows the full-size frame, and tapping the frame hides it again.
        assertEquals(View.VISIBLE, view(detail, R.id.frame).getVisibility());
        click(detail, R.id.frame);
        assertEquals(View.GONE, view(detail, R.id.frame).getVisibility());
    }

    @Test
    public void anUnknownProductShowsTheErrorToRetry() {
        // Id 99 is not seeded, so loading fails and the root shows the retry text.
        ProductDetailActivity detail = open(99);
        assertTrue(texts(view(detail, R.id.relative_root)).contains("加载失败，点击重试"));
    }

    @Test
    public void collectAndUncollectOnceLoggedIn() {
        ProductDetailActivity guest = open(2);
        click(guest, R.id.tv_detail_collection);
        // A guest's collect tap opens login instead of writing anything.
        assertEquals(LoginActivity.class.getName(), next(guest));

        Screens.login("13800000006", "sq123456");
        // A fresh screen is opened after login, so the collected state is loaded as this account.
        ProductDetailActivity detail = open(2);
        assertEquals("已收藏", text(detail, R.id.tv_detail_collection));
        click(detail, R.id.tv_detail_collection);
        assertEquals("收藏", text(detail, R.id.tv_detail_collection));
        // Uncollecting deletes the store row rather than flagging it.
        assertNull(mApp.server().store().first("cbCollectionProduct", "productId", 2));
        click(detail, R.id.tv_detail_collection);
        assertEquals("已收藏", text(detail, R.id.tv_detail_collection));
        // Collecting again creates a new row owned by customer 6.
        assertEquals(6, mApp.server().store().first("cbCollectionProduct", "productId", 2).get("customerId").getAsInt());
    }

    @Test
    public void addToCartWithTheQuantityDialog() {
        Screens.login("13800000006", "sq123456");
        ProductDetailActivity detail = open(2);
        click(detail, R.id.tv_detail_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText num = (EditText) dialog.findViewById(R.id.num);
        // The dialog starts at the product's least number, 5.
        assertEquals("5", num.getText().toString());
        click(dialog.findViewById(R.id.minus));
        // Minus stops at the least number.
        assertEquals("5", num.getText().toString());
        click(dialog.findViewById(R.id.plus));
        assertEquals("6", num.getText().toString());
        num.setText("300");
        // A typed value above the supply of 200 is clamped to it.
        assertEquals("200", num.getText().toString());
        num.setText("6");
        click(dialog.findViewById(R.id.tv_sure));
        assertFalse(dialog.isShowing());
        // The cart already held 10, so the 6 are merged into that row: 10 + 6 = 16.
        assertEquals(16, mApp.server().store().first("cbProductCart", "productId", 2).get("productNumber").getAsInt());
    }

    @Test
    public void anEmptyQuantityOrACartTotalPastTheSupplyIsRefused() {
        Screens.login("13800000006", "sq123456");
        ProductDetailActivity detail = open(2);
        click(detail, R.id.tv_detail_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.num)).setText("");
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.num)).setText("191");
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("购买数量应在5到200之间", ShadowToast.getTextOfLatestToast());
        // The cart row is unchanged at 10 after both refusals.
        assertEquals(10, mApp.server().store().first("cbProductCart", "productId", 2).get("productNumber").getAsInt());
    }

    @Test
    public void buyingGatesLoginOwnProductAndProfile() {
        ProductDetailActivity guest = open(2);
        // Each of the three actions redirects a guest; next consumes each intent, so each check
        // sees its own start.
        click(guest, R.id.tv_detail_add);
        assertEquals(LoginActivity.class.getName(), next(guest));
        click(guest, R.id.tv_detail_buy);
        assertEquals(LoginActivity.class.getName(), next(guest));
        click(guest, R.id.tv_detail_connection);
        assertEquals(LoginActivity.class.getName(), next(guest));
        // Live stock cannot be added to the cart at all; the add button is not clickable.
        assertFalse(view(open(1), R.id.tv_detail_add).isClickable());

        Screens.login("13800000002", "cy123456");
        // The seller viewing its own product gets no buy bar.
        assertEquals(View.GONE, view(open(2), R.id.linear).getVisibility());

        Screens.login("13800000004", "xh123456");
        ProductDetailActivity unfinished = open(2);
        click(unfinished, R.id.tv_detail_add);
        // An account without a completed or approved profile is stopped with a toast for both add
        // and buy.
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        click(unfinished, R.id.tv_detail_buy);
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        // Neither refused action put anything in customer 4's cart.
        assertTrue(cart(4).isEmpty());
    }

    @Test
    public void buyNowHandsTheProductToTheOrderScreen() {
        Screens.login("13800000006", "sq123456");
        ProductDetailActivity detail = open(2);
        click(detail, R.id.tv_detail_buy);
        assertEquals(OrderSureCartActivity.class.getName(), next(detail));
        // FORM_DETAIL 1 tells the order screen the items came from a detail page rather than the
        // cart.
        assertEquals(1, SPConfig.FORM_DETAIL);
        CartListBean.InfoListBean item = SPConfig.TEMP_LIST.get(0).getInfoList().get(0);
        // Buy now passes one item through SPConfig.TEMP_LIST; the single price is in fen (150.00
        // yuan gives 15000), with least 5 and supply 200.
        assertEquals(Arrays.asList("育肥牛精饲料", 2, 15000L, 5, 200),
                Arrays.asList(item.getProductName(), item.getId(), item.getSinglePrice(), item.getLeastNumber(),
                        item.getSupplyNumber()));
    }

    @Test
    public void callingTheSellerAsksForThePhonePermission() {
        Screens.login("13800000006", "sq123456");
        ProductDetailActivity detail = open(2);
        click(detail, R.id.tv_detail_connection);
        // The call tap asks for the phone permission before dialing anything.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // 114 is the request code the screen uses for the call permission.
        answer(detail, 114, Manifest.permission.CALL_PHONE, false);
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        // A denial shows a toast and opens the app's settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(detail));

        click(detail, R.id.tv_detail_connection);
        // With the permission granted, the same tap leads to a confirm dialog holding the seller's
        // number.
        answer(detail, 114, Manifest.permission.CALL_PHONE, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("即将拨打电话\n13800000012", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The right button places the call with a tel: URI.
        click(dialog.findViewById(R.id.tv_right));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000012", call.getDataString());
    }

    @Test
    public void aLongPressSavesTheLargePictureOnceStorageIsGranted() {
        ProductDetailActivity detail = open(2);
        tapPicture(detail);
        // performLongClick returns true only when the long press was handled.
        assertTrue(view(detail, R.id.big_image).performLongClick());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // 115 is the request code the screen uses for the storage permission.
        answer(detail, 115, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The picture is written into an "hl" folder under the public Pictures directory; exactly
        // one non-empty file proves a single save.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hl").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}

