package app.view.loadmore;

/**
 * 加载更多: marks what a list's load-more footer works for.
 */
public interface LoadMoreHandler {
}
