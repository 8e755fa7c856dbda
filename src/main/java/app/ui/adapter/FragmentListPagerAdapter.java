/*
 * Serves a fixed list of fragments, with an optional parallel array of titles, to a ViewPager. The
 * count follows the list, and titles come only from the array.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Fragment ViewPager adapter.
 */
public final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public String[] titles;

    /**
     * Only the mask value 8 is checked. fm and fragmentList are rejected with a named exception
     * when null, but only after the super call has received them.
     */
    public FragmentListPagerAdapter(FragmentManager fm, int behavior, List fragmentList, String[] titles, int defaultsMask) {

        super(fm, behavior);

        // bit 8 of the mask: titles fall back to their default (null)
        if ((defaultsMask & 8) != 0) {
            titles = null;
        }
        if (fm == null) {
            Intrinsics.checkNotNullParameter(null, "fragmentManager");
            throw null;
        }
        if (fragmentList == null) {
            Intrinsics.checkNotNullParameter(null, "fragmentList");
            throw null;
        }
        this.fragments = fragmentList;
        this.titles = titles;
    }

    @Override
    public int getCount() {

        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // position must be below the list size, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (titles != null) {
            // titles must be at least as long as the fragment list, or indexing the array throws
            // for the extra pages.
            return titles[position];
        }
        return null;
    }
}
