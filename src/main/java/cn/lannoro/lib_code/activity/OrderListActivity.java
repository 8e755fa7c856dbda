/*
 * Shows orders for one month, queried by device id plus the user id when logged in, and offers a
 * button that syncs device orders to the logged-in user. initData sets year and month to today,
 * and loadData requests that month through UserOrderCallback. Picking a date in the time picker
 * checks the month against the allowed range, stores it and calls loadData again; pull-to-refresh
 * reloads the same month. The sync button appears only for a logged-in user whose stored
 * "syncSuccess" flag is false.
 */
package cn.lannoro.lib_code.activity;

import app.base.App;
import app.config.ApiUrls;
import app.util.DeviceUtils;
import app.util.EventStatistics;
import app.util.ToastUtils;
import app.callback2.OrderSyncCallback;
import app.callback2.UserOrderCallback;
import app.callback.ResponseHandler;
import app.adapter.OrderListAdapter;
import app.adapter.PlaceholderAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.velviria.linghit.login.base.LoginMsgHandler;
import com.velviria.lib_code.R;


import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class OrderListActivity extends BaseActivity {
    /**
     * Maps view ids to views already found; created lazily by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Created in initView and attached to the RecyclerView.
     */
    public OrderListAdapter recyclerAdapter;
    /**
     * Created in initView and attached to the ListView.
     */
    public PlaceholderAdapter listAdapter;

    /**
     * Defaults that initData replaces with the current year and month.
     */
    public int year = 2020; //年
    public int month = 3; //月

    /**
     * 初始化视图等
     */
    @Override
    public void initView() {
        recyclerAdapter = new OrderListAdapter();
        LinearLayoutManager manager = new
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView orderListRec = (RecyclerView) findCachedViewById(R.id.orderListRec);
        orderListRec.setLayoutManager(manager);
        orderListRec.setAdapter(recyclerAdapter);
        listAdapter = new PlaceholderAdapter();
        ((ListView) findCachedViewById(R.id.orderListTwoRec)).setAdapter(listAdapter);
    }

    /**
     * 设置事件
     */
    @Override
    public void initListener() {
        SwipeRefreshLayout orderRefresh = (SwipeRefreshLayout) findCachedViewById(R.id.orderRefresh); //刷新控件
        orderRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh reloads whichever month is currently selected.
                loadData();
            }
        });
        ((TextView) findCachedViewById(R.id.orderChooseDateTv)).setOnClickListener(this); //选择日期点击事件
        ((Button) findCachedViewById(R.id.orderSyncBtn)).setOnClickListener(this); //同步点击事件
    }

    @Override
    public void setupToolbarTitle(TextView toolbarTitle) {
        super.setupToolbarTitle(toolbarTitle);
        toolbarTitle.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_list;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 以当前年月初始化日期
     */
    @Override
    public void initData() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR); //年
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        month = cal.get(Calendar.MONTH) + 1; //月
    }

    /**
     * 获取数据
     */
    @Override
    public void loadData() {
        SwipeRefreshLayout orderRefresh = (SwipeRefreshLayout) findCachedViewById(R.id.orderRefresh); //刷新控件
        // Shows the refresh spinner before the request goes out.
        orderRefresh.setRefreshing(true);

        TextView orderChooseDateTv = (TextView) findCachedViewById(R.id.orderChooseDateTv);
        // The display text has no padding, so March 2024 shows as "20243".
        orderChooseDateTv.setText(year + "" + month + ""); //日期文字赋值

        ResponseHandler handler = new ResponseHandler(this);
        // The query pads the month to two digits: March 2024 gives "202403" and November 2024
        // gives "202411".
        String date = month < 10 ? year + "0" + month : year + "" + month;
        HttpParams params = new HttpParams();
        params.put("mmc_devicesn", DeviceUtils.getDeviceId(App.getInstance()));
        params.put("date", date);
        LoginMsgHandler loginHandler = LoginMsgHandler.getMsgHandler();
        // user_id is added only when logged in, so anonymous requests carry the device id alone.
        if (loginHandler.isLogin()) {
            params.put("user_id", LoginMsgHandler.getMsgHandler().getUserId());
        }
        // The response goes to UserOrderCallback with a handler bound to this activity.
        new GetRequest(ApiUrls.ORDER_LIST_URL).params(params).execute(new UserOrderCallback(handler)); //获取订单记录

        LoginMsgHandler handlerUser = LoginMsgHandler.getMsgHandler();
        if (handlerUser.isLogin()) { //未登录情况下不展示同步按钮
            SharedPreferences spName = getSharedPreferences("spName", MODE_PRIVATE);
            // A missing flag reads as true, so the button is left unchanged until a failed sync
            // stores false.
            boolean syncSuccess = spName.getBoolean("syncSuccess", true);
            if (!syncSuccess) { //同步失败 展示同步按钮
                Button orderSyncBtn = (Button) findCachedViewById(R.id.orderSyncBtn);
                orderSyncBtn.setVisibility(View.VISIBLE);
            }
        } else {
            Button orderSyncBtn = (Button) findCachedViewById(R.id.orderSyncBtn); //同步按钮
            orderSyncBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 按id获取缓存的view
     */
    @Override
    public View findCachedViewById(int id) {
        // A null lookup result is stored too, but because get then returns null, the next call
        // looks it up again.
        if (this.viewCache == null) viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * view点击事件
     */
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);

        if (Objects.equals(v, (TextView) findCachedViewById(R.id.orderChooseDateTv))) {
            EventStatistics.instance.recordEvent(new String[]{}); //统计
            OnTimeSelectListener listener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (date != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(date.getTime());

                        int year = cal.get(Calendar.YEAR); //年
                        int month = cal.get(Calendar.MONTH) + 1; //月

                        // the toast is only shown for a non-empty message
                        if ((year <= 2020) && month <= 1) {
                            if ("最小日期为：2020年2月".length() != 0) {
                                ToastUtils.show("最小日期为：2020年2月");
                            }
                            return;
                        }

                        // Any earlier year fails here; March 2019 passes the first test but stops
                        // at this one.
                        if (year < 2020) {
                            if ("最小日期为：2020年2月".length() != 0) {
                                ToastUtils.show("最小日期为：2020年2月");
                            }
                            return;
                        }

                        // A year later than the current one is rejected.
                        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
                            if ("最大日期不允许超过当前日期".length() != 0) {
                                ToastUtils.show("最大日期不允许超过当前日期");
                            }
                            return;
                        }

                        // Within the current year, a later month is rejected: in June, choosing
                        // July fails because 6 < 7.
                        if (year == Calendar.getInstance().get(Calendar.YEAR) &&
                                Calendar.getInstance().get(Calendar.MONTH) + 1 < month) {
                            if ("最大日期不允许超过当前日期".length() != 0) {
                                ToastUtils.show("最大日期不允许超过当前日期");
                            }
                            return;
                        }

                        // Only a date that passes every check updates the fields and reloads the
                        // list.
                        OrderListActivity.this.year = year;
                        OrderListActivity.this.month = month;
                        loadData();
                    }
                }
            };
            PickerOptions builder = new PickerOptions(2);

            // The picker reports the chosen date back through the listener above.
            builder.context = (this);
            builder.timeSelectListener = (listener);

            // Confirm and cancel both use the main button color.
            builder.textColorConfirm = getResources().getColor(R.color.colorMainBtnBg);
            builder.textColorCancel = getResources().getColor(R.color.colorMainBtnBg);

            TimePickerView pvTime = new TimePickerView(builder);
            pvTime.show();
        } else if (Objects.equals(v, (Button) findCachedViewById(R.id.orderSyncBtn))) {
            // 同步订单到当前用户
            new GetRequest<String>(ApiUrls.ordersSyncUrl)
                    .params("mmc_devicesn", DeviceUtils.getDeviceId(App.getInstance()))
                    .params("user_id", LoginMsgHandler.getMsgHandler().getUserId())
                    .execute(new OrderSyncCallback(new ResponseHandler(this)));
        }
    }
}
