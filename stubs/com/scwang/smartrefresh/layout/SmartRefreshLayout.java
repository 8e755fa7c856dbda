// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a pull-to-refresh layout (androidx
// SwipeRefreshLayout's gesture and spinner) that also starts a load-more when its content is scrolled to
// the end, until the caller says there is no more data. A refresh clears that mark.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean loadingMore;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The content (the spinner SwipeRefreshLayout adds is an ImageView) reports its scrolling here; a
        // scroll down that reaches the end starts a load-more.
        if (!(child instanceof android.widget.ImageView)) {
            child.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1) && !loadingMore && !noMoreData && !isRefreshing() && listener != null) {
                        loadingMore = true;
                        listener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    private void startRefresh() {
        noMoreData = false;
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the spinner and starts a refresh, as a pull would, once the current work on the main thread is done. */
    @Override
    public boolean autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                startRefresh();
            }
        });
        // Always true here, even while a refresh is already running; SmartRefreshLayout returns
        // false and starts nothing when it is not idle.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored here; in SmartRefreshLayout it tells the footer whether the
        // load finished or failed.
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        return this;
    }
}
