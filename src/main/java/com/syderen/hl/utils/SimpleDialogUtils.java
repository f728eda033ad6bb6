/*
 * Wraps a DialogUtils, forwards each setter to it and exposes only a confirm callback, so the left
 * button only dismisses and the close icon stays hidden.
 */
package com.syderen.hl.utils;

import android.content.Context;

/**
 * 只有确定回调的提示框（左键只关闭），界面与 DialogUtils 相同
 */
public class SimpleDialogUtils {
    private DialogUtils mDialog;

    public static SimpleDialogUtils load(Context context) {
        SimpleDialogUtils utils = new SimpleDialogUtils();
        utils.mDialog = DialogUtils.load(context);
        return utils;
    }

    public SimpleDialogUtils setType(int type) {
        mDialog.setType(type);
        return this;
    }

    public SimpleDialogUtils setLeftString(String leftString) {
        mDialog.setLeftString(leftString);
        return this;
    }

    public SimpleDialogUtils setRightString(String rightString) {
        mDialog.setRightString(rightString);
        return this;
    }

    public SimpleDialogUtils setTitleString(String titleString) {
        mDialog.setTitleString(titleString);
        return this;
    }

    public SimpleDialogUtils setContentString(String contentString) {
        mDialog.setContentString(contentString);
        return this;
    }

    public SimpleDialogUtils setCallBack(final Sure sure) {
        // Adapts this class's Sure to DialogUtils.Sure; sure is called without a null check, so a
        // null argument fails when the right button is clicked.
        mDialog.setCallBack(new DialogUtils.Sure() {
            @Override
            public void sure() {
                sure.sure();
            }
        });
        return this;
    }

    public void show() {
        // Each call builds a new dialog from the stored settings.
        mDialog.show();
    }

    public interface Sure {
        void sure();
    }
}
