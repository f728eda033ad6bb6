/*
 * Drives the three area pickers through province, city and county rows and checks where each one
 * hands the choice back. AreaSelectActivity, opened from the address form, writes names and the
 * county id into SPConfig statics that the resumed form reads, and leaves space-joined names and
 * ids readable through SPUtils once it is destroyed. AreaSelectTwoActivity fills its own
 * ADDRESS_TWO_* statics instead. AreaSelectResultActivity returns the choice as an activity
 * result.
 */
package com.syderen.hl.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Ui;
import com.syderen.hl.ui.setting.AddressAddActivity;
import com.yang.library.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.syderen.hl.testing.Screens.pickRow;
import static com.syderen.hl.testing.Ui.click;
import static com.syderen.hl.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AreaSelectTest {

    @Rule
    public AppRule mApp = new AppRule();

    /**
     * Builds and sets up a picker with no intent, then settles so its first list is in place
     * before the caller reads rows.
     */
    private static <T extends Activity> T start(Class<T> picker) {
        T activity = Robolectric.buildActivity(picker).setup().get();
        AppRule.settle();
        return activity;
    }

    @Test
    public void provinceCityCountyReachTheFormThatOpenedIt() {
        // The form is started for real so that the picker below receives exactly the intent the
        // form built when tv_area was tapped.
        ActivityController<AddressAddActivity> form = Robolectric.buildActivity(AddressAddActivity.class).setup();
        click(form.get(), R.id.tv_area);
        Intent intent = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(AreaSelectActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing the form mirrors it going behind the picker; its resume further down is what
        // makes it show the chosen area.
        form.pause();

        AreaSelectActivity picker = Robolectric.buildActivity(AreaSelectActivity.class, intent).setup().get();
        AppRule.settle();
        View list = picker.findViewById(R.id.super_recycle);
        assertEquals(Arrays.asList("内蒙古自治区", "北京市"), Ui.texts(list));
        // Each pick replaces the rows of the same list view with the next level, so that view is
        // read again after every pick.
        pickRow(picker, "内蒙古自治区");
        assertEquals(Arrays.asList("呼和浩特市", "赤峰市"), Ui.texts(list));
        pickRow(picker, "呼和浩特市");
        assertEquals(Arrays.asList("新城区", "赛罕区"), Ui.texts(list));
        pickRow(picker, "赛罕区");
        // On this path, picking a county finishes the picker.
        assertTrue(picker.isFinishing());

        form.resume();
        // The names are joined with no separator, and the county id lands in the static
        // SPConfig.ADDRESS_GRADE3_ID.
        assertEquals("内蒙古自治区呼和浩特市赛罕区", text(form.get(), R.id.tv_area));
        assertEquals(150105, SPConfig.ADDRESS_GRADE3_ID);
    }

    /**
     * Opens a fresh picker and picks the given rows in order; with no names it only opens on the
     * first level.
     */
    private static ActivityController<AreaSelectActivity> pick(String... names) {
        ActivityController<AreaSelectActivity> picker = Robolectric.buildActivity(AreaSelectActivity.class).setup();
        AppRule.settle();
        for (String name : names) {
            pickRow(picker.get(), name);
        }
        return picker;
    }

    /**
     * A missing key reads as the fallback 0, so the -1 values asserted below were written by the
     * picker itself.
     */
    private static Object saved(String key, Object fallback) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, fallback);
    }

    @Test
    public void aCountyLeadsOnToTownsAndEachOpeningSavesOnlyItsOwnPicks() {
        ActivityController<AreaSelectActivity> picker = pick("内蒙古自治区");
        // Pausing and resuming between levels must not reset the path already picked.
        picker.pause().resume();
        pickRow(picker.get(), "呼和浩特市");
        pickRow(picker.get(), "新城区");
        // Here the county is not the last level: it leads on to a town and then a fifth level, and
        // only that last pick finishes the picker.
        assertFalse(picker.get().isFinishing());
        pickRow(picker.get(), "海拉尔东路街道");
        pickRow(picker.get(), "海东路社区");
        assertTrue(picker.get().isFinishing());
        picker.destroy();
        // After destroy, all five names are saved joined by single spaces.
        assertEquals("内蒙古自治区 呼和浩特市 新城区 海拉尔东路街道 海东路社区", saved("address", ""));

        picker = pick("内蒙古自治区", "呼和浩特市", "赛罕区");
        assertTrue(picker.get().isFinishing());
        picker.destroy();
        assertEquals(150105, saved("county", 0));
        // Stopping at the county saves its id and -1 for the town, so the first opening's town
        // does not linger.
        assertEquals(-1, saved("town", 0));

        pick().destroy();
        // After an opening that picks nothing, the saved address is still the previous opening's
        // three names followed by two empty parts, hence the two trailing spaces.
        assertEquals("内蒙古自治区 呼和浩特市 赛罕区  ", saved("address", ""));

        pick("北京市").destroy();
        // Picking only a province saves -1 as the county.
        assertEquals(-1, saved("county", 0));
    }

    @Test
    public void theOtherPickersHandTheChoiceBackTheirOwnWay() {
        // AreaSelectTwoActivity stores into its own ADDRESS_TWO_* statics and leaves
        // ADDRESS_GRADE1_NAME empty.
        AreaSelectTwoActivity two = start(AreaSelectTwoActivity.class);
        pickRow(two, "北京市");
        pickRow(two, "市辖区");
        pickRow(two, "东城区");
        assertTrue(two.isFinishing());
        assertEquals("北京市市辖区东城区",
                SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME + SPConfig.ADDRESS_TWO_GRADE3_NAME);
        assertEquals(110101, SPConfig.ADDRESS_TWO_GRADE3_ID);
        assertEquals("", SPConfig.ADDRESS_GRADE1_NAME);

        // AreaSelectResultActivity finishes with result code 1011, putting the joined names in
        // "name" and the three levels' ids, comma separated, in "id".
        AreaSelectResultActivity result = start(AreaSelectResultActivity.class);
        pickRow(result, "内蒙古自治区");
        pickRow(result, "赤峰市");
        pickRow(result, "红山区");
        assertTrue(result.isFinishing());
        assertEquals(1011, shadowOf(result).getResultCode());
        Intent data = shadowOf(result).getResultIntent();
        assertEquals("内蒙古自治区赤峰市红山区", data.getStringExtra("name"));
        assertEquals("15,1504,150402", data.getStringExtra("id"));
    }
}
