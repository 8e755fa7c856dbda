/*
 * Waits half a second on whichever thread calls run, then switches to the UI thread and shows a
 * one-page guide overlay on the topic fragment's root view. The highlighted band is as wide as the
 * topic list and 200dp tall. The fragment's rootView is set in its onViewCreated, so nothing is
 * shown until the view exists. The sleep blocks the calling thread, so running this on the UI
 * thread would freeze the screen for that time.
 */
package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib_code.R;

import java.util.ArrayList;

import app.base.App;
import app.util.ThreadPoolManager;
import ext.guide.core.dialog.GuideDialog;
import ext.guide.core.model.GuidePage;

public final class GuideRunnable implements Runnable {
    public final TopicPkFragment fragment;

    public GuideRunnable(TopicPkFragment topicPkFragment) {
        this.fragment = topicPkFragment;
    }

    @Override
    public final void run() {
        // The delay gives the topic list time to be measured, because its measured width sets the
        // width of the highlight below.
        SystemClock.sleep(500);
        ThreadPoolManager.runOnUiThread(this.fragment.getContext(), new Runnable() {


            @Override
            public final void run() {

                View uiView = fragment.rootView;


                // rootView is null until the fragment's view has been created, and in that case no
                // guide is shown.
                if (uiView != null) {
                    ArrayList arrayList = new ArrayList();
                    int guideImage = R.drawable.znqc_guide_huati;
                    FragmentActivity activity = fragment.getActivity();
                    int measuredWidth = ((RecyclerView) fragment.findViewCached(R.id.vRvTopic)).getMeasuredWidth();

                    // The rectangle starts at the left edge with zero height; the visible height
                    // comes from the height field set below.
                    Rect rect = new Rect(0, 0, measuredWidth, 0);
                    GuidePage guidePageData = new GuidePage(guideImage, activity, rect);

                    // Converts 200dp to pixels and rounds to the nearest pixel: at density 3.0
                    // this gives 600.5, which truncates to 600.
                    Context context = App.getInstance();
                    // 200dp converted to pixels
                    guidePageData.height = (int) (context.getResources().getDisplayMetrics().density * 200.0f + 0.5f);
                    arrayList.add(guidePageData);

                    GuideDialog guideDialog = new GuideDialog(uiView, arrayList);
                    // The callback's methods are all empty, so showing or dismissing the guide
                    // triggers nothing else.
                    guideDialog.callback = new TopicGuideCallback();
                    FragmentManager supportFragmentManager = fragment.getFragmentManager();
                    // getFragmentManager returns null when the fragment is not attached, and then
                    // the dialog is silently skipped.
                    if (supportFragmentManager != null) {
                        guideDialog.show(supportFragmentManager, "");
                        return;
                    }
                    return;
                }
            }
        });
    }
}
