/*
 * Hosts the app's main tab screen: six fragments in a non-swipeable pager, switched by a bottom
 * bar of six tabs that share one icon-and-colour highlight routine and one title setter. At
 * start-up it runs the privacy-consent dialog, reconciles login state, then, only when app
 * parameters exist, schedules a daily start-up task and starts the remote-config fetch, ad
 * loading, push-token upload, order check and a debug-only device check. Tab clicks and page
 * changes both route through one selection method; the shared tabClicked flag keeps tab analytics
 * from being recorded twice. Back presses need a second press within one second to close.
 */
package cn.lannoro.lib_code.activity;

import app.module.code.callback.ConfigCallback;
import app.module.code.callback.LoginCallbackAdapter;
import app.module.code.callback.PrivacyAgreeCallback;
import app.home.ArticleTabGuideRunnable;
import app.home.CeSuanFragment;
import app.home.GuideRunnable;
import app.home.HomeFragment;
import app.home.PersonalFragment;
import app.home.TopicPkFragment;
import app.home.TopicTabsFragment;
import app.ui.adapter.FragmentListPagerAdapter;
import app.base.App;
import app.config.AppConfig;
import app.dialog.PrivacyDialog;
import app.login.LoginStateWatcher;
import app.util.DeviceUtils;
import app.util.EventStatistics;
import app.util.ThreadPoolManager;
import app.util.ToastUtils;
import com.base.support.res.ResUtil;
import com.logging.core.http.printer.HttpLogger;
import com.params.app.AdLoadCallback;
import com.params.app.AppParamItem;
import com.params.app.AppParams;
import app.pay.cache.ApiUtil;
import com.platform.ad.manager.AdManager;
import com.platform.user.login.handler.LoginProvider;
import com.velviria.linghit.login.base.LoginMsgHandler;
import com.platform.user.login.request.OrderCheckCallback;
import com.platform.user.login.request.PushRegisterCallback;
import g.p.b.p;
import app.config.ChannelUtil;
import app.config.ConfigReader;
import lib.kit.config.ParameterCallback;
import lib.kit.log.DeviceCheckCallback;
import app.util.LogUtil;
import app.stats.LogReporter;
import lib.kit.startup.core.StartupHelper;
import lib.kit.startup.core.StartupTask;
import lib.kit.view.ClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lannoro.lib_code.bean.PrivacyStatusBean;
import cn.lannoro.lib_code.fragment.AskFragment;
import cn.lannoro.lib_public.base.activity.BaseActivity;
import cn.lannoro.lib_public.view.NoScrollViewPager;

import com.google.gson.Gson;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velviria.lib_code.R;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Tab index i in the pager always matches the i-th bottom-bar item, from found (0) through my (5),
 * and this order is relied on by onClick, updateTabSelection, showTab and the page listener.
 */
public final class MainActivity extends BaseActivity implements ClickListener {

    /**
     * Created in initViewPager over the fragments list; it is replaced each time that method runs.
     */
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Filled in tab order by initViewPager, so fragments.get(i) is the page for tab i; showTab
     * reads it to find the topic pages.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the time of the last unanswered back press; 0 means no press is pending, and
     * onBackPressed resets it to 0 when it finishes the activity.
     */
    public long lastBackPressTime;
    /**
     * Set by onClick just before it moves the pager and cleared in onPageSelected, so the listener
     * can tell a tab click from any other page change.
     */
    public boolean tabClicked;
    /**
     * Written only by updateCeSuanTabVisibility; initViewPager reads it to choose the first page.
     */
    public boolean isCeSuanTabShown;
    /**
     * Kept across initViewPager calls so a rebuilt page list reuses the same home fragment rather
     * than creating a second one.
     */
    public HomeFragment homeFragment;
    /**
     * Maps view id to view; created lazily by _$_findCachedViewById on first use.
     */
    public HashMap _$_findViewCache;

    /**
     * Static entry point so code holding only the activity reference can re-read the remote flag
     * and update the tab bar.
     */
    public static final void refreshCeSuanTab(MainActivity activity) {
        activity.updateCeSuanTabVisibility();
    }

