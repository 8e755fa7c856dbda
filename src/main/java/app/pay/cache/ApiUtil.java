package app.pay.cache;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

import app.util.DeviceUtils;
import lib.pay.core.ResultCallback;

/**
 * Pay-server calls. Here only the two that bind this install's orders to a signed-in user.
 */
public final class ApiUtil {
    private static final String INSTALLS_URL = "https://pay-api.example/api/v1/installs";
    private static final String BIND_ORDER_URL = "https://pay-api.example/api/v1/installs/orders/bind";

    private ApiUtil() {
    }

    /** Asks the pay server for this install's id (by device); callback gets it, or "" on failure. */
    public static void requestInstalledId(Context context, String tag, final ResultCallback<String> callback) {
        new GetRequest<String>(INSTALLS_URL).tag(tag)
                .params("mmc_devicesn", DeviceUtils.getDeviceId(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(json(response.body()).optString("installed_id", ""));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onSuccess("");
                    }
                });
    }

    /** Binds the orders made on install installedId to userId; callback gets whether they were bound. */
    public static void bindOrder(Context context, String tag, String installedId, String userId, final ResultCallback<Boolean> callback) {
        new PostRequest<String>(BIND_ORDER_URL).tag(tag)
                .params("installed_id", installedId)
                .params("user_id", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(json(response.body()).optBoolean("success", false));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onSuccess(false);
                    }
                });
    }

    /** The reply as a JSON object; one without fields when it is none. */
    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
