package com.syderen.hl.ui.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.syderen.hl.base.XFragment;
import com.syderen.hl.testing.AppRule;
import com.yang.library.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's steps the tab tests share. */
public class MainScreens {

    /** The launcher started by a user who agreed to the privacy policy before. */
    public static MainActivity start() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "policy", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRule.settle();
        return main;
    }

    /** Taps a tab of the bottom bar. */
    public static void tab(MainActivity main, int id) {
        ((RadioButton) main.findViewById(id)).performClick();
        AppRule.settle();
    }

    /** The tab on show (null when none). */
    public static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof XFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The view with this id in the tab on show. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(MainActivity main, int id) {
        return (T) shown(main).getView().findViewById(id);
    }
}
