/*
 * Renders an HTML string into a TextView, choosing the fromHtml overload by API level.
 */
package com.syderen.hl.utils;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * 富文本显示
 */
public class HtmlUtils {

    /**
     * 把 html 排版后显示在 textView 中
     */
    @SuppressWarnings("deprecation")
    public static void Load(String html, TextView textView) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the same block spacing as the older one-argument call
            // used on pre-N devices.
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
