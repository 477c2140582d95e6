/*
 * Runs the shopping-cart screen: each resume fetches the cart for the stored store id through the
 * presenter, shows the list or an empty layout, and keeps a running total of rows ticked for
 * buying. The adapter reports back through three handlers: one for selection changes, one for
 * quantity changes, and one that sends a debounced quantity update to the server. A normal mode
 * ticks rows for checkout and a separate edit mode ticks rows for deletion, each with its own
 * select-all checkbox. Deletion splits the list into removed ids and survivors, and the survivors
 * replace the list only after the server confirms.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ShoppingcartAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ShoppingCartPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.IShoppingCartView;
import com.braleren.xhm.views.xhm.impl.MallActivity;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShoppingCartActivity extends MvpActivity<ShoppingCartPresenter> implements IShoppingCartView {

    @BindView(R.id.shoppingcart_topbar)
    TopNaviBar shoppingcartTopbar;
    @BindView(R.id.shoppingcart_price)
    TextView shoppingcartPrice;
    @BindView(R.id.shoppingcart_comfirm)
    TextView shoppingcartComfirm;
    @BindView(R.id.shoppingcart_delete)
    TextView shoppingcartDelete;
    @BindView(R.id.shoppingcart_recyclerview)
    RecyclerView shoppingcartRecyclerview;
    @BindView(R.id.shoppingcart_edit)
    TextView shoppingcartEdit;
    /**
     * Select-all box shown only in edit mode; it drives the rows' delete ticks.
     */
    @BindView(R.id.shoppingcart_edit_select_all)
    CheckBox shoppingcartEditSelectAll;
    /**
     * Select-all box shown outside edit mode; it drives the rows' buy ticks.
     */
    @BindView(R.id.shoppingcart_select_all)
    CheckBox shoppingcartSelectAll;

    /**
     * The adapter shares this activity's handlers and is built once in initCommodityAdapter.
     */
    private ShoppingcartAdapter shoppingcartAdapter;
    /**
     * Last list returned by the server; row click, quantity posting and deletion all index into it
     * by adapter position.
     */
    private List<ShoppingCartListRes.CartBean> cartBeanList;
    /**
     * Rows that survive the pending deletion, copied into cartBeanList only when removeCart
     * reports success.
     */
    private List<ShoppingCartListRes.CartBean> cartBeanListNew = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * Read from SPUtils on each load and sent as group_id with every cart request.
     */
    private String storeId;
    private LinearLayoutManager linearLayoutManager;

    /**
     * 清空和移入收藏
     */
    @BindView(R.id.collection_edit_ll)
    LinearLayout collectionEditLl;
    /**
     * 合计和去结算
     */
    @BindView(R.id.shoppingcart_price_ll)
    LinearLayout shoppingcartPriceLl;

    @BindView(R.id.shoppingcart_select)
    TextView shoppingcartSelect;
    @BindView(R.id.empty_shopcart_layout)
    LinearLayout emptyShopcartLayout;
    @BindView(R.id.shopcart_layout)
    LinearLayout shopcartLayout;
    @BindView(R.id.shopcart_to_select_goods)
    TextView toSelectGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        initUI();
        // Clears a leftover flag before the first onResume, so a fresh cart screen does not close
        // itself straight away.
        ConstantXhm.isBackFromPayActivity = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared flag was raised while this screen was hidden, the screen consumes it and
        // closes instead of reloading.
        if (ConstantXhm.isBackFromPayActivity) {
            ConstantXhm.isBackFromPayActivity = false;
            finish();
        } else {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        // Drops a quantity update already handed to the main thread, so no request goes out after
        // the screen is gone.
        postNumHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getData() {
        // Unchecking first makes the later setChecked(true) in getShoppingCart a real state
        // change, so the listener fires and ticks every row for buying after each load.
        shoppingcartSelectAll.setChecked(false);
        storeId = (String) SPUtils.get(this, "storeId", "");
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getShoppingCart(map);
    }

    private void initUI() {
        // Without a login the screen closes before any views are wired.
        if (!CommonUtils.checkToLogin(this)) {
            finish();
            return;
        }
        initTopNaviBar();
        initCommodityAdapter();
        setBuyCheckboxChangeListener();
        setEditCheckboxChangeListener();
    }

    private void setEditCheckboxChangeListener() {
        shoppingcartEditSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    shoppingcartEditSelectAll.setText("全选");
                } else {
                    shoppingcartEditSelectAll.setText("取消全选");
                }
                // The adapter may still be null here, because listeners are attached after it is
                // created but could fire early.
                if (shoppingcartAdapter != null)
                    shoppingcartAdapter.setEditSelectAll(isChecked);
            }
        });
    }

    private void setBuyCheckboxChangeListener() {
        shoppingcartSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    shoppingcartSelectAll.setText("全选");
                } else {
                    shoppingcartSelectAll.setText("取消全选");
                }
                if (shoppingcartAdapter != null)
                    shoppingcartAdapter.setBuySelectAll(isChecked);

            }
        });
    }

    private void initCommodityAdapter() {
        shoppingcartRecyclerview.setHasFixedSize(true);
        shoppingcartRecyclerview.addItemDecoration(new RecycleViewDivider(
                mActivity, 1, 1, CommonUtils.getColor(mActivity, R.color.bg_grey)));
        // The adapter gets the selection handler and the quantity handler; every row change
        // reaches this activity through them.
        shoppingcartAdapter = new ShoppingcartAdapter(mActivity, selectedChangeCallbacks, changeNumHandler);
        shoppingcartRecyclerview.setAdapter(shoppingcartAdapter);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        shoppingcartRecyclerview.setLayoutManager(linearLayoutManager);
        shoppingcartAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(ShoppingCartActivity.this, GoodsDetailActivity.class);
                // The position indexes cartBeanList, which is the same list given to the adapter
                // by setData.
                intent.putExtra("goodsId", String.valueOf(cartBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    private void initTopNaviBar() {
        shoppingcartTopbar.setNaviTitle(getString(R.string.shoppingcart));
        shoppingcartTopbar.setLeftBtnImage(R.mipmap.back);
        shoppingcartTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    /*操作数量接口回调*/
    int num, position;
    /**
     * Debounces quantity taps for 500 ms. The adapter sends what = row position and arg1 = new
     * number. For example, row 2 tapped to 3, 4 and 5 in quick succession sends only 5. If row 4
     * is tapped while row 2 is still pending, row 2 is sent at once and row 4 starts its own wait.
     */
    Handler changeNumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A change still waiting for another row is sent now rather than dropped.
            if (numTask != null && numTask.cancel() && msg.what != position) {
                // Carries the previous row's values, which are still in num and position because
                // they are overwritten only below.
                postNumHandler.obtainMessage(0, num, position).sendToTarget();
            }
            num = msg.arg1;
            position = msg.what;
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            // Final copies let the task send this change's values even after the fields are
            // overwritten by a later tap.
            final int sendNum = num;
            final int sendPosition = position;
            // A cancelled Timer cannot schedule again, so each tap builds a new one.
            searchTimer = new Timer();
            numTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread; posting to postNumHandler moves the request onto
                    // the main thread, whose looper that handler was created with.
                    postNumHandler.obtainMessage(0, sendNum, sendPosition).sendToTarget();
                }
            };
            searchTimer.schedule(numTask, 500);
        }
    };

    /*change num*/
    Handler postNumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Uses the number and row position carried by the message.
            Map<String, String> parmas = new HashMap<>();
            // Every request carries storeId, which getData read from SPUtils.
            parmas.put("group_id", storeId);
            parmas.put("number", "" + msg.arg1);
            parmas.put("id", cartBeanList.get(msg.arg2).getId());
            mvpPresenter.changeCartNum(parmas);
        }
    };


    /**
     * The adapter sends what = 1 when a buy tick changes, which refreshes the total. Any other
     * value means a delete tick changed, and the edit select-all box is brought in line with the
     * row count.
     */
    Handler selectedChangeCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.log("selectedChangeCallbacks", "selectedChangeCallbacks");
            if (msg.what == 1) {
                refreshTotalPrice();
            } else {
                // Counts delete-ticked rows. With 3 rows all ticked, select == size and the box
                // becomes checked with the label 取消全选.
                int select = 0;
                for (int i = 0; i < cartBeanList.size(); i++) {
                    if (cartBeanList.get(i).isEditSelected()) {
                        select++;
                    }
                }

                if (select == cartBeanList.size()) {
                    // The sync is skipped while the adapter's isAllEdit() reports true.
                    if (!shoppingcartAdapter.isAllEdit()) {
                        shoppingcartAdapter.setEditSelectAllNotRefresh(true);
                        // The listener is detached while the box is set, so setChecked does not
                        // call setEditSelectAll and overwrite the rows' individual ticks. It is
                        // reattached afterwards.
                        shoppingcartEditSelectAll.setOnCheckedChangeListener(null);
                        shoppingcartEditSelectAll.setChecked(true);
                        shoppingcartEditSelectAll.setText("取消全选");
                        setEditCheckboxChangeListener();
                    }
                } else {
                    if (!shoppingcartAdapter.isAllEdit()) {
                        shoppingcartAdapter.setEditSelectAllNotRefresh(false);
                        shoppingcartEditSelectAll.setOnCheckedChangeListener(null);
                        shoppingcartEditSelectAll.setChecked(false);
                        shoppingcartEditSelectAll.setText("全选");
                        setEditCheckboxChangeListener();
                    }
                }
            }
        }
    };

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    public void getShoppingCart(ShoppingCartListRes res) {
        if (res.isSuccess()) {
            // Replaces the list reference; an empty or null list and a failed response both show
            // the empty layout.
            cartBeanList = res.getData();
            if (cartBeanList != null && cartBeanList.size() > 0) {
                shoppingcartAdapter.setData(cartBeanList);
                shoppingcartSelectAll.setChecked(true);
                hideEmptyView();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
            toastShow(res.getMsg());
        }
    }

    private void showEmptyView() {
        emptyShopcartLayout.setVisibility(View.VISIBLE);
        shopcartLayout.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        emptyShopcartLayout.setVisibility(View.GONE);
        shopcartLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeCartNum(BaseRes res) {
        // A successful change keeps the number the user already sees. On failure the whole cart is
        // reloaded so the rows show the server's numbers again.
        if (!res.isSuccess()) {
            toastShow(res.getMsg());
            getData();
        }
    }


    @Override
    public void removeCart(BaseRes res) {
        toastShow(res.getMsg());
        if (res.isSuccess()) {
            // cartBeanList is cleared in place and refilled from the separate survivors list, so
            // clearing it cannot lose the rows being kept.
            cartBeanList.clear();
            cartBeanList.addAll(cartBeanListNew);
            if (cartBeanList != null && cartBeanList.size() != 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
            shoppingcartAdapter.setData(cartBeanList);
            refreshTotalPrice();
        }
        // Releases the delete guard whether or not removal succeeded.
        isDeleting = false;
    }

    @Override
    public void clearCart(BaseRes res) {
        toastShow(res.getMsg());
        if (res.isSuccess()) {

        }
    }

    @Override
    public void getDataFail(String error) {
        // Any failed request releases the delete guard, so a failed removal does not block later
        // delete taps.
        isDeleting = false;
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @OnClick({R.id.shopcart_to_select_goods, R.id.shoppingcart_select, R.id.shoppingcart_edit,
            R.id.shoppingcart_delete, R.id.shoppingcart_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcart_to_select_goods://去选购
                toSelectGoods();
                break;
            case R.id.shoppingcart_comfirm:
                intentComfirmOrder();
                break;
            case R.id.shoppingcart_edit:
                initEdit();
                break;
        }
    }

    private void toSelectGoods() {
        Intent intent = new Intent(this, MallActivity.class);
        startActivity(intent);
        finish();
    }

    /*turn on settlement*/
    private void intentComfirmOrder() {
        // Reads the adapter's current rows rather than the field, and keeps only those ticked for
        // buying.
        List<ShoppingCartListRes.CartBean> cartBeanList = shoppingcartAdapter.getData();
        List<ShoppingCartListRes.CartBean> buyList = new ArrayList<>();
        if (cartBeanList != null && cartBeanList.size() > 0) {
            for (int i = 0; i < cartBeanList.size(); i++) {
                if (cartBeanList.get(i).isBuySelected()) {
                    buyList.add(cartBeanList.get(i));
                }
            }
        }
        if (buyList.size() == 0) {
            toastShow("请选择购买的物资");
            return;
        }
        Intent intent = new Intent(this, GoodsBuyActivity.class);
        // The ArrayList is passed as Serializable together with the literal type "2".
        intent.putExtra("cart", (Serializable) buyList);
        intent.putExtra("type", "2");
        startActivity(intent);
    }


    /*turn on edit*/
    private void initEdit() {
        // Each tap flips between edit and normal mode. Edit mode hides the price bar and the buy
        // select-all and shows delete and the edit select-all.
        isEdit = !isEdit;
        shoppingcartAdapter.setEdit(isEdit);

        if (isEdit) {
            shoppingcartSelectAll.setVisibility(View.GONE);
            shoppingcartDelete.setVisibility(View.VISIBLE);
            shoppingcartEditSelectAll.setVisibility(View.VISIBLE);

            shoppingcartPriceLl.setVisibility(View.GONE);

            shoppingcartEdit.setTextColor(ContextCompat.getColor(mActivity, R.color.black_text));
            shoppingcartEdit.setText("完成");
        } else {
            shoppingcartSelectAll.setVisibility(View.VISIBLE);
            shoppingcartDelete.setVisibility(View.GONE);

            shoppingcartPriceLl.setVisibility(View.VISIBLE);
            shoppingcartEditSelectAll.setVisibility(View.GONE);

            shoppingcartEdit.setTextColor(ContextCompat.getColor(mActivity, R.color.red_button));
            shoppingcartEdit.setText("编辑");
        }
        // Switching mode also releases the delete guard.
        isDeleting=false;

    }


    //刷新合计总额，
    private void refreshTotalPrice() {
        // Sums retail price times number over the buy-ticked rows. For example, 12.50 × 2 plus
        // 3.00 × 1 gives 28.0, which is then formatted by NumberUtils.returnTwo. Both fields are
        // parsed from strings, so a non-numeric value throws.
        double total = 0;
        List<ShoppingCartListRes.CartBean> cartBeanList = shoppingcartAdapter.getData();
        if (cartBeanList != null && cartBeanList.size() > 0) {
            int select = 0;
            for (int i = 0; i < cartBeanList.size(); i++) {
                if (cartBeanList.get(i).isBuySelected()) {
                    double unit = Double.parseDouble(cartBeanList.get(i).getRetail_price());
                    int num = Integer.parseInt(cartBeanList.get(i).getNumber());
                    total += unit * num;
                    select++;
                }
            }

            // Same sync as the edit box: every row ticked checks the buy select-all box with its
            // listener detached, so the rows are not reset.
            if (select == cartBeanList.size()) {
                if (!shoppingcartAdapter.isAllBuy()) {
                    shoppingcartAdapter.setBuySelectAllNotRefresh(true);
                    shoppingcartSelectAll.setOnCheckedChangeListener(null);
                    shoppingcartSelectAll.setChecked(true);
                    shoppingcartSelectAll.setText("取消全选");
                    setBuyCheckboxChangeListener();
                }
            } else {
                if (!shoppingcartAdapter.isAllBuy()) {
                    shoppingcartAdapter.setBuySelectAllNotRefresh(false);
                    shoppingcartSelectAll.setOnCheckedChangeListener(null);
                    shoppingcartSelectAll.setChecked(false);
                    shoppingcartSelectAll.setText("全选");
                    setBuyCheckboxChangeListener();

                }
            }
            shoppingcartPrice.setText(StringUtils.goodsTotlePirceStr("合计:  ¥ " + NumberUtils.returnTwo(total), 1.1f));
        } else {
            // An empty or null list shows a fixed zero total and leaves the checkbox alone.
            shoppingcartPrice.setText(StringUtils.goodsTotlePirceStr("合计:  ¥ 0.00", 1.1f));
        }
    }

    /*delete selected*/
    boolean isDeleting = false;

    @OnClick(R.id.shoppingcart_delete)
    public void onViewClicked() {
        // Ignores repeat taps while a removal request is outstanding.
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        cartBeanListNew.clear();
        List<ShoppingCartListRes.CartBean> cartBeanList = shoppingcartAdapter.getData();
        if (cartBeanList != null && cartBeanList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < cartBeanList.size(); i++) {
                if (cartBeanList.get(i).isEditSelected()) {
                    stringBuilder.append(cartBeanList.get(i).getId()).append(",");
                } else {
                    // Unticked rows are kept in cartBeanListNew, which removeCart applies after
                    // success.
                    cartBeanListNew.add(cartBeanList.get(i));
                }
            }
            // A comma is present only if at least one id was appended.
            if (stringBuilder.toString().contains(",")) {
                // Drops the trailing comma. Ids 7 and 9 build "7,9," and send "7,9".
                removeFromCart(stringBuilder.substring(0, stringBuilder.length() - 1));
            } else {
                toastShow("请选择物资");
                isDeleting = false;
            }
        }
    }

    private void removeFromCart(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("ids", ids);
        mvpPresenter.removeFromCart(map);
    }


    /**
     * Replaced on every quantity tap and cancelled in onDestroy.
     */
    private Timer searchTimer = null;
    /**
     * The pending send; changeNumHandler cancels it to learn whether an earlier change had not yet
     * gone out.
     */
    private TimerTask numTask = null;


}
