/*
 * Builds styled text segment by segment: each append records where its segment starts, and
 * setForegroundColor colors from there to the end.
 */
package com.syderen.hl.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分段设置样式的文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Start of the last appended segment; the constructor's append sets it to 0.
         */
        private int mStart;

        private Builder(String text) {
            append(text);
        }

        /**
         * 追加一段，之后的样式只作用于这一段
         */
        public Builder append(String text) {
            mStart = mBuilder.length();
            mBuilder.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // For example, getBuilder("Total: ").append("12") followed by a color covers indices 7
            // to 9, only "12".
            mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence create() {
            // Returns the builder itself, so later appends also change text already handed out.
            return mBuilder;
        }
    }
}
