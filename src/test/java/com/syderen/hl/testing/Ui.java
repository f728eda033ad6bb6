/*
 * Acts on views the way a user would and fails the test with an AssertionError when a view is
 * missing or a click goes unhandled. Each click waits in AppRule.settle, so replies to any
 * requests it caused are in before the next step. The search helpers walk the view tree depth
 * first, in child order.
 */
package com.syderen.hl.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on a screen: find a view, read it, type into it, click it.
 */
public class Ui {

    /**
     * The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
     * assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            // The resource entry name keeps the failure readable, for example "no view
            // edit_login_name".
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return (T) view;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Only setText is called, with no key events and no settle, so any reply the typing triggers
     * is not waited for.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        click(view(activity, id));
    }

    public static void click(View view) {
        // performClick returns false when no click listener is set, so a tap on a dead view fails
        // the test instead of passing silently.
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        AppRule.settle();
    }

    /**
     * The visible text views under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels don't appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The first view of this type at or under root, depth first.
     */
    public static <T extends View> T first(View root, Class<T> type) {
        // Unlike texts and withText, this search ignores visibility; it returns null when nothing
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // For a view that is not a ViewGroup, the loop condition fails at once and the loop runs
        // zero times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The first visible view under root that shows exactly this text.
     */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The full text must match exactly, so "登录" does not match "登录中".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
