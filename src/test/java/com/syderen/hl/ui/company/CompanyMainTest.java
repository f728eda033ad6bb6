/*
 * Tests the merchant page CompanyMainActivity against the test server. The page shows a header
 * with name, type and main business and four tabs whose fragments sit in the fragment manager in
 * tab order. A sort button is hidden on the first tab and filters the shop and hall lists. A
 * collect button's state comes from the server. open builds the page with an empty EXTRA_STRING
 * and the merchant id as a string in EXTRA_INT, and the other helpers read views of that page or
 * of one tab's fragment.
 */
package com.syderen.hl.ui.company;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant page as goActivity(CompanyMainActivity.class, "", id) opens it. Seed: 草原牧业 (2) with its
 * shop on sale (products 1, 2, 5, 7, 10) and three published hall offers; 孙七 (6) collects 草原肉业 (7) only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class CompanyMainTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * The id is put as a String, so 2 goes in as "2".
     */
    private static CompanyMainActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMainActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, "" + id);
        CompanyMainActivity page = Robolectric.buildActivity(CompanyMainActivity.class, intent).setup().get();
        AppRule.settle();
        return page;
    }

    /**
     * Selects the tab by its title and returns the view of the fragment at index, which must
     * follow the tab order: 0 for the detail tab, 3 for contact.
     */
    private static View tab(CompanyMainActivity page, String title, int index) {
        Screens.tab(page, title);
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** The values of a tab's rows. */
    private static List<String> values(View tab, int... ids) {
        // Collects Screens.shown for each id in turn, so expected lists must give the values in
        // the same order as the ids.
        List<String> values = new ArrayList<>();
        for (int id : ids) {
            values.add(Screens.shown(tab, id));
        }
        return values;
    }

    /** Picks an entry of the sort button's list. */
    private static void sort(CompanyMainActivity page, String entry) {
        // The entries live in the popup that the tap on tv_sort opens; the one whose text equals
        // entry is clicked.
        click(page, R.id.tv_sort);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(pop.getContentView(), entry));
    }

    @Test
    public void headerDetailAndContactOfTheMerchant() {
        CompanyMainActivity page = open(2);
        assertEquals("商家主页", text(page, R.id.tv_title));
        assertEquals("草原牧业旗舰店", text(page, R.id.tv_1));
        assertEquals("商家类型:养殖场", text(page, R.id.tv_2));
        assertEquals("主营业务:牛,羊", text(page, R.id.tv_3));
        assertEquals("收藏商家", text(page, R.id.tv_collection));
        assertEquals(Arrays.asList("商家首页", "供应商品", "商家供采", "联系方式"), texts(view(page, R.id.indicator)));
        // The first tab shows no sort button.
        assertEquals(View.GONE, view(page, R.id.tv_sort).getVisibility());

        // The detail fragment is readable at index 0 without selecting any tab.
        View detail = page.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(Arrays.asList("内蒙古自治区赤峰市红山区 红庙子镇", "91150400MA0N000001", "150402000012345", "500万元",
                "2035-05-05", "已认证", "养殖场", "2015-06-01", "李四", "肉牛养殖、育肥"),
                values(detail, R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6,
                        R.id.text_7, R.id.text_8, R.id.text_9, R.id.text_10));
        // The licence list has a single row, labelled 营业执照.
        assertEquals(Arrays.asList("营业执照"), texts(Screens.rows(detail.findViewById(R.id.recycle))));
        assertEquals("专业肉牛养殖与育肥，年出栏肉牛两千头。", ((TextView) detail.findViewById(R.id.tv_description)).getText().toString());

        View contact = tab(page, "联系方式", 3);
        assertEquals(Arrays.asList("李四", "13800000012", "0476-8888888", "0476-8888889", "内蒙古自治区"),
                values(contact, R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5));
    }

    @Test
    public void theShopTabListsProductsOnSaleByPurposeOrName() {
        CompanyMainActivity page = open(2);
        View shop = tab(page, "供应商品", 1);
        // Opening the shop tab brings the sort button into view.
        assertEquals(View.VISIBLE, view(page, R.id.tv_sort).getVisibility());
        View list = shop.findViewById(R.id.super_recycle);
        // The five products on sale give five rows; a row's texts run title, origin, company,
        // price and payer count.
        assertEquals(5, Screens.count(list));
        assertEquals(Arrays.asList("活畜运输服务", "发货地:内蒙古自治区赤峰市", "草原牧业有限公司", "¥500.00元", "5人付款"),
                texts(Screens.rows(list).getChildAt(0)));

        // 租赁商品 narrows the list to the one rental product, and 全部 brings all five back.
        sort(page, "租赁商品");
        assertEquals(1, Screens.count(list));
        assertEquals("小尾寒羊出租", texts(Screens.rows(list).getChildAt(0)).get(0));
        sort(page, "全部");
        assertEquals(5, Screens.count(list));

        // Tapping a row's linear_goods starts ProductDetailActivity with that product's id as an
        // int extra, 10 for the first row.
        click(Screens.rows(list).getChildAt(0).findViewById(R.id.linear_goods));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10, detail.getIntExtra("id", -1));

        ((CompanyShopFragment) page.getSupportFragmentManager().getFragments().get(1)).startSearchName("牛犊");
        // The name search started directly on the shop fragment shows only after settling, leaving
        // the two products matching 牛犊.
        AppRule.settle();
        assertEquals(2, Screens.count(list));
        assertEquals("安格斯牛犊", texts(Screens.rows(list).getChildAt(0)).get(0));
    }

    @Test
    public void theHallTabListsPublishedOffersByKind() {
        CompanyMainActivity page = open(2);
        View list = tab(page, "商家供采", 2).findViewById(R.id.super_recycle);
        // Each row reads as title, kind, category or service type, and deadline; an open-ended
        // deadline shows as 长期售卖.
        assertEquals(Arrays.asList("西门塔尔牛犊出售 | 活畜供应 | 商品分类:牛 | 截止日期:长期售卖",
                "求购安格斯母牛 | 活畜求购 | 商品分类:牛 | 截止日期:2030-12-31",
                "活畜运输车队 | 服务供应 | 服务类型:活畜运输 | 截止日期:长期售卖"), Screens.rowTexts(list));
        // Sorting by 活畜求购 keeps only the purchase request.
        sort(page, "活畜求购");
        assertEquals(Arrays.asList("求购安格斯母牛 | 活畜求购 | 商品分类:牛 | 截止日期:2030-12-31"), Screens.rowTexts(list));
    }

    @Test
    public void collectAndUncollectTheMerchant() {
        // Without a login, the tap is refused with a toast.
        click(open(2), R.id.tv_collection);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Screens.login("13800000006", "sq123456");
        CompanyMainActivity page = open(2);
        click(page, R.id.tv_collection);
        assertEquals("已收藏", text(page, R.id.tv_collection));
        // Collecting creates a cbCollectionCustomer record for merchant 2 owned by customer 6.
        assertEquals(6, mApp.server().store().first("cbCollectionCustomer", "collectionCustomerId", 2)
                .get("customerId").getAsInt());
        // A freshly opened page also shows 已收藏, so the state is read from the server, not carried
        // over from the earlier page.
        assertEquals("已收藏", text(open(2), R.id.tv_collection));
        click(page, R.id.tv_collection);
        assertEquals("收藏商家", text(page, R.id.tv_collection));
        // A second tap deletes the record and restores the label.
        assertNull(mApp.server().store().first("cbCollectionCustomer", "collectionCustomerId", 2));
        // Merchant 7, already collected by customer 6 in the seeded data, opens marked.
        assertEquals("已收藏", text(open(7), R.id.tv_collection));
    }

    @Test
    public void aMerchantCannotCollectItsOwnShop() {
        Screens.login("13800000002", "cy123456");
        CompanyMainActivity page = open(2);
        click(page, R.id.tv_collection);
        // Customer 2 owns merchant 2's shop, so collecting is refused with a toast and the label
        // stays unchanged.
        assertEquals("不能收藏自己的店铺", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏商家", text(page, R.id.tv_collection));
    }
}
