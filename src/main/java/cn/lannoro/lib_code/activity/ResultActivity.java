/*
 * Shows test results read from the bundled TestResult.json asset: setupAppStart parses the file
 * with Gson into a list, hands it to ResultAdapter and stops any running refresh. The same method
 * serves as the pull-to-refresh action, so each pull reparses the asset. Clicks open customer
 * service or return to the main screen.
 */
package cn.lannoro.lib_code.activity;

import app.callback2.TestResultListToken;
import app.adapter.ResultAdapter;
import app.util.ActivityNavigator;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import support.helper.ServiceLauncher;

import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.google.gson.Gson;
import com.velviria.lib_code.R;

import kotlin.text.Charsets;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 *  测试结果的页面
 *
 */
public final class ResultActivity extends BaseActivity {

    /**
     * Created in initView; setupAppStart replaces its results on each load.
     */
    public ResultAdapter adapter;
    /**
     * View id to view lookups, filled lazily by findCachedViewById.
     */
    public HashMap cache;

    /**
     *	设置标题
     */
    @Override
    public void initToolbarTitle(TextView textView) {
        super.initToolbarTitle(textView);
        textView.setText(getString(R.string.psyresult_activity_toolbar_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.result_activity;
    }

    @Override
    public void initView() {
        this.adapter = new ResultAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.resultItemList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupAppStart() {
        try {
            // A missing "intentValueKey" bundle makes the next line throw NullPointerException,
            // which the catch rethrows.
            Bundle extra = getIntent().getBundleExtra("intentValueKey");
            String orderId = extra.getString("orderId", "");
            AssetManager assets = getAssets();
            InputStream stream;
            if (assets != null) {
                stream = assets.open("TestResult.json");
            } else {
                stream = null;
            }
            InputStreamReader reader;
            if (stream != null) {
                Charset charset = Charsets.UTF_8;
                reader = new InputStreamReader(stream, charset);
            } else {
                reader = null;
            }
            // TestResultListToken supplies the generic list type, so Gson builds typed elements
            // and not raw maps.
            List list = new Gson().fromJson(reader, new TestResultListToken().getType());
            if (reader != null) {
                reader.close();
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.resultItemRefresh);
            // Ends the spinner when the load was started by a pull to refresh.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            ResultAdapter resultAdapter = adapter;
            resultAdapter.setResults(list);
            resultAdapter.notifyDataSetChanged();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void initListener() {
        ((TextView) findCachedViewById(R.id.psyDescBuyBtn)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.psyDescServiceLL)).setOnClickListener(this);
        ((LinearLayout) findCachedViewById(R.id.psyDescBackHomeLL)).setOnClickListener(this);
        ((SwipeRefreshLayout) findCachedViewById(R.id.resultItemRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull simply repeats the full asset load.
                ResultActivity.this.setupAppStart();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The buy button has no branch here, so it gets only what super.onClick does.
        if (view == (LinearLayout) findCachedViewById(R.id.psyDescServiceLL)) {
            ServiceLauncher.openCustomerService(this);
        } else if (view == (LinearLayout) findCachedViewById(R.id.psyDescBackHomeLL)) {
            // The current screen is finished before the main activity is started.
            finish();
            ActivityNavigator.startActivity(this, MainActivity.class);
        }
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(id);
        // A view that is not found is stored as null and looked up again on the next call.
        if (view == null) {
            view = findViewById(id);
            this.cache.put(id, view);
        }
        return view;
    }

    // rethrows checked exceptions (e.g. from opening the asset) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler does no checked-exception check; the method
        // never returns, and its RuntimeException type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
