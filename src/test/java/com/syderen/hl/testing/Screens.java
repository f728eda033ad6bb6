package com.syderen.hl.testing;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.ui.login.LoginActivity;
import com.syderen.hl.views.CustomTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps several screens' tests share: log in, find, read and pull a list's rows, fill and read form rows, pick a tab,
 * search, pick a date, photos or an area, follow to the screen started last, read a served page.
 */
public class Screens {

    /** Logs in through LoginActivity (seed users 2, 3 and 4; user 1 is asked for an SMS check), after any session before. */
    public static void login(String phone, String password) {
        SPConfig.IS_LOGIN = false;
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
        if (!SPConfig.IS_LOGIN) {
            throw new AssertionError("login as " + phone + " failed");
        }
    }

    /** Types phone and password into this login screen and taps 登录. */
    public static LoginActivity login(LoginActivity login, String phone, String password) {
        Ui.type(login, R.id.edit_login_name, phone);
        Ui.type(login, R.id.edit_login_password, password);
        Ui.click(login, R.id.bt_login_submit);
        return login;
    }

    /** The RecyclerView at or under this view (a SuperRefreshRecyclerView holds one), laid out with what it holds now. */
    public static RecyclerView rows(View view) {
        RecyclerView rows = Ui.first(view, RecyclerView.class);
        View root = rows.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return rows;
    }

    /** Scrolls the list from its top to its end, as a user does to see more. */
    public static void loadMore(RecyclerView rows) {
        rows.scrollToPosition(0);
        AppRule.settle();
        rows.scrollBy(0, 100000);
        AppRule.settle();
    }

    /** The rows laid out, each as its texts joined by " | ". */
    public static List<String> rowTexts(View list) {
        RecyclerView rows = rows(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(String.join(" | ", Ui.texts(rows.getChildAt(i))));
        }
        return texts;
    }

    /** How many rows the list holds (laid out or not). */
    public static int count(View list) {
        return rows(list).getAdapter().getItemCount();
    }

    /** A finger drags on the view from one height to another and lets go. */
    public static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY; y != toY; y += Integer.signum(toY - fromY) * 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
        AppRule.settle();
    }

    /** A finger pulls a SuperRefreshRecyclerView down from its top and lets go. */
    public static void pullDown(View superRecycle) {
        drag(((ViewGroup) superRecycle).getChildAt(0), 50, 450);
    }

    /** Types into a form row (CustomTextView); a reply the typing brings is in before this returns. */
    public static void fill(View root, int id, String text) {
        ((CustomTextView) root.findViewById(id)).getRightView().setText(text);
        AppRule.settle();
    }

    public static void fill(Activity screen, int id, String text) {
        fill(screen.getWindow().getDecorView(), id, text);
    }

    /** What a form row (CustomTextView) shows. */
    public static String shown(View root, int id) {
        return ((CustomTextView) root.findViewById(id)).getRightView().getText().toString();
    }

    public static String shown(Activity screen, int id) {
        return shown(screen.getWindow().getDecorView(), id);
    }

    /** Taps the tab with this title in the screen's tab bar (indicator). */
    public static void tab(Activity screen, String title) {
        Ui.click(Ui.withText(Ui.view(screen, R.id.indicator), title));
    }

    /** Types a key into the screen's search box and presses Enter, as a user does with the box focused. */
    public static void search(Activity screen, String key) {
        EditText box = Ui.view(screen, R.id.edit_search);
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);   // Robolectric's Activity.getCurrentFocus() reads this
        box.setText(key);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppRule.settle();
    }

    /** Taps a date field and picks the day (month from 1) in the date dialog it opens. */
    public static void pickDate(View field, int year, int month, int day) {
        Ui.click(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * In the photo picker the screen started last: puts an album photo (uploaded) into each of the first slots and
     * confirms. The screen takes them when it resumes.
     */
    public static void pickPhotos(Activity screen, int slots) {
        PhotoSelectActivity picker = follow(screen, PhotoSelectActivity.class).get();
        int[] images = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6};
        for (int i = 0; i < slots; i++) {
            assertEquals("slot " + (i + 1) + " shown", View.VISIBLE, ((View) Ui.view(picker, images[i]).getParent()).getVisibility());
            Ui.click(picker, images[i]);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Ui.click(((ViewGroup) pop.getContentView().findViewById(R.id.linear_content)).getChildAt(0));   // 相册
            AppRule.settle();
        }
        Ui.click(picker, R.id.button_submit);
    }

    /** Taps an area row, picks these names level by level on the area screen it opens, and is back on the form. */
    public static void pickArea(ActivityController<? extends Activity> form, View row, Class<? extends Activity> picker,
                                String... names) {
        Ui.click(row);
        form.pause();
        Activity areas = follow(form.get(), picker).get();
        for (String name : names) {
            pickRow(areas, name);
        }
        form.resume();
    }

    /** Taps the list row that shows this name. */
    public static void pickRow(Activity screen, String name) {
        TextView row = Ui.withText(screen.getWindow().getDecorView(), name);
        if (row == null) {
            throw new AssertionError("no row " + name + " in " + Ui.texts(screen.getWindow().getDecorView()));
        }
        Ui.click((View) row.getParent());
    }

    /** What the server serves at this URL (a page the app opened, an uploaded file), as text. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** Starts the screen `from` started last, as the system would, and lets its first replies arrive. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(to, intent).setup();
        AppRule.settle();
        return screen;
    }
}
