/*
 * Horizontal row of two single-line, centered texts separated by a thin vertical line. The
 * constructor adds text, line, text in that order. setText1 and setText2 style each side using
 * pixel sizes, and setMinWidth reserves widths from sample strings so that several rows stacked
 * vertically line up.
 */
package com.syderen.eastbasemodule.customViews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段文字，中间一条竖线（如"整改日期 | 整改期限"）；字号为像素
 */
public class DoubleScoreTextView extends LinearLayout {
    private TextView mText1;
    private TextView mText2;
    private View mLine;

    public DoubleScoreTextView(Context context) {
        this(context, null);
    }

    public DoubleScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mText1 = newText(context);
        addView(mText1);
        mLine = new View(context);
        // The line is 1dp wide but at least 1px. At density 0.75, 1dp gives 0.75, which truncates
        // to 0, so max raises it to 1. At density 2 it is 2px wide with 8px margins.
        int width = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.setMargins(width * 4, width * 4, width * 4, width * 4);
        addView(mLine, params);
        mText2 = newText(context);
        addView(mText2);
    }

    private TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        return text;
    }

    public void setText1(String text, int size, int color, Typeface typeface) {
        set(mText1, text, size, color, typeface);
    }

    public void setText2(String text, int size, int color, Typeface typeface) {
        set(mText2, text, size, color, typeface);
    }

    private void set(TextView view, String text, int size, int color, Typeface typeface) {
        view.setText(text);
        // COMPLEX_UNIT_PX makes size raw pixels, the same unit setMinWidth measures with through
        // Paint.setTextSize.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setTextColor(color);
        view.setTypeface(typeface);
    }

    public void setColorLine(int color) {
        mLine.setBackgroundColor(color);
    }

    /**
     * 两段的最小宽度分别放得下 sample1、sample2（字号 size 像素），上下行对齐
     */
    public void setMinWidth(String sample1, String sample2, int size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        // The measured text width is rounded up and the padding is added. For example, 52.3px of
        // text with 8px padding on each side gives a minimum width of 69px.
        mText1.setMinWidth((int) Math.ceil(paint.measureText(sample1)) + mText1.getPaddingLeft() + mText1.getPaddingRight());
        mText2.setMinWidth((int) Math.ceil(paint.measureText(sample2)) + mText2.getPaddingLeft() + mText2.getPaddingRight());
    }
}
