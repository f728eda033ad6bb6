/*
 * Robolectric tests of the merchant's own product list and the owner-mode product page it opens.
 * The list is built in @Before after login. open() taps a row, pauses the list and builds the page
 * from the started Intent, and back() checks the page finished and resumes the list so it reloads.
 * Tests check the state labels, the shelf and delete buttons, and the edit form, both on screen
 * and through the store's cbProduct records. The tall h1400dp screen gives the RecyclerView room
 * to lay out the rows that rows() and open() read as children.
 */
package com.syderen.hl.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.publish.PublishProductActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 草原牧业 (2)'s products from the mine tab: on sale 1, 2, 5, 7, 10; 12 off the shelf, 13 in review, 14 refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MineProductListTest {

    @Rule
    public AppRule mApp = new AppRule(MineProductListActivity.class);

    private ActivityController<MineProductListActivity> mList;

    /**
     * Runs before each test, so every test starts with the list loaded.
     */
    @Before
    public void openTheList() {
        Screens.login("13800000002", "cy123456");
        mList = Robolectric.buildActivity(MineProductListActivity.class).setup();
        AppRule.settle();
    }

    /** Each row as "name state". */
    private List<String> rows() {
        // The state text comes from the tv_company_goods view, read next to the name.
        RecyclerView rows = Screens.rows(view(mList.get(), R.id.super_recycle));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(name(rows.getChildAt(i)) + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_company_goods)).getText());
        }
        return shown;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name_goods)).getText().toString();
    }

    /** Taps the product's row; answers its page in owner mode. */
    private ProductDetailActivity open(String product) {
        RecyclerView rows = Screens.rows(view(mList.get(), R.id.super_recycle));
        // Taps the row whose name matches exactly. The Intent is then taken from the list's
        // started activities.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (product.equals(name(rows.getChildAt(i)))) {
                click(rows.getChildAt(i).findViewById(R.id.linear_goods));
            }
        }
        Intent intent = shadowOf(mList.get()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list is paused while the page is open, as when it goes to the background, so that
        // back() can resume it.
        mList.pause();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    /** Back on the list after the product page closed. */
    private void back(ProductDetailActivity detail) {
        assertTrue(detail.isFinishing());
        // Resuming makes the list load again, so rows() shows the state the page just changed.
        mList.resume();
        AppRule.settle();
    }

    private JsonObject product(int id) {
        return mApp.server().store().byId("cbProduct", id);
    }

    @Test
    public void listsTheOwnersProductsWithTheirState() {
        assertEquals("我的商品", text(mList.get(), R.id.tv_title));
        // Eight products in all, listed with refused, in-review and off-shelf ones before those on
        // sale.
        assertEquals(8, Screens.count(view(mList.get(), R.id.super_recycle)));
        assertEquals(Arrays.asList("牛骨 已驳回", "秸秆饲料 审核中", "青贮饲料 已下架", "活畜运输服务 已上架"),
                rows().subList(0, 4));

        // The right title button opens PublishProductActivity for a new product, and no product
        // bean is left set for the form.
        click(mList.get(), R.id.tv_right);
        assertEquals(PublishProductActivity.class.getName(),
                shadowOf(mList.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(MineProductListActivity.sProductBean);
    }

    @Test
    public void takeOffAndPutBackOnTheShelf() {
        ProductDetailActivity detail = open("活畜运输服务");
        // Owner mode hides the merchant block and the bottom bar. For product 10, on sale, only 下架
        // is offered: it sets status 0 and closes the page.
        assertEquals(View.GONE, view(detail, R.id.relative_company).getVisibility());
        assertEquals(View.GONE, view(detail, R.id.linear).getVisibility());
        assertEquals("¥500.00元/次", text(detail, R.id.tv_detail_price));
        assertEquals(View.INVISIBLE, view(detail, R.id.tv_left).getVisibility());
        assertEquals("下架", text(detail, R.id.tv_right));
        click(detail, R.id.tv_right);
        assertEquals(0, product(10).get("status").getAsInt());
        back(detail);
        assertTrue(rows().contains("活畜运输服务 已下架"));

        // Once off the shelf, the page offers 上架, which sets status 1 again, and 重新编辑.
        detail = open("活畜运输服务");
        assertEquals("上架", text(detail, R.id.tv_right));
        assertEquals("重新编辑", text(detail, R.id.tv_left));
        click(detail, R.id.tv_right);
        assertEquals(1, product(10).get("status").getAsInt());
        back(detail);
        assertTrue(rows().contains("活畜运输服务 已上架"));
    }

    @Test
    public void aProductInReviewOffersNothingAndARefusedOneIsDeleted() {
        ProductDetailActivity review = open("秸秆饲料");
        assertEquals(View.INVISIBLE, view(review, R.id.tv_left).getVisibility());
        assertEquals(View.INVISIBLE, view(review, R.id.tv_right).getVisibility());
        // The page of a product in review offers no button and does not finish, so the list is
        // resumed by hand instead of through back().
        mList.resume();

        ProductDetailActivity refused = open("牛骨");
        // A refused product offers 删除, which removes product 14 from the store and leaves 7 rows.
        assertEquals("删除", text(refused, R.id.tv_right));
        click(refused, R.id.tv_right);
        assertNull(product(14));
        back(refused);
        assertEquals(7, Screens.count(view(mList.get(), R.id.super_recycle)));
    }

    @Test
    public void reEditingARefusedProductSendsItToReviewAgain() {
        ProductDetailActivity refused = open("牛骨");
        assertEquals("重新编辑", text(refused, R.id.tv_left));
        click(refused, R.id.tv_left);
        Intent intent = shadowOf(refused).getNextStartedActivity();
        assertEquals(PublishProductActivity.class.getName(), intent.getComponent().getClassName());
        PublishProductActivity form = Robolectric.buildActivity(PublishProductActivity.class, intent).setup().get();
        assertEquals("编辑商品", text(form, R.id.tv_title));
        // The edit form opens prefilled with the refused product's category, names, price, unit,
        // quantities and region.
        assertEquals(Arrays.asList("肉品", "牛腱子", "牛骨", "20.00", "公斤", "5", "300", "内蒙古自治区赤峰市"),
                Arrays.asList(shown(form, R.id.text_1), shown(form, R.id.text_2), shown(form, R.id.text_3),
                        shown(form, R.id.text_4), shown(form, R.id.text_5), shown(form, R.id.text_6),
                        shown(form, R.id.text_7), shown(form, R.id.text_8)));

        // A new price of 25 is stored as 2500, in hundredths. Saving sets status 1 and
        // handleStatus 0, keeps owner 2 and the image URL, and closes the form with the 修改成功
        // toast.
        fill(form, R.id.text_4, "25");
        click(form, R.id.tv_2);
        assertEquals("修改成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(Arrays.asList(2500L, 1L, 0L, 2L), Arrays.asList(product(14).get("singlePrice").getAsLong(),
                product(14).get("status").getAsLong(), product(14).get("handleStatus").getAsLong(),
                product(14).get("customerId").getAsLong()));
        assertEquals("http://images.example/hl-common/files/ng-1.jpg", product(14).get("imageUrl").getAsString());
    }
}
