// Stand-in for the com.wang swipe layout library: a container with pull-down refresh and pull-up load-more around one target view.
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 子视图按位置取(布局里依次为 swipe_refresh_header、swipe_target、swipe_load_more_footer):
 * 3 个子视图 = 头部、目标、底部; 2 个 = 头部、目标; 1 个 = 目标。
 * 目标到顶时下拉超过头部高度并松手 -> 刷新; 目标到底时上拉超过底部高度并松手 -> 加载更多。
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private View mHeader;
    private View mTarget;
    private View mFooter;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private final int mMinDistance;
    private int mDrag = DRAG_NONE;
    private float mDownY;
    // 目标视图的纵向偏移: 正数露出头部, 负数露出底部
    private int mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinDistance = (int) (48 * getResources().getDisplayMetrics().density);
    }

    private void findChildren() {
        mHeader = null;
        mTarget = null;
        mFooter = null;
        int count = getChildCount();
        if (count >= 3) {
            mHeader = getChildAt(0);
            mTarget = getChildAt(1);
            mFooter = getChildAt(2);
        } else if (count == 2) {
            mHeader = getChildAt(0);
            mTarget = getChildAt(1);
        } else if (count == 1) {
            mTarget = getChildAt(0);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (mHeader instanceof RefreshHeaderView) {
            ((RefreshHeaderView) mHeader).showBusy(refreshing);
        }
        setOffset(refreshing ? distance(mHeader) : 0);
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        if (mFooter instanceof SwipeLoadMoreFooterLayout) {
            ((SwipeLoadMoreFooterLayout) mFooter).showBusy(loadingMore);
        }
        setOffset(loadingMore ? -distance(mFooter) : 0);
    }

    /** 触发刷新/加载所需的拖动距离: 头部(底部)高度, 至少 48dp */
    private int distance(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return Math.max(height, mMinDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = startDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDrag != DRAG_NONE;
    }

    private int startDrag(float dy) {
        if (dy > mTouchSlop && mRefreshEnabled && !mTarget.canScrollVertically(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < -mTouchSlop && mLoadMoreEnabled && !mTarget.canScrollVertically(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 目标没有接收按下事件时由这里接收, 之后再判断方向
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDrag == DRAG_NONE) {
                    mDrag = startDrag(dy);
                }
                // 阻尼: 偏移为手指移动距离的一半
                if (mDrag == DRAG_REFRESH) {
                    setOffset((int) Math.max(0, dy / 2));
                } else if (mDrag == DRAG_LOAD_MORE) {
                    setOffset((int) Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int drag = mDrag;
                mDrag = DRAG_NONE;
                if (released && drag == DRAG_REFRESH && mOffset >= distance(mHeader) && mOnRefreshListener != null) {
                    setRefreshing(true);
                    mOnRefreshListener.onRefresh();
                } else if (released && drag == DRAG_LOAD_MORE && -mOffset >= distance(mFooter)
                        && mOnLoadMoreListener != null) {
                    setLoadingMore(true);
                    mOnLoadMoreListener.onLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** 移动子视图(不重新布局, 以免清掉子视图待做的布局请求) */
    private void setOffset(int offset) {
        int delta = offset - mOffset;
        mOffset = offset;
        for (View child : new View[]{mHeader, mTarget, mFooter}) {
            if (child != null && delta != 0) {
                child.offsetTopAndBottom(delta);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (child == mTarget) {
                height = child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // 目标填满本视图
        if (mTarget != null && mTarget.getVisibility() != GONE) {
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            mTarget.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        if (mTarget != null) {
            mTarget.layout(left, top, left + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int bottom = top + (mTarget == null ? 0 : mTarget.getMeasuredHeight());
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
    }
}
