package com.syderen.hl.ui.pasture;

import android.view.View;
import android.widget.PopupWindow;

import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the ranch tests do often: read a list's rows, find the pop-up shown last.
 */
final class Ranch {
    static final String COW = "NM150402001";

    /** The rows the list under root shows, each as its visible texts joined by " | ". */
    static List<String> rows(View root) {
        AppRule.settle();
        return Screens.rowTexts(root);
    }

    /** Scrolls the list under root from the top to its end, as a user does to see more. */
    static void loadMore(View root) {
        Screens.loadMore(Screens.rows(root));
    }

    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Taps the choice with this text in the bottom pop-up shown last. */
    static void choose(String text) {
        Ui.click(Ui.withText(popup(), text));
    }
}
