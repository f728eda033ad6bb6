// Stand-in for the com.wang views library: a vertical LinearLayoutManager that measures every item, so a list inside a scroll view shows in full.
package com.wang.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // wrap_content 的 RecyclerView 按全部条目的高度测量
        setAutoMeasureEnabled(true);
    }
}
