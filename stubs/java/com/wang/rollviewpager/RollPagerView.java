// Stand-in for the com.wang banner pager library: a looping banner over a support ViewPager (no auto-play); a tap gives the page's position.
package com.wang.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wang.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends FrameLayout {
    private ViewPager mViewPager;
    private OnItemClickListener mOnItemClickListener;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // 从中间开始, 两个方向都能循环翻页
        mViewPager.setCurrentItem(adapter.getStartItem(), false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** LoopPagerAdapter 调用: 某页被点击, position 为真实位置 */
    public void onItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }
}
