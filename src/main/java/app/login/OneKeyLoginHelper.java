/*
 * Starts login through a one-key flow, and swaps a stored token for a new one. showLogin returns
 * early when a user is already logged in or the activity is unusable, and opens a plain
 * LoginDialog when AppConfig.gmFlag is set. Otherwise it fills an f.f.a.g.c_2.a_2 config with
 * views, colours, drawables and agreement links, stores the built result in i.a.h.a_2.c_2.a.i_4,
 * and starts the flow with a OneKeyLoginCallback. exchangeToken posts the token held by
 * LoginMsgHandler under a non-cancelable loading dialog, and TokenFetchCallback handles the reply,
 * calling exchangeToken again when the user retries. The static methods forward to the shared
 * instance.
 */
package app.login;

import com.base.support.res.ResUtil;
import app.base.App;
import app.config.ApiUrls;
import app.config.AppConfig;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import c.u.v;

import cn.lannoro.lib_public.bean.TokenBean;

import com.lzy.okgo.request.PostRequest;
import com.velviria.lib_public.R;

import com.velviria.linghit.login.base.LoginMsgHandler;
import lib.account.login.core.helper.LoginHelper;

public final class OneKeyLoginHelper {
    public static final OneKeyLoginHelper instance = new OneKeyLoginHelper();

    /** The name callers use for showLogin on the shared instance. */
    public static void showOneKeyLogin(Activity activity, LoginListener loginListener, LoginHelper loginUIHelper, LoadingDialog loadingDialog) {
        instance.showLogin(activity, loginListener, loginUIHelper, loadingDialog);
    }

    /** The name callers use for exchangeToken on the shared instance. */
    public static void startTokenLogin(FragmentManager manager, Activity activity, LoginListener loginListener) {
        instance.exchangeToken(manager, activity, loginListener);
    }

