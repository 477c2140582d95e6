/*
 * Supplies the fragments of a list to a ViewPager and builds custom tab views, each with a title
 * text, for a TabLayout. The pager's page count follows the fragment list, and titles and tab
 * views are looked up by the same position. Because getItemPosition returns POSITION_NONE, each
 * notifyDataSetChanged (for example from update) makes the state adapter destroy and re-create
 * every page from getItem instead of keeping the existing fragments.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.R;

import java.util.List;

/*
 * viewpager 标签页 tablayout adapter
 * */
public class TabViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private Context mContext;
    private FragmentManager fm;
    private String[] titles;

    /**
     * 获取适配器设置的第i个位置显示的Fragment数据源
     *
     * @param i 当前fragment的位置下表
     * @return 当前下表的数据源
     */
    @Override
    public Fragment getItem(int i) {
        // The position wraps modulo the list size: with 3 fragments, i = 4 gives fragments.get(1).
        return fragments.get(i % fragments.size());
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so after
     * notifyDataSetChanged all fragments are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * config 配置标题
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the root layout params of item_tab_layout are ignored until
        // the TabLayout attaches the view.
        View tab = LayoutInflater.from(mContext).inflate(R.layout.item_tab_layout, null);
        TextView title = (TextView) tab.findViewById(R.id.title);
        // Without titles the layout's own text stays; with titles, position must be below
        // titles.length.
        if (titles != null && titles.length > 0) {
            title.setText(titles[position]);
        }
        return tab;
    }

    /**
     * 获取设置的Fragment个数
     */
    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * Per-position flags owned by the caller; update writes into this same list.
     */
    private List<Boolean> updates;

    /**
     * Replaces the flag at position, which must be inside the list's range, then refreshes the
     * pager, which rebuilds every page because of POSITION_NONE.
     */
    public void update(boolean update, int position) {
        this.updates.set(position, update);
        notifyDataSetChanged();
    }

    //设置tab 标题
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return null;
        }
        // Wraps like getItem: with 3 fragments, position 5 reads titles[2], so titles must be at
        // least as long as the fragment list.
        return titles[position % fragments.size()];
    }

    /**
     * 适配器构造函数，将设置的tab内容设置进去
     *
     * @param fm        getSupportFragmentManager()
     * @param context   上下文
     * @param fragments Fragment数组 tab内容
     */
    public TabViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<Boolean> updates) {
        // The base class uses fm to add and remove the page fragments.
        super(fm);
        this.updates = updates;
        this.mContext = context;
        this.fm = fm;
        this.fragments = fragments;


    }

}
