// Stand-in for the maker's account library token holder (common.user.TokenUtils; the code also calls it
// common.util.TokenUtil, c.u.v.f()/n(s) and lib.account.LoginHelper.getYiqiwenToken()): keeps the app
// server's token, the one ApiUrls.loginUnionUrl gives for the sign-in token, in SharedPreferences.
package common.user;

import android.content.Context;

import app.base.App;

public final class TokenUtils {
    private static final String SP_NAME = "common_user_token";
    private static final String KEY_TOKEN = "token";

    private TokenUtils() {
    }

    /** The stored token, "" when none. */
    public static String getToken() {
        return App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    /** Stores token ("" or null clears it). */
    public static void setToken(String token) {
        App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token == null ? "" : token).commit();
    }
}
