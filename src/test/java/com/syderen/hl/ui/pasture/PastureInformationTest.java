/*
 * Tests the farm screen, PastureInformationActivity. One test walks from MainActivity's mine tab
 * through the farm, its animals, an animal's card, form and records, and then opens each kind of
 * record down to a record detail. The other tests use the farm form. User 3 has no farm, so the
 * form opens ready to add one. User 2's farm is shown locked until tv_right switches to editing.
 * Validation toasts are checked too. Results are checked in the store through farms().
 */
package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.ui.main.MainActivity;
import com.syderen.hl.ui.main.MainScreens;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PastureInformationTest {

    @Rule
    public AppRule mApp = new AppRule(PastureDetailNewActivity.class);

    /**
     * The screen is opened with no extras, so it loads the logged-in user's farm, and settle lets
     * that load answer.
     */
    private PastureInformationActivity open() {
        PastureInformationActivity activity = Robolectric.buildActivity(PastureInformationActivity.class).setup().get();
        AppRule.settle();
        return activity;
    }

    private static CustomTextView row(PastureInformationActivity activity, int id) {
        return view(activity, id);
    }

    /**
     * Fills every field of the form: the farm type comes from a picker, and the other four are
     * typed. Only the phone varies, so tests can hit the phone check alone.
     */
    private static void fill(PastureInformationActivity activity, String phone) {
        click(row(activity, R.id.text_1).getRightView());
        Ranch.choose("家庭牧场");
        Screens.fill(activity, R.id.text_2, "王五");
        Screens.fill(activity, R.id.text_3, phone);
        Screens.fill(activity, R.id.text_4, "王小五");
        Screens.fill(activity, R.id.text_5, "红山区文钟镇");
    }

    /**
     * Returns the cbCustomerFarm records of one customer, used to see whether submitting added a
     * farm or updated one.
     */
    private List<JsonObject> farms(int customerId) {
        return mApp.server().store().where("cbCustomerFarm", "customerId", customerId);
    }

    /** 我的牧场 on the mine tab, its 我的牲畜 row: an animal's card, its form and records, each kind of record. */
    @Test
    public void theFarmOpensTheAnimalsTheirCardsAndEachKindOfRecord() {
        Screens.login("13800000002", "cy123456");
        MainActivity main = MainScreens.start();
        MainScreens.tab(main, R.id.rb_mine);
        click(MainScreens.view(main, R.id.tv_pasture));
        // Screens.follow builds each next screen from the intent the previous tap started.
        PastureInformationActivity farm = Screens.follow(main, PastureInformationActivity.class).get();
        // The right view of text_6 is the farm's 我的牲畜 row.
        click(row(farm, R.id.text_6).getRightView());
        PastureListActivity animals = Screens.follow(farm, PastureListActivity.class).get();
        // Company 2 has two animals, and the second is already sold.
        assertEquals(Arrays.asList("耳标:NM150402001 | 品种:西门塔尔牛/牛 | 状态:养殖中",
                "耳标:NM150402002 | 品种:安格斯牛/牛 | 状态:已出售"), Ranch.rows(view(animals, R.id.super_recycle)));

        click(Screens.rows(view(animals, R.id.super_recycle)).getChildAt(0));
        PastureDetailNewActivity card = Screens.follow(animals, PastureDetailNewActivity.class).get();
        assertEquals(Ranch.COW, Screens.shown(card, R.id.text_2));
        // The card's form and records are each followed from the card's started intents. The
        // records screen lists animal 1's immunisation.
        click(card, R.id.bt_submit);
        assertEquals(Ranch.COW, Screens.shown(Screens.follow(card, PastureAddNewActivity.class).get(), R.id.text_1));
        click(card, R.id.tv_right);
        assertEquals("耳标:NM150402001 | 免疫日期:2023-03-10 | 名称:口蹄疫免疫",
                Ranch.rows(Screens.follow(card, OriginsCenterActivity.class).get().getWindow().getDecorView()).get(0));

        // Each child of linear_records is a TextView whose text becomes the records screen title.
        // The loop opens every kind and that kind's first record, so each kind needs at least one
        // seeded record.
        LinearLayout kinds = view(animals, R.id.linear_records);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            click(kinds.getChildAt(i));
            RecordListActivity records = Screens.follow(animals, RecordListActivity.class).get();
            assertEquals(((TextView) kinds.getChildAt(i)).getText(), text(records, R.id.tv_title));
            click(Screens.rows(records.getWindow().getDecorView()).getChildAt(0));
            RecordDetailActivity record = Screens.follow(records, RecordDetailActivity.class).get();
            assertEquals(View.VISIBLE, view(record, R.id.text_1).getVisibility());
        }
    }

    @Test
    public void withoutAFarmTheOpenFormAddsIt() {
        Screens.login("13800000003", "wy123456");
        PastureInformationActivity activity = open();
        // A user with no farm gets no edit toggle, because the form is already open.
        assertEquals(View.GONE, view(activity, R.id.tv_right).getVisibility());

        fill(activity, "13900000003");
        click(activity, R.id.button_submit);

        // Submitting finishes the screen and stores a new farm for customer 3 with the typed
        // values.
        assertTrue(activity.isFinishing());
        JsonObject farm = farms(3).get(0);
        assertEquals("家庭牧场", farm.get("farmType").getAsString());
        assertEquals("13900000003", farm.get("telephone").getAsString());
        assertEquals("红山区文钟镇", farm.get("positionDes").getAsString());
    }

    @Test
    public void theFarmShowsLockedAndEditUpdatesIt() {
        Screens.login("13800000002", "cy123456");
        PastureInformationActivity activity = open();
        // User 2's farm loads locked: the type picker is disabled, the phone cannot be focused,
        // and submit is hidden.
        assertEquals("大型牧场", row(activity, R.id.text_1).getRightText());
        assertEquals("李四", row(activity, R.id.text_2).getRightText());
        assertFalse(row(activity, R.id.text_1).getRightView().isEnabled());
        assertFalse(row(activity, R.id.text_3).getRightView().isFocusable());
        assertEquals(View.GONE, view(activity, R.id.button_submit).getVisibility());

        // tv_right switches to editing, relabels itself 编辑中..., and makes the fields editable.
        click(activity, R.id.tv_right);
        assertEquals("编辑中...", text(activity, R.id.tv_right));
        assertTrue(row(activity, R.id.text_3).getRightView().isFocusable());
        Screens.fill(activity, R.id.text_3, "13900000012");
        click(activity, R.id.button_submit);

        assertTrue(activity.isFinishing());
        // The edit updates the single existing farm rather than adding a second, and fields left
        // alone keep their values.
        assertEquals(1, farms(2).size());
        assertEquals("13900000012", farms(2).get(0).get("telephone").getAsString());
        assertEquals("大型牧场", farms(2).get(0).get("farmType").getAsString());
    }

    @Test
    public void theFormRefusesAnEmptyFieldOrABadPhoneNumber() {
        Screens.login("13800000003", "wy123456");
        PastureInformationActivity activity = open();

        // An empty form is refused with a toast before anything is stored.
        click(activity, R.id.button_submit);
        assertEquals("请选择主营产品", ShadowToast.getTextOfLatestToast());

        // A phone of "0476123" fails the format check even with every other field filled, so the
        // screen stays open and no farm is stored.
        fill(activity, "0476123");
        click(activity, R.id.button_submit);
        assertEquals("请输入正确格式的电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(farms(3).isEmpty());
    }
}
