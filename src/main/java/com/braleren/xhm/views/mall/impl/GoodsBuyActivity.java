/*
 * Confirm-order screen: it reads the store id and cart items from the launching Intent, asks the
 * presenter for the default address, lists the items with their total and builds the order
 * request. Presenter results return through the IGoodsBuyView callbacks. Those callbacks fill
 * fields such as defaultAddrBean, invoiceBean and invoiceId, which submitData reads later. Address
 * and invoice choices can also come back from MyAddressActivity and InvoiceSelectActivity through
 * onActivityResult. A successful submission opens PayActivity with totalPrice, and the invoice
 * checkbox decides whether any invoice data is sent.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsOrderAdapter;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.bean.SubmitGoodsOrderRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsBuyPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.IGoodsBuyView;
import com.braleren.xhm.views.person.impl.MyAddressActivity;
import com.braleren.xhm.views.xhm.impl.PayActivity;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class GoodsBuyActivity extends MvpActivity<GoodsBuyPresenter> implements IGoodsBuyView,
        View.OnLayoutChangeListener {

    /**
     * Order kind from the Intent, sent as the "type" parameter; the value "2" also makes
     * submitData send shopping_ids.
     */
    private String type;
    /**
     * Items being ordered, taken from the Intent; the adapter is built on this list, and
     * submitData joins its fields into the request.
     */
    private List<ShoppingCartListRes.CartBean> cartBeanList;
    private GoodsOrderAdapter goodsOrderAdapter;
    /**
     * Delivery address; null until the default-address call or the address screen supplies one,
     * and submitData refuses to send while it is null.
     */
    private AddressListRes.AddressBean defaultAddrBean;
    private LinearLayoutManager linearLayoutManager;
    private int screenHeight = 0;//屏幕高度
    /**
     * Pixel amount the root view's bottom must move before onLayoutChange toggles the price bar.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * Comes from the Intent first, with the value saved in SPUtils under "storeId" as the fallback
     * (default ""), and is sent as group_id.
     */
    private String storeId;//仓库ID
    /**
     * Written by refreshTotalPrice and read by intentPay, so the pay screen gets the amount last
     * shown on screen.
     */
    float totalPrice = 0;//总价格

    private int invoiceType = -1;//-1 表示未选择发票抬头；为 3 时提交 invoice_id
    private String invoiceTitle;
    private int selectedInvoiceId = -1;//选中 发票抬头ID

    @BindView(R.id.goodsorder_topbar)
    TopNaviBar goodsorderTopbar;
    @BindView(R.id.goodsorder_address)
    TextView goodsorderAddress;
    @BindView(R.id.goodsorder_name_phone)
    TextView goodsorderNamePhone;
    @BindView(R.id.goodsorder_address_ll)
    LinearLayout goodsorderAddressLl;
    @BindView(R.id.goodsorder_recyclerview)
    RecyclerView goodsorderRecyclerview;
    @BindView(R.id.goodsorder_ship)
    TextView goodsorderShip;
    @BindView(R.id.goodsorder_ship_ll)
    LinearLayout goodsorderShipLl;
    @BindView(R.id.goodsorder_invoice)
    TextView goodsorderInvoice;
    @BindView(R.id.goodsorder_invoice_ll)
    LinearLayout goodsorderInvoiceLl;
    @BindView(R.id.goodsorder_remark)
    EditText goodsorderRemark;
    @BindView(R.id.goodsorder_price)
    TextView goodsorderPrice;
    @BindView(R.id.goodsorder_comfirm)
    TextView goodsorderComfirm;
    @BindView(R.id.goodsorder_price_ll)
    LinearLayout goodsorderPriceLl;
    @BindView(R.id.goodsorder_rootview)
    LinearLayout activityRootView;
    @BindView(R.id.goodsorder_invoice_cb)
    CheckBox invoiceCb;//默认不开发票，要开发票请勾选

    /**
     * Kept so toSelectInvoiceInfo can pass the current choice to the selection screen; a result
     * without an "invoice" extra leaves it unchanged.
     */
    TaxInvoiceRes.InvoiceBean invoiceBean;//选中的发票抬头


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before getData and initUI, because those steps and the
        // presenter callbacks they trigger touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        ButterKnife.bind(this);
        // getData runs before initUI because the adapter built in initUI needs cartBeanList.
        getData();
        initUI();
    }

    private void getData() {
        storeId = getIntent().getStringExtra("storeId");
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(this, "storeId", "");
        }
        // Unchecked cast of the serialized "cart" extra; a missing extra gives null here.
        cartBeanList = (List<ShoppingCartListRes.CartBean>) getIntent().getSerializableExtra("cart");
        if (cartBeanList != null) {
            LogUtil.log("cartBeanList.size()", cartBeanList.size());
        }
        type = getIntent().getStringExtra("type");
        // The address request is asynchronous; its result arrives in getDefaultAddr.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getDefaultAddr(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static flag set elsewhere; when it is true, returning here closes the screen instead
        // of showing the order again.
        if(ConstantXhm.isBackFromPayActivity){
            finish();
        }else {
            // The root view's layout changes drive onLayoutChange, which shows or hides the price
            // bar as the keyboard opens and closes.
            activityRootView.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void getDefaultInvoice(TaxInvoiceRes taxInvoiceRes) {
        // Called with the presenter's result after the checkbox is ticked; a default invoice fills
        // title and id and sets type 3, so submitData sends its invoice_id.
        if (taxInvoiceRes.isSuccess()) {
            goodsorderInvoiceLl.setVisibility(View.VISIBLE);
            invoiceBean = taxInvoiceRes.getData();
            if (invoiceBean == null) {
                // No default on the server: the row stays visible and is reset to the "choose a
                // title" prompt, so the user must pick one before submitting.
                initInvoice();
            } else {
                invoiceTitle = invoiceBean.getInvoice();
                invoiceId=invoiceBean.getId();
                invoiceType = 3;
                goodsorderInvoice.setText(invoiceTitle);
            }
        } else {
            toastShow(taxInvoiceRes.getMsg());
            // Unticking fires the checkbox listener's else branch, which hides the invoice row and
            // resets the invoice state.
            invoiceCb.setChecked(false);
        }
    }

    private void initUI() {
        initTopNaviBar();
        initCommodityAdapter();
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Ticking only requests the default invoice; the row becomes visible in
                    // getDefaultInvoice once the response succeeds.
                    mvpPresenter.getInvoiceDefault(new HashMap<String, String>());
                } else {
                    goodsorderInvoiceLl.setVisibility(View.GONE);
                    initInvoice();
                }
            }
        });
    }

    /**
     * Resets to the "nothing chosen" state that submitData rejects while the checkbox is ticked.
     */
    private void initInvoice() {
        invoiceType = -1;
        selectedInvoiceId = -1;
        goodsorderInvoice.setText("请选择发票抬头");
    }

    private void initCommodityAdapter() {
        goodsorderRecyclerview.setHasFixedSize(true);
        goodsorderRecyclerview.addItemDecoration(new RecycleViewDivider(mActivity, 1, 1, CommonUtils.getColor(mActivity, R.color.bg_grey)));
        // numberChangeCallbacks is handed to the adapter; each message it sends makes the total be
        // recomputed.
        goodsOrderAdapter = new GoodsOrderAdapter(mActivity, cartBeanList, numberChangeCallbacks);
        goodsOrderAdapter.setType(getIntent().getStringExtra("type"));
        goodsorderRecyclerview.setAdapter(goodsOrderAdapter);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        goodsorderRecyclerview.setLayoutManager(linearLayoutManager);
        goodsorderRecyclerview.setNestedScrollingEnabled(false);
        // Must follow setAdapter, since refreshTotalPrice reads the list back from
        // goodsOrderAdapter.
        refreshTotalPrice();
    }

    private void initTopNaviBar() {
        goodsorderTopbar.setNaviTitle("" + getString(R.string.comfirm_order));
        goodsorderTopbar.setLeftBtnImage(R.mipmap.back);
        goodsorderTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected GoodsBuyPresenter createPresenter() {
        return new GoodsBuyPresenter(this);
    }

    @Override
    public void getDefaultAddr(DefaultAddrRes defaultAddrRes) {
        if (defaultAddrRes.isSuccess()) {
            // getData may be null on success; setAddress then shows the "add address" prompt.
            defaultAddrBean = defaultAddrRes.getData();
            setAddress();
        } else {
            toastShow(defaultAddrRes.getMsg());
        }
    }

    private void setAddress() {
        if (defaultAddrBean != null) {
            goodsorderNamePhone.setVisibility(View.VISIBLE);
            goodsorderAddress.setText(defaultAddrBean.getAddress());
            goodsorderNamePhone.setText("收货人：" + defaultAddrBean.getName() + "\t" + defaultAddrBean.getPhone());
        } else {
            goodsorderAddress.setText("点击添加收货地址");
            goodsorderNamePhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void submitOrder(SubmitGoodsOrderRes submitGoodsOrderRes) {
        if (submitGoodsOrderRes.isSuccess()) {
            // The response data supplies the order id that PayActivity receives.
            intentPay(submitGoodsOrderRes.getData());
        } else {
            toastShow(submitGoodsOrderRes.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Only a message containing "SocketTimeoutException" is shown; other failures produce no
        // toast.
        if(StringUtils.stringIsNotEmpty(msg)&&msg.contains("SocketTimeoutException")){
            toastShow("网络连接超时请稍后重试");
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

    @OnClick({R.id.goodsorder_address_ll, R.id.goodsorder_ship_ll, R.id.goodsorder_invoice_ll, R.id.goodsorder_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Ship-row clicks are bound too but fall to default and do nothing.
            case R.id.goodsorder_address_ll:
                intentAddress();
                break;
            case R.id.goodsorder_comfirm:
                submitData();
                break;
            case R.id.goodsorder_invoice_ll:
                toSelectInvoiceInfo();
                break;
            default:
                break;
        }
    }

    private void toSelectInvoiceInfo() {
        Intent intent = new Intent(this, InvoiceSelectActivity.class);
        if(invoiceBean!=null){
            intent.putExtra("invoice",invoiceBean);
        }
        intent.putExtra("order_type", "1");
        // Request code 1001 is matched in onActivityResult, which also requires RESULT_OK before
        // reading the choice.
        startActivityForResult(intent, 1001);
    }

    private void submitData() {
        // The address check runs first, so a missing address is reported even when the invoice
        // choice is also missing.
        if (defaultAddrBean == null) {
            toastShow("请点击，选择收货地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Unticked sends invoice_type "0"; ticked sends the chosen type, plus invoice_id only for
        // type 3.
        if (invoiceCb.isChecked()) {
            if(invoiceType==-1){
                toastShow("请选择发票抬头");
                return;
            }
            map.put("invoice_type", "" + invoiceType);
            if(invoiceType==3){
                map.put("invoice_id",""+invoiceId);
            }
        } else {
            map.put("invoice_type", "0");
        }
        map.put("receipt_id", String.valueOf(defaultAddrBean.getId()));
        map.put("group_id", storeId);//仓库ID
        map.put("type", type);//2是购物车购买
        map.put("source", "1");
        if (StringUtils.stringIsNotEmpty(goodsorderRemark.getText().toString())) {
            map.put("remark", goodsorderRemark.getText().toString());
        }
        StringBuilder goods_ids = new StringBuilder();
        StringBuilder numbers = new StringBuilder();
        StringBuilder specification_ids = new StringBuilder();
        StringBuilder shopping_ids = new StringBuilder();
        // Each list gets a trailing comma per item, and the substrings below cut the last one off;
        // for goods ids 5 and 7 this yields "5,7". It needs at least one item in cartBeanList.
        for (int i = 0; i < cartBeanList.size(); i++) {
            goods_ids.append(cartBeanList.get(i).getGoods_id());
            goods_ids.append(",");
            numbers.append(cartBeanList.get(i).getNumber());
            numbers.append(",");
            specification_ids.append(cartBeanList.get(i).getSpecification_id());
            specification_ids.append(",");
            shopping_ids.append(cartBeanList.get(i).getId());
            shopping_ids.append(",");
        }
        // The four lists share index order, so position n in each one describes the same cart
        // item.
        map.put("goods_ids", goods_ids.substring(0, goods_ids.length() - 1));
        map.put("numbers", numbers.substring(0, numbers.length() - 1));
        map.put("specification_ids", specification_ids.substring(0, specification_ids.length() - 1));
        if (type.equals("2")) {//购物车
            map.put("shopping_ids", shopping_ids.substring(0, shopping_ids.length() - 1));
        }
        mvpPresenter.submitOrder(map);
    }

    private void intentAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("selectNewAddr", true);
        intent.putExtra("group_id", storeId);
        // Request code 1000 is matched in onActivityResult, which reads the "address" extra from
        // the result.
        startActivityForResult(intent, 1000);
    }

    /**
     * 跳转支付页
     */
    private void intentPay(SubmitGoodsOrderRes.GoodsOrderResBean data) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", data.getPurchaseData().getId());
        // The count is the number of cart items; with three items the title reads "共3个订单".
        intent.putExtra("title", "共" + cartBeanList.size() + "个订单");
        intent.putExtra("order_type", "1");
        // Passed as text, e.g. 28.3 becomes "28.3".
        intent.putExtra("totalPrice", "" + totalPrice);//需要支付的金额
        startActivity(intent);
    }

    /**
     * 软键盘弹起时隐藏价格栏，收起时再显示
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge moving up by more than keyHeight means the view shrank, so the bar is
        // hidden; growing by the same margin shows it again. Zero bottoms, such as a first layout,
        // are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            goodsorderPriceLl.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            goodsorderPriceLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address results are taken without checking resultCode; any returned Intent carrying an
        // address replaces the current one.
        if (data != null && requestCode == 1000) {
            defaultAddrBean = (AddressListRes.AddressBean) data.getSerializableExtra("address");
            if (defaultAddrBean != null) {
                setAddress();
            }
        } else if (data != null && requestCode == 1001 && resultCode == RESULT_OK) {
            setInvoiceInfo(data);
        }
    }

    private void setInvoiceInfo(Intent data) {
        // Only a returned bean replaces invoiceBean; the title, type and id are always
        // overwritten, with type and id falling back to -1 when absent.
        TaxInvoiceRes.InvoiceBean bean = (TaxInvoiceRes.InvoiceBean) data.getSerializableExtra("invoice");
        if (bean != null) {
            invoiceBean = bean;
        }
        invoiceTitle = data.getStringExtra("title");
        invoiceType = data.getIntExtra("type", -1);
        invoiceId = data.getIntExtra("invoice_id", -1);
        // An empty title leaves the previous text on screen, even though type and id have already
        // changed.
        if (StringUtils.stringIsNotEmpty(invoiceTitle)) {
            goodsorderInvoice.setText(invoiceTitle);
        }
    }

    /**
     * Sent as invoice_id when invoiceType is 3; set by getDefaultInvoice or by a selection result.
     */
    int invoiceId=-1;
    /**
     * Created on the Activity's construction thread, so handleMessage runs on that thread's Looper
     * and may update the price view.
     */
    Handler numberChangeCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.log("selectedChangeCallbacks", "selectedChangeCallbacks");
            refreshTotalPrice();
        }
    };

    /**
     * 计算总金额（按商品数量）
     */
    private void refreshTotalPrice() {
        // Reads the adapter's list, not the field, so quantity changes the adapter keeps are
        // included.
        List<ShoppingCartListRes.CartBean> cartBeanList = goodsOrderAdapter.getData();
        if (cartBeanList != null && cartBeanList.size() > 0) {
            totalPrice = 0;
            for (int i = 0; i < cartBeanList.size(); i++) {
                // Only items marked for buying add to the total; e.g. 12.5 × 2 plus 3.3 × 1 gives
                // 28.3.
                if (cartBeanList.get(i).isBuySelected()) {
                    totalPrice += (Float.parseFloat(cartBeanList.get(i).getRetail_price()) * Integer.parseInt(cartBeanList.get(i).getNumber()));
                }
            }
            // Reparsing the string from formatTwoDecimal keeps the stored total equal to the value
            // displayed and later sent to PayActivity.
            totalPrice = Float.parseFloat(CommonUtils.formatTwoDecimal(totalPrice));
            goodsorderPrice.setText(StringUtils.goodsTotlePirceStr("需支付:  ¥ " + totalPrice, 1.0f));
        } else {
            // An empty or null list shows zero and leaves totalPrice unchanged.
            goodsorderPrice.setText(StringUtils.goodsTotlePirceStr("需支付:  ¥ " + 0, 1.0f));
        }
    }
}
