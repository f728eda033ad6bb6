package com.syderen.hl.ui.improve;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.ui.common.AreaSelectActivity;
import com.syderen.hl.views.CustomTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.syderen.hl.testing.Ui.click;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the profile tests share: open a profile through ImproveInformationActivity, fill rows, pick from a
 * bottom list, pick the area and photos through their screens.
 */
class Profile {

    /** Opens ImproveInformationActivity as its callers do (extraInt null: no extras; "1": ("", "1")). */
    static <T extends Activity> ActivityController<T> open(Class<T> expected, String extraInt) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImproveInformationActivity.class);
        if (extraInt != null) {
            start.putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, extraInt);
        }
        Activity router = Robolectric.buildActivity(ImproveInformationActivity.class, start).setup().get();
        return Screens.follow(router, expected);
    }

    static CustomTextView row(View root, int id) {
        return (CustomTextView) root.findViewById(id);
    }

    /** Taps a picker row and picks these items of the bottom list (a multiple choice: then 确定). */
    static void choose(View root, int id, String... items) {
        click(row(root, id).getRightView());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = pop.getContentView().findViewById(R.id.linear_content);
        for (String item : items) {
            TextView found = null;
            for (int i = 0; found == null && i < list.getChildCount(); i++) {
                TextView one = (TextView) list.getChildAt(i);
                found = item.equals(one.getText().toString()) ? one : null;
            }
            if (found == null) {
                throw new AssertionError("no item " + item);
            }
            click(found);
        }
        View sure = pop.getContentView().findViewById(R.id.tv_sure);
        if (sure.getVisibility() == View.VISIBLE) {
            click(sure);
        }
    }

    /** Taps the area row and picks 内蒙古自治区 赤峰市 红山区 in AreaSelectActivity. */
    static void area(ActivityController<? extends Activity> form, View root, int id) {
        Screens.pickArea(form, row(root, id).getRightView(), AreaSelectActivity.class, "内蒙古自治区", "赤峰市", "红山区");
    }

    /** Taps a photo row, fills its first slots from the album in PhotoSelectActivity and comes back. */
    static void photos(ActivityController<? extends Activity> form, View root, int id, int slots) {
        click(root.findViewById(id));
        form.pause();
        Screens.pickPhotos(form.get(), slots);
        form.resume();
    }
}
