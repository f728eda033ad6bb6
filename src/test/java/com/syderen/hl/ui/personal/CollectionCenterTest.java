/*
 * Robolectric tests of the collection centre of customer 6, whose two tabs are the fragments
 * mCollectionProductFragment and mCollectionCompanyFragment, each with a list under
 * R.id.super_recycle. Tests seed or change the fake server's store through mApp.server().store(),
 * open the centre, then drive tab switches, search, per-row cancel buttons, edit mode and paging.
 * Results are checked both on the rows' texts and in the store. A search applies to the tab shown
 * at that moment and leaves the other tab's rows as they were.
 */
package com.syderen.hl.ui.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.syderen.hl.testing.Screens.search;
import static com.syderen.hl.testing.Screens.tab;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionCenterTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** Logs in, then opens the collection centre as the mine tab would (no extras). */
    private CollectionCenterActivity open(String phone, String password) {
        // A null phone skips login, so the centre opens without a session.
        if (phone != null) {
            Screens.login(phone, password);
        }
        CollectionCenterActivity centre = Robolectric.buildActivity(CollectionCenterActivity.class).setup().get();
        // Waits until both tabs have their first load before returning.
        AppRule.settle();
        return centre;
    }

    private static View list(Fragment tab) {
        return tab.getView().findViewById(R.id.super_recycle);
    }

    private static List<String> rows(Fragment tab) {
        return Screens.rowTexts(list(tab));
    }

    /**
     * Only the rows the RecyclerView has laid out as children are returned, not every adapter
     * item. Screens.count is used where the full count matters.
     */
    private static List<View> views(Fragment tab) {
        RecyclerView list = Screens.rows(list(tab));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Scrolls the tab's list from its top to its end, as a user does to see more. */
    private static void loadMore(Fragment tab) {
        Screens.loadMore(Screens.rows(list(tab)));
    }

    /**
     * Read from the store rather than the screen, so a test can check what was really deleted.
     */
    private int productCollections() {
        return mApp.server().store().where("cbCollectionProduct", "customerId", 6).size();
    }

    @Test
    public void listsCollectedProductsAndMerchants() {
        // A stored singlePrice of 180050 must show as ¥1800.50, so the screen divides by 100 and
        // keeps both decimals.
        mApp.server().store().byId("cbProduct", 6).addProperty("singlePrice", 180050);   // a price with fen
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        assertEquals("我的收藏", text(centre, R.id.tv_title));
        assertEquals(Arrays.asList("杜泊羊羔 | ¥1800.50 | 取消收藏", "育肥牛精饲料 | ¥150.00 | 取消收藏"),
                rows(centre.mCollectionProductFragment));
        // tab() switches by title text. The pager must then be on item 1.
        tab(centre, "商家收藏");
        assertEquals(1, centre.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals(Arrays.asList("草原肉业合作社 | 地区:内蒙古自治区呼和浩特市赛罕区 | 主营业务:羊,牛肉 | 取消收藏"),
                rows(centre.mCollectionCompanyFragment));
    }

    @Test
    public void searchesTheTabOnShow() {
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        // Searching 羊 on the product tab keeps one product, while the merchant tab still shows its
        // single row.
        search(centre, "羊");
        assertEquals(Arrays.asList("杜泊羊羔 | ¥1800.00 | 取消收藏"), rows(centre.mCollectionProductFragment));
        assertEquals(1, rows(centre.mCollectionCompanyFragment).size());

        tab(centre, "商家收藏");
        // On the merchant tab, a key with no match shows the 暂无数据 placeholder. A matching key
        // brings the merchant back, and the product tab keeps its earlier one-row result.
        search(centre, "牧业");
        assertEquals(Arrays.asList("暂无数据"), Ui.texts(list(centre.mCollectionCompanyFragment)));
        search(centre, "肉业");
        assertEquals("草原肉业合作社", Ui.texts(views(centre.mCollectionCompanyFragment).get(0)).get(0));
        assertEquals(1, rows(centre.mCollectionProductFragment).size());
    }

    @Test
    public void cancellingACollectionRemovesItsRow() {
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        // Cancelling row 0 (product 6) removes its collection record, leaving one product
        // collection. Only that row leaves the list.
        click(views(centre.mCollectionProductFragment).get(0).findViewById(R.id.tv_collection));
        assertNull(mApp.server().store().first("cbCollectionProduct", "productId", 6));
        assertEquals(1, productCollections());
        assertEquals(Arrays.asList("育肥牛精饲料 | ¥150.00 | 取消收藏"), rows(centre.mCollectionProductFragment));

        tab(centre, "商家收藏");
        // Cancelling the only merchant collection empties the store for customer 6 and the tab
        // shows 暂无数据.
        click(views(centre.mCollectionCompanyFragment).get(0).findViewById(R.id.tv_collection));
        assertNull(mApp.server().store().first("cbCollectionCustomer", "customerId", 6));
        assertEquals(Arrays.asList("暂无数据"), Ui.texts(list(centre.mCollectionCompanyFragment)));
    }

    @Test
    public void opensTheProductOrTheMerchant() {
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        // The image opens the product page. Building it from the started Intent shows the product
        // as already collected.
        click(views(centre.mCollectionProductFragment).get(0).findViewById(R.id.image_left));
        Intent product = shadowOf(centre).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        AppRule.settle();
        assertEquals("杜泊羊羔", text(detail, R.id.tv_detail_name));
        assertEquals("已收藏", text(detail, R.id.tv_detail_collection));

        tab(centre, "商家收藏");
        // On the merchant tab the image opens CompanyMainActivity, which also shows 已收藏.
        click(views(centre.mCollectionCompanyFragment).get(0).findViewById(R.id.image_left));
        Intent merchant = shadowOf(centre).getNextStartedActivity();
        CompanyMainActivity page = Robolectric.buildActivity(CompanyMainActivity.class, merchant).setup().get();
        AppRule.settle();
        assertEquals("草原肉业合作社", text(page, R.id.tv_1));
        assertEquals("已收藏", text(page, R.id.tv_collection));
    }

    @Test
    public void editModeCancelsTheCheckedRowsOnly() {
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        // Edit mode renames the button to 完成 and shows the bottom bar in both tabs, not only in
        // the visible one.
        click(centre, R.id.tv_right);
        assertEquals("完成", text(centre, R.id.tv_right));
        View bottom = centre.mCollectionProductFragment.getView().findViewById(R.id.linear_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, centre.mCollectionCompanyFragment.getView().findViewById(R.id.linear_bottom).getVisibility());

        // Submitting with nothing checked only toasts and deletes nothing: both product
        // collections remain.
        click(bottom.findViewById(R.id.bt_submit));
        assertEquals("请至少选择一个商品", ShadowToast.getTextOfLatestToast());
        assertEquals(2, productCollections());

        // Checking row 1 (product 2) and submitting deletes that collection alone, and product 6
        // stays first in the list.
        views(centre.mCollectionProductFragment).get(1).findViewById(R.id.check_box).performClick();
        click(bottom.findViewById(R.id.bt_submit));
        assertNull(mApp.server().store().first("cbCollectionProduct", "productId", 2));
        assertNotNull(mApp.server().store().first("cbCollectionProduct", "productId", 6));
        assertEquals("杜泊羊羔", Ui.texts(views(centre.mCollectionProductFragment).get(0)).get(0));

        click(centre, R.id.tv_right);
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void anEmptySearchKeyIsRefused() {
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        search(centre, "羊");
        // A key of only spaces is refused with a toast, and the earlier 羊 result (one row) stays
        // on screen.
        search(centre, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(centre.mCollectionProductFragment).size());
    }

    @Test
    public void aSearchAfterLoadMoreLoadsTheNextPageOfItsResults() {
        for (int i = 0; i < 10; i++) {   // 12 products (11 杜泊羊羔), 11 merchants (草原肉业合作社)
            mApp.server().store().add("cbCollectionProduct",
                    JsonParser.parseString("{\"customerId\":6,\"productId\":6}").getAsJsonObject());
            mApp.server().store().add("cbCollectionCustomer",
                    JsonParser.parseString("{\"customerId\":6,\"collectionCustomerId\":7}").getAsJsonObject());
        }
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        // Load-more first shows all 12 products. After searching 羊, load-more must ask for page
        // two of the search, giving 11 rows, and not page two of the unfiltered list.
        loadMore(centre.mCollectionProductFragment);
        assertEquals(12, Screens.count(list(centre.mCollectionProductFragment)));
        search(centre, "羊");
        loadMore(centre.mCollectionProductFragment);
        assertEquals(11, Screens.count(list(centre.mCollectionProductFragment)));

        tab(centre, "商家收藏");
        loadMore(centre.mCollectionCompanyFragment);
        // The merchant tab was scrolled before the search, yet the search restarts at a first page
        // of 10, and the next load-more adds the eleventh.
        search(centre, "肉业");
        assertEquals(10, Screens.count(list(centre.mCollectionCompanyFragment)));
        loadMore(centre.mCollectionCompanyFragment);
        assertEquals(11, Screens.count(list(centre.mCollectionCompanyFragment)));
    }

    @Test
    public void afterRecreationEditAndSearchActOnTheShownTabs() {
        Screens.login("13800000006", "sq123456");
        ActivityController<CollectionCenterActivity> controller = Robolectric.buildActivity(CollectionCenterActivity.class).setup();
        AppRule.settle();
        // After recreate() the activity fields must point at the restored fragments on screen, so
        // edit mode and search act on the shown tabs.
        controller.recreate();
        AppRule.settle();
        CollectionCenterActivity centre = controller.get();
        click(centre, R.id.tv_right);
        assertEquals(View.VISIBLE, centre.mCollectionCompanyFragment.getView().findViewById(R.id.linear_bottom).getVisibility());
        search(centre, "羊");
        assertEquals(Arrays.asList("杜泊羊羔 | ¥1800.00 | 取消收藏"), rows(centre.mCollectionProductFragment));
    }

    @Test
    public void aRowNoLongerShowsTheLogoOfTheMerchantItShowedBefore() throws Exception {
        // Merchant 2 is given a logo kept by the fake server and is collected by customer 6, so
        // the merchant tab starts with a row showing that logo.
        String logo = mApp.server().keepFile("logo.png", Files.readAllBytes(Paths.get("src/main/res/drawable/icon_head.png")));
        mApp.server().store().byId("cbCustomer", 2).addProperty("logoImage", logo);
        mApp.server().store().add("cbCollectionCustomer",
                JsonParser.parseString("{\"customerId\":6,\"collectionCustomerId\":2}").getAsJsonObject());
        CollectionCenterActivity centre = open("13800000006", "sq123456");
        tab(centre, "商家收藏");
        ImageView image = views(centre.mCollectionCompanyFragment).get(0).findViewById(R.id.image_left);
        // Polls up to 100 times, idling the main looper and sleeping 50 ms each time, so it waits
        // about five seconds at most for the image to arrive.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {   // the loader answers on its own threads
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        // After searching 肉业, row 0 shows merchant 7, which has no logo. Its image must be empty,
        // not the drawable merchant 2's row had before.
        search(centre, "肉业");
        assertEquals("草原肉业合作社", Ui.texts(views(centre.mCollectionCompanyFragment).get(0)).get(0));
        assertNull(((ImageView) views(centre.mCollectionCompanyFragment).get(0).findViewById(R.id.image_left)).getDrawable());
    }
}
