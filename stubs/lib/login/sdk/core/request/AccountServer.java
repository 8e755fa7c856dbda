// Stand-in for the sign-in server behind the login SDK (no class of the app names it; LoginRequest,
// LoginHelper and LoginProvider call it): accounts by phone number, kept in SharedPreferences with the
// tokens it issued. A sign-in with a non-empty code signs that number in (a new number gets a new account);
// its reply "data" is the token model as JSON, Base64-encoded, as f.f.a.h.i_2 decodes it.
package lib.login.sdk.core.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.velviria.linghit.login.http.LinghitUserInFo;
import com.velviria.linghit.login.http.TokenModel;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class AccountServer {
    /** How long an access token is valid. */
    public static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final String SP_NAME = "login_sdk_server";

    private AccountServer() {
    }

    /** Signs phone in; returns the encoded token data, or null when the phone or code is empty. */
    public static String signIn(Context context, String phone, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return null;
        }
        SharedPreferences sp = prefs(context);
        String userId = sp.getString("user_of_phone_" + phone, "");
        if (userId.isEmpty()) {
            userId = String.valueOf(100001 + sp.getInt("accounts", 0));
            sp.edit().putInt("accounts", sp.getInt("accounts", 0) + 1)
                    .putString("user_of_phone_" + phone, userId)
                    .putString("phone_of_user_" + userId, phone).commit();
        }
        TokenModel model = issue(context, userId);
        String json = new Gson().toJson(model);
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The user an unexpired access token was issued to, or null. */
    public static LinghitUserInFo userOf(Context context, String accessToken) {
        SharedPreferences sp = prefs(context);
        String userId = sp.getString("access_" + accessToken, "");
        if (TextUtils.isEmpty(accessToken) || userId.isEmpty()
                || sp.getLong("expires_" + accessToken, 0) <= System.currentTimeMillis()) {
            return null;
        }
        return new LinghitUserInFo(userId, sp.getString("phone_of_user_" + userId, ""), "");
    }

    /** New tokens for a refresh token this server issued (which is then used up), or null. */
    public static TokenModel refresh(Context context, String refreshToken) {
        SharedPreferences sp = prefs(context);
        String userId = sp.getString("refresh_" + refreshToken, "");
        if (TextUtils.isEmpty(refreshToken) || userId.isEmpty()) {
            return null;
        }
        sp.edit().remove("refresh_" + refreshToken).commit();
        return issue(context, userId);
    }

    private static TokenModel issue(Context context, String userId) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        prefs(context).edit().putString("access_" + access, userId).putLong("expires_" + access, expiresAt)
                .putString("refresh_" + refresh, userId).commit();
        return new TokenModel(userId, access, refresh, expiresAt);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
