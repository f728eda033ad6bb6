/*
 * Tests a vet's page opened with the same extras a list row sends. openVet3() is package-visible,
 * and QuizVetTest also starts from it. The header is filled from the intent's "data" array. The
 * answered questions are loaded from the server, and a tap on one opens QuestionDetailActivity. A
 * tap on the head image opens MedicalPageActivity, whose rows, certificate photos and submit
 * button are checked as read-only.
 */
package com.syderen.hl.ui.vet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.setting.QuestionDetailActivity;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.texts;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A vet's page, started as a row of the vet list starts it: vet 3 (王医生) with the row's summary. */
@RunWith(RobolectricTestRunner.class)
public class VetPageTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * The "data" array matches what VetListTest sees a row tap send, including the literal "null"
     * first entry. settle() lets the answered-question list load.
     */
    static VetDetailActivity openVet3() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VetDetailActivity.class)
                .putExtra("id", 3).putExtra("data", new String[]{"null", "王医生", "执业兽医师", "红山区兽医站", "30", "12"});
        VetDetailActivity page = Robolectric.buildActivity(VetDetailActivity.class, intent).setup().get();
        AppRule.settle();
        return page;
    }

    @Test
    public void showsTheVetAndHisAnsweredQuestionsNewestFirst() {
        VetDetailActivity page = openVet3();
        // The header shows entries 1 to 5 of the array; the leading "null" appears nowhere.
        assertEquals(Arrays.asList("王医生", "执业兽医师", "红山区兽医站", "30", "12"), Arrays.asList(text(page, R.id.tv_name),
                text(page, R.id.tv_2), text(page, R.id.tv_business), text(page, R.id.tv_num), text(page, R.id.tv_praise)));
        RecyclerView rows = Screens.rows(view(page, R.id.super_recycle));
        // Vet 3 has two answered questions. The first is dated 2023-06-07, and the second's reply
        // is dated 2023-06-05, which fits newest first.
        assertEquals(2, rows.getChildCount());
        // A row reads title, answer, asker with the phone's middle digits masked, and a date with
        // no time part.
        assertEquals(Arrays.asList("羊咳嗽不止", "多半是寄生虫性肺炎，先隔离，按体重用左旋咪唑驱虫。", "提问人:138****0006",
                "2023-06-07"), texts(rows.getChildAt(0)));
        // This asker is shown by name, not by a masked phone.
        assertEquals("提问人:草原牧业有限公司", texts(rows.getChildAt(1)).get(2));

        // 游客也能打开已回答的问题
        click(rows.getChildAt(1));
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        AppRule.settle();
        assertEquals(Arrays.asList("牛犊拉稀怎么办", "已回答", "提问人:草原牧业有限公司"), Arrays.asList(
                text(detail, R.id.tv_title_question), text(detail, R.id.tv_status), text(detail, R.id.tv_question)));
        // The reply row shows the label "畜牧师回答", a praise control, the answer text and a full
        // timestamp.
        View reply = Screens.rows(view(detail, R.id.super_recycle)).getChildAt(0);
        assertEquals(Arrays.asList("畜牧师回答", "点赞", "先补液防脱水，停喂一顿奶，口服补液盐，两天不好转再来问。",
                "2023-06-05 14:00:00"), texts(reply));
    }

    @Test
    public void theHeadImageOpensTheVetsProfileReadOnly() {
        VetDetailActivity page = openVet3();
        click(page, R.id.image_left);
        MedicalPageActivity profile = Robolectric.buildActivity(MedicalPageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        AppRule.settle();
        assertEquals("畜牧师主页", text(profile, R.id.tv_title));
        // The profile masks the ID number and the phone in their middle digits.
        assertEquals(Arrays.asList("王医生", "本科", "执业兽畜牧师", "150105********1234", "138****0003", "红山区兽医站",
                "内蒙古自治区赤峰市红山区", "执业兽医师"), Arrays.asList(shown(profile, R.id.text_1), shown(profile, R.id.text_2),
                shown(profile, R.id.text_3), shown(profile, R.id.text_31), shown(profile, R.id.text_4),
                shown(profile, R.id.text_6), shown(profile, R.id.text_8), shown(profile, R.id.text_9)));
        // The right-hand text views are not focusable, so they cannot be edited.
        assertFalse(((CustomTextView) view(profile, R.id.text_1)).getRightView().isFocusable());
        CustomPhotoView certificates = view(profile, R.id.photo_2);
        assertEquals(Arrays.asList("http://images.example/hl-common/files/wy-zj-1.jpg",
                "http://images.example/hl-common/files/wy-zj-2.jpg"), Arrays.asList(certificates.getImage(0), certificates.getImage(1)));
        // The certificate photos cannot be tapped, and the submit button is gone.
        assertFalse(certificates.isCanClick());
        assertEquals(View.GONE, view(profile, R.id.button_submit).getVisibility());
    }

    @Test
    public void aVetWithOneCertificateShowsHisProfile() {
        // The second certificate is removed from vet 3's record before the page opens, so the
        // profile gets a one-item list.
        mApp.server().store().byId("cbCustomer", 3).getAsJsonArray("qualificationsVo2List").remove(1);
        VetDetailActivity page = openVet3();
        click(page, R.id.image_left);
        MedicalPageActivity profile = Screens.follow(page, MedicalPageActivity.class).get();
        assertEquals("王医生", shown(profile, R.id.text_1));
        CustomPhotoView certificates = view(profile, R.id.photo_2);
        // The missing second image reads as null, and the profile still shows its fields.
        assertEquals(Arrays.asList("http://images.example/hl-common/files/wy-zj-1.jpg", null),
                Arrays.asList(certificates.getImage(0), certificates.getImage(1)));
    }
}
