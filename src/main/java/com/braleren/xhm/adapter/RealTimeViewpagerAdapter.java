/*
 * Backs a tabbed ViewPager with a caller-supplied fragment list, where page i shows
 * fragments.get(i) and its tab reads titles[i]. Both arrays are kept by reference, so the caller
 * must not shrink them while the pager is live.
 */
package com.braleren.xhm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/*
 * 实时销售 viewpager adapter: page i is fragments[i], titled titles[i]
 * */
public class RealTimeViewpagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<? extends Fragment> fragments;

    public RealTimeViewpagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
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
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array or one shorter than the fragment list leaves that tab with a null
        // title instead of throwing.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
