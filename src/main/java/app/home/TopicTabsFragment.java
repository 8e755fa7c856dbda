/*
 * Builds a tab strip over a ViewPager with five ArticleListFragment pages, for article ids "8"
 * through "12". The pages run as child fragments. Each page is created with its own id through
 * newInstance and does its own loading. The fragment's own presenter callbacks and init hooks are
 * empty, so initView does all the work. getRootView exposes contentView so ArticleTabGuideRunnable
 * can check the view still exists.
 */
package app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.lib.code.mvp.contract.ArticleListView;
import app.lib.code.mvp.presenter.ArticleListPresenterImpl;
import app.base.mvp.BasePresenter;
import app.base.mvp.BasePresenterFragment;
import app.base.mvp.PageView;

import cn.lannoro.lib_code.bean.TopicBean;

import com.google.android.material.tabs.TabLayout;
import com.velviria.lib_code.R;
import com.rain.liba_rainbaseadapter.base.RainNormalFragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Topic fragment.
 */
public final class TopicTabsFragment extends BasePresenterFragment
implements ArticleListView {

  /**
   * Layout id to view cache, emptied when the view is destroyed.
   */
  public HashMap viewCache;

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  public static final View getRootView(TopicTabsFragment fragment) {

    return fragment.contentView;
  }

  /**
   * Tab pages, filled in initView.
   */
  public final ArrayList<RainNormalFragmentPagerAdapter.NormalBean> tabBeans = new ArrayList();

  /**
   * Creates the presenter.
   */
  @Override
  public BasePresenter createPresenter() {

    // The presenter is an ArticleListPresenterImpl even though this fragment's onTopicLoaded does
    // nothing.
    return new ArticleListPresenterImpl();
  }

  @Override
  public void onFirstResume() {

  }

  @Override
  public void onTopicLoaded(TopicBean topicBean, int type) {

  }

  /**
   * A hit returns the cached view. A miss with no root returns null uncached. Otherwise the found
   * view, or null, is stored.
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

    return R.layout.znqc_fragment_answers;
  }

  @Override
  public void initData() {
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initView() {

    // Clearing first means a rerun of initView on a recreated view yields five tabs, not ten.
    tabBeans.clear();
    tabBeans.add(new RainNormalFragmentPagerAdapter.NormalBean(ArticleListFragment.newInstance("8"), "星座"));
    tabBeans.add(new RainNormalFragmentPagerAdapter.NormalBean(ArticleListFragment.newInstance("9"), "血型"));
    tabBeans.add(new RainNormalFragmentPagerAdapter.NormalBean(ArticleListFragment.newInstance("10"), "趣测"));
    tabBeans.add(new RainNormalFragmentPagerAdapter.NormalBean(ArticleListFragment.newInstance("11"), "娱乐"));
    tabBeans.add(new RainNormalFragmentPagerAdapter.NormalBean(ArticleListFragment.newInstance("12"), "段子"));
    ViewPager viewPager = (ViewPager) this.findViewCached(R.id.vVp);
    Intrinsics.checkNotNullExpressionValue(viewPager, "vVp");
    // A limit equal to the tab count (5) keeps every page's fragment attached once created,
    // instead of the default of one neighbour on each side.
    viewPager.setOffscreenPageLimit(tabBeans.size());
    ViewPager adapterPager = (ViewPager) this.findViewCached(R.id.vVp);
    Intrinsics.checkNotNullExpressionValue(adapterPager, "vVp");
    androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
    // Uses the child fragment manager because the pages are nested inside this fragment.
    RainNormalFragmentPagerAdapter adapter = new RainNormalFragmentPagerAdapter(fragmentManager, tabBeans, RainNormalFragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    adapterPager.setAdapter(adapter);
    TabLayout tabLayout = (TabLayout) this.findViewCached(R.id.vTl);
    // setupWithViewPager builds one tab per page, labelled by the adapter's page titles.
    tabLayout.setupWithViewPager(viewPager);
  }
}
