/*
 * Tests an animal's card, PastureDetailNewActivity opened with the "id" extra, and its form,
 * PastureAddNewActivity, as company user 2. The card shows animal 1's fields and photo. Its
 * tv_right opens OriginsCenterActivity with the ear tag in EXTRA_STRING, and bt_submit opens the
 * form. A form built with no extras after a card is open edits that card's animal, so the animal
 * reaches the form through state other than the intent. A form started from the animal list adds a
 * new animal. Changes are checked in the store and after a resume.
 */
package com.syderen.hl.ui.pasture;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.views.CustomPhotoView;
import com.syderen.hl.views.CustomTextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PastureDetailNewTest {

    @Rule
    public AppRule mApp = new AppRule(PastureDetailNewActivity.class);

    /**
     * The card is opened with the "id" extra, as a row opens it, and settle lets the animal's load
     * reply fill the fields.
     */
    private ActivityController<PastureDetailNewActivity> card(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PastureDetailNewActivity.class).putExtra("id", id);
        ActivityController<PastureDetailNewActivity> card = Robolectric.buildActivity(PastureDetailNewActivity.class, intent).setup();
        AppRule.settle();
        return card;
    }

    @Test
    public void theCardShowsTheAnimalAndOpensItsRecordsAndItsForm() {
        Screens.login("13800000002", "cy123456");
        PastureDetailNewActivity activity = card(1).get();

        // text_1 holds breed and kind as "breed/kind". Ranch.COW is animal 1's ear tag, as the
        // duplicate refusal below also shows.
        assertEquals("西门塔尔牛/牛", shown(activity, R.id.text_1));
        assertEquals(Ranch.COW, shown(activity, R.id.text_2));
        assertEquals("养殖中", shown(activity, R.id.text_5));
        assertEquals("2021-04-12", shown(activity, R.id.text_6));
        assertEquals("雌性", shown(activity, R.id.text_8));
        assertEquals("有", shown(activity, R.id.text_17));
        assertEquals("http://images.example/hl-common/files/niu-1.jpg",
                ((CustomPhotoView) view(activity, R.id.photo_1)).getImage(0));

        // The records screen receives the ear tag in EXTRA_STRING.
        click(activity, R.id.tv_right);
        Intent origins = shadowOf(activity).getNextStartedActivity();
        assertEquals(OriginsCenterActivity.class.getName(), origins.getComponent().getClassName());
        assertEquals(Ranch.COW, origins.getStringExtra(XActivity.EXTRA_STRING));
        click(activity, R.id.bt_submit);
        assertEquals(PastureAddNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormEditsTheAnimalOnTheCard() {
        Screens.login("13800000002", "cy123456");
        ActivityController<PastureDetailNewActivity> card = card(1);
        // No intent extras are given, yet the form opens in edit mode for the card's animal.
        PastureAddNewActivity form = Robolectric.buildActivity(PastureAddNewActivity.class).setup().get();
        assertEquals("编辑牲畜", text(form, R.id.tv_title));
        assertEquals(Ranch.COW, shown(form, R.id.text_1));
        // In edit mode the ear tag's right view is not focusable, so the tag cannot be changed.
        assertFalse(((CustomTextView) view(form, R.id.text_1)).getRightView().isFocusable());
        assertEquals("养殖中", shown(form, R.id.text_4));

        // Tapping a row's right view opens a picker, and Ranch.choose picks an entry from it.
        click(((CustomTextView) view(form, R.id.text_4)).getRightView());
        Ranch.choose("已出售");
        fill(form, R.id.text_9, "560");
        fill(form, R.id.text_15, "赤峰市肉牛交易市场");
        click(form, R.id.bt_submit);

        assertTrue(form.isFinishing());
        JsonObject cow = mApp.server().store().byId("cbBaseLivestock", 1);
        // 已出售 is stored as status 2, and the weight is kept as the string "560".
        assertEquals(2, cow.get("status").getAsInt());
        assertEquals("560", cow.get("kg").getAsString());
        // The card does not refresh itself. Pause and resume reload it, and its fields use other
        // ids than the form's: text_9 maps to text_11 and text_15 to text_16.
        card.pause().resume();
        AppRule.settle();
        assertEquals("已出售", shown(card.get(), R.id.text_5));
        assertEquals("560", shown(card.get(), R.id.text_11));
        assertEquals("赤峰市肉牛交易市场", shown(card.get(), R.id.text_16));
    }

    @Test
    public void withoutAnAnimalTheFormAddsOneWithANewEarTag() {
        Screens.login("13800000002", "cy123456");
        ActivityController<PastureListActivity> animals = Robolectric.buildActivity(PastureListActivity.class).setup();
        AppRule.settle();
        // The list's tv_right opens an empty form, which Screens.follow builds from the intent the
        // tap started.
        click(animals.get(), R.id.tv_right);
        PastureAddNewActivity form = Screens.follow(animals.get(), PastureAddNewActivity.class).get();
        assertEquals("新增牲畜", text(form, R.id.tv_title));

        // The ear tag is checked first, so an empty form is refused for it.
        click(form, R.id.bt_submit);
        assertEquals("请填写耳标号", ShadowToast.getTextOfLatestToast());

        // Reusing animal 1's tag passes the pickers but fails the duplicate check, and the form
        // stays open.
        fill(form, R.id.text_1, Ranch.COW);
        click(((CustomTextView) view(form, R.id.text_4)).getRightView());
        Ranch.choose("养殖中");
        click(((CustomTextView) view(form, R.id.text_6)).getRightView());
        Ranch.choose("雄性");
        click(form, R.id.bt_submit);
        assertEquals("耳标号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        fill(form, R.id.text_1, "NM150402010");
        // The breed picker has two levels, kind (牛) then breed (安格斯牛), and the list later shows
        // them as "安格斯牛/牛".
        click(((CustomTextView) view(form, R.id.text_16)).getRightView());
        Ranch.choose("牛");
        Ranch.choose("安格斯牛");
        click(form, R.id.bt_submit);
        assertTrue(form.isFinishing());
        JsonObject calf = mApp.server().store().first("cbBaseLivestock", "earTag", "NM150402010");
        // The new animal belongs to the logged-in company, and 雄性 is stored as sex 1.
        assertEquals(2, calf.get("customerId").getAsInt());
        assertEquals(1, calf.get("sex").getAsInt());
        // Resuming the list reloads it. Scrolling to position 2 binds the third row, where the new
        // animal appears last.
        animals.pause().resume();
        AppRule.settle();
        View list = view(animals.get(), R.id.super_recycle);
        Screens.rows(list).scrollToPosition(2);
        List<String> rows = Ranch.rows(list);
        assertEquals("耳标:NM150402010 | 品种:安格斯牛/牛 | 状态:养殖中", rows.get(rows.size() - 1));
    }
}
