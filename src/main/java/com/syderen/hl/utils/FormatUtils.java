/*
 * Marks a TextView label as required by putting a red asterisk span in front of it.
 */
package com.syderen.hl.utils;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.syderen.hl.R;

/**
 * 文字格式
 */
public class FormatUtils {

    /**
     * 在标签前加红色 "*"，表示必填（已有则不再加）
     */
    public static void setTextRequire(TextView textView) {
        // toString drops any styling the label already had.
        String text = textView.getText().toString();
        // Guards against a second star when called again on the same label.
        if (text.startsWith("*")) {
            return;
        }
        SpannableString span = new SpannableString("*" + text);
        // The span covers only index 0, the star.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.colorRed)),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
