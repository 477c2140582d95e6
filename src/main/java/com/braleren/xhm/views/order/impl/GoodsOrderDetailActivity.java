/*
 * Shows the detail screen for one goods order. onResume asks the presenter for the order named by
 * the "id" intent extra, and getOrderDetailCallbacks stores the result in data and calls
 * setupData. setupData fills the address, price, status, refund, payment and refund-record views,
 * then picks which action buttons to show. Clicks route through onViewClicked to a progress popup,
 * to refund, replace or comment screens, or to cancel requests. Their results change
 * trading_status on data locally and rerun setupData, so the screen is always rebuilt from data,
 * which every click path reads and only the detail callback sets.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsDetailReturnInfoAdapter;
import com.braleren.xhm.adapter.LookProcessAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.bean.GoodsOrderProgressRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsOrderDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IGoodsOrderDetailView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsOrderDetailActivity extends MvpActivity<GoodsOrderDetailPresenter> implements IGoodsOrderDetailView {

    @BindView(R.id.goodsorder_detail_topbar)
    TopNaviBar goodsorderDetailTopbar;
    @BindView(R.id.goodsorder_detail_address)
    TextView goodsorderDetailAddress;
    @BindView(R.id.goodsorder_detail_contact)
    TextView goodsorderDetailContact;
    @BindView(R.id.goodsorder_address_ll)
    LinearLayout goodsorderAddressLl;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_pay)
    TextView orderPay;
    @BindView(R.id.order_store)
    TextView orderStore;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.item_goodsorder_specification)
    TextView itemGoodsorderSpecification;
    @BindView(R.id.item_goodsorder_price)
    TextView itemGoodsorderPrice;
    @BindView(R.id.item_goodsorder_num)
    TextView itemGoodsorderNum;
    @BindView(R.id.item_goodsorder_comment)
    TextView itemGoodsorderComment;
    @BindView(R.id.item_goodsorder_process)
    TextView itemGoodsorderProcess;
    @BindView(R.id.item_goodsorder_refunds)
    TextView itemGoodsorderRefunds;
    @BindView(R.id.item_goodsorder_cancelreturn)
    TextView itemGoodsorderCancelreturn;
    @BindView(R.id.item_goodsorder_cancelreplace)
    TextView itemGoodsorderCancelreplace;
    @BindView(R.id.item_goodsorder_replace)
    TextView itemGoodsorderReplace;
    @BindView(R.id.item_goodsorder_ll)
    RelativeLayout itemGoodsorderLl;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_ship)
    TextView orderShip;
    @BindView(R.id.order_ticket)
    TextView orderTicket;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.order_user)
    TextView orderUser;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImg;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.refund_price_ll)
    LinearLayout refundPriceLl;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.refund_time_ll)
    LinearLayout refundTimeLl;
    @BindView(R.id.refund_num)
    TextView refundNum;
    @BindView(R.id.refund_num_ll)
    LinearLayout refundNumLl;
    @BindView(R.id.order_detail_remark)
    TextView remark;
    @BindView(R.id.return_recode_rv)
    RecyclerView returnRecodeRv;
    @BindView(R.id.return_recode_ll)
    LinearLayout return_recode_ll;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice_content)
    TextView invoiceContent;
    @BindView(R.id.invoice_status)
    TextView invoiceStatus;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.invoice_info_layout)
    LinearLayout invoice_info_layout;

    @BindView(R.id.pay_method)
    TextView pay_method;
    @BindView(R.id.transaction_num)
    TextView transactionNum;
    @BindView(R.id.transaction_business_num)
    TextView businessNum;
    @BindView(R.id.pay_info_layout)
    LinearLayout pay_info_layout;

    /**
     * Makes only the first resume without a logged-in user open the login flow; later resumes
     * without a user show a toast instead.
     */
    private boolean isFirst = true;

    /**
     * Read from the intent in onCreate and sent as the "id" parameter of every detail request.
     */
    String id;
    Context mContext;

    private GoodsDetailReturnInfoAdapter adapter;

    /**
     * Written by cancelRefundOrReplace just before its request, so the cancel callback knows which
     * cancel succeeded: "1" leads to status 15, "2" to status 16.
     */
    private String refund_type = "1";

    /**
     * The process button's own style, kept so setupButton can restore it after having switched to
     * the stroke style.
     */
    private Drawable processDefaultBg;
    private ColorStateList processDefaultTextColors;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);
        // Binding must come before initTopNaviBar and initUI, because both touch bound views.
        ButterKnife.bind(this);
        mContext = this;
        initTopNaviBar();
        initUI();
        // Reading the id after the views are built is enough, because it is first used in
        // onResume, which runs after onCreate.
        id = getIntent().getStringExtra("id");

    }

    private void initUI() {
        // Captured here, before setupButton can replace them with stroke_bg and black_text.
        processDefaultBg = itemGoodsorderProcess.getBackground();
        processDefaultTextColors = itemGoodsorderProcess.getTextColors();
        returnRecodeRv.setHasFixedSize(true);
        returnRecodeRv.setLayoutManager(new LinearLayoutManager(this));
        // refundRecordes is still null at this point; setupData hands the real list to the adapter
        // through setData.
        adapter = new GoodsDetailReturnInfoAdapter(this, refundRecordes);
        returnRecodeRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is fetched on every resume. Android calls onActivityResult before onResume, so
        // after returning from the refund, replace or comment screens, the locally patched status
        // is replaced when the fresh response arrives.
        if (ConstantXhm.getUserBean() != null){
            Map<String, String> map = new HashMap<>();
            map.put("id",id);
            mvpPresenter.getOrderDetail(map);
        } else if (isFirst){
            CommonUtils.checkToLogin(this);
            isFirst = false;
        }else {
            toastShow("请登录后注册");
        }

    }

    private void initTopNaviBar() {
        goodsorderDetailTopbar.setNaviTitle("订单详情");
        goodsorderDetailTopbar.setLeftBtnImage(R.mipmap.back);
        goodsorderDetailTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected GoodsOrderDetailPresenter createPresenter() {
        return new GoodsOrderDetailPresenter(this);
    }

    private GoodsOrderDetailRes.OrderDetailBean data;

    @Override
    public void getOrderDetailCallbacks(GoodsOrderDetailRes res) {
        // A successful response with no data shows its message and leaves any earlier data and
        // views untouched.
        if (res.isSuccess()) {
            data = res.getData();
            if (data==null){
                toastShow(res.getMsg());return;
            }
            setupData();
        } else {
            toastShow(res.getMsg());
        }

    }


    private void getOrderProgress(){
        // Does nothing until an order detail has loaded; the request is keyed by the order's
        // group_id and id.
        if (data == null){return;}
        Map<String,String> map = new HashMap<>();
        map.put("group_id",""+data.getGroup_id());
        map.put("id",String.valueOf(data.getId()));
        mvpPresenter.getOrderProgress(map);
    }

    @Override
    public void cancelRefundOrReplace(BaseRes res) {
        if (res.isSuccess()){
            // Updates the status locally instead of refetching. Status 15 or 16 puts setupButton
            // back into the branch that offers refund and replace again. Any other refund_type
            // value just redraws.
            if ("1".equals(refund_type)){
                data.setTrading_status(15);
            }else if ("2".equals(refund_type)){
                data.setTrading_status(16);
            }
            setupData();
        }else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getOrderProgress(GoodsOrderProgressRes res) {
        // Each successful progress response opens a new popup through showProcess.
        if (res.isSuccess()){
            progressBeanList = res.getData();
            showProcess();
        }else {
            toastShow(res.getMsg());
        }
    }

    private List<GoodsOrderDetailRes.OrderDetailBean.RefundRecordeBean> refundRecordes;
    private List<GoodsOrderProgressRes.OrderProgressBean> progressBeanList;

    /**
     * Runs after the first load and again after every local status change, overwriting texts and
     * visibilities from the current data.
     */
    private void setupData() {

        goodsorderDetailAddress.setText(data.getAddress());
        goodsorderDetailContact.setText("收货人：" + data.getUsername() + "\t\t" + data.getPhone());
        // Joins the payment-status text and the trading-status text with " | ".
        orderStatus.setText(CommonUtils.getPayStatus(data.getPayment_status()) + " | " + CommonUtils.getChidTradingStatus(data.getTrading_status()));
        orderNum.setText(data.getSn());
        orderStore.setText(data.getGroup_name());
        goodsName.setText(data.getGoods_name());
        StringBuilder specification = new StringBuilder();

        // Specification pairs are nested, so the second pair appears only when the first name is
        // non-empty, and the third only when the second is. For example, name1 "Color", value1
        // "Red" and an empty name2 give "Color：Red".
        if (StringUtils.stringIsNotEmpty(data.getSpecification_name1()) ) {
            specification.append(data.getSpecification_name1() + "："+data.getSpecification_value1());
            if (StringUtils.stringIsNotEmpty(data.getSpecification_name2())){
                specification.append("\t\t"+data.getSpecification_name2() + "："+data.getSpecification_value2());
                if (StringUtils.stringIsNotEmpty(data.getSpecification_name3())){
                    specification.append("\t\t"+data.getSpecification_name3() + "："+data.getSpecification_value3());
                }
            }
        }


        itemGoodsorderSpecification.setText(specification.toString());
        // An unpaid order (payment_status 0) shows the retail price; any other status shows the
        // paid amount. The total is quantity times unit price; for example, 3 × "12.5" gives 37.5
        // passed to formatTwoDecimal. The price string must parse as a float, or parseFloat
        // throws.
        if (data.getPayment_status() == 0){
            itemGoodsorderPrice.setText("¥"+data.getRetail_price());
            orderPrice.setText("¥" + CommonUtils.formatTwoDecimal(data.getNumber() * Float.parseFloat(data.getRetail_price())));
        }else {
            itemGoodsorderPrice.setText("¥"+data.getAmount());
            orderPrice.setText("¥" + CommonUtils.formatTwoDecimal(data.getNumber() * Float.parseFloat(data.getAmount())));
        }

        itemGoodsorderNum.setText("数量：" + data.getNumber());
        // Only delivery_id 0 sets this text; any other value leaves whatever the view already
        // shows.
        if (data.getDelivery_id() == 0) {
            orderShip.setText("到店取");
        }

        // Only invoice types 0, 1 and 2 are mapped; other values leave the view's text as it was.
        if (data.getInvoice_type() == 0) {
            orderTicket.setText("不开发票");
        } else if (data.getInvoice_type() == 1) {
            orderTicket.setText("电子发票");
        } else if (data.getInvoice_type() == 2) {
            orderTicket.setText("纸质发票");
        }
        // A payment_time of 0 is treated as unpaid and sets no time; a pay record below may
        // overwrite payTime with its own created time.
        if (data.getPayment_time() != 0 ) {
            payTime.setText(DateTimeUtils.timeStamp2Date(String.valueOf(data.getPayment_time()), null));
        }
        orderUser.setText(data.getReal_name());
        orderTime.setText(DateTimeUtils.timeStamp2Date(String.valueOf(data.getStart_time()), null));

        String imageUrl;
        // goods_img holds a JSON array of image URLs and only the first is shown; a null result or
        // an empty array leaves the image as it is.
        String[] images = new Gson().fromJson(data.getGoods_img(), String[].class);
        if (images != null && images.length > 0){
            imageUrl = ""+images[0];
            LogUtil.log("imageUrl",imageUrl);
            goodsImg.setImageURI(imageUrl);
        }



        // Refund count and money rows are shown only for payment statuses 4 and 7.
        if (data.getPayment_status() == 4 || data.getPayment_status() == 7) {
            if (StringUtils.stringIsEmpty(data.getRefund_num()+""))return;
                refundNum.setText(data.getRefund_num()+"");
            refundPrice.setText(data.getRefund_money());
            refundPriceLl.setVisibility(View.VISIBLE);
            refundNumLl.setVisibility(View.VISIBLE);
        }

        remark.setText(data.getRemark());

        // The field is replaced with each rebuild; the records section is shown only for a
        // non-empty list.
        refundRecordes = data.getRefundRecorde();

        if (refundRecordes != null && refundRecordes.size() > 0){
            return_recode_ll.setVisibility(View.VISIBLE);
            adapter.setData(refundRecordes);
        }else {
            return_recode_ll.setVisibility(View.GONE);
        }


        // 发票信息
        data.getOrderInvoice();



        // 支付信息
        GoodsOrderDetailRes.OrderDetailBean.PayRecordeBean payRecorde = data.getPayRecorde();
        // The payment section appears only when a pay record exists, and its created time takes
        // over the payTime view.
        if (payRecorde != null) {
            pay_info_layout.setVisibility(View.VISIBLE);
            pay_method.setText(CommonUtils.getPayWay(payRecorde.getPay_way()));
            payTime.setText(DateTimeUtils.timeStamp2Date(""+payRecorde.getCreated_time(),null));
            businessNum.setText(payRecorde.getPayment_sn());
            transactionNum.setText(payRecorde.getTrade_no());
        }

        // Group orders (Is_groupOrder 1) only have their action buttons hidden; other orders go
        // through the status table in setupButton.
        if (data.getIs_groupOrder() ==1){
            setupButtonForStore();
        }else {
            setupButton();
        }
    }

    private void setupButtonForStore() {
        initButtonStatus();
    }

    private void setupButton() {
        // All buttons are hidden first, so each branch below only has to reveal its own.
        initButtonStatus();

        // 显示了操作按钮时为false，查看流程按钮改为描边样式
        boolean type1 = true;
        // Payment status 1 with trading status 1, 15 or 16 offers refund (if still allowed) and
        // replace. Status 3 offers comment, 6 or 8 cancel-refund, and 7 or 9 cancel-replace.
        // Payment status 7 with trading status 17 also offers refund and replace. Any other pair
        // shows only the process button.
        if (data.getPayment_status() == 1) {
            if (data.getTrading_status() == 1) {
                canReturnGoods();
                itemGoodsorderReplace.setVisibility(View.VISIBLE);
                type1 = false;
            } else if (data.getTrading_status() == 3) {
                // 评价
                itemGoodsorderComment.setVisibility(View.VISIBLE);
                type1 = false;
            } else if (data.getTrading_status() == 6 || data.getTrading_status() == 8) {
                // 取消退款
                itemGoodsorderCancelreturn.setVisibility(View.VISIBLE);
                type1 = false;
            } else if (data.getTrading_status() == 7 || data.getTrading_status() == 9) {
                // 取消换货
                itemGoodsorderCancelreplace.setVisibility(View.VISIBLE);
                type1 = false;
            } else if (data.getTrading_status() == 15) {
                canReturnGoods();
                itemGoodsorderReplace.setVisibility(View.VISIBLE);
                type1 = false;
            }  else if (data.getTrading_status() == 16){
                canReturnGoods();
                itemGoodsorderReplace.setVisibility(View.VISIBLE);
                type1 = false;
            }
        } else if (data.getPayment_status() == 7) {
            if (data.getTrading_status() == 17) {
                canReturnGoods();
                itemGoodsorderReplace.setVisibility(View.VISIBLE);
                type1 = false;
            }
        }

        // When an action button is visible, the process button switches to the outlined style;
        // otherwise it gets back the default captured in initUI. On this path the process button
        // is always made visible.
        if (!type1) {
            itemGoodsorderProcess.setBackground(getResources().getDrawable(R.drawable.stroke_bg));
            itemGoodsorderProcess.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            itemGoodsorderProcess.setBackground(processDefaultBg);
            itemGoodsorderProcess.setTextColor(processDefaultTextColors);
        }
        itemGoodsorderProcess.setVisibility(View.VISIBLE);
    }

    private void canReturnGoods() {
        // The refund button is shown only when return_goods_out_time is 1, whereas its callers
        // show the replace button unconditionally.
        if (data.getReturn_goods_out_time() == 1) {
            itemGoodsorderRefunds.setVisibility(View.VISIBLE);
        }
    }

    private void initButtonStatus() {
        // Resets every action button except the process button, so a status change never leaves a
        // button from the previous state visible.
        itemGoodsorderCancelreturn.setVisibility(View.GONE);
        itemGoodsorderRefunds.setVisibility(View.GONE);
        itemGoodsorderCancelreplace.setVisibility(View.GONE);
        itemGoodsorderReplace.setVisibility(View.GONE);
        itemGoodsorderComment.setVisibility(View.GONE);
    }


    BackgroundDarkPopupWindow popupWindow;
    /**
     * Builds a new popup on each call, half the screen high. It uses its own LookProcessAdapter, a
     * local variable separate from the records adapter field.
     */
    private void showProcess() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_look_process, null);
        RecyclerView popProcessRecyclerview = (RecyclerView) view.findViewById(R.id.pop_process_recyclerview);
        popProcessRecyclerview.setHasFixedSize(true);
        popProcessRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        LookProcessAdapter adapter = new LookProcessAdapter(mContext);
        adapter.setProgressBeanList(progressBeanList);
        popProcessRecyclerview.setAdapter(adapter);

        popupWindow = new BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(mContext)/2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // Configures the darkening overlay drawn behind the popup while it is shown.
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));

        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        // Anchored at the bottom of the activity's root view, so it slides up over the order
        // details.
        popupWindow.showAtLocation(orderStatus.getRootView(), Gravity.BOTTOM,0,0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is cleared on dismiss; the next progress response creates a fresh
                // popup.
                popupWindow = null;
            }
        });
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
    public void getDataFail(String string) {

    }

    /**
     * One handler serves all six buttons; every branch except the process one reads data directly.
     */
    @OnClick({R.id.item_goodsorder_process, R.id.item_goodsorder_refunds, R.id.item_goodsorder_replace, R.id.item_goodsorder_cancelreturn, R.id.item_goodsorder_cancelreplace, R.id.item_goodsorder_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_goodsorder_process:// 查看流程
                getOrderProgress();
                break;
            case R.id.item_goodsorder_refunds:// 申请退款
                refundOrReplace("1");
                break;
            case R.id.item_goodsorder_replace:// 申请换货
                refundOrReplace("2");
                break;
            case R.id.item_goodsorder_cancelreturn:// 取消退款
                cancelRefundOrReplace("1");
                break;
            case R.id.item_goodsorder_cancelreplace:// 取消换货
                cancelRefundOrReplace("2");
                break;
            case R.id.item_goodsorder_comment:// 评论
                commentGoods();
                break;
            default:
                break;
        }
    }


    private void commentGoods() {
        // The comment screen gets the order id and the whole bean, and its result comes back under
        // request code 1006.
        Intent intent = new Intent(this,GoodsCommentActivity.class);
        intent.putExtra("id",String.valueOf(data.getId()));
        intent.putExtra("bean",data);
        startActivityForResult(intent,1006);
    }


    private void cancelRefundOrReplace(String type){
        // The cancel request carries group_id, the type ("1" refund, "2" replace) and the order
        // id; refund_type is stored so the callback can set the matching status.
        Map<String,String> map = new HashMap<>();
        map.put("group_id",""+data.getGroup_id());
        map.put("refund_type",type);
        map.put("id",String.valueOf(data.getId()));
        refund_type = type;
        mvpPresenter.cancelRefundOrReplace(map);
    }

    private void refundOrReplace(String type) {
        Intent intent = null;
        // Type "1" opens the return screen and "2" the replace screen; both report back under
        // request code 1002.
        if (type.equals("1")) {
            intent = new Intent(this, ReturnGoodsActivity.class);
        } else if (type.equals("2")) {
            intent = new Intent(this, ReplaceGoodsActivity.class);
        }
        intent.putExtra("id",String.valueOf(data.getId()));
        intent.putExtra("bean",data);
        startActivityForResult(intent,1002);
    }

    /**
     * 申请换货成功或者退款成功后，修改状态重新绘制界面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter hides the data field, hence this.data below. Status 6 shows
        // cancel-refund and status 7 shows cancel-replace. Status 4 after a comment matches no
        // branch in setupButton, so only the process button remains.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1002){
            if (data.getBooleanExtra("refund",false)){
                this.data.setTrading_status(6);
                setupData();
            }else if (data.getBooleanExtra("replace",false)){
                this.data.setTrading_status(7);
                setupData();
            }
        }else if (data != null && requestCode == 1006){
            if (data.getBooleanExtra("comment",false)){
                this.data.setTrading_status(4);
                setupData();
            }
        }
    }
}
