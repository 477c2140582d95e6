/*
 * Shows the child orders of one order in a list and runs per-row actions on them: refund or
 * replace requests, cancelling those requests, commenting and viewing progress. The list is
 * requested through the presenter at start. The view callbacks getOrderList, cancelRefundOrReplace
 * and getOrderProgress receive the responses. Row buttons in the adapter post messages to
 * buttonClickCallbacks, which stores the row index in controlPosition before dispatching, so the
 * requests and result handlers that follow act on that row. Local status changes set isChangeData,
 * which goes back to the launching screen when the user leaves by the back key or the top bar's
 * back button.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsOrderChildListAdapter;
import com.braleren.xhm.adapter.LookProcessAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderChildRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsOrderChildPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.views.order.IGoodsOrderChildView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsChildorderActivity extends MvpActivity<GoodsOrderChildPresenter> implements IGoodsOrderChildView {


    @BindView(R.id.childorder_topbar)
    TopNaviBar topbar;
    @BindView(R.id.childorder_recyclerview)
    RecyclerView recyclerview;

    private Context mContext;
    private String storeId;
    /**
     * Shared by the list and the result handlers; those handlers edit a row's status in place and
     * then call notifyDataSetChanged on it.
     */
    GoodsOrderChildListAdapter adapter;
    /**
     * Index of the row whose button was pressed last, and -1 until a message arrives. Result and
     * response handlers check it against the list size before they write.
     */
    private int controlPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first successful list response arrives; the row click listener and the action
     * methods index into it with positions that come from the adapter.
     */
    private List<GoodsOrderChildRes.GoodsChildBean.ChildOrderBean> childOrderBeanList;
    /**
     * Type of the last refund/replace or cancel request, "1" or "2". The cancel response gets only
     * a BaseRes, so it reads this to choose which status to set.
     */
    private String refund_type = "";

    /**
     * 退款
     */
    public static final int REFUNDS_GOODS = 1;
    /**
     * 退货
     */
    public static final int REPLACE_GOODS = 0;

    /**
     * 取消退款
     */
    public static final int CANCEL_REFUNDS_GOODS = 2;

    /**
     * 取消退货
     */
    public static final int CANCEL_REPLACE_GOODS = 3;

    /**
     * 评价
     */
    public static final int COMMENT_GOODS = 4;

    /**
     * 查看进度
     */
    public static final int LOOK_PROCESS = 5;

    /**
     * Set true after any successful local status change, and sent back as the "isChangeData" extra
     * when the screen closes.
     */
    private boolean isChangeData = false;

    /**
     * Receives button events from the adapter: msg.what picks the action and msg.arg1 carries the
     * row position. For example, what=0 (REPLACE_GOODS) with arg1=3 sets controlPosition to 3 and
     * opens the type "2" screen for the fourth row. A what value that matches no case only updates
     * controlPosition.
     */
    Handler buttonClickCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            controlPosition = msg.arg1;
            switch (msg.what) {
                case REPLACE_GOODS:
                    refundOrReplace("2");
                    break;
                case REFUNDS_GOODS:
                    refundOrReplace("1");
                    break;
                case CANCEL_REFUNDS_GOODS:
                    cancelRefundOrReplace("1");
                    break;
                case CANCEL_REPLACE_GOODS:
                    cancelRefundOrReplace("2");
                    break;
                case COMMENT_GOODS:
                    commentGoods();
                    break;
                case LOOK_PROCESS:
                    getOrderProgress();
                    break;
            }
        }
    };
    /**
     * Filled by a successful progress response and read by showProcess.
     */
    private List<GoodsOrderProgressRes.OrderProgressBean> progressBeanList;
    /**
     * The progress popup currently shown; it is set back to null when the popup is dismissed.
     */
    BackgroundDarkPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_childorder);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }

    private void initUI() {
        // Store id read from shared preferences, empty when absent; it is sent as group_id with
        // the cancel and progress requests.
        storeId = (String) SPUtils.get(mContext, "storeId", "");
        initTopNaviBar();

        // Built before the list request, so adapter already exists when getOrderList calls
        // setData.
        initRcv();

        // Asks for the child orders of the order whose id came in the launching intent; the
        // response arrives in getOrderList.
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("list_rows", "100");
        mvpPresenter.getOrderList(map);
    }

    private void initRcv() {
        recyclerview.setHasFixedSize(true);
        int top = getResources().getDimensionPixelSize(R.dimen.layout_margin_10);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, top, CommonUtils.getColor(this, R.color.bg_grey)));
        // The adapter gets the handler so that its row buttons can post action messages to it.
        adapter = new GoodsOrderChildListAdapter(this, buttonClickCallbacks);
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Opens the detail screen for the tapped child order and passes its numeric id as a
        // string.
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                intent.putExtra("id", String.valueOf(childOrderBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }


    private void initTopNaviBar() {
        topbar.setNaviTitle(getString(R.string.child_order_list));
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Leaving by the top bar reports RESULT_OK with isChangeData, the same as the back
                // key in onKeyDown, so the caller can refresh when rows changed.
                Intent intent = new Intent();
                intent.putExtra("isChangeData", isChangeData);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result intent is set before finishing; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isChangeData", isChangeData);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the comment screen for the selected row under request code 1006; its result is handled
     * in onActivityResult.
     */
    private void commentGoods() {
        Intent intent = new Intent(this, GoodsCommentActivity.class);
        intent.putExtra("id", String.valueOf(childOrderBeanList.get(controlPosition).getId()));
        intent.putExtra("bean", childOrderBeanList.get(controlPosition));
        startActivityForResult(intent, 1006);
    }

    /**
     * Type "1" cancels a refund and type "2" cancels a replace. The answer comes back in the
     * cancelRefundOrReplace(BaseRes) callback.
     */
    private void cancelRefundOrReplace(String type) {
        refund_type = type;
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("refund_type", type);
        map.put("id", String.valueOf(childOrderBeanList.get(controlPosition).getId()));//子订单ID
        mvpPresenter.cancelRefundOrReplace(map);
    }

    /**
     * Type "1" opens ReturnGoodsActivity and type "2" opens ReplaceGoodsActivity, both under
     * request code 1002, with the row's id and bean.
     */
    private void refundOrReplace(String type) {
        refund_type = type;
        Intent intent = null;
        if (type.equals("1")) {
            intent = new Intent(this, ReturnGoodsActivity.class);
        } else if (type.equals("2")) {
            intent = new Intent(this, ReplaceGoodsActivity.class);
        }
        intent.putExtra("id", String.valueOf(childOrderBeanList.get(controlPosition).getId()));
        intent.putExtra("bean", childOrderBeanList.get(controlPosition));
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when a child screen closes without setting a result, changes
        // nothing. For 1002 the "refund" flag is checked first, and "replace" only when it is
        // false. Each success sets the row status to 6 or 7 and marks isChangeData.
        if (data != null && requestCode == 1002) {
            boolean refund = data.getBooleanExtra("refund", false);
            if (refund) {
                //退款成功
                if (controlPosition != -1 && controlPosition < childOrderBeanList.size()) {
                    childOrderBeanList.get(controlPosition).setTrading_status(6);
                    adapter.notifyDataSetChanged();
                    isChangeData = true;
                }
            } else {
                boolean replace = data.getBooleanExtra("replace", false);
                if (replace) {
                    //退货成功
                    if (controlPosition != -1 && controlPosition < childOrderBeanList.size()) {
                        childOrderBeanList.get(controlPosition).setTrading_status(7);
                        adapter.notifyDataSetChanged();
                        isChangeData = true;
                    }
                }
            }
        } else if (data != null && requestCode == 1006) {
            // A successful comment sets status 4 on the selected row.
            boolean comment = data.getBooleanExtra("comment", false);
            if (comment) {
                //评价成功
                if (controlPosition != -1 && controlPosition < childOrderBeanList.size()) {
                    childOrderBeanList.get(controlPosition).setTrading_status(4);
                    adapter.notifyDataSetChanged();
                    isChangeData = true;
                }
            }
        }
    }

    /**
     * Requests the progress of the selected row; getOrderProgress then shows it through
     * showProcess.
     */
    private void getOrderProgress() {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("id", String.valueOf(childOrderBeanList.get(controlPosition).getId()));//子订单ID
        mvpPresenter.getOrderProgress(map);
    }


    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected GoodsOrderChildPresenter createPresenter() {
        return new GoodsOrderChildPresenter(this);
    }


    @Override
    public void getOrderList(GoodsOrderChildRes goodsOrderRes) {
        if (goodsOrderRes.isSuccess()) {
            // Replaces the whole list with the response rows; controlPosition indexes into this
            // new list.
            childOrderBeanList = goodsOrderRes.getData().getRows();
            adapter.setData(childOrderBeanList);
        } else {
            toastShow(goodsOrderRes.getMsg());
        }
    }

    @Override
    public void cancelRefundOrReplace(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            // refund_type chooses the new status: "1" sets 15 and "2" sets 16.
            if (refund_type.equals("1")) {
                //退款取消成功
                if (controlPosition >= 0 && controlPosition < childOrderBeanList.size()) {
                    childOrderBeanList.get(controlPosition).setTrading_status(15);
                    //取消成功
                    adapter.notifyDataSetChanged();
                    isChangeData = true;
                }
            } else if (refund_type.equals("2")) {
                //退货取消成功
                if (controlPosition >= 0 && controlPosition < childOrderBeanList.size()) {
                    childOrderBeanList.get(controlPosition).setTrading_status(16);
                    adapter.notifyDataSetChanged();
                    isChangeData = true;
                }
            }
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void getOrderProgress(GoodsOrderProgressRes goodsOrderProgressRes) {
        if (goodsOrderProgressRes.isSuccess()) {
            progressBeanList = goodsOrderProgressRes.getData();
            showProcess();
        } else {
            toastShow(goodsOrderProgressRes.getMsg());
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    /**
     * Builds a new popup at the bottom of the screen listing progressBeanList each time it is
     * called.
     */
    private void showProcess() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.pop_look_process,
                null);
        RecyclerView processRecyclerview = (RecyclerView) layout.findViewById(R.id.pop_process_recyclerview);
        processRecyclerview.setHasFixedSize(true);
        processRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // This local adapter shadows the field, so the child order list adapter is left as it was.
        LookProcessAdapter adapter = new LookProcessAdapter(mContext);
        adapter.setProgressBeanList(progressBeanList);
        processRecyclerview.setAdapter(adapter);

        // Half the screen height from CommonUtils.getHeight; for example, a height of 1920 gives a
        // popup 960 px tall.
        int height = CommonUtils.getHeight(mContext) / 2;
        popupWindow = new BackgroundDarkPopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT, height);

        // 设置PopupWindow的背景
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        //背景变暗
        //  背景变暗样式
        popupWindow.setDarkStyle(-1);
        //  自定义变暗的颜色
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        //  重置背景位置
        popupWindow.resetDarkPosition();
        //  填充区域面积
        popupWindow.darkFillScreen();

        popupWindow.showAtLocation(recyclerview.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drops the reference to the dismissed popup; showProcess builds a fresh one on
                // the next call.
                popupWindow = null;
            }
        });
    }
}
