// Stand-in for the pay SDK's order-binding step (lib.pay.core.api.BindOrderCallback): given the installation id
// the pay server made (ApiUtil.requestInstalledId), binds the installation's orders to the user
// (ApiUtil.bindOrder) and reports true/false to the ResultCallback; no id reports false.
package lib.pay.core.api;

import android.content.Context;
import android.text.TextUtils;

import app.pay.cache.ApiUtil;
import lib.pay.core.ResultCallback;

public class BindOrderCallback implements ResultCallback<String> {
    private final ResultCallback callback;
    private final Context context;
    private final String tag;
    private final String userId;

    public BindOrderCallback(ResultCallback callback, Context context, String tag, String userId) {
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        this.userId = userId;
    }

    @Override
    public void onSuccess(String installedId) {
        if (TextUtils.isEmpty(installedId)) {
            callback.onSuccess(Boolean.FALSE);
            return;
        }
        ApiUtil.bindOrder(context, tag, installedId, userId, callback);
    }
}
