/*
 * Handles the response to one page request made by OrderListFragment.loadOrders, writing into that
 * fragment's orders list, page counter and refresh layout. On success, a page-1 response replaces
 * the list and later pages append to it; the adapter is then given the whole list, and the refresh
 * layout is told whether more pages remain. If the body, its data or its list is missing, or the
 * request fails, a load-more attempt steps the page counter back by one. onFinish ends the
 * pull-to-refresh animation. Each callback returns early once the fragment's view is gone.
 */
package app.home;

import app.http.callback.JsonCallback;
import app.util.ToastUtils;
import cn.lannoro.lib_code.bean.YqwAskListBean;
import cn.lannoro.lib_code.bean.YqwAskListBean.DataBean.ListBean;

import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.lzy.okgo.model.Response;
import com.velviria.lib_code.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public final  class OrderListCallback extends JsonCallback<YqwAskListBean> {
    public final OrderListFragment owner;
    public final boolean loadMore;

    @Override
    public void onFinish() {
        // The user may have left while the request was in flight; the views are gone then
        if (this.owner.getView() == null) {
            return;
        }
        ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).finishRefresh();
    }

    @Override
    public void onSuccess(Response<YqwAskListBean> httpResponse) {
        if (this.owner.getView() == null) {
            return;
        }
        if (!(httpResponse == null || httpResponse.body() == null || httpResponse.body().getData() == null)) {
            List<ListBean> list = httpResponse.body().getData().getList();
            if (list != null) {
                // loadOrders already set page before the request, so page 1 here means a refresh
                // and the old rows must be dropped first.
                if (this.owner.page == 1) {
                    this.owner.orders.clear();
                }
                this.owner.orders.addAll(list);
                BaseRecyclerAdapter adapter = owner.adapter;
                if (adapter != null) {
                    // setData receives the same list instance the adapter was built with in
                    // initViews.
                    adapter.setData(owner.orders);
                }
                // A short page means there is nothing more to load
                int size = list.size();
                // With pageSize 20, a page of 13 rows marks the end of the data, while a full page
                // of 20 leaves load-more enabled.
                if (size < this.owner.pageSize) {
                    ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).finishLoadMore(true);
                    return;
                }
            }
        }
        // Reached only when the body, its data or its list is null; a refresh needs no rollback
        // because page is reset to 1 on every refresh anyway.
        if (this.loadMore) {
            OrderListFragment orderListFragment = owner;
            // For example, load-more moved page from 2 to 3; stepping back to 2 makes the next
            // load-more ask for page 3 again.
            orderListFragment.page--;
            ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).finishLoadMore(false);
        }
    }

    @Override
    public void onError(Response<YqwAskListBean> httpResponse) {
        super.onError(httpResponse);
        if (this.owner.getView() == null) {
            return;
        }
        // The error toast is shown for both refresh and load-more failures.
        String string = owner.getString(R.string.bz_data_load_error);
        if (!(string == null || string.length() == 0)) {
            ToastUtils.show(string);
        }
        // The next page was not loaded, so step back to the previous one
        if (this.loadMore) {
            this.owner.page--;
            ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).finishLoadMore(false);
        }
    }

    public OrderListCallback(OrderListFragment owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }
}
