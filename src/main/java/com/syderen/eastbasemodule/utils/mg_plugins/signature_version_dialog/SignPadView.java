/*
 * Signature surface that keeps every stroke in one Path. ACTION_DOWN starts a new sub-path at the
 * touch point, and every other action extends it with a straight segment. Each event triggers a
 * redraw of the whole Path with an anti-aliased 6px stroke.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.signature_version_dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syderen.hl.R;

/**
 * 签名区：手指划过的笔画记在 Path 里，画出来
 */
public class SignPadView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorText));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else {
            mPath.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the MOVE and UP events
        // that extend the stroke.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
