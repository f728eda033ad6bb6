// Stand-in for the com.wang swipe layout library: the load-more footer shown below SwipeToLoadLayout's target.
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeLoadMoreFooterLayout extends RefreshHeaderView {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs, "上拉加载更多", "加载中...");
    }
}
