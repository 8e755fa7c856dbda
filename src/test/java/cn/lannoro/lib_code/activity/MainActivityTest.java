/*
 * Starts MainActivity repeatedly against the local API and checks what each start decides from the
 * cached online parameters, the privacy agreement and the signed-in user. ConfigReader's loaded
 * flag is cleared before each test, so the first start fetches /app/parameter. A later start in
 * the same test reads the saved result instead of fetching again. AppConfig.gmFlag is static and
 * is reset in tearDown. signIn goes through the app's own login path and, when asked, re-saves the
 * token with 1L as its last value, which the refresh test depends on.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.params.app.AppParams;
import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;
import com.velviria.linghit.login.http.TokenModel;

import java.util.List;

import app.config.AppConfig;
import app.config.ConfigReader;
import app.dialog.PrivacyDialog;
import app.login.TestSignIn;
import localapi.LocalApi;
import localapi.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: MainActivity with the local API answering. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
        ConfigReader.getInstance().loaded = false;
    }

    @After
    public void tearDown() {
        AppConfig.gmFlag = false;
        api.stop();
    }

    private static MainActivity start() {
        // Each call builds a new activity. Settling delivers the start-up requests before the
        // caller reads anything.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        return activity;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(MainActivity a, int id) {
        // Compares the resource id a drawable was created from, which tells the selected and plain
        // tab icons apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ViewPager pager(MainActivity a) {
        return a.findViewById(R.id.mainContent);
    }

    private static boolean privacyShown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) return true;
        }
        return false;
    }

    private void config(String json) {
        // Replaces the parameters route. It must be called before start(), because the fetch
        // happens during the start.
        api.route("GET", "/app/parameter", req -> LocalApi.Reply.json(json));
    }

    /** Signs a user in through the app; expired: later, when the access token has run out. */
    private static TokenModel signIn(boolean expired) {
        TestSignIn.signIn("13800000000");
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        TokenModel model = handler.tokenInfo;
        if (expired) {
            // Keeps the same user and tokens and changes only the last value, to 1L. The model is
            // saved through the handler so the next start reads it.
            model = new TokenModel(model.getUserId(), model.getAccessToken(), model.getRefreshToken(), 1L);
            handler.save(RuntimeEnvironment.getApplication(), new Gson().toJson(model), model);
        }
        return model;
    }

    @Test
    public void startShowsTheTabsSwitchesPagesAndExitsOnASecondBack() {
        MainActivity first = start();
        assertEquals("发现 更多测试 资讯 提问 话题 我的", text(first, R.id.mainActivityTabFoundTv) + " "
                + text(first, R.id.mainActivityTabCeSuanTv) + " " + text(first, R.id.mainActivityTabNewsTv) + " "
                + text(first, R.id.mainActivityTabAskTv) + " " + text(first, R.id.mainActivityTabTopicTv) + " "
                + text(first, R.id.mainActivityTabMyTv));
        assertEquals(R.mipmap.znqc_icon_qwcs_sel, icon(first, R.id.mainActivityTabFoundIcon));
        assertEquals(R.drawable.znqc_icon_znqw, icon(first, R.id.mainActivityTabNewsIcon));
        // no parameters cached yet: home first; the fetched "true" then shows the CeSuan tab
        assertEquals(0, pager(first).getCurrentItem());
        assertEquals(View.VISIBLE, first.findViewById(R.id.mainActivityTabCeSuan).getVisibility());

        first.findViewById(R.id.mainActivityTabNews).performClick();
        // The news tab is pager index 2. Its icon switches to the selected form and the home icon
        // to the plain one.
        assertEquals(2, pager(first).getCurrentItem());
        assertEquals(R.drawable.znqc_icon_znqw_sel, icon(first, R.id.mainActivityTabNewsIcon));
        assertEquals(R.mipmap.znqc_icon_qwcs, icon(first, R.id.mainActivityTabFoundIcon));
        assertEquals("资讯", text(first, R.id.baseTitleTv));

        MainActivity second = start();
        // The second start reads the cached value and opens on pager index 1 without sending a
        // second parameters request.
        assertEquals(1, pager(second).getCurrentItem());
        assertEquals("更多测试", text(second, R.id.baseTitleTv));
        assertEquals(1, api.requests("/app/parameter").size());

        second.onBackPressed();
        assertEquals("再次点击返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void ceSuanTabStaysHiddenUnlessTheParameterIsTrue() {
        // The value is compared exactly: "TRUE" in capitals leaves the tab hidden and the pager on
        // home.
        config("{\"znqc_online_is_show_cesuan_tab\":\"TRUE\"}");
        // The first start fetches and caches the parameters. Only the second start is checked.
        start();
        MainActivity second = start();
        assertEquals(View.GONE, second.findViewById(R.id.mainActivityTabCeSuan).getVisibility());
        assertEquals(0, pager(second).getCurrentItem());
    }

    @Test
    public void privacyDialogShowsOnFirstStartUntilAgreed() {
        MainActivity first = start();
        assertTrue(privacyShown(first));
        PrivacyDialog dialog = null;
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) dialog = (PrivacyDialog) f;
        }
        dialog.getDialog().findViewById(R.id.privacyAgreeBtn).performClick();
        Net.settle();
        // Agreeing stores privacyStatus as true in spName, which keeps the next start from showing
        // the dialog.
        assertTrue(first.getSharedPreferences("spName", Context.MODE_PRIVATE).getBoolean("privacyStatus", false));
        assertFalse(privacyShown(start()));
    }

    @Test
    public void onlinePrivacyRulesHideOrForceTheDialogAndGmSkipsIt() {
        // The online rules list keys made of the channel, a dash and the version name. This key
        // names the running build.
        String key = AppConfig.channel + "-" + app.util.DeviceUtils.getVersionName(RuntimeEnvironment.getApplication());
        config("{\"privacyStatus\":{\"enableCancelExit\":[\"" + key + "\"],\"hideDialog\":[]}}");
        start();
        MainActivity forced = start();
        PrivacyDialog dialog = null;
        for (Fragment f : forced.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) dialog = (PrivacyDialog) f;
        }
        // A key listed under enableCancelExit makes the dialog forced and not cancellable.
        assertTrue(dialog.forced);
        assertFalse(dialog.isCancelable());

        config("{\"privacyStatus\":{\"enableCancelExit\":[],\"hideDialog\":[\"" + key + "\"]}}");
        // Both the loaded flag and the OkGo cache are cleared, so the next start fetches the new
        // rules instead of reusing the earlier reply.
        ConfigReader.getInstance().loaded = false;
        com.lzy.okgo.cache.CacheManager.INSTANCE.clear();
        start();
        assertFalse(privacyShown(start()));

        AppConfig.gmFlag = true;
        // privacyStatus is saved as an empty string, so no online rule hides the dialog. With
        // gmFlag set, the start still shows no dialog.
        ConfigReader.getInstance().save(RuntimeEnvironment.getApplication(), java.util.Collections.singletonMap("privacyStatus", ""));
        assertFalse(privacyShown(start()));
    }

    @Test
    public void startTasksCheckTheSignedInUsersOrdersOnce() {
        TokenModel user = signIn(false);
        start();
        start();
        List<LocalApi.Req> checks = api.requests("/auth/order");
        // Two starts send only one check, carrying the user's access token and the app id as
        // headers.
        assertEquals(1, checks.size());
        assertEquals(user.getAccessToken(), checks.get(0).header("access_token"));
        assertEquals(AppConfig.appId, checks.get(0).header("app_id"));
        // the push stand-in has no registration id, so nothing is registered
        assertEquals(0, api.requests("/auth/push/collect").size());
    }

    @Test
    public void withoutAppParametersOnlyTheToastShows() {
        signIn(false);
        // Without app parameters the start stops at the toast: neither the parameters fetch nor
        // the order check is sent.
        AppParams.Holder.INSTANCE.config = null;
        start();
        assertEquals("请设置应用参数", ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests("/app/parameter").isEmpty());
        assertTrue(api.requests("/auth/order").isEmpty());
    }

    @Test
    public void storedLoginKeyIsClearedAndAnExpiredTokenIsRefreshed() {
        Context app = RuntimeEnvironment.getApplication();
        signIn(false);
        // A stored login key makes the start clear it to an empty string and sign the user out.
        app.getSharedPreferences("linghit_login_db_we", 0).edit().putString("linghit_login_login_key", "key").commit();
        start();
        assertEquals("", app.getSharedPreferences("linghit_login_db_we", 0).getString("linghit_login_login_key", null));
        assertFalse(LoginMsgHandler.getMsgHandler().isLogin());

        TokenModel expired = signIn(true);
        // Starting with the run-out token makes the start refresh it. The handler then holds a
        // valid token that differs from the old one.
        start();
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        assertTrue(handler.isLogin());
        assertTrue(handler.isTokenValid());
        assertNotEquals(expired.getAccessToken(), handler.getToken());
        // the refreshed token is the one the start-up order check sent
        assertEquals(handler.getToken(), api.requests("/auth/order").get(0).header("access_token"));
    }
}
