/*
 * Handles a tap on an order row: it records a statistics event and then either reopens the
 * questions of that order in QuestionActivity or shows the order result page in the in-app web
 * browser. The order is looked up again from the adapter's list by the stored position at click
 * time, so it follows whatever list the adapter holds then.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.config.AppConfig;
import app.util.ActivityNavigator;
import app.util.EventStatistics;
import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_code.bean.UserOrderBean;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_code.R;

import kotlin.text.StringsKt;

import oms.mmc.web.WebIntentParams;

public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final int position;

    public OrderItemClickListener(OrderListAdapter orderListAdapter, int position) {
        this.adapter = orderListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EventStatistics.instance.recordEvent(new String[0]);
        // Orders without attributes reopen the questions, the others open the result page
        if (this.adapter.orderList.get(this.position).getOrder_attributes().size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", this.adapter.orderList.get(this.position).getId());
            bundle.putString("productId", this.adapter.orderList.get(this.position).getProduct_id());
            UserOrderBean.SitePositionsBean site_positions = this.adapter.orderList.get(this.position).getSite_positions();
            // A null site_positions leaves intentTitle null instead of throwing.
            bundle.putString("intentTitle", site_positions == null ? null : site_positions.getName());
            bundle.putBoolean("isOrderIntent", true);
            ActivityNavigator.startActivity(this.adapter.context, QuestionActivity.class, bundle);
        } else {
            StringBuilder sb = new StringBuilder();
            // AppConfig.sandbox picks the test or live result address; both templates end in an
            // empty product_id value, to which the product id is appended.
            String urlTemplate = AppConfig.sandbox ? "http://sandbox.quiz-service.example/result?order_id=*orderId*&product_id="
                    : "https://quiz-service.example/result?order_id=*orderId*&product_id=";
            String id = this.adapter.orderList.get(this.position).getId();
            // Only the *orderId* placeholder is replaced, case-sensitively; with order id A1 and
            // product id P9 the address ends in order_id=A1&product_id=P9.
            sb.append(StringsKt.replace(urlTemplate, "*orderId*", id, false));
            sb.append(this.adapter.orderList.get(this.position).getProduct_id());
            String url = sb.toString();
            Context context = this.adapter.context;
            String title = null;
            if (context != null) {
                title = context.getString(R.string.psyresult_activity_toolbar_title);
            }
            if (context != null) {
                // If the result toolbar string resolves to null or empty, the app name becomes the
                // page title.
                if (title == null || title.length() == 0) {
                    title = context.getString(com.velviria.lib_public.R.string.app_name);
                }
                WebIntentParams params = new WebIntentParams();
                params.mChannel = AppConfig.channel;
                params.isgm = AppConfig.gmFlag;
                params.mAppSpell = "";
                params.mUrl = url;
                // mProductId takes the app-wide value from AppConfig; the order's own product id
                // travels only inside the address.
                params.mProductId = AppConfig.productId;
                params.mTitle = title;
                XinliWebBrowerActivity.start(context, params);
            }
        }
    }
}
