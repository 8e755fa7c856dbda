// Stand-in for FlycoTabLayout (com.flyco.tablayout): a scrolling row of tab titles bound to a ViewPager of
// fragments. A tab click shows its page; a page change marks its tab (colour and an underline) and
// scrolls the row to it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rain.liba_rainbaseadapter.base.RainNormalFragmentPagerAdapter;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // XML attributes are ignored here, so the colours, padding and underline are fixed, while
        // the real layout reads them from its tl_ attributes.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Gives the pager one page per fragment, titled from titles, and one tab per title. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        if (vp == null || titles == null || titles.length == 0 || fragments == null || titles.length != fragments.size()) {
            throw new IllegalStateException("ViewPager, titles and fragments must be given, one title per fragment");
        }
        viewPager = vp;
        ArrayList<RainNormalFragmentPagerAdapter.NormalBean> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            pages.add(new RainNormalFragmentPagerAdapter.NormalBean(fragments.get(i), titles[i]));
        }
        // Only the current fragment is resumed, while the real layout's own pager adapter uses the
        // default FragmentPagerAdapter behaviour.
        vp.setAdapter(new RainNormalFragmentPagerAdapter(activity.getSupportFragmentManager(), pages,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
            final int tab = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(tab);
                }
            });
            tabs.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(vp.getCurrentItem());
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    private void select(int tab) {
        currentTab = tab;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i);
            title.setSelected(i == tab);
            title.setTextColor(i == tab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        View selected = tabs.getChildAt(tab);
        if (selected != null) {
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabs.getChildAt(currentTab);
        if (selected != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selected.getLeft(), getHeight() - height, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
