/*
 * Runs the mall screen: a four-tab bar (home, type, cart, order) where each tab shows its own
 * fragment in one container, kept alive and toggled by hide/show instead of being replaced. A tab
 * selection flows from the TabLayout listener into goSelect, which creates the fragment on first
 * use and hands it to switchFragment. The cart and order tabs need checkGoLogin to pass, or the
 * previous tab is selected again. EventBus events, registered in onCreate and unregistered in
 * onDestroy, can switch tabs, set the cart badge count or play the add-to-cart animation toward
 * the cart tab.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.event.AddCartEvent;
import com.braleren.xhm.bean.event.ChangeCartNumEvent;
import com.braleren.xhm.bean.event.GoTabEvent;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallIndexPresenter;
import com.braleren.xhm.utils.AnimatorUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.mmall.IMallView;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.widget.ScreenAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MallHomeActivity extends MvpActivity<MallIndexPresenter> implements IMallView{

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.fgContent)
    FrameLayout fgContent;
    @BindView(R.id.back_main)
    ImageView backMain;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * The four fragments are created lazily in goSelect, or taken from the fragment manager on
     * restore, and then reused for as long as the activity lives.
     */
    MallCartFragment  mallCartFragment;
    MallOrderHomeFragment orderHomeFragment;
    MallHomeFragment sMallHomeFragment;
    MallTypeFragment mallTypeFragment;
    private Fragment currentFragment;
    /**
     * Indexed by tab position and kept parallel to tab_icons, whose length sets the number of
     * tabs.
     */
    private final int[] tab_titles = new int[]{
            R.string.mall, R.string.type, R.string.cart,R.string.order
    };
    private final int[] tab_icons = new int[]{
            R.drawable.navigation_supplies_home_selector,
            R.drawable.navigation_supplies_type_selector,
            R.drawable.navigation_supplies_cart_selector,
            R.drawable.navigation_supplies_order_selector
    };
    @BindView(R.id.parent_layout)
    LinearLayout mConstraintLayout;
    /**
     * goToIndex and orderType come from the launching intent; beforeIndex is the last tab left,
     * used to go back when a login check fails.
     */
    private int goToIndex,beforeIndex,orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.match(this, 375);
        setContentView(R.layout.activity_supplies_mall);
        ButterKnife.bind(this);
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // A nonzero goToIndex opens on that tab; orderType is read only when the order fragment is
        // first built.
        goToIndex = getIntent().getIntExtra("goToIndex",0);
        orderType = getIntent().getIntExtra("orderType",0);

        if (savedInstanceState != null) {
            // Reuse fragments restored by the fragment manager and hide them until a tab is selected.
            sMallHomeFragment = (MallHomeFragment) getSupportFragmentManager().findFragmentByTag(MallHomeFragment.class.getName());
            mallTypeFragment = (MallTypeFragment) getSupportFragmentManager().findFragmentByTag(MallTypeFragment.class.getName());
            mallCartFragment = (MallCartFragment) getSupportFragmentManager().findFragmentByTag(MallCartFragment.class.getName());
            orderHomeFragment = (MallOrderHomeFragment) getSupportFragmentManager().findFragmentByTag(MallOrderHomeFragment.class.getName());
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            // The tags looked up here are the class names that switchFragment uses when it adds
            // each fragment.
            for (Fragment restored : new Fragment[]{sMallHomeFragment, mallTypeFragment, mallCartFragment, orderHomeFragment}) {
                if (restored != null) restoreTransaction.hide(restored);
            }
            restoreTransaction.commitAllowingStateLoss();
        }

        initTab();
    }



    private void initTab() {
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tab_icons.length; i++) {
            // Each tab gets an inflated custom view holding its icon selector and title, read from
            // the two arrays at index i.
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = View.inflate(this, R.layout.item_supplies_mall_main_tab, null);
                ImageView tabIcon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
                tabIcon.setImageResource(tab_icons[i]);
                TextView tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
                tabTitle.setText(tab_titles[i]);
                tab.setCustomView(tabView);
            }
        }
        // Index 2 is the cart tab; its view is both the badge anchor and the target of the
        // add-to-cart animation.
        mCartView = tabLayout.getTabAt(2).getCustomView();
        // The listener is attached after the tabs are added, so it does not see the default
        // selection of the first tab; that is why goSelect(0) is called directly below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                goSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The old tab is reported as unselected before the new one is reported as
                // selected, so beforeIndex holds the previous tab by the time goSelect runs.
                beforeIndex = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if(goToIndex != 0){
            tabLayout.getTabAt(goToIndex).select();
        }else {
            goSelect(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Selects the requested tab, so the tab bar and the shown fragment stay in step. goToIndex
        // itself is not updated here.
        int tabIndex = intent.getIntExtra("goToIndex", 0);
        orderType = intent.getIntExtra("orderType",0);
        // Selecting tab 0 while it is already selected only fires onTabReselected, which does
        // nothing, so the shown fragment stays as it is.
        if(tabIndex != 0){
            tabLayout.getTabAt(tabIndex).select();
        }else {
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user bean the badge is set to 0 right away; otherwise the presenter fetches the
        // count, and getCartNum is the IMallView method that sets the badge.
        if(ConstantXhm.getUserBean() == null){
            getCartNum(0);
        }else {
            mvpPresenter.getCartNum();
        }

    }

    /**
     * Positions 0 to 3 map to home, type, cart and order; anything above 2 is treated as the order
     * tab.
     */
    private void goSelect(int position) {
        MvpFragment fragment = null;
        if (position == 0) {
            if(sMallHomeFragment == null)
            sMallHomeFragment = new MallHomeFragment();
            fragment =sMallHomeFragment;
            translucentStatusBar(false);
        } else if (position == 1) {
            if (mallTypeFragment == null)
                mallTypeFragment = MallTypeFragment.newInstance();
            fragment = mallTypeFragment;
            translucentStatusBar(true);
        }
        else if (position == 2) {
            // When the login check fails, re-selecting beforeIndex fires onTabSelected again for
            // that tab, and the return skips switchFragment so the content does not change.
            if(checkGoLogin()){
                if (mallCartFragment == null)
                    mallCartFragment = MallCartFragment.newInstance(true,"");
                fragment = mallCartFragment;
                // byMainData is called on every visit to the cart tab, not only when the fragment
                // is first created.
                mallCartFragment.byMainData();
            }else {
                TabLayout.Tab tab = tabLayout.getTabAt(beforeIndex);
                tab.select();
                return;
            }
            translucentStatusBar(true);
        } else {
            if (checkGoLogin()){
                if (orderHomeFragment == null){
                   // orderType 0 uses the no-argument factory; any other value is passed on, but
                   // only on first creation, so a later orderType has no effect on an existing
                   // fragment.
                   if( orderType  == 0)orderHomeFragment = MallOrderHomeFragment.newInstance();
                   else orderHomeFragment =  MallOrderHomeFragment.newInstance(orderType);
                }
                fragment = orderHomeFragment;
            }else {
                TabLayout.Tab tab = tabLayout.getTabAt(beforeIndex);
                tab.select();
                return;
            }
            translucentStatusBar(true);
        }
        //点击不同的菜单时隐藏和显示不同的fragment
        switchFragment(fragment);
    }

    /**
     * Hides the current fragment and then adds the new one (tagged with its class name) or shows
     * it again, in one transaction, so the other fragments keep their state.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            fragmentTransaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, for example when an event arrives late.
            fragmentTransaction.add(R.id.fgContent, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    protected MallIndexPresenter createPresenter() {
        return new MallIndexPresenter(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCartAnim(AddCartEvent event) {
        // Events with no source image, or ones that arrive while the activity is finishing, are
        // dropped before any animation starts.
        if(event.imageView == null)return;
        if(isFinishing())return;
        AnimatorUtils. doCartAnimator(this,event.imageView,mCartView,mConstraintLayout,null);
    }

    @Override
    protected void onDestroy() {
        ScreenAdapter.cancelMatch(this);
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void goSelectStore() {

        Intent intent = new Intent(this, StoreListActivity.class);
        intent.putExtra("from", "home");
        startActivityForResult(intent, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goPosition(GoTabEvent event) {
        // event.position is used as a tab index as it stands; it leads into the same onTabSelected
        // path as a tap, including the login check.
        tabLayout.getTabAt(event.position).select();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNum(ChangeCartNumEvent event) {
        getCartNum(event.num);
    }
    private Badge mCartBadge;
    View mCartView;
    @OnClick(R.id.back_main)
    public void onViewClicked() {
        Intent intent = new Intent(this,NavigationActivity.class);
        intent.putExtra("key_home_action",6);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCartNum(int num) {
        if (mCartBadge == null) {
            // The badge is created once and bound to the cart tab view on first call; later calls
            // only update its number.
            mCartBadge = new QBadgeView(this).bindTarget(mCartView).setShowShadow(false).setBadgeNumber(num);
        }else mCartBadge.setBadgeNumber(num);
    }

}
