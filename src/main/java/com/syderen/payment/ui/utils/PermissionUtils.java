/*
 * Checks runtime permissions for the activity set by attach, and either calls back at once or
 * hands the request to a headless PermissionFragment. attach must run before requestPermission,
 * because both the permission check and the fragment manager use mActivity. The one shared
 * instance keeps the last attached activity between calls.
 */
package com.syderen.payment.ui.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 运行时权限: 已有则直接回调, 否则经 PermissionFragment 申请
 */
public class PermissionUtils {
    private static PermissionUtils sPermissionUtils;
    private AppCompatActivity mActivity;

    public static PermissionUtils getInstance() {
        // Created on the first call and reused after that.
        if (sPermissionUtils == null) {
            sPermissionUtils = new PermissionUtils();
        }
        return sPermissionUtils;
    }

    public PermissionUtils attach(AppCompatActivity activity) {
        mActivity = activity;
        return this;
    }

    public void requestPermission(int requestCode, PermissionFragment.PermissionResult permissionResult, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // If even one permission is missing, the whole set goes to the fragment, including
            // those already granted.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionResult.granted(requestCode);
            return;
        }
        FragmentManager manager = mActivity.getSupportFragmentManager();
        // Reuses a fragment already added under TAG, so repeated requests share one fragment.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(PermissionFragment.TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment immediately, so request can call requestPermissions
            // on it straight away.
            manager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNow();
        }
        fragment.request(requestCode, permissionResult, permissions);
    }
}
