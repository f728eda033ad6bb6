package com.syderen.hl.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syderen.hl.R;
import com.syderen.hl.base.XActivity;
import com.syderen.hl.testing.AppRule;
import com.syderen.hl.testing.Screens;
import com.syderen.hl.testing.Ui;
import com.syderen.payment.ui.RouteActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order screens' steps the order and cart tests share. */
public class OrderScreens {

    /** The order centre as goActivity(OrderCenterActivity.class, "", type) opens it. */
    public static ActivityController<OrderCenterActivity> centre(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCenterActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_INT, type);
        ActivityController<OrderCenterActivity> centre = Robolectric.buildActivity(OrderCenterActivity.class, intent).setup();
        AppRule.settle();
        return centre;
    }

    /** The list of the tab on show. */
    public static View shownList(OrderCenterActivity centre) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTypeListFragment && f.isAdded() && !f.isDetached() && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.super_recycle);
            }
        }
        throw new AssertionError("no tab on show");
    }

    /** Taps a radio button (it takes no click listener of its own). */
    public static void choose(Activity activity, int id) {
        Ui.view(activity, id).performClick();
        AppRule.settle();
    }

    /** The order detail as a row opens it (extra "id"). */
    public static ActivityController<OrderDetailActivity> detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        AppRule.settle();
        return detail;
    }

    /** The wallet page PayRouteUtils.startPayment opened from this screen (through RouteActivity). */
    public static String walletPage(Activity from) throws Exception {
        Intent route = shadowOf(from).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        RouteActivity routing = Robolectric.buildActivity(RouteActivity.class, route).setup().get();
        return Screens.page(shadowOf(routing).getNextStartedActivity().getStringExtra("url"));
    }
}
