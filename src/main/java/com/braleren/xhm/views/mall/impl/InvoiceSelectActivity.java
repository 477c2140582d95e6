/*
 * Lets the user choose between a company electronic invoice (invoiceType 3) and a personal one
 * (invoiceType 2), fill in or pick company invoice details, and then either hand the choice back
 * to the caller or submit it against an order. onCreate reads the intent extras and looks up werks
 * from the locally stored store record, then initUI either asks the presenter for a default
 * invoice (order flow) or paints the form from the invoice passed in. Presenter callbacks store
 * the returned bean in invoiceBean and call setData, which repaints the form and decides whether
 * it is editable. On confirm, a missing invoiceBean leads to addInvoice, and addInvoiceCallback
 * then either submits through toInvoice or returns the new invoice as the activity result.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceCategoryRes;
import com.braleren.xhm.bean.SampleBean;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.InvoiceSelectPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.mall.IInvoiceSelectView;
import com.braleren.xhm.views.person.impl.InvoiceActivity;
import com.braleren.xhm.views.person.impl.InvoiceManagerActivity;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;
import com.braleren.xhm.widget.radio.XhmRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 电子发票
 */
public class InvoiceSelectActivity extends MvpActivity<InvoiceSelectPresenter> implements IInvoiceSelectView {


