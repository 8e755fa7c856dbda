/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more. loadOrders
 * sets the page counter and sends an authorized GET with page and size. OrderListCallback then
 * fills the shared orders list, updates the adapter and settles the refresh layout. Loading starts
 * when loadData calls autoRefresh on the layout, whose listener from bindListeners sends refresh
 * and load-more into loadOrders. Tapping a row opens AskResultActivity with that row's order.
 */
package app.home;

import app.adapter.YqwOrderAdapter;
import ui.base.fragment.BaseLayoutFragment;
import app.config.ApiUrls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.user.TokenUtils;

import cn.lannoro.lib_code.activity.AskResultActivity;
import cn.lannoro.lib_code.bean.YqwAskListBean.DataBean.ListBean;

import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.baseadapter.recycler.core.BaseRecyclerAdapter;
import com.baseadapter.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderListFragment extends BaseLayoutFragment {
    // true loads the next page, false starts again from page 1
    public static final void loadOrders(OrderListFragment fragment, boolean loadMore) {
        // The counter changes before the request is sent. For example, page 3 with loadMore true
        // becomes 4, and a refresh always resets it to 1; OrderListCallback steps it back if a
        // load-more fails.
        fragment.page = loadMore ? 1 + fragment.page : 1;
        OrderListCallback callback = new OrderListCallback(fragment, loadMore);
        int page = fragment.page;
        int size =fragment.pageSize ;
        // The token goes in the Authorization header, and page and size are sent as request
        // parameters alongside it.
        String userAsksUrl = ApiUrls.userAsksUrl;
        ((GetRequest) ((GetRequest) ((GetRequest) new GetRequest(userAsksUrl).headers("Authorization", TokenUtils.getToken())).params("page", page, new boolean[0]))
                .params("size", size, new boolean[0])).execute(callback);
    }

    /**
     * Maps a view id to the view found for it; findView fills it lazily, and it is cleared
     * whenever the view hierarchy is released or destroyed.
     */
    public HashMap viewCache;
    /**
     * Shared with OrderListCallback and the adapter, and click positions index straight into it,
     * so it must stay in the order the adapter shows.
     */
    public ArrayList<ListBean> orders;
    /**
     * Last page requested, counted from 1.
     */
    public int page;
    /**
     * Sent as size with each request and compared with the returned row count to detect the last
     * page.
     */
    public int pageSize;
    public YqwOrderAdapter adapter;

    public OrderListFragment() {
        this.orders = new ArrayList<>();
        this.page = 1;
        this.pageSize = 20;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        // Cached views belong to the destroyed hierarchy; clearing the cache makes findView look
        // them up again in the next one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null result from findViewById is stored but
     * is still treated as a miss on the next call, so it is looked up again.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void bindListeners() {
        ((SmartRefreshLayout) findView(R.id.vRefreshLayout)).setOnRefreshLoadMoreListener(new
                                                                OnRefreshLoadMoreListener() {
                                                                    @Override
                                                                    public void onLoadMore(RefreshLayout refreshLayout) {
                                                                        OrderListFragment.loadOrders(OrderListFragment.this, true);
                                                                    }

                                                                    @Override
                                                                    public void onRefresh(RefreshLayout refreshLayout) {
                                                                        OrderListFragment.loadOrders(OrderListFragment.this, false);
                                                                    }
                                                                });

        // adapter is created in initViews; if that has not run yet, rows get no click handler.
        BaseRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.onItemClickListener = new OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position) {
                    Context context = OrderListFragment.this.getContext();
                   // Positions map directly onto orders because the adapter was built from, and is
                   // updated with, this same list.
                   ListBean orderBean = orders.get(position);
                    // getContext is null once the fragment is detached, and then the tap does
                    // nothing.
                    if (context != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, AskResultActivity.class);
                        // The whole ListBean goes in as an Intent extra, so its type must be
                        // Serializable or Parcelable for this overload to apply.
                        intent.putExtra("orderBean", orderBean);
                        context.startActivity(intent);
                    }
                }
            };
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.znqc_fragment_order;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.vRvCe);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the same orders instance that later callbacks pass to setData.
        this.adapter = new YqwOrderAdapter(getActivity(), orders);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void releaseViews() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * autoRefresh fires the onRefresh listener set in bindListeners, which loads page 1; it relies
     * on bindListeners having already run.
     */
    @Override
    public void loadData() {
        ((SmartRefreshLayout) findView(R.id.vRefreshLayout)).autoRefresh();
    }
}
