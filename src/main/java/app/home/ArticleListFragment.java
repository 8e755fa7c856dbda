/*
 * Shows one refreshable, pageable list of topics for a single article id. The id comes from the
 * "article_id" argument that newInstance stores, and stays "8" if the argument is missing.
 * initView hands the cached RecyclerView to the ArticleListPresenterImpl. onFirstResume starts an
 * automatic refresh. Pull-to-refresh and load-more both call loadArticles. The presenter reports
 * back through onTopicLoaded, which closes the SmartRefreshLayout spinners. Views are looked up
 * through findViewCached, and that cache is emptied along with the view.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.code.mvp.contract.ArticleListPresenter;
import app.lib.code.mvp.contract.ArticleListView;
import app.lib.code.mvp.presenter.ArticleItemClickListener;
import app.lib.code.mvp.presenter.ArticleListPresenterImpl;
import app.adapter.TopicAdapter;
import app.base.mvp.BasePresenter;
import app.base.mvp.BasePresenterFragment;
import app.base.mvp.PageView;

import cn.lannoro.lib_code.bean.TopicBean;

import com.velviria.lib_code.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.baseadapter.recycler.core.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Article list fragment.
 */
public final class ArticleListFragment extends BasePresenterFragment
implements ArticleListView {

  /**
   * Maps layout ids to views found under the current root view; findViewCached creates it lazily
   * and onDestroyView empties it.
   */
  public HashMap viewCache;

  /**
   * article id
   */
  public String articleId = "8";

  @Override
  public void onDestroyView() {

    // Cached views belong to the old layout and must not outlive it; nor may the list the presenter
    // was bound to, so the next view binds its own.
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
    ((ArticleListPresenterImpl) super.presenter).recyclerView = null;
  }

  /**
   * Creates the presenter.
   */
  @Override
  public BasePresenter createPresenter() {

    // onDestroyView and initView cast super.presenter to ArticleListPresenterImpl, so returning
    // any other BasePresenter here would make those casts fail.
    return new ArticleListPresenterImpl();
  }

  /**
   * autoRefresh runs the refresh animation and calls onRefresh on the listener registered in
   * initData, which issues the first loadArticles(false, articleId); initData must therefore have
   * run before the first resume.
   */
  @Override
  public void onFirstResume() {

    ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).autoRefresh();
  }

  /**
   * Finishes the refresh and updates the load-more state.
   */
  @Override
  public void onTopicLoaded(TopicBean topicBean, int type) {

    ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).finishRefresh();
    // The refresh spinner is always finished first. A null bean ends load-more as failed. has_more
    // false switches the footer to the no-more-data state. Anything else ends load-more as
    // successful.
    if (topicBean != null) {
      if (!topicBean.getHas_more()) {
        ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).finishLoadMoreWithNoMoreData();
      }
      else {
        ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).finishLoadMore(true);
      }
    }
    else {
      ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).finishLoadMore(false);
    }
  }

  /**
   * On a cache hit the stored view is returned directly. On a miss with no root view it returns
   * null and caches nothing. Otherwise it searches the root and caches the result. An id that is
   * absent from the layout caches null, and because get then returns null again, every later call
   * searches again.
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
  public PageView createView() {

    return this;
  }

  @Override
  public int getLayoutId() {

    return R.layout.znqc_fragment_article;
  }

  /**
   * The callbacks read the articleId field when they fire, not when they are registered, so an id
   * set by initView is the one used.
   */
  @Override
  public void initData() {

    ((SmartRefreshLayout) this.findViewCached(R.id.vRefreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {

        // A null refreshLayout is rejected with an exception that names the parameter; the throw
        // after it is never reached.
        if (refreshLayout != null) {
          ArticleListPresenter articleListPresenter = (ArticleListPresenter) ArticleListFragment.super.presenter;
          if (articleListPresenter != null) {
            articleListPresenter.loadArticles(false, articleId);
          }
        }
        else {
          Intrinsics.checkNotNullParameter(null, "refreshLayout");
          throw null;
        }
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {

        if (refreshLayout != null) {
          ArticleListPresenter articleListPresenter = (ArticleListPresenter) ArticleListFragment.super.presenter;
          if (articleListPresenter != null) {
            // The only difference from onRefresh is the first argument: true here, false there.
            articleListPresenter.loadArticles(true, articleId);
          }
        }
        else {
          Intrinsics.checkNotNullParameter(null, "refreshLayout");
          throw null;
        }
      }
    });
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initView() {

    // 读取文章id
    Bundle arguments = this.getArguments();
    // With no arguments bundle, or no "article_id" key in it, articleId keeps its default "8".
    if (arguments != null) {
      String info = arguments.getString("article_id");
      if (info != null) {
        articleId = info;
      }
    }
    // 为Presenter绑定列表
    ArticleListPresenter articleListPresenter = (ArticleListPresenter) super.presenter;
    if (articleListPresenter != null) {
      RecyclerView mRvParent = (RecyclerView) this.findViewCached(R.id.vRvParent);
      // A layout without vRvParent fails here, with an exception naming it, before the presenter
      // could be handed a null list.
      Intrinsics.checkNotNullExpressionValue(mRvParent, "vRvParent");
      ArticleListPresenterImpl impl = (ArticleListPresenterImpl) articleListPresenter;
      // The first call for each view binds its RecyclerView, sets its layout manager and adapter,
      // and attaches the item click listener. A later call on the same view only hands the
      // existing topics to the adapter.
      if (impl.recyclerView == null) {
        impl.recyclerView = mRvParent;
        mRvParent.setLayoutManager(new LinearLayoutManager(impl.activity));
        // The adapter is built from the presenter's activity and its topics list, and is stored
        // back on the presenter before it is attached.
        mRvParent.setAdapter(impl.adapter = new TopicAdapter(impl.activity, impl.topics));
        BaseRecyclerAdapter adapter = impl.adapter;
        if (adapter != null) {
          adapter.onItemClickListener = new ArticleItemClickListener(impl);
        }
      }
      else {
        BaseRecyclerAdapter adapter = impl.adapter;
        if (adapter != null) {
          adapter.setData(impl.topics);
        }
      }
    }
  }

  /**
   * Stores the id under "article_id", the same key initView reads back. A null id is rejected with
   * an exception naming articleId.
   */
  public static ArticleListFragment newInstance(String articleId) {

    // 为每个fragment传递唯一标识
    if (articleId != null) {
      Bundle bundle = new Bundle();
      bundle.putString("article_id", articleId);
      ArticleListFragment fragment = new ArticleListFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
    Intrinsics.checkNotNullParameter(null, "articleId");
    throw null;
  }

}
