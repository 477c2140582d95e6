/*
 * Drives a bill-payment screen for one store. It loads the store's payment items through the
 * presenter and lets the user add, re-pick or delete rows whose prices feed a running total. After
 * each change it re-fetches the annex groups (image attachments) for the chosen item ids. Each
 * annex group is filled by an image picker whose request code is that group's id, and
 * onActivityResult routes the result back to the group. An invoice can come from the server
 * default or from an invoice selection screen. Submitting validates rows, prices, invoice and
 * images, then builds a comma-joined parameter map for the presenter; a created order opens the
 * pay screen and closes this one.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.PaymentAnnexAdapter;
import com.braleren.xhm.adapter.PaymentImageAdapter;
import com.braleren.xhm.adapter.PaymentItemsAdapter;
import com.braleren.xhm.bean.BillPaymentAnnexRes;
import com.braleren.xhm.bean.BillPaymentBookOrderRes;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PaymentPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.xhm.IPaymentView;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.mm.opensdk.utils.Log;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包名: com.braleren.xhm.views.xhm.impl
 * 描述: 缴费
 */
public class PaymentActivity extends MvpActivity<PaymentPresenter> implements IPaymentView, PaymentItemsAdapter.OnItemClickListener, PaymentItemsAdapter.OnPriceChangedListener, PaymentAnnexAdapter.OnAnnexItemClickListener, PaymentItemsAdapter.OnItemDelClickListener {
    public static final int REQUEST_CODE_FINE_FILE = 1000;
    public static final int REQUEST_CODE_CONTRACT_FILE = 1001;
    public static final int REQUEST_CODE_IDCARD = 1002;

    @BindView(R.id.goodsorder_invoice_cb)
    CheckBox invoiceCb;
    @BindView(R.id.goodsorder_invoice)
    TextView goodsorderInvoice;
    @BindView(R.id.goodsorder_invoice_ll)
    LinearLayout goodsorderInvoiceLl;
    @BindView(R.id.payment_price)
    TextView paymentPrice;
    @BindView(R.id.payment_topay)
    TextView paymentTopay;
    @BindView(R.id.payment_add_item)
    TextView paymentAddItem;
    @BindView(R.id.payment_items_rv)
    RecyclerView paymentItemsRv;
    @BindView(R.id.payment_annex_files_rv)
    RecyclerView annexFilesRv;
    @BindView(R.id.annex_title_tv)
    TextView annexTitleTv;
    @BindView(R.id.noPayment)
    TextView noPayment;
    @BindView(R.id.payment_rv_ll)
    LinearLayout payment_rv_ll;
    @BindView(R.id.payment_topnavbar)
    TopNaviBar topNaviBar;

    /**
     * Catalogue of the store's items as the server returned them. Rows shown to the user are
     * copies made by getPaymentItem. The picker labels are built from this list in the same order,
     * so a picker index is also an index here.
     */
    private List<PaymentItemRes.PaymentItem> paymentItems = new ArrayList<>();
    private PaymentItemsAdapter adapter;
    private PaymentAnnexAdapter annexFilesAdapter;
    /**
     * Rows the user has chosen. The same list object is handed to PaymentItemsAdapter, so changes
     * here show after the adapter is notified.
     */
    private List<PaymentItemRes.PaymentItem> paymentItemList = new ArrayList<>();
    /**
     * Annex groups for the current set of item ids. The list is replaced on each annex response,
     * and at submit it is sent to the presenter with the image paths stored by onActivityResult.
     */
    private List<BillPaymentAnnexRes.PaymentAnnexBean> annexBeens = new ArrayList<>();
    private String werks;

    private String invoiceTitle;
    private String remark;
    /**
     * Picker labels; null until items load successfully. showItems shows a toast instead of a
     * picker while this is null or empty.
     */
    private ArrayList<String> list;
    /**
     * -1 means no invoice title has been chosen, and toPay then refuses to submit while the
     * invoice box is checked. The server default sets 3, and only type 3 also sends invoice_id.
     */
    private int invoiceType = -1;
    private String invoiceContent = "";
    /**
     * Running sum shown in paymentPrice and passed to the pay screen. Add and delete adjust it by
     * one row's price; a price edit recomputes it from every row.
     */
    private double totalPrice;

