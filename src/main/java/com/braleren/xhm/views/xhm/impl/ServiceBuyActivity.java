/*
 * Builds the order screen for booking a service: it reads the service detail passed in the
 * launching intent, lets the user pick a specification, an appointment slot, an address, an
 * optional invoice and up to six photos, and submits them through ServiceBuyPresenter. The
 * presenter answers through the IServiceBuyView callbacks, which write into the same fields that
 * the time picker and the child-activity results update. The address, invoice and image screens
 * return through onActivityResult, keyed by request codes 900, 3001 and 0. submitOrder reads all
 * of that shared state only after checkParams confirms that a specification, a date and an address
 * are present. The top bar's right button opens a popup WebView that shows the service notes.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.adapter.ServiceSpcAdapter;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceOrderedRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceBuyPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.impl.MyAddressActivity;
import com.braleren.xhm.views.xhm.IServiceBuyView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.MultiLineRadioGroup;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Also listens for root layout changes, so the pay button can be hidden while the soft keyboard
 * shrinks the window.
 */
public class ServiceBuyActivity extends MvpActivity<ServiceBuyPresenter>
        implements IServiceBuyView, View.OnClickListener, View.OnLayoutChangeListener {
    @BindView(R.id.servicedorder_root_rl)
    FrameLayout activityRootView;
    Context mContext;
    /**
     * Comes from the intent or the stored preference; it is sent as group_id for the
     * default-address request and passed to the address picker.
     */
    private String storeId;
    /**
     * This is the local database row that matches storeId; submitOrder takes group_id from it, so
     * initData must have found it before an order is sent.
     */
    private StoreListRes.StoreBean storeBean;
    /**
     * This is the chosen service address. A null value means no address is chosen; checkParams
     * rejects that, and setAddress shows the empty hint for it.
     */
    private AddressListRes.AddressBean addressBean;
    @BindView(R.id.servicedorder_topnavibar)
    TopNaviBar servicedorderTopnavibar;

    @BindView(R.id.servicedorder_remark)
    EditText servicedorderRemark;

    @BindView(R.id.servicedorder_num)
    EditText servicedorderNum;

    @BindView(R.id.servicedorder_imageList_rv)
    RecyclerView servicedorderImageListRv;
    @BindView(R.id.servicedorder_scrollview)
    NestedScrollView servicedorderScrollview;
    @BindView(R.id.serviceorder_pay)
    TextView serviceorderPay;
    @BindView(R.id.serviceorder_demand_rg)
    MultiLineRadioGroup serviceorderDemandRg;

    @BindView(R.id.serviceorder_servicename)
    TextView serviceorderServicename;

    @BindView(R.id.serviceorder_serviceprice)
    TextView serviceorderServiceprice;
    @BindView(R.id.serviceorder_area_rg)
    MultiLineRadioGroup serviceorderAreaRg;
    @BindView(R.id.serviceorder_area_ll)
    LinearLayout serviceorderAreaLl;
    RadioButton commonAreaRadio;
    RadioButton sellerRadio;
    @BindView(R.id.serviceorder_time_iv)
    ImageView serviceorderTimeIv;
    @BindView(R.id.serviceorder_time_tv)
    TextView serviceorderTimeTv;
    @BindView(R.id.serviceorder_time_rl)
    RelativeLayout serviceorderTimeRl;

    @BindView(R.id.serviceorder_address_iv)
    ImageView serviceorderAddressIv;
    @BindView(R.id.serviceorder_address_rl)
    RelativeLayout serviceorderAddressRl;
    @BindView(R.id.serviceorder_address_tv)
    TextView serviceorderAddressTv;
    @BindView(R.id.serviceorder_phone_tv)
    TextView serviceorderPhoneTv;
    private int screenHeight = 0;//屏幕高度
    //软件盘弹起后所占高度阀值
    private int keyHeight = 0;

    /**
     * Holds the picked image paths. Each picker result replaces the whole list, and submitOrder
     * sends the current list.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    XhmServiceDetailRes.ServiceDetailBean serviceDetail;
    private List<XhmServiceDetailRes.ServiceDetailBean.SpecificationDataBean> specificationData;
    private List<XhmServiceDetailRes.ServiceDetailBean.PropertyDataBean> propertyData;
    ServiceSpcAdapter serviceSpcAdapter;
    /**
     * Only onPicked in the time picker fills these fields. submitOrder parses serviceDate with the
     * pattern yyyy/MM/dd and sends the two hour strings as they are.
     */
    private String startHour, endHour, serviceDate, demand, zone_type;
    @BindView(R.id.service_spc_rv)
    RecyclerView serviceSpcRv;
    @BindView(R.id.goodsorder_invoice_ll)
    LinearLayout goodsorderInvoiceLl;
    /**
     * -1 means no invoice header is chosen. getDefaultInvoice sets 3, and the invoice screen may
     * return another type. submitOrder refuses to send while the checkbox is checked and this is
     * still -1.
     */
    private int invoiceType = -1;
    private String invoiceTitle, invoiceContent = "";
    @BindView(R.id.goodsorder_invoice)
    TextView goodsorderInvoice;
    @BindView(R.id.goodsorder_invoice_cb)
    CheckBox invoiceCb;
    TaxInvoiceRes.InvoiceBean invoiceBean;
    /**
     * Id of the property row that matches the current specification choice. It stays empty when
     * nothing matches, and checkParams then blocks the order.
     */
    private String property_id = "";
    /**
     * Sent as invoice_id only when invoiceType is 3. It defaults to -1 when the invoice screen
     * returns no id.
     */
    int invoiceId = -1;

    /**
     * ButterKnife binding must come before initTopNaviBar and initUI, because both use the bound
     * views. initUI builds the adapters that later callbacks update.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order);
        ButterKnife.bind(this);
        mContext = this;
        initTopNaviBar();
        initUI();
        initData();

    }

    private void initData() {
        // The intent extra takes priority; the preference value is used only when the extra is
        // empty.
        storeId = getIntent().getStringExtra("storeId");

        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(this, "storeId", "");
        }
        // Looks up the store record in the app's xUtils database by id. On any exception the trace
        // is printed and storeBean stays null.
        DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        try {
            storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter answers asynchronously through getDefaultAddr, which fills addressBean and
        // refreshes the address row.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getDefaultAddr(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener drives onLayoutChange, which toggles the pay button as the root's bottom
        // edge moves.
        activityRootView.addOnLayoutChangeListener(this);
    }

    private void initUI() {

        serviceorderTimeRl.setOnClickListener(this);
        serviceorderPay.setOnClickListener(this);
        serviceorderAddressRl.setOnClickListener(this);
        goodsorderInvoiceLl.setOnClickListener(this);
        initImageRv();
        // Without the serialized service detail, the method stops here. The listeners and image
        // grid are kept, but the price, the specification list and the default quantity are not
        // set up.
        serviceDetail = (XhmServiceDetailRes.ServiceDetailBean)
                getIntent().getSerializableExtra("bean");
        if (serviceDetail == null)
            return;

        propertyData = serviceDetail.getPropertyData();
        specificationData = serviceDetail.getSpecificationData();
        serviceorderServicename.setText(serviceDetail.getName());
        // The price string is parsed as a double. A value above zero is shown with the currency
        // sign; zero or less shows the free label.
        if (Double.parseDouble(serviceDetail.getPrivate_price()) > 0) {
            serviceorderServiceprice.setText(StringUtils.goodsPirceStr("¥" + serviceDetail.getPrivate_price(), 1.1f));
        } else {
            serviceorderServiceprice.setText("免费");
        }
        // The specification list exists only when the detail carries specification data. Otherwise
        // property_id can never be set, and checkParams always stops the order.
        if (specificationData != null) {
            serviceSpcAdapter = new ServiceSpcAdapter(this);
            serviceSpcRv.setHasFixedSize(true);
            int dividerWidth = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
            serviceSpcRv.addItemDecoration(new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL,
                    dividerWidth, CommonUtils.getColor(mContext, R.color.bg_grey), false));
            serviceSpcRv.setLayoutManager(new LinearLayoutManager(this));
            serviceSpcRv.setAdapter(serviceSpcAdapter);
            // The adapter reports selection changes through the selectedCallbacks handler, which
            // recomputes property_id and the shown price.
            serviceSpcAdapter.setBrandBeanList(specificationData, selectedCallbacks);
        }
        // The quantity starts at 1, and submitOrder sends the text as typed.
        servicedorderNum.setText("1");
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box asks the presenter for the default invoice with no parameters;
                // the answer arrives in getDefaultInvoice. Unchecking hides the invoice row and
                // resets the selection.
                if (b) {
                    mvpPresenter.getInvoiceDefault(new HashMap<String, String>());
                } else {
                    goodsorderInvoiceLl.setVisibility(View.GONE);
                    initInvoice();
                }
            }
        });
    }

    @Override
    public void getDefaultInvoice(TaxInvoiceRes res) {
        // On success the invoice row becomes visible. A missing default resets the header to the
        // prompt; a present default fills in the title and id and sets type 3.
        if (res.isSuccess()) {
            goodsorderInvoiceLl.setVisibility(View.VISIBLE);
            invoiceBean = res.getData();
            if (invoiceBean == null) {
                initInvoice();
            } else {
                invoiceTitle = invoiceBean.getInvoice();
                invoiceId = invoiceBean.getId();
                goodsorderInvoice.setText(invoiceTitle);
                invoiceType = 3;
            }
        } else {
            // Unchecking the box re-enters the checkbox listener's unchecked branch, which hides
            // the row and resets the invoice state.
            toastShow(res.getMsg());
            invoiceCb.setChecked(false);
        }

    }

    private void initInvoice() {
        // Back to -1, so submitOrder demands a header again if the checkbox stays checked.
        invoiceType = -1;
        invoiceContent = "";
        goodsorderInvoice.setText("请选择发票抬头");


    }

    /**
     * Selected specification names joined by underscores, or empty when nothing is selected.
     */
    String specificationName = "";

    /**
     * Runs on the main thread when the specification adapter posts a message. It joins every
     * selected name with "_" and looks for a property whose feature_value_id equals that key. For
     * example, the picks "a" and "b" give "a_b_", which is trimmed to "a_b"; the first matching
     * property sets property_id and the price.
     */
    Handler selectedCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < specificationData.size(); i++) {
                if (specificationData.get(i).isSelected()) {
                    buffer.append(specificationData.get(i).getSelectedName());
                    buffer.append("_");
                }
            }
            // Cleared before matching, so an earlier match does not survive a choice with no
            // matching property.
            property_id = "";
            if (buffer.length() > 0) {
                specificationName = buffer.substring(0, buffer.length() - 1);
                // If no property matches, the price text keeps its earlier value but property_id
                // stays empty, so the order is blocked.
                for (int i = 0; i < propertyData.size(); i++) {
                    if (propertyData.get(i).getFeature_value_id().equals(specificationName)) {
                        property_id = propertyData.get(i).getId() + "";
                        serviceorderServiceprice.setText("¥" + propertyData.get(i).getPrice());
                        break;
                    }
                }
            } else {
                // With nothing selected, the price shows ¥0.
                specificationName = "";
                serviceorderServiceprice.setText("¥0");
            }
            LogUtil.log("specificationName", specificationName);
        }
    };

    ServiceOrderImageAdapter serviceOrderImageAdapter;

    /**
     * Sets up a four-column grid of picked images. Tapping any cell opens the multi-image picker.
     */
    private void initImageRv() {
        servicedorderImageListRv.setHasFixedSize(true);
        servicedorderImageListRv.setLayoutManager(
                new GridLayoutManager(servicedorderImageListRv.getContext(), 4));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        servicedorderImageListRv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true, 0));
        // The adapter starts with the current pathList. Later picker results are pushed through
        // setNewList, because pathList is then replaced by a new list.
        serviceOrderImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);

        servicedorderImageListRv.setAdapter(serviceOrderImageAdapter);
        serviceOrderImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View clickView, int position) {
                LogUtil.log("type", (serviceOrderImageAdapter).getAdapterItemViewType(position));
                Multiselect(clickView);
            }
        });
    }

    @Override
    public void getAddressCallbacks(ServiceAddressBean serviceAdd) {
    }

    /*顶部titlebar*/
    private void initTopNaviBar() {
        servicedorderTopnavibar.setNaviTitle(getString(R.string.comfirm_order));
        servicedorderTopnavibar.setLeftBtnImage(R.mipmap.back);
        servicedorderTopnavibar.setRightInfoBtnMarginRight(15);
        servicedorderTopnavibar.setRightInfoBtnTextAndColor(getString(R.string.service_manual), R.color.red_button,
                13);
        // The left button closes the screen; the right button opens the service-detail popup.
        servicedorderTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                showSeviceDetailPop();
            }
        });
    }

    @Override
    protected ServiceBuyPresenter createPresenter() {
        return new ServiceBuyPresenter(this);
    }

    @Override
    public void submitOrderCallbacks(ServiceOrderedRes res) {
        // On success the user is told that staff will take the order, and the screen moves to the
        // order list.
        if (res.isSuccess()) {
            toastShow("您已下单成功，工作人员会尽快接单处理！");
            toOrderList();

        } else {
            toastShow(res.getMsg());
        }

    }

    private void toOrderList() {
        // The flags are set both as an intent extra and as static fields on NavigationActivity.
        // finish removes this screen from the back stack.
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("isPayCallbacks", true);
        NavigationActivity.isPayCallbacks = true;
        NavigationActivity.orderType = "2";
        startActivity(intent);
        finish();
    }

    @Override
    public void getDefaultAddr(DefaultAddrRes res) {
        // setAddress runs in both cases, so a failed request still leaves the address row showing
        // its hint.
        if (res.isSuccess()) {
            addressBean = res.getData();
        } else {
            toastShow(res.getMsg());
        }
        setAddress();
    }

    /**
     * Hands the created order's id, total and mode to PayActivity, then closes this screen.
     */
    private void intentPayAc(ServiceOrderedRes res) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderId", res.getData().getId());
        intent.putExtra("storeId", storeId);
        intent.putExtra("title", serviceDetail.getName());
        intent.putExtra("order_type", "2");
        intent.putExtra("order_mode", serviceDetail.getOrder_mode());
        intent.putExtra("totalPrice", res.getData().getTotal_money());
        startActivity(intent);
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // Only messages that contain SocketTimeoutException produce a toast; any other failure
        // text is dropped here.
        if (StringUtils.stringIsNotEmpty(msg)) {
            if (msg.contains("SocketTimeoutException")) {
                toastShow("网络连接超时请稍后重试");
            }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsorder_invoice_ll:
                toSelectInvoiceInfo();
                break;
            // The result comes back with code 900 and carries the chosen address under the key
            // address.
            case R.id.serviceorder_address_rl:
                Intent aIntent = new Intent(mContext, MyAddressActivity.class);
                aIntent.putExtra("selectNewAddr", true);
                aIntent.putExtra("group_id",storeId);
                startActivityForResult(aIntent, 900);
                break;
            case R.id.serviceorder_pay:
                submitOrder();
                break;
            case R.id.serviceorder_time_rl:
                showTimePicker(v);
                break;
        }
    }

    /**
     * The current invoice bean is passed along when one exists. The result comes back with code
     * 3001.
     */
    private void toSelectInvoiceInfo() {
        Intent intent = new Intent(this, InvoiceSelectActivity.class);
        if (invoiceBean != null)
            intent.putExtra("invoice", invoiceBean);
        intent.putExtra("order_type", "2");
        startActivityForResult(intent, 3001);
    }

    private void submitOrder() {
        if (!checkParams())
            return;
        Map<String, String> map = new HashMap<>();
        // invoice_type is "0" when the box is unchecked. Otherwise it is the chosen type, and only
        // type 3 adds invoice_id.
        if (invoiceCb.isChecked()) {
            if (invoiceType == -1) {
                toastShow("请选择发票抬头");
                return;
            }
            map.put("invoice_type", "" + invoiceType);
            if (invoiceType == 3) {
                map.put("invoice_id", "" + invoiceId);
            }
        } else {
            map.put("invoice_type", "0");
        }
        map.put("service_id", String.valueOf(serviceDetail.getId()));
        map.put("number", servicedorderNum.getText().toString());
        // serviceDate is converted from the yyyy/MM/dd form into a timestamp string before it is
        // sent.
        map.put("appoint_date", DateTimeUtils.date2TimeStamp(serviceDate, "yyyy/MM/dd"));
        map.put("appoint_hour_start", startHour);
        map.put("appoint_hour_end", endHour);
        // group_id comes from storeBean, unlike the default-address request, which used the raw
        // storeId.
        map.put("group_id", String.valueOf(storeBean.getId()));
        map.put("property_id", property_id);
        map.put("source", "1");
        map.put("contact", addressBean.getName());
        map.put("phone", addressBean.getPhone());
        // The address is taken from the displayed text, and contact and phone come from
        // addressBean.
        map.put("address", serviceorderAddressTv.getText().toString());
        map.put("remark", servicedorderRemark.getText().toString());

        // The presenter sends the field map together with the image paths; the result arrives in
        // submitOrderCallbacks.
        mvpPresenter.submitOrder(map, pathList);
    }

    /**
     * The checks run in a fixed order: specification, then date, then address, then remark. Only
     * the first failure is shown as a toast.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(property_id)) {
            toastShow("请选择服务规格");
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceDate)) {
            toastShow("请选择服务时间");
            return false;
        }
        if (addressBean == null) {
            toastShow("请选择服务地址");
            return false;
        }
        // An empty remark skips the character check; a non-empty one must pass
        // CommonUtils.checkStr.
        if (StringUtils.stringIsNotEmpty(servicedorderRemark.getText().toString())) {
            if (!CommonUtils.checkStr(servicedorderRemark.getText().toString())) {
                toastShow("备注内容不能包含特殊符号");
                return false;
            }
        }


        return true;
    }

    /**
     * The picker calls this to draw thumbnails; Glide loads each path into the given ImageView.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Passing pathList as the preset list keeps earlier picks selected. Request code 0 routes the
     * result back to onActivityResult.
     */
    public void Multiselect(View view) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                .insertImagelist(pathList)
                // 最大选择图片数量
                .maxNum(6)
                //设置标题背景颜色于状态栏颜色一致
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                //设置状态栏颜色
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                .build(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the image picker replaces the list, and the adapter is refreshed
        // with the new list.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            pathList = data.getStringArrayListExtra("result");
            serviceOrderImageAdapter.setNewList(pathList);
        } else if (data != null && requestCode == 900) {
            addressBean = (AddressListRes.AddressBean) data.getSerializableExtra("address");
            setAddress();
        } else if (data != null && requestCode == 3001) {
            if (resultCode == RESULT_OK)
                setInvoiceInfo(data);
        }
    }

    private void setInvoiceInfo(Intent data) {
        // A returned bean replaces the stored one; a missing bean keeps the previous one. The type
        // and id fall back to -1 when absent.
        TaxInvoiceRes.InvoiceBean invoiceBean1 = (TaxInvoiceRes.InvoiceBean) data.getSerializableExtra("invoice");
        if (invoiceBean1 != null) {
            invoiceBean = invoiceBean1;
        }
        invoiceTitle = data.getStringExtra("title");
        invoiceType = data.getIntExtra("type", -1);
        invoiceId = data.getIntExtra("invoice_id", -1);


        // The label changes only for a non-empty title, so a missing title leaves the old text.
        if (StringUtils.stringIsNotEmpty(invoiceTitle)) {
            goodsorderInvoice.setText(invoiceTitle);
        }
    }

    private void setAddress() {
        // With an address, the row shows its text and the phone. Without one, both are cleared,
        // the phone is hidden and the hint is shown.
        if (addressBean != null) {
            serviceorderAddressTv.setText(addressBean.getAddress());
            serviceorderPhoneTv.setVisibility(View.VISIBLE);
            serviceorderPhoneTv.setText(addressBean.getPhone());
        } else {
            serviceorderPhoneTv.setText("");
            serviceorderAddressTv.setText("");
            serviceorderPhoneTv.setVisibility(View.GONE);
            serviceorderAddressTv.setHint("请选择服务地址");
        }
    }

    /**
     * Written by provideSecondData and read by provideThirdData, so the picker must request the
     * second column before the third.
     */
    ArrayList<String> secondList;

    public void showTimePicker(View view) {
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public List<String> provideFirstData() {
                // The first column is the list of dates that DateTimeUtils builds for the argument
                // 60.
                return DateTimeUtils.getToNumsDateStr(60);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                secondList = new ArrayList<>();
                int nowHour = DateTimeUtils.getNowHour();
                int startHour = nowHour + 1;
                // Index 0 is today. When the next full hour would be 24, today has no slots left,
                // and "--" is returned as the only entry.
                if (startHour == 24 && firstIndex == 0) {
                    secondList.add("--");
                    return secondList;
                }
                int startIndex = 0;
                // For today the slots start at the next hour. For example, at 14:xx the list runs
                // 15:00, 15:30 and so on up to 23:30; later days start at 00:00.
                if (firstIndex == 0) {
                    startIndex = startHour;
                }

                for (int i = startIndex; i < 24; i++) {
                    secondList.add(NumberUtils.addZeroToNum(i) + ":00");
                    secondList.add(NumberUtils.addZeroToNum(i) + ":30");
                }
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                ArrayList<String> thirdData = new ArrayList<>();
                int nowHour = DateTimeUtils.getNowHour();
                int startHour = nowHour + 1;
                // Uses the same today-is-full rule as the second column, so the "--" placeholder
                // appears in both columns.
                if (startHour == 24 && firstIndex == 0) {
                    thirdData.add("--");
                    return thirdData;
                }
                // Reads the start slot from the list that the last second-column call built.
                String startTime = secondList.get(secondIndex);
                String[] split = startTime.split("\\:");
                String hourText = split[0];
                boolean is30Min = split[1].equals("30");

                int startIndex = 0;
                // A single leading zero is stripped before the hour is parsed, so "08" becomes 8.
                if (hourText.startsWith("0")) {
                    hourText = hourText.substring(1);
                }

                startIndex = Integer.parseInt(hourText);

                // The end list begins at the start slot itself. For start 15:30, is30Min skips
                // 15:00 and the list runs 15:30, 16:00 and so on up to 23:30; for start 15:00 it
                // begins 15:00, 15:30.
                for (int j = startIndex; j < 24; j++) {
                    if (!is30Min || j > startIndex)
                        thirdData.add(NumberUtils.addZeroToNum(j) + ":00");
                    thirdData.add(NumberUtils.addZeroToNum(j) + ":30");

                }
                return thirdData;

            }

            @Override
            public boolean isOnlyTwo() {
                return false;
            }

        };


        LinkagePicker linkagePicker = new LinkagePicker(this, provider);
        linkagePicker.setCycleDisable(true);
        // The initial selection is the first date, the first slot and the first end time.
        linkagePicker.setSelectedIndex(0, 0, 0);
        linkagePicker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        linkagePicker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        linkagePicker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        linkagePicker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        linkagePicker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {

            @Override
            public void onPicked(String first, String second, String third) {
                // The placeholder means today has no slot, so nothing is stored and the shown time
                // stays unchanged.
                if (third.equals("--")) {
                    return;
                }
                serviceorderTimeTv.setText(first + " " + second + "-" + third);
                serviceDate = first;
                startHour = second;
                endHour = third;
            }

        });
        linkagePicker.show();

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that rises by more than keyHeight is taken as the keyboard opening, and
        // the pay button is hidden. A matching drop shows it again. Zero bottoms, such as the
        // first layout pass, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            serviceorderPay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            serviceorderPay.setVisibility(View.VISIBLE);

        }

    }

    WebView webView;
    BackgroundDarkPopupWindow popupWindow;

    /*服务详情内容*/
    private void showSeviceDetailPop() {
        View contentView = getLayoutInflater().inflate(R.layout.service_detail_webview, null);
        webView = (WebView) contentView.findViewById(R.id.servicedetail_web);
        int screenHeight = CommonUtils.getHeight(this);
        // The popup takes two thirds of the screen height through integer division. For example,
        // 1920 − 640 = 1280.
        int height = screenHeight - screenHeight / 3;
        popupWindow = new BackgroundDarkPopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The popup is shown at the bottom with a translucent dark overlay filling the screen
        // behind it. The dismiss listener drops the reference.
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(activityRootView.getRootView(),
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // JavaScript is enabled so that imgReset can run its script after the page loads.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // The content is loaded only after the client is set, so onPageStarted and onPageFinished
        // fire for it.
        initDetailContent(serviceDetail.getNote(), webView);
    }

    private void imgReset() {
        // Runs a script that stretches every img to full width with automatic height, so the
        // images fit the popup. It then closes the progress dialog that onPageStarted opened.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i]; " + "      "
                + "img.style.width = '100%'; " + "      " + "img.style.height = 'auto';   "
                + "}" + "})()");
        dismissProgress();
    }

    /**
     * An empty note leaves the WebView blank, so no page load starts and no progress dialog
     * appears.
     */
    private void initDetailContent(String note, WebView webView) {
        if (StringUtils.stringIsEmpty(note))
            return;
        // Order matters: decoding "&amp;" first lets double-escaped entities such as "&amp;lt;"
        // reach the following replacements and become "<".
        note = note.replaceAll("&amp;", "&");
        note = note.replaceAll("&quot;", "\"");//"\""
        note = note.replaceAll("&lt;", "<");//"<"
        note = note.replaceAll("&gt;", ">");//">"
        note = note.replaceAll("&nbsp;", " ");//" "
        // The decoded note is loaded as HTML with no base URL.
        webView.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);
    }

    /**
     * Pairs a progress dialog with each page load and keeps link navigation inside the popup's
     * WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        /**
         * Returning true after loading the URL here keeps every clicked link inside this WebView
         * instead of opening another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress();
        }
    }

    TipDialog timerTaskDialog;
    Timer timer;
    /**
     * Seconds left in the countdown; each timer tick lowers it by one before the message is
     * updated.
     */
    int countNum = 4;
    /**
     * Each tick moves to the UI thread, because the dialog and the activity start must run there.
     * A TimerTask can be scheduled only once, so this single instance allows just one countdown
     * per activity.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    countNum--;
                    if (timerTaskDialog != null)
                        timerTaskDialog.setMsg("即将跳转回首页……（" + countNum + "s）");
                    // At zero the timer is cancelled, the dialog is closed and the app returns to
                    // the navigation screen.
                    if (countNum <= 0) {
                        if (timer != null)
                            timer.cancel();
                        if (timerTaskDialog != null)
                            timerTaskDialog.dismiss();
                        startActivity(new Intent(ServiceBuyActivity.this, NavigationActivity.class));
                        finish();
                    }
                }
            });
        }
    };

    /**
     * Shows a dialog with no buttons that the user cannot close by touching outside it, then
     * starts the countdown.
     */
    private void intentHome() {
        timerTaskDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {

            }
        });
        timerTaskDialog.show();
        timerTaskDialog.setMsg("订单提交成功，即将跳转回首页……（3s）");
        timerTaskDialog.setCanceledOnTouchOutside(false);
        timerTaskDialog.setCloseButtonVisibility(false);
        timerTaskDialog.setCenterButtonVisibility(false);
        timer = new Timer();
        // The first tick comes after 4000 ms and the next ones every 1000 ms. The count goes 3, 2,
        // 1, 0, so the jump happens about 7 seconds after scheduling.
        timer.schedule(task, 4000, 1000);
    }
}
