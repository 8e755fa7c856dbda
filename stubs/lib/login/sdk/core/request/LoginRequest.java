// Stand-in for the login SDK's sign-in request (lib.login.sdk.core.request.LoginRequest): loginByPhone asks
// the sign-in server (AccountServer) to sign the phone number in with its SMS code; the reply reaches the
// callback on the main thread like an HTTP reply: {"data": encoded token} on success, an error when the
// number or code is empty.
package lib.login.sdk.core.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public final class LoginRequest {
    private LoginRequest() {
    }

    public static void loginByPhone(Activity activity, boolean isChina, String phone, String code, StringCallback callback) {
        String data = AccountServer.signIn(activity, phone, code);
        Response<String> response;
        if (data == null) {
            response = new Response<>(null, 400, new IllegalArgumentException("phone number and SMS code are required"), false);
        } else {
            try {
                response = new Response<>(new JSONObject().put("data", data).toString(), 200, null, false);
            } catch (org.json.JSONException e) {
                response = new Response<>(null, 500, e, false);
            }
        }
        final Response<String> reply = response;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reply.isSuccessful()) {
                callback.onSuccess(reply);
            } else {
                callback.onError(reply);
            }
            callback.onFinish();
        });
    }
}
