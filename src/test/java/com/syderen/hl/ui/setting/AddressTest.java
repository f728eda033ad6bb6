/*
 * Drives the address list and its add/edit form through Robolectric against the test server, with
 * user 2 logged in before each test. Tests open the list with openList, use row() to find a
 * receiver's item view in the recycler, and use stored() to read the server's cbCustomerAddress
 * record so each UI action can be checked against what was saved. Tests that go to the form pause
 * the list first and resume and settle it afterwards, and that resume is what makes the list
 * reload. Some tests set the static SPConfig.FORM_ORDER first, and the list then behaves as an
 * address picker for an order.
 */
package com.syderen.hl.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.common.AreaSelectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public AppRule mApp = new AppRule(AddressControlActivity.class);

    @Before
    public void logIn() {
        // The list and the form act for this session, which is why the new address below is
        // expected to carry customerId 2.
        Screens.login("13800000002", "cy123456");
    }

    private ActivityController<AddressControlActivity> openList() {
        // setup() only runs the lifecycle; settle() lets the first page request finish, and
        // without it a test would read an empty recycler.
        ActivityController<AddressControlActivity> list = Robolectric.buildActivity(AddressControlActivity.class).setup();
        AppRule.settle();
        return list;
    }

    /** The row (its whole item view) that shows this receiver. */
    private static View row(AddressControlActivity list, String receiver) {
        // A null match means no visible row shows this receiver; deletesAnAddress relies on that
        // to prove a row is gone.
        TextView name = Ui.withText(list.findViewById(R.id.super_recycle), receiver);
        if (name == null) {
            return null;
        }
        View item = name;
        // Climbs from the matched text to the R.id.linear container, so the loop assumes the
        // receiver text always sits inside one.
        while (item.getId() != R.id.linear) {
            item = (View) item.getParent();
        }
        // The result is linear's parent, the whole item, so later lookups for cb_default, tv_edit
        // and tv_delete search the entire row.
        return (View) item.getParent();
    }

    private JsonObject stored(String receiver) {
        // first() returns the first record whose receiver equals the name, or null, which the
        // assertNull checks after delete and failed validation depend on.
        return mApp.server().store().first("cbCustomerAddress", "receiver", receiver);
    }

    @Test
    public void listShowsTheUsersOwnAddresses() {
        AddressControlActivity list = openList().get();

        List<String> texts = Ui.texts(list.findViewById(R.id.super_recycle));
        // The phone and the full province-city-district-detail line appear as texts of the rows,
        // so the address is shown as one joined string.
        assertTrue(texts.containsAll(Arrays.asList("李四", "13800000012", "内蒙古自治区赤峰市红山区长青街18号",
                "王五", "内蒙古自治区呼和浩特市新城区新华大街6号")));
        // 张三 is in the store (makesAnotherAddressTheDefault reads it) but must not be listed for
        // user 2.
        assertFalse(texts.contains("张三"));
        // The default checkbox reflects status 1; 李四 starts as user 2's default.
        assertTrue(((CheckBox) row(list, "李四").findViewById(R.id.cb_default)).isChecked());
        assertFalse(((CheckBox) row(list, "王五").findViewById(R.id.cb_default)).isChecked());
    }

    @Test
    public void addsADefaultAddress() {
        ActivityController<AddressControlActivity> list = openList();
        click(list.get(), R.id.bt_new);
        // Pausing here pairs with resume() below, which is what triggers the list to reload after
        // the form closes.
        list.pause();
        ActivityController<AddressAddActivity> form = Screens.follow(list.get(), AddressAddActivity.class);
        type(form.get(), R.id.edit_name, "赵六");
        type(form.get(), R.id.edit_phone, "13900000006");
        type(form.get(), R.id.edit_areadetail, "昭乌达路9号");
        // Walks AreaSelectActivity through province, city and district; without an area the submit
        // is refused with 请选择省市.
        Screens.pickArea(form, Ui.view(form.get(), R.id.tv_area), AreaSelectActivity.class, "内蒙古自治区", "赤峰市", "红山区");
        ((CheckBox) form.get().findViewById(R.id.cb_default)).setChecked(true);
        click(form.get(), R.id.bt_submit);
        // Finishing is the form's sign that the save went through; a refused submit leaves it
        // open.
        assertTrue(form.get().isFinishing());

        JsonObject added = stored("赵六");
        assertEquals(2, added.get("customerId").getAsInt());
        // 150402 is the grade3 stored for the 红山区 pick; the edit test expects the same value to
        // survive an edit.
        assertEquals(150402, added.get("grade3").getAsInt());
        assertEquals(1, added.get("status").getAsInt());
        // Saving a new default drops the old one to 0, so only one of user 2's addresses has
        // status 1.
        assertEquals(0, stored("李四").get("status").getAsInt());
        list.resume();
        AppRule.settle();
        assertTrue(Ui.texts(list.get().findViewById(R.id.super_recycle)).contains("内蒙古自治区赤峰市红山区昭乌达路9号"));
    }

    @Test
    public void theFormChecksNamePhoneDetailAndArea() {
        // Built with no extras, so the form is in add mode.
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // Validation runs name, phone, detail, area, and each click reports only the first failing
        // field, so fields are filled one at a time.
        click(form, R.id.bt_submit);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_name, "赵六");
        // Seven digits fail the phone check; the eleven-digit 13900000006 passes.
        type(form, R.id.edit_phone, "1390000");
        click(form, R.id.bt_submit);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_phone, "13900000006");
        click(form, R.id.bt_submit);
        assertEquals("请输入收货人详细地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_areadetail, "昭乌达路9号");
        click(form, R.id.bt_submit);
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No failed submit reached the server.
        assertNull(stored("赵六"));
    }

    @Test
    public void editsAnAddressAndKeepsItTheDefault() {
        ActivityController<AddressControlActivity> list = openList();
        click(row(list.get(), "李四").findViewById(R.id.tv_edit));
        list.pause();
        ActivityController<AddressAddActivity> form = Screens.follow(list.get(), AddressAddActivity.class);
        // Edit mode changes the title and rebuilds the area text from the stored record.
        assertEquals("修改地址", text(form.get(), R.id.tv_title));
        assertEquals("内蒙古自治区赤峰市红山区", text(form.get(), R.id.tv_area));
        assertTrue(((CheckBox) form.get().findViewById(R.id.cb_default)).isChecked());
        // Only the detail changes, so the default flag and grade3 must be carried through
        // unchanged.
        type(form.get(), R.id.edit_areadetail, "长青街20号");
        click(form.get(), R.id.bt_submit);
        assertTrue(form.get().isFinishing());

        JsonObject edited = stored("李四");
        assertEquals("长青街20号", edited.get("address").getAsString());
        assertEquals(150402, edited.get("grade3").getAsInt());
        assertEquals(1, edited.get("status").getAsInt());
    }

    @Test
    public void makesAnotherAddressTheDefault() {
        AddressControlActivity list = openList().get();
        // One tap on another row's checkbox saves the change without any confirmation.
        click(row(list, "王五").findViewById(R.id.cb_default));

        assertEquals(1, stored("王五").get("status").getAsInt());
        assertEquals(0, stored("李四").get("status").getAsInt());
        // 张三 keeps status 1, so clearing the previous default only touches user 2's addresses.
        assertEquals(1, stored("张三").get("status").getAsInt());
        assertTrue(((CheckBox) row(list, "王五").findViewById(R.id.cb_default)).isChecked());
        assertFalse(((CheckBox) row(list, "李四").findViewById(R.id.cb_default)).isChecked());
    }

    @Test
    public void deletesAnAddress() {
        AddressControlActivity list = openList().get();
        click(row(list, "王五").findViewById(R.id.tv_delete));

        assertNull(row(list, "王五"));
        assertNull(stored("王五"));
        // After the delete only 李四 is left for customerId 2.
        assertEquals(1, mApp.server().store().where("cbCustomerAddress", "customerId", 2).size());
    }

    @Test
    public void picksAnAddressForAnOrder() {
        // A static flag, so it must be set before the list is built for picker mode to apply.
        SPConfig.FORM_ORDER = 1;
        AddressControlActivity list = openList().get();
        click(row(list, "王五").findViewById(R.id.linear));

        assertTrue(list.isFinishing());
        // In picker mode a row tap finishes the list with result code 117 and fills the static
        // TEMP_ADDRESS with id, receiver, phone, full address and two further values.
        assertEquals(117, shadowOf(list).getResultCode());
        assertEquals(Arrays.asList("2", "王五", "13800000022", "内蒙古自治区呼和浩特市新城区新华大街6号", "15", "1501"),
                SPConfig.TEMP_ADDRESS);
        // Picking resets the flag to -1, so the next list opens for managing.
        assertEquals(-1, SPConfig.FORM_ORDER);
    }

    @Test
    public void backingOutOfTheOrderPickerLeavesTheListForManaging() {
        SPConfig.FORM_ORDER = 1;
        ActivityController<AddressControlActivity> picker = openList();
        click(picker.get(), R.id.image_back);
        // Backing out without picking must also reset the flag; the fresh list below proves it by
        // not finishing and leaving TEMP_ADDRESS empty.
        picker.pause().stop().destroy();

        AddressControlActivity list = openList().get();
        click(row(list, "王五").findViewById(R.id.linear));
        assertFalse(list.isFinishing());
        assertTrue(SPConfig.TEMP_ADDRESS.isEmpty());
    }

    @Test
    public void loadsTheNextPageAfterComingBack() {
        // Adds copies of 王五 named 收货人3 to 收货人25 with status 0, so user 2 has 25 addresses;
        // removing id lets the store give each copy a new one.
        for (int i = 3; i <= 25; i++) {
            JsonObject a = stored("王五").deepCopy();
            a.remove("id");
            a.addProperty("receiver", "收货人" + i);
            a.addProperty("status", 0);
            mApp.server().store().add("cbCustomerAddress", a);
        }
        ActivityController<AddressControlActivity> list = openList();
        RecyclerView recycler = Screens.rows(list.get().findViewById(R.id.super_recycle));
        Screens.loadMore(recycler);
        // A page holds 10 rows, so one loadMore brings the count to 20.
        assertEquals(20, recycler.getAdapter().getItemCount());
        list.pause().resume();
        AppRule.settle();
        // Resume reloads from page 1 and drops back to 10 rows.
        assertEquals(10, recycler.getAdapter().getItemCount());

        Screens.loadMore(recycler);
        assertEquals(20, recycler.getAdapter().getItemCount());
        // A count of 20 and 收货人11 at index 10 (after 李四, 王五 and the copies in insertion order)
        // show the second load fetched page 2 again, not page 3.
        assertEquals("收货人11", ((AddressAllSuperRecycleAdapter) recycler.getAdapter()).getDatas().get(10).getReceiver());
    }
}
