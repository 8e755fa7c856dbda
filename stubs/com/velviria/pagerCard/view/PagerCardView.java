// Stand-in for the card-pager library's view (com.velviria.pagerCard.view.PagerCardView): pages of
// card grids (icon, name, badge) in a CardViewPager with a row of page indicators below. The app
// builds the pages (createPage, createIndicator) and hands in the adapter; a card click goes to
// cardClickListener.
package com.velviria.pagerCard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.CardBinder;
import app.card.model.CardItem;
import app.card.model.CardStyle;
import app.card.pager.CardPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PagerCardView extends LinearLayout {

    public interface OnCardClickListener<T> {
        void onCardClick(T entity, int position, int spanSize);

        void onPageChanged(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public final CardViewPager viewPager;
    public final LinearLayout indicatorContainer;
    public ArrayList<RecyclerView> pageList = new ArrayList<>();
    public ArrayList<View> indicatorList = new ArrayList<>();
    public OnCardClickListener<CardItem> cardClickListener;
    public CardStyle pagerStyle;
    public Type type = Type.TYPE_MIX;
    public int spanCount = 4;
    public boolean showIndicator = true;
    public boolean isLoop;
    public long autoScrollInterval = 3000;
    public int currentIndicatorIndex;
    public int indicatorSelectColor = Color.parseColor("#FF5D7D");
    public int indicatorUnselectColor = Color.parseColor("#FFDDDDDD");
    public final Timer timer = new Timer();
    private CardBinder binder;

    public PagerCardView(Context context) {
        this(context, null);
    }

    public PagerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        pagerStyle = new CardStyle();
        pagerStyle.backgroundColor = Color.TRANSPARENT;
        pagerStyle.itemMargin = (int) (4 * density + 0.5f);
        pagerStyle.badgeTextSize = (int) (10 * density + 0.5f);
        pagerStyle.badgeTextColor = Color.WHITE;
        pagerStyle.badgeBackgroundColor = Color.parseColor("#FF5D7D");
        pagerStyle.badgeDotWidth = (int) (8 * density + 0.5f);
        pagerStyle.badgeDotHeight = (int) (8 * density + 0.5f);
        pagerStyle.nameTextSize = (int) (12 * density + 0.5f);
        pagerStyle.nameTextColor = Color.parseColor("#FF333333");
        viewPager = new CardViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The binder each page's cards are handed to after the default binding. */
    public void setPagerChangeListener(CardBinder binder) {
        this.binder = binder;
    }

    /** A grid page of these cards. */
    public RecyclerView createPage(List<CardItem> items) {
        RecyclerView page = new RecyclerView(getContext());
        page.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        final CardPagerAdapter<CardItem> adapter = new CardPagerAdapter<>();
        adapter.items = items;
        adapter.style = pagerStyle;
        adapter.binder = binder;
        adapter.type = type;
        adapter.listener = new CardPagerAdapter.OnItemClickListener<CardItem>() {
            @Override
            public void onItemClick(CardItem item, int position) {
                if (cardClickListener != null) {
                    cardClickListener.onCardClick(item, position, spanCount);
                }
            }
        };
        page.setAdapter(adapter);
        return page;
    }

    /** A page dot, added to indicatorContainer. */
    public View createIndicator() {
        float density = getResources().getDisplayMetrics().density;
        View indicator = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(indicatorUnselectColor);
        indicator.setBackground(dot);
        int size = (int) (6 * density + 0.5f);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 2, size, size / 2, size);
        indicatorContainer.addView(indicator, params);
        return indicator;
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
