// Stand-in for the RichText library: fromHtml(html).into(textView) shows the HTML through android.text.Html (images are not loaded).
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        String html = mHtml == null ? "" : mHtml;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
        // 链接可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 不缓存图片, 没有要释放的 */
    public static void recycle() {
    }
}
