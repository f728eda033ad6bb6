/*
 * Robolectric tests that open the offer detail screen with an intent built the way the hall list
 * builds one, then check the eight field values, the first row's caption and what the bottom
 * button does. The public static open and fields helpers can be reused by other tests. label reads
 * a row's left caption, and status reads an offer's stored status from the fake server store held
 * by the rule. One test uses a visitor's view, where the button leads to the merchant or the
 * product or is hidden; the other logs in as the owner and walks the button through each review
 * state.
 */
package com.syderen.hl.ui.main.hall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.company.CompanyMainActivity;
import com.syderen.hl.ui.main.shop.ProductDetailActivity;
import com.syderen.hl.ui.publish.PublishSACActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offer's detail as the hall list opens it (goActivity(HallDetailActivity.class, "" + isShowStatus, "" + id)).
 * Seed offers of 草原牧业有限公司 (2): 1 published, 3 published and made from its product 10, 4 waiting for review,
 * 6 refused, 7 revoked; 8 is the person 孙七's.
 */
@RunWith(RobolectricTestRunner.class)
public class HallDetailTest {

    /**
     * Unlike the other tests' rules, this one is given the detail activity class; each test reads
     * and changes the server store through it.
     */
    @Rule
    public AppRule mApp = new AppRule(HallDetailActivity.class);

    /**
     * showStatus goes in the string extra: "true" gives the owner's view in these tests and
     * "false" a visitor's. The id is turned into text before it goes in the int extra, so the
     * extra holds "1" rather than the int 1.
     */
    public static HallDetailActivity open(String showStatus, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, showStatus).putExtra(XActivity.EXTRA_INT, "" + id);
        // setup() drives the activity through create, start and resume in one call, and callers
        // get it back only after AppRule.settle has run.
        HallDetailActivity detail = Robolectric.buildActivity(HallDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    /** The values of text_1 .. text_8. */
    public static List<String> fields(HallDetailActivity detail) {
        // Values keep the id order, so index 0 is text_1; the first test compares the whole
        // eight-entry list in that order.
        List<String> values = new ArrayList<>();
        for (int id : new int[]{R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_6,
                R.id.text_7, R.id.text_8}) {
            values.add(Screens.shown(detail, id));
        }
        return values;
    }

    /**
     * Each text_n row holds its own tv_left caption, so the caption is looked up inside that row
     * rather than across the whole screen.
     */
    private static String label(HallDetailActivity detail, int id) {
        return ((TextView) view(detail, id).findViewById(R.id.tv_left)).getText().toString();
    }

    /**
     * Reads the offer's status straight from the cbProductService records so a test can see what a
     * click stored; in the owner test 1 is published, 2 revoked and 0 waiting for review.
     */
    private int status(int id) {
        return mApp.server().store().byId("cbProductService", id).get("status").getAsInt();
    }

    @Test
    public void showsTheOfferAndOpensTheMerchantsPage() {
        // In a visitor's view of offer 1 the button opens the merchant page, and the merchant id 2
        // travels as text in the int extra.
        HallDetailActivity detail = open("false", 1);
        assertEquals(Arrays.asList("牛", "西门塔尔牛犊出售", "内蒙古自治区赤峰市红山区", "2024-05-20", "长期售卖", "草原牧业有限公司",
                "13800000012", "三月龄西门塔尔牛犊20头，已免疫"), fields(detail));
        assertEquals("商品分类", label(detail, R.id.text_1));
        click(detail, R.id.bt_submit);
        // getNextStartedActivity takes the next recorded start intent off Robolectric's queue, so
        // each started screen is checked once.
        Intent merchant = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyMainActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("2", merchant.getStringExtra(XActivity.EXTRA_INT));
    }

    @Test
    public void theButtonFollowsWhereTheOfferCameFrom() {
        // Offer 3 was made from product 10, so its first caption switches to the service category,
        // the button opens the product instead, and the id travels as an int extra named id.
        HallDetailActivity fromProduct = open("false", 3);
        assertEquals("服务分类", label(fromProduct, R.id.text_1));
        assertEquals("查看商品详情", text(fromProduct, R.id.bt_submit));
        click(fromProduct, R.id.bt_submit);
        Intent product = shadowOf(fromProduct).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(10, product.getIntExtra("id", -1));

        // Offer 8 belongs to a person, and its button is hidden altogether.
        assertEquals(View.GONE, view(open("false", 8), R.id.bt_submit).getVisibility());

        // A visitor opening offer 4, still waiting for review, gets only the not-found toast.
        open("false", 4);
        assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerRevokesPublishesAgainOrReEditsByState() {
        // Logs in as the company that owns the seed offers, so that opening with "true" shows the
        // owner's buttons.
        Screens.login("13800000002", "cy123456");
        HallDetailActivity published = open("true", 1);
        assertEquals("撤销发布", text(published, R.id.bt_submit));
        // Revoking finishes the screen and moves offer 1 from status 1 to 2 in the store.
        click(published, R.id.bt_submit);
        assertTrue(published.isFinishing());
        assertEquals(2, status(1));

        HallDetailActivity revoked = open("true", 7);
        assertEquals("重新发布", text(revoked, R.id.bt_submit));
        // Publishing again sends revoked offer 7 back to status 1.
        click(revoked, R.id.bt_submit);
        assertTrue(revoked.isFinishing());
        assertEquals(1, status(7));

        HallDetailActivity waiting = open("true", 4);
        assertEquals("审批中", text(waiting, R.id.bt_submit));
        // A plain performClick followed by settle is used here; the checks show the waiting button
        // does nothing, since the screen stays open and offer 4 keeps status 0.
        view(waiting, R.id.bt_submit).performClick();
        AppRule.settle();
        assertFalse(waiting.isFinishing());
        assertEquals(0, status(4));

        HallDetailActivity refused = open("true", 6);
        assertEquals("重新编辑", text(refused, R.id.bt_submit));
        assertEquals("描述不清，请补充牛只月龄和体重", text(refused, R.id.tv_reason));
        // The refused offer also shows its refusal reason. The edit button opens the publish form,
        // and the offer is handed over through the static sHallBean field rather than the intent,
        // so that field's id is checked.
        click(refused, R.id.bt_submit);
        Intent edit = shadowOf(refused).getNextStartedActivity();
        assertEquals(PublishSACActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(6, HallDetailActivity.sHallBean.getId());
    }
}
