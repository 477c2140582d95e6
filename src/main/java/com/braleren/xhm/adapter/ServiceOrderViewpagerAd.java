/*
 * Backs a tabbed ViewPager with a caller-supplied fragment list, where page i is fragments.get(i)
 * and its tab shows titles[i]. Only the page count and titles are guarded against null.
 */
package com.braleren.xhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/*
 * viewpager 标签页 adapter: page i is fragments[i], titled titles[i]
 * */
public class ServiceOrderViewpagerAd extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public ServiceOrderViewpagerAd(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array or one shorter than the fragment list gives a null title instead
        // of an index error.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
