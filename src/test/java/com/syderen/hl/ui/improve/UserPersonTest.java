/*
 * Robolectric tests for the personal profile form, checked against the fake server's cbCustomer
 * records. completeProfile logs in seed user 4, fills the form through fillForm and submits it.
 * The tests then check the stored record, the read-only view opened with "1", an edit that keeps
 * the saved photos, a user whose status stays 4 after submitting, and the validation toasts. After
 * a submit a second login reloads SPConfig.USER_IS_AUTH, so the stored status is also checked as
 * the app sees it.
 */
package com.syderen.hl.ui.improve;

import android.view.View;

import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomPhotoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.ui.improve.Profile.area;
import static com.syderen.hl.ui.improve.Profile.choose;
import static com.syderen.hl.ui.improve.Profile.photos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserPersonTest {

    /**
     * Supplies the fake server; each test's customers come from its seeded store.
     */
    @Rule
    public AppRule mApp = new AppRule(UserPersonActivity.class);

    /**
     * Reads the server-side record, so the assertions see what a submit actually saved.
     */
    private JsonObject customer(int id) {
        return mApp.server().store().byId("cbCustomer", id);
    }

    /** Types a personal profile into the open form, with the first count ID photos. */
    private static void fillForm(ActivityController<UserPersonActivity> form, String name, String idCard, String phone,
                                 String address, int count, String... business) {
        // Every helper below looks its field up by id under this root view.
        View root = form.get().getWindow().getDecorView();
        fill(root, R.id.text_1, name);
        fill(root, R.id.text_2, idCard);
        fill(root, R.id.text_3, phone);
        // Each business name is picked from the chooser; the server stores the picks as ids joined
        // by commas, for example two picks become "1,2".
        choose(root, R.id.text_4, business);
        area(form, root, R.id.text_5);
        fill(root, R.id.text_6, address);
        // count is the number of ID photos. Three let the submit pass, while two trigger the ID
        // photo toast in refusesAFormWithoutItsFieldsOrIdPhotos.
        photos(form, root, R.id.photo_1, count);
    }

    /** Fills the personal profile form of seed user 4 (its ID photos too) and submits it. */
    private ActivityController<UserPersonActivity> completeProfile() {
        Screens.login("13800000004", "xh123456");
        // null opens a blank form for a first submission.
        ActivityController<UserPersonActivity> form = Profile.open(UserPersonActivity.class, null);
        fillForm(form, "小红", "150402199505051234", "13900000004", "昭乌达路9号", 3, "牛", "羊");
        // The submit happens here, so callers only assert; the returned controller stays open so
        // they can check isFinishing.
        click(form.get(), R.id.button_submit);
        return form;
    }

    @Test
    public void submitsThePersonalProfileForReview() {
        ActivityController<UserPersonActivity> form = completeProfile();

        assertTrue(form.get().isFinishing());
        JsonObject me = customer(4);
        assertEquals("小红", me.get("name").getAsString());
        // The two picks, "牛" and "羊", are stored as a comma-joined id list.
        assertEquals("1,2", me.get("majorBusinessIds").getAsString());
        // The area pick is stored as a numeric code in grade3.
        assertEquals(150402, me.get("grade3").getAsInt());
        assertEquals("昭乌达路9号", me.get("positionDes").getAsString());
        // The photos are uploaded before the profile is saved, so the stored URL points at the
        // fake server's /files/ path.
        assertTrue(me.get("idcardHandImage").getAsString().startsWith(mApp.server().baseUrl() + "/files/"));
        // 新用户提交后待审核（2）：下次刷新登录信息时，个人中心仍不放行（只放行 1 和 4）
        assertEquals(2, me.get("status").getAsInt());
        // Logging in again makes the app reload the stored status into SPConfig.USER_IS_AUTH.
        Screens.login("13800000004", "xh123456");
        assertEquals(2, SPConfig.USER_IS_AUTH);
    }

    @Test
    public void showsTheSubmittedProfileLockedAndEditsItKeepingItsPhotos() {
        // The first form is destroyed before reopening. The uploaded front image URL is captured
        // so it can be compared after the edit.
        completeProfile().destroy();
        String front = customer(4).get("idcardFrontImage").getAsString();

        // "1" opens the saved profile in view mode.
        ActivityController<UserPersonActivity> view = Profile.open(UserPersonActivity.class, "1");
        View root = view.get().getWindow().getDecorView();
        assertEquals("小红", shown(root, R.id.text_1));
        assertEquals("牛,羊", shown(root, R.id.text_4));
        assertEquals("内蒙古自治区赤峰市红山区", shown(root, R.id.text_5));
        assertEquals(front, ((CustomPhotoView) root.findViewById(R.id.photo_1)).getImage(0));
        // In view mode the right button offers editing, submit is hidden and the photos are
        // locked.
        assertEquals("编辑", text(view.get(), R.id.tv_right));
        assertEquals(View.GONE, root.findViewById(R.id.button_submit).getVisibility());
        assertFalse(((CustomPhotoView) root.findViewById(R.id.photo_1)).isCanClick());

        // Edit mode: only the area and the address change, and the photos are left alone.
        click(view.get(), R.id.tv_right);
        area(view, root, R.id.text_5);
        fill(root, R.id.text_6, "长青街1号");
        click(view.get(), R.id.button_submit);

        assertTrue(view.get().isFinishing());
        assertEquals("长青街1号", customer(4).get("positionDes").getAsString());
        // The edit resubmits without touching the photos, so the front image URL is unchanged.
        assertEquals(front, customer(4).get("idcardFrontImage").getAsString());
    }

    @Test
    public void aPassedProfileThatChangesKeepsItsAccess() {
        // Unlike the new user in submitsThePersonalProfileForReview, who moves to 2, this user
        // still has status 4 after submitting and after a fresh login.
        Screens.login("13800000006", "sq123456");
        ActivityController<UserPersonActivity> form = Profile.open(UserPersonActivity.class, null);
        fillForm(form, "孙七", "150402199006061234", "13800000006", "新华大街1号", 3, "牛肉");
        click(form.get(), R.id.button_submit);

        assertEquals(4, customer(6).get("status").getAsInt());
        Screens.login("13800000006", "sq123456");
        assertEquals(4, SPConfig.USER_IS_AUTH);
    }

    @Test
    public void refusesAFormWithoutItsFieldsOrIdPhotos() {
        Screens.login("13800000004", "xh123456");
        ActivityController<UserPersonActivity> form = Profile.open(UserPersonActivity.class, null);
        // An empty form fails at its first check, the name.
        click(form.get(), R.id.button_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // Every field is filled now, but there are only two ID photos, so validation reaches the
        // photo check.
        fillForm(form, "小红", "150402199505051234", "13900000004", "昭乌达路9号", 2, "牛");
        click(form.get(), R.id.button_submit);

        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        assertFalse(form.get().isFinishing());
        // Status 0 shows that neither refused submit saved anything.
        assertEquals(0, customer(4).get("status").getAsInt());
    }
}
