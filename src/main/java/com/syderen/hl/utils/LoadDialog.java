/*
 * Keeps a single static loading Dialog. Load shows one per Activity and replaces a dialog still
 * showing for another Activity. hide dismisses it when its owner is alive and always drops the
 * reference.
 */
package com.syderen.hl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.syderen.hl.R;

/**
 * 请求时的等待加载框（同时只有一个）
 */
public class LoadDialog {
    private static Dialog sDialog;

    public static void Load(Context context) {
        // Only an Activity that is not finishing can host it; other contexts are ignored.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            // Repeated Load calls from the same page keep the one dialog.
            if (sDialog.getOwnerActivity() == context) {
                return;
            }
            hide();
        }
        sDialog = new Dialog(context, R.style.MyDialog);
        sDialog.setOwnerActivity((Activity) context);
        sDialog.setContentView(R.layout.dialog_load);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void hide() {
        if (sDialog == null) {
            return;
        }
        Activity owner = sDialog.getOwnerActivity();
        // 页面已关闭时窗口已不在，不能再 dismiss
        if (sDialog.isShowing() && owner != null && !owner.isDestroyed()) {
            sDialog.dismiss();
        }
        // Cleared even when not dismissed, so the next Load builds a fresh dialog.
        sDialog = null;
    }
}
