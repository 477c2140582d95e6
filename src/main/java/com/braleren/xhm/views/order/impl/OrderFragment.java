/*
 * Shows the order list screen: a goods tab and a service tab swap one child fragment inside
 * order_fl, and the service tab's label plus a drop-down choose which service list is shown. Users
 * whose type_id is 0 to 3 choose from three labels and everyone else from two, held in
 * currentArray. listType records the chosen list (0 task, 1 appointment, 2 payment) and
 * setFragment maps it to a child fragment, while isCanShowPop decides whether a service-tab tap
 * opens the drop-down or just loads the list. The static selectGroupId holds a store id picked in
 * StoreListActivity, is posted on the EventBus, and is cleared whenever the child fragment
 * changes.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderPopListAdapter;
import com.braleren.xhm.bean.EventChangeStore;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.OrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.order.IOrderView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 小徽&客户:订单列表
 */
public class OrderFragment extends MvpFragment<OrderPresenter> implements IOrderView {
    @BindView(R.id.order_service) RadioButton orderService;
    @BindView(R.id.order_goods) RadioButton orderGoods;
    @BindView(R.id.order_type_group) RadioGroup orderTypeGroup;
    @BindView(R.id.collection_topbar) RelativeLayout collectionTopbar;
    @BindView(R.id.order_fl) FrameLayout orderFl;
    @BindView(R.id.search_iv) ImageView searchIv;
    @BindView(R.id.store_tv) TextView storeTv;
    Unbinder unbinder;
    /**
     * Static, so one value is shared by every instance; "" means no store picked. It is set in
     * onActivityResult and reset to "" by both tab taps and by switchFragment.
     */
    public static String selectGroupId = ""; //选中的集团Id
    private ServiceOrderPopListAdapter serviceTypeAdapter;
    //服务订单类别 任务订单 预约订单
    private int listType = 0;

    /**
     * 小徽类别：任务订单 预约订单 缴费订单
     * 供应商类别：服务订单 缴费订单
     * 0 1 2
     */
    private String[] typeArr = {"任务订单", "预约订单", "缴费订单"};
    /**
     * Labels for users outside type_id 0 to 3; index 0 corresponds to listType 1 and index 1 to
     * listType 2, so one is added or subtracted wherever an index and listType are converted.
     */
    private String[] supplierTypeArr  = {"服务订单", "缴费订单"};
    /**
     * Set to typeArr or supplierTypeArr in onCreateView before initUI runs; both the service tab
     * label and the drop-down entries read from it.
     */
    String[] currentArray;
    private BackgroundDarkPopupWindow popupWindow;

