/*
 * Shows the shopping cart as a list of stores, each holding goods, and forwards every change to
 * MallCartPresenter, which answers through the IMallGoodsCartView callbacks further down. Each
 * server reply replaces the shared data list in place, refreshes the adapter and total price, and
 * resets the bottom bars; add, cut, set-number and delete replies also post a ChangeCartNumEvent
 * carrying the new count. A local edit mode swaps the buy bar for a delete bar and keeps its own
 * editSelected flags per item and per store, while selection in normal mode is sent to the server.
 * Checkout needs the selected goods to come from one store, then a stock check, then an order
 * confirmation.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallCartAdapter;
import com.braleren.xhm.adapter.MallCartGoodsAdapter;
import com.braleren.xhm.adapter.OnItemChildViewClickListener;
import com.braleren.xhm.bean.MallCartBean;
import com.braleren.xhm.bean.MallCartBean.MallCartStoreBean;
import com.braleren.xhm.bean.MallCartBean.MallCartStoreBean.GoodsBean;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.braleren.xhm.bean.event.ChangeCartNumEvent;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallCartPresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.mmall.IMallGoodsCartView;
import com.braleren.xhm.widget.CartAmountViewDialog;
import com.braleren.xhm.widget.DispatchConstraintLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the adapter's cart and item-click listener and as the presenter's view, so every list
 * interaction and every server reply passes through this one class.
 */
