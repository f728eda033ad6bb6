/*
 * Tests the form that asks vet 3 a question. open() taps submit on that vet's page and builds
 * QuizVetActivity from the intent the page started, so the form gets the same extras as in the
 * app. The first test logs in, picks a two-level type from a popup, fills the title and content,
 * taps rb_2, adds one photo and submits. It then logs in as the vet and finds the question in the
 * answer center. The second test submits step by step and reads the toast after each step, without
 * logging in.
 */
package com.syderen.hl.ui.vet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.setting.AnswerCenterActivity;
import com.syderen.hl.views.CustomTextView;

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
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static com.syderen.hl.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "提问畜牧师", started by the vet page's button (vet 3). */
@RunWith(RobolectricTestRunner.class)
public class QuizVetTest {

    @Rule
    public AppRule mApp = new AppRule(QuizVetActivity.class);

    /**
     * getNextStartedActivity() takes the intent off the page's queue, so open() can only follow
     * one tap per page.
     */
    private ActivityController<QuizVetActivity> open() {
        VetDetailActivity page = VetPageTest.openVet3();
        click(page, R.id.bt_submit);
        return Robolectric.buildActivity(QuizVetActivity.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    /**
     * A typed lookup, so tests can reach getRightView() and setRigntText() without casting.
     */
    private static CustomTextView row(QuizVetActivity quiz, int id) {
        return view(quiz, id);
    }

    /**
     * Every stored question, in store order; the newest one is last.
     */
    private List<JsonObject> questions() {
        return mApp.server().store().all("cbCustomerConsultative");
    }

    @Test
    public void asksTheVetWithATypeAPhotoAndAnonymously() {
        Screens.login("13800000002", "cy123456");
        ActivityController<QuizVetActivity> controller = open();
        QuizVetActivity quiz = controller.get();
        click(row(quiz, R.id.text_1).getRightView());
        // The type picker is the application's latest popup window. It has a first column of
        // animals and a second column that fills once an animal is tapped.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Arrays.asList("牛", "羊"), texts(pop.findViewById(R.id.linear_first)));
        click(withText(pop, "牛"));
        assertEquals(Arrays.asList("西门塔尔牛", "安格斯牛"), texts(pop.findViewById(R.id.linear_second)));
        click(withText(pop, "安格斯牛"));
        // The form row shows only the second-level name that was picked.
        assertEquals("安格斯牛", Screens.shown(quiz, R.id.text_1));
        Screens.fill(quiz, R.id.text_2, "牛不反刍");
        Screens.fill(quiz, R.id.text_3, "两天没见反刍，肚子有点胀。");
        ((RadioButton) view(quiz, R.id.rb_2)).performClick();
        // After the photo tile is tapped, one photo is picked. The pause and resume cycle then
        // runs before submit, as it would when returning from the picker.
        click(view(quiz, R.id.photo_1));
        Screens.pickPhotos(quiz, 1);
        controller.pause().resume();
        click(quiz, R.id.bt_submit);

        // The form finishes itself only when the save succeeds.
        assertTrue(quiz.isFinishing());
        JsonObject asked = questions().get(questions().size() - 1);
        // customerId 3 is the vet whose page opened the form, and the last two values are
        // problemType and isAnswer, both "1".
        assertEquals(Arrays.asList("2", "3", "1", "牛不反刍", "两天没见反刍，肚子有点胀。", "1", "1"), Arrays.asList(
                asked.get("creatorId").getAsString(), asked.get("customerId").getAsString(), asked.get("typeId").getAsString(),
                asked.get("title").getAsString(), asked.get("content").getAsString(),
                asked.get("problemType").getAsString(), asked.get("isAnswer").getAsString()));
        // The photo was uploaded to the fake server, which serves files under "/files/".
        assertTrue(asked.get("streamUrl").getAsString().startsWith(mApp.server().baseUrl() + "/files/"));

        // 畜牧师的"未回答"里有这个问题
        Screens.login("13800000003", "wy123456");
        AnswerCenterActivity center = Robolectric.buildActivity(AnswerCenterActivity.class).setup().get();
        AppRule.settle();
        // The fragment at index 1 is the "未回答" (unanswered) tab. Its first row starts with the
        // title, the status and the asker's phone, with the middle four digits masked.
        View unanswered = center.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(Arrays.asList("牛不反刍", "未回答", "提问人:138****0002"),
                texts(Screens.rows(unanswered).getChildAt(0)).subList(0, 3));
    }

    @Test
    public void aQuestionNeedsTypeTitleAndContentAndALogin() {
        QuizVetActivity quiz = open().get();
        click(quiz, R.id.bt_submit);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // Sets the type text directly, skipping the popup, to reach the next check.
        row(quiz, R.id.text_1).setRigntText("安格斯牛");
        Screens.fill(quiz, R.id.text_2, "牛不反刍");
        click(quiz, R.id.bt_submit);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        // Counted after the two refused submits, which stored nothing, so only the logged-out
        // submit is measured.
        int before = questions().size();

        // 页面不查登录，游客提交由服务器拒绝
        Screens.fill(quiz, R.id.text_3, "两天没见反刍。");
        click(quiz, R.id.bt_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The form stays open, and the store count is unchanged.
        assertFalse(quiz.isFinishing());
        assertEquals(before, questions().size());
    }
}
