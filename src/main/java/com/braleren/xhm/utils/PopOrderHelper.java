/*
 * Builds and shows centred PopupWindow dialogs for order actions. Each show method inflates a
 * layout, wraps it in a PopupWindow with a height that wraps its content and the width returned by
 * ScreenUtils.dip2px(context, 300), and binds a holder through ButterKnife. It then displays the
 * window with popSetConfig or popSetHomeConfig and wires buttons that dismiss the window or pass
 * the order number and typed text to a caller-supplied callback. Showing dims the host Activity
 * window and a dismiss listener restores it, so the Context must be an Activity. On the home-page
 * chain, showOrderTipFirst leads to showHomeOrderCancelTip, showOrderBuy or showOrderReceive.
 * Submit in the order dialogs leaves the window open, so callers keep the returned window to close
 * it.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MallPopOrderDetailsSendAdapter;
import com.braleren.xhm.adapter.MallPopOrderSendAdapter;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallIndexOrderTipBean;
import com.braleren.xhm.bean.MallOrderBean;
import com.braleren.xhm.interfaces.HomeOrderTipInterface;
import com.braleren.xhm.widget.MaxHeightRecyclerView;

import java.util.List;

/**
 * @description: 订单列表和详情的弹窗处理工具类
 **/
public class PopOrderHelper {
    /**
     * Static and shared: each show method overwrites it just before constructing its window, so it
     * holds only the last computed width.
     */
    private static int width = 0;

