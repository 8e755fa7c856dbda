package app.home;

import app.util.ToastUtils;
import cn.lannoro.lib_code.bean.YqwAskListBean;
import cn.lannoro.lib_code.bean.YqwAskListBean.DataBean.ListBean;

import com.velviria.lib_code.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public final  class OrderListCallback extends f.l.a.d.e_2<YqwAskListBean> {
    public final OrderListFragment owner;
    public final boolean refresh;

    @Override
    public void a() {
        ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).c();
    }

    @Override
    public void b(f.l.a.i.a_2<YqwAskListBean> httpResponse) {
        if (!(httpResponse == null || httpResponse.a == null || httpResponse.a.getData() == null)) {
            List<ListBean> list = httpResponse.a.getData().getList();
            if (list != null) {
                if (this.owner.page == 1) {
                    this.owner.orders.clear();
                }
                this.owner.orders.addAll(list);
                f.p.a.a.e_2 adapter = owner.adapter;
                if (adapter != null) {
                    adapter.a(owner.orders);
                }
                // A short page means there is nothing more to load
                int size = list.size();
                if (size < this.owner.pageSize) {
                    ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).b();
                    return;
                } else {
                    ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).b(true);
                    return;
                }
            }
        }
        if (this.refresh) {
            OrderListFragment orderListFragment = owner;
            orderListFragment.page--;
            ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).b(false);
        }
    }

    @Override
    public void a(f.l.a.i.a_2<YqwAskListBean> httpResponse) {
        super.a(httpResponse);
        String string = owner.getString(R.string.bz_data_load_error);
        if (!(string == null || string.length() == 0)) {
            ToastUtils.show(string);
        }
        // The next page was not loaded, so step back to the previous one
        if (this.refresh) {
            this.owner.page--;
            ((SmartRefreshLayout) this.owner.findView(R.id.vRefreshLayout)).b(false);
        }
    }

    public OrderListCallback(OrderListFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }
}
