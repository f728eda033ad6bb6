/*
 * Adds no behaviour to NestedScrollView. Each of the three constructors only forwards to the
 * matching parent constructor, so the view can be declared in XML or built in code.
 */
package com.syderen.hl.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 首页、大厅下拉刷新里的滚动内容（swipe_target）
 */
public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
