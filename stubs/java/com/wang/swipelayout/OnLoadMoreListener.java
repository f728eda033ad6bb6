// Stand-in for the com.wang swipe layout library: listener for load-more at the end of a list.
package com.wang.swipelayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
