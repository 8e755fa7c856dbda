/*
 * Robolectric tests of the Mine tab, fragment index 5, against a fresh local API. Signing in goes
 * through the app's sign-in dialog driven by TestSignIn. After it, LoginMsgHandler holds the user,
 * the union call swaps the token, and orders are bound and synced. click waits out the guard
 * before each tap and lets requests settle, so the assertions see the result.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.LoadFailedDialog;
import app.login.TestSignIn;

import cn.lannoro.lib_code.activity.CeOrderListActivity;
import cn.lannoro.lib_code.activity.MainActivity;
import cn.lannoro.lib_code.activity.OrderListActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

import common.user.TokenUtils;

import java.time.Duration;

import localapi.LocalApi;
import localapi.LoginRoutes;
import localapi.Net;

import oms.mmc.web.WebIntentParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private LocalApi api;
    private MainActivity main;
    private View page;

    @Before
    public void setUp() {
        api = LocalApi.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle();
        // Opens the Mine tab and settles its requests before any test reads the page.
        main.findViewById(R.id.mainActivityTabMy).performClick();
        Net.settle();
        page = main.fragments.get(5).requireView();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void mineTabSignsInAndOutAndOpensOrdersAndPages() {
        // The signed-out header: welcome text plus a tap-to-sign-in prompt, with the exit button
        // hidden.
        assertEquals("欢迎来到Xinli 点击登录", text(R.id.pfUserName) + " " + text(R.id.pfWelcome));
        assertEquals(View.GONE, page.findViewById(R.id.tvExit).getVisibility());
        click(R.id.btnLogin);
        // The sign-in page opens as a dialog; closing it leaves the user signed out.
        signInPage().findViewById(R.id.ivClose).performClick();
        // The order list opens without signing in.
        click(R.id.pfOrder);
        assertEquals(OrderListActivity.class.getName(), started());
        click(R.id.pfCeOrder);
        // The CeSuan order list needs a signed-in user: it shows a toast and opens the sign-in
        // page instead of the list.
        assertEquals(main.getString(R.string.znqc_login_cesuan), ShadowToast.getTextOfLatestToast());
        signInPage().findViewById(R.id.ivClose).performClick();
        click(R.id.pfServiceContractTv);
        assertEquals("http://protocol.example/app/serve.html", webUrl());
        click(R.id.pfPrivacyPolicyTv);
        assertEquals("http://protocol.example/app/privacy.html", webUrl());

        click(R.id.btnLogin);
        TestSignIn.onShownPage(main, "13800000000");
        // After sign-in the header shows the phone number and a welcome-back text.
        assertEquals("13800000000 欢迎回来", text(R.id.pfUserName) + " " + text(R.id.pfWelcome));
        // the sign-in token is exchanged for the app's token, and this install's orders are bound to the user
        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        // The union call is sent the token LoginMsgHandler stored.
        assertEquals(handler.getToken(), api.requests("/api/v1/auth/union").get(0).params.get("token"));
        assertTrue(TokenUtils.getToken().startsWith("yqw-"));
        assertTrue(api.area(LoginRoutes.class).bindings().containsValue(handler.getUserId()));
        // With a user, the sign-in button hides. The CeSuan orders open, and exit clears the
        // handler and brings the button back.
        assertEquals(View.GONE, page.findViewById(R.id.btnLogin).getVisibility());
        click(R.id.pfCeOrder);
        assertEquals(CeOrderListActivity.class.getName(), started());
        click(R.id.tvExit);
        assertFalse(LoginMsgHandler.getMsgHandler().isLogin());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void loginSyncsTheOrdersAndAFailedSyncOffersARetry() {
        // The order sync fails with status 500 during this sign-in.
        api.fail("/api/v1/orders/sync", 500);
        click(R.id.btnLogin);
        TestSignIn.onShownPage(main, "13800138000");
        // A failed sync does not undo the sign-in; the name still shows and a failure toast
        // appears.
        assertEquals("13800138000", text(R.id.pfUserName));
        assertEquals("订单同步失败", ShadowToast.getTextOfLatestToast());

        // After this call the sync succeeds, as the retry below asserts.
        api.fail("/api/v1/orders/sync", 0);
        // The retry dialog is a child fragment of the Mine fragment, not of the activity.
        LoadFailedDialog retry = (LoadFailedDialog) fragment(LoadFailedDialog.class, main.fragments.get(5).getChildFragmentManager().getFragments());
        retry.requireView().findViewById(R.id.loadFailedConfirmBtn).performClick();
        Net.settle();
        assertEquals("订单同步成功", ShadowToast.getTextOfLatestToast());
        // Request 1 is the retry, the second sync. It carries the user id, and a success sets the
        // syncSuccess flag in the spName preferences.
        LocalApi.Req sync = api.requests("/api/v1/orders/sync").get(1);
        assertEquals(LoginMsgHandler.getMsgHandler().getUserId(), sync.params.get("user_id"));
        assertTrue(main.getSharedPreferences("spName", 0).getBoolean("syncSuccess", false));
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        page.findViewById(id).performClick();
        Net.settle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String started() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private String webUrl() {
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(XinliWebBrowerActivity.class.getName(), web.getComponent().getClassName());
        return ((WebIntentParams) web.getSerializableExtra("webIntentParams")).mUrl;
    }

    private static Dialog signInPage() {
        // The sign-in page is recognised by its tvContent view; null when no such dialog is
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvContent) != null) return d;
        }
        return null;
    }

    /**
     * First fragment of the given type, or null.
     */
    private static Fragment fragment(Class<?> type, java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }
}
