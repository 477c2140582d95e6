/*
 * Runs the order screen for a single one-off task: the user picks a service specification, a task
 * location, a start and end time, the staff, optional photos, a remark and, for some account
 * types, an invoice, then submits it all. The screen reads the service detail and store id from
 * the launching Intent, loads the store from the local database and asks the presenter for the
 * default address. Child screens for address, staff, photos and invoice report back through
 * onActivityResult, which writes the shared fields that checkParams and submitOrder later read.
 * The start-time picker always opens the end-time picker, and the staff list can only be opened
 * once a start time is set. Presenter results arrive through the IServiceBuyView callbacks, and a
 * successful submit moves on to NavigationActivity.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.DialogInterface;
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

import cn.qqtheme.framework.picker.DateTimePicker;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.adapter.ServiceSpcAdapter;
import com.braleren.xhm.adapter.TaskStaffSelAdapter;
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
 * Acts as the view for ServiceBuyPresenter, created in createPresenter, and as the click and
 * layout-change listener for its own widgets.
 */
public class OnceTaskActivity extends MvpActivity<ServiceBuyPresenter> implements IServiceBuyView, View.OnClickListener, View.OnLayoutChangeListener {

    @BindView(R.id.servicedorder_topnavibar)
    TopNaviBar servicedorderTopnavibar;
    @BindView(R.id.servicedorder_root_rl)
    FrameLayout activityRootView;
    @BindView(R.id.serviceorder_servicename)
    TextView serviceorderServicename;
    @BindView(R.id.serviceorder_serviceprice)
    TextView serviceorderServiceprice;
    @BindView(R.id.service_spc_rv)
    RecyclerView serviceSpcRv;
    @BindView(R.id.serviceorder_address_iv)
    ImageView serviceorderAddressIv;
    @BindView(R.id.serviceorder_address_tv)
    TextView serviceorderAddressTv;
    @BindView(R.id.serviceorder_address_rl)
    RelativeLayout serviceorderAddressRl;
    @BindView(R.id.serviceorder_phone_tv)
    TextView serviceorderPhoneTv;
    @BindView(R.id.serviceorder_time_iv)
    ImageView serviceorderTimeIv;
    @BindView(R.id.serviceorder_time_tv)
    TextView serviceorderTimeTv;
    @BindView(R.id.serviceorder_time_rl)
    RelativeLayout serviceorderTimeRl;
    @BindView(R.id.serviceorder_person_iv)
    ImageView serviceorderPersonIv;
    @BindView(R.id.serviceorder_person_tv)
    TextView serviceorderPersonTv;
    @BindView(R.id.serviceorder_person_go)
    ImageView serviceorderPersonGo;
    @BindView(R.id.serviceorder_person_rl)
    RelativeLayout serviceorderPersonRl;
    @BindView(R.id.serviceorder_pay)
    TextView serviceorderPay;
    @BindView(R.id.servicedorder_scrollview)
    NestedScrollView servicedorderScrollview;
    @BindView(R.id.servicedorder_imageList_rv)
    RecyclerView servicedorderImageListRv;
    @BindView(R.id.servicedorder_remark)
    EditText servicedorderRemark;
    @BindView(R.id.servicedorder_num)
    EditText servicedorderNum;
    @BindView(R.id.servicedorder_num_ll)
    LinearLayout servicedorder_num_ll;

    /**
     * The service-notes popup, rebuilt on each tap of the right nav button and set back to null
     * when it is dismissed.
     */
    BackgroundDarkPopupWindow popupWindow;
    WebView webView;
    ServiceSpcAdapter serviceSpcAdapter;
    @BindView(R.id.serviceorder_area_ll)
    LinearLayout serviceorderAreaLl;
    @BindView(R.id.serviceorder_area_rg)
    MultiLineRadioGroup serviceorderAreaRg;
    @BindView(R.id.serviceorder_demand_rg)
    MultiLineRadioGroup serviceorderDemandRg;
    RadioButton commonAreaRadio, sellerRadio;
    ServiceOrderImageAdapter serviceOrderImageAdapter;

    private int screenHeight = 0;//屏幕高度

