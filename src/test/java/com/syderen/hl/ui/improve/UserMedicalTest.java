/*
 * Robolectric tests for the vet profile form. The @Before step logs in seed user 3, opens a blank
 * form and fills every field except the second photo group, so each test chooses how many
 * certificate photos to add before it submits. Results are read back from the fake server's
 * cbCustomer record with id 3. The first test then reopens the saved profile in view mode, checks
 * what it shows and edits it again. Both tests share mForm and mRoot from setUp.
 */
package com.syderen.hl.ui.improve;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syderen.hl.R;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.views.CustomPhotoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.syderen.hl.testing.Screens.fill;
import static com.syderen.hl.testing.Screens.shown;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.ui.improve.Profile.area;
import static com.syderen.hl.ui.improve.Profile.choose;
import static com.syderen.hl.ui.improve.Profile.photos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserMedicalTest {

    /**
     * mApp.server() gives the fake server whose store and base URL the assertions read.
     */
    @Rule
    public AppRule mApp = new AppRule(UserMedicalActivity.class);

    /**
     * Opened in openTheVetForm; its decor view, mRoot, is where the fill, choose and photos
     * helpers look up field ids.
     */
    private ActivityController<UserMedicalActivity> mForm;
    private View mRoot;

    @Before
    public void openTheVetForm() {
        Screens.login("13800000003", "wy123456");
        // A null second argument opens an empty form, while the first test later passes "1" to
        // open the saved profile for viewing.
        mForm = Profile.open(UserMedicalActivity.class, null);
        mRoot = mForm.get().getWindow().getDecorView();
        fill(mRoot, R.id.text_1, "王医生");
        choose(mRoot, R.id.text_2, "本科");
        choose(mRoot, R.id.text_3, "技术专家");
        fill(mRoot, R.id.text_31, "150105198803031234");
        fill(mRoot, R.id.text_4, "13800000003");
        fill(mRoot, R.id.text_5, "牛羊常见病");
        // The area is picked through the controller rather than typed; the reopened form shows it
        // as the full region name.
        area(mForm, mRoot, R.id.text_8);
        fill(mRoot, R.id.text_9, "红山区兽医站");
        // Three photos go in the first group, so the second group is the only part each test still
        // varies.
        photos(mForm, mRoot, R.id.photo_1, 3);
    }

    @Test
    public void submitsTheVetProfileWithItsCertificatesAndShowsItAgain() {
        // Two certificates; asksForBothCertificates shows that a single one is refused.
        photos(mForm, mRoot, R.id.photo_2, 2);
        click(mForm.get(), R.id.button_submit);

        assertTrue(mForm.get().isFinishing());
        // The record is read from the server's store, so the checks see what the submit saved, not
        // the app's own state.
        JsonObject me = mApp.server().store().byId("cbCustomer", 3);
        assertEquals(8, me.get("educationId").getAsInt());
        assertEquals(8, me.get("occupationId").getAsInt());
        JsonArray papers = me.getAsJsonArray("qualificationsVo2List");
        // Index 1 exists only when both certificates were saved, and its URL must point at the
        // fake server, so the photo was uploaded before the profile was stored.
        assertTrue(papers.get(1).getAsJsonObject().get("imageUrl").getAsString().startsWith(mApp.server().baseUrl()));
        // Compare asksForBothCertificates, where the refused submit leaves this at 1.
        assertEquals(4, me.get("status").getAsInt());
        // The first form is destroyed before the view-mode form opens.
        mForm.destroy();

        // "1" opens the saved profile read-only: the photos can't be clicked and submit is hidden.
        ActivityController<UserMedicalActivity> view = Profile.open(UserMedicalActivity.class, "1");
        View root = view.get().getWindow().getDecorView();
        assertEquals("本科", shown(root, R.id.text_2));
        assertEquals("技术专家", shown(root, R.id.text_3));
        assertEquals("内蒙古自治区赤峰市红山区", shown(root, R.id.text_8));
        CustomPhotoView certificates = (CustomPhotoView) root.findViewById(R.id.photo_2);
        // The view shows the same URL the server stored, not a local file.
        assertEquals(papers.get(1).getAsJsonObject().get("imageUrl").getAsString(), certificates.getImage(1));
        assertFalse(certificates.isCanClick());
        assertEquals(View.GONE, root.findViewById(R.id.button_submit).getVisibility());

        // tv_right switches to edit mode; the test picks the area again and submits.
        click(view.get(), R.id.tv_right);
        area(view, root, R.id.text_8);
        click(view.get(), R.id.button_submit);
        // The latest toast is the failure message, so a refused resubmit reports its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), view.get().isFinishing());
    }

    @Test
    public void asksForBothCertificates() {
        // With only one certificate the submit stops at the photo check, and the stored record
        // keeps status 1.
        photos(mForm, mRoot, R.id.photo_2, 1);
        click(mForm.get(), R.id.button_submit);

        assertEquals("请选择上传证件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mApp.server().store().byId("cbCustomer", 3).get("status").getAsInt());
    }
}
