/*
 * Shows a tabbed pager of SingleRoleFragment pages, and the set of pages depends on an int role
 * code passed in the fragment arguments. newInstance stores the arguments and onCreate reads them
 * back. onCreateView inflates and binds the views, then onViewCreated calls initData, which builds
 * the titles and pages, wires the adapter and tabs, and marks one page as foreground. The inner
 * PageAdapter shares the titles array, the page list and currentFragment with the outer class. The
 * presenter's loading and failure callbacks map to the progress and toast helpers.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MultipleRolePresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.data.IMultipleRoleView;
import com.braleren.xhm.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class MultipleRoleFragment extends MvpFragment<MultipleRolePresenter> implements IMultipleRoleView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    /**
     * Chooses the pages in initData: 0 and 1 give three pages, 2 gives two, and any other value
     * adds no pages.
     */
    private int role_type;

    private Unbinder unbinder;

    @BindView(R.id.task_data_viewpager)
    ViewPagerFixed viewPager;
    @BindView(R.id.role_tab)
    TabLayout tabLayout;

    private PageAdapter viewPagerAdapter;
    private List<SingleRoleFragment> fragments = new ArrayList<>();
    private String[] titles;
    /**
     * The single page currently flagged foreground. Both the page-change listener and
     * PageAdapter.instantiateItem reassign it.
     */
    SingleRoleFragment currentFragment;


    public MultipleRoleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MultipleRoleFragment.
     */
    public static MultipleRoleFragment newInstance(String param1, int param2) {
        MultipleRoleFragment fragment = new MultipleRoleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            role_type = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_multiple_role, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {

    }

    private void initData() {
        // onViewCreated runs again each time the view is recreated while this list field survives,
        // so clearing it stops pages being appended twice.
        fragments.clear();
        switch (role_type) {
            case 0:
            case 1:
                //显示店长任务，品牌任务，个人任务
                titles = new String[]{"店长任务", "品牌任务", "个人任务"};
                // Index i of titles pairs with index i of fragments. Case 0 falls through, so role
                // 0 builds the same three pages as role 1.
                fragments.add(SingleRoleFragment.newInstance(1,role_type));
                fragments.add(SingleRoleFragment.newInstance(2,role_type));
                fragments.add(SingleRoleFragment.newInstance(3,role_type));
                break;
            case 2:
                //显示品牌任务，个人任务
                titles = new String[]{"品牌任务", "个人任务"};
                fragments.add(SingleRoleFragment.newInstance(2,role_type));
                fragments.add(SingleRoleFragment.newInstance(3,role_type));
                break;
        }
        viewPagerAdapter = new PageAdapter(getChildFragmentManager(), getContext(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each default tab is replaced with the custom view from getTabView(i), which shows
        // titles[i].
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(viewPagerAdapter.getTabView(i));
            }
        }
        // The limit equals the page count, so for three pages neighbours up to three away stay
        // alive and no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The listener is only added further down, so the first tab's selected state and the first
        // page's foreground flag are set by hand here.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        viewPager.setCurrentItem(0);
        currentFragment = fragments.get(0);
        currentFragment.setForground(true);
        CommonUtils.setTabIndicatorWidth(getContext(), tabLayout, 0, 0, 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old page's flag before setting the new one, so only one page is
                // foreground at a time.
                if (currentFragment != null) {
                    currentFragment.setForground(false);
                }
                currentFragment = fragments.get(position);
                if (currentFragment != null) {
                    currentFragment.setForground(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs viewPager and tabLayout, which exist only after the ButterKnife bind in
        // onCreateView.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound view references are dropped once the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    protected MultipleRolePresenter createPresenter() {
        return new MultipleRolePresenter(this);
    }

    /**
     * Serves pages straight from the outer fragment list and may swap list entries for the
     * instances the fragment manager actually uses.
     */
    class PageAdapter extends FragmentStatePagerAdapter {
        private List<SingleRoleFragment> fragments;
        private Context mContext;
        FragmentManager fm;

        public View getTabView(int position) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_task_tab_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.title);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.item_tab_task_text_color));
            // If titles was never assigned, the inflated tab keeps the layout's default text.
            if (titles != null && titles.length > 0) {
                tv.setText(titles[position]);
            }
            return v;
        }

        public PageAdapter(FragmentManager fm, Context context, List<SingleRoleFragment> fragments) {
            super(fm);
            this.mContext = context;
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list. With three pages, position 4 maps to 1,
            // but getCount already limits positions to 0–2.
            String title = titles[position % fragments.size()];
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position % fragments.size());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restoration, super can return a fragment the manager recreated instead
            // of the one in the list. The list entry is then replaced, and if the stale entry was
            // currentFragment, the foreground flag moves to the new instance.
            SingleRoleFragment page = (SingleRoleFragment) super.instantiateItem(container, position);
            if (fragments.get(position) != page) {
                if (currentFragment == fragments.get(position)) {
                    currentFragment = page;
                    page.setForground(true);
                }
                fragments.set(position, page);
            }
            return page;
        }

        @Override
        public int getCount() {
            // A null list reports zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page has changed, so on
            // notifyDataSetChanged all pages are rebuilt instead of kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
