// Stand-in for the pay SDK's installed-id callback (lib.pay.core.api.BindOrderCallback): given the install's
// id from the pay server, it keeps it (SharedPreferences "linghit_pay_installed_id", with the app version it
// belongs to in "linghit_pay_version_id") and binds the install's orders to the user through ApiUtil.bindOrder;
// no id means no binding (false).
package lib.pay.core.api;

import android.content.Context;
import android.text.TextUtils;

import app.pay.cache.ApiUtil;
import g.p.b.p;
import lib.pay.core.ResultCallback;

public class BindOrderCallback implements ResultCallback<String> {
    private final ResultCallback<Boolean> callback;
    private final Context context;
    private final String tag;
    private final String userId;

    public BindOrderCallback(ResultCallback<Boolean> callback, Context context, String tag, String userId) {
        this.callback = callback;
        this.context = context;
        this.tag = tag;
        this.userId = userId;
    }

    @Override
    public void onSuccess(String installedId) {
        if (TextUtils.isEmpty(installedId)) {
            callback.onSuccess(false);
            return;
        }
        p.c(context, "linghit_pay_installed_id", installedId);
        p.c(context, "linghit_pay_version_id", p.f(context));
        ApiUtil.bindOrder(context, tag, installedId, userId, callback);
    }
}
