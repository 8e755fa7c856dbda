// Stand-in for RainNormalFragmentPagerAdapter (com.rain.liba_rainbaseadapter): a FragmentPagerAdapter over a
// list of fragments, each with its page title.
package com.rain.liba_rainbaseadapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RainNormalFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<NormalBean> beans;

    public RainNormalFragmentPagerAdapter(FragmentManager fm, List<NormalBean> beans, int behavior) {
        super(fm, behavior);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Fragment getItem(int position) {
        return beans.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return beans.get(position).title;
    }

    public static class NormalBean {
        public final Fragment fragment;
        public final String title;

        public NormalBean(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }
}
