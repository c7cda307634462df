// Stand-in for the com.scwang.smartrefresh library (not the library itself), written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Refresh / load-more container around one content child.
 * <p>
 * Pull-to-refresh is SwipeRefreshLayout's gesture; it calls the
 * {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener} (named in full: SwipeRefreshLayout
 * has an inherited OnRefreshListener of its own) and the
 * spinner stays until {@link #finishRefresh()}.
 * <p>
 * Load-more: the first RecyclerView inside the content is watched. When it is scrolled down and
 * can scroll no further (or the user keeps dragging up at its end), the {@link OnLoadMoreListener}
 * is called once; the next call waits for {@link #finishLoadMore()}. A content child that scrolls
 * itself (e.g. a NestedScrollView) is watched the same way. Tests can scroll the RecyclerView to
 * its end (e.g. {@code recyclerView.scrollBy(0, 100000)}) to trigger it.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /** SwipeRefreshLayout's own spinner view, added by its constructor. */
    private final View mSpinnerView;

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading;

    private RecyclerView mWatchedRecyclerView;
    private View mWatchedScrollView;

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                tryLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpinnerView = getChildCount() > 0 ? getChildAt(0) : null;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchRefresh();
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    /** false stops the pull-down gesture from refreshing. */
    @Override
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    /** false stops scrolling to the end from loading more. */
    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    private void dispatchRefresh() {
        mLoading = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    private boolean tryLoadMore() {
        if (!mEnableLoadMore || mLoading || mLoadMoreListener == null || isRefreshing()) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    // Dragging up at the end of the content reaches us as unconsumed nested scroll.
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0) {
            tryLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        watchContent();
    }

    /** Hooks the scroll watchers onto the content child (found again if it changed). */
    private void watchContent() {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinnerView) {
                content = child;
                break;
            }
        }
        RecyclerView recyclerView = content == null ? null : findRecyclerView(content);
        if (recyclerView != mWatchedRecyclerView) {
            if (mWatchedRecyclerView != null) {
                mWatchedRecyclerView.removeOnScrollListener(mRecyclerScrollListener);
            }
            mWatchedRecyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(mRecyclerScrollListener);
            }
        }
        View scrollView = content instanceof RecyclerView ? null : content;
        if (scrollView != mWatchedScrollView && Build.VERSION.SDK_INT >= 23) {
            if (mWatchedScrollView != null) {
                mWatchedScrollView.setOnScrollChangeListener(null);
            }
            mWatchedScrollView = scrollView;
            if (scrollView != null) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                            tryLoadMore();
                        }
                    }
                });
            }
        }
    }

    private static RecyclerView findRecyclerView(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
