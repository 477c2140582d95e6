/*
 * Builds and submits a recurring service task. The service detail arrives as a serializable extra.
 * The user then picks a specification, a validity period, a frequency, one or more daily time
 * slots, a location, staff and an optional invoice title. Pickers and the screens started for a
 * result write shared fields (cycleTypeSelect, frequencySelect, timeList, begin_time/end_time,
 * servicer_id, property_id, the invoice fields), which getCycle, getHour, checkParams and
 * submitOrder read later. For that reason frequency must be chosen before time, and time plus
 * period before staff. Two Handlers act as callbacks from list adapters: one recomputes the
 * matching property and price, and the other deletes a time slot.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.adapter.ServiceSpcAdapter;
import com.braleren.xhm.adapter.TaskStaffSelAdapter;
import com.braleren.xhm.adapter.TimeListAdapter;
import com.braleren.xhm.bean.DefaultAddrRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.ServiceOrderedRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceBuyPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.impl.InvoiceSelectActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.xhm.IServiceBuyView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.MultiLineRadioGroup;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Implements IServiceBuyView, so the presenter delivers its network results to the callback
 * methods below. Also implements OnLayoutChangeListener, registered on the root view in onResume,
 * so the pay button can be hidden while the soft keyboard is up.
 */
public class MultipleTaskActivity extends MvpActivity<ServiceBuyPresenter> implements IServiceBuyView, View.OnLayoutChangeListener {

    @BindView(R.id.servicedorder_topnavibar)
    TopNaviBar servicedorderTopnavibar;
    @BindView(R.id.servicedorder_scrollview)
    NestedScrollView servicedorderScrollview;
    @BindView(R.id.servicedorder_root_rl)
    FrameLayout activityRootView;
    @BindView(R.id.servicedorder_imageList_rv)
    RecyclerView servicedorderImageListRv;
    @BindView(R.id.servicedorder_remark)
    EditText servicedorderRemark;
    @BindView(R.id.servicedorder_num_ll)
    LinearLayout servicedorder_num_ll;
    @BindView(R.id.servicedorder_num)
    EditText servicedorderNum;
    @BindView(R.id.serviceorder_pay)
    TextView serviceorderPay;

    @BindView(R.id.serviceorder_servicename)
    TextView serviceorderServicename;
    @BindView(R.id.serviceorder_serviceprice)
    TextView serviceorderServiceprice;
    @BindView(R.id.service_spc_rv)
    RecyclerView serviceSpcRv;


    @BindView(R.id.serviceorder_phone_tv)
    TextView serviceorderPhoneTv;
    @BindView(R.id.serviceorder_address_tv)
    TextView serviceorderAddressTv;
    @BindView(R.id.serviceorder_person_tv)
    TextView serviceorderPersonTv;
    @BindView(R.id.serviceorder_area_ll)
    LinearLayout serviceorderAreaLl;

    @BindView(R.id.serviceorder_area_rg)
    MultiLineRadioGroup serviceorderAreaRg;

    @BindView(R.id.serviceorder_cycle_rl)
    RelativeLayout serviceorderCycleRl;
    @BindView(R.id.serviceorder_demand_rg)
    MultiLineRadioGroup serviceorderDemandRg;
    @BindView(R.id.serviceorder_cycle_tv)
    TextView serviceorderCycleTv;
    @BindView(R.id.serviceorder_address_iv)
    ImageView serviceorderAddressIv;
    @BindView(R.id.serviceorder_person_iv)
    ImageView serviceorderPersonIv;
    @BindView(R.id.serviceorder_time_iv)
    ImageView serviceorderTimeIv;


    RadioButton sellerRadio;
    RadioButton commonAreaRadio;
    @BindView(R.id.serviceorder_cycle_iv)
    ImageView serviceorderCycleIv;
    @BindView(R.id.serviceorder_frequency_tv)
    TextView serviceorderFrequencyTv;
    @BindView(R.id.serviceorder_frequency_rl)
    RelativeLayout serviceorderFrequencyRl;
    @BindView(R.id.serviceorder_frequency_iv)
    ImageView serviceorderFrequencyIv;
    @BindView(R.id.serviceorder_time_tv)
    TextView serviceorderTimeTv;
    @BindView(R.id.serviceorder_time_rl)
    RelativeLayout serviceorderTimeRl;
    @BindView(R.id.serviceorder_person_rl)
    RelativeLayout serviceorderPersonRl;
    @BindView(R.id.serviceorder_address_rl)
    RelativeLayout serviceorderAddressRl;
    @BindView(R.id.serviceorder_person_go)
    ImageView serviceorderPersonGo;
    @BindView(R.id.serviceorder_time_go)
    ImageView serviceorderTimeGo;
    @BindView(R.id.goodsorder_invoice_cb)
    CheckBox invoiceCb;
    @BindView(R.id.goodsorder_invoice)
    TextView goodsorderInvoice;
    @BindView(R.id.goodsorder_invoice_ll)
    LinearLayout goodsorderInvoiceLl;
    @BindView(R.id.invoice_ll)
    LinearLayout invoiceLl;


    /**
     * Adapter for the attached-image grid; it is handed pathList at construction and receives a
     * new list after each image selection.
     */
    ServiceOrderImageAdapter serviceOrderImageAdapter;
    /**
     * Adapter for the specification list; its selections are reported back through
     * selectedCallbacks.
     */
    ServiceSpcAdapter serviceSpcAdapter;

