/*
 * A TimerTask that moves a PagerCardView on by one page each run; the step is posted to the view,
 * so it runs on the main thread rather than the timer's thread.
 */
package app.card.helper;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velviria.pagerCard.view.PagerCardView;

import java.util.TimerTask;

/**
 * 自动翻页：每次在主线程翻到下一页（循环模式下由 CardPageChangeListener 接回首尾）
 */
public class AutoScrollTask extends TimerTask {
    private final PagerCardView view;

    public AutoScrollTask(PagerCardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewPager pager = view.viewPager;
                PagerAdapter adapter = pager.getAdapter();
                // Nothing moves without an adapter, with a single page, or while the view is not
                // visible. The modulo wraps, so with 5 pages item 4 goes to 0.
                if (adapter != null && adapter.getCount() > 1 && view.getVisibility() == View.VISIBLE) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
                }
            }
        });
    }
}
