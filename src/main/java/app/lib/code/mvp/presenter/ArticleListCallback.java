/*
 * Receives one page of articles for ArticleListPresenterImpl: page 1 replaces the presenter's
 * topics and any later page is appended. The presenter's page moves to this page only on a
 * non-null reply. The adapter is then given the whole list, and the view is told the outcome with
 * type 0 for page 1 and 1 otherwise.
 */
package app.lib.code.mvp.presenter;

import app.http.callback.JsonCallback;
import app.lib.code.mvp.contract.ArticleListView;

import cn.lannoro.lib_code.bean.TopicBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 文章列表回调: a first page replaces the articles, a later one is added to them; the page is
 * told either way (null on failure).
 */
public final class ArticleListCallback extends JsonCallback<TopicBean> {
    public final ArticleListPresenterImpl presenter;
    public final int page;

    public ArticleListCallback(ArticleListPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(Response<TopicBean> response) {
        TopicBean bean = response.body();
        // A null body leaves topics and page untouched, so a failed load-more asks for the same
        // page again next time.
        if (bean == null) {
            notifyView(null);
            return;
        }
        if (page == 1) {
            presenter.topics.clear();
        }
        if (bean.getItems() != null) {
            presenter.topics.addAll(bean.getItems());
        }
        presenter.page = page;
        if (presenter.adapter != null) {
            presenter.adapter.setData(presenter.topics);
        }
        notifyView(bean);
    }

    @Override
    public void onError(Response<TopicBean> response) {
        super.onError(response);
        notifyView(null);
    }

    private void notifyView(TopicBean bean) {
        ArticleListView view = presenter.view;
        if (view != null) {
            view.onTopicLoaded(bean, page == 1 ? 0 : 1);
        }
    }
}
