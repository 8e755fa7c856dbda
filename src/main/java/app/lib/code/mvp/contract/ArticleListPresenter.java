package app.lib.code.mvp.contract;

/**
 * Des: 文章列表presenter
 */
public interface ArticleListPresenter {

    /**
     * 加载文章: the first page (loadMore false) or the next one, of the category articleId
     */
    void loadArticles(boolean loadMore, String articleId);
}
