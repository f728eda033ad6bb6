// Stand-in for the com.wang swipe layout library: the pull-to-refresh header shown above SwipeToLoadLayout's target.
package com.wang.swipelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RefreshHeaderView extends FrameLayout {
    private TextView mTvState;
    private final String mIdle, mBusy;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, "下拉刷新", "正在刷新...");
    }

    /** The load-more footer is the same bar with its own two labels. */
    RefreshHeaderView(Context context, AttributeSet attrs, String idle, String busy) {
        super(context, attrs);
        mIdle = idle;
        mBusy = busy;
        mTvState = new TextView(context);
        mTvState.setGravity(Gravity.CENTER);
        mTvState.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mTvState.setPadding(0, pad, 0, pad);
        addView(mTvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showBusy(false);
    }

    /** SwipeToLoadLayout 调用: 下拉中 / 刷新中 (上拉中 / 加载中) */
    void showBusy(boolean busy) {
        mTvState.setText(busy ? mBusy : mIdle);
    }
}
