/*
 * Loads a list of CeSuanEntity items for the location "znqc_cesuan" through a signed HTTP GET and
 * shows them in a RecyclerView with swipe-to-refresh. loadData installs the layout manager and the
 * presenter as adapter, then starts the first load; each pull-down calls loadCeSuanList again.
 * Each load drops the cached entry, builds an HMAC-SHA1 Authorization header over the Date value
 * and the request line, and runs the request. Its list callback refills items in place and redraws
 * the adapter. a(Activity, MaterialBean) opens internal URLs in a web activity and sends an
 * analytics event when the material carries a statistics id.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.base.fragment.BaseLayoutFragment;
import app.config.AppConfig;
import app.config.ChannelUtil;
import com.base.support.res.ResUtil;

import cesuan.linghit.com.lib.model.CeSuanEntity;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oms.mmc.web.WebIntentParams;

/**
 * 测算fragment.
 */
public final class CeSuanFragment extends BaseLayoutFragment implements e.a.a.a.d.a_2 {

  /**
   * Layout id to view cache, emptied both in onDestroyView and in releaseViews.
   */
  public HashMap viewCache;

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Same lookup as the other fragments: a hit returns the cached view, a miss with no root returns
   * null uncached, and a found or missing view is stored.
   */
  public View findViewCached(int id) {

    View view;
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    HashMap cache = this.viewCache;
    view = (View) cache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        view = null;
      }
      else {
        view = root.findViewById(id);
        cache.put(id, view);
      }
    }
    return view;
  }

  @Override
  public void releaseViews() {

    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * The presenter is constructed with this list, and the list callback refills it with clear and
   * addAll, so the list object itself is never replaced.
   */
  public ArrayList<CeSuanEntity> items = new ArrayList();

  /**
   * Used both in the cache key and as the "location" request parameter.
   */
  public String location = "znqc_cesuan";

  public e.a.a.a.c.a_2 presenter;

  @Override
  public int getLayoutId() {

    return R.layout.xinli_fragment_cesuan;
  }

  @Override
  public void bindListeners() {

    ((SwipeRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).setOnRefreshListener(
      new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
          loadCeSuanList();
        }
      });
  }

  @Override
  public void loadData() {

    ((RecyclerView) this.findViewCached(R.id.vRvCe)).setLayoutManager(
            new LinearLayoutManager(this.getActivity()));
    // Built with the activity, the items list and this fragment, then installed as the adapter of
    // vRvCe before the first load, so the list callback finds it non-null.
    presenter = new e.a.a.a.c.a_2(this.getActivity(), items, this);
    e.a.a.a.c.a_2 cesuanListPresenter = presenter;
    if (cesuanListPresenter != null) {
      cesuanListPresenter.i = true;
    }
    RecyclerView vRvCe = (RecyclerView) this.findViewCached(R.id.vRvCe);
    vRvCe.setAdapter(presenter);
    loadCeSuanList();
  }

  public final void loadCeSuanList() {

    // Removes the entry stored under the "CESUAN_CACHE_KEY" prefix plus location before requesting
    // again; the request below caches under that same prefix and location.
    CacheManager.INSTANCE.remove(ResUtil.newBuilder("CESUAN_CACHE_KEY").append(location).toString());

    e.a.a.a.b_2 api = e.a.a.a.b_2.a_2.a;
    FragmentActivity activity = this.getActivity();
    String loc = location;
    e.a.a.a.d.b_2 listCallback = new e.a.a.a.d.b_2() {

      @Override
      public void a(String msg) {

        // A message result only stops the spinner; items and the adapter keep the previous list.
        if (msg != null) {
          SwipeRefreshLayout vRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.vRefreshLayout);
          Intrinsics.checkNotNullExpressionValue(vRefreshLayout, "vRefreshLayout");
          vRefreshLayout.setRefreshing(false);
        }
        else {
          Intrinsics.checkNotNullParameter(null, "msg");
          throw null;
        }
      }

      @Override
      public void a(List<? extends CeSuanEntity> list) {

        if (list != null) {
          SwipeRefreshLayout vRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.vRefreshLayout);
          Intrinsics.checkNotNullExpressionValue(vRefreshLayout, "vRefreshLayout");
          vRefreshLayout.setRefreshing(false);
          // Refilled in place rather than reassigned, because the presenter was constructed around
          // this same list.
          items.clear();
          items.addAll(list);
          if (presenter != null) {
            ArrayList<CeSuanEntity> obj;
            e.a.a.a.c.a_2 cesuanListPresenter = presenter;
            if (items == null) {
              obj = new ArrayList();
            } else {
              obj = items;
            }
            cesuanListPresenter.r = obj;
            cesuanListPresenter.l = -1;
            cesuanListPresenter.notifyDataSetChanged();
          }
        }
        else {
          Intrinsics.checkNotNullParameter(null, "list");
          throw null;
        }
      }
    };
    if (api != null) {
      e.a.a.a.a_2 cesuanCallback = new e.a.a.a.a_2(api, activity, loc, listCallback);
      e.a.a.a.b_2 apiInstance = e.a.a.a.b_2.a_2.a;
      String scheme;
      String host;
      // The config's flag a chooses plain http with the sandbox host, otherwise https with the
      // production host; the chosen host is also sent as the Host header.
      if (apiInstance.a) {
        scheme = "http://";
        host = "sandbox-api.fortune.example";
      }
      else {
        scheme = "https://";
        host = "api.fortune.example";
      }
      String url = ResUtil.concat(
              scheme, host, "/operating/v2/list");
      GetRequest request = new GetRequest(url);
      ((GetRequest)((GetRequest)((GetRequest)request
        .tag(activity))
        .cacheKey("CESUAN_CACHE_KEY" + loc))
        .cacheMode(CacheMode.LING_JI_CACHE))
        .cacheTime(1800000L);

      String method = request.getMethod().toString();
      HttpHeaders headers = new HttpHeaders();
      Date date = new Date();
      // Locale.US keeps day and month names in English whatever the device language, and the GMT
      // zone matches the literal 'GMT' suffix in the pattern.
      DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      String time = simpleDateFormat.format(date);
      e.a.a.a.b_2 apiConfig = e.a.a.a.b_2.a_2.a;
      String username = apiConfig.b;
      String secretKey = apiConfig.c;
      // Signs "date: " plus the formatted time, a newline, then the request line, for example "GET
      // /operating/v2/list HTTP/1.1". The time must be the same value sent as the Date header, and
      // the path must match the one in the url.
      String signString = java.lang.String.format("date: %1$s\n%2$s %3$s %4$s",
              new Object[]{time, method, "/operating/v2/list", "HTTP/1.1"});
      String authorization;
      String CHARSET = "UTF-8";
      String ALGORITHM = "hmac-sha1";
      try {
        byte[] bytes = secretKey.getBytes(CHARSET);
        SecretKeySpec signingKey = new SecretKeySpec(bytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        // NO_WRAP keeps the Base64 signature on one line, because a header value cannot carry the
        // line breaks that default Base64 encoding inserts.
        String sign = Base64.encodeToString(mac.doFinal(
                signString.getBytes(CHARSET)), Base64.NO_WRAP);

        // headers="date request-line" names the signed parts in the order they appear in
        // signString.
        authorization = java.lang.String.format(
                "hmac username=\"%1$s\",algorithm=\"%2$s\",headers=\"%3$s\",signature=\"%4$s\"",
                new Object[]{username, ALGORITHM, "date request-line", sign});
      }catch (Exception e){
        e.printStackTrace();
        // Any failure during signing leaves authorization null.
        authorization = null;
      }
      headers.put("Date", time);
      headers.put("Host", host);
      headers.put("Authorization", authorization);
      headers.put("platform", "Android");
      headers.put("channel", URLEncoder.encode(ChannelUtil.getChannel(activity)));
      String version = "";
      try {
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
        // versionName is used as reported; if the package is not found, version stays the empty
        // string.
        version = info.versionName;
      }catch (PackageManager.NameNotFoundException e){
        e.printStackTrace();
      }
      headers.put("version", version);

      request.headers(headers);
      request.params("location", loc, new boolean[0]);

      if (!TextUtils.isEmpty("")) {
        request.params("user_tag", "", new boolean[0]);
      }
      // Runs the request with cesuanCallback, which was built around api, the activity, the
      // location and listCallback.
      request.execute(cesuanCallback);
    }
  }

  /**
   * A null bean is ignored. The hash comparison only narrows the case, and equals confirms the
   * type. "internal-url" opens XinliWebBrowerActivity with the content as its URL. "model" only
   * reads the content. Other types open nothing. The statistics event is sent whenever statistics
   * is non-empty, whatever the type, labelled with the title.
   */
  @Override
  public void a(Activity activity, CeSuanEntity.MaterialBean materialBean) {
    if (materialBean != null) {
      String content_type = materialBean.getContent_type();
      if (content_type != null) {
        int hashCode = content_type.hashCode();
        if (hashCode != -81110433) {
          if (hashCode == 104069929 && content_type.equals("model")) {
            materialBean.getContent();
          }
        } else if (content_type.equals("internal-url")) {
          Context context = getContext();
          String content = materialBean.getContent();
          String title = getString(R.string.app_name);
          if (context != null) {
            // Falls back to the library's app_name string when this module's app_name is empty.
            if (title == null || title.length() == 0) {
              title = context.getString(com.velviria.lib_public.R.string.app_name);
            }
            WebIntentParams params = new WebIntentParams();
            params.mChannel = AppConfig.channel;
            params.isgm = AppConfig.gmFlag;
            params.mAppSpell = "tzxl";
            params.mUrl = content;
            params.mProductId = AppConfig.productId;
            params.mTitle = title;
            XinliWebBrowerActivity.start(context, params);
          }
        }
      }
      CharSequence statistics = materialBean.getStatistics();
      boolean noStatistics = statistics == null || statistics.length() == 0;
      if (!noStatistics) {
        MobclickAgent.onEvent(getContext(), materialBean.getStatistics(), materialBean.getTitle().toString());
      }
    }
  }
}
