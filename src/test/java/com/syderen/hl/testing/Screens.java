package com.syderen.hl.testing;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syderen.hl.R;
import com.syderen.hl.net.SPConfig;
import com.syderen.hl.ui.common.PhotoSelectActivity;
import com.syderen.hl.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps several screens' tests share: log in, find, read and pull a list's rows, pick a date, pick a photo.
 */
public class Screens {

    /** Logs in through LoginActivity (seed users 2, 3 and 4; user 1 is asked for an SMS check). */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.edit_login_name, phone);
        Ui.type(login, R.id.edit_login_password, password);
        Ui.click(login, R.id.bt_login_submit);
        if (!SPConfig.IS_LOGIN) {
            throw new AssertionError("login as " + phone + " failed");
        }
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

    /** Taps a date field and picks the day (month from 1) in the date dialog it opens. */
    public static void pickDate(View field, int year, int month, int day) {
        Ui.click(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * In the photo picker the screen started last: puts an album photo (uploaded) into the first slot and confirms.
     * The screen takes it when it resumes.
     */
    public static void pickPhoto(Activity screen) {
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Ui.click(picker, R.id.image_1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(((ViewGroup) pop.getContentView().findViewById(R.id.linear_content)).getChildAt(0));   // 相册
        AppRule.settle();
        Ui.click(picker, R.id.button_submit);
    }
}
