/*
 * Builds and shows a two-button tip dialog through a fluent builder. load stores the context, the
 * setters record the texts, type, close icon and callbacks, and show inflates dialog_tip and wires
 * the buttons. Each button dismisses the dialog before running its callback, if one is set, while
 * the close icon and the back key dismiss it without callbacks. Type 2 shows the fixed policy text
 * and cannot be dismissed with back.
 */
package com.syderen.hl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.hl.R;

/**
 * 两个按钮的提示框：左键 Cancel，右键 Sure，点了都会关闭
 * type 1：标题 + 内容的提示；type 2：首次启动的用户协议/隐私政策确认（内容固定，只能点按钮关闭）
 */
public class DialogUtils {
    private Context mContext;
    /**
     * Any value other than 2 behaves as type 1.
     */
    private int mType = 1;
    private String mLeftString = "取消";
    private String mRightString = "确定";
    private String mTitleString = "提示";
    /**
     * Null by default, which hides the content line in type 1.
     */
    private String mContentString;
    private boolean isShowClose;
    private Sure mSure;
    private Cancel mCancel;

    public static DialogUtils load(Context context) {
        DialogUtils utils = new DialogUtils();
        utils.mContext = context;
        return utils;
    }

    public DialogUtils setType(int type) {
        this.mType = type;
        return this;
    }

    public DialogUtils setLeftString(String leftString) {
        this.mLeftString = leftString;
        return this;
    }

    public DialogUtils setRightString(String rightString) {
        this.mRightString = rightString;
        return this;
    }

    public DialogUtils setTitleString(String titleString) {
        this.mTitleString = titleString;
        return this;
    }

    public DialogUtils setContentString(String contentString) {
        this.mContentString = contentString;
        return this;
    }

    /**
     * 右上角的关闭按钮：只关闭，不回调
     */
    public DialogUtils isShowClose(boolean showClose) {
        this.isShowClose = showClose;
        return this;
    }

    public DialogUtils setCallBack(Sure sure) {
        this.mSure = sure;
        return this;
    }

    public DialogUtils setCallBack(Cancel cancel) {
        this.mCancel = cancel;
        return this;
    }

    public void show() {
        // On a finishing Activity the call does nothing; contexts that are not Activities are used
        // as given.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_tip);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) dialog.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) dialog.findViewById(R.id.tv_right);
        ImageView imageClose = (ImageView) dialog.findViewById(R.id.image_close);

        tvTitle.setText(mTitleString);
        if (mType == 2) {
            // mContentString is ignored in type 2.
            tvContent.setText(R.string.dialog_policy);
        } else {
            tvContent.setText(mContentString);
            // TextUtils.isEmpty treats null and "" as empty but not spaces, so "  " still shows
            // the line.
            tvContent.setVisibility(TextUtils.isEmpty(mContentString) ? View.GONE : View.VISIBLE);
        }
        tvLeft.setText(mLeftString);
        tvRight.setText(mRightString);
        imageClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // 协议确认必须选一个按钮
        dialog.setCancelable(mType != 2);
        // Touching outside never dismisses the dialog, for either type.
        dialog.setCanceledOnTouchOutside(false);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback is free to open another dialog or close the
                // page.
                dialog.dismiss();
                if (mCancel != null) {
                    // Callbacks are read at click time, so a setCallBack made after show still
                    // applies to the dialog on screen.
                    mCancel.cancel();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mSure != null) {
                    mSure.sure();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback here, unlike the two buttons.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called after the right button closes the dialog.
     */
    public interface Sure {
        void sure();
    }

    /**
     * Called after the left button closes the dialog; it is not called for the back key or the
     * close icon.
     */
    public interface Cancel {
        void cancel();
    }
}
