/*
 * Hosts two order pages in a ViewPager with tabs: a web page built from app config values and a
 * native OrderListFragment. launch starts the activity with a tab index in the "tab" extra.
 * loadData builds both pages, links the TabLayout and jumps to that index. onBackPressed lets the
 * web page handle back first while it is the visible page.
 */
package cn.lannoro.lib_code.activity;

import app.base.App;
import app.config.AppConfig;
import app.home.OrderListFragment;
import sdk.core.browser.web.WebBrowserFragment;
import app.config.ConfigReader;
import sdk.core.page.PageClassProvider;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.velviria.lib_code.R;
import com.rain.liba_rainbaseadapter.base.RainNormalFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import oms.mmc.web.WebIntentParams;

public final class CeOrderListActivity extends BaseActivity implements PageClassProvider {
    public HashMap viewCache;

    /**
     * Index of the page to open first, read from the "tab" extra.
     */
    public int tabIndex;
    /**
     * Kept so that back presses can be forwarded to the web page.
     */
    public WebBrowserFragment webFragment;

    /**
     * Does nothing for a null context.
     */
    public static final void launch(Context context, int tab) {
        if (context != null) {
            Intent intent = new Intent(context, CeOrderListActivity.class);
            intent.putExtra("tab", tab);
            context.startActivity(intent);
        }
    }

    @Override
    public Class<?> getPageClass() {
        return CeOrderListActivity.class;
    }

    @Override
    public void setupToolbarTitle(TextView toolbarTitle) {
        super.setupToolbarTitle(toolbarTitle);
        toolbarTitle.setText(getString(R.string.personal_fragment_ce_order));
    }

    @Override
    public int getLayoutId() {
        return R.layout.znqc_activity_order_ce;
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is the web page.
        tabIndex = intent.getIntExtra("tab", 0);

        ArrayList<RainNormalFragmentPagerAdapter.NormalBean> list = new ArrayList<>();
        String url = ConfigReader.getInstance().getString(App.instance, "", "");
        // Channel, flag and product id come from AppConfig, and the page title is left null.
        WebIntentParams params = new WebIntentParams();
        params.mChannel = AppConfig.channel;
        params.isgm = AppConfig.gmFlag;
        params.mAppSpell = "";
        params.mUrl = url;
        params.mProductId = AppConfig.productId;
        params.mTitle = null;
        webFragment = WebBrowserFragment.newInstance(params);
        list.add(new RainNormalFragmentPagerAdapter.NormalBean(webFragment, ""));
        list.add(new RainNormalFragmentPagerAdapter.NormalBean(new OrderListFragment(), ""));

        ViewPager vVpCe = (ViewPager) findCachedViewById(R.id.vVpCe);
        // Only the visible page is moved to the resumed state; the other page stays started.
        vVpCe.setAdapter(new RainNormalFragmentPagerAdapter(getSupportFragmentManager(), list, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        ((TabLayout) findCachedViewById(R.id.vTlCe)).setupWithViewPager(vVpCe);

        // With exactly two pages, a limit of 2 keeps both alive, so switching tabs does not
        // rebuild either of them.
        vVpCe.setOffscreenPageLimit(2);

        TabLayout vTlCe = (TabLayout) findCachedViewById(R.id.vTlCe);
        vTlCe.setVisibility(View.VISIBLE);

        // ViewPager clamps out-of-range indexes, so a tab value of 5 opens the second page.
        vVpCe.setCurrentItem(tabIndex, true);
    }

    @Override
    public void initListener() {
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) viewCache = new HashMap();

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        ViewPager vVpCe = (ViewPager) findCachedViewById(R.id.vVpCe);
        int currentItem = vVpCe.getCurrentItem();
        // The web fragment is asked first only when page 0 is showing; if it reports the press as
        // handled, the activity stays open.
        if (currentItem == 0) {
            if (webFragment != null && webFragment.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }
}