    /**
     * Set to this activity in onCreate before any init method runs, so adapters, pickers and
     * decorations can use it.
     */
    Context mContext;
    /**
     * Loaded from the local xUtils database in initData. setAddress, submitOrder and the address
     * screen all read it, and it stays null if the query throws.
     */
    private StoreListRes.StoreBean storeBean;
    private int screenHeight = 0;//屏幕高度
    /**
     * Threshold that onLayoutChange compares the root view's bottom shift against. At 0, any
     * shrink or growth of the root counts as the keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Local paths of the images to upload. onActivityResult replaces the whole list after each
     * selection, and submitOrder passes it to the presenter.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Taken from the "storeId" intent extra, falling back to the value saved under the same key in
     * SPUtils.
     */
    private String storeId;
    /**
     * Fixed at "2" and sent both with the order and to the staff selection screen.
     */
    private String worksheet_type = "2";

    XhmServiceDetailRes.ServiceDetailBean serviceDetail;
    private List<XhmServiceDetailRes.ServiceDetailBean.SpecificationDataBean> specificationData;
    private List<XhmServiceDetailRes.ServiceDetailBean.PropertyDataBean> propertyData;
    /**
     * Comma-joined ids of the chosen staff, such as "12,15". It is empty or null until staff are
     * picked, and checkParams rejects that state.
     */
    String servicer_id;
    TaskStaffSelAdapter selAdapter;
    @BindView(R.id.persons_rv)
    RecyclerView selectedRecyclerview;
    @BindView(R.id.persons_top)
    View personsTop;
    /**
     * Request code that onActivityResult uses to recognise the staff selection result.
     */
    private int SELECT_TASK_STAFF = 10086;
    /**
     * Staff currently shown in the horizontal list. It is sent to the staff screen and replaced
     * with whatever that screen returns.
     */
    private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();
    //周期与频率选项
    ArrayList<String> secondList;
    /**
     * First column of the frequency picker. Its two values, "天" (day) and "周" (week), are also
     * what cycleTypeSelect is compared against.
     */
    ArrayList<String> cycleType = new ArrayList<>();
    /**
     * After initData this holds 7 entries: "1天多次" at index 0, then "1天1次" to "6天1次". getCycle
     * relies on these exact positions.
     */
    ArrayList<String> cycleDayList = new ArrayList<>();
    /**
     * After initData this holds 4 entries, "1周1次" to "4周1次", which getCycle maps by index.
     */
    ArrayList<String> cycleWeekList = new ArrayList<>();
    //时间
    TimeListAdapter timeListAdapter;
    /**
     * Time slots as "HH:mm-HH:mm" strings. They are collected only for the "1天多次" frequency and
     * are cleared whenever a new frequency is picked.
     */
    List<String> timeList = new ArrayList<>();

