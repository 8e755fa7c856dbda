package app.view.refresh;

/**
 * 下拉刷新: marks what a pull-to-refresh layout works for.
 */
public interface RefreshHandler {
}
