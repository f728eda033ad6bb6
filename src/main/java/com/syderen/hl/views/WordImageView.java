/*
 * Draws the XML text centred on top of the image, using the textSize, textColor and text
 * attributes read once in the constructor. Because onDraw paints the word after the image, the
 * word is drawn, hidden and shown together with the view.
 */
package com.syderen.hl.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 只有图形的按钮：把布局里 android:text 的字写在图形中间；代码按 ImageView 取它，
 * 字随按钮一起显示、隐藏（如确认订单里被设为 INVISIBLE 的加减按钮）
 */
public class WordImageView extends AppCompatImageView {
    // obtainStyledAttributes 要求按 id 从小到大
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mWord;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // A missing size or colour falls back to 0.
        mPaint.setTextSize(a.getDimension(0, 0));
        mPaint.setColor(a.getColor(1, 0));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mWord = a.getString(2);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puts the text's vertical centre at mid-height. ascent is negative, so (height - ascent -
        // descent) / 2 moves the baseline down by half the glyph height.
        canvas.drawText(mWord, getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
    }
}