    /**
     * Nothing in this class assigns it, so it stays 0 and onLayoutChange reacts to any change in
     * the root view's bottom edge.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private String hour;
    private String cycle;
    private String serviceDate;
    private String startHour;
    private String endHour;
    private String addr_detail;
    /**
     * Paths of the photos chosen in the image selector; replaced as a whole when the selector
     * returns and uploaded with the order.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    Context mContext;
    /**
     * Sent as worksheet_type on submit and never changed here.
     */
    private String worksheet_type = "1";
    /**
     * Request code that onActivityResult uses to recognise the staff-list result.
     */
    private int SELECT_TASK_STAFF = 10086;
    /**
     * Staff picked in TaskStaffListActivity; it is sent back to that screen so the earlier choice
     * travels with the request.
     */
    private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();
    @BindView(R.id.persons_rv)
    RecyclerView selectedRecyclerview;
    @BindView(R.id.persons_top)
    View personsTop;
    TaskStaffSelAdapter selAdapter;
    /**
     * Id of the property whose feature_value_id matches the chosen specifications; an empty value
     * makes checkParams refuse the order.
     */
    private String property_id = "";
    private String begin_time_old;
    /**
     * Start and end of the task as "year-month-day hour:minute" strings built by the two pickers;
     * end_time is cleared whenever a new start is picked.
     */
    private String begin_time;
    private String end_time;
    /**
     * Comma-separated ids of the selected staff, such as "12,7", or empty when none is chosen.
     */
    String servicer_id;
    private String addr_floorname;
    /**
     * Store row read from the local database in initData; it supplies group_id on submit and the
     * store part of the address text.
     */
    private StoreListRes.StoreBean storeBean;
    private List<XhmServiceDetailRes.ServiceDetailBean.PropertyDataBean> propertyData;
    private List<XhmServiceDetailRes.ServiceDetailBean.SpecificationDataBean> specificationData;
    private String storeId;

    /**
     * Binds the views before initUI runs, because initUI touches bound fields such as invoiceLl;
     * initData then starts the address request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_once_task);
        ButterKnife.bind(this);
        mContext = OnceTaskActivity.this;
        initTopNaviBar();
        initUI();
        initData();
    }

    /**
     * Resolves the store id, looks the store up locally and asks the presenter for the default
     * address, whose answer comes back in getDefaultAddr.
     */
    private void initData() {
        storeId = getIntent().getStringExtra("storeId");
        // Falls back to the store id kept in shared preferences when the Intent has none or an
        // empty one.
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(OnceTaskActivity.this, "storeId", "");
        }

        // If the query throws, the exception is only printed and storeBean stays null.
        DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        try {
            storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request carries only the store id, under the group_id key.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("group_id", storeId);
        mvpPresenter.getDefaultAddr(stringStringMap);
    }

