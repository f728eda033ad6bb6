/*
 * Receives the permission result on behalf of its activity and calls back only when every
 * requested permission was granted. PermissionUtils adds it once under TAG and calls request,
 * which stores the callback; onRequestPermissionsResult then checks each result.
 */
package com.syderen.payment.ui.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 无界面的 Fragment, 代所在页面申请运行时权限
 */
public class PermissionFragment extends Fragment {
    public static final String TAG = "PermissionFragment";

    /**
     * Holds only the latest request's callback; a newer request replaces it.
     */
    private PermissionResult mPermissionResult;

    public interface PermissionResult {
        void granted(int requestCode);
    }

    void request(int requestCode, PermissionResult permissionResult, String... permissions) {
        mPermissionResult = permissionResult;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // A single denial shows the toast and skips the callback.
                Toast.makeText(getContext(), "未获得所需权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty result array calls nothing.
        if (grantResults.length > 0 && mPermissionResult != null) {
            mPermissionResult.granted(requestCode);
        }
    }
}
