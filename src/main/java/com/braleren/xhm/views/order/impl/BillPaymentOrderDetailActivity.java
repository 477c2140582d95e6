/*
 * Shows one bill-payment order and lets the user act on it. onCreate reads the order mode, order
 * id and store name from the intent, and the presenter fetches the detail.
 * getBillPaymentOrderDetailCallbacks stores the result in orderBean, then processData fills the
 * basic-info list and the action buttons, and either the detail and attachment tables (mode 1) or
 * the notice summary (mode 2). Refund, cancel-refund, cancel-order and order-flow actions do not
 * use the presenter: they post through getData, whose request code picks the callback that parses
 * the reply. Each handler reads orderBean, which only a successful detail response sets.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BillOrderAnnexListAdapter;
import com.braleren.xhm.adapter.BillOrderDetailAdapter;
import com.braleren.xhm.adapter.BillPaymentBasicAdapter;
import com.braleren.xhm.adapter.LookServiceProcessAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BillPaymentOrderDetailRes;
import com.braleren.xhm.bean.SampleBean;
import com.braleren.xhm.bean.ServiceOrderProgressRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.BillPaymentOrderDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IBillPaymentOrderDetailView;
import com.braleren.xhm.views.xhm.impl.PayActivity;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <p>
 * 描述：缴费订单详情
 * </p>
 *
 */
