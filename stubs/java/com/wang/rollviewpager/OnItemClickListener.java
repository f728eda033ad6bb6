// Stand-in for the com.wang banner pager library: tap on a banner page.
package com.wang.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
