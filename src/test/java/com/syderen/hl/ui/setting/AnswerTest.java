/*
 * Exercises the vet side of questions with vet 3 logged in: the answer center's answered and
 * unanswered tabs, and the answer screen used to submit or edit a reply. openCenter and openAnswer
 * build each screen the way a center row starts it and settle so server replies are in before
 * assertions. askerSeesReply then switches the session to user 2 and opens the question detail to
 * confirm that the saved reply reaches the asker. Assertions also read cbCustomerConsultativeItem
 * and cbCustomer records straight from the store.
 */
package com.syderen.hl.ui.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomTextView;
import com.syderen.server.Store;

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

import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "我的问答" of vet 3 (SettingActivity's answer row starts it with no extras) and the answer screen. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Cached in setUp for direct reads and seeding in the tests.
     */
    private Store mStore;

    @Before
    public void setUp() {
        mStore = mApp.server().store();
        // askerSeesReply replaces this session with user 2's, so tests call it only as their last
        // step.
        Screens.login("13800000003", "wy123456");
    }

    private static ActivityController<AnswerCenterActivity> openCenter() {
        ActivityController<AnswerCenterActivity> center = Robolectric.buildActivity(AnswerCenterActivity.class).setup();
        AppRule.settle();
        return center;
    }

    /** Tab 0 已回答, tab 1 未回答. */
    private static RecyclerView tab(AnswerCenterActivity center, int i) {
        // The fragment index follows tab order; Screens.rows finds the recycler inside the
        // fragment's view.
        return Screens.rows(center.getSupportFragmentManager().getFragments().get(i).getView());
    }

    /** The answer screen as a row of the center opens it. */
    private static ActivityController<AnswerDetailActivity> openAnswer(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, id + "");
        ActivityController<AnswerDetailActivity> answer = Robolectric.buildActivity(AnswerDetailActivity.class, intent).setup();
        AppRule.settle();
        return answer;
    }

    private static CustomTextView answerText(AnswerDetailActivity answer) {
        return view(answer, R.id.text_1);
    }

    /** The asker (user 2) opens his question: its first reply's text. */
    private static String askerSeesReply(int id) {
        Screens.login("13800000002", "cy123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, id + "");
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        AppRule.settle();
        // The asker's detail shows 已回答 only once a reply is stored.
        assertEquals("已回答", text(detail, R.id.tv_status));
        // The reply row's texts start with its heading and praise label, as QuestionTest shows, so
        // index 2 is the reply body.
        return texts(Screens.rows(view(detail, R.id.super_recycle)).getChildAt(0)).get(2);
    }

    @Test
    public void answersAQuestionWithAPhotoAndTheAskerSeesTheReply() {
        ActivityController<AnswerCenterActivity> center = openCenter();
        // Tab 0's first row shows title, status, reply, masked asker phone and date; the tab
        // starts with 2 rows.
        assertEquals(Arrays.asList("羊咳嗽不止", "已回答", "多半是寄生虫性肺炎，先隔离，按体重用左旋咪唑驱虫。", "提问人:138****0006",
                "2023-06-07"), texts(tab(center.get(), 0).getChildAt(0)));
        assertEquals(2, tab(center.get(), 0).getChildCount());
        // An unanswered row has no reply text, so its list is one shorter.
        assertEquals(Arrays.asList("母牛产后不吃草", "未回答", "提问人:138****0002", "2023-06-09"),
                texts(tab(center.get(), 1).getChildAt(0)));

        click(tab(center.get(), 1).getChildAt(0));
        ActivityController<AnswerDetailActivity> controller = Robolectric.buildActivity(AnswerDetailActivity.class,
                shadowOf(center.get()).getNextStartedActivity()).setup();
        AppRule.settle();
        AnswerDetailActivity answer = controller.get();
        assertEquals(Arrays.asList("母牛产后不吃草", "未回答", "提交"), Arrays.asList(text(answer, R.id.tv_title_question),
                text(answer, R.id.tv_status), text(answer, R.id.bt_submit)));
        Screens.fill(answer, R.id.text_1, "多半是产后瘫痪前兆，静脉补钙，喂些温盐水。");
        click(view(answer, R.id.photo_1));
        // The tap on photo_1 opens the picker, and pickPhotos supplies one image.
        Screens.pickPhotos(answer, 1);
        // Pausing and resuming before submit checks that the chosen photo survives the lifecycle.
        controller.pause().resume();
        click(answer, R.id.bt_submit);

        assertTrue(answer.isFinishing());
        JsonObject reply = mStore.first("cbCustomerConsultativeItem", "consultativeId", 2);
        assertEquals(3, reply.get("customerId").getAsInt());
        // The photo was uploaded to the test server, so streamUrl points under its /files/ path.
        assertTrue(reply.get("streamUrl").getAsString().startsWith(mApp.server().baseUrl() + "/files/"));
        // Vet 3's answerNum reads 31 after the submit.
        assertEquals(31, mStore.byId("cbCustomer", 3).get("answerNum").getAsInt());
        center.pause().resume();
        AppRule.settle();
        assertEquals(0, tab(center.get(), 1).getAdapter().getItemCount());
        // After reload question 2 moves from the unanswered tab (now 0) to the answered one (now
        // 3).
        assertEquals(3, tab(center.get(), 0).getAdapter().getItemCount());

        assertEquals("多半是产后瘫痪前兆，静脉补钙，喂些温盐水。", askerSeesReply(2));
    }

    @Test
    public void editsAnAnswer() {
        // Question 1 already has vet 3's reply, so the screen opens read-only with an 编辑 button.
        ActivityController<AnswerDetailActivity> controller = openAnswer(1);
        AnswerDetailActivity answer = controller.get();
        assertEquals(Arrays.asList("已回答", "编辑"), Arrays.asList(text(answer, R.id.tv_status), text(answer, R.id.bt_submit)));
        assertEquals("先补液防脱水，停喂一顿奶，口服补液盐，两天不好转再来问。", Screens.shown(answer, R.id.text_1));
        assertFalse(answerText(answer).getRightView().isFocusable());

        controller.pause().resume();      // 切到后台再回来，回答的照片还在
        // The first click only switches to editing and makes the text field focusable; the second
        // one submits.
        click(answer, R.id.bt_submit);
        assertTrue(answerText(answer).getRightView().isFocusable());
        assertEquals("提交", text(answer, R.id.bt_submit));
        Screens.fill(answer, R.id.text_1, "先补液防脱水，停一顿奶；发烧就加用抗生素。");
        click(answer, R.id.bt_submit);

        assertTrue(answer.isFinishing());
        List<JsonObject> replies = mStore.where("cbCustomerConsultativeItem", "consultativeId", 1);
        // Editing updates the reply in place: still one item, and the photo URL is kept, not
        // uploaded again.
        assertEquals(1, replies.size());
        assertEquals("http://images.example/hl-common/files/a1-1.jpg", replies.get(0).get("streamUrl").getAsString());
        assertEquals("先补液防脱水，停一顿奶；发烧就加用抗生素。", askerSeesReply(1));
    }

    @Test
    public void anAnswerNeedsTextAndAPhoto() {
        AnswerDetailActivity answer = openAnswer(2).get();
        click(answer, R.id.bt_submit);
        // Text is checked before the photo, so the empty submit reports the text first.
        assertEquals("请填写回答内容", ShadowToast.getTextOfLatestToast());
        Screens.fill(answer, R.id.text_1, "静脉补钙。");
        click(answer, R.id.bt_submit);
        assertEquals("请选择上传照片", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
        // Neither refused submit stored anything for question 2.
        assertTrue(mStore.where("cbCustomerConsultativeItem", "consultativeId", 2).isEmpty());
    }

    @Test
    public void aReturnFromAQuestionLetsTheListLoadItsSecondPageAgain() {
        for (int i = 1; i <= 11; i++) {
            // Seeds 11 more unanswered questions from user 2 to vet 3; with question 2 that makes
            // 12, one page of 10 plus 2.
            mStore.add("cbCustomerConsultative", JsonParser.parseString("{\"creatorId\":2,\"customerId\":3,\"title\":\"问题"
                    + i + "\",\"problemType\":0,\"isAnswer\":1,\"creatorTime\":\"2023-05-" + (10 + i) + " 09:00:00\"}")
                    .getAsJsonObject());
        }
        ActivityController<AnswerCenterActivity> center = openCenter();
        RecyclerView unanswered = tab(center.get(), 1);
        Screens.loadMore(unanswered);
        assertEquals(12, unanswered.getAdapter().getItemCount());

        center.pause().resume();
        AppRule.settle();
        // Resume reloads from page 1, and the next loadMore must fetch page 2 again to reach 12.
        assertEquals(10, unanswered.getAdapter().getItemCount());
        Screens.loadMore(unanswered);
        assertEquals(12, unanswered.getAdapter().getItemCount());

        // 搜索从第 1 页起，加载更多接着取第 2 页
        Screens.tab(center.get(), "未回答");
        // A search starts from page 1, so it shows 10 rows before its own loadMore brings 12.
        Screens.search(center.get(), "问题");
        assertEquals(10, unanswered.getAdapter().getItemCount());
        Screens.loadMore(unanswered);
        assertEquals(12, unanswered.getAdapter().getItemCount());
    }
}
