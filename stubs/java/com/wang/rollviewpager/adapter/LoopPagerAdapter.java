// Stand-in for the com.wang banner pager library: a pager adapter that repeats its pages so the banner loops.
package com.wang.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.wang.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    // 多于一页时重复的轮数
    private static final int LOOP_TIMES = 100;
    private RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        mRollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOP_TIMES : real;
    }

    /** 中间一轮的第 0 页 */
    public int getStartItem() {
        int real = getRealCount();
        return real > 1 ? real * (LOOP_TIMES / 2) : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = position % getRealCount();
        View view = getView(container, realPosition);
        // 页面自己没有点击处理时, 点击交给 RollPagerView 的 OnItemClickListener
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRollPagerView.onItemClick(realPosition);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