    /**
     * 订单取消提示
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderCancelTip(Context context, View view,PopOrderCancelInterface cancelInterface,String orderNo,int type) {
        // Inflating with a null parent drops the root layout params, so the size passed to the
        // PopupWindow below decides the dialog size. Cancel only dismisses. Submit passes orderNo
        // and type unchanged to popCancelOrder without dismissing, so the callback or the caller
        // holding the returned window must close it.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_cancel_tip, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CancelViewHolder cancelViewHolder = new CancelViewHolder(popView);
        // popSetConfig shows the window right away. Listeners attached after it still work,
        // because clicks are delivered later on the same UI thread.
        popSetConfig(context,popupWindow,view);
        cancelViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInterface.popCancelOrder(orderNo,type);
            }
        });
        return popupWindow;
    }
    /**
     * Same layout, holder and wiring as showOrderCancelTip. The difference is the confirmation
     * text written into tvDelTip after the window is already showing. Submit again forwards
     * orderNo and type to popCancelOrder and leaves dismissal to the caller.
     */
    public static PopupWindow showOrderApplyCancelTip(Context context, View view,PopOrderCancelInterface cancelInterface,String orderNo,int type) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_cancel_tip, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CancelViewHolder cancelViewHolder = new CancelViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        cancelViewHolder.tvDelTip.setText("确认取消该采购申请？");
        cancelViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInterface.popCancelOrder(orderNo,type);
            }
        });
        return popupWindow;
    }

    /**
     * 订单采购申请驳回
     * @param view
     * @param mContext
     */
    public static PopupWindow showOrderPurchaseReject(Context mContext,View view,PopOrderPurchaseRejectInterface rejectInterface,String orderNo){
        // The reject dialog attaches addTextChange so the counter follows the reason field. Cancel
        // dismisses. Submit checks the reason and passes orderNo with the reason text to popReject
        // without closing the window.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_order_purchase_reject, null);
        width = ScreenUtils.dip2px(mContext, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RejectViewHolder viewHolder = new RejectViewHolder(popView);
        popSetConfig(mContext,popupWindow,view);
        addTextChange(viewHolder.et_bz,viewHolder.tv_bz_text_num);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero-length text, which produces a toast
                // and an early return. The text is not trimmed, so a reason made only of spaces is
                // passed on as it is.
                if(TextUtils.isEmpty(viewHolder.et_bz.getText())){
                    MyToast.show(mContext,"请输入驳回理由");
                    return;
                }
                rejectInterface.popReject(orderNo,viewHolder.et_bz.getText().toString());
            }
        });
        return popupWindow;
    }
    /**
     * 收货验收弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderReceiveExamine(Context context, View view,PopOrderReceiveExamineInterface examineInterface,String orderNo) {
        // Approve-or-refuse dialog. Tapping the left icon or label marks the left pair as chosen
        // and hides rlBz. Tapping the right pair marks it and shows rlBz with the reason input.
        // The rlBz visibility is the only record of the choice, so before any tap, rlBz's
        // visibility as inflated decides which path submit takes.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_examination, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ReceiveExamineViewHolder viewHolder = new ReceiveExamineViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        addTextChange(viewHolder.etBz,viewHolder.tvBzTextNum);
        // The icon and the label of each side get identical listeners so either one can be tapped.
        // changeReceive always takes the chosen pair first and the other pair second.
        viewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: after a tap on tvRight, rlBz is VISIBLE. An empty etBz shows a
                // toast and returns, while the text damaged calls popRefuse(orderNo, damaged).
                // After a tap on tvLeft, rlBz is GONE and submit calls popAdopt(orderNo), ignoring
                // any text still in etBz.
                if (viewHolder.rlBz.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(viewHolder.etBz.getText())) {
                        // The toast here uses XhmApplication.getContext() rather than the context
                        // parameter.
                        MyToast.show(XhmApplication.getContext(), "请输入拒绝的原因");
                        return;
                    }
                    examineInterface.popRefuse(orderNo, viewHolder.etBz.getText().toString());
                } else {
                    examineInterface.popAdopt(orderNo);
                }

            }
        });
        return popupWindow;
    }

    /**
     * 退款验收弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderBackMoneyExamine(Context context, View view,PopOrderBackMoneyExamineInterface examineInterface,String orderNo,boolean isShow) {
        // Uses the back-money examination layout, which showOrderBackGoodsExamine and
        // showOrderPurchaseExamine also use. This variant keeps the layout's own title in tvDelTip
        // and shows tvInvoiceTip only when isShow is true. Choice handling and submit work as in
        // showOrderReceiveExamine: rlBz visibility selects popRefuse with a required reason or
        // popAdopt with just orderNo.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_back_money_examination, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final BackExamineViewHolder viewHolder = new BackExamineViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        addTextChange(viewHolder.etBz,viewHolder.tvBzTextNum);
        viewHolder.tvInvoiceTip.setVisibility(isShow?View.VISIBLE:View.GONE);
        viewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal needs a non-empty reason and sends it with orderNo; approval sends only
                // orderNo.
                if (viewHolder.rlBz.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(viewHolder.etBz.getText())) {
                        MyToast.show(XhmApplication.getContext(), "请输入拒绝原因");
                        return;
                    }
                    examineInterface.popRefuse(orderNo, viewHolder.etBz.getText().toString());
                } else {
                    examineInterface.popAdopt(orderNo);
                }

            }
        });
        return popupWindow;
    }

    /**
     * 退料验收弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderBackGoodsExamine(Context context, View view,PopOrderBackGoodsExamineInterface examineInterface,String orderNo) {
        // Same dialog as the refund examination, with tvInvoiceTip always hidden and tvDelTip
        // retitled after showing. Results go to a PopOrderBackGoodsExamineInterface, the same
        // callback type that showOrderPurchaseExamine uses.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_back_money_examination, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final BackExamineViewHolder viewHolder = new BackExamineViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        addTextChange(viewHolder.etBz,viewHolder.tvBzTextNum);
        viewHolder.tvInvoiceTip.setVisibility(View.GONE);
        viewHolder.tvDelTip.setText("退料审核");
        viewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reads rlBz visibility as the current choice, exactly as the other
                // examination dialogs do.
                if (viewHolder.rlBz.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(viewHolder.etBz.getText())) {
                        MyToast.show(XhmApplication.getContext(), "请输入拒绝原因");
                        return;
                    }
                    examineInterface.popRefuse(orderNo, viewHolder.etBz.getText().toString());
                } else {
                    examineInterface.popAdopt(orderNo);
                }

            }
        });
        return popupWindow;
    }

    /**
     * 发票弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderInvoice(Context context, View view,PopOrderInvoiceInterface invoiceInterface,String orderNo,String money) {
        // The invoice dialog shows money after a currency sign exactly as passed, without
        // formatting, so 120.5 displays as ¥120.5. The note field gets a live counter. Cancel
        // dismisses; submit validates and calls back without closing.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_invoice, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final InvoiceViewHolder viewHolder = new InvoiceViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        addTextChange(viewHolder.etBz,viewHolder.tvBzTextNum);
        viewHolder.tvInvoiceMoney.setText("开票金额：¥"+money);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the invoice number is required. The note etBz is optional and is passed as
                // whatever text it holds, possibly empty.
                if(TextUtils.isEmpty(viewHolder.etInvoice.getText())){
                    MyToast.show(context,"请输入发票号码");
                    return;
                }
                invoiceInterface.popInvoiceOrder(orderNo,viewHolder.etInvoice.getText().toString(),viewHolder.etBz.getText().toString());
            }
        });
        return popupWindow;
    }

    /**
     * 电商发货弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderSend(Context context, View view, PopOrderSendInterface sendInterface, MallOrderBean mallOrderBean) {
        // Lists mallOrderBean.getGoods() in the bound MaxHeightRecyclerView so the goods scroll
        // inside the fixed-width window. Submit sends only getOrder_sn() to popSend and does not
        // dismiss; cancel just dismisses.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_send, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final SendViewHolder holder = new SendViewHolder(popView);
        popSetConfig(context, popupWindow, view);
        // A RecyclerView lays out nothing without a layout manager, so this has to accompany
        // setAdapter. A plain LinearLayoutManager stacks items vertically.
        holder.goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
        MallPopOrderSendAdapter adapter = new MallPopOrderSendAdapter(mallOrderBean.getGoods());
        holder.goodsRecycler.setAdapter(adapter);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInterface.popSend(mallOrderBean.getOrder_sn());
            }
        });
        return popupWindow;
    }

    /**
     * 电商 订单详情 发货弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderDetailsSend(Context context, View view, PopOrderSendInterface sendInterface, List<MallDeliverGoodsBean> list, String order_sn) {
        // Same window as showOrderSend, but fed a ready list of MallDeliverGoodsBean through the
        // details adapter, with order_sn passed separately. Both versions report through popSend
        // with only the order number.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_send, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final SendViewHolder holder = new SendViewHolder(popView);
        popSetConfig(context, popupWindow, view);
        holder.goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
        MallPopOrderDetailsSendAdapter adapter = new MallPopOrderDetailsSendAdapter(list);
        holder.goodsRecycler.setAdapter(adapter);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInterface.popSend(order_sn);
            }
        });
        return popupWindow;
    }

    /**
     * 首页申请单 首次提示弹窗
     *
     * @param mContext
     * @param view
     */
    public static PopupWindow showOrderTipFirst(Context mContext, View view, final String orderType,final MallIndexOrderTipBean tipBean, final HomeOrderTipInterface homeOrderTipInterface) {
        // First step of the home-page tip chain. The goods views are filled from
        // tipBean.getGoods() before the window is shown, so getGoods() must not be null. The
        // quantity gets an x prefix, so a number of 3 shows as x3, and the price goes through
        // NumberUtils.returnTwo after a currency sign.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_purchase_order_first, null);
        width = ScreenUtils.dip2px(mContext, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final FirstViewHolder viewHolder = new FirstViewHolder(popView);
        Glide.with(mContext).load(tipBean.getGoods().getGoods_img()).into(viewHolder.ivGoods);
        viewHolder.tvGoodsName.setText(tipBean.getGoods().getGoods_name());
        viewHolder.tvGoodsDesc.setText(tipBean.getGoods().getAttr_str());
        viewHolder.tvGoodsNum.setText("x" + tipBean.getGoods().getNumber());
        viewHolder.tvGoodsPrice.setText("¥" + NumberUtils.returnTwo(tipBean.getGoods().getPrice()));
        String apply = tipBean.getApply();
        // apply is inserted with string concatenation, so a null value appears as the text null
        // inside the sentence.
        viewHolder.tvTipTime.setText("您于" + apply + " 提交的采购申请单门店已响应！即将于近几日进行统一采购。");
        // popSetHomeConfig ignores outside taps, so this step ends only through its buttons or the
        // returned window.
        popSetHomeConfig(mContext, popupWindow, view);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before opening the next window matters. Dismissal runs the listener
                // that restores alpha to 1.0, and the next window then dims the Activity again.
                // The reverse order would leave the Activity undimmed behind the new window.
                popupWindow.dismiss();
                showHomeOrderCancelTip(mContext, view, orderType, tipBean, homeOrderTipInterface);
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The constant comes first in the equals call, so a null orderType does not throw
                // and takes the showOrderReceive branch.
                if ("1".equals(orderType)) {
                    showOrderBuy(mContext, view, orderType, tipBean, homeOrderTipInterface);
                } else {
                    showOrderReceive(mContext, view, orderType, tipBean, homeOrderTipInterface);
                }

            }
        });
        return popupWindow;
    }

    //首页申请单 取消提示弹窗
    public static PopupWindow showHomeOrderCancelTip(Context context, View view,final String orderType,final MallIndexOrderTipBean bean,final HomeOrderTipInterface homeOrderTipInterface) {
        // Shown when the first tip is cancelled. It uses popSetHomeConfig, so the user has to
        // choose. Cancel closes the window and calls orderBackFirst; submit closes it and calls
        // orderNext. Each button dismisses before calling back, so the dim is lifted first.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_purchase_order_cancel, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CancelPurViewHolder cancelViewHolder = new CancelPurViewHolder(popView);
        popSetHomeConfig(context, popupWindow, view);
        cancelViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                homeOrderTipInterface.orderBackFirst();
            }
        });
        cancelViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                homeOrderTipInterface.orderNext();
            }
        });
        return popupWindow;
    }

    // 首页采购申请单 点击查看采购单弹窗
    public static PopupWindow showOrderReceive(Context context, View view, final String orderType,final MallIndexOrderTipBean bean, final HomeOrderTipInterface homeOrderTipInterface) {
        // Reached from showOrderTipFirst when orderType is not "1". Only submit is wired: it
        // closes the window and calls seeOrder. Outside taps do not close it, because
        // popSetHomeConfig disables them.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_purchase_order_receivel, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ReceiveViewHolder viewHolder = new ReceiveViewHolder(popView);
        popSetHomeConfig(context, popupWindow, view);
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                homeOrderTipInterface.seeOrder();
            }
        });
        return popupWindow;
    }

    //首页采购申请单 去付款弹窗
    public static PopupWindow showOrderBuy(Context context, View view, final String orderType, final MallIndexOrderTipBean bean, final HomeOrderTipInterface homeOrderTipInterface) {
        // Reached from showOrderTipFirst when orderType is "1". Submit closes the window and calls
        // goPay; cancel closes it and calls noCzNext. Both dismiss before the callback, keeping
        // the dim and undim sequence balanced if the callback opens another window.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_purchase_order_buy, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PurBuyViewHolder viewHolder = new PurBuyViewHolder(popView);
        popSetHomeConfig(context, popupWindow, view);
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                homeOrderTipInterface.goPay();
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                homeOrderTipInterface.noCzNext();
            }
        });
        return popupWindow;
    }
    /**
     * 订单采购申请拒绝提示
     *
     * @param context
     * @param view
     */
    public static PopupWindow showPurchaseCancelTip(Context context, View view,PopOrderCancelInterface cancelInterface,String orderNo,int type) {
        // Variant of showOrderCancelTip with a different confirmation text. Here tvDelTip is set
        // before popSetConfig shows the window, so the new text is there from the first frame.
        // Submit forwards orderNo and type to popCancelOrder and leaves dismissal to the caller.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_cancel_tip, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CancelViewHolder cancelViewHolder = new CancelViewHolder(popView);
        cancelViewHolder.tvDelTip.setText("确认拒绝申请？");
        popSetConfig(context,popupWindow,view);
        cancelViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInterface.popCancelOrder(orderNo,type);
            }
        });
        return popupWindow;
    }

    /**
     * 采购申请单审核弹窗
     *
     * @param context
     * @param view
     */
    public static PopupWindow showOrderPurchaseExamine(Context context, View view,PopOrderBackGoodsExamineInterface examineInterface,String orderNo) {
        // Third use of the back-money examination layout, retitled for purchase review with the
        // invoice tip hidden. The choice, validation and callback behaviour match
        // showOrderBackGoodsExamine.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_back_money_examination, null);
        width = ScreenUtils.dip2px(context, 300);
        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final BackExamineViewHolder viewHolder = new BackExamineViewHolder(popView);
        popSetConfig(context,popupWindow,view);
        addTextChange(viewHolder.etBz,viewHolder.tvBzTextNum);
        viewHolder.tvInvoiceTip.setVisibility(View.GONE);
        viewHolder.tvDelTip.setText("采购单审核");
        viewHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivLeft,viewHolder.tvLeft,viewHolder.ivRight,viewHolder.tvRight);
                viewHolder.rlBz.setVisibility(View.GONE);
            }
        });
        viewHolder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReceive(viewHolder.ivRight,viewHolder.tvRight,viewHolder.ivLeft,viewHolder.tvLeft);
                viewHolder.rlBz.setVisibility(View.VISIBLE);
            }
        });
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        viewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.rlBz.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(viewHolder.etBz.getText())) {
                        MyToast.show(XhmApplication.getContext(), "请输入拒绝原因");
                        return;
                    }
                    examineInterface.popRefuse(orderNo, viewHolder.etBz.getText().toString());
                } else {
                    examineInterface.popAdopt(orderNo);
                }

            }
        });
        return popupWindow;
    }

    /**
     * 弹窗的一些处理
     *
     * @param mContext
     * @param popupWindow 弹窗
     * @param view        在此view所在窗口的中部显示popupWindow
     */
    private static void popSetConfig(final Context mContext, final PopupWindow popupWindow, View view) {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException before the window is shown. The background drawable is set before
        // showing because older Android releases need a PopupWindow background for outside taps
        // and the back key to close it.
        Activity activity = (Activity) mContext;
        // getAttributes gives this window's own params object. The dismiss listener changes this
        // same lp and applies it again, so the dim lasts exactly as long as the popup is open.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Alpha 0.4 fades the whole Activity window, not only the area behind the popup; the
        // dismiss listener sets it back to 1.0.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        // Outside taps close this window. That fires the dismiss listener and restores the
        // Activity alpha like a button dismissal would.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Gravity.CENTER with zero offsets centres the popup in the window that holds view. view
        // serves only to locate that window.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Attached after showing, the listener still runs on every later dismissal, whether the
        // cause is a button, an outside tap or the caller.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Same steps as popSetConfig, except outside taps are ignored, so the home-page chain can move
     * on only through its buttons. It has the same Activity cast requirement and the same dim and
     * restore through a shared lp.
     */
    private static void popSetHomeConfig(final Context mContext, final PopupWindow popupWindow, View view) {
        Activity activity = (Activity) mContext;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    //改变验收的选择样式
    private static void changeReceive(ImageView ivSel, TextView tvSel, ImageView ivNor, TextView tvNor) {
        // Changes appearance only. The chosen pair gets the selected icon and a 16 sp label, and
        // the other pair gets the normal icon and 14 sp; both labels stay bold sans-serif, so size
        // and icon carry the difference. Callers record which side was chosen separately, through
        // rlBz visibility.
        ivSel.setImageResource(R.drawable.ic_order_examination_sel);
        ivNor.setImageResource(R.drawable.ic_order_examination_nor);
        tvSel.setTextSize(16);
        tvSel.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        tvNor.setTextSize(14);
        tvNor.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

    }

    /**
     * Keeps textView showing the current length over 50 on every edit: typing five characters
     * shows 5/50, and clearing the field shows 0/50. Until the first edit, the counter keeps its
     * text from the layout. Nothing here stops input beyond 50, so longer text shows counts such
     * as 61/50.
     */
    private static void addTextChange(EditText editText,final TextView textView){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole current text, so its length is the running total, not the size
                // of the latest change.
                if (TextUtils.isEmpty(s)) {
                    textView.setText("0/50");
                } else {
                    textView.setText(s.length() + "/" + 50);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

   /**
    * Holder for the confirm layout shared by showOrderCancelTip, showOrderApplyCancelTip and
    * showPurchaseCancelTip. The fields stay package-private because the matching ViewBinding
    * assigns them directly.
    */
   static class CancelViewHolder {
        @BindView(R.id.tv_del_tip)
        TextView tvDelTip;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        /**
         * ButterKnife.bind fills every annotated field here, so the holder is usable as soon as
         * the constructor returns. An id missing from view makes this constructor throw.
         */
        CancelViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the reject dialog. The underscore field names are referenced as they stand by
     * showOrderPurchaseReject and the matching ViewBinding.
     */
    static class RejectViewHolder {
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.et_bz)
        EditText  et_bz;
        @BindView(R.id.tv_bz_text_num)
        TextView tv_bz_text_num;

        RejectViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




    /**
     * Holder for the receive examination dialog. The two icon and label pairs form the choice, and
     * rlBz wraps the reason input whose visibility records a refusal.
     */
    static class ReceiveExamineViewHolder {
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_bz_text_num)
        TextView tvBzTextNum;
        @BindView(R.id.et_bz)
        EditText etBz;
        @BindView(R.id.rl_bz)
        RelativeLayout rlBz;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        ReceiveExamineViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

   /**
    * Shared by the refund, return-goods and purchase examination dialogs. tvInvoiceTip and
    * tvDelTip are the views those callers change to tell the three apart.
    */
   static  class BackExamineViewHolder {
        @BindView(R.id.iv_left)ImageView ivLeft;
        @BindView(R.id.tv_left)TextView tvLeft;
        @BindView(R.id.iv_right)ImageView ivRight;
        @BindView(R.id.tv_right)TextView tvRight;
        @BindView(R.id.tv_bz_text_num)TextView tvBzTextNum;
        @BindView(R.id.et_bz)EditText etBz;
        @BindView(R.id.rl_bz)RelativeLayout rlBz;
        @BindView(R.id.tv_submit)TextView tvSubmit;
        @BindView(R.id.tv_cancel)TextView tvCancel;
        @BindView(R.id.tv_invoice_tip)TextView tvInvoiceTip;
        @BindView(R.id.tv_del_tip)TextView tvDelTip;

        BackExamineViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

   /**
    * Holder for the invoice dialog: tvInvoiceMoney shows the amount, etInvoice is required on
    * submit, and etBz is an optional note with a live counter.
    */
   static class InvoiceViewHolder {
        @BindView(R.id.tv_invoice_money)
        TextView tvInvoiceMoney;
        @BindView(R.id.et_invoice)
        EditText etInvoice;
        @BindView(R.id.tv_bz_text_num)
        TextView tvBzTextNum;
        @BindView(R.id.et_bz)
        EditText etBz;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        InvoiceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

   /**
    * Holder for both send dialogs. goodsRecycler gets a layout manager and an adapter from
    * whichever method shows the window.
    */
   static class SendViewHolder {
        @BindView(R.id.goods_recycler)
        MaxHeightRecyclerView goodsRecycler;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        SendViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
   /**
    * Holder for the first home-page tip. showOrderTipFirst fills the five goods views and
    * tvTipTime, and wires tvCancel and tvSubmit to the next step of the chain.
    */
   static class FirstViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_desc)
        TextView tvGoodsDesc;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_tip_time)
        TextView tvTipTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        FirstViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the home-page cancel prompt. Only tvCancel and tvSubmit receive listeners, each
     * dismissing and then calling back.
     */
    static  class CancelPurViewHolder {
        @BindView(R.id.tv_tip_time)
        TextView tvTipTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        CancelPurViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the view-order window. Its layout binds no cancel button, so tvSubmit is the only
     * wired control.
     */
    static class ReceiveViewHolder {
        @BindView(R.id.tv_tip_time)
        TextView tvTipTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        ReceiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the go-to-payment window, with the same ids as CancelPurViewHolder. Its two
     * buttons lead to goPay and noCzNext.
     */
    static class PurBuyViewHolder {
        @BindView(R.id.tv_tip_time)
        TextView tvTipTime;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;
        PurBuyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
