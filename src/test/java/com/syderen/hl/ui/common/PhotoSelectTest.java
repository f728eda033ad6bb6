/*
 * Checks PhotoSelectActivity, which shows one slot per label in its comma-separated "string"
 * extra. Tapping a slot's image opens a bottom popup; the album choice uploads a photo to the test
 * server. On submit, the screen writes each slot's URL into SPConfig.sPhoto at that slot's index
 * and leaves an untouched slot as an empty string.
 */
package com.syderen.hl.ui.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static com.syderen.hl.testing.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {

    @Rule
    public AppRule mApp = new AppRule();

    @Test
    public void uploadsThePickedPhotoIntoItsSlot() {
        // Two labels give two slots: tv_2 shows the second label and the third slot's row stays
        // hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)
                .putExtra("string", "照片1,照片2");
        PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        assertEquals("照片2", text(screen, R.id.tv_2));
        assertEquals(View.GONE, view(screen, R.id.linear_3).getVisibility());

        click(screen, R.id.image_2);
        // The tap on image_2 opens a popup whose linear_content holds the choices, the first of
        // them the album.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = pop.getContentView().findViewById(R.id.linear_content);
        click(items.getChildAt(0));       // 相册
        // Settling lets the upload answer before submit, so the URL is already in its slot when
        // the slots are written.
        AppRule.settle();
        click(screen, R.id.button_submit);

        assertTrue(screen.isFinishing());
        assertEquals("", SPConfig.sPhoto[0]);
        // The stored value doubles as the assertion message, so a failure shows what was written.
        assertTrue(SPConfig.sPhoto[1], SPConfig.sPhoto[1].startsWith(mApp.server().baseUrl() + "/files/"));
    }

    @Test
    public void sixLabelsShowSixSlotsAndAPhotoKeepsToTheSlotItWasPickedFor() {
        // Six labels make all six slot rows visible, the sixth included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)
                .putExtra("string", "照片1,照片2,照片3,照片4,照片5,照片6");
        PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        assertEquals("照片6", text(screen, R.id.tv_6));
        assertEquals(View.VISIBLE, view(screen, R.id.linear_6).getVisibility());

        click(screen, R.id.image_1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView().findViewById(R.id.linear_content)).getChildAt(0).performClick();   // 相册
        // The main looper is only idled, not settled, so the first slot's upload is still
        // unanswered when the second slot is tapped.
        shadowOf(getMainLooper()).idle();
        view(screen, R.id.image_2).performClick();   // 上传未回时点了第二格
        AppRule.settle();
        click(screen, R.id.button_submit);

        // The late answer still goes to slot 0, the slot it was picked for, while slot 1, merely
        // tapped, stays empty.
        assertTrue(SPConfig.sPhoto[0], SPConfig.sPhoto[0].startsWith(mApp.server().baseUrl() + "/files/"));
        assertEquals("", SPConfig.sPhoto[1]);
    }
}
