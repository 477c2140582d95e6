/*
 * Shows a form that either creates a new invoice record or updates one handed in by the caller.
 * onCreate reads an optional serialized InvoiceItem from the "data" bundle extra. When that item
 * is present, its non-empty fields prefill the text views, and the confirm button sends an update
 * instead of an add. On confirm, checkParams validates the form and collects it into a key/value
 * map, which goes to the presenter. The presenter answers through addInvoiceCallback or
 * updateInvoiceCallback, which on success set RESULT_OK and close the screen.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.InvoiceEditPresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IInvoiceEditView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class InvoiceEditActivity extends MvpActivity<InvoiceEditPresenter> implements IInvoiceEditView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.invoice_title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice_tax_layout)
    LinearLayout taxLayout;
    @BindView(R.id.invoice_tax)
    TextView invoiceTax;
    @BindView(R.id.invoice_addr_layout)
    LinearLayout addrLayout;
    @BindView(R.id.invoice_addr)
    TextView invoiceAddr;
    @BindView(R.id.invoice_phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.invoice_phone)
    TextView invoicePhone;
    @BindView(R.id.invoice_bank_name_layout)
    LinearLayout bankLayout;
    @BindView(R.id.invoice_bank_name)
    TextView invoiceBank;
    @BindView(R.id.invoice_bank_num_layout)
    LinearLayout bankNumLayout;
    @BindView(R.id.invoice_bank_num)
    TextView invoiceBankNum;


    /**
     * Invoice being edited, or null when creating a new one; whether it is null alone decides
     * between add and update in onViewClicked.
     */
    private InvoiceListRes.InvoiceItem invoiceItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);
        // The caller puts the item under key "invoice" inside a bundle stored as the "data" extra.
        // With no bundle, invoiceItem stays null and the form opens in add mode.
        Bundle b = getIntent().getBundleExtra("data");
        if(b!=null){
            invoiceItem = (InvoiceListRes.InvoiceItem) b.getSerializable("invoice");
        }
        initUI();
    }

    private void initUI() {
        initTopBar();
        if(invoiceItem!=null){
            setCompanyInfo(invoiceItem);
        }
    }

    /**
     * Copies each field that StringUtils reports as non-empty into its text view; any other field
     * leaves that view's text as the layout set it.
     */
    private void setCompanyInfo(InvoiceListRes.InvoiceItem invoiceItem) {
        String invoice = invoiceItem.getInvoice();
        if(StringUtils.stringIsNotEmpty(invoice)){
            invoiceTitle.setText(invoice);
        }
        String identifier = invoiceItem.getIdentifier();
        if (StringUtils.stringIsNotEmpty(identifier)) {
            invoiceTax.setText(identifier);
        }
        String address = invoiceItem.getAddress();
        if(StringUtils.stringIsNotEmpty(address)){
            invoiceAddr.setText(address);
        }
        String phone = invoiceItem.getPhone();
        if(StringUtils.stringIsNotEmpty(phone)){
            invoicePhone.setText(phone);
        }
        String bankname = invoiceItem.getBankname();
        if(StringUtils.stringIsNotEmpty(bankname)){
            invoiceBank.setText(bankname);
        }
        String number = invoiceItem.getNumber();
        if(StringUtils.stringIsNotEmpty(number)){
            invoiceBankNum.setText(number);
        }
    }

    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("开票管理");
        // The left button closes the screen without setting a result; the right button has no
        // action.
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
     * Only the confirm button is routed here; the mode is chosen by whether an item was passed in,
     * not by any flag.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if(invoiceItem==null){
                    addInvoice();
                }else {
                    updateInvoiceInfo();
                }
                break;
        }
    }

    private void addInvoice() {
        Map<String,String> infos = checkParams();
        if(infos==null){
            return;
        }
        mvpPresenter.addInvoice(infos);
    }

    private void updateInvoiceInfo() {
        Map<String,String> infos = checkParams();
        if(infos==null){
            return;
        }
        // Update requests carry the record id as a decimal string alongside the validated fields,
        // e.g. id 42 is sent as "42".
        infos.put("id",invoiceItem.getId()+"");
        mvpPresenter.updateInvoice(infos);
    }

    /**
     * Validates in a fixed order: title, tax number, then phone. The first failure shows a toast
     * and returns null, so both callers return without contacting the presenter.
     */
    private Map<String,String> checkParams() {
        String title = invoiceTitle.getText().toString().trim();
        String tax = invoiceTax.getText().toString().trim();
        String addr = invoiceAddr.getText().toString().trim();
        String phone = invoicePhone.getText().toString().trim();
        String bank = invoiceBank.getText().toString().trim();
        String num = invoiceBankNum.getText().toString().trim();
        Map<String,String> infos = new HashMap<>();
        if(StringUtils.stringIsEmpty(title)){
            toastShow("请输入发票抬头");
            return null;
        }
        infos.put("invoice",title);
        if(StringUtils.stringIsEmpty(tax)){
            toastShow("请输入公司税号");
            return null;
        }
        infos.put("identifier",tax);

        if(StringUtils.stringIsEmpty(phone)){
            toastShow("请输入公司手机或座机号码");
            return null;
        }else {
            // Length is the only phone check after trimming. For example, an 11-character mobile
            // number or a 12-character landline passes, while a 10-character entry is rejected
            // even though it is not blank.
            if(phone.length()==11||phone.length()==12){
                infos.put("phone",phone);
            }else {
                toastShow("请输入正确电话号码");
                return null;
            }
        }
        // Address, bank name and account number are optional and are only put in the map when
        // non-empty, so blank ones send no key at all.
        if(StringUtils.stringIsNotEmpty(addr)){
            infos.put("address",addr);
        }
        if(StringUtils.stringIsNotEmpty(bank)){
            infos.put("bankname",bank);
        }
        if(StringUtils.stringIsNotEmpty(num)){
            infos.put("number",num);
        }
        return infos;
    }

    @Override
    protected InvoiceEditPresenter createPresenter() {
        return new InvoiceEditPresenter(this);
    }

    @Override
    public void addInvoiceCallback(BaseBeanRes<Integer> baseBeanRes) {
        // On success RESULT_OK is set before finish so the opener can react; on failure the server
        // message is shown and the form stays open for correction.
        if(baseBeanRes.isSuccess()){
            toastShow("添加成功");
            setResult(RESULT_OK);
            finish();
        }else {
            toastShow(baseBeanRes.getMsg());
        }
    }

    @Override
    public void updateInvoiceCallback(BaseBeanRes<Integer> baseBeanRes) {
        // Mirrors addInvoiceCallback, differing only in the success toast.
        if(baseBeanRes.isSuccess()){
            toastShow("更新成功");
            setResult(RESULT_OK);
            finish();
        }else {
            toastShow(baseBeanRes.getMsg());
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
    public void getDataFail(String err) {
        toastShow(err);
        LogUtil.log(TAG,err);
    }
}
