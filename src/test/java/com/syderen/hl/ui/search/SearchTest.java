/*
 * Tests the search screen and its results list. The search screen has a product tab and a company
 * tab. Product keys are kept in a history shown once each, and the whole history can be cleared,
 * while company searches are not kept. The search screen starts the results list with the key and
 * the type as string extras. The list shows either products, which can be sorted and open their
 * detail, or companies, which open the merchant page. Product pages load ten rows at a time, with
 * pull-down refresh and load-more on scroll.
 */
package com.syderen.hl.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.type;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home header's search (no extras) and its results. Seed: 11 products on sale, 6 of them with "牛" in the
 * name; companies 草原牧业有限公司 (2) and 草原肉业合作社 (7).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class SearchTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** Types the key and taps 搜索; answers the results screen it opens. */
    private static Intent search(SearchActivity search, String key) {
        // Returns the intent without launching it; tests that need the results build that screen
        // from it through results.
        type(search, R.id.edit_search, key);
        click(search, R.id.tv_right);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static List<String> keys(SearchActivity search) {
        // The history lives in the warp view of the first fragment's page.
        View page = search.getSupportFragmentManager().getFragments().get(0).getView();
        return texts(page.findViewById(R.id.warp));
    }

    private static SearchListActivity results(String key, String type) {
        // The type is "0" for products and "1" for companies, the same values the search screen
        // sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra(XActivity.EXTRA_STRING, key).putExtra(XActivity.EXTRA_INT, type);
        return results(intent);
    }

    private static SearchListActivity results(Intent intent) {
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        // Settling lets the list's first load finish before its rows are read.
        AppRule.settle();
        return list;
    }

    /** The names the list shows, in order. */
    private static List<String> names(SearchListActivity list, int nameId) {
        // Only the laid-out children are read; the tall h1400dp screen set on the class gives room
        // for the rows these tests check.
        RecyclerView rows = Screens.rows(view(list, R.id.super_recycle));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void productKeysAreKeptShownOnceAndCleared() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        assertEquals(Arrays.asList("商品", "企业"), texts(view(search, R.id.indicator)));
        // The history starts out empty.
        assertEquals(Collections.emptyList(), keys(search));

        Intent first = search(search, "牛");
        assertEquals("牛", first.getStringExtra(XActivity.EXTRA_STRING));
        assertEquals("0", first.getStringExtra(XActivity.EXTRA_INT));
        search(search, "羊");
        // Searching "牛" a second time adds no duplicate; the pause and resume reload the history.
        search(search, "牛");
        controller.pause().resume();
        assertEquals(Arrays.asList("牛", "羊"), keys(search));

        // Tapping a history key searches for it again.
        click(withText(view(search, R.id.viewpager), "羊"));
        Intent again = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("羊", again.getStringExtra(XActivity.EXTRA_STRING));

        // image_delete clears the whole history.
        click(search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.image_delete));
        controller.pause().resume();
        assertEquals(Collections.emptyList(), keys(search));
    }

    @Test
    public void companySearchIsNotKeptAndAnEmptyKeyIsRefused() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // An empty key is refused before any screen starts.
        click(search, R.id.tv_right);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        Screens.tab(search, "企业");
        Intent company = search(search, "草原");
        // The company tab sends type "1" and adds nothing to the history.
        assertEquals("1", company.getStringExtra(XActivity.EXTRA_INT));
        controller.pause().resume();
        assertEquals(Collections.emptyList(), keys(search));

        SearchListActivity list = results(company);
        assertEquals("搜索企业", text(list, R.id.tv_title));
        // Companies get no sort bar.
        assertEquals(View.GONE, view(list, R.id.linear_sort).getVisibility());
        assertEquals(Arrays.asList("草原牧业有限公司", "草原肉业合作社"), names(list, R.id.tv_name));
        // The second text of the first company row lists its main business.
        assertEquals("主营业务:牛,羊", texts(Screens.rows(view(list, R.id.super_recycle)).getChildAt(0)).get(1));
        click(Screens.rows(view(list, R.id.super_recycle)).getChildAt(1));
        Intent merchant = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), merchant.getComponent().getClassName());
        // The merchant's id is passed as the string "7".
        assertEquals("7", merchant.getStringExtra(XActivity.EXTRA_INT));
    }

    @Test
    public void productsSortByPriceOrSalesAndOpenTheirDetail() {
        SearchListActivity list = results("牛", "0");
        assertEquals("搜索商品", text(list, R.id.tv_title));
        // Default order; the first row reads name, both places, seller, price and buyer count.
        assertEquals(Arrays.asList("西门塔尔母牛", "牛里脊", "安格斯牛犊", "冷鲜牛腱子", "育肥牛精饲料", "西门塔尔牛犊"),
                names(list, R.id.tv_name_goods));
        assertEquals(Arrays.asList("西门塔尔母牛", "发货地:内蒙古自治区呼和浩特市", "原产地:内蒙古自治区呼和浩特市", "草原肉业合作社",
                "¥22000.00元", "2人付款"), texts(Screens.rows(view(list, R.id.super_recycle)).getChildAt(0)));

        // The first tap sorts by price ascending, which moves the ¥22000.00 product from first
        // place to last; the second tap reverses the order and puts it first again.
        click(list, R.id.linear_sort_price);
        assertEquals(Arrays.asList("冷鲜牛腱子", "牛里脊", "育肥牛精饲料", "西门塔尔牛犊", "安格斯牛犊", "西门塔尔母牛"),
                names(list, R.id.tv_name_goods));
        click(list, R.id.linear_sort_price);
        assertEquals("西门塔尔母牛", names(list, R.id.tv_name_goods).get(0));
        // Sorting by sales puts the most-bought product first.
        click(list, R.id.linear_sort_sale);
        assertEquals(Arrays.asList("西门塔尔母牛", "安格斯牛犊", "牛里脊", "西门塔尔牛犊", "冷鲜牛腱子", "育肥牛精饲料"),
                names(list, R.id.tv_name_goods));
        click(list, R.id.linear_sort_default);
        assertEquals("西门塔尔母牛", names(list, R.id.tv_name_goods).get(0));

        // The tap goes to the second row's linear_goods, and the detail opens with the int extra
        // id 8.
        click(Screens.rows(view(list, R.id.super_recycle)).getChildAt(1).findViewById(R.id.linear_goods));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("id", -1));
    }

    @Test
    public void refreshAndLoadMoreFetchThePages() {
        // An empty product key lists everything on sale: the first page holds 10 rows, and
        // scrolling to the bottom loads the 11th.
        SearchListActivity list = results("", "0");
        assertEquals(10, Screens.count(view(list, R.id.super_recycle)));
        Screens.rows(view(list, R.id.super_recycle)).scrollBy(0, 100000);
        AppRule.settle();
        assertEquals(11, Screens.count(view(list, R.id.super_recycle)));

        // Taking product 11 off sale and pulling down refreshes from the first page, so the count
        // drops to 10 and that product is no longer listed.
        mApp.server().store().byId("cbProduct", 11).addProperty("status", 0);
        Screens.rows(view(list, R.id.super_recycle)).scrollBy(0, -100000);
        Screens.pullDown(view(list, R.id.super_recycle));
        assertEquals(10, Screens.count(view(list, R.id.super_recycle)));
        assertFalse(names(list, R.id.tv_name_goods).contains("西门塔尔母牛"));
        assertTrue(names(list, R.id.tv_name_goods).contains("牛里脊"));
    }
}
