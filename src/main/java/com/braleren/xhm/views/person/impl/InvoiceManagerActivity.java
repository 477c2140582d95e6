/*
 * Lists saved invoice entries in a pull-to-refresh RecyclerView and lets the user add, edit,
 * delete or mark one as default. When started with the "isSelect" extra, it instead returns the
 * tapped entry to the caller. The presenter issues each request and reports back through the
 * IInvoiceManagerView callbacks here, while the adapter reports row actions through
 * OnOperateListener. After a successful change, and after any return from the edit screen, the
 * list is reloaded through refreshList rather than patched locally. A failed response whose code
 * is "4000" clears the stored user and opens the login screen.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.InvoiceManagerAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.bean.TaxInvoiceRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.InvoiceManagerPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IInvoiceManagerView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceManagerActivity extends MvpActivity<InvoiceManagerPresenter> implements IInvoiceManagerView, InvoiceManagerAdapter.OnOperateListener {

    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.add_invoice_layout)
    LinearLayout addInvoiceLayout;

    /**
     * Null until the first successful list callback, so row actions can only index into it once
     * data has loaded.
     */
    private List<InvoiceListRes.InvoiceItem> invoiceItems;
    private InvoiceManagerAdapter adapter;
    private int operatePosition = -1;
    private TipDialog tipDialog;
    /**
     * Read once in onCreate and never changed, so it fixes for this screen instance whether a row
     * tap returns a result or does nothing.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        isSelect = getIntent().getBooleanExtra("isSelect",false);
        // Both the layout and the intent extra must be ready before initUI, because it binds views
        // and triggers the first load.
        initUI();
    }

    private void initUI() {
        initTopBar();
        initRefresh();
        iniListview();
        // The presenter and adapter must exist before this first load, since its callback passes
        // the result to the adapter.
        refreshList();

        addInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });
    }

    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), getResources().getColor(R.color.gray_background)));
        // Built with the still-null list; real data arrives later through adapter.setData in
        // getInvoiceListCallback.
        adapter = new InvoiceManagerAdapter(this, invoiceItems);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnOperateListener(this);
    }

    private void initRefresh() {
        xRefreshView.setPinnedTime(500);//下拉放开刷新的延时
        // Only pull-down refresh is active, so the onLoadMore override below never has a page to
        // fetch and only calls super.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
            }
        });
    }

    private void addOrEditInvoice(boolean isEdit, Bundle data) {
        Intent intent = new Intent(this, InvoiceEditActivity.class);
        // A null data bundle makes an edit request fall back to a plain add, because neither extra
        // is attached.
        if (isEdit) {
            if (data != null) {
                intent.putExtra("data", data);
                intent.putExtra("isEdit", true);
            }
        }
        // Request code 1000 is not checked on return; onActivityResult reloads the list for any
        // result, including a cancel.
        startActivityForResult(intent, 1000);
    }

    private void refreshList() {
        // The list request is sent with an empty parameter map.
        Map<String, String> infos = new HashMap<>();
        mvpPresenter.getInvoiceList(infos);
    }

    private void initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviTitle("开票管理");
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
    protected InvoiceManagerPresenter createPresenter() {
        return new InvoiceManagerPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    @Override
    public void getInvoiceListCallback(InvoiceListRes invoiceListRes) {
        // Both spinners are stopped before the result is checked, so a failure also ends the
        // refresh animation.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
        if (invoiceListRes.isSuccess()) {
            invoiceItems = invoiceListRes.getData();
            if (invoiceItems == null || invoiceItems.size() == 0) {
                toastShow("暂无发票信息，请添加");
            }
            // An empty or null list is still handed to the adapter so that old rows are cleared;
            // the toast only prompts the user to add an entry.
            adapter.setData(invoiceItems);
        } else {
            toastShow(invoiceListRes.getMsg());
            // A null or empty code skips the comparison, so only an explicit "4000" logs the user
            // out.
            if (StringUtils.stringIsNotEmpty(invoiceListRes.getCode()) && invoiceListRes.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    private void showDefaultAddLayout() {
        addInvoiceLayout.setVisibility(View.VISIBLE);
        addInvoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });
    }

    /**
     * Shares the failure handling of the list callback, but on success reloads the whole list so
     * the adapter can show which entry is now default.
     */
    @Override
    public void setDefaultInvoiceCallback(BaseBeanRes<Integer> baseBeanRes) {
        if (baseBeanRes.isSuccess()) {
            refreshList();
        } else {
            toastShow(baseBeanRes.getMsg());
            if (StringUtils.stringIsNotEmpty(baseBeanRes.getCode()) && baseBeanRes.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }
        }
    }

    /**
     * A successful delete reloads the list instead of removing the row, so positions held by the
     * adapter match the new data.
     */
    @Override
    public void deleteInvoiceCallback(BaseBeanRes<Integer> baseBeanRes) {
        if (baseBeanRes.isSuccess()) {
            refreshList();
        } else {
            toastShow(baseBeanRes.getMsg());
            if (StringUtils.stringIsNotEmpty(baseBeanRes.getCode()) && baseBeanRes.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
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

    /**
     * The error is shown to the user and also logged under the activity's TAG.
     */
    @Override
    public void getDataFail(String err) {
        toastShow(err);
        LogUtil.log(TAG, err);
    }

    @Override
    public void add() {
        addOrEditInvoice(false, null);
    }

    @Override
    public void edit(int position) {
        operatePosition = position;
        // The position comes from the adapter and is assumed to index the current invoiceItems
        // list.
        InvoiceListRes.InvoiceItem invoiceItem = invoiceItems.get(position);
        Bundle b = new Bundle();
        // The edit screen receives this entry inside the "data" bundle under the key "invoice",
        // with "isEdit" set to true.
        b.putSerializable("invoice",invoiceItem);
        addOrEditInvoice(true, b);
    }

    @Override
    public void delete(final int position) {
        operatePosition = position;
        // The left button confirms and the right button cancels. The centre button is hidden
        // below, so its empty handler is never reached.
        tipDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                Map<String, String> infos = new HashMap<>();
                // The list is read when the user confirms, not when the dialog opens. Only the
                // entry id is sent, converted to a string.
                infos.put("id", invoiceItems.get(position).getId() + "");
                mvpPresenter.deleteInvoice(infos);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        // The setters run after show(); until then the dialog's views may not be ready to take the
        // text and visibility changes.
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        tipDialog.setMsg("确认删除该发票信息？");
    }

    /**
     * oldPosition is not used. The request carries only the item id, and the list reloads on
     * success.
     */
    @Override
    public void setDefault(int oldPosition, int position) {
        operatePosition = position;
        Map<String, String> infos = new HashMap<>();
        infos.put("id", invoiceItems.get(position).getId() + "");
        mvpPresenter.setDefaultInvoice(infos);
    }

    @Override
    public void onItemClicked(int position) {
        // Outside select mode, tapping a row does nothing; editing and deleting go through their
        // own row actions.
        if(isSelect){
            // Return the selected invoice to the calling activity
            Intent intent = new Intent();
            intent.putExtra("invoice",generateBean(invoiceItems.get(position)));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Copies seven fields (id, invoice, identifier, address, bankname, number, phone) into the
     * bean type the caller expects. Any other field of the list item is not carried over.
     */
    private TaxInvoiceRes.InvoiceBean generateBean(InvoiceListRes.InvoiceItem invoiceItem) {
        TaxInvoiceRes.InvoiceBean bean = new TaxInvoiceRes.InvoiceBean();
        bean.setId(invoiceItem.getId());
        bean.setInvoice(invoiceItem.getInvoice());
        bean.setIdentifier(invoiceItem.getIdentifier());
        bean.setAddress(invoiceItem.getAddress());
        bean.setBankname(invoiceItem.getBankname());
        bean.setNumber(invoiceItem.getNumber());
        bean.setPhone(invoiceItem.getPhone());
        return bean;
    }
}