    /**
     * Company and personal option rows; their clicks go to onViewClicked, which switches
     * invoiceType through setView.
     */
    @BindView(R.id.company_invoice)
    RelativeLayout company;
    @BindView(R.id.personal_invoice)
    RelativeLayout personal;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.company_icon)
    ImageView companyIcon;
    @BindView(R.id.company_invoice_title)
    TextView companyTitle;
    @BindView(R.id.personal_icon)
    ImageView personalIcon;
    @BindView(R.id.personal_invoice_title)
    TextView personalTitle;
    /**
     * One row per company invoice field: init hides them all, enableEdite shows all of them, and
     * setCompanyInfo shows only those whose value is non-empty.
     */
    @BindView(R.id.invoice_title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.invoice_tax_layout)
    LinearLayout taxLayout;
    @BindView(R.id.invoice_addr_layout)
    LinearLayout addrLayout;
    @BindView(R.id.invoice_phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.invoice_bank_name_layout)
    LinearLayout bankLayout;
    @BindView(R.id.invoice_bank_num_layout)
    LinearLayout bankNumLayout;
    @BindView(R.id.invoice_remark_layout)
    LinearLayout remarkLayout;

    /**
     * Field inputs that checkParams reads and setCompanyInfo fills; they are enabled only after
     * enableEdite.
     */
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice_tax)
    TextView invoiceTax;
    @BindView(R.id.invoice_addr)
    TextView invoiceAddr;
    @BindView(R.id.invoice_phone)
    TextView invoicePhone;
    @BindView(R.id.invoice_bank_name)
    TextView invoiceBank;
    @BindView(R.id.invoice_bank_num)
    TextView invoiceBankNum;
    @BindView(R.id.invoice_remark)
    TextView invoiceRemark;



    @BindView(R.id.invoice_select_topnavibar)
    TopNaviBar topNaviBar;
    @BindView(R.id.invoice_category_radio)
    AnomalyRadioGroup categoryRadio;
    /**
     * Link to the invoice manager; it is visible only while a saved invoice is shown
     * (disableEdite), and init and enableEdite hide it.
     */
    @BindView(R.id.to_invoice_manager)
    TextView updateCompany;

    private TipDialog tipDialog ;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Read from SharedPreferences under "storeId" with "" as the default, and used only to look up
     * werks.
     */
    private  String storeId;

    /**
     * 3 means company electronic invoice and 2 means personal; the value starts at 3, so company
     * is selected by default, and clicking the option already in effect returns early.
     */
    int invoiceType = 3;
    private String title = "";
    /**
     * Set to the selected category's invoice_content by the category radio listener.
     */
    private String content = "";
    
    /**
     * Extras from the caller; order_id and invoice_id default to -1 when absent, and
     * invoiceForOrder rejects an order_id of -1.
     */
    private boolean isFromOrder = false;
    String orderType;
    private int order_id;
    private int invoiceId;

    /**
     * Reset to a single remark row when categories arrive while personal is selected.
     */
    private List<SampleBean> list = new ArrayList<>();
    /**
     * Category list from the last successful callback; the radio listener indexes into it with the
     * button index given at build time.
     */
    private List<InvoiceCategoryRes.InvoiceCategoryBean> data;
    /**
     * Which option the user last tapped; getInvoiceCategoriesCallback uses it to pick setView's
     * mode, while the rest of the code reads invoiceType.
     */
    boolean isCompanyInvoice =true;

    /**
     * Sent with every electronic invoice submission; it comes from the stored store record, or
     * falls back to "514" when no record is found or the query throws.
     */
    private String werks;
    private DbManager db;
    /**
     * Saved company invoice currently shown; when it is null the form is editable, and confirm
     * creates a new invoice from the form.
     */
    private TaxInvoiceRes.InvoiceBean invoiceBean;
    /**
     * Built by checkParams from the form; addInvoiceCallback fills in its server id before
     * returning it to the caller.
     */
    private TaxInvoiceRes.InvoiceBean editedInvoiceBean ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_select);

        orderType = getIntent().getStringExtra("order_type");
        isFromOrder = getIntent().getBooleanExtra("fromOrder",false);
        order_id = getIntent().getIntExtra("order_id",-1);
        invoiceId = getIntent().getIntExtra("invoice_id",-1);
        invoiceBean = (TaxInvoiceRes.InvoiceBean) getIntent().getSerializableExtra("invoice");
        storeId  = (String) SPUtils.get( this,"storeId", "");
        // The cast requires the application object to be an XhmApplication, which supplies the
        // database config.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        try {
            // Looks up the store row whose id equals the saved storeId; a missing row and any
            // exception both end in the same fallback werks.
            StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
            if (storeBean!=null){
                werks = storeBean.getWerks();
            }else {
                werks = "514";
            }
        } catch (Exception e) {
            e.printStackTrace();
            werks = "514";
        }
        // Runs after the extras are read, because initUI branches on isFromOrder.
        initUI();
    }
    /**
     * Passes invoiceId as "id" (it becomes "-1" when no extra was given) to the same presenter
     * call that getDefaultInvoice uses.
     */
    private void getData(){
        Map<String,String> map  = new HashMap<>();
        map.put("id",invoiceId+"");
        mvpPresenter.getDefaultInvoice(map);
    }

    /**
     * Sends an empty parameter map; getDefaultInvoiceCallback is the view method that consumes
     * this kind of result.
     */
    private void getDefaultInvoice(){
        Map<String,String> map  = new HashMap<>();
        mvpPresenter.getDefaultInvoice(map);
    }

    /**
     * orderType+"" turns a missing order_type extra into the text "null".
     */
    private void getInvoiceCategories(){
        Map<String,String> map  = new HashMap<>();
        map.put("type",orderType+"");
        mvpPresenter.getInvoiceCategories(map);
    }

    /**
     * In the order flow the form is painted later by the callback; otherwise setData runs right
     * away with the intent's invoice, and a null invoice gives an empty editable form.
     */
    private void initUI() {
        initTopNaviBar();
        if (isFromOrder){
          getDefaultInvoice();

        }else {
            setData();
        }
    }

    /**
     * Hides every company row and the manager link and clears the remark; the other field texts
     * are left as they were.
     */
    private void init(){
        titleLayout.setVisibility(View.GONE);
        taxLayout.setVisibility(View.GONE);
        addrLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        bankNumLayout.setVisibility(View.GONE);
        updateCompany.setVisibility(View.GONE);
        invoiceRemark.setText("");
    }

    /**
     * Shows all six rows whatever their content, so the user can type into empty fields.
     */
    private void enableEdite(){
        titleLayout.setVisibility(View.VISIBLE);
        taxLayout.setVisibility(View.VISIBLE);
        addrLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        bankLayout.setVisibility(View.VISIBLE);
        bankNumLayout.setVisibility(View.VISIBLE);
        invoiceTitle.setEnabled(true);
        invoiceTax.setEnabled(true);
        invoiceAddr.setEnabled(true);
        invoicePhone.setEnabled(true);
        invoiceBank.setEnabled(true);
        invoiceBankNum.setEnabled(true);
        updateCompany.setVisibility(View.GONE);
    }

    /**
     * Only locks the inputs; row visibility stays as setCompanyInfo set it.
     */
    private void disableEdite(){
        invoiceTitle.setEnabled(false);
        invoiceTax.setEnabled(false);
        invoiceAddr.setEnabled(false);
        invoicePhone.setEnabled(false);
        invoiceBank.setEnabled(false);
        invoiceBankNum.setEnabled(false);
        updateCompany.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.company_invoice, R.id.personal_invoice, R.id.confirm,R.id.to_invoice_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_invoice:
                // Tapping company while company is already active does nothing; the personal case
                // below does the same for type 2.
                if (invoiceType == 3) {
                    return;
                }
                isCompanyInvoice = true;
                // setData repaints from invoiceBean, and setView then marks company as selected
                // and sets invoiceType to 3.
                setData();
                setView(true);
                break;
            case R.id.personal_invoice:
                if (invoiceType == 2) {
                    return;
                }
                isCompanyInvoice = false;
                // Hides the company rows, because a personal invoice sends no company fields.
                init();
                setView(false);
                break;
            case R.id.to_invoice_manager:
                Intent intent = new Intent(this, InvoiceManagerActivity.class);
                intent.putExtra("isSelect",true);
                // Uses request code 2001; onActivityResult reads the "invoice" extra from the
                // result.
                checkLogin(intent);
                break;
            case R.id.confirm:
                // In the order flow, confirm submits to the server instead of returning a result
                // Intent.
                if (isFromOrder){
                    invoiceForOrder();
                    return;
                }
                Intent result = new Intent();
                if(invoiceType == 3){//电子企业发票
                    // With no saved invoice, the form is validated and sent to addInvoice, and the
                    // flow continues in addInvoiceCallback instead of finishing here.
                    if (invoiceBean==null){
                        addInvoice();
                        return;
                    }else {
                        result.putExtra("title",invoiceBean.getInvoice());
                        result.putExtra("invoice_id",invoiceBean.getId());
                        result.putExtra("invoice",invoiceBean);
                    }

                }else {
                    // For a personal invoice, only this title and the type are returned.
                    result.putExtra("title","个人");
                }
                result.putExtra("type",invoiceType);
                setResult(RESULT_OK,result);
                finish();
                break;
        }
    }



    /**
     * invoiceType is what confirm and toInvoice read; the two drawables make the selected option
     * look checked.
     */
    private void setView(boolean isCompanyInvoice){
        if (isCompanyInvoice){
            invoiceType = 3;

            CommonUtils.setTextviewLeftDrawable(this, companyTitle, R.mipmap.radio_sel);
            CommonUtils.setTextviewLeftDrawable(this, personalTitle,R.mipmap.radio_def);

        }else {
            invoiceType = 2;
            CommonUtils.setTextviewLeftDrawable(this, personalTitle,R.mipmap.radio_sel);
            CommonUtils.setTextviewLeftDrawable(this, companyTitle,R.mipmap.radio_def);
        }
    }
    private void invoiceForOrder() {
        // 订单
        if (order_id == -1){
            toastShow("订单id获取失败");
            return;
        }
        if (invoiceType == 3){//电子企业发票
            if (invoiceBean==null){
                addInvoice();
                return;
            }
            // A saved invoice is submitted with its id; a new one is created first through
            // addInvoice.
            toInvoice(invoiceBean.getId());
        }else {
            // 个人发票
            toInvoice(-1);
        }


    }
    /**
     * invoice_id is added only when it is above 0. For example, a personal order submission sends
     * just order_id, order_type, invoice_type "2" and werks. The result arrives in
     * submitElecInvoiceCallback.
     */
    private void toInvoice(int invoiceId){
        // 提交电子发票
        Map<String,String> map = new HashMap<>();
        if (invoiceId>0){
            map.put("invoice_id" , invoiceId+"");
        }
        map.put("order_id" , order_id+"");
        map.put("order_type" , orderType);
        map.put("invoice_type" , invoiceType+"");
        map.put("werks" , werks);
        mvpPresenter.submitElecInvoice(map);
    }

    /**
     * Stops silently when checkParams returns null; checkParams has already shown the reason as a
     * toast.
     */
    private void addInvoice(){
        Map<String, String> map = checkParams();
        if (map  == null){
            return;
        }
        mvpPresenter.addInvoice(map);
    }



    /**
     * Checks fields in a fixed order (title, tax number, phone) and stops at the first failure
     * with a toast and a null result. Address, bank name and account number are optional and go
     * into the map only when non-empty. The phone check looks only at length: after trimming it
     * must be 11 or 12 characters, so 10 characters fail, and non-digits are not rejected.
     */
    private  Map<String, String> checkParams() {
        String title = invoiceTitle.getText().toString().trim();
        String tax = invoiceTax.getText().toString().trim();
        String invoiceAddress = invoiceAddr.getText().toString().trim();
        String phone = invoicePhone.getText().toString().trim();
        String bankName = invoiceBank.getText().toString().trim();
        String bankNum = invoiceBankNum.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        if (StringUtils.stringIsEmpty(title)){
            toastShow("请输入发票抬头");
            return null;
        }
        map.put("invoice", title);

        if (StringUtils.stringIsEmpty(tax)){
            toastShow("请输入公司税号");
            return null;
        }
        map.put("identifier", tax);

        if (StringUtils.stringIsEmpty(phone)){
            toastShow("请输入公司手机或座机号码");
            return null;
        }else {
            if (phone.length() == 11 || phone.length() == 12 ){
            }else {
                toastShow("请输入正确电话号码");
                return null;
            }
        }
        map.put("phone", phone);

        if (StringUtils.stringIsNotEmpty(invoiceAddress)){
            map.put("address", invoiceAddress);
        }

        if (StringUtils.stringIsNotEmpty(bankName)){
            map.put("bankname", bankName);
        }

        if (StringUtils.stringIsNotEmpty(bankNum)){
            map.put("number", bankNum);
        }
        // Built only after all checks pass; unlike the map, it receives empty strings for blank
        // optional fields.
        editedInvoiceBean  = new TaxInvoiceRes.InvoiceBean();
        editedInvoiceBean.setInvoice(title);
        editedInvoiceBean.setIdentifier(tax);
        editedInvoiceBean.setAddress(invoiceAddress);
        editedInvoiceBean.setBankname(bankName);
        editedInvoiceBean.setNumber(bankNum);
        editedInvoiceBean.setPhone(phone);

        return map;
    }

    /**
     * Opens the target with request code 2001 only when a user is logged in; otherwise the login
     * screen opens and no result is awaited.
     */
    public void checkLogin(Intent intent) {
        if (ConstantXhm.getUserBean() != null) {
           startActivityForResult(intent,2001);
        } else {
            intentLogin();
        }
    }

    private void intentLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        if (ConstantXhm.getUserBean() == null) {
            startActivity(intent);
        }
    }

    @Override
    protected InvoiceSelectPresenter createPresenter() {
        return new InvoiceSelectPresenter(this);
    }

    private void initTopNaviBar() {
        topNaviBar.setNaviTitle("电子发票");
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

    /**
     * Both the invoice manager and InvoiceActivity return here under 2001; if the returned
     * "invoice" extra is missing, invoiceBean becomes null and setData shows an empty editable
     * form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 2001){
                if (data!=null){
                     invoiceBean = (TaxInvoiceRes.InvoiceBean) data.getSerializableExtra("invoice");
                     setData();
                }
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
    public void getDataFail(String msg) {
        // Also dismisses the progress shown by showLoading, so a failed request does not leave it
        // on screen.
        hideLoading();
        toastShow(msg);
    }

    /**
     * A non-positive id counts as failure even when the response reports success.
     */
    @Override
    public void addInvoiceCallback(BaseBeanRes<Integer> res) {
        if (res.isSuccess()){
            int invoiceId = res.getData();
            if (invoiceId<=0){
                toastShow("获取发票信息失败");
                return;
            }
            if (isFromOrder){
                // In the order flow the new invoice is submitted right away, so
                // submitElecInvoiceCallback decides when the screen closes.
                this.toInvoice(invoiceId);
            }else {
                // Returns the edited bean with its new id, plus the trimmed title, id and type, as
                // the activity result.
                Intent intent = new Intent();
                if (editedInvoiceBean!=null){
                    editedInvoiceBean.setId(invoiceId);
                }
                intent.putExtra("invoice",editedInvoiceBean);
                intent.putExtra("title", invoiceTitle.getText().toString().trim());
                intent.putExtra("invoice_id",invoiceId);
                intent.putExtra("type",invoiceType);
                setResult(RESULT_OK,intent);
                finish();
            }
        }else {
            toastShow(res.getMsg());
        }
    }

    /**
     * setData runs even on failure, so the form then shows whatever invoiceBean already held, such
     * as the intent's invoice, or an empty editable form.
     */
    @Override
    public void getDefaultInvoiceCallback(TaxInvoiceRes res) {
        if (res.isSuccess()){
            this.invoiceBean = res.getData();
        }
        setData();
    }

    /**
     * Forces company mode through setView(true) but leaves isCompanyInvoice unchanged.
     */
    @Override
    public void getCompanyInvoiceInfoCallback(TaxInvoiceRes res) {
        if (res.isSuccess()){
            setView(true);
            this.invoiceBean = res.getData();
            setData();
        }else {
            toastShow(res.getMsg());
        }
        hideLoading();
    }

    /**
     * init runs first so that rows for empty fields stay hidden; a non-null bean gives a read-only
     * view with the manager link, and a null bean gives a fully editable form.
     */
    private void setData() {
        init();
        if (invoiceBean!=null){
            setCompanyInfo(invoiceBean);
            disableEdite();
        }else {
            setInitialCompanyInfo();
            enableEdite();
        }
    }

    private void setInitialCompanyInfo() {
    }
    /**
     * The left button (confirm) opens InvoiceActivity with request code 2001, so its result comes
     * back through onActivityResult; the right and center buttons only dismiss the dialog.
     */
    private void showTipDialog() {
        tipDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Intent intent  = new Intent(InvoiceSelectActivity.this,InvoiceActivity.class);
                intent.putExtra("isFromInvoice",true);
                startActivityForResult(intent,2001);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setMsg("请先完善发票信息！");
    }
    /**
     * Each field's row is made visible only when the bean's value is non-empty, so empty values
     * keep the rows hidden by init.
     */
    private void setCompanyInfo(TaxInvoiceRes.InvoiceBean invoiceBean) {
        String invoiceName = invoiceBean.getInvoice();
        if (StringUtils.stringIsNotEmpty(invoiceName)){
            titleLayout.setVisibility(View.VISIBLE);
            invoiceTitle.setText(invoiceName);
        }

        String invoiceTaxName = invoiceBean.getIdentifier();
        if (StringUtils.stringIsNotEmpty(invoiceTaxName)){
            invoiceTax.setText(invoiceTaxName);
            taxLayout.setVisibility(View.VISIBLE);
        }
        String invoiceAddress = invoiceBean.getAddress();
        if (StringUtils.stringIsNotEmpty(invoiceAddress)){
            invoiceAddr.setText(invoiceAddress);
            addrLayout.setVisibility(View.VISIBLE);
        }
        String invoicePhoneStr = invoiceBean.getPhone();
        if (StringUtils.stringIsNotEmpty(invoicePhoneStr)){
            invoicePhone.setText(invoicePhoneStr);
            phoneLayout.setVisibility(View.VISIBLE);
        }

        String invoiceBankStr = invoiceBean.getBankname();
        if (StringUtils.stringIsNotEmpty(invoiceBankStr)){
            invoiceBank.setText(invoiceBankStr);
            bankLayout.setVisibility(View.VISIBLE);
        }
        String invoiceBankNumStr = invoiceBean.getNumber();
        if (StringUtils.stringIsNotEmpty(invoiceBankNumStr)){
            invoiceBankNum.setText(invoiceBankNumStr);
            bankNumLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the category radio group from the response and first re-marks the active invoice
     * kind; a personal selection also resets list to one remark row.
     */
    @Override
    public void getInvoiceCategoriesCallback(InvoiceCategoryRes res) {
        if (res.isSuccess()){
            if (isCompanyInvoice){
                setView(true);
            }else {
                setView(false);
                list.clear();
                list.add(new SampleBean("备  注", ""));
            }

            data = res.getData();
            if (data!=null&&data.size()>0){
                List<XhmRadioButton> buttons = new ArrayList<>();
                try {
                    // Each button gets its position i as its index, which is how the listener maps
                    // a checked button back to data.
                    for (int i = 0; i < data.size(); i++){
                        InvoiceCategoryRes.InvoiceCategoryBean bean  = data.get(i);
                        XhmRadioButton button = new XhmRadioButton.Builder(getApplicationContext())
                                .text(bean.getInvoice_content())
                                .textSize(DensityUtil.sp2px(14, 1))
                                .textColor(getResources().getColorStateList(R.color.invoice_category_txt_color))
                                .background(ContextCompat.getDrawable(this, R.drawable.invoice_category_bt_bg))
                                .index(i)
                                .build();
                        buttons.add(button);
                    }
                    // Old buttons are removed only after all new ones are built, so an exception
                    // while building leaves the previous group in place.
                    categoryRadio.removeAllViews();
                    categoryRadio.addButton(buttons);
                    categoryRadio.setOnXhmCheckedChangedListener(new XhmRadioButton.OnXhmCheckedChangedListener() {
                        @Override public void onXhmCheckedChanged(boolean isChecked, int index) {
                            if(isChecked){
                                InvoiceCategoryRes.InvoiceCategoryBean bean = data.get(index);
                                if (bean!=null){
                                    content = bean.getInvoice_content();
                                }
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                // An empty or missing category list shows the server message; a failed response is
                // only logged.
                toastShow(res.getMsg());
                Log.e(TAG, "获取开票类别失败 msg = "+res.getMsg());
            }
        }else {
            Log.e(TAG, "获取开票类别失败!");
        }
    }

    @Override
    public void submitElecInvoiceCallback(BaseRes baseRes) {
        // On success the activity finishes with RESULT_OK and no data Intent, unlike the non-order
        // path, which returns invoice details.
        if (baseRes.isSuccess()){
            toastShow("提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            toastShow(baseRes.getMsg());
        }
    }
}
