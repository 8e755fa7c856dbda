/*
 * Waits half a second, then on the UI thread shows a one-page guide dialog over the topic tabs
 * fragment, highlighting the top of its ViewPager. Dismissing the dialog switches a MainActivity
 * host to tab 4. SystemClock.sleep blocks whichever thread calls run, so the dialog work is posted
 * back through ThreadPoolManager.runOnUiThread. Nothing is shown if the fragment's content view is
 * gone by then.
 */
package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.App;
import app.util.ThreadPoolManager;

import cn.lannoro.lib_code.activity.MainActivity;

import com.velviria.lib_code.R;

import kotlin.jvm.internal.Intrinsics;

import ext.guide.core.dialog.GuideDialog;
import ext.guide.core.listener.GuideCallback;
import ext.guide.core.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide over the tab pager after a short delay.
 */
public final class ArticleTabGuideRunnable implements Runnable {

  /**
   * Supplies the content view, the cached ViewPager, the host activity and the fragment manager
   * used for the guide.
   */
  public final TopicTabsFragment fragment;

  public ArticleTabGuideRunnable(TopicTabsFragment articleTabsFragment) {

    this.fragment = articleTabsFragment;
  }

  @Override
  public final void run() {

    SystemClock.sleep(500);
    ThreadPoolManager.runOnUiThread(this.fragment.getContext(), new Runnable() {

      @Override
      public final void run() {

        if (TopicTabsFragment.getRootView(fragment) != null) {
          ArrayList<GuidePage> guides = new ArrayList<>();
          int guideImage = R.drawable.znqc_guide_new;
          FragmentActivity activity = fragment.getActivity();
          ViewPager viewPager = (ViewPager) fragment.findViewCached(R.id.vVp);
          Intrinsics.checkNotNullExpressionValue(viewPager, "vVp");
          int width = viewPager.getMeasuredWidth();
          // The highlight spans the pager's measured width at zero height; a pager that has not
          // been measured yet gives a width of 0.
          Rect rect = new Rect(0, 0, width, 0);
          GuidePage guide = new GuidePage(guideImage, activity, rect);
          Context instance = App.getInstance();
          if (instance != null) {
            // Converts 200 dp to pixels with rounding, for example density 2.75 gives 550.5,
            // truncated to 550.
            guide.height = ((int) ((instance.getResources().getDisplayMetrics().density * 200.0F) + 0.5F));
            guides.add(guide);
            View view = fragment.contentView;
            GuideDialog guideDialog = new GuideDialog(view, guides);
            guideDialog.callback = new GuideCallback() {

              @Override
              public void onGuideDismissed() {

                FragmentActivity hostActivity = fragment.getActivity();
                // Any host that is not a MainActivity becomes null here, so the tab switch is
                // skipped.
                hostActivity = !(hostActivity instanceof MainActivity) ? null : hostActivity;
                MainActivity mainActivity = (MainActivity) hostActivity;
                if (mainActivity != null) {
                  mainActivity.showTab(4);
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
            // Without a fragment manager the dialog is never shown, and its dismiss callback never
            // fires.
            if (fragmentManager != null) {
              guideDialog.show(fragmentManager, "");
            }
          } else {
            // A null App instance is rejected with an exception naming "context".
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
          }
        }
      }
    });
  }
}
