/*
 * Waits 500 ms on the calling thread, then on the UI thread shows a one-page guide over the home
 * fragment's root view. It highlights a band from 120 dp to 270 dp down, as wide as the hfClass
 * card view, with a guide height of 40 dp. Dismissing the guide switches a MainActivity host to
 * tab 2. The guide appears only if the root view exists and the first item of hfRecommendListRec
 * is laid out; otherwise run ends without showing anything and does not retry.
 */
package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.App;
import app.util.ThreadPoolManager;

import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;
import com.velviria.pagerCard.view.PagerCardView;

import kotlin.jvm.internal.Intrinsics;

import ext.guide.core.dialog.GuideDialog;
import ext.guide.core.listener.GuideCallback;
import ext.guide.core.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 引导绘制线程
 */
public final class HomeGuideRunnable implements Runnable {

  /**
   * The fragment is kept in the field declared at the end of the class.
   */
  public HomeGuideRunnable(HomeFragment homeFragment) {

    this.fragment = homeFragment;
  }

  @Override
  public final void run() {

    // Blocks whichever thread calls run for half a second, so running it on the UI thread would
    // freeze the screen.
    SystemClock.sleep(500);
    ThreadPoolManager.runOnUiThread(this.fragment.getContext(), new Runnable() {

      @Override
      public final void run() {

        if (fragment.rootView != null) {
          RecyclerView mRecommendListRec = (RecyclerView) fragment.getCachedView(R.id.hfRecommendListRec);
          Intrinsics.checkNotNullExpressionValue(mRecommendListRec, "hfRecommendListRec");
          RecyclerView.LayoutManager layoutManager = mRecommendListRec.getLayoutManager();
          if (layoutManager != null) {
            // findViewByPosition returns null unless position 0 is currently attached, for example
            // when the list is empty or has been scrolled past its first item.
            View firstItem = layoutManager.findViewByPosition(0);
            if (firstItem != null) {
              ArrayList<GuidePage> guides = new ArrayList<>();
              int guideImage = R.mipmap.znqc_guide_home_2;
              FragmentActivity activity = fragment.getActivity();
              Context instance = App.getInstance();
              if (instance != null) {
                // 120 dp to pixels with rounding: at density 3.0 this is 360.5, truncated to 360.
                int top = (int) ((instance.getResources().getDisplayMetrics().density * 120.0F) + 0.5F);
                PagerCardView pagerCardView = (PagerCardView) fragment.getCachedView(R.id.hfClass);
                Intrinsics.checkNotNullExpressionValue(pagerCardView, "hfClass");
                int measuredWidth = pagerCardView.getMeasuredWidth();
                Context instance1 = App.getInstance();
                if (instance1 != null) {
                  int bottom = (int) ((instance1.getResources().getDisplayMetrics().density * 270.0F) + 0.5F);
                  // At density 3.0 the rect is (0, 360, card width, 810).
                  Rect rect = new Rect(0, top, measuredWidth, bottom);
                  GuidePage guide = new GuidePage(guideImage, activity, rect);
                  Context instance2 = App.getInstance();
                  if (instance2 != null) {
                    // 40 dp gives 120 px at density 3.0.
                    guide.height = ((int) ((instance2.getResources().getDisplayMetrics().density * 40.0F) + 0.5F));
                    guides.add(guide);
                    View view = fragment.rootView;
                    GuideDialog guideDialog = new GuideDialog(view, guides);
                    guideDialog.callback = new GuideCallback() {

                      @Override
                      public void onGuideDismissed() {

                        FragmentActivity hostActivity = fragment.getActivity();
                        // A host other than MainActivity becomes null, so no tab switch happens.
                        hostActivity = !(hostActivity instanceof MainActivity) ? null : hostActivity;
                        MainActivity mainActivity = (MainActivity) hostActivity;
                        if (mainActivity != null) {
                          mainActivity.showTab(2);
                        }
                      }

                      @Override
                      public void onGuideItemShown(GuidePage shownGuide, int index) {

                      }

                      @Override
                      public void onGuideListShown(List<GuidePage> shownGuides) {

                      }
                    };
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    // No fragment manager means no dialog, and so no dismiss callback.
                    if (fragmentManager != null) {
                      guideDialog.show(fragmentManager, "");
                    }
                  } else {
                    // Each of the three App instance lookups throws an exception naming "context"
                    // when it is null.
                    Intrinsics.checkNotNullParameter(null, "context");
                    throw null;
                  }
                } else {
                  Intrinsics.checkNotNullParameter(null, "context");
                  throw null;
                }
              } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
              }
            }
          }
        }
      }
    });
  }

  /**
   * Supplies rootView, the cached list and card views, the host activity and the fragment manager.
   */
  public final HomeFragment fragment;

}
