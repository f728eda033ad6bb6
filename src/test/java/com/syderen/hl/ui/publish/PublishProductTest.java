/*
 * Drives the product publishing form end to end under Robolectric. The test logs in, fills the
 * pickers, text fields, two area screens and photos, previews the product on the detail screen and
 * submits it. It then reads the stored record back from the fake server that the AppRule holds.
 * Because the login runs before the form is built in openTheForm, each test starts from a fresh
 * form owned by the same account. The helpers choose and area wrap the two kinds of picker row,
 * and fillTheForm chains them into one valid filling. The second test then breaks that filling
 * field by field to check the refusal toasts.
 */
package com.syderen.hl.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.AreaSelectTwoActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.personal.MineProductListActivity;
import com.syderen.hl.views.CustomTextView;
import com.wang.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a product as 草原牧业 (2), the form as "我的商品" opens it (no extras, no product in edit). */
@RunWith(RobolectricTestRunner.class)
public class PublishProductTest {

    /**
     * The rule supplies the fake server that the tests read back through mApp.server().
     */
    @Rule
    public AppRule mApp = new AppRule(MineProductListActivity.class);

    /**
     * Rebuilt before each test, and every helper reaches the current form through it, so the
     * helpers only work after openTheForm has run.
     */
    private ActivityController<PublishProductActivity> mForm;

    @Before
    public void openTheForm() {
        // Login has to come before the form is built, so the form opens for this account; the
        // stored product is expected to carry customerId "2".
        Screens.login("13800000002", "cy123456");
        mForm = Robolectric.buildActivity(PublishProductActivity.class).setup();
    }