    /**
     * Only toggles the tab's visibility; the CeSuan fragment stays at pager index 1 either way, so
     * indexes of the other tabs never shift.
     */
    public final void updateCeSuanTabVisibility() {
        String is_show_cesuan_tab = ConfigReader.getInstance().getString(App.instance, "znqc_online_is_show_cesuan_tab", "false");
        // The tab shows only for the exact lowercase value "true"; a missing key yields the
        // default "false" and "TRUE" or "yes" also hide it.
        isCeSuanTabShown = (!TextUtils.isEmpty(is_show_cesuan_tab)) && is_show_cesuan_tab.equals("true");
        if (isCeSuanTabShown) {
            LinearLayout mainActivityTabCeSuan = (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabCeSuan);
            mainActivityTabCeSuan.setVisibility(View.VISIBLE);
        } else {
            LinearLayout mainActivityTabCeSuan = (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabCeSuan);
            mainActivityTabCeSuan.setVisibility(View.GONE);
        }
    }

    /**
     * Puts all six tabs back to their unselected icon and gray text; updateTabSelection calls it
     * first so exactly one tab ends up highlighted. On API 23 and above the colour is resolved
     * through the app resources, below that through the one-argument helper.
     */
    public final void resetTabs() {

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabFoundIcon)).setImageResource(R.mipmap.znqc_icon_qwcs);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabFoundTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabCeSuanIcon)).setImageResource(R.mipmap.znqc_icon_cesuan);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabCeSuanTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabNewsIcon)).setImageResource(R.drawable.znqc_icon_znqw);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabNewsTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabAskIcon)).setImageResource(R.drawable.znqc_icon_qw);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabAskTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabTopicIcon)).setImageResource(R.drawable.znqc_icon_huati);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabTopicTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));

        ((ImageView) _$_findCachedViewById(R.id.mainActivityTabMyIcon)).setImageResource(R.mipmap.znqc_icon_mine);
        ((TextView) _$_findCachedViewById(R.id.mainActivityTabMyTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentGrayText) : ResUtil.getColor(R.color.colorContentGrayText));
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Runs the start-up chain in a fixed order: privacy consent, login-key and token handling,
     * then, only if app parameters are set, the daily start-up task, config fetch, ads, push-token
     * upload, order check and debug device check. A missing parameter set stops after the toast,
     * so none of the network steps run.
     */
    @Override
    public void setupAppStart() {
        if (!AppConfig.gmFlag) {
            String channelVersion;
            try {
                // The key used to match the remote privacy rules is channel plus version, for
                // example channel "abc" and version "2.1.0" give "abc-2.1.0".
                channelVersion = ChannelUtil.getChannel(App.getInstance()) + "-" + DeviceUtils.getVersionName(App.getInstance());
                Log.e("日志", channelVersion);
                SharedPreferences sharedPreferences = getSharedPreferences("spName", MODE_PRIVATE);
                // Consent is read from the "privacyStatus" boolean in the "spName" preferences;
                // once it is true the whole dialog block is skipped.
                boolean isAgreePrivacy = sharedPreferences.getBoolean("privacyStatus", false);
                if (!isAgreePrivacy) {
                    PrivacyDialog privacyDialog = new PrivacyDialog();
                    privacyDialog.agreeListener = new PrivacyAgreeCallback(this);
                    String online = ConfigReader.getInstance().getString(App.getInstance(), "privacyStatus", "");
                    privacyDialog.setCancelable(true);
                    privacyDialog.forced = false;


                    // For one hard-coded channel, an empty remote rule string makes the dialog
                    // non-cancelable and forced.
                    if (ChannelUtil.getChannel(App.getInstance()).equals("xinli_qq")) {
                        if (online.length() == 0) {
                            privacyDialog.setCancelable(false);
                            privacyDialog.forced = true;
                        }
                    }
                    // With no remote rules the dialog is shown unconditionally; otherwise the JSON
                    // rules decide both forcing and showing.
                    if (online.length() == 0) {
                        privacyDialog.show(getSupportFragmentManager(), "");
                    } else {
                        PrivacyStatusBean privacyBean = new Gson().fromJson(online, PrivacyStatusBean.class);
                        // A channel-version listed in enableCancelExit, or "all" in hideDialog,
                        // makes the dialog non-cancelable and forced; for example rules listing
                        // "abc-2.1.0" force it for that build only.
                        if ((privacyBean.getEnableCancelExit().contains(channelVersion)) || (privacyBean.getHideDialog().contains("all"))) {
                            privacyDialog.setCancelable(false);
                            privacyDialog.forced = true;
                        }
                        // The dialog is suppressed when hideDialog names this exact
                        // channel-version or "all"; any other build still sees it.
                        if ((!privacyBean.getHideDialog().contains(channelVersion)) &&
                                (!(privacyBean.getHideDialog().contains("all")))) {
                            privacyDialog.show(getSupportFragmentManager(), "");
                        }

                    }
                }
            } catch (Exception e) {
                // If parsing the rules or reading a list throws, the error is only logged and no
                // dialog is shown on this launch.
                LogUtil.print("日志", e.getLocalizedMessage());
            }
        }

        // A stored login key is cleared and reported as logged out; otherwise an expired token is refreshed
        LoginMsgHandler loginHandler = LoginMsgHandler.getMsgHandler();
        Context applicationContext = getApplicationContext();
        LoginMsgHandler.LoginCallback loginCallback = new LoginCallbackAdapter(this);
        if (!TextUtils.isEmpty(applicationContext.getSharedPreferences("linghit_login_db_we", 0)
                .getString("linghit_login_login_key", ""))) {
            loginCallback.onResult(false);
            applicationContext.getSharedPreferences("linghit_login_db_we", 0).edit()
                    .putString("linghit_login_login_key", "").commit();
        } else if (loginHandler.isLogin() && !loginHandler.isTokenValid()) {
            LoginProvider loginProvider = loginHandler.loginProvider;
            if (loginProvider != null) {
                loginProvider.refreshToken(applicationContext, loginHandler.tokenInfo.getAccessToken(), loginHandler.tokenInfo.getRefreshToken(), loginCallback);
            }
        }

        // The state watcher is told true only for a logged-in user with a valid token, false when
        // not logged in, and for an expired token it receives the outcome of the refresh instead.
        LoginMsgHandler stateHandler = LoginMsgHandler.getMsgHandler();
        LoginMsgHandler.LoginCallback stateWatcher = LoginStateWatcher.INSTANCE;
        if (stateHandler.isLogin()) {
            if (!stateHandler.isTokenValid()) {
                LoginProvider loginProvider = stateHandler.loginProvider;
                if (loginProvider != null) {
                    loginProvider.refreshToken(this, stateHandler.tokenInfo.getAccessToken(), stateHandler.tokenInfo.getRefreshToken(), stateWatcher);
                }
            } else {
                stateWatcher.onResult(true);
            }
        } else {
            stateWatcher.onResult(false);
        }

        AppParams appParams = AppParams.Holder.INSTANCE;
        ConfigCallback configCallback = new ConfigCallback(this);
        // Without an app parameter set the user gets a toast and every later step, including
        // config fetch and ads, is skipped.
        if (appParams.config == null) {
            Toast.makeText(this, "请设置应用参数", Toast.LENGTH_LONG).show();
        } else {
            StartupHelper startupHelper = StartupHelper.getInstance();
            AppParamItem config = appParams.config;
            String startAppId = config.appId;
            boolean sandbox = config.sandbox;
            // Runs at most once a day after a random 1-5 second delay, unless forced
            if (!p.b(this, "SP_DATE", "").equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) || startupHelper.forceStart) {
                // For example Math.random() of 0.73 gives 3.65, truncated to 3, plus 1 is 4, so
                // the task posts after 4000 ms on the main thread's handler.
                int delaySeconds = (int) (Math.random() * 5.0) + 1;
                new Handler().postDelayed(new StartupTask(startupHelper, this, startAppId, sandbox), delaySeconds * 1000);
            }

            ConfigReader configReader = ConfigReader.getInstance();
            String appId = appParams.config.appId;
            configReader.callback = configCallback;
            // The parameter URL is the base endpoint with the app id appended, and the same string
            // is used as the cache key.
            String url = ResUtil.concat("https://generalapi.example/app/parameter?appid=", appId);
            if (LogUtil.debug) {
                HttpLogger.INSTANCE.log(url);
            }

            // The loaded flag is set before the request so later launches in the same process skip
            // it; debug builds fetch every time. The response is cached for 7200000 ms, which is
            // two hours, and a cached copy is used instead of the network when present.
            if (!configReader.loaded || LogUtil.debug) {
                configReader.loaded = true;
                ((GetRequest) ((GetRequest) new GetRequest<>(url).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)).cacheTime(7200000L)).cacheKey(url).execute(new ParameterCallback(configReader, this));
            }

            // Ad slots 1 and 2 are requested only when ads are enabled; slot 2's callback gets the
            // parameters and manager so it can act on the result.
            if (appParams.showAd) {
                AdManager adManager = AdManager.getInstance();
                adManager.load(this, 1, false, null);
                if (appParams.config == null) {
                    throw new NullPointerException();
                }
                adManager.preload(this, 1, null);
                adManager.load(this, 2, false, new AdLoadCallback(appParams, adManager, this));
            }

            PushRegisterCallback callback = new PushRegisterCallback();
            String apiUrl = ApiUtil.getUrl("/auth/push/collect");
            PostRequest request = new PostRequest<>(apiUrl);

            // Each signed request builds its headers from the current timestamp, the HTTP method
            // and the API path, so the path string here must match the one passed to getUrl.
            request.headers(ApiUtil.getSignHeaders(ApiUtil.getTimestamp(), request.getMethod().toString(), "/auth/push/collect"));
            String token = PushAgent.getInstance(this).getRegistrationId();
            String accessToken = LoginMsgHandler.getMsgHandler().getToken();
            // The push token is uploaded only when both the user's access token and the push
            // registration id are non-empty; otherwise no request is sent.
            if(!(TextUtils.isEmpty(accessToken)) && !(TextUtils.isEmpty(token))) {
                request.headers("access_token", accessToken);
                request.cacheMode(CacheMode.VALID_FOR_TODAY);
                request.params("push_type", "umeng");
                request.params("token", token);
                request.params("device_name", Build.MODEL);
                ((PostRequest)request.cacheTime(2L)).execute(callback);
            }

            OrderCheckCallback orderGetCallback = new OrderCheckCallback();
            String orderUrl = ApiUtil.getUrl("/auth/order");
            PostRequest orderPostRequest = new PostRequest<>(orderUrl);
            orderPostRequest.headers(ApiUtil.getSignHeaders(ApiUtil.getTimestamp(), orderPostRequest.getMethod().toString(), "/auth/order"));
            String orderToken = LoginMsgHandler.getMsgHandler().getToken();
            // The order check needs only a login token; logged-out users send nothing.
            if (!TextUtils.isEmpty(orderToken)) {
                orderPostRequest.headers("access_token", orderToken);
                orderPostRequest.cacheMode(CacheMode.VALID_FOR_TODAY);
                ((PostRequest)orderPostRequest.cacheTime(2L)).execute(orderGetCallback);
            }

            if (LogUtil.debug) {
                SharedPreferences sP = getSharedPreferences("device", MODE_PRIVATE);
                // In debug builds the device check runs until the "isAdd" flag in the "device"
                // preferences is true; the callback receives those preferences.
                if (!sP.getBoolean("isAdd", false)) {
                    GetRequest checkRequest = new GetRequest<>("http://android.example/api/check");
                    checkRequest.params("device", p.e(this));
                    checkRequest.execute(new DeviceCheckCallback(this, sP));
                }
            }
        }
    }

    @Override
    public void hideLeftButton(ImageView leftBtn) {
        leftBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitle(TextView title) {
        title.setText(getString(R.string.app_name));
    }

    /**
     * Binds the six tab containers to onClick and installs the page listener that keeps analytics
     * and tab highlight in step with the pager.
     */
    @Override
    public void setListeners() {
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabFound)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabCeSuan)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabNews)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabAsk)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabTopic)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.mainActivityTabMy)).setOnClickListener(this);


        ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // onClick already records the event for tabs 0 and 5, so here it is recorded only when
            // the change did not come from a click, which avoids counting one switch twice.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        if(!tabClicked) {
                            EventStatistics.instance.recordEvent(new String[]{"v100_faxian_tab"});
                        }
                        break;
                    }
                    case 5: {
                        if (!tabClicked) {
                            EventStatistics.instance.recordEvent(new String[]{"v100_my_tab"});
                        }
                        break;
                    }
                    case 2: {
                        if (tabClicked) {
                        } else {
                        }
                    }
                    break;
                    default: {
                    }
                }
                // The flag is cleared on every selection, so a later change not started by a click
                // is recorded again; the highlight and title are then updated for the new page.
                tabClicked = false;
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets all tabs, highlights the one at index and sets the screen title; an index outside 0
     * to 5 matches no case and leaves the bar and title untouched.
     */
    public final void updateTabSelection(int index) {
        int stringResId;
        String title;
        switch (index) {
            case 0: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabFoundIcon)).setImageResource(R.mipmap.znqc_icon_qwcs_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabFoundTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                // Tabs 0 and 5 read their titles through the application's resources, the others
                // through the activity; both give the same string for the same id.
                stringResId = R.string.app_name;
                title = App.getInstance().getResources().getString(stringResId);
                setTitleText(title);
                break;
            }
            case 1: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabCeSuanIcon)).setImageResource(R.mipmap.znqc_icon_cesuan_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabCeSuanTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                title = getString(R.string.znqc_more_test);
                setTitleText(title);
                break;
            }
            case 2: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabNewsIcon)).setImageResource(R.drawable.znqc_icon_znqw_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabNewsTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                title = getString(R.string.znqc_news);
                setTitleText(title);
                break;
            }
            case 3: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabAskIcon)).setImageResource(R.drawable.znqc_icon_qw_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabAskTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                title = getString(R.string.znqc_ask);
                setTitleText(title);
                break;
            }
            case 4: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabTopicIcon)).setImageResource(R.drawable.znqc_icon_huati_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabTopicTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                title = getString(R.string.znqc_topic_pk);
                setTitleText(title);
                break;
            }
            case 5: {
                resetTabs();
                ((ImageView) _$_findCachedViewById(R.id.mainActivityTabMyIcon)).setImageResource(R.mipmap.znqc_icon_mine_sel);
                ((TextView) _$_findCachedViewById(R.id.mainActivityTabMyTv)).setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ResUtil.getColor(App.getInstance().getResources(), R.color.colorContentText) : ResUtil.getColor(R.color.colorContentText));
                stringResId = R.string.znqc_mine;
                title = App.getInstance().getResources().getString(stringResId);
                setTitleText(title);
            }
        }

    }

    /**
     * Opens only the topic tabs at index 2 or 4; any other index, or one not smaller than the
     * fragment count, is ignored. After switching, a runnable holding the page's fragment is
     * submitted to the cached thread pool, but only if the page is of the expected fragment type.
     */
    public final void showTab(int index) {
        if (this.fragments.size() > index) {
            if (index == 2) {
                updateTabSelection(index);
                ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setCurrentItem(index, true);
                Object obj = this.fragments.get(index);
                TopicTabsFragment topicTabsFragment = (TopicTabsFragment) (obj instanceof TopicTabsFragment ? obj : null);
                if (topicTabsFragment != null) {
                    ThreadPoolManager.getInstance().getCachedThreadPool().submit(new ArticleTabGuideRunnable(topicTabsFragment));
                }
            } else if (index == 4) {
                updateTabSelection(index);
                ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setCurrentItem(index, true);
                Object obj = this.fragments.get(index);
                TopicPkFragment topicPkFragment = (TopicPkFragment) (obj instanceof TopicPkFragment ? obj : null);
                if (topicPkFragment != null) {
                    ThreadPoolManager.getInstance().getCachedThreadPool().submit(new GuideRunnable(topicPkFragment));
                }
            }
        }
    }

    /**
     * Rebuilds the page list from scratch, so it must run after the tab views exist, since it
     * first reads the CeSuan flag that decides the starting page.
     */
    @Override
    public void initViewPager() {
        updateCeSuanTabVisibility();

        // Clearing first keeps repeated calls from adding a second set of pages; only the home
        // fragment is reused.
        fragments.clear();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (homeFragment != null) {
            fragments.add(homeFragment);
        }
        fragments.add(new CeSuanFragment());
        fragments.add(new TopicTabsFragment());
        fragments.add(new AskFragment());
        fragments.add(new TopicPkFragment());
        fragments.add(new PersonalFragment());

        FragmentManager fm = this.getSupportFragmentManager();
        this.pagerAdapter = new FragmentListPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, null, 8);
        NoScrollViewPager mainContent = (NoScrollViewPager) _$_findCachedViewById(R.id.mainContent);
        mainContent.setAdapter(this.pagerAdapter);
        ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setNoScroll(true);
        // The offscreen limit equals the page count (six), so every page stays attached once
        // created; with only the current page resumed, switching tabs moves the resume state
        // without rebuilding views.
        mainContent.setOffscreenPageLimit(this.fragments.size());
        // When the CeSuan tab is visible the screen opens on it at index 1, otherwise on the found
        // tab at index 0.
        if (isCeSuanTabShown) {
            updateTabSelection(1);
            ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setCurrentItem(1, true);
        } else {
            updateTabSelection(0);
            ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setCurrentItem(0, true);
        }
    }

    /**
     * Two presses within one second close the activity; any other press shows the exit hint and
     * starts a new window.
     */
    @Override
    public void onBackPressed() {

        boolean b = false;
        long current = System.currentTimeMillis();
        // A first press at t=10000 stores 10000 and falls through to the toast.
        if (this.lastBackPressTime == 0L) {
            this.lastBackPressTime = current;
            String msg = "再次点击返回退出";
            if (!(msg.length() == 0)) {
                b = false;
            } else {
                b = true;
            }
            if (b) {
                return;
            }
        } else {
            // A press at 10600 is 600 ms after 10000, under 1000, so the timer resets to 0 and the
            // activity finishes without a toast.
            if (current - this.lastBackPressTime < 1000) {
                this.lastBackPressTime = 0L;
                this.finish();
                return;
            }

            // A press at 11500 is 1500 ms later, so it becomes the new reference time and the hint
            // is shown again.
            this.lastBackPressTime = System.currentTimeMillis();
            String msg = "再次点击返回退出";
            if (!(msg.length() == 0)) {
                b = false;
            } else {
                b = true;
            }
            if (b) {
                return;
            }
        }
        String msg2 = "再次点击返回退出";
        ToastUtils.show(msg2);
    }

    /**
     * Each view is found once and then served from the map. A missing view is looked up again on
     * every call, because its null entry reads as a miss.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public Class<?> getActivityClass() { return MainActivity.class; }

    /**
     * The click is handed to the base class first, then matched against the six tab containers; a
     * view that is none of them changes nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int index = -1;
        // Set before the pager moves so the page listener, seeing the flag, skips the analytics
        // this method records itself.
        tabClicked = true;
        if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabFound)) {
            index = 0;
            EventStatistics.instance.recordEvent( new String[]{"v100_faxian_tab"});
        } else if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabCeSuan)) {
            index = 1;
        } else if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabNews)) {
            index = 2;
        } else if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabAsk)) {
            index = 3;
        } else if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabTopic)) {
            index = 4;
        } else if (v == (LinearLayout) _$_findCachedViewById(R.id.mainActivityTabMy)) {
            index = 5;
            EventStatistics.instance.recordEvent(new String[]{"v100_my_tab"});
        }

        // Unknown views return here after the flag is set, so only a real tab moves the pager and
        // updates the highlight.
        if (index == -1) {
            return;
        }
        updateTabSelection(index);
        ((NoScrollViewPager) _$_findCachedViewById(R.id.mainContent)).setCurrentItem(index, true);
    }

    /**
     * Logs are uploaded after the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogReporter.getInstance().uploadLogs();
    }
}
