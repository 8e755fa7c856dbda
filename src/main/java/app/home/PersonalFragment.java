/*
 * A profile screen that switches between logged-in and logged-out states and sends each tappable
 * item to its action. One click listener, attached to every item in bindListeners, compares the
 * tapped view with findView's cached views to pick an action. The actions are the agreement pages
 * in a web view, order lists, customer service, login and logout. login shows the loading dialog
 * and starts one-key login with a LoginCallback, which later redraws this screen and syncs orders.
 * updateUserInfo redraws name, welcome text, buttons and avatar from the login state, and runs on
 * every resume and after logout.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.base.App;
import ui.base.dialog.BaseDialogFragment;
import ui.base.fragment.BaseLayoutFragment;
import core.common.util.SafeClickListener;
import app.config.AppConfig;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.login.OneKeyLoginHelper;
import common.user.TokenUtils;
import lib.account.login.core.helper.LoginHelper;
import app.util.ActivityNavigator;
import app.util.EventStatistics;
import app.util.ToastUtils;

import c.u.v;
import imageload.core.SimpleImageLoader;
import support.helper.ServiceLauncher;

import cn.lannoro.lib_code.activity.CeOrderListActivity;
import cn.lannoro.lib_code.activity.OrderListActivity;
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;
import com.velviria.linghit.login.http.LinghitUserInFo;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import oms.mmc.web.WebIntentParams;

public final  class PersonalFragment extends  BaseLayoutFragment {

    /**
     * Created in loadData and null until then, so login skips showing it and
     * LoginCallback.showError skips dismissing it.
     */
    public LoadingDialog loadingDialog;
    /**
     * View id to view, filled lazily by findView and cleared in onDestroyView and releaseViews so
     * stale views are not reused.
     */
    public HashMap viewCache;
    /**
     * Dispatch runs down the branches in order, comparing the tapped view to each registered view
     * with Intrinsics.areEqual; the first match wins, and an unmatched view does nothing.
     */
    public final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {

            if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfServiceContractTv))) {

                EventStatistics.instance.recordEvent(new String[]{});

                Context context =PersonalFragment. this.getContext();
                String appName = PersonalFragment.this.getString(R.string.app_name);
                // A detached fragment has no context, and then no page is opened.
                if (context == null) {
                    return;
                }
                // Fall back to the shared module's app name
                if (appName == null || appName.length() == 0) {
                    appName = context.getString(com.velviria.lib_public.R.string.app_name);
                }
                // Channel, flag and product id come from AppConfig; only the URL differs from the
                // privacy-policy branch below.
                WebIntentParams licenseParams = new WebIntentParams();
                licenseParams.mChannel = AppConfig.channel;
                licenseParams.isgm = AppConfig.gmFlag;
                licenseParams.mAppSpell = "";
                licenseParams.mUrl = "http://protocol.example/app/serve.html";
                licenseParams.mProductId = AppConfig.productId;
                licenseParams.mTitle = appName;
                XinliWebBrowerActivity.start(context, licenseParams);

            } else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfCeOrder))) {
                LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
                // A logged-in user goes straight to the order list, skipping the tip and the
                // login.
                if (msgHandler.isLogin()) {
                    CeOrderListActivity.launch(PersonalFragment.this.getContext(), 0);
                    return;
                }
                // Not logged in: explain why, then start the login flow
                Resources resources = App.getInstance().getResources();
                int resId = R.string.znqc_login_cesuan;
                String tip = resources.getString(resId);
                if (!(tip.length() == 0)) {
                    ToastUtils.show(tip);
                }
                // Passing true makes LoginCallback open the order list once login succeeds.
                PersonalFragment.login(PersonalFragment.this,true);
            } else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfServerTv))) {
                EventStatistics.instance.recordEvent(new String[]{});

                ServiceLauncher.openCustomerService(PersonalFragment.this.getContext());
            }
            else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfPrivacyPolicyTv))) {
                EventStatistics.instance.recordEvent(new String[]{});

                Context context=PersonalFragment.this.getContext();
                String appName = PersonalFragment.this.getString(R.string.app_name);
                // A detached fragment has no context, and then the privacy page is not opened.
                if (context == null) {
                    return;
                }
                // Fall back to the shared module's app name
                if (appName == null || appName.length() == 0) {
                    appName = context.getString(com.velviria.lib_public.R.string.app_name);
                }

                WebIntentParams licenseParams = new WebIntentParams();
                licenseParams.mChannel = AppConfig.channel;
                licenseParams.isgm = AppConfig.gmFlag;
                licenseParams.mAppSpell = "";
                licenseParams.mUrl = "http://protocol.example/app/privacy.html";
                licenseParams.mProductId = AppConfig.productId;
                licenseParams.mTitle = appName;
                XinliWebBrowerActivity.start(context, licenseParams);

            } else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfOrder))) {
                EventStatistics.instance.recordEvent(new String[]{});

                ActivityNavigator.startActivity(PersonalFragment.this.getContext(), OrderListActivity.class);
            } else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.pfWelcome))) {
                // The welcome line is clickable in both login states, so a logged-in user tapping
                // it also gets LoginDialog.
                BaseDialogFragment baseDialogFragment = new LoginDialog();
                FragmentManager supportFragmentManager = PersonalFragment.this.getChildFragmentManager();
                baseDialogFragment.show(supportFragmentManager, "login");
            } else if (Intrinsics.areEqual(view, (Button) PersonalFragment.this.findView(R.id.btnLogin))) {
                // Passing false means a successful login only redraws this screen and syncs
                // orders, without opening the order list.
                PersonalFragment.login(PersonalFragment.this,false);
            } else if (Intrinsics.areEqual(view, (ImageView) PersonalFragment.this.findView(R.id.pfAssistantIv))) {
                EventStatistics.instance.recordEvent(new String[]{});

                ServiceLauncher.openCustomerService(PersonalFragment.this.getContext());
            } else if (Intrinsics.areEqual(view, (TextView) PersonalFragment.this.findView(R.id.tvExit))) {
                EventStatistics.instance.recordEvent(new String[]{});

                FragmentActivity activity = PersonalFragment.this.getActivity();
                // Clearing the token and logging out need the host activity; without one, the
                // login state is left unchanged.
                if (activity != null) {
                    TokenUtils.setToken("");
                    LoginMsgHandler.getMsgHandler().logout(activity);

                }
                // Runs in both cases so the views match whatever login state now holds.
                PersonalFragment.this.updateUserInfo();
            }
        }
    };


    /**
     * Records the event, shows the loading dialog only if loadData has created it, and hands the
     * same dialog to the one-key login helper along with a LoginCallback carrying openCeOrders.
     */
    public static final void login(PersonalFragment fragment, boolean openCeOrders) {
        EventStatistics.instance.recordEvent(new String[]{});
        BaseDialogFragment loadingDialog = fragment.loadingDialog;
        if (loadingDialog != null) {
            FragmentManager supportFragmentManager = fragment.getChildFragmentManager();
            loadingDialog.show(supportFragmentManager, "");
        }
        OneKeyLoginHelper.instance.showOneKeyLogin(fragment.getActivity(), new LoginCallback(fragment,openCeOrders), new LoginHelper(), fragment.loadingDialog);
    }

    @SuppressLint({""})
    public final void updateUserInfo() {
        // str stays empty unless a logged-in user has userInfo, in which case it becomes the
        // avatar URL used at the end.
        String str = "";
        TextView textView;
        if (LoginMsgHandler.getMsgHandler().
                isLogin()) {
            LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
            LinghitUserInFo userInfo = msgHandler.userInfo;
            // Logged in but with no userInfo: none of the text views or buttons change, and the
            // default icon is loaded.
            if (userInfo != null) {
                textView = (TextView) findView(R.id.pfUserName);
                // str is still empty at this point, so the name line shows only the phone.
                textView.setText(str + userInfo.getPhone());
                TextView textView2 = (TextView) findView(R.id.pfWelcome);
                textView2.setText(getString(R.string.personal_fragment_welcome));
                Button button = (Button) findView(R.id.btnLogin);
                button.setVisibility(View.GONE);
                TextView textView3 = (TextView) findView(R.id.tvExit);
                textView3.setVisibility(View.VISIBLE);
                str = userInfo.getAvatar();
            }
        } else {
            textView = (TextView) findView(R.id.pfUserName);
            // The logged-out name line joins the welcome title and the app name into one string.
            textView.setText(getString(R.string.personal_fragment_welcome_title) + getString(R.string.app_name));
            TextView textView4 = (TextView) findView(R.id.pfWelcome);
            textView4.setText(getString(R.string.personal_fragment_welcome_no_login));
            Button button2 = (Button) findView(R.id.btnLogin);
            button2.setVisibility(View.VISIBLE);
            TextView textView5 = (TextView) findView(R.id.tvExit);
            textView5.setVisibility(View.GONE);
        }
        // An empty avatar shows the default icon
        SimpleImageLoader.Holder.INSTANCE.loadAvatar(getActivity(), str, (ImageView) findView(R.id.vIvIcon), R.mipmap.user_default_icon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same lookup as in OrderListFragment: null with no view, and a stored null is treated as a
     * miss and looked up again on the next call.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root != null) {
            view = root.findViewById(id);
            viewCache.put(id, view);
            return view;
        }
        return null;
    }

    @Override
    public void releaseViews() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

 @Override
    public int getLayoutId() {
        return R.layout.personal_fragment;
    }

    @Override
    public void initViews() {
    }

    /**
     * All nine items share clickListener, which tells them apart by view; each id used here must
     * exist in personal_fragment.
     */
    @Override
    public void bindListeners() {
        ((TextView) findView(R.id.pfServiceContractTv)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.pfCeOrder)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.pfServerTv)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.pfPrivacyPolicyTv)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.pfOrder)).setOnClickListener(this.clickListener);
        ((Button) findView(R.id.btnLogin)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.tvExit)).setOnClickListener(this.clickListener);
        ((ImageView) findView(R.id.pfAssistantIv)).setOnClickListener(this.clickListener);
        ((TextView) findView(R.id.pfWelcome)).setOnClickListener(this.clickListener);
    }

    /**
     * Until this runs, login has no dialog to show.
     */
    @Override
    public void loadData() {
        this.loadingDialog = new LoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }
}
