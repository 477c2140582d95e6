/*
 * Shows the paged entry records for one project, identified by the pro_id intent extra and,
 * optionally, narrowed by a member_id extra. Pull-down refresh resets page to 1, load-more asks
 * again with the current page, and both end in getData, which sends the request to the presenter.
 * getInAreaLogSuccess stops the indicators, moves page forward or turns load-more off, and either
 * replaces or extends the list. Most other IFitUpView callbacks are empty, and getRefreshView
 * returns null, so the base class is given no refresh view.
 */
package com.braleren.xhm.views.fitup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.views.fitup.adapter.InAreaAdapter;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.InAreaBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进场记录
 */

public class InAreaLogActivity extends BaseFitupActivity implements IFitUpView {
    private RecyclerView rcyInArea;
    private InAreaAdapter inAreaAdapter;
    private XRefreshView refresh;
    /**
     * Becomes -1 when the extra is missing, and that -1 is still sent as pro_id.
     */
    private int pro_id;
    /**
     * May be null; it is only added to the request when it is non-empty.
     */
    private String member_id;
    /**
     * Next page to request; refresh resets it to 1, and getInAreaLogSuccess moves it forward.
     */
    private int page = 1;
    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.in_area_log);
    }

    @Override
    protected void inView() {
        pro_id = getIntent().getIntExtra("pro_id",-1);
        member_id = getIntent().getStringExtra("member_id");
        refresh = findViewById(R.id.refresh);
        rcyInArea = findViewById(R.id.rcy_in_area);

        // Fills the list field declared below getData, so the adapter has a list before the first
        // reply.
        list = new ArrayList<>();
        inAreaAdapter = new InAreaAdapter(list);
        rcyInArea.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyInArea.setAdapter(inAreaAdapter);
        refresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
               page=1;
               // Refresh starts again at the first page, and the page 1 reply replaces the list.
               getData(pro_id,page);
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                super.onLoadMore(isPullDown);
                // Asks with page as moved forward by the last success callback.
                getData(pro_id,page);
            }
        });
        getData(pro_id,page);
    }

    List<InAreaBean> list;
    /**
     * Builds the request: pro_id and page are always sent, and member_id only when present. For
     * project 12, page 1 and member m7 the map is {pro_id=12, page=1, member_id=m7}.
     */
    public void getData(int proId,int page){
        Map<String,String> map = new HashMap<>();
        map.put("pro_id", String.valueOf(proId));
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(member_id)){
            map.put("member_id", member_id);
        }
        // The reply comes back through getInAreaLogSuccess, or through getDataFail.
        mvpPresenter.getInAreaLog(map);
    }

    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> data, Boolean isLoaded) {

    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes res, int cate) {

    }

    @Override
    public void doEngineeringSuccess(String data) {

    }

    @Override
    public void checkAndReceiveSuccess() {

    }

    @Override
    public void getInAreaLogSuccess(BasePageResponse1.PageInfo data) {
        refresh.stopRefresh();
        refresh.stopLoadMore();
        // Compares the reply's page count with the local page field, which holds the page just
        // requested. With page 3 and a count of 3, load-more is turned off. With a count of 5 and
        // a reply for page 3, page becomes 4.
        if (data.getPageCount()==page){
            refresh.setPullLoadEnable(false);
        }else {
            refresh.setPullLoadEnable(true);
            page=data.getPage()+1;
        }
        // A page 1 reply replaces the backing list, so the adapter shows only the new first page.
        if (data.getPage()==1){
            list=data.getList();
            inAreaAdapter.setNewData(list);
        }else {
            // Later pages are appended to the list that the last page 1 reply installed.
            list.addAll(data.getList());
            inAreaAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo data) {

    }


    @Override
    public void sendSmsSuccess() {

    }

    @Override
    public void getFloorSuccess(List<String> data) {

    }

    @Override
    public void getEngineeringListSuccess(BasePageResponse.PageInfo data) {

    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> data, int isSuccess) {

    }

    @Override
    public void addInPersonSuccess(InPersonBean data) {

    }

    @Override
    public void addNewEngineeringSuccess() {

    }

    @Override
    public void applyCompleteEngineerSuccess() {

    }

    @Override
    public void getEnterExamineSuccess(EnterExamine data) {

    }

    @Override
    public void getStatusSuccess(Map<String, String> status) {

    }

    @Override
    public void getShopAndSupplierSuccess(ShopAndSupplierList data) {

    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> data) {

    }

    @Override
    public void getWorkerTypeSuccess(ArrayList<StatusBean> workerTypes) {

    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes res) {

    }

    @Override
    public void getEngineerDetailSuccess(EngineeringDetailBean data) {

    }

    @Override
    public void deleteInPersonSuccess(String data) {

    }

    @Override
    public void enterEngineerSuccess() {

    }

    @Override
    protected void setTitleRight(TextView mts) {

    }

    @Override
    protected int getContentView() {
        // The layout must contain the refresh and rcy_in_area views, because inView looks them up
        // by those ids.
        return R.layout.activity_in_area_log;
    }


    @Override
    public void getDataFail(String message) {
        // Only shows the message; the list and page are left unchanged.
        toastShow(message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }
}
