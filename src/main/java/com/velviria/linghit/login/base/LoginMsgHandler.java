/*
 * Keeps the signed-in state in one private SharedPreferences file under two keys: the token text
 * and the user as JSON. getMsgHandler re-reads both into the shared instance on every call, so
 * after save, setUserInfo or clearUser the fields match the disk. isLogin needs both parts;
 * isTokenValid needs only the token model.
 */
package com.velviria.linghit.login.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.platform.user.login.handler.LoginProvider;
import com.velviria.linghit.login.http.LinghitUserInFo;
import com.velviria.linghit.login.http.TokenModel;

import app.base.App;
import lib.account.login.core.helper.LoginHelper;

/**
 * 功能 ${登录信息}.<br/>
 * Who is signed in: the token model a sign-in gave and the user info fetched with it, kept in
 * SharedPreferences; the fields mirror what is stored each time the handler is fetched.
 */
public class LoginMsgHandler {
    private static final String SP_NAME = "linghit_login_msg";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    /**
     * The single shared instance; it is refreshed by load() each time getMsgHandler hands it out.
     */
    private static final LoginMsgHandler handler = new LoginMsgHandler();

    /** The signed-in user's tokens, null when none are stored. */
    public TokenModel tokenInfo;
    /** The signed-in user, null when none is stored. */
    public LinghitUserInFo userInfo;
    /** Refreshes an expired token. */
    public LoginProvider loginProvider = new LoginProvider();

    /** Told whether a user is signed in after a check or a token refresh. */
    public interface LoginCallback {
        void onResult(boolean isLogin);
    }

    public static LoginMsgHandler getMsgHandler() {
        // Any field set without writing it to the preferences is overwritten here by what is
        // stored.
        handler.load(App.getInstance());
        return handler;
    }

    public boolean isLogin() {
        return tokenInfo != null && userInfo != null;
    }

    public boolean isTokenValid() {
        // expiresAt is compared with System.currentTimeMillis(), so it must be epoch milliseconds;
        // a token expiring exactly now counts as invalid.
        return tokenInfo != null && tokenInfo.getExpiresAt() > System.currentTimeMillis();
    }

    public String getUserId() {
        return tokenInfo != null ? tokenInfo.getUserId() : "";
    }

    /** The access token, "" when none. */
    public String getToken() {
        return tokenInfo != null ? tokenInfo.getAccessToken() : "";
    }

    /** Stores the token text a sign-in gave and the model read from it. */
    public void save(Context context, String token, TokenModel model) {
        // An empty token or a null model stores nothing, and the previous token stays.
        if (TextUtils.isEmpty(token) || model == null) {
            return;
        }
        // load() parses this text back with Gson as a TokenModel, so it has to be that model's
        // JSON for the state to survive a reload. commit writes synchronously, so the next
        // getMsgHandler sees it.
        prefs(context).edit().putString(KEY_TOKEN, token).commit();
        tokenInfo = model;
    }

    /** Stores the user the stored token belongs to. */
    public void setUserInfo(Context context, LinghitUserInFo user) {
        // A null user is stored as "", which load() reads back as no user.
        prefs(context).edit().putString(KEY_USER, user == null ? "" : new Gson().toJson(user)).commit();
        userInfo = user;
    }

    public void clearUser(Context context) {
        // Clears both keys at once, so the next load finds neither token nor user.
        prefs(context).edit().clear().commit();
        tokenInfo = null;
        userInfo = null;
    }

    public void logout(Activity activity) {
        clearUser(activity);
        LoginHelper.setLoginState(activity, false);
    }

    private void load(Context context) {
        SharedPreferences sp = prefs(context);
        Gson gson = new Gson();
        String token = sp.getString(KEY_TOKEN, "");
        String user = sp.getString(KEY_USER, "");
        tokenInfo = token.isEmpty() ? null : gson.fromJson(token, TokenModel.class);
        userInfo = user.isEmpty() ? null : gson.fromJson(user, LinghitUserInFo.class);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