    /** Taps a picker row, then the entries named, one pop-up level after another. */
    private void choose(int row, String... entries) {
        // The tap goes to the row's right-hand view, and the application's latest popup window is
        // taken as the one just opened; any popup opened after it would be searched instead.
        click(((CustomTextView) view(mForm.get(), row)).getRightView());
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String entry : entries) {
            click(withText(pop, entry));
        }
    }

    /** Taps an area row and picks province, city and county in the area screen it opens. */
    private void area(int row, Class<? extends Activity> picker, String... names) {
        // The shipping row uses AreaSelectActivity and the origin row uses AreaSelectTwoActivity;
        // afterwards each row shows only the province and city, as the first test checks.
        Screens.pickArea(mForm, ((CustomTextView) view(mForm.get(), row)).getRightView(), picker, names);
    }

    private void fillTheForm() {
        choose(R.id.text_1, "活畜");
        choose(R.id.text_2, "牛", "安格斯牛");
        fill(mForm.get(), R.id.text_3, "安格斯母牛");
        // Typed with one decimal place: the preview formats it as ¥9800.50 and the server stores
        // 980050, which is the price times 100.
        fill(mForm.get(), R.id.text_4, "9800.5");
        fill(mForm.get(), R.id.text_5, "头");
        // The supply number 8 sits above the minimum order of 2; the second test lowers it to 1 to
        // trip the rule that supply may not fall below the minimum.
        fill(mForm.get(), R.id.text_6, "2");
        fill(mForm.get(), R.id.text_7, "8");
        area(R.id.text_8, AreaSelectActivity.class, "内蒙古自治区", "赤峰市", "红山区");
        area(R.id.text_9, AreaSelectTwoActivity.class, "内蒙古自治区", "呼和浩特市", "新城区");
        fill(mForm.get(), R.id.text_10, "两岁母牛，已配种");
        click(mForm.get(), R.id.photo_1);
        // The form is paused while Screens.pickPhotos hands it two pictures and resumed
        // afterwards, the way it would leave the foreground for a photo picker and come back; the
        // detail page later shows exactly two pictures.
        mForm.pause();
        Screens.pickPhotos(mForm.get(), 2);
        mForm.resume();
    }

    @Test
    public void publishesAProductThatWaitsForReview() {
        // Opened with no extras and no product in edit, the form carries the publish title.
        assertEquals("发布商品", text(mForm.get(), R.id.tv_title));
        fillTheForm();
        assertEquals(Arrays.asList("活畜", "安格斯牛", "内蒙古自治区赤峰市", "内蒙古自治区呼和浩特市"),
                Arrays.asList(shown(mForm.get(), R.id.text_1), shown(mForm.get(), R.id.text_2),
                        shown(mForm.get(), R.id.text_8), shown(mForm.get(), R.id.text_9)));

        // tv_1 is the preview button; the intent it starts is built into its own
        // ProductDetailActivity so the shown fields can be read.
        click(mForm.get(), R.id.tv_1);
        Intent preview = shadowOf(mForm.get()).getNextStartedActivity();
        ProductDetailActivity shown = Robolectric.buildActivity(ProductDetailActivity.class, preview).setup().get();
        assertEquals(Arrays.asList("安格斯母牛", "安格斯牛", "发货地:内蒙古自治区赤峰市", "原产地:内蒙古自治区呼和浩特市", "¥9800.50元/头"),
                Arrays.asList(text(shown, R.id.tv_detail_name), text(shown, R.id.tv_detail_type),
                        text(shown, R.id.tv_detail_company), text(shown, R.id.tv_detail_baozhiqi),
                        text(shown, R.id.tv_detail_price)));
        // The detail page hides its linear view when it opens as a preview.
        assertEquals(View.GONE, view(shown, R.id.linear).getVisibility());

        // tv_2 submits the product; the form finishes only if the upload succeeds.
        click(mForm.get(), R.id.tv_2);
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(mForm.get().isFinishing());
        // Reads the submitted product back by id 15 from the fake server's cbProduct records.
        JsonObject p = mApp.server().store().byId("cbProduct", 15);
        // All fields are compared as strings; grade2Name and sourceGrade2Name hold only the city
        // level of each area picked, and singlePrice is 9800.5 × 100.
        assertEquals(Arrays.asList("安格斯母牛", "3", "牛", "安格斯牛", "980050", "头", "2", "8", "赤峰市", "呼和浩特市", "1", "1", "0", "2"),
                Arrays.asList(p.get("name").getAsString(), p.get("tagCode").getAsString(), p.get("typeName").getAsString(),
                        p.get("rootTypeName").getAsString(), p.get("singlePrice").getAsString(),
                        p.get("unitName").getAsString(), p.get("leastNumber").getAsString(),
                        p.get("supplyNumber").getAsString(), p.get("grade2Name").getAsString(),
                        p.get("sourceGrade2Name").getAsString(), p.get("purpose").getAsString(),
                        p.get("status").getAsString(), p.get("handleStatus").getAsString(),
                        p.get("customerId").getAsString()));
        // The image URL points into the fake server's files path, so the photos were uploaded to
        // it.
        assertTrue(p.get("imageUrl").getAsString().startsWith(mApp.server().baseUrl() + "/files/"));

        // Opens the stored product by id as a normal detail page; settle lets its load finish
        // before the pager is read.
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(mForm.get(), ProductDetailActivity.class).putExtra("id", 15)).setup().get();
        AppRule.settle();
        // The roll pager's first child is its ViewPager; getRealCount ignores the looping pages,
        // so 2 means both picked photos were saved.
        ViewPager pictures = (ViewPager) ((ViewGroup) view(page, R.id.roll_pager)).getChildAt(0);
        assertEquals(2, ((LoopPagerAdapter) pictures.getAdapter()).getRealCount());
    }

    @Test
    public void theFormRefusesWhatIsMissingOrWrong() {
        // An empty form fails on the first check, the category.
        click(mForm.get(), R.id.tv_2);
        assertEquals("请选择商品大类", ShadowToast.getTextOfLatestToast());
        // The subcategory picker refuses to open until a category is picked.
        click(((CustomTextView) view(mForm.get(), R.id.text_2)).getRightView());
        assertEquals("请先选择商品大类", ShadowToast.getTextOfLatestToast());

        fillTheForm();
        // A supply of 1 is below the minimum order of 2.
        fill(mForm.get(), R.id.text_7, "1");
        click(mForm.get(), R.id.tv_2);
        assertEquals("供应数量不能少于起购数量", ShadowToast.getTextOfLatestToast());
        fill(mForm.get(), R.id.text_7, "8");
        // A zero price is refused as wrong, not as missing.
        fill(mForm.get(), R.id.text_4, "0");
        click(mForm.get(), R.id.tv_2);
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());

        // 服务类商品没有原产地
        choose(R.id.text_1, "服务");
        // Switching the category clears the subcategory already chosen.
        assertEquals("", shown(mForm.get(), R.id.text_2));
        assertEquals(View.GONE, view(mForm.get(), R.id.text_9).getVisibility());
        assertEquals(View.GONE, view(mForm.get(), R.id.rg).getVisibility());
        // None of the refused submits stored a product, so this account's count stays at 8.
        List<JsonObject> mine = mApp.server().store().where("cbProduct", "customerId", 2);
        assertEquals(8, mine.size());
    }
}
