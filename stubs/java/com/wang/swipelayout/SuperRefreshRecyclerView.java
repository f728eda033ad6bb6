// Stand-in for the com.wang swipe layout library: a RecyclerView with pull-to-refresh, load-more and progress/empty/error views.
package com.wang.swipelayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 子视图(代码创建): SwipeRefreshLayout(内含 RecyclerView)、进度条、空视图、错误视图、底部"加载中"条。
 * 下拉刷新由 SwipeRefreshLayout 的手势触发; 列表向下滚到底(或在底部上拉)时触发加载更多。
 */
public class SuperRefreshRecyclerView extends FrameLayout {
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private TextView mLoadMoreView;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnClickListener mEmptyClick;
    private OnClickListener mErrorClick;
    private boolean mLoadMoreEnable = true;
    private boolean mLoadingMore;
    private float mDownY;

    public SuperRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initListeners();
    }

    private void initViews(Context context) {
        mSwipeRefresh = new SwipeRefreshLayout(context) {
            /**
             * 下拉松手超过距离时 SwipeRefreshLayout 立即进入刷新状态, 但它的监听要等动画结束才回调;
             * 这里在松手时看到刷新状态由关变开就回调 OnRefreshListener。
             */
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                boolean wasRefreshing = isRefreshing();
                boolean handled = super.dispatchTouchEvent(ev);
                int action = ev.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                        && !wasRefreshing && isRefreshing()) {
                    onPullRefresh();
                }
                return handled;
            }
        };
        mRecyclerView = new RecyclerView(context);
        mSwipeRefresh.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEmptyView = newStateText(context, "暂无数据");
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorView = newStateText(context, "加载失败，点击重试");
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoadMoreView = newStateText(context, "加载中...");
        mLoadMoreView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mLoadMoreView.setPadding(0, pad, 0, pad);
        addView(mLoadMoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mLoadMoreView.setVisibility(GONE);

        showData();
    }

    private TextView newStateText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void initListeners() {
        // 内容超过一屏: 向下滚动到底时加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
        // 内容不足一屏: 在底部向上拖动时加载更多
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDownY = e.getY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mDownY - e.getY() > touchSlop) {
                    checkLoadMore();
                }
                return false;
            }
        });
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClick != null) {
                    mEmptyClick.onClick(v);
                }
            }
        });
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mErrorClick != null) {
                    mErrorClick.onClick(v);
                }
            }
        });
    }

    private void onPullRefresh() {
        if (mOnRefreshListener == null) {
            mSwipeRefresh.setRefreshing(false);
            return;
        }
        mOnRefreshListener.onRefresh();
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnable || mLoadingMore || mOnLoadMoreListener == null || mSwipeRefresh.isRefreshing()) {
            return;
        }
        if (getItemCount() == 0 || mRecyclerView.canScrollVertically(1)) {
            return;
        }
        setLoadingMore(true);
        mOnLoadMoreListener.onLoadMore();
    }

    public void init(RecyclerView.LayoutManager layoutManager, OnRefreshListener onRefreshListener,
                     OnLoadMoreListener onLoadMoreListener) {
        mRecyclerView.setLayoutManager(layoutManager);
        mOnRefreshListener = onRefreshListener;
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setRefreshEnabled(boolean enabled) {
        mSwipeRefresh.setEnabled(enabled);
    }

    public void setLoadingMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefresh.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        mLoadMoreView.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void showProgress() {
        showOnly(mProgressView);
    }

    public void showData() {
        showOnly(mSwipeRefresh);
    }

    public void showEmpty(OnClickListener retry) {
        mEmptyClick = retry;
        mEmptyView.setText(retry == null ? "暂无数据" : "暂无数据，点击重试");
        showOnly(mEmptyView);
    }

    public void showError(OnClickListener retry) {
        mErrorClick = retry;
        showOnly(mErrorView);
    }

    private void showOnly(View view) {
        mSwipeRefresh.setVisibility(view == mSwipeRefresh ? VISIBLE : GONE);
        mProgressView.setVisibility(view == mProgressView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }
}
