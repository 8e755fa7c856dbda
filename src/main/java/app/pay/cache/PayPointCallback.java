/*
 * Handles a pay-point GET request, passing the response body to an optional ApiCallback both when
 * the network answers and when a cached copy is delivered. Only the network path then stores the
 * response through ApiUtil.saveCache, keyed by the request it was built with. Both paths do
 * nothing when PayHelper reports the context as invalid.
 */
package app.pay.cache;

import android.content.Context;

import com.linghit.pay.model.PayPointModel;
import com.lzy.okgo.request.GetRequest;

import com.lzy.okgo.model.Response;
import app.pay.core.ApiCallback;
import app.pay.core.PayHelper;

public final class PayPointCallback extends BaseCallback<PayPointModel> {

    public final Context context;
    public final ApiCallback callback;
    public final GetRequest request;

    public PayPointCallback(Context context, ApiCallback callback, GetRequest request) {
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(Response<PayPointModel> response) {
        // Returning here also skips the cache save below, so results that arrive after the context
        // has ended are not stored.
        if (PayHelper.isContextInvalid(context)) {
            return;
        }
        if (callback != null) {
            callback.onResult(response.body);
        }
        // 缓存请求结果
        ApiUtil.saveCache(context, request, response);
    }

    @Override
    public void onCacheSuccess(Response<PayPointModel> response) {
        if (PayHelper.isContextInvalid(context)) {
            return;
        }
        if (callback != null) {
            callback.onResult(response.body);
        }
    }
}
