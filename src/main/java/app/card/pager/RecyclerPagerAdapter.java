/*
 * Feeds a fixed list of prebuilt RecyclerViews to a ViewPager, one per page. Each page view is
 * added to the container when instantiated, returned as its own key, and removed when destroyed.
 */
package app.card.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * RecyclerView 水平排列，自定义ViewPager实现卡片水平排列
 */

public class RecyclerPagerAdapter extends PagerAdapter {

    public List<RecyclerView> pages;

    public RecyclerPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
