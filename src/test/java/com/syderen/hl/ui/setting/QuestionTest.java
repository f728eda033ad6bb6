/*
 * Covers the asker's side: user 2's question list with delete, a question's detail with the vet's
 * reply and a praise button, and asking the same vet again from the detail. openList logs in
 * before building the list, while openDetail builds the detail with the origin marker and id a
 * list row or a vet's page sends and leaves login to the test. praise() finds the praise label in
 * the first reply row. Assertions read both the screen and the test server's store.
 */
package com.syderen.hl.ui.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.vet.QuizVetActivity;
import com.syderen.hl.views.CustomTextView;
import com.syderen.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "我的提问" (SettingActivity's question row starts it with no extras) and a question's detail; user 2 asked vet 3. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Cached in setUp so tests can check records after UI actions.
     */
    private Store mStore;

    @Before
    public void setUp() {
        mStore = mApp.server().store();
    }

    private QuestionListActivity openList() {
        // Login lives here rather than in setUp, so aGuestOnAVetsPageCannotPraise can open the
        // detail with no session.
        Screens.login("13800000002", "cy123456");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        AppRule.settle();
        return list;
    }

    /** The detail as a row of "我的提问" ("") or of a vet's page ("nlg") opens it. */
    private static QuestionDetailActivity openDetail(String from, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, from).putExtra(XActivity.EXTRA_INT, id + "");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return detail;
    }

    private static TextView praise(QuestionDetailActivity detail) {
        // The reply is the first row of the detail's recycler, and tv_praise is inside that row.
        return Screens.rows(view(detail, R.id.super_recycle)).getChildAt(0).findViewById(R.id.tv_praise);
    }

    @Test
    public void listsMyQuestionsAndDeletesOne() {
        QuestionListActivity list = openList();
        RecyclerView rows = Screens.rows(view(list, R.id.super_recycle));
        // Row 0 is question 2, still unanswered, showing the vet's name, the full creation time
        // and a 删除 button.
        assertEquals(Arrays.asList("母牛产后不吃草", "未回答", "畜牧师:王医生", "2023-06-09 08:30:00", "删除"), texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("牛犊拉稀怎么办", "已回答"), texts(rows.getChildAt(1)).subList(0, 2));

        // Deleting removes both the row and question 2's record.
        click(rows.getChildAt(0).findViewById(R.id.bt));
        assertEquals(1, Screens.rows(view(list, R.id.super_recycle)).getChildCount());
        assertNull(mStore.byId("cbCustomerConsultative", 2));
    }

    @Test
    public void twoDeletesTappedBeforeTheRepliesRemoveBothRows() {
        QuestionListActivity list = openList();
        RecyclerView rows = Screens.rows(view(list, R.id.super_recycle));
        rows.getChildAt(0).findViewById(R.id.bt).performClick();
        rows.getChildAt(1).findViewById(R.id.bt).performClick();
        // Both clicks are made before settle, so the second delete's reply arrives after the first
        // has removed a row; both rows must still go, and user 2 is left with no questions.
        AppRule.settle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, mStore.where("cbCustomerConsultative", "creatorId", 2).size());
    }

    @Test
    public void theDetailShowsTheVetsReplyAndAPraiseCountsOnce() {
        QuestionListActivity list = openList();
        // Row 1 is question 1, the answered one.
        click(Screens.rows(view(list, R.id.super_recycle)).getChildAt(1));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AppRule.settle();
        assertEquals(Arrays.asList("牛犊拉稀怎么办", "已回答", "三月龄牛犊这两天拉稀，精神还行，吃奶少了。"), Arrays.asList(
                text(detail, R.id.tv_title_question), text(detail, R.id.tv_status), text(detail, R.id.tv_content)));
        View reply = Screens.rows(view(detail, R.id.super_recycle)).getChildAt(0);
        assertEquals(Arrays.asList("畜牧师回答", "点赞", "先补液防脱水，停喂一顿奶，口服补液盐，两天不好转再来问。"),
                texts(reply).subList(0, 3));

        click(praise(detail));
        assertEquals("已点赞", praise(detail).getText().toString());
        // One praise raises vet 3's praiseNum to 13 and switches the label's left icon to vet_2.
        assertEquals(13, mStore.byId("cbCustomer", 3).get("praiseNum").getAsInt());
        Drawable icon = praise(detail).getCompoundDrawables()[0];
        assertEquals(R.drawable.vet_2, shadowOf(icon).getCreatedFromResId());

        // 再打开：仍是已点赞，图标在同一位置；再点一次被拒绝
        QuestionDetailActivity again = openDetail("", 1);
        assertEquals("已点赞", praise(again).getText().toString());
        assertEquals(R.drawable.vet_2, shadowOf(praise(again).getCompoundDrawables()[0]).getCreatedFromResId());
        click(praise(again));
        assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());
        // The second praise is refused and the count stays at 13.
        assertEquals(13, mStore.byId("cbCustomer", 3).get("praiseNum").getAsInt());
    }

    @Test
    public void aGuestOnAVetsPageCannotPraise() {
        // No one is logged in here, and "nlg" marks the detail as opened from a vet's page.
        QuestionDetailActivity detail = openDetail("nlg", 1);
        click(praise(detail));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞", praise(detail).getText().toString());
        // The refused praise leaves no praise record for question 1.
        assertEquals(0, mStore.where("cbCustomerConsultativePraise", "consultativeId", 1).size());
    }

    @Test
    public void aNewQuestionFromTheDetailGoesToTheSameVet() {
        Screens.login("13800000002", "cy123456");
        QuestionDetailActivity detail = openDetail("", 1);
        // tv_right starts QuizVetActivity already aimed at the question's vet.
        click(detail, R.id.tv_right);
        QuizVetActivity quiz = Robolectric.buildActivity(QuizVetActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((CustomTextView) view(quiz, R.id.text_1)).setRigntText("西门塔尔牛");
        Screens.fill(quiz, R.id.text_2, "牛犊又拉稀了");
        Screens.fill(quiz, R.id.text_3, "补液后好了两天，又开始拉稀。");
        click(quiz, R.id.bt_submit);
        JsonObject asked = mStore.first("cbCustomerConsultative", "title", "牛犊又拉稀了");
        assertNotNull(asked);
        // customerId 3 shows the new question went to the vet who answered question 1.
        assertEquals(3, asked.get("customerId").getAsInt());
    }
}
