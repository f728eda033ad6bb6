// Stand-in for the com.wang swipe layout library: listener for pull-to-refresh.
package com.wang.swipelayout;

public interface OnRefreshListener {
    void onRefresh();
}
