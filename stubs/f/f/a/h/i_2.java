// Stand-in for the login SDK's token helpers (obfuscated as f.f.a.h.i_2): i(s) decodes the "data" of a
// sign-in reply (Base64 text), g(s) reads the token model from it, a(response) gives a failed sign-in's
// error text (field b).
package f.f.a.h;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.velviria.linghit.login.http.TokenModel;

import java.nio.charset.StandardCharsets;

public final class i_2 {
    /** A failed request's error. */
    public static final class Error {
        /** The error text. */
        public final String b;

        Error(String text) {
            this.b = text;
        }
    }

    private i_2() {
    }

    /** The error of a failed sign-in reply: the failure's message, or its HTTP code when it has none. */
    public static Error a(Response<String> response) {
        Throwable failure = response == null ? null : response.getException();
        if (failure != null && !TextUtils.isEmpty(failure.getMessage())) {
            return new Error(failure.getMessage());
        }
        return new Error(response == null ? "" : "HTTP " + response.code());
    }

    /** The decoded text, or null when data is not Base64. */
    public static String i(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The token model in json, or null when json is not one (no access token). */
    public static TokenModel g(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            TokenModel model = new Gson().fromJson(json, TokenModel.class);
            return model == null || TextUtils.isEmpty(model.getAccessToken()) ? null : model;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