    /**
     * The picked frequency label, one of cycleDayList or cycleWeekList. It stays empty until the
     * frequency picker is confirmed.
     */
    String frequencySelect = "";
    String cycleTypeSelect = "";
    /**
     * Weekday number "1" to "7" chosen in showWeekPicker. It is sent only for weekly frequencies.
     */
    String weekSelect = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before the init methods, because
        // every init method touches bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_task);
        ButterKnife.bind(this);
        mContext = this;
        initTopNaviBar();
        initUI();
        initData();
    }

    /**
     * Fills the option lists for the frequency picker, resolves the store, loads it from the local
     * database and asks the presenter for the default address.
     */
    private void initData() {
        cycleType.add("天");
        cycleType.add("周");
        cycleDayList.add("1天多次");
        // i runs from 1 to 6, appending "1天1次" through "6天1次" after the "1天多次" entry.
        for (int i = 1; i < 7; i++) {
            cycleDayList.add(i + "天1次");
        }
        // i runs from 1 to 4, giving "1周1次" through "4周1次".
        for (int i = 1; i < 5; i++) {
            cycleWeekList.add(i + "周1次");
        }
        storeId = getIntent().getStringExtra("storeId");
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(this, "storeId", "");
        }
        DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        // A failed query is only printed, which leaves storeBean null.
        try {
            storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("group_id", storeId);
        // The answer arrives in getDefaultAddr, which only reports a failure.
        mvpPresenter.getDefaultAddr(params);
    }

    /**
     * Sets up the two lists that replace plain text once filled: a horizontal strip of chosen
     * staff and a vertical list of picked time slots.
     */
    private void initRv() {
        int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.task_staff_sel_margin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerview.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL,
                horizontalSpace,
                CommonUtils.getColor(mContext, R.color.white)));
        selectedRecyclerview.setLayoutManager(layoutManager);
        selAdapter = new TaskStaffSelAdapter(mContext);
        selectedRecyclerview.setAdapter(selAdapter);
        // onActivityResult calls setData again with the list returned by the staff screen.
        selAdapter.setData(staffBeanList);

        int verticalSpace = getResources().getDimensionPixelSize(R.dimen.layout_margin_5);
        // delTime is handed to the adapter so a delete action comes back as a Message whose what
        // field is the slot index.
        timeListAdapter = new TimeListAdapter(mContext,delTime);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        timesRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                verticalSpace,
                CommonUtils.getColor(mContext, R.color.white)));
        timesRv.setLayoutManager(layoutManager2);
        timesRv.setAdapter(timeListAdapter);
        // showEndTimePicker and delTime change timeList directly and then call
        // notifyDataSetChanged on this adapter.
        timeListAdapter.setData(timeList);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeds onLayoutChange, which toggles the pay button when the keyboard resizes the root
        // view.
        activityRootView.addOnLayoutChangeListener(this);

    }

    private void initUI() {
        //部分用户类型显示发票选项
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        // The invoice section is shown only for logged-in users whose type id is 4, 5 or 6; a null
        // user hides it.
        if ((userBean != null && userBean.getType_id() == 4) ||
                (userBean != null && userBean.getType_id() == 5)||
                (userBean != null && userBean.getType_id() == 6)) {
            invoiceLl.setVisibility(View.VISIBLE);
        } else {
            invoiceLl.setVisibility(View.GONE);
        }

        // Both list setups run before the intent is read, so the lists exist even when no service
        // bean was passed.
        initImageRv();
        initRv();

        serviceDetail = (XhmServiceDetailRes.ServiceDetailBean) getIntent().getSerializableExtra("bean");
        if (serviceDetail == null) {
            // Without a service bean, the name, specifications, quantity row and invoice listener
            // are left unset.
            return;
        }
        propertyData = serviceDetail.getPropertyData();
        specificationData = serviceDetail.getSpecificationData();

        serviceorderServicename.setText(serviceDetail.getName());
        // Quantity starts at "1". submitOrder always sends this text, including when the row is
        // hidden.
        servicedorderNum.setText("1");
        // The specification list is built only when the service has specification data; otherwise
        // property_id can never be set.
        if (specificationData != null) {
            serviceSpcAdapter = new ServiceSpcAdapter(this);
            serviceSpcRv.setHasFixedSize(true);
            int marginSize = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
            serviceSpcRv.addItemDecoration(new RecycleViewDivider(mContext,
                    LinearLayoutManager.VERTICAL, marginSize,
                    CommonUtils.getColor(mContext, R.color.bg_grey), false));
            serviceSpcRv.setLayoutManager(new LinearLayoutManager(this));
            serviceSpcRv.setAdapter(serviceSpcAdapter);
            serviceSpcAdapter.setBrandBeanList(specificationData, selectedCallbacks);
        }
        // Order mode 2 hides the quantity row, so such orders keep the default quantity of 1.
        if (serviceDetail.getOrder_mode() == 2) {
            servicedorder_num_ll.setVisibility(View.GONE);
        } else {
            servicedorder_num_ll.setVisibility(View.VISIBLE);

        }

        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box fetches the default invoice title, answered in
                // getDefaultInvoice. Unchecking hides the title row and resets the invoice state
                // to unselected.
                if (isChecked) {
                    mvpPresenter.getInvoiceDefault(new HashMap<>());
                } else {
                    goodsorderInvoiceLl.setVisibility(View.GONE);
                    initInvoice();
                }
            }
        });
    }

    TaxInvoiceRes.InvoiceBean invoiceBean;
    /**
     * Kept as a field so the confirmation dialog in submitOrder can submit the same map after the
     * user confirms.
     */
    Map<String, String> paramsMap;

    /**
     * On success the title row is shown. If a default exists, its title and id are used and
     * invoiceType becomes 3, which makes submitOrder also send invoice_id. If not, the state is
     * reset so the user must pick one.
     */
    @Override
    public void getDefaultInvoice(TaxInvoiceRes taxInvoiceRes) {
        if (taxInvoiceRes.isSuccess()) {
            goodsorderInvoiceLl.setVisibility(View.VISIBLE);
            invoiceBean = taxInvoiceRes.getData();
            if (invoiceBean == null) {
                initInvoice();
            } else {
                invoiceTitle = invoiceBean.getInvoice();
                invoiceId = invoiceBean.getId();
                goodsorderInvoice.setText(invoiceTitle);
                invoiceType = 3;
            }
        } else {
            toastShow(taxInvoiceRes.getMsg());
            // Unchecking here fires the checkbox listener's unchecked branch, which hides the row
            // and resets the invoice state.
            invoiceCb.setChecked(false);
        }
    }

    /**
     * An invoiceType of -1 is the sentinel that submitOrder rejects while the invoice checkbox is
     * checked.
     */
    private void initInvoice() {
        invoiceType = -1;
        invoiceContent = "";
        goodsorderInvoice.setText("请选择发票抬头");
    }

    /**
     * A 4-column grid with equal spacing. Tapping any cell opens the multi-image picker, preloaded
     * with the current pathList.
     */
    private void initImageRv() {
        servicedorderImageListRv.setHasFixedSize(true);
        servicedorderImageListRv.setLayoutManager(new GridLayoutManager(servicedorderImageListRv.getContext(), 4));//规定列数
        int gridMargin = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        servicedorderImageListRv.addItemDecoration(new GridSpacingItemDecoration(4, gridMargin, true, 0));//布局之间的间隔
        serviceOrderImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);
        servicedorderImageListRv.setAdapter(serviceOrderImageAdapter);
        serviceOrderImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.log("type", serviceOrderImageAdapter.getAdapterItemViewType(position));
                Multiselect(view);
            }
        });
    }

    /**
     * The left button closes the screen, and the right text button opens the service description
     * popup.
     */
    private void initTopNaviBar() {
        servicedorderTopnavibar.setNaviTitle("确认任务");
        servicedorderTopnavibar.setLeftBtnImage(R.mipmap.back);
        servicedorderTopnavibar.setLineVisibility(true);
        servicedorderTopnavibar.setRightInfoBtnMarginRight(15);
        servicedorderTopnavibar.setRightInfoBtnTextAndColor(getString(R.string.service_manual), R.color.red_button, 13);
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

    /**
     * The shown code does nothing with address callbacks here.
     */
    @Override
    public void getAddressCallbacks(ServiceAddressBean serviceAddressBean) {
    }

    /**
     * Glide-backed loader that the image selector uses to draw thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String uri, ImageView imageView) {
            Glide.with(context).load(uri).into(imageView);
        }

    };


    /**
     * On success, static flags on NavigationActivity are set as well as the intent extra. The home
     * screen is then opened and this screen finished. On failure only the server message is shown.
     */
    @Override
    public void submitOrderCallbacks(ServiceOrderedRes res) {
        if (res.isSuccess()) {
            toastShow("您已下单成功，工作人员会尽快接单处理！");
            //跳转到首页
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.putExtra("isPayCallbacks", true);
            NavigationActivity.isPayCallbacks = true;
            NavigationActivity.orderType = "2";
            startActivity(intent);
            finish();
            return;
        }
        toastShow(res.getMsg());
    }

    /**
     * Only the failure case is handled; a successful default address does not change any field
     * here.
     */
    @Override
    public void getDefaultAddr(DefaultAddrRes defaultAddrRes) {
        if (!defaultAddrRes.isSuccess()) {
            toastShow(defaultAddrRes.getMsg());

        }
    }

    /**
     * Opens PayActivity with the created order's id and total plus the store and service name. It
     * then finishes, so back navigation skips this form.
     */
    private void intentPayAc(ServiceOrderedRes res, String payType) {

        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderId", res.getData().getId());
        intent.putExtra("storeId", storeId);
        intent.putExtra("title", serviceDetail.getName());
        intent.putExtra("order_type", "2");
        intent.putExtra("totalPrice", res.getData().getTotal_money());
        startActivity(intent);
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // The inner if belongs to this unbraced outer if. Only messages containing
        // "SocketTimeoutException" produce a toast; other failures show nothing.
        if (StringUtils.stringIsNotEmpty(msg))
            if (msg.contains("SocketTimeoutException")) {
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

    /**
     * Weekly frequencies need a weekday before the time slot. The chosen index is stored
     * one-based, for example "周三" at index 2 becomes "3", and the start time picker follows
     * immediately.
     */
    private void showWeekPicker() {
        OptionPicker picker = new OptionPicker(this, new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"});
        picker.setCycleDisable(false);
        picker.setLineVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                weekSelect = String.valueOf(index + 1);
                showStartTimePicker();
            }
        });
        picker.show();
    }

    /**
     * Validates the form, builds the request map and submits it through the presenter. For a
     * "1天多次" task with a single time slot, the user is asked to confirm first.
     */
    private void submitOrder() {
        if (!checkParams()) {
            return;
        }
        paramsMap = new HashMap<>();
        // With the box checked, an unselected title stops submission. A selected one sends its
        // type, plus invoice_id only for type 3. Without an invoice, type "0" is sent.
        if (invoiceCb.isChecked()) {
            if (invoiceType == -1) {
                toastShow("请选择发票抬头");
                return;
            } else {
                paramsMap.put("invoice_type", invoiceType + "");
                if (invoiceType == 3) {
                    paramsMap.put("invoice_id", invoiceId + "");
                }
            }
        } else {
            paramsMap.put("invoice_type", "0");
        }

        paramsMap.put("service_id", String.valueOf(serviceDetail.getId()));
        paramsMap.put("number", servicedorderNum.getText().toString());
        // Uses the stored store bean's id, not storeId, so it depends on the database lookup in
        // initData having succeeded.
        paramsMap.put("group_id", String.valueOf(storeBean.getId()));
        paramsMap.put("property_id", property_id);
        paramsMap.put("source", "1");
        paramsMap.put("contact", serviceorderAddressTv.getText().toString());
        paramsMap.put("address", serviceorderAddressTv.getText().toString());
        paramsMap.put("remark", servicedorderRemark.getText().toString());
        paramsMap.put("worksheet_type", worksheet_type);
        paramsMap.put("servicer_id", servicer_id);
        // The period text is "start-end" with '/' inside each date, so splitting on '-' gives
        // exactly the two dates, which are then rewritten with '-'. checkParams has already ruled
        // out the placeholder, which would have no second part.
        paramsMap.put("begin_time", serviceorderCycleTv.getText().toString().split("-")[0].replace("/", "-"));
        paramsMap.put("end_time", serviceorderCycleTv.getText().toString().split("-")[1].replace("/", "-"));
        paramsMap.put("hour", getHour());
        paramsMap.put("cycle", getCycle());
        // weekSelect is included only for weekly frequencies; daily ones omit the key.
        if (cycleTypeSelect.equals("周")) {
            paramsMap.put("week", weekSelect);
        }


        // "-1,1" is what getCycle returns for "1天多次", and an hour string without a comma means
        // only one slot was added.
        if (paramsMap.get("cycle").equals("-1,1") && !paramsMap.get("hour").contains(",")) {
            //1天多次只有1个时间时提醒
            timerTaskDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
                @Override
                public void onCenterBtnClicked() {

                }

                @Override
                public void onLeftBtnClicked() {
                    timerTaskDialog.dismiss();
                    // Submits the map built before the dialog opened; the right button just closes
                    // the dialog without submitting.
                    mvpPresenter.submitOrder(paramsMap, pathList);
                }

                @Override
                public void onRightBtnClicked() {
                    timerTaskDialog.dismiss();
                }
            });
            timerTaskDialog.show();
            timerTaskDialog.setMsg("该任务频率为1天多次，可添加多个任务时间，确定发布？");
            timerTaskDialog.setCanceledOnTouchOutside(false);
            timerTaskDialog.setCloseButtonVisibility(false);
            timerTaskDialog.setCenterButtonVisibility(false);
            timerTaskDialog.setLeftButtonText("确定");
            timerTaskDialog.setRightButtonText("取消");

        } else {
            mvpPresenter.submitOrder(paramsMap, pathList);

        }
    }

    /**
     * Encodes the picked frequency as "count,unit", where unit 1 means days and 2 means weeks.
     * "1天多次" becomes "-1,1", "3天1次" at index 3 becomes "3,1" and "2周1次" at index 1 becomes "2,2".
     * Any cycle type other than "天", including none yet, falls into the weekly branch, and an
     * unmatched label yields "".
     */
    private String getCycle() {
        if (cycleTypeSelect.equals("天")) {
            if (frequencySelect.equals(cycleDayList.get(0))) {
                return "-1,1";
            } else if (frequencySelect.equals(cycleDayList.get(1))) {
                return "1,1";
            } else if (frequencySelect.equals(cycleDayList.get(2))) {
                return "2,1";
            } else if (frequencySelect.equals(cycleDayList.get(3))) {
                return "3,1";
            } else if (frequencySelect.equals(cycleDayList.get(4))) {
                return "4,1";
            } else if (frequencySelect.equals(cycleDayList.get(5))) {
                return "5,1";
            } else if (frequencySelect.equals(cycleDayList.get(6))) {
                return "6,1";
            }
        } else {
            if (frequencySelect.equals(cycleWeekList.get(0))) {
                return "1,2";
            } else if (frequencySelect.equals(cycleWeekList.get(1))) {
                return "2,2";
            } else if (frequencySelect.equals(cycleWeekList.get(2))) {
                return "3,2";
            } else if (frequencySelect.equals(cycleWeekList.get(3))) {
                return "4,2";
            }
        }
        return "";
    }

    /**
     * For "1天多次", joins all slots with commas, so ["08:00-09:00", "12:00-13:00"] gives
     * "08:00-09:00,12:00-13:00", and an empty list gives "". For other frequencies it returns the
     * single slot shown in the time text.
     */
    private String getHour() {
        StringBuffer sb = new StringBuffer();
        if (frequencySelect.equals("1天多次")) {
            int size = timeList.size();
            for (int i = 0; i < size; i++) {
                sb.append(timeList.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        } else {
            sb.append(serviceorderTimeTv.getText().toString());
        }
        return sb.toString();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast. The period and
     * frequency checks compare against the exact placeholder texts, so those must match the layout
     * strings.
     */
    private boolean checkParams() {

        if (StringUtils.stringIsEmpty(property_id)) {
            toastShow("请选择服务规格");
            return false;
        }

        if (serviceorderCycleTv.getText().toString().equals("有效周期")) {
            toastShow("请选择有效周期");
            return false;
        }
        if (serviceorderFrequencyTv.getText().toString().equals("任务频率")) {
            toastShow("请选择任务频率");
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceorderAddressTv.getText().toString())) {
            toastShow("请选择任务位置");
            return false;
        }
        // Only showEndTimePicker writes "begin-end" here. The reset text "选择任务时间" has no '-', so
        // it counts as no time chosen.
        if (!serviceorderTimeTv.getText().toString().contains("-")) {
            toastShow("请选择任务时间");
            return false;
        }
        if (StringUtils.stringIsEmpty(servicer_id)) {
            toastShow("请选择工作人员");
            return false;
        }
        // An empty remark is allowed; a non-empty one must pass CommonUtils.checkStr.
        if (StringUtils.stringIsNotEmpty(servicedorderRemark.getText().toString()) && (!CommonUtils.checkStr(servicedorderRemark.getText().toString()))) {
            toastShow("备注内容不能包含特殊符号");
            return false;
        }
        return true;
    }

    /**
     * Request code 0 ties this picker to the first branch of onActivityResult. At most 9 images
     * can be chosen, and earlier choices are passed in so they stay selected.
     */
    public void Multiselect(View view) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 是否显示拍照按钮
                .needCamera(true)
                .insertImagelist(pathList)
                // 最大选择图片数量
                .maxNum(9)
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                .build(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The returned list replaces pathList entirely rather than being appended to it.
        if (requestCode == 0 && resultCode == RESULT_OK && intent != null) {
            pathList = intent.getStringArrayListExtra("result");
            serviceOrderImageAdapter.setNewList(pathList);
        } else if (intent != null && requestCode == 900) {
            addr_detail = intent.getStringExtra("addr_detail");
            addr_floorname = intent.getStringExtra("addr_floorname");
            setAddress();
        } else if (intent != null && requestCode == SELECT_TASK_STAFF) {
            staffBeanList = (List<TaskStaffRes.StaffBean>) intent.getSerializableExtra("staffBeanList");
            selAdapter.setData(staffBeanList);
            // Ids are joined with a trailing comma that is then cut off, so ids 12 and 15 become
            // "12,15," and then "12,15". An empty or missing list clears servicer_id and shows the
            // placeholder text again.
            if (staffBeanList != null && staffBeanList.size() > 0) {
                servicer_id = "";
                for (int i = 0; i < staffBeanList.size(); i++) {
                    servicer_id += staffBeanList.get(i).getId() + ",";
                }
                servicer_id = servicer_id.substring(0, servicer_id.length() - 1);
                serviceorderPersonTv.setVisibility(View.GONE);
                selectedRecyclerview.setVisibility(View.VISIBLE);

            } else {
                servicer_id = "";
                serviceorderPersonTv.setVisibility(View.VISIBLE);
                selectedRecyclerview.setVisibility(View.GONE);
            }
        } else if (intent != null && requestCode == 3001 && resultCode == RESULT_OK) {
            //返回发票抬头
            setInvoiceInfo(intent);
        }
    }

    /**
     * A returned invoice bean replaces the stored one, and a missing bean keeps the old one. A
     * missing type or id falls back to -1, which submitOrder treats as no title selected.
     */
    private void setInvoiceInfo(Intent intent) {
        TaxInvoiceRes.InvoiceBean tempInvoice = (TaxInvoiceRes.InvoiceBean) intent.getSerializableExtra("invoice");
        if (tempInvoice != null) {
            invoiceBean = tempInvoice;
        }
        invoiceTitle = intent.getStringExtra("title");
        invoiceType = intent.getIntExtra("type", -1);
        invoiceId = intent.getIntExtra("invoice_id", -1);
        if (StringUtils.stringIsNotEmpty(invoiceTitle)) {
            goodsorderInvoice.setText(invoiceTitle);
        }
    }


    /**
     * 显示任务位置：详细地址加门店地址
     */
    private void setAddress() {
        // Shows the detailed address, two spaces, then the store's province, city, area and street
        // joined without separators. This needs storeBean to be non-null.
        serviceorderAddressTv.setText(addr_detail + "  " + storeBean.getProvince() + storeBean.getCity() + storeBean.getArea() + storeBean.getAddress());

    }


    /**
     * Raw values round-tripped to the address screen so it can reopen with the current choice.
     */
    private String addr_detail;
    private String addr_floorname;
    /**
     * The last picked slot. end_time also seeds the default of the next start picker.
     */
    private String begin_time;
    private String end_time;
    private String begin_time_old;
    private String cycle;
    private String demand;
    private String hour;
    private String startHour;
    private String endHour;
    private String serviceDate;
    private String zone_type;

    /**
     * The start picker defaults to the current time or, once a slot exists, to one minute after
     * the last end time. A start that falls inside an already picked slot reopens the picker.
     */
    public void showStartTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setTitleText("请选择任务开始时间");
        String timeNow = DateTimeUtils.generateCurrentTimeString();
        //开始时间默认为上次结束时间+1分钟
        if (StringUtils.stringIsNotEmpty(end_time)) {
            // The parsed time is treated as milliseconds: adding 60,000 and formatting back as
            // HH:mm turns "09:30" into "09:31".
            timeNow = DateTimeUtils.getTime(end_time, "HH:mm") + 60 * 1000 + "";
            timeNow = DateTimeUtils.formatDate(Long.parseLong(timeNow), "HH:mm");
        }
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                begin_time = hour + ":" + minute;
                if (StringUtils.stringIsNotEmpty(begin_time_old)) {
                    begin_time_old = begin_time;
                }
                // On success, the end picker follows directly, so one slot is always picked as a
                // start and end pair.
                if (checkTimes(begin_time)) {
                    showEndTimePicker();
                } else {
                    toastShow("该时间已被选择");
                    showStartTimePicker();
                }

            }
        });
        // The default time string is split on ':' into hour and minute to preselect the wheels.
        picker.setSelectedItem(Integer.parseInt(timeNow.split(":")[0]), Integer.parseInt(timeNow.split(":")[1]));
        picker.show();
    }

    /**
     * Only "1天多次" keeps several slots, so for other frequencies every time passes. Otherwise each
     * existing slot is split into start and end, and a time inside any of them fails; with
     * "08:00-09:00" stored, "08:30" returns false.
     */
    private boolean checkTimes(String start_time) {
        if (frequencySelect.equals("1天多次")) {
            for (int i = 0; i < timeList.size(); i++) {
                //落在已选时间段内则不可用
                if (DateTimeUtils.belongCalendar(start_time, timeList.get(i).split("-")[0], timeList.get(i).split("-")[1])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The earliest allowed end is the start plus 30 minutes, computed in milliseconds like the
     * start default, so a start of "08:00" limits the end wheel to "08:30" or later.
     */
    public void showEndTimePicker() {
        TimePicker picker = new TimePicker(this, 3);
        picker.setCycleDisable(false);
        picker.setTitleText("请选择任务结束时间");
        //结束时间最小选择开始时间+30分钟
        String startTime = DateTimeUtils.getTime(begin_time, "HH:mm") + 30 * 60 * 1000 + "";
        startTime = DateTimeUtils.formatDate(Long.parseLong(startTime), "HH:mm");
        picker.setRangeStart(Integer.parseInt(startTime.split(":")[0]), Integer.parseInt(startTime.split(":")[1]));
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                end_time = hour + ":" + minute;
                // The text is set before the overlap check, so a rejected end still shows until
                // the picker is answered again.
                serviceorderTimeTv.setText(begin_time + "-" + end_time);
                if (checkTimes(end_time)) {
                    // Only "1天多次" collects slots into the list and swaps the single time text for
                    // the list and its add button. Other frequencies keep just the text, which
                    // getHour then reads.
                    if (frequencySelect.equals("1天多次")) {
                        timeList.add(begin_time + "-" + end_time);
                        timeListAdapter.notifyDataSetChanged();
                        timesRv.setVisibility(View.VISIBLE);
                        timesAdd.setVisibility(View.VISIBLE);
                        serviceorderTimeTv.setVisibility(View.GONE);
                    }
                } else {
                    toastShow("该时间已被选择");
                    showEndTimePicker();
                }
            }
        });
        picker.show();
    }

    /**
     * Receives delete requests from TimeListAdapter, with msg.what as the index into timeList.
     */
    Handler delTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeList.remove(msg.what);
            timeListAdapter.notifyDataSetChanged();
            // When the last slot is removed, the single time text returns with its placeholder,
            // and checkParams rejects that until a new slot is picked.
            if (timeList.size() == 0) {
                timesRv.setVisibility(View.GONE);
                timesAdd.setVisibility(View.GONE);
                serviceorderTimeTv.setVisibility(View.VISIBLE);
                serviceorderTimeTv.setText("选择任务时间");
            }
        }
    };

    @Override
    public void onLayoutChange(View view, int rootLeft, int rootTop, int rootRight, int rootBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, as on the first layout pass. A bottom moving up by more than
        // keyHeight, such as from 1800 to 1000, means the keyboard opened, so the pay button is
        // hidden; a move down by more than keyHeight shows it again.
        if (oldBottom != 0 && rootBottom != 0 && (oldBottom - rootBottom > keyHeight)) {
            //监听到软件盘弹起
            serviceorderPay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && rootBottom != 0 && (rootBottom - oldBottom > keyHeight)) {
            //监听到软件盘关闭
            serviceorderPay.setVisibility(View.VISIBLE);
        }

    }


    //selected相关
    int invoiceId = -1;
    /**
     * Stays "" until the selected specification combination matches a property, and checkParams
     * blocks submission while it is empty.
     */
    private String property_id = "";

    String specificationName = "";
    /**
     * -1 means no title chosen; getDefaultInvoice and setInvoiceInfo set real values.
     */
    private int invoiceType = -1;
    private String invoiceContent = "";
    //标题
    private String invoiceTitle;
    /**
     * Joins the names of all selected specifications with "_", for example "A_B" for two
     * selections, and looks for the first property whose feature value id equals that key. A match
     * sets property_id and shows its price. With no match property_id stays "" and the price text
     * is left as it was. With nothing selected the price shows ¥0.00.
     */
    Handler selectedCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < specificationData.size(); i++) {
                if (specificationData.get(i).isSelected()) {
                    sb.append(specificationData.get(i).getSelectedName());
                    sb.append("_");
                }
            }
            property_id = "";
            if (sb.length() > 0) {
                specificationName = sb.substring(0, sb.length() - 1);
                for (int j = 0; j < propertyData.size(); j++) {
                    if (propertyData.get(j).getFeature_value_id().equals(specificationName)) {
                        property_id = propertyData.get(j).getId() + "";
                        serviceorderServiceprice.setText(StringUtils.goodsPirceStr("¥" + propertyData.get(j).getPrice(), 1.1f));
                        break;
                    }
                }
            } else {
                specificationName = "";
                serviceorderServiceprice.setText(StringUtils.goodsPirceStr("¥0.00", 1.1f));
            }
            LogUtil.log("specificationName", specificationName);

        }
    };

    /**
     * Shows the service description in a bottom popup that dims the screen behind it. The popup is
     * two thirds of the screen height: with integer division, 1920 gives 1920 - 640 = 1280.
     */
    private void showSeviceDetailPop() {
        //加载paopwindow样式
        View contentView = getLayoutInflater().inflate(R.layout.service_detail_webview, null);
        webView = (WebView) contentView.findViewById(R.id.servicedetail_web);
        //height设置为屏幕的2/3
        int height = CommonUtils.getHeight(this) - CommonUtils.getHeight(this) / 3;

        popupWindow = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.white)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setDarkStyle(-1); // 可以自己修改darkstyle
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(activityRootView.getRootView(),
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on dismiss leaves popupWindow null whenever no popup is
                // showing.
                popupWindow = null;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);// 支持自动加载网络图片
        webView.setWebViewClient(new MyWebViewClient());
        // Nothing is loaded when the note is empty, so the popup stays blank.
        initDetailContent(serviceDetail.getNote(), webView);
    }

    WebView webView;

    BackgroundDarkPopupWindow popupWindow;

    /**
     * Runs a script that makes every image fill the page width with proportional height. It then
     * closes the progress dialog opened in onPageStarted.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
        dismissProgress();
    }

    /**
     * Keeps every navigation inside the popup's WebView and brackets each page load with the
     * progress dialog.
     */
    private class MyWebViewClient extends WebViewClient {
        // 当加载的网页需要重定向的时候就会回调这个函数告知应用程序解析这个新的网址，应用程序接受这个网址并且加载它
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 应用程序自己处理（不做处理的话，webview默认系统处理）
            view.loadUrl(url);
            // Returning true after loading the URL here stops the WebView from handing the link to
            // another app.
            return true;

        }

        // 在页面开始加载时调用
        public void onPageStarted(final WebView view, final String url,
                                  final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress();
        }

        // 在页面加载结束时调用
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

    }

    /**
     * The note arrives HTML-escaped. "&amp;" is decoded first, so a doubly escaped "&amp;nbsp;"
     * becomes "&nbsp;" and then a single space.
     */
    private void initDetailContent(String content, WebView mWebView) {
        if (StringUtils.stringIsEmpty(content)) {
            return;
        }
        content = content.replaceAll("&amp;", "&");
        content = content.replaceAll("&quot;", "\"");
        content = content.replaceAll("&lt;", "<");
        content = content.replaceAll("&gt;", ">");
        content = content.replaceAll("&nbsp;", " ");


        // With a null base URL, relative links and images in the note have nothing to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }


    TipDialog timerTaskDialog;
    @BindView(R.id.times_rv)
    RecyclerView timesRv;
    @BindView(R.id.times_add)
    TextView timesAdd;



    Timer timer;
    /**
     * Decremented once per tick. Starting from 4, the fourth tick reaches 0.
     */
    int countNum = 4;
    /**
     * Scheduled with a 2000 ms delay and a 1000 ms period, the ticks come at 2 s, 3 s, 4 s and 5
     * s, leaving countNum at 3, 2, 1 and 0. At 0 the timer is cancelled, the dialog closed and the
     * home screen opened. The body runs on the UI thread because it touches views and starts an
     * activity.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countNum--;
                    if (countNum <= 0) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (timerTaskDialog != null) {
                            timerTaskDialog.dismiss();
                        }
                        startActivity(new Intent(MultipleTaskActivity.this, NavigationActivity.class));
                        finish();

                    }
                }
            });


        }
    };

    /**
     * Shows a non-dismissable notice and starts the countdown timer that leads home. A TimerTask
     * can be scheduled only once, so this can run at most once per activity instance.
     */
    private void intentHome() {


        timerTaskDialog = new TipDialog(this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onCenterBtnClicked() {

            }

            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onRightBtnClicked() {

            }
        });
        timerTaskDialog.show();
        timerTaskDialog.setMsg("任务提交成功，即将跳转回首页……");
        timerTaskDialog.setCanceledOnTouchOutside(false);
        timerTaskDialog.setCloseButtonVisibility(false);
        timerTaskDialog.setCenterButtonVisibility(false);
        timer = new Timer();
        timer.schedule(task, 2000, 1000);

    }

    /**
     * Passes the current invoice, if any, so the picker can show it. The choice returns as request
     * 3001 and is handled by setInvoiceInfo.
     */
    private void toSelectInvoiceInfo() {
        Intent intent = new Intent(MultipleTaskActivity.this, InvoiceSelectActivity.class);
        if (invoiceBean != null) {
            intent.putExtra("invoice", invoiceBean);
        }
        intent.putExtra("order_type", "2");
        startActivityForResult(intent, 3001);
    }

    /**
     * Both columns show the same date list from DateTimeUtils.getToNumsDateStr(60), so start and
     * end are chosen independently. A start later than the end is refused and the picker reopens.
     * An accepted range is written as "start-end", the form that submitOrder and intentStaffList
     * split on '-'.
     */
    private void showCycleyPop() {
        //联动
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return DateTimeUtils.getToNumsDateStr(60);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return DateTimeUtils.getToNumsDateStr(60);
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };

        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCycleDisable(true);
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        picker.setLabel("", "");
        picker.setSelectedIndex(0, 0, 0);
        picker.setAnimationStyle(0);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                if (DateTimeUtils.Date1CompareToDate2(first.replace("/", "-"), second.replace("/", "-")) > 0) {
                    toastShow("起始日期不能大于结束日期");
                    showCycleyPop();
                    return;
                }
                serviceorderCycleTv.setText(first + "-" + second);
            }
        });
        picker.show();
    }

    /**
     * The second column depends on the first: index 0 gives the day list, and any other index
     * gives the week list. Confirming stores both labels and discards all time slots, because the
     * slot format depends on the frequency.
     */
    private void showFrequencyPop() {
        //联动
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return cycleType;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return firstIndex == 0 ? cycleDayList : cycleWeekList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCycleDisable(true);
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        picker.setLabel("", "");
        picker.setSelectedIndex(0, 0, 0);
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                cycleTypeSelect = first;
                frequencySelect = second;
                serviceorderFrequencyTv.setText(frequencySelect);
                timeList.clear();
                timeListAdapter.notifyDataSetChanged();
                timesRv.setVisibility(View.GONE);
                timesAdd.setVisibility(View.GONE);
                serviceorderTimeTv.setVisibility(View.VISIBLE);
                serviceorderTimeTv.setText("选择任务时间");
            }
        });
        picker.show();
    }

    @OnClick({R.id.serviceorder_cycle_rl, R.id.serviceorder_frequency_rl, R.id.serviceorder_time_rl, R.id.serviceorder_address_rl,
            R.id.serviceorder_person_rl, R.id.serviceorder_pay, R.id.persons_top, R.id.goodsorder_invoice_ll})
    public void onViewClicked(View view) {
        // One handler serves all bound clicks, and the row and the staff strip header open the
        // same staff screen.
        switch (view.getId()) {
            case R.id.serviceorder_cycle_rl:
                showCycleyPop();
                break;
            case R.id.serviceorder_frequency_rl:
                showFrequencyPop();
                break;
            case R.id.serviceorder_time_rl:
                // The time row needs a frequency first. Weekly frequencies go through the weekday
                // picker, while daily ones go straight to the start time.
                if (StringUtils.stringIsEmpty(cycleTypeSelect)) {
                    toastShow("请先选择任务频率");
                    return;
                }
                if (cycleTypeSelect.equals("周")) {
                    showWeekPicker();
                } else {
                    showStartTimePicker();
                }
                break;
            case R.id.serviceorder_address_rl:
                // The address screen gets the current store and address parts, and its answer
                // returns as request code 900.
                Intent intent2 = new Intent(mContext, TaskAddressActivity.class);
                intent2.putExtra("storeBean", storeBean);
                intent2.putExtra("group_id", storeId);
                intent2.putExtra("addr_floorname", addr_floorname);
                intent2.putExtra("addr_detail", addr_detail);
                startActivityForResult(intent2, 900);
                break;
            case R.id.serviceorder_person_rl:
                intentStaffList();
                break;
            case R.id.persons_top:
                intentStaffList();
                break;
            case R.id.serviceorder_pay:
                submitOrder();
                break;
            case R.id.goodsorder_invoice_ll:
                toSelectInvoiceInfo();
                break;
        }
    }

    /**
     * Staff can be chosen only after a time slot and a validity period exist, because the staff
     * screen receives the same dates, hour string and cycle code that the order will send. It also
     * gets the current selection, and its answer returns under SELECT_TASK_STAFF.
     */
    private void intentStaffList() {
        if (StringUtils.stringIsEmpty(begin_time)) {
            toastShow("请先选择任务时间");
            return;
        }
        if (serviceorderCycleTv.getText().toString().equals("有效周期")) {
            toastShow("请选择有效周期");
            return;
        }
        Intent intent = new Intent(this, TaskStaffListActivity.class);
        intent.putExtra("service_id", serviceDetail.getId() + "");
        intent.putExtra("begin_time", serviceorderCycleTv.getText().toString().split("-")[0].replace("/", "-"));
        intent.putExtra("end_time", serviceorderCycleTv.getText().toString().split("-")[1].replace("/", "-"));
        intent.putExtra("worksheet_type", worksheet_type);
        intent.putExtra("hour", getHour());
        intent.putExtra("cycle", getCycle());
        intent.putExtra("staffBeanList", (Serializable) staffBeanList);
        intent.putExtra("type", "1");
        startActivityForResult(intent, SELECT_TASK_STAFF);
    }


}
