/*
 * Robolectric tests of the message centre of user 2: the list with read labels, opening a message,
 * edit mode's mark-read and delete, and paging. Each test may seed cbMessageSys records, opens the
 * centre logged in, and checks both the rows' texts and the status or presence of records in the
 * store. The tests show status 1 as unread (未读) and 2 as read (已读). Paging tests rely on pages of
 * ten: 13 messages need one load-more.
 */
package com.syderen.hl.ui.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;

import com.syderen.hl.testing.Screens;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.ui.information.InformationDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public AppRule mApp = new AppRule();

    /** Logs in on the login screen, then opens the message centre as the home header does (no extras). */
    private MessageCenterActivity open(String phone, String password) {
        // A null phone skips login.
        if (phone != null) {
            Screens.login(phone, password);
        }
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppRule.settle();
        return activity;
    }

    /**
     * The row the RecyclerView has laid out at position i, with only the visible children counted.
     */
    private static View row(MessageCenterActivity activity, int i) {
        return Screens.rows(view(activity, R.id.super_recycle)).getChildAt(i);
    }

    /** Scrolls the list from its top to its end, as a user does to see more; answers how many rows it then holds. */
    private static int loadMore(MessageCenterActivity activity) {
        RecyclerView rows = Screens.rows(view(activity, R.id.super_recycle));
        Screens.loadMore(rows);
        // The adapter's item count, not the child count, so rows beyond the screen are counted
        // too.
        return rows.getAdapter().getItemCount();
    }

    /** Ten more unread messages for user 2, who then has 13. */
    private void tenMore() {
        for (int i = 0; i < 10; i++) {
            // Each new message has status 1, unread, and the three original messages stay in the
            // list.
            mApp.server().store().add("cbMessageSys", JsonParser.parseString("{\"customerId\":2,\"title\":\"通知" + i
                    + "\",\"content\":\"<p>通知</p>\",\"status\":1,\"creatorTime\":\"2024-05-0" + i + " 08:00:00\"}").getAsJsonObject());
        }
    }

    private int status(int id) {
        return mApp.server().store().byId("cbMessageSys", id).get("status").getAsInt();
    }

    @Test
    public void listsMessagesAndOpeningOneMarksItRead() {
        MessageCenterActivity activity = open("13800000002", "cy123456");
        assertEquals("我的消息", text(activity, R.id.tv_title));
        assertEquals(Arrays.asList("您的订单已发货", "2024-06-10 09:30:00", "未读", "平台维护通知", "2024-06-09 18:00:00", "未读",
                "企业资料审核通过", "2024-06-01 11:00:00", "已读"), texts(Screens.rows(view(activity, R.id.super_recycle))));

        // Opening row 0 starts InformationDetailActivity with the title as an extra. It sets
        // message 1 to status 2, and the row's third text becomes 已读.
        click(row(activity, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("您的订单已发货", intent.getStringExtra("title"));
        assertEquals(2, status(1));
        assertEquals("已读", texts(row(activity, 0)).get(2));
    }

    @Test
    public void editModeMarksCheckedReadAndDeletesAll() {
        MessageCenterActivity activity = open("13800000002", "cy123456");
        click(activity, R.id.tv_right);
        assertEquals("完成", text(activity, R.id.tv_right));
        assertEquals(View.VISIBLE, view(activity, R.id.linear_bottom).getVisibility());

        // Only row 1, message 2, is checked. Marking read changes it alone, and message 1 stays
        // unread.
        row(activity, 1).findViewById(R.id.check_box).performClick();
        click(activity, R.id.bt_submit);
        assertEquals(2, status(2));
        assertEquals(1, status(1));

        // Select-all then delete removes user 2's messages 1 and 3, but message 4 stays in the
        // store. The emptied list shows 暂无数据.
        view(activity, R.id.checkbox_all).performClick();
        click(activity, R.id.bt_delete);
        assertNull(mApp.server().store().byId("cbMessageSys", 1));
        assertNull(mApp.server().store().byId("cbMessageSys", 3));
        assertNotNull(mApp.server().store().byId("cbMessageSys", 4));
        assertTrue(texts(view(activity, R.id.super_recycle)).contains("暂无数据"));

        click(activity, R.id.tv_right);
        assertEquals(View.GONE, view(activity, R.id.linear_bottom).getVisibility());
    }

    @Test
    public void afterOpeningAMessageLoadMoreAsksTheSecondPageAgain() {
        tenMore();
        MessageCenterActivity activity = open("13800000002", "cy123456");
        // Load-more brings 13 rows. Opening a message reloads the first page of 10, and the next
        // load-more must again ask for page two, giving 13, rather than a later page.
        assertEquals(13, loadMore(activity));
        click(row(activity, 0));
        assertEquals(10, Screens.count(view(activity, R.id.super_recycle)));
        assertEquals(13, loadMore(activity));
    }

    @Test
    public void aRowUncheckedUnderSelectAllStaysUncheckedWhenMoreLoad() {
        tenMore();
        MessageCenterActivity activity = open("13800000002", "cy123456");
        click(activity, R.id.tv_right);
        // Under select-all, row 0 (message 1) is unchecked before more rows load. Delete must then
        // remove every other message of user 2: newly loaded rows come in checked, while the
        // unchecked row stays unchecked.
        view(activity, R.id.checkbox_all).performClick();
        row(activity, 0).findViewById(R.id.check_box).performClick();
        assertEquals(13, loadMore(activity));
        click(activity, R.id.bt_delete);
        assertNotNull(mApp.server().store().byId("cbMessageSys", 1));
        assertEquals(1, mApp.server().store().where("cbMessageSys", "customerId", 2).size());
    }
}
