// Stand-in for the card-pager library's pager (part of com.velviria.pagerCard): a ViewPager of card
// grids, rowCount x columnCount cards a page, as tall as its tallest page unless its height is fixed.
package com.velviria.pagerCard.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.card.model.CardStyle;

public class CardViewPager extends ViewPager {
    public int rowCount = 2;
    public int columnCount = 4;
    /** Each page measured on its own height (not used by the grid pages, which share one). */
    public boolean autoHeight;
    public CardStyle pagerStyle;

    public CardViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // the first pass adds the pages, the second takes the tallest one's height
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