    int invoiceId = -1;
    private String currentItemName;
    /**
     * Annex group whose image picker is open. Its id doubles as the request code, so the result
     * handler can match the returned images to it.
     */
    private BillPaymentAnnexRes.PaymentAnnexBean currentAnnexBean;
    PaymentImageAdapter currentImageAdapter;
    TaxInvoiceRes.InvoiceBean invoiceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must come before initTopBar and initUI, which use the bound views.
        ButterKnife.bind(this);
        initTopBar();
        initUI();
        // Runs last because the item callback and later picks rely on the adapters built in
        // initUI.
        initData();
    }

    private void initTopBar() {
        topNaviBar.setNaviTitle(getString(R.string.payment_title));
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void showNoPayment() {
        noPayment.setVisibility(View.VISIBLE);
        payment_rv_ll.setVisibility(View.GONE);
    }

    private void hideNoPayment() {
        noPayment.setVisibility(View.GONE);
        payment_rv_ll.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Without a store id no request is made and the screen closes at once.
        werks = getIntent().getStringExtra("werks");
        if (StringUtils.stringIsEmpty(werks)) {
            toastShow("门店id不能为空");
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        mvpPresenter.getPaymentItems(map);
    }


    private void initUI() {
        paymentPrice.setText("合计: ¥" + NumberUtils.returnTwo(totalPrice));
        initPaymentItemsRv();
        initFileRv();
        // The empty-state view stays until the user adds a first row.
        showNoPayment();
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box asks the server for a default invoice. Unchecking hides the
                // invoice row and resets the type to -1, so toPay then sends invoice_type 0.
                if (b) {
                    Map<String, String> param = new HashMap<>();
                    mvpPresenter.getInvoiceDefault(param);
                } else {
                    goodsorderInvoiceLl.setVisibility(View.GONE);
                    initInvoice();
                }
            }
        });
    }


    @Override
    public void getDefaultInvoice(TaxInvoiceRes bean) {
        // On success the invoice row is shown. A null default leaves type -1, so the user must
        // still pick a title; a non-null one becomes type 3 with its id. On failure the box is
        // unchecked, and the listener then hides the row and resets the invoice.
        if (bean.isSuccess()) {
            goodsorderInvoiceLl.setVisibility(View.VISIBLE);
            invoiceBean = bean.getData();
            if (invoiceBean == null) {
                initInvoice();
            } else {
                invoiceTitle = invoiceBean.getInvoice();
                invoiceId = invoiceBean.getId();
                invoiceType = 3;
                goodsorderInvoice.setText(invoiceTitle);
            }
        } else {
            toastShow(bean.getMsg());
            invoiceCb.setChecked(false);
        }
    }

    private void initInvoice() {
        invoiceType = -1;
        invoiceContent = "";
        goodsorderInvoice.setText("请选择发票抬头");
    }

    private void initPaymentItemsRv() {
        adapter = new PaymentItemsAdapter(this, paymentItemList);
        adapter.setOnItemClickListener(this);
        adapter.setOnPriceChangedListener(this);
        adapter.setOnItemDelClickListener(this);
        paymentItemsRv.setHasFixedSize(true);
        paymentItemsRv.setNestedScrollingEnabled(false);
        paymentItemsRv.setLayoutManager(new LinearLayoutManager(this));
        paymentItemsRv.setAdapter(adapter);
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return new PaymentPresenter(this);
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
    public void getPaymentItemsCallbacks(PaymentItemRes itemRes) {
        // A successful load only builds the picker labels. No row is added, so the empty state
        // remains until the user picks an item.
        if (itemRes.isSuccess()) {
            paymentItems = itemRes.getData();
            if (paymentItems != null && paymentItems.size() > 0) {
                setPickerData();
            } else {
                showNoPayment();
                toastShow("暂无缴费项");
            }
        } else {
            showNoPayment();
            toastShow(itemRes.getMsg());
        }
        // Checked whether or not the request succeeded: the code "4000" clears the stored user
        // through ConstantXhm.
        if (StringUtils.stringIsNotEmpty(itemRes.getCode()) && itemRes.getCode().equals("4000")) {
            ConstantXhm.setUserBeanNull(null);
        }
    }


    @Override
    public void getPayCallbacks(BillPaymentBookOrderRes bean) {
        if (bean.isSuccess()) {
            BillPaymentBookOrderRes.PrepayOrderBean prepayId = bean.getData();
            // A success with null data leaves the screen as it is.
            if (prepayId != null) {
                LogUtil.log("下单成功 : " + bean.getData());
                toPayActivity(prepayId);
            }
        } else {
            toastShow(bean.getMsg());
            if (StringUtils.stringIsNotEmpty(bean.getCode()) && bean.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
            }
        }
    }

    /**
     * Passes the order id, serial and total as a string (for example 150.5 becomes "150.5"). The
     * screen finishes, so going back from the pay screen does not return here.
     */
    private void toPayActivity(BillPaymentBookOrderRes.PrepayOrderBean bean) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", bean.getId());
        intent.putExtra("title", "缴费单");
        intent.putExtra("order_type", "4");
        intent.putExtra("totalPrice", "" + totalPrice);
        intent.putExtra("bill_type", 1);
        intent.putExtra("bill_sn", bean.getSn());
        startActivity(intent);
        finish();
    }


    @Override
    public void getPaymentAnnexCallbacks(BillPaymentAnnexRes listRes) {
        if (listRes.isSuccess()) {
            LogUtil.log("getPaymentAnnexCallbacks : " + listRes.getData());
            List<BillPaymentAnnexRes.PaymentAnnexBean> beens = listRes.getData();
            // A success with null data keeps the previous groups. The failure branch below empties
            // them, so checkAnnexParam then demands no images.
            if (beens != null) {
                annexBeens.clear();
                annexBeens.addAll(beens);
                if (annexBeens.size() == 0) {
                    // INVISIBLE rather than GONE keeps the title's space in the layout.
                    hideAnnexPicView();
                } else {
                    showAnnexPicView();
                }
                annexFilesAdapter.setData(annexBeens);
            }
        } else {
            toastShow(listRes.getMsg());
            annexBeens.clear();
            hideAnnexPicView();
            annexFilesAdapter.setData(annexBeens);
            if (StringUtils.stringIsNotEmpty(listRes.getCode()) && listRes.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
            }
        }
    }

    private void showAnnexPicView() {
        annexTitleTv.setVisibility(View.VISIBLE);
    }

    private void hideAnnexPicView() {
        annexTitleTv.setVisibility(View.INVISIBLE);
    }


    private void setDefaultData() {
        paymentItemList.add(getPaymentItem(0));
        initPaymentItemsRv();
        getAnnex();
    }

    /**
     * Copies the catalogue fields, including the catalogue price, into a new object, so editing a
     * row does not change the catalogue entry. Returns null when the position is past the end of
     * the catalogue.
     */
    @NonNull
    private PaymentItemRes.PaymentItem getPaymentItem(int position) {
        if (position >= paymentItems.size()) return null;
        PaymentItemRes.PaymentItem paymentItem = paymentItems.get(position);
        PaymentItemRes.PaymentItem item = new PaymentItemRes.PaymentItem();
        item.setSn(paymentItem.getSn());
        item.setService_sn(paymentItem.getService_sn());
        item.setName(paymentItem.getName());
        item.setId(paymentItem.getId());
        item.setEan11(paymentItem.getEan11());
        item.setPrice(paymentItem.getPrice());
        item.setAnnex_money(paymentItem.getAnnex_money());
        return item;
    }

    /**
     * Labels keep the catalogue order, which the picker callback depends on when it maps an index
     * back to paymentItems.
     */
    private void setPickerData() {
        list = new ArrayList<>();
        for (PaymentItemRes.PaymentItem paymentItem : paymentItems) {
            list.add(paymentItem.getName());
        }
    }


    private void initFileRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        annexFilesRv.setHasFixedSize(true);
        annexFilesRv.setLayoutManager(layoutManager);
        annexFilesRv.setNestedScrollingEnabled(false);
        // The adapter gets the annexBeens list itself; later updates pass the same list again
        // through setData.
        annexFilesAdapter = new PaymentAnnexAdapter(this, annexBeens);
        annexFilesAdapter.setOnAnnexItemClickListener(this);
        annexFilesRv.setAdapter(annexFilesAdapter);
        hideAnnexPicView();
    }

    //文件选择
    public void fileSelect(String title, int requestCode) {
        // Opens a multi-select file picker; the chosen files come back through onActivityResult
        // under the given request code.
        new LFilePicker()
                .withActivity(this)
                .withRequestCode(requestCode)
                .withBackIcon(2)
                .withMutilyMode(true)
                .withTitle(title)
                .start();

    }


    /**
     * Glide loads each path into the picker's thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Opens the image picker with the camera as its first cell and at most 6 images, preloaded
     * with the paths already chosen. b decides whether the picker keeps its earlier selection.
     */
    public void multiImgSelect(ArrayList<String> images, int requestCode, boolean b) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                .rememberSelected(b)
                // 第一个是否显示相机
                .needCamera(true)
                .insertImagelist(images)
                // 最大选择图片数量
                .maxNum(6)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        ImgSelActivity.startActivity(this, config, requestCode);
    }


    /**
     * Group whose picker was opened last. It decides rememberSelected when a group is opened
     * again, and it is the row refreshed when images come back.
     */
    int lastGroupPosition = -1;

    @Override
    public void onAnnexItemClick(RecyclerView annexFilesRv, PaymentImageAdapter paymentImageAdapter, int groupPosition, int childPosition) {
        Log.e("dev_tag", "onAnnexItemClick --> annexFilesRv: " + annexFilesRv + ", paymentImageAdapter: " + paymentImageAdapter + ", groupPosition: " + groupPosition + ", childPosition: " + childPosition);
        // Set before the picker starts, because the result handler matches the request code
        // against this group's id.
        currentAnnexBean = annexBeens.get(groupPosition);
        currentImageAdapter = paymentImageAdapter;
        // Example: the first click on group 2 passes false (last is -1); a second click on group 2
        // passes true.
        multiImgSelect((ArrayList<String>) currentAnnexBean.getPaths(), currentAnnexBean.getId(), this.lastGroupPosition == groupPosition);
        this.lastGroupPosition = groupPosition;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned paths replace the group's whole list. The refreshed row is
        // lastGroupPosition, which was set when this group was opened.
        if (resultCode == RESULT_OK && data != null && currentAnnexBean != null && requestCode == currentAnnexBean.getId()) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            Log.e("dev_tag", "paths = " + pathList);
            currentAnnexBean.setPaths(pathList);
            annexFilesAdapter.notifyItemChanged(lastGroupPosition);
        } else if (data != null && requestCode == 3001 && resultCode == RESULT_OK) {
            setInvoiceInfo(data);
        }
    }

    /**
     * Keeps the earlier invoiceBean if none is returned. Missing type or id extras fall back to
     * -1, and a type of -1 blocks submission. The label changes only when the title is non-empty.
     */
    private void setInvoiceInfo(Intent data) {
        TaxInvoiceRes.InvoiceBean bean = (TaxInvoiceRes.InvoiceBean) data.getSerializableExtra("invoice");
        if (bean != null) {
            invoiceBean = bean;
        }
        invoiceTitle = data.getStringExtra("title");
        invoiceType = data.getIntExtra("type", -1);
        invoiceId = data.getIntExtra("invoice_id", -1);
        if (StringUtils.stringIsNotEmpty(invoiceTitle)) {
            goodsorderInvoice.setText(invoiceTitle);
        }
    }


    @OnClick({R.id.payment_topay, R.id.payment_add_item, R.id.goodsorder_invoice_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_add_item:
                showItems(list);
                break;
            case R.id.payment_topay:
                toPay();
                // Opens the item picker instead when the list adapter has not been created.
                if (adapter == null) {
                    showItems(list);
                }
                break;
            case R.id.goodsorder_invoice_ll:
                toSelectInvoiceInfo();
                break;
        }
    }


    private void toSelectInvoiceInfo() {
        Intent intent = new Intent(this, InvoiceSelectActivity.class);
        // Passing the current invoice lets the selection screen start from it; the result arrives
        // under 3001.
        if (invoiceBean != null) {
            intent.putExtra("invoice", invoiceBean);
        }
        intent.putExtra("order_type", "4");
        startActivityForResult(intent, 3001);
    }


    /**
     * Row being re-picked. -1 means the next pick appends a new row; the value is reset after a
     * replacement.
     */
    private int currentPosition = -1;

    /**
     * Appends a copy of the picked catalogue item and adds its catalogue price to the total. For
     * example, a total of 100.0 plus an item priced 50.0 gives 150.0 before formatting. It then
     * re-fetches the annex groups for the new id set.
     */
    private void addPaymentItem(int position) {
        paymentItemList.add(getPaymentItem(position));
        totalPrice += paymentItemList.get(paymentItemList.size() - 1).getPrice();
        paymentPrice.setText("合计: ¥" + NumberUtils.returnTwo(totalPrice));
        adapter.notifyDataSetChanged();
        hideNoPayment();
        getAnnex();
    }

    /**
     * Joins the row ids with commas and trims the trailing comma: ids 12 and 7 give "12,7". With
     * no rows the id parameter is left out, but the request is still sent.
     */
    private void getAnnex() {
        Map<String, String> param = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paymentItemList.size(); i++) {
            sb.append(paymentItemList.get(i).getId());
            sb.append(",");
        }
        String idStr = sb.toString();
        if (StringUtils.stringIsNotEmpty(idStr)) {
            param.put("id", idStr.substring(0, idStr.length() - 1));
        }
        mvpPresenter.getPaymentItemAnnex(param);
    }


    private void toPay() {
        // A user who is not logged in is sent to the login screen and nothing is submitted.
        if (!CommonUtils.checkToLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Map<String, String> param = new HashMap<>();
            // Validation reads the adapter's submit data rather than paymentItemList directly.
            List<PaymentItemRes.PaymentItem> itemList = adapter.getSubmitData();
            if (itemList == null || itemList.size() == 0) {
                toastShow("请选择缴费项目");
                return;
            } else {
                if (invoiceCb.isChecked()) {
                    if (invoiceType == -1) {
                        toastShow("请选择发票抬头");
                        return;
                    }
                    param.put("invoice_type", "" + invoiceType);
                    if (invoiceType == 3) {
                        param.put("invoice_id", "" + invoiceId);
                    }
                } else {
                    param.put("invoice_type", "0");
                }
                // Ids and amounts are appended in the same order, so the two strings pair up by
                // position: "12,7" with "150.0,80.0".
                StringBuilder moneySb = new StringBuilder();
                StringBuilder idSb = new StringBuilder();
                for (int i = 0; i < itemList.size(); i++) {
                    PaymentItemRes.PaymentItem item = itemList.get(i);
                    // A price of 0 is rejected. So is a price below the item's annex_money: with
                    // annex_money "200" and a price of 150, a toast shows the minimum and nothing
                    // is sent.
                    if (item.getPrice() == 0) {
                        toastShow("请输入[" + item.getName() + "]项目的价格");
                        return;
                    } else if (StringUtils.stringIsNotEmpty(item.getAnnex_money()) && item.getPrice() < Double.parseDouble(item.getAnnex_money())) {
                        toastShow(item.getName() + "项目最低金额¥" + item.getAnnex_money());
                        return;
                    }
                    idSb.append(item.getId());
                    idSb.append(",");
                    moneySb.append(item.getPrice());
                    moneySb.append(",");
                }
                String idStr = idSb.toString();
                String moneyStr = moneySb.toString();
                if (StringUtils.stringIsNotEmpty(idStr)) {
                    param.put("id", idStr.substring(0, idStr.length() - 1));
                }
                if (StringUtils.stringIsNotEmpty(moneyStr)) {
                    param.put("money", moneyStr.substring(0, moneyStr.length() - 1));
                }
                param.put("source", "1");
                param.put("werks", werks);
                if (StringUtils.stringIsNotEmpty(remark)) {
                    param.put("remark", remark);
                }
                // The images are checked only after every other check passes, and the groups go to
                // the presenter together with their paths.
                if (!checkAnnexParam())
                    return;
                mvpPresenter.toPay(param, annexBeens);
            }
        }
    }

    /**
     * Each annex group needs at least one image path; the toast names the first group without one.
     * An empty or null list passes.
     */
    private boolean checkAnnexParam() {
        if (annexBeens != null && annexBeens.size() > 0) {
            for (int i = 0; i < annexBeens.size(); i++) {
                BillPaymentAnnexRes.PaymentAnnexBean annexBean = annexBeens.get(i);
                if (annexBean.getPaths() == null || annexBean.getPaths().size() == 0) {
                    toastShow("请选择" + annexBean.getAnnex_name());
                    return false;
                }
            }
        }
        return true;
    }

    private boolean checkItemData(List<PaymentItemRes.PaymentItem> itemList, Map<String, String> param) {
        return true;
    }

    private void showItems(List<String> list) {
        if (list == null || list.size() == 0) {
            toastShow("该门店无缴费项");
            return;
        }

        OptionPicker picker = new OptionPicker(this, list);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        // When a row is being re-picked, its current name is preselected in the picker.
        if (StringUtils.stringIsNotEmpty(currentItemName)) {
            picker.setSelectedItem(currentItemName);
        }
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {

            @Override
            public void onOptionPicked(int index, String item) {
                // Replace mode copies the catalogue fields into the existing row, takes its old
                // price out of the total and sets its price to 0. The user must then enter a price
                // again, because toPay rejects 0. Annex groups are re-fetched for the changed id.
                if (currentPosition != -1) {
                    // The index points into paymentItems because the labels were built in the same
                    // order.
                    PaymentItemRes.PaymentItem bean = paymentItems.get(index);
                    Log.e("dev_tag", "selected item : " + new Gson().toJson(bean));
                    if (bean != null) {
                        paymentItemList.get(currentPosition).setEan11(bean.getEan11());
                        paymentItemList.get(currentPosition).setId(bean.getId());
                        paymentItemList.get(currentPosition).setName(bean.getName());
                        paymentItemList.get(currentPosition).setService_sn(bean.getService_sn());
                        paymentItemList.get(currentPosition).setSn(bean.getSn());
                        paymentItemList.get(currentPosition).setAnnex_money(bean.getAnnex_money());
                        totalPrice -= paymentItemList.get(currentPosition).getPrice();
                        paymentPrice.setText("合计: ¥" + NumberUtils.returnTwo(totalPrice));
                        paymentItemList.get(currentPosition).setPrice(0);
                        adapter.notifyItemChanged(currentPosition);
                        getAnnex();
                        currentPosition = -1;
                    }
                } else {
                    // With no row marked for re-picking, the choice is appended as a new row.
                    addPaymentItem(index);
                }
            }
        });
        picker.show();
    }

    @Override
    public void onItemClick(int position) {
        if (paymentItemList != null && paymentItemList.size() > 0) {
            currentItemName = paymentItemList.get(position).getName();
        }
        currentPosition = position;
        if (list != null && list.size() > 0)
            showItems(list);
    }

    @Override
    public void onPriceChanged(int position, double price) {
        double prePrice = 0;
        for (int i = 0; i < paymentItemList.size(); i++) {
            if (i != position) {
                prePrice += paymentItemList.get(i).getPrice();
            }
        }
        totalPrice = prePrice + price;
        paymentPrice.setText("合计: ¥" + NumberUtils.returnTwo(totalPrice));
    }

    @Override
    public void onItemDelClick(int position) {
        if (paymentItemList != null && position < paymentItemList.size()) {
            PaymentItemRes.PaymentItem bean = paymentItemList.remove(position);
            if (bean != null) {
                totalPrice -= bean.getPrice();
            }
            adapter.notifyDataSetChanged();
            if (paymentItemList.size() == 0) {
                showNoPayment();
                annexBeens.clear();
                hideAnnexPicView();
                annexFilesAdapter.setData(annexBeens);
            } else {
                hideNoPayment();
                getAnnex();
            }
        }
        paymentPrice.setText("合计: ¥" + NumberUtils.returnTwo(totalPrice));
    }
}
