/*
 * Edits the user's invoice details: six text fields plus two photos, one sent as "business_photo"
 * and one as "tax_photo". On open, the presenter loads any saved invoice, and getInvoiceCallbacks
 * fills the form and only then attaches a text watcher, so edits enable the submit button. Tapping
 * a photo opens a single-image picker. Because both photos share one request code, the getNsrImage
 * flag tells onActivityResult which list and view to update. Submitting checks that every text
 * field is filled, then sends the text values and any newly picked photo files. A successful reply
 * closes the screen.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.InvoiceRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.InvoicePresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IInvoiceView;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvoiceActivity extends MvpActivity<InvoicePresenter> implements IInvoiceView {
    @BindView(R.id.invoice_company)
    EditText invoiceCompany;
    @BindView(R.id.invoice_code)
    EditText invoiceCode;
    @BindView(R.id.invoice_address)
    EditText invoiceAddress;
    @BindView(R.id.invoice_phone)
    EditText invoicePhone;
    @BindView(R.id.invoice_bank)
    EditText invoiceBank;
    @BindView(R.id.invoice_bank_num)
    EditText invoiceBankNum;
    @BindView(R.id.yyzz_del)
    ImageView yyzzDel;
    @BindView(R.id.yyzz_image)
    ImageView yyzzImage;
    @BindView(R.id.nsr_del)
    ImageView nsrDel;
    @BindView(R.id.nsr_image)
    ImageView nsrImage;
    @BindView(R.id.submit_invoice)
    TextView submitInvoice;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    /**
     * Each list holds at most one local path, because the picker allows one image. It is filled
     * only by onActivityResult and emptied by the matching delete tap, so images loaded from the
     * server never enter these lists.
     */
    private ArrayList<String> pathListYYZD = new ArrayList<>();
    private ArrayList<String> pathListNSR = new ArrayList<>();
    /**
     * Records which photo opened the picker: true for the tax photo, false for the business photo.
     * It is read in onActivityResult, since both picks return request code 0.
     */
    private boolean getNsrImage = false;
    private boolean isDelNsrImage = false;
    private boolean isDelYYZDImage = false;
    /**
     * Stays null until a successful getInvoiceCallbacks. While it is null, submitData sends no
     * "id".
     */
    InvoiceRes.InvoiceBean invoiceBean;

    /**
     * Used by the image picker to draw thumbnails, with Glide loading each path into its view.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initUI();
        // Starts the load of any saved invoice, whose result arrives in getInvoiceCallbacks.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        mvpPresenter.getInvoice(map);
    }

    private void initUI() {
        initTopNaviBar();

    }

    private void initListener() {
        MTextWatcher mTextWatcher = new MTextWatcher();
        invoiceAddress.addTextChangedListener(mTextWatcher);
        invoiceBankNum.addTextChangedListener(mTextWatcher);
        invoiceBank.addTextChangedListener(mTextWatcher);
        invoicePhone.addTextChangedListener(mTextWatcher);
        invoiceCode.addTextChangedListener(mTextWatcher);
        invoiceCompany.addTextChangedListener(mTextWatcher);
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("发票信息");
        topbar.setLeftBtnImage(R.mipmap.back);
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

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    public void submitDataCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            toastShow("提交成功");
            // Turning submit off keeps a second tap from sending again while the screen finishes.
            submitInvoice.setEnabled(false);
            // RESULT_OK is set only when the caller passed isFromInvoice=true. Any other caller
            // gets no result set here.
            if (getIntent().getBooleanExtra("isFromInvoice", false)) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getInvoiceCallbacks(InvoiceRes res) {
        if (res.isSuccess()) {
            invoiceBean = res.getData();
            // Runs only on success. On failure the form stays empty and no text watcher is
            // attached.
            initData();
        }
    }

    private void initData() {
        invoiceCompany.setText(invoiceBean.getInvoice());
        invoiceCode.setText(invoiceBean.getIdentifier());
        invoiceAddress.setText(invoiceBean.getAddress());
        invoicePhone.setText(invoiceBean.getPhone());
        invoiceBank.setText(invoiceBean.getBankname());
        invoiceBankNum.setText(invoiceBean.getNumber());
        // Both delete icons are shown after a load, whether or not the saved invoice has photos.
        nsrDel.setVisibility(View.VISIBLE);
        yyzzDel.setVisibility(View.VISIBLE);
        Glide.with(this).load("" + invoiceBean.getBusiness_photo()).into(yyzzImage);
        Glide.with(this).load("" + invoiceBean.getTax_photo()).into(nsrImage);
        // The watcher is attached after the fields are filled, so the setText calls above do not
        // trigger it and do not enable submit. Only user edits do.
        initListener();

    }

    @Override
    public void getDataFail(String message) {
        // Only hides the progress indicator. The failure message is not shown to the user.
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.yyzz_del, R.id.yyzz_image, R.id.nsr_del, R.id.nsr_image, R.id.submit_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yyzz_del:
                // Deleting a photo enables submit, shows the add-photo placeholder and empties
                // that photo's list, so submitData sends no file for it.
                submitInvoice.setEnabled(true);
                isDelYYZDImage = true;
                yyzzDel.setVisibility(View.GONE);
                yyzzImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_add_photo));
                if (pathListYYZD != null) {
                    pathListYYZD.clear();
                }
                break;
            case R.id.yyzz_image:
                submitInvoice.setEnabled(true);
                // Sets the flag before the picker opens, so the result is put into the
                // business-photo slot.
                getNsrImage = false;
                Multiselect(pathListYYZD);
                break;
            case R.id.nsr_del:
                submitInvoice.setEnabled(true);
                isDelNsrImage = true;
                nsrDel.setVisibility(View.GONE);
                nsrImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_add_photo));
                if (pathListNSR != null) {
                    pathListNSR.clear();
                }
                break;
            case R.id.nsr_image:
                submitInvoice.setEnabled(true);
                // The same as above, but it routes the picked image into the tax-photo slot.
                getNsrImage = true;
                Multiselect(pathListNSR);
                break;
            case R.id.submit_invoice:
                submitData();
                break;
        }
    }

    private void submitData() {
        if (checkData()) {
            Map<String, String> params = new HashMap<>();
            // "id" is added only when an invoice was loaded. A form that was never loaded is
            // submitted without it.
            if (invoiceBean != null) {
                params.put("id", String.valueOf(invoiceBean.getId()));
            }
            params.put("invoice", invoiceCompany.getText().toString());
            params.put("identifier", invoiceCode.getText().toString());
            params.put("address", invoiceAddress.getText().toString());
            params.put("phone", invoicePhone.getText().toString());
            params.put("bankname", invoiceBank.getText().toString());
            params.put("number", invoiceBankNum.getText().toString());

            // File parts carry only images picked in this session. For example, with a new
            // business photo and no new tax photo, files holds only "business_photo".
            Map<String, String> files = new HashMap<>();
            if (pathListYYZD != null) {
                if (pathListYYZD.size() > 0) {
                    files.put("business_photo", pathListYYZD.get(0));
                }
            }
            if (pathListNSR != null) {
                if (pathListNSR.size() > 0) {
                    files.put("tax_photo", pathListNSR.get(0));
                }
            }
            mvpPresenter.submitData(params, files);
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, marking it with an
     * error and moving focus to it. For example, if company is filled and code is empty, code is
     * flagged, false is returned and the later fields are not checked.
     */
    private boolean checkData() {
        if (StringUtils.stringIsEmpty(invoiceCompany.getText().toString())) {
            invoiceCompany.setError("此项不能为空");
            invoiceCompany.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(invoiceCode.getText().toString())) {
            invoiceCode.setError("此项不能为空");
            invoiceCode.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(invoiceAddress.getText().toString())) {
            invoiceAddress.setError("此项不能为空");
            invoiceAddress.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(invoicePhone.getText().toString())) {
            invoicePhone.setError("此项不能为空");
            invoicePhone.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(invoiceBank.getText().toString())) {
            invoiceBank.setError("此项不能为空");
            invoiceBank.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(invoiceBankNum.getText().toString())) {
            invoiceBankNum.setError("此项不能为空");
            invoiceBankNum.requestFocus();
            return false;
        }
        return true;

    }

    public void Multiselect(ArrayList<String> pathList) {
        // The picker is set to a single pick from the gallery or camera. The photo's current list
        // is passed in as the remembered selection, so a previous pick shows as already chosen.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .needCamera(true)
                .insertImagelist(pathList)
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        // Request code 0 is the value onActivityResult checks for.
        int REQUEST_CODE = 0;
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or an empty list leaves the current photo and path as
        // they were.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (getNsrImage) {
                if (pathList != null && pathList.size() > 0) {
                    // The returned list replaces the old one, so the new path becomes element 0,
                    // which submitData sends.
                    pathListNSR = pathList;
                    nsrDel.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pathListNSR.get(0)).into(nsrImage);
                }
            } else {
                if (pathList != null && pathList.size() > 0) {
                    pathListYYZD = pathList;
                    yyzzDel.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pathListYYZD.get(0)).into(yyzzImage);
                }
            }

        }
    }

    /**
     * Watches every text field once a load has filled them. Each phase is logged, and any change
     * turns submit back on.
     */
    private class MTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.log("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.log("onTextChanged", s.toString());
            submitInvoice.setEnabled(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.log("afterTextChanged", s.toString());

        }
    }
}
