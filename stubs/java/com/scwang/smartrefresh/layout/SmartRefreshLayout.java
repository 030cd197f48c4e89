// Stand-in for the SmartRefreshLayout library: a FrameLayout around its content that runs the
// refresh listener on autoRefresh() or a pull down from the top, and load-more on a pull up at the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRefresh = () -> refreshing = false;
    private final Runnable endLoadMore = () -> loading = false;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, enableLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Marks the layout refreshing and runs the refresh listener on the main looper. */
    public boolean autoRefresh() {
        refreshing = true;
        handler.removeCallbacks(endRefresh);
        handler.post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        // Returns true even while already refreshing and runs the listener again; the library
        // returns false unless it is idle.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        handler.removeCallbacks(endRefresh);
        // Clears the flag at once; the library animates its header back and may wait a short delay
        // first.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(endRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(endLoadMore, delayed);
        return this;
    }

    private void loadMore() {
        loading = true;
        handler.removeCallbacks(endLoadMore);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && !refreshing && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !loading && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(event.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event.getY() - downY);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                // Load-more follows only this pull-up gesture; the library by default also starts
                // it on scrolling to the end.
                loadMore();
            }
        }
        return true;
    }
}