    /**
     * The dialog is shown before the request and is dismissed by TokenFetchCallback.onFinish;
     * being non-cancelable, it stays on screen until then. Each retry from TokenFetchCallback
     * comes back here and shows a fresh dialog.
     */
    public final void exchangeToken(FragmentManager manager, Activity activity, LoginListener loginListener) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(manager, "");
        TokenFetchCallback tokenCallback = new TokenFetchCallback(loginListener, loadingDialog, manager, activity);
        LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
        String token = msgHandler.getToken();
        // Sent as a form-encoded POST to ApiUrls.loginUnionUrl with the stored token plus fixed
        // platform and channel values; the TokenBean reply goes to tokenCallback.
        new PostRequest<TokenBean>(ApiUrls.loginUnionUrl).headers("Content-Type", "application/x-www-form-urlencoded").params("token", token).params("platform", "193").params("channel", "znqz_and").execute(tokenCallback);
    }

    /**
     * Returns without showing anything when msgHandler.isLogin() is true or the activity is null or
     * finishing. loadingDialog may be null.
     */
    public final void showLogin(Activity activity, LoginListener loginListener, LoginHelper loginUIHelper, LoadingDialog loadingDialog) {
        boolean hasPrivacy;
        LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
        if (msgHandler.isLogin() || activity == null || activity.isFinishing()) {
            return;
        }
        // With gmFlag set, the one-key flow is skipped: the optional loading dialog is closed and,
        // for an AppCompatActivity, the full LoginDialog opens, while other activities get
        // nothing.
        if (AppConfig.gmFlag) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (activity instanceof AppCompatActivity) {
                LoginDialog loginDialog = new LoginDialog();
                loginDialog.listener = loginListener;
                loginDialog.callback = new EmptyLoginCallback();
                FragmentManager supportFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                loginDialog.show(supportFragmentManager, "");
            }
            return;
        }
        OneKeyLoginCallback callback = new OneKeyLoginCallback(activity, loginListener, loadingDialog, loginUIHelper);
        // Every field assignment below comes before configBean.a(), whose result is what gets
        // stored in i_4.
        f.f.a.g.c_2.a_2 configBean = new f.f.a.g.c_2.a_2();
        configBean.V0 = true;
        configBean.X0 = 305;
        configBean.Y0 = 315;
        configBean.Z0 = 0;
        configBean.a1 = 0;
        configBean.W0 = false;
        int drawableId = R.drawable.xl_shape_white_15dp;
        // Resources.getDrawable with a Theme exists from API 21, so older devices use the
        // one-argument form. The same split repeats for each drawable below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            configBean.a = App.getInstance().getResources().getDrawable(drawableId, App.getInstance().getTheme());
        } else {
            configBean.a = App.getInstance().getResources().getDrawable(drawableId);
        }
        // parent only supplies layout params for inflation with attachToRoot false, so the
        // inflated views are not added to it.
        ViewGroup parent = new FrameLayout(activity);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View titleView = LayoutInflater.from(activity).inflate(R.layout.login_one_key_dialog, parent, false);
        // The close icon gets a DismissClickListener holding loadingDialog, which may be null.
        titleView.findViewById(R.id.ivClose).setOnClickListener(new DismissClickListener(loadingDialog));
        new FrameLayout(activity).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View otherView = LayoutInflater.from(activity).inflate(R.layout.login_one_key_dialog_other, parent, false);
        ViewGroup.LayoutParams layoutParams = otherView.getLayoutParams();
        // Only FrameLayout params carry topMargin, so any other type is treated as null and the
        // margin step is skipped.
        if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
            layoutParams = null;
        }
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
        if (frameParams != null) {
            // Converts 210 dp to pixels, rounding to the nearest pixel: at density 2.0, 2.0 * 210
            // + 0.5 = 420.5, which truncates to 420 px; at 2.75, 577.5 + 0.5 gives 578.
            frameParams.topMargin = (int) ((activity.getResources().getDisplayMetrics().density * 210.0f) + 0.5f);
        }
        // Tapping tvContent hands off to a LoginClickListener with the same activity, listener and
        // loading dialog.
        otherView.findViewById(R.id.tvContent).setOnClickListener(new LoginClickListener(activity, loginListener, loadingDialog));
        configBean.a(titleView, false, false, null);
        configBean.a(otherView, false, false, null);
        configBean.n = true;
        configBean.A = true;
        int color = R.color.colorNotChangeContentText;
        // ResUtil.getColor is given the app Resources from API 23 on and only the id below that;
        // the same choice repeats for the other colours.
        configBean.E = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), color) : ResUtil.getColor(color);
        configBean.F = true;
        configBean.J = 20;
        configBean.G = 100;
        configBean.Q = true;
        int color2 = R.color.colorNotChangeContentText;
        configBean.e0 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), color2) : ResUtil.getColor(color2);
        int drawableId2 = R.drawable.xl_shape_login_btn;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            configBean.f0 = App.getInstance().getResources().getDrawable(drawableId2, App.getInstance().getTheme());
        } else {
            configBean.f0 = App.getInstance().getResources().getDrawable(drawableId2);
        }
        configBean.g0 = 260;
        configBean.a0 = true;
        configBean.h0 = 45;
        configBean.c0 = 120;
        configBean.Y = 17;
        configBean.B0 = 10;
        configBean.M0 = 15;
        configBean.N0 = 15;
        int drawableId3 = R.drawable.xl_icon_check;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            configBean.k0 = App.getInstance().getResources().getDrawable(drawableId3, App.getInstance().getTheme());
        } else {
            configBean.k0 = App.getInstance().getResources().getDrawable(drawableId3);
        }
        int drawableId4 = R.drawable.xl_icon_check_sel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            configBean.l0 = App.getInstance().getResources().getDrawable(drawableId4, App.getInstance().getTheme());
        } else {
            configBean.l0 = App.getInstance().getResources().getDrawable(drawableId4);
        }
        configBean.t0 = 20;
        configBean.O0 = 0;
        configBean.Q0 = 0;
        configBean.P0 = 5;
        configBean.R0 = 17;
        int grayTextColorId = R.color.colorContentGrayText;
        int grayTextColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), grayTextColorId) : ResUtil.getColor(grayTextColorId);
        int mainBtnColorId = R.color.colorMainBtnBg;
        int mainBtnColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), mainBtnColorId) : ResUtil.getColor(mainBtnColorId);
        configBean.I0 = grayTextColor;
        configBean.J0 = mainBtnColor;
        int resId = R.string.loginDialogPrivacy;
        String title = App.getInstance().getResources().getString(resId);
        String privacyLink = "http://protocol.example/app/privacy.html";
        // The privacy title and link are set only when both pass v.h; otherwise both become empty,
        // so the pair is never half set.
        if (!v.h(title)) {
            hasPrivacy = false;
        } else {
            hasPrivacy = v.h(privacyLink);
        }
        if (hasPrivacy) {
            configBean.C0 = title;
            configBean.D0 = privacyLink;
        } else {
            configBean.D0 = "";
            configBean.C0 = "";
        }
        int resId2 = R.string.loginDialogServiceContent;
        String serviceTitle = App.getInstance().getResources().getString(resId2);
        String serviceLink = "http://protocol.example/app/serve.html";
        // Follows the same rule as the privacy pair: the ternary equals v.h(serviceTitle) &&
        // v.h(serviceLink), and a false result empties both fields.
        if (!v.h(serviceTitle) ? false : v.h(serviceLink)) {
            configBean.E0 = serviceTitle;
            configBean.F0 = serviceLink;
        } else {
            configBean.F0 = "";
            configBean.E0 = "";
        }
        configBean.X = true;
        // i_4 is assigned before the start call, and callback then receives the flow's outcome
        // through onError or a.
        i.a.h.a_2.c_2.a.i_4 = configBean.a();
        i.a.h.a_2.c_2.a.a(activity, callback);
    }
}