    /**
     * Sets up the horizontal strip that shows the selected staff, separated by white dividers of
     * the task_staff_sel_margin width.
     */
    private void initRv() {
        int margin = getResources().getDimensionPixelSize(R.dimen.task_staff_sel_margin);
        LinearLayoutManager layoutManagerCol = new LinearLayoutManager(mContext);
        layoutManagerCol.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, margin, CommonUtils.getColor(mContext, R.color.white)));
        selectedRecyclerview.setLayoutManager(layoutManagerCol);
        selAdapter = new TaskStaffSelAdapter(mContext);
        selectedRecyclerview.setAdapter(selAdapter);
        // The list is empty at this point; onActivityResult replaces it after the staff screen
        // returns.
        selAdapter.setData(staffBeanList);
    }

    /**
     * The layout listener is added on every resume, so the pay button follows keyboard changes
     * while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Sets up the invoice row, click listeners and both lists, then fills the header and the
     * specification list from the service detail passed in the Intent.
     */
    private void initUI() {

        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        // Only users whose type id is 4, 5 or 6 see the invoice row; a null user hides it.
        if ((userBean != null && userBean.getType_id() == 4) ||
                (userBean != null && userBean.getType_id() == 5) ||
                (userBean != null && userBean.getType_id() == 6)) {
            invoiceLl.setVisibility(View.VISIBLE);
        } else {
            invoiceLl.setVisibility(View.GONE);
        }

        serviceorderTimeRl.setOnClickListener(this);
        serviceorderPay.setOnClickListener(this);
        serviceorderAddressRl.setOnClickListener(this);
        initImageRv();
        initRv();
        // When the extra is missing the method returns here, so the quantity row and the invoice
        // checkbox listener are left as they were set before.
        serviceDetail = (XhmServiceDetailRes.ServiceDetailBean) getIntent().getSerializableExtra("bean");
        if (serviceDetail == null) {
            return;
        }
        propertyData = serviceDetail.getPropertyData();
        specificationData = serviceDetail.getSpecificationData();
        serviceorderServicename.setText(serviceDetail.getName());
        // Quantity starts at 1 and is sent as the number parameter on submit.
        servicedorderNum.setText("1");

        if (specificationData != null) {
            serviceSpcAdapter = new ServiceSpcAdapter(this);
            serviceSpcRv.setHasFixedSize(true);
            int padding = this.getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
            serviceSpcRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, padding, CommonUtils.getColor(mContext, R.color.bg_grey), false));
            serviceSpcRv.setLayoutManager(new LinearLayoutManager(this));
            serviceSpcRv.setAdapter(serviceSpcAdapter);
            // The adapter is given selectedCallbacks, which recomputes property_id and the price
            // when the handler receives a message.
            serviceSpcAdapter.setBrandBeanList(specificationData, selectedCallbacks);
        }
        // Order mode 2 hides the quantity row; the field still holds "1" and is still submitted.
        if (serviceDetail.getOrder_mode() == 2) {
            servicedorder_num_ll.setVisibility(View.GONE);
        } else {
            servicedorder_num_ll.setVisibility(View.VISIBLE);
        }

        // Checking the box asks the presenter for the default invoice, which arrives in
        // getDefaultInvoice; unchecking hides the invoice line and resets the choice.
        invoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mvpPresenter.getInvoiceDefault(new HashMap<String, String>());
                } else {
                    goodsorderInvoiceLl.setVisibility(View.GONE);
                    initInvoice();
                }
            }
        });
    }

    /**
     * Success shows the invoice line and, when a default exists, selects it as invoice type 3 with
     * its id and title; failure shows the message and unchecks the box.
     */
    @Override
    public void getDefaultInvoice(final TaxInvoiceRes body) {
        if (body.isSuccess()) {
            goodsorderInvoiceLl.setVisibility(View.VISIBLE);
            invoiceBean = body.getData();
            if (invoiceBean == null) {
                // No default invoice on file, so the line shows the prompt and invoiceType stays
                // -1 until the user picks one.
                initInvoice();
            } else {
                invoiceTitle = invoiceBean.getInvoice();
                invoiceId = invoiceBean.getId();
                goodsorderInvoice.setText(invoiceTitle);
                invoiceType = 3;
            }
        } else {
            toastShow(body.getMsg());
            // Unchecking fires the checkbox listener, which hides the line and resets the invoice
            // fields.
            invoiceCb.setChecked(false);
        }
    }

    /**
     * Puts the invoice choice back to "none": type -1 makes submitOrder stop with a prompt while
     * the checkbox is checked.
     */
    private void initInvoice() {
        invoiceType = -1;
        invoiceContent = "";
        goodsorderInvoice.setText("请选择发票抬头");
    }


    /**
     * Four-column photo grid; tapping any cell opens the multi-image selector through Multiselect.
     */
    private void initImageRv() {
        servicedorderImageListRv.setHasFixedSize(true);
        servicedorderImageListRv.setLayoutManager(new GridLayoutManager(servicedorderImageListRv.getContext(), 4));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        servicedorderImageListRv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true, 0));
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
     * Sets the title and the back and right buttons; the right button opens the service-notes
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
                OnceTaskActivity.this.finish();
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
     * On success the static fields on NavigationActivity, together with the extra, tell it which
     * page to open, and this screen is closed; on failure only the server message is shown.
     */
    @Override
    public void submitOrderCallbacks(ServiceOrderedRes body) {
        if (body.isSuccess()) {
            toastShow("您已下单成功，工作人员会尽快接单处理！");
            Intent intent = new Intent(OnceTaskActivity.this, NavigationActivity.class);
            //传递给导航界面的信息，指定其跳转界面
            intent.putExtra("isPayCallbacks", true);
            NavigationActivity.isPayCallbacks = true;
            NavigationActivity.orderType = "2";
            startActivity(intent);
            finish();
        } else {
            toastShow(body.getMsg());
        }
    }

    @Override
    public void getAddressCallbacks(ServiceAddressBean body) {

    }

    /**
     * Only a failure is reported to the user; a successful answer does not change the screen.
     */
    @Override
    public void getDefaultAddr(DefaultAddrRes body) {
        if (!body.isSuccess()) {
            toastShow(body.getMsg());
        }
    }

    /**
     * Opens PayActivity with the new order's id and total and this screen's store id and title,
     * then closes this screen.
     */
    private void intentPayAc(ServiceOrderedRes body, String payType) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("orderId", body.getData().getId());
        intent.putExtra("storeId", storeId);
        intent.putExtra("title", serviceDetail.getName());
        intent.putExtra("order_type", "2");
        intent.putExtra("totalPrice", body.getData().getTotal_money());
        startActivity(intent);
        finish();
    }

    /**
     * Only messages that contain SocketTimeoutException produce a toast; other failures are silent
     * here.
     */
    @Override
    public void getDataFail(String msg) {
        if (StringUtils.stringIsNotEmpty(msg) && msg.contains("SocketTimeoutException")) {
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
     * Handles the listeners set in initUI; the staff and invoice rows are handled by onViewClicked
     * instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.serviceorder_pay:
                submitOrder();
                break;
            case R.id.serviceorder_time_rl:
                showStartTimePicker();
                break;

            case R.id.serviceorder_address_rl:
                // The address screen returns under request code 900 with addr_detail and
                // addr_floorname, which setAddress then combines with the store's address.
                intent = new Intent(mContext, TaskAddressActivity.class);
                intent.putExtra("storeBean", storeBean);
                intent.putExtra("group_id", storeId);
                intent.putExtra("addr_floorname", addr_floorname);
                intent.putExtra("addr_detail", addr_detail);
                startActivityForResult(intent, 900);
                break;
        }
    }

    /**
     * Runs checkParams, adds the invoice fields and then the task fields, and hands the map and
     * the photo paths to the presenter; the answer returns in submitOrderCallbacks.
     */
    private void submitOrder() {
        if (!checkParams()) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // A checked box with no invoice picked (type -1) stops the submit; type 3 also sends the
        // invoice id, and an unchecked box sends type 0.
        if (invoiceCb.isChecked()) {
            if (invoiceType == -1) {
                toastShow("请选择发票抬头");
                return;
            }
            paramsMap.put("invoice_type", invoiceType + "");
            if (invoiceType == 3) {
                paramsMap.put("invoice_id", invoiceId + "");
            }
        } else {
            paramsMap.put("invoice_type", "0");
        }
        paramsMap.put("service_id", String.valueOf(serviceDetail.getId()));
        paramsMap.put("number", servicedorderNum.getText().toString());
        // Reads the id from storeBean, so it depends on the store lookup in initData having found
        // a row.
        paramsMap.put("group_id", String.valueOf(storeBean.getId()));
        paramsMap.put("property_id", property_id);
        paramsMap.put("source", "1");
        // Both contact and address are filled from the same address text view.
        paramsMap.put("contact", serviceorderAddressTv.getText().toString());
        paramsMap.put("address", serviceorderAddressTv.getText().toString());
        paramsMap.put("remark", servicedorderRemark.getText().toString());
        paramsMap.put("worksheet_type", worksheet_type);
        paramsMap.put("servicer_id", servicer_id);
        paramsMap.put("worksheet_type", worksheet_type);
        // Both times come from the pickers; checkParams has already made sure end_time is set.
        paramsMap.put("begin_time", begin_time);
        paramsMap.put("end_time", end_time);

        mvpPresenter.submitOrder(paramsMap, pathList);
    }

    /**
     * Checks the inputs in a fixed order and stops at the first gap with a matching toast:
     * specification, location, end time, staff, then the remark's characters.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(property_id)) {
            toastShow("请选择服务规格");
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceorderAddressTv.getText().toString())) {
            toastShow("请选择任务位置");
            return false;
        }

        // end_time is set only when the end picker finishes, so picking a start time and backing
        // out of the end picker fails here.
        if (StringUtils.stringIsEmpty(end_time)) {
            toastShow("请选择任务时间");
            return false;
        }

        if (StringUtils.stringIsEmpty(servicer_id)) {
            toastShow("请选择工作人员");
            return false;
        }

        // An empty remark is allowed; a non-empty one must pass CommonUtils.checkStr.
        if (StringUtils.stringIsNotEmpty(servicedorderRemark.getText().toString())
                && !CommonUtils.checkStr(servicedorderRemark.getText().toString())) {
            toastShow("备注内容不能包含特殊符号");
            return false;
        }

        return true;
    }


    /**
     * Opens the image selector with request code 0, allowing up to 9 images and starting from the
     * current pathList so earlier picks stay selected.
     */
    public void Multiselect(View view) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                        .multiSelect(true)
                        // 是否记住上次选中记录.
                        .rememberSelected(true)
                        // 第一个是否显示相机
                        .needCamera(true)
                        .insertImagelist(pathList)
                        // 最大选择图片数量
                        .maxNum(9)
                        .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                        // 使用沉浸式状态栏
                        .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                        .build(),
                0);
    }


    /**
     * Sends each child result to its field by request code: 0 photos, 900 address,
     * SELECT_TASK_STAFF staff, 3001 invoice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null && resultCode == RESULT_OK) {
                // The selector's result replaces the whole list, so removing a photo there removes
                // it here too.
                pathList = data
                        .getStringArrayListExtra("result");
                serviceOrderImageAdapter.setNewList(pathList);
            }
        } else if (data != null && requestCode == 900) {
            // The address result is accepted whenever data is present, without checking
            // resultCode.
            addr_detail = data.getStringExtra("addr_detail");
            addr_floorname = data.getStringExtra("addr_floorname");
            setAddress();
        } else if (data != null && requestCode == SELECT_TASK_STAFF) {
            // A null or empty list clears servicer_id and shows the placeholder text again, which
            // makes checkParams ask for staff.
            staffBeanList = (List<TaskStaffRes.StaffBean>) data.getSerializableExtra("staffBeanList");
            selAdapter.setData(staffBeanList);
            if (staffBeanList != null && staffBeanList.size() > 0) {

                // Builds the ids with a trailing comma and then cuts the last character; for ids
                // 12 and 7 this gives "12,7," and then "12,7".
                servicer_id = "";
                for (int i = 0; i < staffBeanList.size(); i++) {
                    servicer_id = servicer_id + staffBeanList.get(i).getId() + ",";
                }
                servicer_id = servicer_id.substring(0, servicer_id.length() - 1);
                serviceorderPersonTv.setVisibility(View.GONE);
                selectedRecyclerview.setVisibility(View.VISIBLE);
            } else {
                servicer_id = "";
                serviceorderPersonTv.setVisibility(View.VISIBLE);
                selectedRecyclerview.setVisibility(View.GONE);
            }
        } else if (data != null && requestCode == 3001 && resultCode == RESULT_OK) {
            // The invoice result is used only when the screen returned RESULT_OK with data.
            setInvoiceInfo(data);
        }
    }

    /**
     * Copies the picked invoice into the fields read by submitOrder; a missing type extra gives
     * -1, which makes submit ask for an invoice again.
     */
    private void setInvoiceInfo(Intent data) {
        TaxInvoiceRes.InvoiceBean invoiceBeanTemp = (TaxInvoiceRes.InvoiceBean) data.getSerializableExtra("invoice");
        // A missing invoice object keeps the previous one, so the next visit to the selection
        // screen still receives it.
        if (invoiceBeanTemp != null) {
            this.invoiceBean = invoiceBeanTemp;
        }
        invoiceTitle = data.getStringExtra("title");
        invoiceType = data.getIntExtra("type", -1);
        invoiceId = data.getIntExtra("invoice_id", -1);
        // An empty title leaves the previous text on screen.
        if (StringUtils.stringIsNotEmpty(invoiceTitle)) {
            goodsorderInvoice.setText(invoiceTitle);
        }
    }

    private void setAddress() {

        // Shows the detail from the address screen, two spaces, then the store's province, city,
        // area and street joined without separators.
        serviceorderAddressTv.setText(addr_detail + "  " + storeBean.getProvince() + storeBean.getCity() + storeBean.getArea() + storeBean.getAddress());
    }


    /**
     * Opens the start picker limited to dates and times from generateCurrentDateString2Later
     * onwards; choosing a value clears the end time and opens the end picker.
     */
    public void showStartTimePicker() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setCycleDisable(true);
        picker.setTitleText("请选择任务开始时间");
        // The string must be "yyyy-MM-dd HH:mm": the date part is split on "-" and the time part
        // on ":" to give year, month, day, hour and minute.
        String currentTime = DateTimeUtils.generateCurrentDateString2Later("yyyy-MM-dd HH:mm");
        String currentDate = currentTime.split(" ")[0];
        String currentHour = currentTime.split(" ")[1];
        picker.setDateRangeStart(Integer.parseInt(currentDate.split("-")[0]),
                Integer.parseInt(currentDate.split("-")[1]),
                Integer.parseInt(currentDate.split("-")[2]));
        picker.setTimeRangeStart(Integer.parseInt(currentHour.split(":")[0]),
                Integer.parseInt(currentHour.split(":")[1]));
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Keeps the end time valid against the new start: end_time and the shown range are
                // cleared until the end picker completes.
                begin_time_old = begin_time;
                begin_time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                end_time = null;
                serviceorderTimeTv.setText("");
                if (StringUtils.stringIsNotEmpty(begin_time_old)) {
                    begin_time_old = begin_time;
                }
                // The end picker reads begin_time, so it has to be set on the line above first.
                showEndTimePicker();
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        picker.show();
    }

    /**
     * Opens the end picker, starting half an hour after begin_time; choosing a value shows the
     * full range in the time row.
     */
    public void showEndTimePicker() {
        DateTimePicker picker = new DateTimePicker(this, 0, 3);
        picker.setCycleDisable(true);
        picker.setTitleText("请选择任务结束时间");
        // 结束时间至少在开始时间半小时之后
        String currentTime = DateTimeUtils.formatDate(DateTimeUtils.getTime(begin_time, "") + 1800000L, "");
        String currentDate = currentTime.split(" ")[0];
        String currentHour = currentTime.split(" ")[1];
        picker.setDateRangeStart(Integer.parseInt(currentDate.split("-")[0]),
                Integer.parseInt(currentDate.split("-")[1]),
                Integer.parseInt(currentDate.split("-")[2]));
        picker.setTimeRangeStart(Integer.parseInt(currentHour.split(":")[0]),
                Integer.parseInt(currentHour.split(":")[1]));
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(mContext, R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                end_time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                // The range text is shown only after both times exist; checkParams tests end_time,
                // not this text.
                serviceorderTimeTv.setText(begin_time + " 至 " + end_time);
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // The wheel callbacks only log or do nothing; they do not change the picker's range.
        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                LogUtil.log("onYearWheeled");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                LogUtil.log("onMonthWheeled");
            }

            @Override
            public void onDayWheeled(int index, String day) {
                LogUtil.log("onDayWheeled");
            }

            @Override
            public void onHourWheeled(int index, String hour) {

            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
            }
        });
        picker.show();
    }


    /**
     * Treats a drop of the root view's bottom edge as the soft keyboard opening and hides the pay
     * button, and a rise as it closing and shows it again.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, so the first layout pass, when oldBottom is 0, changes
        // nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            serviceorderPay.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            serviceorderPay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the progress dialog while a page loads, scales its images once it finishes, and keeps
     * link taps inside the same WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true after loading the URL here stops the system from opening the link in
            // another app.
            webView.loadUrl(s);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            showProgress();
        }
    }

    /**
     * Shows the service notes as HTML in a bottom popup two thirds of the screen tall, with a
     * dimmed background over the whole screen.
     */
    private void showSeviceDetailPop() {

        // 加载popupWindow的布局文件
        final View contentView = getLayoutInflater().inflate(R.layout.service_detail_webview,
                null);

        webView = (WebView) contentView.findViewById(R.id.servicedetail_web);
        int bottomH = CommonUtils.getHeight(OnceTaskActivity.this);
        // Keeps two thirds of the height: 1920 px gives 1920 - 640 = 1280 px.
        int popHeight = bottomH - bottomH / 3;
        popupWindow = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                popHeight);
        // 让popupWindow具有获取焦点的能力
        popupWindow.setFocusable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext,
                R.color.white)));
        //设置popUpWindow出现和消失的动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置动态半透明背景
        popupWindow.setDarkStyle(-1);
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(activityRootView.getRootView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // JavaScript must be on for imgReset's injected script to run after the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new MyWebViewClient());
        // The notes come from the same service detail as the header; when they are empty the
        // WebView stays blank.
        initDetailContent(serviceDetail.getNote(), webView);
    }

    /**
     * ButterKnife click binding: the staff header and the staff row both open the staff list, and
     * the invoice line opens invoice selection.
     */
    @OnClick({R.id.persons_top, R.id.serviceorder_person_rl, R.id.goodsorder_invoice_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.persons_top:
            case R.id.serviceorder_person_rl:
                intentStaffList();
                break;
            case R.id.goodsorder_invoice_ll:
                toSelectInvoiceInfo();
                break;
        }
    }

    /**
     * Passes the current invoice, when there is one, and the order type; the choice comes back
     * under request code 3001.
     */
    private void toSelectInvoiceInfo() {
        Intent intent = new Intent(this, InvoiceSelectActivity.class);
        if (invoiceBean != null) {
            intent.putExtra("invoice", invoiceBean);
        }
        intent.putExtra("order_type", "2");
        startActivityForResult(intent, 3001);
    }

    /**
     * Opens the staff list for the chosen time window; a start time is required because the list
     * is requested for that time window.
     */
    private void intentStaffList() {
        if (StringUtils.stringIsEmpty(begin_time)) {
            toastShow("请先选择任务时间");
            return;
        }
        Intent intent = new Intent(OnceTaskActivity.this, TaskStaffListActivity.class);
        intent.putExtra("service_id", "" + serviceDetail.getId());
        intent.putExtra("begin_time", begin_time);
        // end_time can still be null here if the end picker was closed without a choice.
        intent.putExtra("end_time", end_time);
        intent.putExtra("worksheet_type", "1");
        // The list is passed back so the staff screen receives the current choice; its reply
        // arrives under SELECT_TASK_STAFF.
        intent.putExtra("staffBeanList", (Serializable) staffBeanList);
        intent.putExtra("type", "1");
        startActivityForResult(intent, SELECT_TASK_STAFF);
    }

    /**
     * Runs a script in the loaded page that sets every img to full width with automatic height,
     * then hides the progress shown when the page started.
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
     * Turns HTML-escaped notes back into markup and loads them as UTF-8 HTML with no base URL.
     */
    private void initDetailContent(String note, WebView wv_details) {
        if (StringUtils.stringIsEmpty(note)) {
            return;
        }
        // "&amp;" is decoded first, so double-escaped text such as "&amp;lt;" becomes "<" and
        // "&amp;nbsp;" becomes a space. The patterns contain no regex
        // metacharacters, so replaceAll matches them literally.
        String data = note
                .replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&nbsp;", " ");
        wv_details.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Image loader handed to the image selector; it loads each path into its ImageView with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path)
                    .into(imageView);
        }
    };
    TaxInvoiceRes.InvoiceBean invoiceBean;
    /**
     * -1 means no invoice chosen, 3 means the default invoice from getDefaultInvoice; other values
     * come from the selection screen.
     */
    private int invoiceType = -1;
    private String invoiceContent = "";
    @BindView(R.id.goodsorder_invoice_cb)
    CheckBox invoiceCb;
    @BindView(R.id.invoice_ll)
    LinearLayout invoiceLl;

    /**
     * 发票抬头
     */
    private String invoiceTitle;
    @BindView(R.id.goodsorder_invoice_ll)
    LinearLayout goodsorderInvoiceLl;
    @BindView(R.id.goodsorder_invoice)
    TextView goodsorderInvoice;
    /**
     * Created when the activity is built, so it handles messages on the main thread and can update
     * the price view directly.
     */
    Handler selectedCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Joins the names of the selected specifications with "_"; picks named "3" and "8"
            // give "3_8", which is compared with each property's feature_value_id.
            StringBuffer specificationNameSb = new StringBuffer();
            for (int i = 0; i < specificationData.size(); i++) {
                if (specificationData.get(i).isSelected()) {
                    specificationNameSb.append(specificationData.get(i).getSelectedName()).append("_");
                }
            }

            // Cleared before the search, so a combination with no matching property leaves
            // property_id empty and checkParams rejects the order.
            property_id = "";
            if (specificationNameSb.length() > 0) {
                specificationName = specificationNameSb.substring(0, specificationNameSb.length() - 1);
                // Stops at the first matching property. If nothing matches, property_id stays
                // empty and the price keeps its earlier value.
                for (int j = 0; j < propertyData.size(); j++) {
                    if (propertyData.get(j).getFeature_value_id().equals(specificationName)) {
                        property_id = propertyData.get(j).getId() + "";
                        serviceorderServiceprice.setText(StringUtils.goodsPirceStr("¥" + propertyData.get(j).getPrice(), 1.1f));
                        break;
                    }
                }
            } else {
                // With nothing selected the price shows as ¥0.00.
                specificationName = "";
                serviceorderServiceprice.setText(StringUtils.goodsPirceStr("¥0.00", 1.1f));
            }
            LogUtil.log("specificationName", specificationName);
        }
    };
    XhmServiceDetailRes.ServiceDetailBean serviceDetail;
    String specificationName = "";
    Timer timer;
    /**
     * Countdown seconds for the redirect dialog; each timer tick lowers it by one before it is
     * shown.
     */
    int countNum = 4;
    /**
     * A TimerTask can be scheduled only once, so intentHome may run only once per activity. Its
     * work is posted to the UI thread because Timer runs it on a background thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Started at 4, the first tick shows 3s, matching the dialog's first message,
                    // and the fourth tick reaches 0.
                    countNum--;
                    if (timerTaskDialog != null) {
                        timerTaskDialog.setMsg("即将跳转回首页……（" + countNum + "s）");
                    }
                    // At zero the timer is stopped, the dialog closed, NavigationActivity opened
                    // and this screen finished.
                    if (countNum <= 0) {
                        if (timer != null)
                            timer.cancel();
                        if (timerTaskDialog != null) {
                            timerTaskDialog.dismiss();
                        }
                        startActivity(new Intent(OnceTaskActivity.this, NavigationActivity.class));
                        finish();
                    }

                }
            });
        }
    };
    TipDialog timerTaskDialog;
    /**
     * -1 until a default or picked invoice supplies an id; it is sent only when invoiceType is 3.
     */
    int invoiceId = -1;

    /**
     * Shows a dialog that cannot be closed by an outside touch or a button and starts the
     * countdown that opens NavigationActivity.
     */
    private void intentHome() {
        timerTaskDialog = new TipDialog(OnceTaskActivity.this, true, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onRightBtnClicked() {

            }

            @Override
            public void onLeftBtnClicked() {

            }

            @Override
            public void onCenterBtnClicked() {

            }

        });

        timerTaskDialog.show();
        timerTaskDialog.setMsg("任务提交成功，即将跳转回首页……（3s）");
        timerTaskDialog.setCanceledOnTouchOutside(false);
        timerTaskDialog.setCloseButtonVisibility(false);
        timerTaskDialog.setCenterButtonVisibility(false);
        timer = new Timer();
        // First tick after 4000 ms, then one each second: ticks at 4, 5, 6 and 7 s show 3, 2, 1
        // and then redirect.
        timer.schedule(task, 4000, 1000);
    }
}
