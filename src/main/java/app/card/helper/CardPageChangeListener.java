/*
 * Keeps a PagerCardView's indicators and loop in step with its ViewPager and relays every page
 * event to cardClickListener. In loop mode, positions are mapped to real indexes for the
 * indicators and the listener. When scrolling stops on a copy page, the pager jumps without
 * animation to the matching real page.
 */
package app.card.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velviria.guide.R;
import com.velviria.pagerCard.view.PagerCardView;

/**
 * 翻页监听：循环模式下首尾的复制页接回真实页，指示器跟随当前页，并转告 cardClickListener
 */
public class CardPageChangeListener implements ViewPager.OnPageChangeListener {
    private final PagerCardView view;

    public CardPageChangeListener(PagerCardView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (view.cardClickListener != null) {
            view.cardClickListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = view.pageList.size();
        int index = position;
        // Example with 3 real pages, so count is 5: position 0 gives index 2, position 4 gives 0,
        // and position 2 gives 1.
        if (view.isLoop && count > 1) {
            // 页序为 [末页副本, 第1页 … 末页, 第1页副本]
            index = position == 0 ? count - 3 : position == count - 1 ? 0 : position - 1;
        }
        // An index that is out of range or unchanged leaves the indicators alone; the listener is
        // still told.
        if (index >= 0 && index < view.indicatorList.size() && index != view.currentIndicatorIndex) {
            select(view.currentIndicatorIndex, view.indicatorUnselectColor);
            select(index, view.indicatorSelectColor);
            view.currentIndicatorIndex = index;
        }
        if (view.cardClickListener != null) {
            view.cardClickListener.onPageChanged(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = view.pageList.size();
        if (state == ViewPager.SCROLL_STATE_IDLE && view.isLoop && count > 1) {
            int current = view.viewPager.getCurrentItem();
            // Stopping on 0, the last-page copy, jumps to count - 2, its real page; stopping on
            // count - 1 jumps to 1.
            if (current == 0) {
                view.viewPager.setCurrentItem(count - 2, false);
            } else if (current == count - 1) {
                view.viewPager.setCurrentItem(1, false);
            }
        }
        if (view.cardClickListener != null) {
            view.cardClickListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * mutate gives this indicator its own drawable state, so the color change does not spread to
     * other views using the same drawable resource.
     */
    private void select(int index, int color) {
        if (index >= 0 && index < view.indicatorList.size()) {
            View indicator = view.indicatorList.get(index);
            indicator.setBackgroundResource(R.drawable.indicator_bg);
            ((GradientDrawable) indicator.getBackground().mutate()).setColor(color);
        }
    }
}