    public OrderFragment() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.fragment_order, container, false);
        // The inflated view is replaced by what createStatusBar returns, and binding and the
        // returned view both use that replacement.
        mview = createStatusBar(mview, getResources().getColor(R.color.grey_statusbar));
        unbinder = ButterKnife.bind(this, mview);
        // currentArray must be chosen before initUI, because initStatus, called from initUI,
        // indexes into it.
        if (isStaff()) {
            currentArray = typeArr;
        } else {
            currentArray = supplierTypeArr;
        }
        initUI();
        return mview;
    }

    private void initUI() {
        // Goods tab: hides the store picker, clears isCanShowPop so the next service-tab tap
        // reloads the list directly instead of opening the drop-down, and swaps in a
        // GoodsOrderFragment.
        orderGoods.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                storeTv.setVisibility(View.GONE);
                isCanShowPop = false;
                selectGroupId = "";
                orderService.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
                orderGoods.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                GoodsOrderFragment fragment = GoodsOrderFragment.newInstance("", false);
                switchFragment(fragment);
            }
        });
        // Service tab: while the service list is already showing (isCanShowPop true) a tap opens
        // the drop-down; the first tap after the goods tab only loads the list for the current
        // listType and arms the drop-down for the next tap.
        orderService.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectGroupId = "";
                storeTv.setVisibility(View.VISIBLE);
                orderService.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                orderGoods.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
                if (isStaff()) { // 服务订单-小徽
                    if (isCanShowPop) {
                        showPopupWindow(1, listType);
                    } else {
                        isCanShowPop = true;
                        setFragment();
                    }
                } else { // 服务订单-供应商
                    // These users have no task list, so listType 0 is moved to 1; the drop-down
                    // index is listType minus one, e.g. listType 2 highlights supplierTypeArr[1].
                    if(listType == 0)
                        listType = 1;
                    if (isCanShowPop) {
                        showPopupWindow(2, listType - 1);
                    } else {
                        isCanShowPop = true;
                        setFragment();
                    }
                }
            }
        });
        //初始化、页面跳转状态
        initStatus();
    }

    /**
     * 根据页面跳转状态 展示对应数据
     */
    private void initStatus() {
        isStaff();
        // NavigationActivity.orderType picks the starting list: "1" opens goods, "4" opens
        // payment, anything else, "2" included, opens the first service list. isCanShowPop is
        // false on first creation, so these performClick calls load a list rather than open the
        // drop-down.
        if ("1".equals(NavigationActivity.orderType)) { //商品订单
            orderGoods.performClick();
        } else if ("4".equals(NavigationActivity.orderType)) { //缴费订单
            // Payment sits at index 2 in typeArr but index 1 in supplierTypeArr; listType is 2
            // either way.
            if (isStaff()) {
                orderService.setText(currentArray[2]);
            } else {
                orderService.setText(currentArray[1]);
            }
            listType = 2;
            orderService.performClick();
        } else if ("2".equals(NavigationActivity.orderType)) {
            listType = 0;
            orderService.setText(currentArray[listType]);
            orderService.performClick();
        } else {
            listType = 0;
            orderService.setText(currentArray[listType]);
            orderService.performClick();
        }
        // The jump is consumed by resetting orderType to "-1", so a later call falls into the
        // default branch unless it is set again; the flag is then set so later service-tab taps
        // open the drop-down.
        NavigationActivity.orderType = "-1";
        isCanShowPop = true;
    }

    /**
     * A null user counts as non-staff; only type_id 0, 1, 2 or 3 counts as staff.
     */
    private boolean isStaff() {
        if(ConstantXhm.getUserBean() == null) {
            return false;
        }
        return ConstantXhm.getUserBean().getType_id() == 0
                || ConstantXhm.getUserBean().getType_id() == 1
                || ConstantXhm.getUserBean().getType_id() == 2
                || ConstantXhm.getUserBean().getType_id() == 3;
    }

    @Override protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, hence the null check.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Values for showPopupWindow's type argument; initUI passes 1 for staff and 2 for other users.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_SUPPLIER = 2;
    /**
     * False until the service list has been loaded once; while false, a service-tab tap loads the
     * list instead of opening the drop-down.
     */
    boolean isCanShowPop = false;
    /**
     * Builds a fresh drop-down on every call, listing each label of currentArray with defaultIndex
     * highlighted, and shows it just under the top bar with the area below darkened. Tapping an
     * item converts its position back to listType, relabels the service tab, dismisses the
     * drop-down and reloads the child list.
     */
    private void showPopupWindow(final int type, int defaultIndex) { //type为2时，defaultIndex -1
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_shop_order_xhm, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_shopname_pop);
        serviceTypeAdapter = new ServiceOrderPopListAdapter(getContext(), Arrays.asList(currentArray));
        serviceTypeAdapter.setDefaultSelected(defaultIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getContext(), 1), CommonUtils.getColor(getContext(), R.color.bg_grey));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(serviceTypeAdapter);
        popupWindow = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(getActivity(), R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkBelow(collectionTopbar);
        popupWindow.showAsDropDown(collectionTopbar, 0, 1);
        // The field is cleared on dismiss, whether that comes from an item tap or from touching
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                popupWindow = null;
            }
        });
        serviceTypeAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override public void onClick(View view, int position) {
                // For TYPE_SUPPLIER, position 0 gives listType 1 and position 1 gives listType 2;
                // for staff the position is used unchanged.
                if (type == TYPE_SUPPLIER) {
                    listType = position + 1;
                } else {
                    listType = position;
                }
                orderService.setText(currentArray[position]);
                // Dismissing first also runs the dismiss listener, which nulls popupWindow before
                // the list is reloaded.
                popupWindow.dismiss();
                setFragment();
            }
        });
    }

    /**
     * A listType outside 0 to 2 leaves the current child fragment in place.
     */
    private void setFragment() {
        if (listType == 0) { //任务订单
            TaskOrderFragment taskOrderFragment = new TaskOrderFragment();
            switchFragment(taskOrderFragment);
        } else if (listType == 1) { //预约订单
            ServiceOrderFragment serviceOrderFragment = new ServiceOrderFragment();
            switchFragment(serviceOrderFragment);
        } else if (listType == 2) { //缴费订单
            PaymentOrderFragment paymentOrderFragment = PaymentOrderFragment.newInstance("", true, true);
            switchFragment(paymentOrderFragment);
        }
    }

    /**
     * Replaces whatever child sits in order_fl and resets the store filter, so a new list starts
     * without a store selected. commit() is asynchronous, so the swap happens on a later
     * main-thread pass.
     */
    private void switchFragment(Fragment fragment) {
        selectGroupId = "";
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.order_fl, fragment);
        transaction.commit();
    }

    @Override public void getDataFail(String msg) {
    }

    @Override public void showLoading() {
    }

    @Override public void hideLoading() {
    }

    @OnClick({R.id.search_iv, R.id.store_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                break;
            case R.id.store_tv:
                //获取集团门店列表
                Intent intent = new Intent(getContext(), StoreListActivity.class);
                intent.putExtra("type", 0);
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult, which matches request code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is used, whatever the resultCode.
        if (requestCode == 100) {
            if (data == null) return;
            // A missing storeId becomes "-1"; e.g. storeId 12 gives "12", which is kept in
            // selectGroupId and posted as an EventChangeStore.
            selectGroupId = "" + data.getIntExtra("storeId", -1);
            EventBus.getDefault().post(new EventChangeStore(selectGroupId));
        }
    }

}