public class BillPaymentOrderDetailActivity extends MvpActivity<BillPaymentOrderDetailPresenter>
        implements IBillPaymentOrderDetailView {

    @BindView(R.id.bill_payment_order_detail_rv)
    RecyclerView basicDetailRv;
    /**
     * The recipient name and number rows are made visible in initUI only when order_mode is 1; for
     * other modes they keep the layout's own visibility.
     */
    @BindView(R.id.order_recnnr_name_rl)
    RelativeLayout recnnrNameLayout;
    @BindView(R.id.order_recnnr_name)
    TextView recnnrNameTv;
    @BindView(R.id.order_recnnr_num_rl)
    RelativeLayout recnnrNumLayout;
    @BindView(R.id.order_recnnr_num)
    TextView recnnrNumTv;
    /**
     * Supplier code shows "--" when the partner value is empty or equals "0".
     */
    @BindView(R.id.order_supplier_no)
    TextView order_supplier_no;
    @BindView(R.id.order_supplier)
    TextView order_supplier;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_store)
    TextView order_store;
    @BindView(R.id.order_detail_info_num)
    TextView order_detail_info_num;
    @BindView(R.id.order_detail_info_amount)
    TextView order_detail_info_amount;
    /**
     * Summary block for notice orders (mode 2), holding bill_sn and total; setPaymentOrderData
     * hides it for mode 1.
     */
    @BindView(R.id.order_detail_info_ll)
    LinearLayout orderDetailInfoLl;
    @BindView(R.id.order_detail_amount_tv)
    TextView orderDetailAmountTv;
    @BindView(R.id.order_detail_ll)
    LinearLayout orderDetailLl;
    @BindView(R.id.order_payment_detail_rv)
    RecyclerView detailRv;
    @BindView(R.id.order_annex_ll)
    LinearLayout orderAnnexLl;
    @BindView(R.id.order_payment_annex_rv)
    RecyclerView annexRv;
    /**
     * setButton decides the visibility of the action buttons from the order's trading and
     * processing status after each load.
     */
    @BindView(R.id.payment_order_detail_return)
    TextView returnMoney;
    @BindView(R.id.payment_order_detail_cancel_return)
    TextView cancelReturn;
    @BindView(R.id.payment_order_detail_topay)
    TextView topay;
    @BindView(R.id.payment_order_detail_cancelorder)
    TextView cancelorder;
    @BindView(R.id.payment_order_detail_already_invoice)
    TextView alreadyInvoice;
    @BindView(R.id.payment_order_detail_invoice)
    TextView invoice;
    /**
     * Order-flow button: made visible after every load, and restyled with an outline when any
     * other action branch applies.
     */
    @BindView(R.id.payment_order_detail_process)
    TextView itemGoodsorderProcess;
    @BindView(R.id.operate_menu)
    LinearLayout operateMenu;
    @BindView(R.id.topNaviBar)
    TopNaviBar topNaviBar;
    /**
     * Anchor view for the refund-reason popup, which is shown centred on it.
     */
    @BindView(R.id.payment_order_detail_scrollview)
    ScrollView scrollView;//根布局

    /**
     * The three adapters are created once in initUI; later loads only push new data into them with
     * setData.
     */
    private BillOrderDetailAdapter detailAdapter; //订单明细
    private BillOrderAnnexListAdapter annexListAdapter; //订单附件
    private BillPaymentBasicAdapter basicAdapter; //订单基本信息

    /**
     * Only the initial backing list of basicAdapter; setBasicData later hands the adapter a newly
     * built list instead of changing this one.
     */
    private List<SampleBean> sampleBeanList = new ArrayList<>(); //基本信息
    /**
     * Replaced by the server's list on every load, then extended in place with a header row at
     * index 0 and a total row at the end.
     */
    private List<BillPaymentOrderDetailRes.OrderBean.OrderDetailBean> orderDetailBeens = new ArrayList<>(); //订单明细
    /**
     * Read by the annex click listener at click time, so a tap always uses the most recently
     * loaded attachments.
     */
    private List<BillPaymentOrderDetailRes.OrderBean.OrderAnnerBean> annexBeens = new ArrayList<>();//订单附件
    /**
     * Filled by serviceProgressCallbacks just before showProcess hands it to the popup's adapter.
     */
    private List<ServiceOrderProgressRes.ServiceProgressBean> proressList; //订单流程

    /**
     * Null until the first successful detail response; setButton, setBasicData and every action
     * handler dereference it.
     */
    private BillPaymentOrderDetailRes.OrderBean orderBean; //订单model
    /**
     * Holds only the latest getData request; onDestroy cancels it if it is still running.
     */
    private Callback.Cancelable cancelable; //Http
    private TipDialog tipDialog; //提示
    /**
     * Shared by the order-flow popup and the refund-reason popup; each dismiss listener resets it
     * to null.
     */
    private BackgroundDarkPopupWindow popupWindow; //弹窗
    /**
     * 1 means a payment order and 2 a notice payment order; defaults to 1 when the intent carries
     * no extra. It drives both the recipient rows and the choice of data section.
     */
    private int order_mode = 1; //订单类型
    /**
     * -1 when the intent has no "id" extra; initData sends it as it is.
     */
    private int id = -1; //订单 id
    /**
     * Shown in the store line as "name(werks)"; a missing extra becomes the text "null" through
     * string concatenation.
     */
    private String group_name;//门店名称
    /**
     * Request codes for getData; the switch in onSuccess maps each one to the response type and
     * callback. REQURES_ORDERLIST parses nothing.
     */
    public static final int REQURES_ORDERLIST = 0;
    public static final int REQURES_RETURN_MONEY = 1;//申请退款
    public static final int REQURES_CANCEL_RETURN_MONEY = 2;//取消退款
    public static final int REQURES_CANCELORDER = 3;//取消订单
    public static final int REQURES_ORDERPROGRESS = 4;//流程
    /**
     * Running sum of the detail amounts, reset at the start of each initLastRow call.
     */
    private double orderDetailAmount = 0; //总计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: bind the views, read the extras, build the UI, then request
        // data. initUI needs order_mode, and the adapters must exist before any response arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment_order_detail);
        unbinder = ButterKnife.bind(this);

        //获取上级intent传递数据
        Intent intent = getIntent();
        // Extras are read before initUI because initUI uses order_mode to show the recipient rows.
        order_mode = intent.getIntExtra("order_mode", 1);
        id = intent.getIntExtra("id", -1);
        group_name = intent.getStringExtra("group_name");

        initUI();
        // Called again after a successful refund, cancel-refund or cancel-order, so the whole page
        // is rebuilt from a fresh response.
        initData();
    }

    @Override
    protected BillPaymentOrderDetailPresenter createPresenter() {
        // The presenter keeps this activity as its view and reports back through
        // getBillPaymentOrderDetailCallbacks, showLoading and hideLoading.
        return new BillPaymentOrderDetailPresenter(this);
    }

    private void initData() {
        Log.e("davy","通知单类型：" + (order_mode == 1 ? "缴费单" : "缴费通知单"));
        Log.e("davy", "id ：" + id);

        //1.请求参数
        Map<String, String> map = new HashMap<>();
        // Both values go as strings; with defaults, the request would carry id "-1" and order_mode
        // "1".
        map.put("id", String.valueOf(id));
        map.put("order_mode", String.valueOf(order_mode));

        //2.网络请求
        mvpPresenter.getBillOrderDetail(map);
    }

    private void initUI() {

        //1.初始化topbar
        topNaviBar.setNaviTitle("订单详情");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setLineVisibility(true);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The back button only closes this screen; it sends no result.
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });

        //2.订单基本信息
        basicDetailRv.setHasFixedSize(true);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it skips re-measuring itself on updates.
        basicDetailRv.setLayoutManager(new LinearLayoutManager(this));
        basicAdapter = new BillPaymentBasicAdapter(this, sampleBeanList);
        basicDetailRv.setAdapter(basicAdapter);
        // A 1dp vertical divider in the status-bar grey; the detail list uses the same divider,
        // the attachment list has none.
        basicDetailRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL
                , DensityUtil.dip2px(this, 1), CommonUtils.getColor(this, R.color.grey_statusbar)));

        //3.订单明细
        detailRv.setHasFixedSize(true);
        detailRv.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new BillOrderDetailAdapter(this, orderDetailBeens);
        detailRv.setAdapter(detailAdapter);
        detailRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL
                , DensityUtil.dip2px(this, 1), CommonUtils.getColor(this, R.color.grey_statusbar)));

        //5.流水单附件
        annexRv.setHasFixedSize(true);
        annexRv.setLayoutManager(new LinearLayoutManager(this));
        annexListAdapter = new BillOrderAnnexListAdapter(this, annexBeens);
        annexRv.setAdapter(annexListAdapter);

        // pos is the attachment row and imagePos the image inside it. That row's image_url holds a
        // JSON array of strings, which is parsed into the list the gallery opens at imagePos.
        annexListAdapter.setOnAnnexItemClickListener(new BillOrderAnnexListAdapter.OnAnnexItemClickListener() {
            @Override
            public void onAnnexItemClick(int pos, int imagePos) {
                Intent intent = new Intent(BillPaymentOrderDetailActivity.this, ImageGalleryActivity.class);
                intent.putExtra("position", imagePos);
                intent.putStringArrayListExtra("list", (ArrayList<String>) JSONArray.parseArray(annexBeens.get(pos).getImage_url(), String.class));
                startActivity(intent);
            }
        });

        //收款人信息 //缴费单才有收款人信息
        if (order_mode == 1) {
            // Only payment orders (mode 1) have recipient data, so these rows are shown just for
            // that mode.
            recnnrNameLayout.setVisibility(View.VISIBLE);
            recnnrNumLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rules by status. trading 0 with processing other than 4 shows pay, plus cancel when
     * order_mode is 1. trading 1 shows refund only when had_invoice is not 1 and order_mode is 1.
     * trading 3 shows cancel-refund. Any other trading value shows none. Example: trading 1 with
     * had_invoice 1 shows no refund button, but hasS is still true.
     */
    private void setButton() {
        //0.隐藏按钮
        initButton();

        int trading_status = orderBean.getTrading_status();
        int processing_status = orderBean.getProcessing_status();
        // Set whenever one of the status branches applies, even if that branch ends up showing no
        // button; it only controls the order-flow button's style.
        boolean hasS = false;

        if (trading_status == 0) {
            // Processing status 4 with trading 0 shows no pay or cancel button; setBasicData then
            // takes the status text from the processing status.
            if (processing_status != 4) {
                //去支付
                topay.setVisibility(View.VISIBLE);

                //只有内容是缴费订单时才能取消
                if (orderBean.getOrder_mode() == 1) {
                    // The order's own order_mode is checked here, not the intent's order_mode
                    // field.
                    cancelorder.setVisibility(View.VISIBLE);
                }
                hasS = true;
            }
        } else if (trading_status == 1) {
            //申请退款
            if (orderBean.getHad_invoice() != 1 && orderBean.getOrder_mode() == 1) {
                returnMoney.setVisibility(View.VISIBLE);
            }
            hasS = true;
        } else if (trading_status == 3) {
            //取消退款
            cancelReturn.setVisibility(View.VISIBLE);
            hasS = true;
        }

        //3.有底部按钮时，流程按钮改为描边样式
        if (hasS) {
            // With other action buttons present, the order-flow button switches to the stroke
            // background and black text; otherwise it keeps the layout's style.
            itemGoodsorderProcess.setBackground(getResources().getDrawable(R.drawable.stroke_bg));
            itemGoodsorderProcess.setTextColor(getResources().getColor(R.color.black_text));
        }

        // The order-flow button is shown after every load, whatever the status.
        itemGoodsorderProcess.setVisibility(View.VISIBLE);
    }

    //初始化按钮
    private void initButton() {
        // All six action buttons are reset to GONE first, so a reload after a status change cannot
        // leave an old button visible.
        cancelReturn.setVisibility(View.GONE);
        alreadyInvoice.setVisibility(View.GONE);
        invoice.setVisibility(View.GONE);
        returnMoney.setVisibility(View.GONE);
        cancelorder.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    //显示网络加载dialog
    @Override
    public void showLoading() {
        // The presenter calls this around the detail request; getData shows and hides the same
        // progress indicator itself.
        showProgress();
    }

    //隐藏网络加载dialog
    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * On success this replaces the order and both lists, then rebuilds the screen. On failure it
     * shows the server message, and reply code "4000" clears the stored user; the emptiness check
     * comes before equals, so a null code is skipped.
     */
    @Override
    public void getBillPaymentOrderDetailCallbacks(BillPaymentOrderDetailRes response) {
        //数据赋值
        if (response.isSuccess()) {
            orderBean = response.getData();
            // These lists are taken from the response but reach the adapters only in
            // setPaymentOrderData, and only for mode 1.
            orderDetailBeens = orderBean.getOrderDetail();
            annexBeens = orderBean.getOrderAnner();

            Log.e("davy", "订单详情，orderBean : " + new Gson().toJson(orderBean));

            // Runs only on success, so processData can assume orderBean is non-null.
            processData();
        } else {
            toastShow(response.getMsg());

            if (StringUtils.stringIsNotEmpty(response.getCode()) && response.getCode().equals("4000")) {
                //返回码4000时清除用户信息
                ConstantXhm.setUserBeanNull(null);
            }
        }
    }

    /**
     * setBasicData and setButton always run. The intent's order_mode then picks the section: 1
     * fills the detail and attachment tables, 2 the notice summary, and any other value leaves
     * both as they were.
     */
    private void processData() {
        setBasicData();
        setButton();

        if (order_mode == 1) {
            setPaymentOrderData();
        } else if (order_mode == 2) {
            setPaymentOrderInfoData();
        }
    }

    private void setPaymentOrderInfoData() {
        // Notice orders have no line items or attachments, so both blocks are hidden and only the
        // bill number and total are shown.
        orderDetailLl.setVisibility(View.GONE);
        orderAnnexLl.setVisibility(View.GONE);
        orderDetailInfoLl.setVisibility(View.VISIBLE);

        //通知单信息
        order_detail_info_num.setText(orderBean.getBill_sn());
        // total_money is shown as the server sent it, after a "¥" prefix.
        order_detail_info_amount.setText("¥" + orderBean.getTotal_money());
    }

    private void setPaymentOrderData() {
        // Payment orders show the item table and attachments and hide the notice summary.
        orderDetailLl.setVisibility(View.VISIBLE);
        orderAnnexLl.setVisibility(View.VISIBLE);
        orderDetailInfoLl.setVisibility(View.GONE);

        //订单详情
        if (orderDetailBeens != null) {
            // The total must be summed before the header row is added, because the header's money
            // text "金额" is not a number and parseDouble would throw on it. Example: amounts "10.5"
            // and "20" give 30.5, and the list becomes header, 10.5, 20, then the "总计" row.
            initLastRow();
            initFirstRow();
            // Gives the adapter the extended list, with the header first, the items, and the total
            // last.
            detailAdapter.setData(orderDetailBeens);
        }

        //流水单附件
        if (annexBeens != null) {
            // A null attachment list leaves the adapter's previous data in place.
            annexListAdapter.setData(annexBeens);
        }
    }

    /**
     * 初始化表头
     */
    private void initFirstRow() {
        // The header is a bean whose fields hold the column titles, so the adapter draws it like
        // any other row.
        BillPaymentOrderDetailRes.OrderBean.OrderDetailBean billOrderDetailBean = new BillPaymentOrderDetailRes.OrderBean.OrderDetailBean();
        billOrderDetailBean.setService_name("缴费项");
        billOrderDetailBean.setMoney("金额");
        billOrderDetailBean.setEan11("条码");

        orderDetailBeens.add(0, billOrderDetailBean);
    }

    /**
     * 初始化末行
     */
    private void initLastRow() {
        // The sum is reset so that a reload does not add to the previous total.
        orderDetailAmount = 0;
        for (BillPaymentOrderDetailRes.OrderBean.OrderDetailBean detailBean : orderDetailBeens) {
            // Every money value must parse as a double; a null or non-numeric value throws here.
            double money = Double.parseDouble(detailBean.getMoney());
            orderDetailAmount += money;
        }

        BillPaymentOrderDetailRes.OrderBean.OrderDetailBean billOrderDetailBean = new BillPaymentOrderDetailRes.OrderBean.OrderDetailBean();
        billOrderDetailBean.setService_name("总计");
        // The sum is formatted by NumberUtils.returnTwo, and the total row's barcode is left
        // empty.
        billOrderDetailBean.setMoney(NumberUtils.returnTwo(orderDetailAmount) + "");
        billOrderDetailBean.setEan11("");

        orderDetailBeens.add(billOrderDetailBean);
    }

    /**
     * Builds a new row list in a fixed order: placeholder, trade number if paid, mode, creation
     * date, payment rows if paid, total, payer and phone, then a refund section if a refund record
     * exists. The finished list goes to basicAdapter in one call.
     */
    private void setBasicData() {
        List<SampleBean> datas = new ArrayList<>();

        int trading_status = orderBean.getTrading_status();
        BillPaymentOrderDetailRes.OrderBean.RefundRecordeBean refundRecordeBean = orderBean.getRefundRecorde();
        BillPaymentOrderDetailRes.OrderBean.PayRecordeBean payRecordeBean = orderBean.getPayRecorde();
        orderBean.getOrderInvoice();

        //订单状态
        if (trading_status == 0 && orderBean.getProcessing_status() == 4) {
            // For trading 0 with processing 4 the text comes from the processing status; in every
            // other case it comes from the trading status.
            order_state.setText(CommonUtils.getProcessingStatus(orderBean.getProcessing_status()));
        } else {
            order_state.setText(CommonUtils.getBillPaymentStatus(trading_status));
        }

        //供应商 和 供应商代码
        String partner_name = orderBean.getPartner_name();
        order_supplier.setText(StringUtils.stringIsEmpty(partner_name) ? "--" : partner_name);
        String partner = orderBean.getPartner();
        // A partner code of "0" counts as missing, just like an empty one.
        order_supplier_no.setText(StringUtils.stringIsEmpty(partner) || "0".equals(partner) ? "--" : partner);

        //缴费单才有收款人信息
        String recnnr_name = orderBean.getRecnnr_name();
        // Missing recipient values become "--". They are set even for mode 2, where the rows stay
        // at their layout visibility.
        recnnr_name = StringUtils.stringIsEmpty(recnnr_name) ? "--" : recnnr_name;
        String recnnr_number = orderBean.getRecnnr_number();
        recnnr_number = StringUtils.stringIsEmpty(recnnr_number) ? "--" : recnnr_number;
        recnnrNameTv.setText(recnnr_name);
        recnnrNumTv.setText(recnnr_number);

        //流水单号
        order_num.setText(orderBean.getSn());
        //门店信息
        order_store.setText(group_name + "(" + orderBean.getWerks() + ")");

        // 基本信息 ：按顺序跟进

        //1.第一行占位
        datas.add(new SampleBean("--", ""));

        //流水单交易号：     trade_no
        if (payRecordeBean != null) {
            // The trade number row appears only when a payment record exists.
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_trade_num), payRecordeBean.getTrade_no()));
        }

        //缴费模式： 1 缴费 2 通知单缴费
        datas.add(new SampleBean(getResources().getString(R.string.payment_order_model), orderBean.getOrder_mode() == 1 ? "缴费" : "通知单缴费"));

        //创建日期:   create_time
        datas.add(new SampleBean(getResources().getString(R.string.payment_order_book_date), DateTimeUtils.timeStamp2Date(orderBean.getCreate_time() + "", null)));

        //支付相关
        if (payRecordeBean != null) {
            //支付日期:   created_time
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_pay_date), DateTimeUtils.timeStamp2Date(payRecordeBean.getCreated_time() + "", null)));

            //支付方式： pay_way
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_pay_way), CommonUtils.getPayWay(payRecordeBean.getPay_way())));

            //商户订单号（POS）：payment_sn
            datas.add(new SampleBean("商户订单号(POS):", payRecordeBean.getPayment_sn()));
        }
        //缴费总金额
        datas.add(new SampleBean(getResources().getString(R.string.payment_order_pay_amount), "¥" + orderBean.getTotal_money()));
        //缴费人
        datas.add(new SampleBean(getResources().getString(R.string.payment_order_pay_man), orderBean.getUsername()));
        //缴费人电话
        datas.add(new SampleBean(getResources().getString(R.string.payment_order_pay_phone), orderBean.getPhone()));

        //退款相关
        if (isReturnOrder(refundRecordeBean)) {
            // A row with the key "title" and the section name comes before the refund rows; the
            // rows after it come from the refund record and the order's refund_type.
            datas.add(new SampleBean("title", "退款信息"));
            //退款方式
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_return_way), CommonUtils.getRefundWay(orderBean.getRefund_type())));
            //退款日期
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_return_date), DateTimeUtils.timeStamp2Date(refundRecordeBean.getCreated_time() + "", null)));
            //商户订单号（POS）：
            datas.add(new SampleBean("商户订单号(POS):", refundRecordeBean.getOut_request_no()));
            //流水订单号：trade_no
            datas.add(new SampleBean(getResources().getString(R.string.payment_order_trade_num), refundRecordeBean.getTrade_no()));
        }

        // The adapter gets the new list, replacing whatever the previous load set.
        basicAdapter.setData(datas);
    }

    /**
     * One handler covers all seven action buttons and dispatches on the view id.
     */
    @OnClick({R.id.payment_order_detail_already_invoice, R.id.payment_order_detail_cancel_return, R.id.payment_order_detail_cancelorder
            , R.id.payment_order_detail_invoice, R.id.payment_order_detail_process, R.id.payment_order_detail_return
            , R.id.payment_order_detail_topay})
    public void onViewClicked(View view) {
        // Each case forwards to one private method; only invoice, already-invoice and pay open
        // another screen.
        switch (view.getId()) {
            //已开发票
            case R.id.payment_order_detail_already_invoice:
                alreadyInvoice();
                break;
            //取消退款
            case R.id.payment_order_detail_cancel_return:
                cancelReturnMoney();
                break;
            //取消订单
            case R.id.payment_order_detail_cancelorder:
                cancelOrder();
                break;
            //开发票
            case R.id.payment_order_detail_invoice:
                invoice();
                break;
            //01订单流程
            case R.id.payment_order_detail_process:
                // Fetches the order's log and shows it in a popup when the reply arrives.
                getOrderProgress();
                break;
            //02申请退款
            case R.id.payment_order_detail_return:
                returnMoney();
                break;
            //03去支付
            case R.id.payment_order_detail_topay:
                topay();
                break;
        }
    }

    /**
     * 已开发票
     */
    private void alreadyInvoice() {
        // If checkToLogin returns false, nothing else happens.
        if (!CommonUtils.checkToLogin(this)) {
            return;
        }
        // invoice_status 1000 opens the invoice screen for an invoice already issued, passing its
        // number, time, remark and the paid amount.
        Intent intent = new Intent(this, StoreInvoiceActivity.class);
        intent.putExtra("invoice_no", orderBean.getInvoice_no());
        intent.putExtra("invoice_time", orderBean.getInvoice_time());
        intent.putExtra("invoice_remark", orderBean.getInvoice_remark());//传递发票备注
        intent.putExtra("invoice_amount", orderBean.getPaid_money());
        intent.putExtra("invoice_status", 1000);//发票状态
        startActivity(intent);
    }

    /**
     * 开发票
     */
    private void invoice() {
        if (!CommonUtils.checkToLogin(this)) {
            return;
        }

        // invoice_status 1001 opens the invoice screen to request a new invoice, passing only the
        // order id and order_type "4".
        Intent intent = new Intent(this, StoreInvoiceActivity.class);
        intent.putExtra("id", orderBean.getId() + "");
        intent.putExtra("order_type", "4");//订单类型
        intent.putExtra("invoice_status", 1001);//发票状态
        startActivity(intent);
    }

    /**
     * 申请退款
     */
    private void returnMoney() {
        //1.请求参数
        Map<String, String> map = new HashMap<>();
        // group_id and id form the base request; the dialog adds "remark" only after the user
        // types a reason.
        map.put("group_id", orderBean.getGroup_id());
        map.put("id", String.valueOf(orderBean.getId()));

        //2.弹出对话框，填写退款原因
        returnDialog("申请退款", "请输入退款原因", map, "v3.BillPaymentOrders/doRefund", REQURES_RETURN_MONEY);
    }

    /**
     * 取消退款
     */
    private void cancelReturnMoney() {
        //1.请求参数
        Map<String, String> map = new HashMap<>();
        // Same parameters as a refund request; only the path and request code differ.
        map.put("group_id", orderBean.getGroup_id());
        map.put("id", String.valueOf(orderBean.getId()));

        //2.弹出对话框，填写取消退款原因
        returnDialog("取消退款", "请输入取消退款原因", map, "v3.BillPaymentOrders/billCancelReturns", REQURES_CANCEL_RETURN_MONEY);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        //1.弹出对话框，是否取消订单
        tipDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                // The left button is the "确定" confirmation, so it closes the dialog and sends the
                // cancel request with the order's id and order_mode.
                tipDialog.dismiss();

                //2.请求参数
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(orderBean.getId()));
                map.put("order_mode", String.valueOf(orderBean.getOrder_mode()));

                //3.取消订单
                getData(map, "v3.BillPaymentOrders/cancelOrder", REQURES_CANCELORDER);

            }

            @Override
            public void onRightBtnClicked() {
                // The right button ("再想想") only closes the dialog.
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });

        // The dialog is shown first and its texts and button setup are applied afterwards.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("再想想");
        tipDialog.setMsg("确定取消订单？");
    }

    /**
     * 订单流程
     */
    private void getOrderProgress() {
        //1.请求参数
        Map<String, String> map = new HashMap<>();
        // Only the order id is sent; the reply is parsed as ServiceOrderProgressRes.
        map.put("id", String.valueOf(orderBean.getId()));

        //2.网络请求
        getData(map, "v3.BillPaymentOrders/billOrderLog", REQURES_ORDERPROGRESS);
    }

    /**
     * 去支付
     */
    private void topay() {
        //跳转到支付页面
        Intent intent = new Intent(this, PayActivity.class);
        // The amount passed on is what is still owed: total_money minus paid_money, both parsed as
        // floats and formatted to two decimals. Example: "100" and "30" give 70.
        intent.putExtra("orderId", String.valueOf(orderBean.getId()));
        intent.putExtra("order_type", "4");//订单类型
        intent.putExtra("title", "缴费单");
        intent.putExtra("totalPrice"
                , CommonUtils.formatTwoDecimal(Float.parseFloat(orderBean.getTotal_money()) - Float.parseFloat(orderBean.getPaid_money())));//订单的剩余应付款
        intent.putExtra("isFromOrderList", true); //标记是从订单列表中进入收银台

        // Opened with request code 1001; this class defines no result handling for it.
        startActivityForResult(intent, 1001);
    }

    //申请退款返回
    private void returnMoneyCallbacks(BaseRes baseRes) {
        // On success the page reloads through initData, so status, buttons and rows reflect the
        // refund request.
        if (baseRes.isSuccess()) {
            //处理成功
            toastShow("申请退款成功");

            //刷新订单
            initData();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    //取消退款返回
    private void cancelReturnMoneyCallbacks(BaseRes baseRes) {
        // On success the page reloads the same way as after a refund request.
        if (baseRes.isSuccess()) {
            //处理成功
            toastShow("取消退款成功");

            //刷新订单
            initData();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    //订单流程返回
    public void serviceProgressCallbacks(ServiceOrderProgressRes response) {
        // On success the log list is stored and the popup shown; on failure only the server
        // message appears.
        if (response.isSuccess()) {

            proressList = response.getData();

            //显示流程
            showProcess();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //取消订单返回
    public void cancelOrderCallbacks(BaseRes baseRes) {
        // On success the page reloads, so setButton hides pay and cancel once the status has
        // changed.
        if (baseRes.isSuccess()) {
            //处理成功
            toastShow("订单取消成功");

            //刷新订单
            initData();
        } else {
            Toast.makeText(this, baseRes.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //显示订单流程
    private void showProcess() {
        // The popup holds the flow list, spans the full width and half the screen height, and sits
        // at the bottom of the window.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_look_process, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.pop_process_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LookServiceProcessAdapter adapter = new LookServiceProcessAdapter(this);
        // The adapter gets proressList as it stands, which serviceProgressCallbacks has just set.
        adapter.setProgressBeanList(proressList);
        recyclerView.setAdapter(adapter);

        //pop初始化，高度为屏幕高度的二分之一
        popupWindow = new BackgroundDarkPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(this) / 2);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        // The dim colour is applied across the whole screen behind the popup.
        popupWindow.darkFillScreen();

        popupWindow.showAtLocation(annexRv.getRootView(), Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                // Reset so that the shared field does not keep pointing at a closed popup.
                popupWindow = null;
            }
        });
    }

    /**
     * 弹出退款原因
     *
     * @param title     标题
     * @param hint      属性提示
     * @param map       请求参数
     * @param url       请求地址
     * @param reqCode   请求码
     */
    private void returnDialog(String title, final String hint, final Map<String, String> map
            , final String url, final int reqCode) {
        // Opens a centred popup with a reason field. Confirming puts the text under "remark" in
        // the given map and posts it to url with reqCode, so one dialog serves both refund and
        // cancel-refund.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_return_order, null);
        final EditText editText = (EditText) view.findViewById(R.id.pop_editText);
        TextView textViewTitle = (TextView) view.findViewById(R.id.return_title);
        TextView textViewCancel = (TextView) view.findViewById(R.id.pop_cancel);
        TextView textViewComfire = (TextView) view.findViewById(R.id.pop_comfirm);
        editText.setHint(hint);
        textViewTitle.setText(title);

        //pop初始化
        popupWindow = new BackgroundDarkPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take keyboard input.
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(this, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();

        //软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Shown centred on the root ScrollView.
        popupWindow.showAtLocation(scrollView, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                // Closing the popup also hides the keyboard it may have opened.
                CommonUtils.hideSoftInputFromWindow(BillPaymentOrderDetailActivity.this);//隐藏软键盘
                popupWindow = null;
            }
        });

        // An empty reason shows the hint as a toast and keeps the popup open; otherwise the popup
        // closes and the request is sent.
        textViewComfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**获取数据**/
                if (StringUtils.stringIsEmpty(editText.getText().toString())) {
                    toastShow(hint);
                    return;
                }

                // Dismissing here runs the dismiss listener, which sets popupWindow to null before
                // the request is sent.
                popupWindow.dismiss();

                if (StringUtils.stringIsNotEmpty(editText.getText().toString())) {
                    // The remark key is added to the caller's map, so that map is changed as well.
                    map.put("remark", editText.getText().toString());
                }
                getData(map, url, reqCode);
            }
        });

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; no request is sent.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 请求数据
     *
     * @param map     请求参数
     * @param url     请求地址
     * @param reqCode 请求码
     */
    public void getData(final Map<String, String> map, final String url, final int reqCode) {

        // When the network flag is false the call returns without any feedback or request.
        if (!ConstantXhm.netWorkIsOK) {
            return;
        }

        // Request parameters are passed through HttpUtil.generateEncrypt, and the map it returns
        // is what gets posted.
        Map<String, String> mapEncrypt = HttpUtil.generateEncrypt(map);
        // The path passed in, such as "v3.BillPaymentOrders/doRefund", is appended to the base
        // address.
        RequestParams params = new RequestParams("https://xhm-api.example/" + url);

        for (Map.Entry<String, String> entry : mapEncrypt.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            LogUtil.log(key + " = " + value);
            // Each encrypted entry is sent as a form body parameter.
            params.addBodyParameter(key, value);//传递参数
        }
        LogUtil.log("post data ", new Gson().toJson(params));

        //请求网络
        showProgress();
        // The handle is kept in cancelable so onDestroy can stop it; a new request overwrites the
        // previous handle.
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("result", result);
                // The progress indicator is also dismissed in onFinished, so each of these
                // callbacks hides it on its own.
                dismissProgress();

                Gson gson = new Gson();
                // reqCode, captured from the call, decides how the raw JSON is parsed and which
                // callback gets it.
                switch (reqCode) {
                    case REQURES_ORDERLIST:

                        // A list request code is accepted but its reply is ignored.
                        break;
                    case REQURES_RETURN_MONEY://申请退款返回
                        // Refund, cancel-refund and cancel-order replies all parse as the plain
                        // BaseRes with success flag and message.
                        BaseRes baseRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        returnMoneyCallbacks(baseRes);
                        break;
                    case REQURES_CANCEL_RETURN_MONEY://取消退款返回
                        BaseRes cancelReturnRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        cancelReturnMoneyCallbacks(cancelReturnRes);
                        break;
                    case REQURES_CANCELORDER://取消订单返回
                        BaseRes cancelOrderRes = gson.fromJson(result, new TypeToken<BaseRes>() {
                        }.getType());
                        cancelOrderCallbacks(cancelOrderRes);
                        break;
                    case REQURES_ORDERPROGRESS://订单流程返回
                        // The flow reply parses into ServiceOrderProgressRes, whose data is the
                        // list of steps.
                        ServiceOrderProgressRes serviceOrderProgressRes = gson.fromJson(result, new TypeToken<ServiceOrderProgressRes>() {
                        }.getType());
                        serviceProgressCallbacks(serviceOrderProgressRes);
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissProgress();
                // A transport failure shows the exception text directly as a toast.
                Toast.makeText(BillPaymentOrderDetailActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request only hides the progress indicator.
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        });
    }

    //判断订单是否是退款订单 退款记录存在表示是退款订单
    private boolean isReturnOrder(BillPaymentOrderDetailRes.OrderBean.RefundRecordeBean refundRecordeBean) {
        // An order counts as refunded exactly when the response has a refund record.
        return refundRecordeBean != null;
    }

    @Override
    protected void onDestroy() {
        // Stops an unfinished request so its callbacks do not run against a destroyed activity.
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getDataFail(String result) {

    }

}
