/*
 * Shows psychology tests in a RecyclerView wrapped in a pull-to-refresh layout, with the source
 * chosen by the "typeStr" argument. For "free_test" it pages through one endpoint, 40 items at a
 * time, and a scroll listener loads later pages. Any other value, defaulting to "all", sends a
 * single category request instead. Responses go to callbacks wrapping a ResponseHandler bound to
 * this fragment. The scroll listener is built from layoutManager, which initViews assigns, so
 * initViews has to run before bindListeners.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;

import java.util.ArrayList;
import java.util.HashMap;

import ui.base.fragment.BaseLayoutFragment;
import app.config.ApiUrls;
import app.callback.ResponseHandler;
import app.callback.ScrollListener;
import app.callback2.CategoryCallback;
import app.callback2.XinLangCallback;
import app.adapter.RecommendAdapter;
import com.base.support.res.ResUtil;
import app.util.LogUtil;

/**
 * 心理测试
 */
public final class PsychologyFragment extends BaseLayoutFragment{

    public RecommendAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Items per page for loadPage; the first free-test load in loadData passes 40 directly, not
     * this field.
     */
    public int pageSize = 40;

    /**
     * Category in effect, resolved from the arguments each time loadData runs.
     */
    public String typeStr="";

    /**
     * Set to true when a free-test refresh restarts at page 1.
     */
    public boolean reloadPending;

    /**
     * Created in bindListeners for every type, but attached to the list only in free-test mode.
     */
    public ScrollListener scrollListener;

    /**
     * Maps view ids to the views found in the current layout.
     */
    public HashMap viewCache;

    /**
     * Requests one page of the free-test endpoint with pageSize items, using OkGo's
     * VALID_FOR_TODAY cache mode; page 3 asks for items 81 to 120 when pageSize is 40.
     */
    public final void loadPage(int page) {
        ResponseHandler responseHandler = new ResponseHandler(this);

        String sinaTestUrl = ApiUrls.sinaTestUrl;

        ((GetRequest) ((GetRequest) ((GetRequest) new GetRequest<>(sinaTestUrl).params("page", page, new boolean[0])).params("per_page", this.pageSize, new boolean[0])).cacheMode(com.lzy.okgo.cache.CacheMode.VALID_FOR_TODAY)).cacheTime(2).execute(new XinLangCallback(responseHandler));
    }

    @Override
    public void loadData() {
        SwipeRefreshLayout psyClaRefresh = (SwipeRefreshLayout) findViewCached(R.id.psyClaRefresh);
        // The spinner is turned on only if it is off, so a pull that already shows it is left as
        // it is.
        if (!psyClaRefresh.isRefreshing()) {
            psyClaRefresh.setRefreshing(true);
        }
        Bundle arguments = getArguments();
        String string = arguments.getString("typeStr", "all");
        this.typeStr = string;
        // Bundle.getString already returns the default for a missing or null entry, so this check
        // changes only an empty string to "all".
        if (this.typeStr == null || this.typeStr.length() == 0) {
            this.typeStr = "all";
        }
        LogUtil.log("", ResUtil.newBuilder("").append(this.typeStr).toString());
        // Every category except "free_test" calls the category endpoint with free_limit 3, and
        // OkGo reads the cache only when that request fails.
        if(!typeStr.equals("free_test")) {

            ResponseHandler handler = new ResponseHandler(this);

            String category = this.typeStr;

            String tzxlCategoryUrl = ApiUrls.tzxlCategoryUrl;

            ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) new GetRequest(tzxlCategoryUrl).params("free_limit", 3, new boolean[0])).params("category", category, new boolean[0])).cacheMode(com.lzy.okgo.cache.CacheMode.REQUEST_FAILED_READ_CACHE)).cacheTime(2)).execute(new CategoryCallback(handler));
        }else{
            // Same request as loadPage(1) with the default pageSize of 40.
            ResponseHandler handler = new ResponseHandler(this);

            String sinaTestUrl = ApiUrls.sinaTestUrl;

            ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) new GetRequest(sinaTestUrl ).params("page", 1, new boolean[0])).params("per_page", 40, new boolean[0])).cacheMode(com.lzy.okgo.cache.CacheMode.VALID_FOR_TODAY)).cacheTime(2)).execute(new XinLangCallback(handler));
        }
    }

    @Override
    public void bindListeners() {
        SwipeRefreshLayout psyClaRefresh = (SwipeRefreshLayout) findViewCached(R.id.psyClaRefresh);


        psyClaRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                Bundle arguments = PsychologyFragment.this.getArguments();
                // Reads the argument again instead of typeStr, so an empty argument goes to
                // loadData and becomes "all" there.
                if (arguments.getString("typeStr", "all").equals("free_test")) {

                    reloadPending = true;

                    // Resets the listener's page counter to 1 so that later load-more calls
                    // continue after the first page that is being reloaded here.
                    ScrollListener scrollListener2 = scrollListener;

                    if (scrollListener2 != null) {
                        scrollListener2.currentPage = 1;
                    }
                    loadPage(1);
                } else {
                    loadData();
                }
            }
        });

        scrollListener = new  ScrollListener(this.layoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadPage(page);
            }
        };

        Bundle arguments = getArguments();
        // Lists other than free tests never page; they only reload through loadData.
        if (arguments.getString("typeStr", "all").equals("free_test")) {

              RecyclerView psyClaList = (RecyclerView) findViewCached(R.id.psyClaList);
              ScrollListener listener = scrollListener;
            // registers the paging listener on the list
            psyClaList.addOnScrollListener(listener);
        }
    }

    /**
     * Guards against null because findViewCached returns null once the fragment has no view.
     */
    public final void hideRefresh() {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) findViewCached(R.id.psyClaRefresh);
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Clears the cache so views from the destroyed layout are not returned for the next one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Looks each id up once per layout and reuses the result afterwards; returns null without
     * caching anything when the fragment has no view. A null lookup result is stored, but it reads
     * back as null, so that id is searched again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.psychology_fragment;
    }

    /**
     * Binds the adapter and layout manager before bindListeners needs layoutManager for the scroll
     * listener.
     */
    @Override
    public void initViews() {
        this.adapter = new RecommendAdapter();
        this.layoutManager = new LinearLayoutManager(getContext());
        RecyclerView psyClaList = (RecyclerView) findViewCached(R.id.psyClaList);
        psyClaList.setLayoutManager(this.layoutManager);
        psyClaList.setAdapter(this.adapter);
    }
}
