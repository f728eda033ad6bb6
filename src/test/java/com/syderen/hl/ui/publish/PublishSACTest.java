/*
 * Covers the publish chooser, the offer form it opens, and what happens to a new offer afterwards.
 * One test routes each chooser button to the right form and title. Another publishes a purchase
 * offer, previews it, then follows it through 我的供采, the hall, review, revoke and republish, and
 * the list's filter popup. Another re-edits a refused offer, and the last walks the form's refusal
 * toasts in order and then hits the server's refusal for an unreviewed account. The shared helpers
 * build a settled form, pick the type, date and areas, return the toast a preview raises, and read
 * all stored offers from the fake server.
 */
package com.syderen.hl.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.syderen.eastbasemodule.utils.action.ClickUtil;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.ui.common.AreaSelectTwoActivity;
import com.syderen.hl.ui.main.hall.HallCenterActivity;
import com.syderen.hl.ui.main.hall.HallCenterTest;
import com.syderen.hl.ui.main.hall.HallDetailActivity;
import com.syderen.hl.ui.main.hall.HallDetailTest;
import com.syderen.hl.ui.personal.MineHallListActivity;
import com.syderen.hl.utils.PopUtils;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.first;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish chooser (home and hall open it with goActivity(PublishSACSelectedActivity.class, "1")) and the offer
 * form it opens with the purpose as its int extra; the new offer in 我的供采 (MineHallListActivity); re-editing a refused
 * offer from its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PublishSACTest {

    /**
     * The rule supplies the fake server whose cbProductService records the tests read and change.
     */
    @Rule
    public AppRule mApp = new AppRule(HallDetailActivity.class, PopUtils.class, ClickUtil.MG_ClickTool.class);

    private static ActivityController<PublishSACActivity> form(Intent intent) {
        // Settling after setup lets the form's loads finish before fields are read; without it the
        // contact name and phone would not yet be filled in.
        ActivityController<PublishSACActivity> form = Robolectric.buildActivity(PublishSACActivity.class, intent).setup();
        AppRule.settle();
        return form;
    }

    private static CustomTextView row(Activity activity, int id) {
        return view(activity, id);
    }

    /** Picks the type in the two-level picker the type row opens. */
    private static void pickType(PublishSACActivity form, String first, String second) {
        click(row(form, R.id.text_1).getRightView());
        // Each name is looked up only inside its own column, linear_first or linear_second, so the
        // second level is found in the right list.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(pop.findViewById(R.id.linear_first), first));
        click(withText(pop.findViewById(R.id.linear_second), second));
    }

    /** Taps 预览; answers the toast shown when a check refuses. */
    private static String preview(PublishSACActivity form) {
        // ShadowToast keeps the latest toast, so a preview that raises nothing returns the
        // previous text; callers expect a new message each time.
        click(form, R.id.tv_1);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks an area on the area screen the row opens (the offer's area, or the contact's). */
    private static void pickArea(ActivityController<PublishSACActivity> form, int rowId, Class<? extends Activity> screen,
                                 String... names) {
        Screens.pickArea(form, row(form.get(), rowId).getRightView(), screen, names);
    }

    private List<JsonObject> offers() {
        // Returns the offers of every owner; the newest offer is the last one, which the
        // publishing test relies on.
        return mApp.server().store().all("cbProductService");
    }

    @Test
    public void theChooserOpensTheFormWithThePurposeOrTheProductForm() {
        int[] ids = {R.id.tv_1, R.id.tv_2, R.id.tv_3};
        // The button index is the purpose: tv_1 gives "0" and 租牛发布, tv_2 gives "1" and 活畜发布, tv_3
        // gives "2" and 服务发布.
        for (int purpose = 0; purpose < ids.length; purpose++) {
            PublishSACSelectedActivity chooser = Robolectric.buildActivity(PublishSACSelectedActivity.class,
                    new Intent().putExtra(XActivity.EXTRA_STRING, "1")).setup().get();
            click(chooser, ids[purpose]);
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(PublishSACActivity.class.getName(), next.getComponent().getClassName());
            // The int extra travels as a String, so the expected value is built by concatenation.
            assertEquals("" + purpose, next.getStringExtra(XActivity.EXTRA_INT));
            assertTrue(chooser.isFinishing());
            assertEquals(Arrays.asList("租牛发布", "活畜发布", "服务发布").get(purpose),
                    text(form(next).get(), R.id.tv_title));
        }
        PublishSACSelectedActivity chooser = Robolectric.buildActivity(PublishSACSelectedActivity.class,
                new Intent().putExtra(XActivity.EXTRA_STRING, "1")).setup().get();
        // texts lists every text in the window in order: the title followed by the four buttons.
        assertEquals(Arrays.asList("发布", "租牛发布", "活畜发布", "服务发布", "发布商品"), texts(chooser.getWindow().getDecorView()));
        // The fourth button leads to the product form instead of the offer form.
        click(chooser, R.id.tv_4);
        assertEquals(PublishProductActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    /** The state 我的供采 shows for the new offer (its last row) once the list reloads. */
    private static String state(ActivityController<MineHallListActivity> mine) {
        // Pausing and resuming reloads the list; settle waits for the reload to finish.
        mine.pause().resume();
        AppRule.settle();
        List<String> rows = Screens.rowTexts(view(mine.get(), R.id.super_recycle));
        assertTrue(rows.get(rows.size() - 1).startsWith("求购安格斯育肥牛"));
        // Each row's texts are joined by " | ", so field 2 is the state; for example, "小尾寒羊出租 |
        // 商品分类:羊 | 状态:审批中 | 截止日期:长期售卖" gives "状态:审批中".
        return rows.get(rows.size() - 1).split(" \\| ")[2];
    }

    /** Opens the new offer from 我的供采 as its owner and taps the detail's button, which shows this label. */
    private static void act(ActivityController<MineHallListActivity> mine, String label) {
        RecyclerView rows = Screens.rows(view(mine.get(), R.id.super_recycle));
        // The last child is the new offer; checking the label first makes sure the tap performs
        // the action the caller named.
        click(rows.getChildAt(rows.getChildCount() - 1));
        HallDetailActivity detail = Screens.follow(mine.get(), HallDetailActivity.class).get();
        assertEquals(label, text(detail, R.id.bt_submit));
        click(detail, R.id.bt_submit);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aNewOfferWaitsInMyListAndShowsInTheHallOnceItsReviewPasses() {
        // This account's contact name and phone fill in the form's contact fields.
        Screens.login("13800000002", "cy123456");
        ActivityController<PublishSACActivity> controller = form(new Intent()
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, "1"));
        PublishSACActivity form = controller.get();
        assertEquals(Arrays.asList("供应发布", "采购发布"), texts(view(form, R.id.indicator)));
        assertEquals("李四", Screens.shown(form, R.id.text_name));
        assertEquals("13800000012", Screens.shown(form, R.id.text_phone));
        // The offer is published under the purchase tab.
        Screens.tab(form, "采购发布");
        pickType(form, "牛", "安格斯牛");
        assertEquals("安格斯牛", Screens.shown(form, R.id.text_1));
        Screens.fill(form, R.id.text_2, "求购安格斯育肥牛");
        pickArea(controller, R.id.text_3, AreaSelectActivity.class, "内蒙古自治区", "呼和浩特市", "赛罕区");
        pickArea(controller, R.id.text_address, AreaSelectTwoActivity.class, "内蒙古自治区", "赤峰市", "红山区");
        // Picked as 2031, 1, 15: the preview shows "2031-1-15" and the store keeps "2031-01-15".
        Screens.pickDate(row(form, R.id.text_4).getRightView(), 2031, 1, 15);
        Screens.fill(form, R.id.text_5, "求购育肥牛20头，体重400公斤以上");

        click(form, R.id.tv_1);
        Intent preview = shadowOf(form).getNextStartedActivity();
        HallDetailActivity shown = Robolectric.buildActivity(HallDetailActivity.class, preview).setup().get();
        // The preview's start date is the day of publishing, so the expected text is formatted at
        // run time.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(Arrays.asList("安格斯牛", "求购安格斯育肥牛", "内蒙古自治区呼和浩特市赛罕区", today, "2031-1-15", "李四",
                "13800000012", "求购育肥牛20头，体重400公斤以上"), HallDetailTest.fields(shown));
        // The preview hides the detail's submit button.
        assertEquals(View.GONE, view(shown, R.id.bt_submit).getVisibility());

        click(form, R.id.tv_2);
        assertTrue(form.isFinishing());
        // The newest stored offer is the last one.
        JsonObject offer = offers().get(offers().size() - 1);
        assertEquals(Arrays.asList("2", "1", "1", "3", "1", "6", "150105", "0", "2031-01-15", "李四", "150402", "0"), Arrays.asList(
                offer.get("customerId").getAsString(), offer.get("purpose").getAsString(),
                offer.get("serviceStatus").getAsString(), offer.get("tagCode").getAsString(),
                offer.get("typeId").getAsString(), offer.get("rootTypeId").getAsString(),
                offer.get("grade3").getAsString(), offer.get("saleType").getAsString(),
                offer.get("saleEndDate").getAsString(), offer.get("contactName").getAsString(),
                offer.get("contactGrade3").getAsString(), offer.get("status").getAsString()));

        ActivityController<MineHallListActivity> mine = Robolectric.buildActivity(MineHallListActivity.class).setup();
        // A new offer waits for review before it is published.
        assertEquals("状态:审批中", state(mine));

        // The hall leaves the offer out while its stored status is still 0.
        HallCenterActivity hall = HallCenterTest.open("1");
        Screens.tab(hall, "采购大厅");
        assertFalse(HallCenterTest.names(hall).contains("求购安格斯育肥牛"));
        // Setting status to 1 in the store marks the review as passed, and pulling down makes the
        // hall fetch the list again.
        offer.addProperty("status", 1);
        Screens.pullDown(HallCenterTest.shownList(hall));
        assertTrue(HallCenterTest.names(hall).contains("求购安格斯育肥牛"));

        assertEquals("状态:已发布", state(mine));
        // Revoking and then republishing from the detail toggles the state shown in the list.
        act(mine, "撤销发布");
        assertEquals("状态:已撤销", state(mine));
        act(mine, "重新发布");
        assertEquals("状态:已发布", state(mine));
        // tv_right opens the filter popup; picking "羊" narrows the list to a single other offer.
        click(mine.get(), R.id.tv_right);
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((View) withText(Screens.rows(pop.findViewById(R.id.recycle_1)), "羊").getParent());
        assertEquals(Collections.singletonList("小尾寒羊出租 | 商品分类:羊 | 状态:审批中 | 截止日期:长期售卖"),
                Screens.rowTexts(view(mine.get(), R.id.super_recycle)));
        click((View) withText(Screens.rows(pop.findViewById(R.id.recycle_1)), "全部").getParent());
        first(pop, CheckBox.class).performClick();   // 自定义时间; the dates start at today, the new offer's day
        click(pop.findViewById(R.id.tv_sure));
        // Only the new offer falls inside the custom date range.
        assertEquals(1, Screens.count(view(mine.get(), R.id.super_recycle)));
        assertEquals("状态:已发布", state(mine));
    }

    @Test
    public void reEditingARefusedOfferSendsItForReviewAgain() {
        Screens.login("13800000002", "cy123456");
        // Opens offer 6, a refused offer, as its owner; the submit button leads to the form with
        // the offer loaded.
        HallDetailActivity refused = HallDetailTest.open("true", 6);
        click(refused, R.id.bt_submit);
        PublishSACActivity form = form(shadowOf(refused).getNextStartedActivity()).get();
        assertEquals("活畜发布", text(form, R.id.tv_title));
        // While editing, the supply and purchase tabs are hidden.
        assertEquals(View.GONE, view(form, R.id.indicator).getVisibility());
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4, R.id.text_5, R.id.text_name,
                R.id.text_phone, R.id.text_address}) {
            shown.add(Screens.shown(form, id));
        }
        // Every field is filled in from the stored offer, and the type shows both levels joined by
        // "/".
        assertEquals(Arrays.asList("牛/西门塔尔牛", "育肥牛出栏出售", "内蒙古自治区赤峰市红山区", "2030-06-30", "育肥牛30头", "李四",
                "13800000012", "内蒙古自治区赤峰市红山区"), shown);
        Screens.fill(form, R.id.text_5, "育肥牛30头，18月龄，体重600公斤");
        click(form, R.id.tv_2);

        assertTrue(form.isFinishing());
        // Resubmitting updates offer 6 in place, so the count stays at 8.
        assertEquals(8, offers().size());
        JsonObject offer = mApp.server().store().byId("cbProductService", 6);
        // Status goes back to 0 and the approval comments are cleared, while the other fields keep
        // their stored values.
        assertEquals(Arrays.asList("0", "", "育肥牛30头，18月龄，体重600公斤", "李四", "0", "5", "2030-06-30"), Arrays.asList(
                offer.get("status").getAsString(), offer.get("approvalComments").getAsString(),
                offer.get("description").getAsString(), offer.get("contactName").getAsString(),
                offer.get("serviceStatus").getAsString(), offer.get("rootTypeId").getAsString(),
                offer.get("saleEndDate").getAsString()));
        // Reopened, the detail shows 审批中 on its button.
        assertEquals("审批中", text(HallDetailTest.open("true", 6), R.id.bt_submit));
    }

    @Test
    public void theFormRefusesMissingFieldsAndTheServerAnUnreviewedUser() throws Exception {
        // The server refuses this account's submits, which the end of the test relies on.
        Screens.login("13800000004", "xh123456");
        ActivityController<PublishSACActivity> controller = form(new Intent()
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, "2"));
        PublishSACActivity form = controller.get();
        click(form, R.id.tv_2);
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // A second tap within the fast-click guard is refused before the form's checks run.
        click(form, R.id.tv_2);
        assertEquals("点击频率过高，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Each preview in turn returns the next refusal, which spells out the check order: name,
        // area, description, contact address, end date, then name length.
        pickType(form, "活畜运输", "长途运输");
        assertEquals("请输入名称", preview(form));
        Screens.fill(form, R.id.text_2, "活畜运输");
        assertEquals("请选择所在地区", preview(form));
        pickArea(controller, R.id.text_3, AreaSelectActivity.class, "内蒙古自治区", "赤峰市", "红山区");
        assertEquals("请输入描述", preview(form));
        Screens.fill(form, R.id.text_5, "全区可达");
        assertEquals("请选择联系地址", preview(form));
        pickArea(controller, R.id.text_address, AreaSelectTwoActivity.class, "内蒙古自治区", "赤峰市", "红山区");
        assertEquals("请选择截止日期", preview(form));
        Calendar today = Calendar.getInstance();
        Screens.pickDate(row(form, R.id.text_4).getRightView(), today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // Only a date after today is accepted.
        assertEquals("请选择今天以后的日期", preview(form));
        // rb_1 switches to long-term sale and hides the date row, so the date check no longer
        // applies.
        view(form, R.id.rb_1).performClick();
        assertEquals(View.GONE, view(form, R.id.text_4).getVisibility());
        // "活畜运输" has four characters and is refused; the name typed next has eight.
        assertEquals("商品名称字数需大于5位", preview(form));
        // A refused preview starts no screen.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        Screens.fill(form, R.id.text_2, "冷链活畜运输车队");
        click(form, R.id.tv_1);
        // The preview intent carries the fields as the "preview" string list, and entry 4, the end
        // date, reads 长期售卖.
        assertEquals("长期售卖", shadowOf(form).getNextStartedActivity().getStringArrayListExtra("preview").get(4));

        Thread.sleep(1100);   // past the submit button's fast-click guard
        click(form, R.id.tv_2);
        // The server refuses the submit; the form stays open and nothing is stored.
        assertEquals("您还未完善信息或者信息审核未通过", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(8, offers().size());
    }
}
