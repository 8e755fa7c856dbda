// Stand-in for the pay SDK's pay controller (oms.mmc.pay.MMCPayController): the result callback its queries
// answer to (code 1 = success, with the answer's text), the content of the service being bought, and the prize
// query: one page of a user's prizes from the pay server (GET /pay/prizes: user_id, page; signed as every pay
// server request is); and the UnionPay order: the order request the app builds (UnionPayOrderParser.buildPayRequest)
// is posted to the UnionPay order server (POST /unionpay/order, JSON) and its answer handed to
// UnionPayOrderParser.handleOrderResponse, which checks its signature and starts the UnionPay plug-in.
package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import app.pay.cache.ApiUtil;
import app.unionpay.UnionPayOrderParser;
import app.unionpay.UnionPayStarter;

public class MMCPayController {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAIL = 0;

    public interface ResultCallback {
        void onResult(String result, int code);
    }

    public static class ServiceContent {
        private final String content;

        public ServiceContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static void queryPrizes(Context context, String userId, int page, final ResultCallback callback) {
        String timestamp = ApiUtil.getTimestamp();
        GetRequest<String> request = new GetRequest<>(ApiUtil.getUrl("/pay/prizes", timestamp));
        request.headers(ApiUtil.getSignHeaders(timestamp, request.getMethod().toString(), "/pay/prizes"));
        request.headers(ApiUtil.getCommonHeaders(context));
        request.params("user_id", userId).params("page", page).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onResult(response.body(), CODE_SUCCESS);
            }

            @Override
            public void onError(Response<String> response) {
                callback.onResult(null, CODE_FAIL);
            }
        });
    }

    public static void unionPay(final Activity activity, final UnionPayStarter starter, final String orderId,
                                String qqNum, String userId, ServiceContent content, String appId, String callbackUrl,
                                int orderCount, final int serviceId, final List<ResultCallback> listeners) {
        String body = UnionPayOrderParser.buildPayRequest(activity, orderId, qqNum, userId, content, appId,
                callbackUrl, orderCount);
        new PostRequest<String>(ApiUtil.getUrl("/unionpay/order")).upJson(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UnionPayOrderParser.handleOrderResponse(activity, starter, response.body(), serviceId, listeners);
            }

            @Override
            public void onError(Response<String> response) {
                starter.notifyResult(orderId, String.valueOf(response.getException()));
            }
        });
    }
}
