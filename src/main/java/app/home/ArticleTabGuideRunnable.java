package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.App;
import app.util.ThreadPoolManager;

import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;

import g.p.b.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide over the tab pager after a short delay.
 */
public final class ArticleTabGuideRunnable implements Runnable {

  public final TopicTabsFragment fragment;

  public ArticleTabGuideRunnable(TopicTabsFragment articleTabsFragment) {

    this.fragment = articleTabsFragment;
  }

  @Override
  public final void run() {

    // Blocks the calling thread for 500 ms, so this runnable must run off the UI thread; the
    // dialog work is then posted back to it.
    SystemClock.sleep(500);
    ThreadPoolManager.runOnUiThread(this.fragment.getContext(), new Runnable() {

      @Override
      public final void run() {

        // The fragment may have lost its view during the delay; in that case no guide is shown.
        if (TopicTabsFragment.getRootView(fragment) != null) {
          ArrayList<f.m.c.a.a_2> guides = new ArrayList<>();
          int guideImage = R.drawable.znqc_guide_new;
          c.k.a.c_2 activity = fragment.getActivity();
          ViewPager viewPager = (ViewPager) fragment.findViewCached(R.id.vVp);
          o.a(viewPager, "vVp");
          int width = viewPager.getMeasuredWidth();
          // Zero-height area across the pager's measured width, e.g. a 1080 px pager gives Rect(0,
          // 0, 1080, 0).
          Rect rect = new Rect(0, 0, width, 0);
          f.m.c.a.a_2 guide = new f.m.c.a.a_2(guideImage, activity, rect);
          Context instance = App.getInstance();
          if (instance != null) {
            // 200 dp to pixels with rounding: at density 3.0, 200 * 3 + 0.5 = 600.5, cast to 600.
            guide.d = ((int) ((instance.getResources().getDisplayMetrics().density * 200.0F) + 0.5F));
            guides.add(guide);
            View view = fragment.contentView;
            f.m.c.c.b_2 guideDialog = new f.m.c.c.b_2(view, guides);
            guideDialog.c = new f.m.c.b.a_2() {

              @Override
              public void a() {

                c.k.a.c_2 acc = fragment.getActivity();
                // A host activity other than MainActivity is ignored rather than cast.
                acc = !(acc instanceof MainActivity) ? null : acc;
                MainActivity mainActivity = (MainActivity) acc;
                if (mainActivity != null) {
                  mainActivity.showTab(4);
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
            // Without a fragment manager, as when the fragment is detached, the dialog is not
            // shown.
            if (fragmentManager != null) {
              guideDialog.show(fragmentManager, "");
            }
          } else {
            o.a("context");
            throw null;
          }
        }
      }
    });
  }
}
