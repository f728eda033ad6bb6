// Stand-in for the com.wang swipe layout library: the load-more footer shown below SwipeToLoadLayout's target.
package com.wang.swipelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    private TextView mTvState;

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvState = new TextView(context);
        mTvState.setGravity(Gravity.CENTER);
        mTvState.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mTvState.setPadding(0, pad, 0, pad);
        addView(mTvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showBusy(false);
    }

    /** SwipeToLoadLayout 调用: 上拉中 / 加载中 */
    void showBusy(boolean busy) {
        mTvState.setText(busy ? "加载中..." : "上拉加载更多");
    }
}