public class MallCartFragment extends MvpFragment<MallCartPresenter> implements MallCartGoodsAdapter.OnCartChangeListener ,
        OnItemChildViewClickListener ,
        IMallGoodsCartView{


    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.view_top_bar)
    View viewTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_del)
    TextView tvDel;

    MallCartAdapter mCartAdapter;

    /**
     * Rows are stores, each with a goods list; adapter callbacks index into it as
     * data.get(storeIndex).getGoods().get(goodsIndex). The same list object is handed to the
     * adapter, so it is only cleared and refilled, never reassigned.
     */
    private List<MallCartStoreBean> data = new ArrayList<>();

    /**
     * Decides what a checkbox tap does: when false the selection goes to the server, when true
     * only the local editSelected flags change.
     */
    private boolean isEdit;

    PopupWindow mPopupWindow;
    @BindView(R.id.tv_all_moeny)
    TextView tvAllMoeny;
    @BindView(R.id.tv_all_money_tip)
    TextView tvAllMoneyTip;
    @BindView(R.id.tv_reveive)
    TextView tvReveive;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.parent_layout)
    DispatchConstraintLayout parent_layout;

    /**
     * Set in onCreateView and released in onDestroyView, so bound views are usable only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * Latest cart response; upTotalPrice reads its total, so it is called only after this has been
     * checked for null and a non-empty list.
     */
    private MallCartBean mallCartBean;
    StateView stateView;
    @BindView(R.id.state_frame)
    FrameLayout stateFrame;

    /**
     * When false the back icon is shown, and tapping the goods whose id equals fromGoodsId closes
     * the activity instead of opening a new detail screen.
     */
    private boolean isMain;
    String fromGoodsId;
    @BindView(R.id.top_status_bar)
    View topStatusBar;

    /**
     * Stores both values in the arguments bundle so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static MallCartFragment newInstance(boolean isMain,String fromGoodsId) {
        MallCartFragment fragment = new MallCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMain",isMain);
        bundle.putString("fromGoodsId",fromGoodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMain stays false and fromGoodsId stays null.
        if (getArguments() != null){
            isMain = getArguments().getBoolean("isMain");
            fromGoodsId = getArguments().getString("fromGoodsId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Turned on in onActivityCreated; getData and byMainData do nothing before then because the
     * presenter calls they make lead to callbacks that touch views.
     */
    boolean isCreate = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreate = true;
        // Sizes the top spacer to the real status bar height so the custom top bar sits below it
        // once the status bar is made translucent.
        int statusBarHeight = ActivityUtils.getStatusBarHeight(getActivity());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        topStatusBar.setLayoutParams(layoutParams);
        // The state view covers stateFrame and switches between loading, empty-cart, retry and
        // content; its retry button simply reloads.
        stateView = StateView.inject(stateFrame);
        stateView.setEmptyResource(R.layout.empty_cart);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getData();
            }
        });
        icBack.setVisibility(isMain?View.GONE:View.VISIBLE);
        translucentStatusBar(true);

        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_fa6147, R.color.color_fa6147);

        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ScreenUtils.dip2px(getActivity(), 10)));
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();

        //创建适配器
        mCartAdapter = new MallCartAdapter(data, this);
        mCartAdapter.setOnItemChildViewClickListener(this);
        mRecyclerView.setAdapter(mCartAdapter);
        mCartAdapter.bindToRecyclerView(mRecyclerView);

        //解决swiperefreshlayout和recyclerview滑动冲突问题
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the top of the first visible child; for example a top of -40 px means the
                // list is scrolled, so pull-to-refresh stays disabled until the list is back at
                // its very top.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null &&
                        !recyclerView.canScrollVertically(-1));

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning from detail, stock or order
        // screens shows the current cart.
        getData();
    }

    public void getData() {
        if (isCreate) {
            mvpPresenter.getCartList();
        }
    }

    /**
     * 切换到主界面
     */
    public void byMainData(){
        // Leaves edit mode first, which also clears every edit selection, then reloads the cart.
        if (isCreate) {
            isEdit = false;
            showOrHideEdit();
            getData();
        }
    }


    /**
     * 判断没有数据隐藏按钮
     */
    private void checkNoData() {
        // With three stores in normal mode only the buy bar shows; in edit mode only the delete
        // bar; with an empty list both bars and the edit button are hidden.
        rlBottom.setVisibility(isEdit == false && data.size() > 0 ? View.VISIBLE : View.GONE);
        rlEdit.setVisibility(isEdit == true && data.size() > 0 ? View.VISIBLE : View.GONE);
        tvEdit.setVisibility(data.size() == 0?View.GONE:View.VISIBLE);
    }

    @Override
    protected MallCartPresenter createPresenter() {
        return new MallCartPresenter(this);
    }

    @Override
    public void cartChange(int storeIndex, int goodsIndex, boolean isAdd) {
        //改变购物车数量
        GoodsBean bean = data.get(storeIndex).getGoods().get(goodsIndex);
        // The presenter gets a signed step as text, "1" to add one unit and "-1" to remove one.
        String num = isAdd == true?"1":"-1";
        mvpPresenter.cartAddOrCut(bean.getId(),num);
    }

    @Override
    public void cartAmountClick(int storeIndex, int goodsIndex) {
        MallCartStoreBean.GoodsBean model = data.get(storeIndex).getGoods().get(goodsIndex);
        int number = model.getNumber();
        // Opens a number dialog starting at the current quantity with 999 passed as the limit; on
        // confirm the chosen number is sent as an absolute quantity, not a step.
        final CartAmountViewDialog dialog = new CartAmountViewDialog(getActivity(),number,999);
        dialog.setOnConfirmListener(new com.braleren.xhm.widget.CartAmountViewDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int num) {
                mvpPresenter.changeCartNum(model.getId(),""+num);
            }
        });
        dialog.show();
    }


    @Override
    public void showDel(int storeIndex, int goodsIndex) {
        // Asks for confirmation before deleting one cart entry by its id.
        showSingleDelPop(data.get(storeIndex).getGoods().get(goodsIndex).getId());
    }

    @Override
    public void onItemChildClick(int storeIndex, int goodsIndex) {
        // Compares ids as text because goods_id is concatenated with an empty string; a match
        // means the user came from that item's detail page, so finishing goes back to it.
        if (!isMain && fromGoodsId.equals((data.get(storeIndex).getGoods().get(goodsIndex).getGoods_id()) + "")){
            getActivity().finish();
            return;
        }
        //跳转商品详情
        Intent intent = new Intent(getActivity(),MallGoodsDetailsActivity.class);
        if (!isMain){
            // Tells the detail screen the cart was opened from a non-main screen.
            intent.putExtra("fromUseCartFinish",true);
        }
        intent.putExtra("goods_id",data.get(storeIndex).getGoods().get(goodsIndex).getGoods_id());
        intent.putExtra("shop_no",data.get(storeIndex).getGoods().get(goodsIndex).getShop_no());
        intent.putExtra("sku_code",data.get(storeIndex).getGoods().get(goodsIndex).getSku_code());
        startActivity(intent);
    }

    @Override
    public void onItemDelClick(int storeIndex, int goodsIndex) {
        //删除购物车 物品
        GoodsBean bean = data.get(storeIndex).getGoods().get(goodsIndex);
        mvpPresenter.delCart(bean.getId());
    }

    @Override
    public void onSelectClick(int storeIndex, int goodsIndex) {
        //选中或取消选中操作
        GoodsBean bean = data.get(storeIndex).getGoods().get(goodsIndex);
        // In normal mode the server flips the selection ("cancel" when selected, "selected"
        // otherwise) and answers through selectCartSuccess; in edit mode only the local flag flips
        // and the store and select-all marks are recomputed.
        if (!isEdit){
            mvpPresenter.cartSelect(bean.getId(),bean.isSelected() == true?"cancel":"selected");
        }else {
            bean.setEditSelected(!bean.isEditSelected());
            changeIsEditCheckAll();
            mCartAdapter.notifyItemChanged(storeIndex);
        }
    }


    /**
     * 提示删除
     */
    private void showDelPop(String ids) {
        // Builds the batch delete prompt for the comma-joined ids from deleteCart; submitting
        // sends them all in one delCart call.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_del_cart_tip, null);

        mPopupWindow = new PopupWindow(contentView,
                ScreenUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mvpPresenter.delCart(ids);
                mPopupWindow.dismiss();
            }
        });
        setPopShowBg(mPopupWindow);
    }

    public void showSingleDelPop(String ids){
        // One button of this prompt only dismisses it; the other sends delCart for the single id,
        // then dismisses.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_cart_del_tip, null);

        mPopupWindow = new PopupWindow(contentView,
                ScreenUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mvpPresenter.delCart(ids);
                mPopupWindow.dismiss();
            }
        });
        setPopShowBg(mPopupWindow);
    }

    /**
     * 不同商家
     */
    private void showStoreMorePop() {
        // Shown when checkout selection spans more than one store; both buttons only dismiss,
        // nothing is sent.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_store_more_tip, null);
        mPopupWindow = new PopupWindow(contentView,
                ScreenUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        setPopShowBg(mPopupWindow);
    }

    /**
     * Shows the popup centred over the whole window and dims the activity to 40% alpha; the
     * dismiss listener restores full alpha on the same attributes object, so every popup shown
     * through here undoes its own dimming.
     */
    private void setPopShowBg(final PopupWindow window) {
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Covers every way of closing, including outside touches, which the outside-touchable flag
        // and the transparent background make possible.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Collects ids of goods marked in edit mode, each followed by a comma; for ids 12 and 15 this
     * gives "12,15," and the last character is cut to "12,15".
     */
    private void deleteCart() {
        //遍历得到选中的id
        String ids = "";
        for (MallCartStoreBean item : data) {
            for (GoodsBean goodsBean : item.getGoods()) {
                if (goodsBean.isEditSelected()) {
                    ids += goodsBean.getId() + ",";
                }
            }
        }

        // Nothing selected leaves the string empty, so a toast appears and no prompt opens.
        if (TextUtils.isEmpty(ids)) {
            toastShow("请选择要删除的商品");
            return;
        }
        //去除,
        ids = ids.substring(0, ids.length() - 1);
        showDelPop(ids);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Wires pull-to-refresh and the store-level checkbox, and hides both checkout buttons until a
     * successful load decides their visibility.
     */
    private void initEvent() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        mCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For this adapter listener the position is a store index.
                MallCartStoreBean bean = data.get(position);
                if (view.getId() == R.id.iv_store_select) {
                    if (!isEdit) {
                        // Store-wide selection in normal mode goes to the server with the store's
                        // shop_no in place of a goods id.
                        mvpPresenter.cartSelect(bean.getShop_no(),bean.isSelected()==true?"cancel":"selected");
                    } else {
                        // In edit mode the store's new flag is copied to each of its goods before
                        // the select-all mark is recomputed.
                        bean.setEditSelected(!bean.isEditSelected());
                        for (GoodsBean goods : bean.getGoods()) {
                            goods.setEditSelected(bean.isEditSelected());
                        }
                        changeIsEditCheckAll();
                        mCartAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        tvReveive.setVisibility(View.GONE);
        tvBuy.setVisibility(View.GONE);

    }

    /**
     * 改变是否全选
     */
    private void changeIsEditCheckAll() {
        // Works bottom-up: each store becomes selected only if all its goods are, then select-all
        // only if every store is. A store with one of two goods marked stays unmarked, which
        // clears select-all; a store with no goods counts as fully marked.
        if (data.size() == 0) {
            ivSelectAll.setSelected(false);
            return;
        }
        for (MallCartStoreBean s : data) {
            boolean isAllCheck = true;
            for (GoodsBean goods : s.getGoods()){
                if (!goods.isEditSelected()){
                    isAllCheck = false;
                    break;
                }
            }
            s.setEditSelected(isAllCheck);
        }

        boolean isAllCheck = true;
        for (MallCartStoreBean item : data) {
            if (!item.isEditSelected()) {
                isAllCheck = false;
                break;
            }
        }
        ivSelectAll.setSelected(isAllCheck);
        mCartAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the total from the latest response as formatted by NumberUtils; it is never summed
     * from the list here.
     */
    private void upTotalPrice() {
        tvAllMoeny.setText(NumberUtils.returnTowMoneyFormat(mallCartBean.getTotalPrice()));
    }

    /**
     * Butter Knife routes the six bottom and top bar clicks here.
     */
    @OnClick({R.id.ic_back, R.id.tv_all_select, R.id.tv_buy, R.id.tv_del, R.id.tv_edit,R.id.tv_reveive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                isEdit = !isEdit;
                showOrHideEdit();
                break;
            case R.id.tv_all_select:
                // Flips the icon first and then applies its new state to every store and goods
                // item.
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                changeEditAllCheck(ivSelectAll.isSelected());
                break;
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.tv_reveive:
                // Both checkout buttons take the same path and differ only in the order type, "2"
                // here and "1" for the buy button, which is passed on through stock check and
                // confirmation.
                confirmOrder("2");
                break;
            case R.id.tv_buy:
                confirmOrder("1");
                break;
            case R.id.tv_del:
                deleteCart();
                break;
        }
    }

    //订单确认
    private void confirmOrder(String orderType) {
        //按照店铺id分组
        Map<String, List<GoodsBean>> goodsParent = new HashMap<>();
        // Groups goods by shop_no using the server-side selected flag, not the edit flag; stores
        // with nothing selected are skipped, and only the number of groups is used afterwards.
        for (MallCartStoreBean s : data){
            List<GoodsBean> singleGoodsBeans = new ArrayList<>();
            for (GoodsBean goods : s.getGoods()){
                if (goods.isSelected()){
                    singleGoodsBeans.add(goods);
                }
            }
            if (singleGoodsBeans.size() > 0){
                goodsParent.put(s.getShop_no(),singleGoodsBeans);
            }
        }
        // Two or more stores open the popup, none shows a toast, and exactly one starts the stock
        // check, whose reply arrives in checkCartStockSuccess or checkCartStockHave.
        if (goodsParent.size() > 1){
            showStoreMorePop();
        }else if (goodsParent.size() == 0){
            MyToast.showShort(getContext(),"请选择需要购买的商品");
        }else {
            mvpPresenter.checkStock(orderType);
        }
    }

    /**
     * Tells the adapter the mode first so rows redraw with the right controls, then swaps the
     * label and the bottom bars.
     */
    private void showOrHideEdit() {
        mCartAdapter.setEdit(isEdit);

        if (isEdit == false) {
            tvEdit.setText("编辑");
            rlBottom.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.GONE);

            // Leaving edit mode unmarks every item and store, so a new edit session starts empty.
            ivSelectAll.setSelected(false);
            changeEditAllCheck(ivSelectAll.isSelected());
        } else {
            tvEdit.setText("完成");
            rlBottom.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sets the same edit flag on every goods item and store, then redraws all rows.
     */
    private void changeEditAllCheck(boolean selected) {
        for (MallCartStoreBean bean : data) {
            for (GoodsBean goods : bean.getGoods()) {
                goods.setEditSelected(selected);
            }
            bean.setEditSelected(selected);
        }
        mCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showDelPop(int position, int id, View v) {

    }


    @Override
    public void getCartDataSuccess(MallCartBean bean) {
        mSwipeRefreshLayout.setRefreshing(false);
        mallCartBean = bean;
        data.clear();
        // A null response, null list or empty list all show the empty-cart layout; checkNoData
        // then hides both bars and the edit button.
        if (mallCartBean != null && mallCartBean.getList() != null && mallCartBean.getList().size() != 0){
            stateView.showContent();
            tvReveive.setVisibility(bean.isConsumable()?View.VISIBLE:View.GONE);
            tvBuy.setVisibility(bean.isCan_buy()?View.VISIBLE:View.GONE);
            data.addAll(bean.getList());
            mCartAdapter.notifyDataSetChanged();
            upTotalPrice();
        }else {
            stateView.showEmpty();
        }
        checkNoData();
    }

    @Override
    public void getCartDataFail(String msg) {
        //获取购物车数据失败
        mSwipeRefreshLayout.setRefreshing(false);
        View failView = stateView.showRetry();
        TextView tvFail = (TextView) failView.findViewById(R.id.tv_fail);
        tvFail.setText(msg);
    }

    /**
     * Same refresh as a full load but leaves the refresh spinner and checkout buttons alone.
     */
    @Override
    public void addOrCutCartSuccess(MallCartBean bean) {
        mallCartBean = bean;
        data.clear();
        if (mallCartBean != null && mallCartBean.getList() != null && mallCartBean.getList().size() != 0){
            stateView.showContent();
            data.addAll(bean.getList());
            mCartAdapter.notifyDataSetChanged();
            upTotalPrice();
        }else {
            stateView.showEmpty();
        }
        // Publishes the new item count so other screens showing the cart count can update.
        EventBus.getDefault().post(new ChangeCartNumEvent(bean.getCount()));
        checkNoData();
    }

    /**
     * Reply to an absolute quantity set from the amount dialog; it refreshes the list and
     * broadcasts the count like add or cut.
     */
    @Override
    public void changeNumSuccess(MallCartBean bean) {
        mallCartBean = bean;
        data.clear();
        if (mallCartBean != null && mallCartBean.getList() != null && mallCartBean.getList().size() != 0){
            stateView.showContent();
            data.addAll(bean.getList());
            mCartAdapter.notifyDataSetChanged();
            upTotalPrice();
        }else {
            stateView.showEmpty();
        }
        EventBus.getDefault().post(new ChangeCartNumEvent(bean.getCount()));
        checkNoData();
    }

    /**
     * Reply to a single or batch delete; it refreshes the list and broadcasts the new count.
     */
    @Override
    public void delCartSuccess(MallCartBean bean) {
        mallCartBean = bean;
        data.clear();
        if (mallCartBean != null && mallCartBean.getList() != null && mallCartBean.getList().size() != 0){
            stateView.showContent();
            data.addAll(bean.getList());
            mCartAdapter.notifyDataSetChanged();
            upTotalPrice();
        }else {
            stateView.showEmpty();
        }
        EventBus.getDefault().post(new ChangeCartNumEvent(bean.getCount()));
        checkNoData();
    }

    /**
     * Reply to a selection change; the list and total are refreshed, but no count event is posted
     * because the number of items is unchanged.
     */
    @Override
    public void selectCartSuccess(MallCartBean bean) {
        mallCartBean = bean;
        data.clear();
        if (mallCartBean != null && mallCartBean.getList() != null && mallCartBean.getList().size() != 0){
            stateView.showContent();
            data.addAll(bean.getList());
            mCartAdapter.notifyDataSetChanged();
            upTotalPrice();
        }else {
            stateView.showEmpty();
        }
        checkNoData();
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
    public void showBgLoading() {
        // Shows the full-page loading state only when nothing is listed yet, so reloads over
        // existing content keep the list visible.
        if (data.size() == 0){
            stateView.showLoading();
        }
    }

    @Override
    public void hideBgLoading() {
    }

    @Override
    public void checkError(String code, String message) {
        isOk(message, code);
    }


    /**
     * 订单确认
     * @param bean 订单确认详情
     * @param order_type 订单类型
     */
    @Override
    public void confirmOrderSuccess(MallConfirmOrderBean bean, String order_type) {
        // Last step of checkout: opens the order submit screen with the confirmation details and
        // the order type chosen at the start.
        Intent intent = new Intent(getActivity(),MallOrderSubmitActivity.class);
        intent.putExtra("orderInfo",bean);
        intent.putExtra("order_type",order_type);
        startActivity(intent);
    }

    @Override
    public void confirmOrderFail() {

    }

    /**
     * 有不足
     */
    @Override
    public void checkCartStockSuccess(List<MallGoodsStockBean> beanList,String orderType) {
        // Some goods lack stock: the list is passed as Serializable to the stock tip screen
        // together with the order type.
        Intent intent = new Intent(getActivity(),MallOrderStockTipActivity.class);
        intent.putExtra("orderType",orderType);
        intent.putExtra("data",(Serializable) beanList);
        startActivity(intent);
    }

    /**
     * 没有不足
     */
    @Override
    public void checkCartStockHave(String orderType) {
        // Every selected item has stock, so the presenter confirms the order with the same type;
        // success comes back through confirmOrderSuccess.
        mvpPresenter.confirmGoodsOrder(orderType);
    }
}
