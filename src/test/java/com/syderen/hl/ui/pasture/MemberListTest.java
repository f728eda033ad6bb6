/*
 * Tests the member list of company user 2, opened with no extras in @Before and read both on
 * screen and in the store. Adding opens a panel with tv_right, fills the name from a registered
 * phone and links that account. Deleting uses a row's tv_4 and unlinks the account. The tests also
 * check paging after an add and the three ways an add is refused, and each one compares the rows
 * with the cbCustomerMember and cbCustomer records.
 */
package com.syderen.hl.ui.pasture;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "我的成员", started as the mine tab will start it (no extras); company user 2 has member account 5 (赵六), account 6 (孙七) is free. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * The rule's server store is kept here so tests can seed members and check what each action
     * wrote.
     */
    private Store mStore;
    private MemberListActivity mActivity;

    @Before
    public void open() {
        mStore = mApp.server().store();
        Screens.login("13800000002", "cy123456");
        // The activity is built with no intent extras, and settle lets the first page load before
        // any test runs.
        mActivity = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        AppRule.settle();
    }

    private List<String> rows() {
        return Screens.rowTexts(view(mActivity, R.id.super_recycle));
    }

    private JsonObject account(int id) {
        return mStore.byId("cbCustomer", id);
    }

    @Test
    public void listsTheCompanysMembers() {
        assertEquals("我的成员", text(mActivity, R.id.tv_title));
        // The seed has one member, account 5, whose row shows name, phone and ID number.
        assertEquals(Collections.singletonList("赵六 | 13800000005 | 150402199203031234"), rows());
    }

    @Test
    public void addingAMemberFillsTheNameFromThePhoneAndLinksTheAccount() {
        // tv_right reveals the add panel, linear_add.
        click(mActivity, R.id.tv_right);
        assertEquals(View.VISIBLE, view(mActivity, R.id.linear_add).getVisibility());
        // Typing a registered phone looks up account 6 and fills its name into text_1.
        fill(mActivity, R.id.text_2, "13800000006");
        assertEquals("孙七", shown(mActivity, R.id.text_1));
        click(mActivity, R.id.bt_submit);

        assertEquals(View.GONE, view(mActivity, R.id.linear_add).getVisibility());
        // After a successful add the panel closes and both fields clear, so the next add starts
        // blank.
        assertEquals(Arrays.asList("", ""), Arrays.asList(shown(mActivity, R.id.text_1), shown(mActivity, R.id.text_2)));
        assertEquals(Arrays.asList("赵六 | 13800000005 | 150402199203031234", "孙七 | 13800000006"), rows());
        // The account's parentId now points to company 2, and the company has two member records.
        assertEquals(2, account(6).get("parentId").getAsInt());
        assertEquals(2, mStore.where("cbCustomerMember", "customerId", 2).size());
    }

    @Test
    public void deletingAMemberRemovesItsRowAndUnlinksTheAccount() {
        // tv_4 in the first row is its delete control.
        click(Screens.rows(view(mActivity, R.id.super_recycle)).getChildAt(0).findViewById(R.id.tv_4));
        assertEquals(Collections.emptyList(), rows());
        assertTrue(mStore.all("cbCustomerMember").isEmpty());
        // Unlinking leaves parentId as JSON null rather than removing the key.
        assertTrue(account(5).get("parentId").isJsonNull());
    }

    @Test
    public void deletingTwoMembersBeforeTheFirstReplyRemovesBothRows() {
        click(mActivity, R.id.tv_right);
        fill(mActivity, R.id.text_2, "13800000006");
        click(mActivity, R.id.bt_submit);
        RecyclerView list = Screens.rows(view(mActivity, R.id.super_recycle));
        // Both taps happen before settle, so the second delete is sent while the first one's reply
        // is still pending; both rows must still go.
        list.getChildAt(0).findViewById(R.id.tv_4).performClick();
        list.getChildAt(1).findViewById(R.id.tv_4).performClick();
        AppRule.settle();
        assertEquals(Collections.emptyList(), rows());
        assertTrue(mStore.all("cbCustomerMember").isEmpty());
    }

    @Test
    public void afterAnAddLoadMoreFetchesTheSecondPage() {
        // Twenty copies plus the seeded member make 21 members: pages of 10, 10 and 1.
        for (int i = 0; i < 20; i++) {
            JsonObject member = mStore.byId("cbCustomerMember", 1).deepCopy();
            member.remove("id");
            member.addProperty("memberName", "成员" + i);
            mStore.add("cbCustomerMember", member);
        }
        Screens.pullDown(view(mActivity, R.id.super_recycle));
        RecyclerView list = Screens.rows(view(mActivity, R.id.super_recycle));
        Ranch.loadMore(list);
        assertEquals(20, list.getAdapter().getItemCount());

        click(mActivity, R.id.tv_right);
        fill(mActivity, R.id.text_2, "13800000006");
        click(mActivity, R.id.bt_submit);
        // A successful add reloads page one only, 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // The next load more must fetch page two again, back to 20 rows.
        Ranch.loadMore(list);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void addRefusesAnEmptyRowAnUnregisteredPhoneAndAnExistingMember() {
        click(mActivity, R.id.tv_right);
        // Submitting an empty panel is refused with the name prompt.
        click(mActivity, R.id.bt_submit);
        assertEquals("请输入成员姓名", ShadowToast.getTextOfLatestToast());

        // An unregistered phone leaves the name blank. A name typed by hand is still refused,
        // because the phone has no account.
        fill(mActivity, R.id.text_2, "13900000000");
        assertEquals("", shown(mActivity, R.id.text_1));
        fill(mActivity, R.id.text_1, "周九");
        click(mActivity, R.id.bt_submit);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        // An existing member's phone fills the name, but the add is refused.
        fill(mActivity, R.id.text_2, "13800000005");
        assertEquals("赵六", shown(mActivity, R.id.text_1));
        click(mActivity, R.id.bt_submit);
        assertEquals("该用户已是您的成员", ShadowToast.getTextOfLatestToast());

        // After all three refusals the panel stays open and the store still holds the single
        // member.
        assertEquals(View.VISIBLE, view(mActivity, R.id.linear_add).getVisibility());
        assertEquals(1, mStore.all("cbCustomerMember").size());
    }
}
