/*
 * Asks for the next page when a downward scroll shows the last row. onScrolled bumps currentPage
 * and calls onLoadMore with it, while loading and previousTotal hold further requests off until
 * the item count grows past the recorded total.
 */
package app.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des: 列表滑动到底部时加载下一页. currentPage is the last page asked for; a list that shrinks
 * (a refresh) starts counting again, and no next page is asked for until the last one has added rows.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public int currentPage = 1;
    private int previousTotal;
    private boolean loading;

    public ScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 加载第page页
     */
    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // A count below the recorded one, for example 40 rows replaced by 20, resets previousTotal
        // and loading; currentPage is not touched here.
        if (total < previousTotal) {
            previousTotal = 0;
            loading = false;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }
}
