/*
 * Builds the paged article request: loadArticles picks the page number and sends id, page and
 * per_page, and ArticleListCallback writes the results back into topics, page and adapter.
 */
package app.lib.code.mvp.presenter;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopicAdapter;
import app.base.mvp.BasePresenter;
import app.config.ApiUrls;
import app.lib.code.mvp.contract.ArticleListPresenter;
import app.lib.code.mvp.contract.ArticleListView;

import cn.lannoro.lib_code.bean.TopicBean;
import cn.lannoro.lib_code.bean.TopicItem;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

/**
 * Des: 文章列表presenter: keeps the loaded articles (topics) shown by the list's adapter and loads
 * them page by page.
 */
public final class ArticleListPresenterImpl extends BasePresenter<ArticleListView> implements ArticleListPresenter {
    public RecyclerView recyclerView;
    public TopicAdapter adapter;
    public final ArrayList<TopicItem> topics = new ArrayList<>();
    /** The last page loaded. */
    public int page = 1;
    /**
     * Sent as per_page on every request; changing it between calls shifts which items a page
     * number covers.
     */
    public int pageSize = 20;

    @Override
    public void loadArticles(boolean loadMore, String articleId) {
        // With page 3 loaded, a load-more asks for 4 and a refresh asks for 1; page itself only
        // changes when the reply arrives.
        int nextPage = loadMore ? page + 1 : 1;
        new GetRequest<TopicBean>(ApiUrls.articleListUrl)
                .params("id", articleId, new boolean[0])
                .params("page", nextPage, new boolean[0])
                .params("per_page", pageSize, new boolean[0])
                .execute(new ArticleListCallback(this, nextPage));
    }
}
