// Stand-in for the pay SDK's prize screen (oms.mmc.pay.prize.MMCPrizeActivity): lists the user's prizes (intent
// extra "user_id") page by page from the pay server through MMCPayController.queryPrizes, with the app's
// PrizeAdapter, PrizeQueryCallback and PrizeItemClickListener (a usable prize is returned as result 10001).
// Pull to refresh reloads page 1; the footer loads the next page while there is one. Answer of the server:
// {"total_page": n, "list": [PrizeEntity, ...]}.
package oms.mmc.pay.prize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.prize.PrizeActivityHolder;
import app.prize.PrizeAdapter;
import app.prize.PrizeEntity;
import app.prize.PrizeItemClickListener;
import app.prize.PrizeQueryCallback;
import app.prize.PrizeStateHolder;
import app.view.loadmore.LoadMoreHandler;
import app.view.refresh.RefreshHandler;
import oms.mmc.R;
import oms.mmc.pay.MMCPayController;

public class MMCPrizeActivity extends Activity {
    public int currentPage = 1;
    /** The page count of the last answer. */
    public int totalPage = 1;
    public PrizeAdapter adapter;
    public PtrLayout refreshLayout;
    public LoadMoreContainer loadMoreContainer;
    public Delegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new Delegate(this);
        ListView listView = new ListView(this);
        listView.setId(android.R.id.list);
        loadMoreContainer = new LoadMoreContainer(this, new PrizeActivityHolder(this));
        loadMoreContainer.setOnClickListener(v -> {
            if (loadMoreContainer.hasMore) {
                currentPage++;
                load();
            }
        });
        listView.addFooterView(loadMoreContainer, null, false);
        adapter = new PrizeAdapter(this, R.layout.pay_prize_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PrizeItemClickListener(this));

        refreshLayout = new PtrLayout(this, new PrizeStateHolder(this));
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            load();
        });
        refreshLayout.addView(listView);
        setContentView(refreshLayout);
        load();
    }

    private void load() {
        MMCPayController.queryPrizes(this, getIntent().getStringExtra("user_id"), currentPage, new PrizeQueryCallback(this));
    }

    /** Page 1: the list from the answer, or none when failed. */
    public void showPrizeList(String json, boolean fromCache, boolean failed) {
        adapter.data.clear();
        if (!failed) {
            adapter.data.addAll(parsePrizeList(json));
            loadMoreContainer.loadMoreFinish(adapter.data.isEmpty(), currentPage < totalPage);
        }
        adapter.notifyDataSetChanged();
    }

    /** The prizes of one page's answer (none if it does not read); keeps its page count in totalPage. */
    public Collection<PrizeEntity> parsePrizeList(String json) {
        List<PrizeEntity> prizes = new ArrayList<>();
        try {
            JSONObject page = new JSONObject(json);
            totalPage = page.optInt("total_page", 1);
            JSONArray list = page.getJSONArray("list");
            Gson gson = new Gson();
            for (int i = 0; i < list.length(); i++) {
                prizes.add(gson.fromJson(list.getJSONObject(i).toString(), PrizeEntity.class));
            }
        } catch (Exception e) {
            prizes.clear();
        }
        return prizes;
    }

    /** What the screen works in. */
    public static final class Delegate {
        public final Context context;

        Delegate(Context context) {
            this.context = context;
        }
    }

    /** Pull-to-refresh layout working for a RefreshHandler. */
    public static final class PtrLayout extends SwipeRefreshLayout {
        public PtrLayout(Context context, RefreshHandler handler) {
            super(context);
        }

        public void refreshComplete() {
            setRefreshing(false);
        }
    }

    /** List footer that loads the next page, working for a LoadMoreHandler. */
    public static final class LoadMoreContainer extends TextView {
        public boolean hasMore;

        public LoadMoreContainer(Context context, LoadMoreHandler handler) {
            super(context);
        }

        public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
            this.hasMore = hasMore;
            if (hasMore) {
                setText(R.string.pay_prize_load_more);
            } else {
                setText(emptyResult ? R.string.pay_prize_none : R.string.pay_prize_no_more);
            }
        }
    }
}
