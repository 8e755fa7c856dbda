package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.App;
import app.util.ThreadPoolManager;

import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;
import com.velviria.pagerCard.view.PagerCardView;

import g.p.b.o;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 引导绘制线程
 */
public final class HomeGuideRunnable implements Runnable {

  public HomeGuideRunnable(HomeFragment homeFragment) {

    this.fragment = homeFragment;
  }

  @Override
  public final void run() {

    // Blocks the calling thread for 500 ms, so this must run off the UI thread; the dialog is
    // built on the UI thread afterwards.
    SystemClock.sleep(500);
    ThreadPoolManager.runOnUiThread(this.fragment.getContext(), new Runnable() {

      @Override
      public final void run() {

        // The fragment may have lost its view during the delay; in that case no guide is shown.
        if (fragment.rootView != null) {
          RecyclerView mRecommendListRec = (RecyclerView) fragment.getCachedView(R.id.hfRecommendListRec);
          o.a(mRecommendListRec, "hfRecommendListRec");
          RecyclerView.LayoutManager layoutManager = mRecommendListRec.getLayoutManager();
          if (layoutManager != null) {
            Object obj = layoutManager.a(0);
            if (obj != null) {
              ArrayList<f.m.c.a.a_2> guides = new ArrayList<>();
              int guideImage = R.mipmap.znqc_guide_home_2;
              c.k.a.c_2 activity = fragment.getActivity();
              Context instance = App.getInstance();
              if (instance != null) {
                // The guide area runs from 120 dp to 270 dp down the card view's width. At density
                // 2.0 that is Rect(0, 240, width, 540), since 120 * 2 + 0.5 = 240.5 and 270 * 2 +
                // 0.5 = 540.5, both truncated.
                int top = (int) ((instance.getResources().getDisplayMetrics().density * 120.0F) + 0.5F);
                PagerCardView pagerCardView = (PagerCardView) fragment.getCachedView(R.id.hfClass);
                o.a(pagerCardView, "hfClass");
                int measuredWidth = pagerCardView.getMeasuredWidth();
                Context instance1 = App.getInstance();
                if (instance1 != null) {
                  int bottom = (int) ((instance1.getResources().getDisplayMetrics().density * 270.0F) + 0.5F);
                  Rect rect = new Rect(0, top, measuredWidth, bottom);
                  f.m.c.a.a_2 guide = new f.m.c.a.a_2(guideImage, activity, rect);
                  Context instance2 = App.getInstance();
                  if (instance2 != null) {
                    // 40 dp to pixels, e.g. 40 * 3 + 0.5 = 120.5, which becomes 120 at density
                    // 3.0.
                    guide.d = ((int) ((instance2.getResources().getDisplayMetrics().density * 40.0F) + 0.5F));
                    guides.add(guide);
                    View view = fragment.rootView;
                    f.m.c.c.b_2 guideDialog = new f.m.c.c.b_2(view, guides);
                    guideDialog.c = new f.m.c.b.a_2() {

                      @Override
                      public void a() {

                        c.k.a.c_2 acc = fragment.getActivity();
                        // A host activity other than MainActivity is ignored. This guide switches
                        // to tab 2, while the article tab guide switches to tab 4.
                        acc = !(acc instanceof MainActivity) ? null : acc;
                        MainActivity mainActivity = (MainActivity) acc;
                        if (mainActivity != null) {
                          mainActivity.showTab(2);
                        }
                      }

                      @Override
                      public void a(f.m.c.a.a_2 shownGuide, int index) {

                      }

                      @Override
                      public void a(List<f.m.c.a.a_2> shownGuides) {

                      }
                    };
                    c.k.a.h_2 fragmentManager = fragment.getFragmentManager();
                    // Without a fragment manager, as when the fragment is detached, the dialog is
                    // not shown.
                    if (fragmentManager != null) {
                      guideDialog.show(fragmentManager, "");
                    }
                  } else {
                    o.a("context");
                    throw null;
                  }
                } else {
                  o.a("context");
                  throw null;
                }
              } else {
                o.a("context");
                throw null;
              }
            }
          }
        }
      }
    });
  }

  public final HomeFragment fragment;

}
