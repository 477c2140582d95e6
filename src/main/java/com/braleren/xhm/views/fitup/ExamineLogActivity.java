/*
 * Shows a paged list of examine log entries, fetched through the presenter and searchable by
 * keyword. Search text changes, pull-down refresh and load-more all end in getData, which builds
 * the request from the search box and the page number. The presenter answers through
 * getExamineLogSuccess, which stops the refresh indicators, switches load-more on or off, moves
 * page forward, and either replaces or extends the list. The page field is shared state: search
 * and refresh reset it to 1, and only the success callback moves it forward. The title bar's
 * scanner button opens BarcodeScannerActivity, and the other IFitUpView callbacks do nothing here.
 */
package com.braleren.xhm.views.fitup;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.braleren.xhm.R;
import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.ExamineLogAdapter;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.ExamineLogBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 审核记录
 */

public class ExamineLogActivity extends BaseFitupActivity implements IFitUpView {

    private XRefreshView refresh;
    private RecyclerView rcyExamineLog;
    private EditText etSearchKey;
    private ExamineLogAdapter examineLogAdapter;
    /**
     * Backing list of the adapter: a page 1 reply replaces it with the reply's list, and later
     * pages are appended to it.
     */
    private List<ExamineLogBean> list;
    /**
     * Kept so onDestroy can unsubscribe the search stream when the screen goes away.
     */
    private Subscription searchSubscription;
    /**
     * Next page to request, starting at 1; only getExamineLogSuccess moves it past 1.
     */
    private int page = 1;
    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.examine_log);
    }

    @Override
    protected void inView() {
        refresh = findViewById(R.id.refresh);
        rcyExamineLog = findViewById(R.id.rcy_examineLog);
        etSearchKey = findViewById(R.id.et_search_key);
        //搜索
        searchSubscription = RxTextView.textChangeEvents(etSearchKey)
                .debounce(500, TimeUnit.MILLISECONDS)//延时0.5s
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Under RxJava an error ends the stream, and after that text changes no longer
                    // start searches.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent t) {
                        // A new keyword starts again at page 1, so its reply replaces the list
                        // instead of being appended to the old results.
                        page=1;
                        getData(page);
                    }
                });

        setRightClick(R.mipmap.icon_navbar_scanner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BarcodeScannerActivity.class);
                startActivity(intent);
            }
        });

        // The list and adapter are set up before the first request, so the view has a list to show
        // while the reply is pending.
        list=new ArrayList<>();
        examineLogAdapter = new ExamineLogAdapter(list);
        rcyExamineLog.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyExamineLog.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 15), true));
        rcyExamineLog.setAdapter(examineLogAdapter);
        refresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // A pull-down refresh starts again at the first page, and the page 1 reply
                // replaces the whole list.
                page=1;
                getData(page);
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                super.onLoadMore(isPullDown);
                // Reuses page as last set by the success callback: after the reply for page 1 of
                // 3, page is 2 and this asks for 2.
                getData(page);
            }
        });
        // First load when the screen opens, using the current search text, which is normally
        // empty.
        getData(page);



    }

    /**
     * Builds the request parameters: search_key is added only when the box has text, and page is
     * always sent. For text A1 and page 2 the map is {search_key=A1, page=2}.
     */
    public void getData(int page){
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(etSearchKey.getText().toString())){
            //搜索关键字
            map.put("search_key",etSearchKey.getText().toString());
        }
        map.put("page", String.valueOf(page));
        // The reply comes back through getExamineLogSuccess, or through getDataFail with a
        // message.
        mvpPresenter.getExamineLog(map);
    }

    @Override
    protected void onDestroy() {
        // The subscription is made in inView, so it is null only if the screen closes before
        // inView has run.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected XRefreshView getRefreshView() {
        return refresh;
    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        // Only shows the message; the list and the page field are left as they were.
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

    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo data) {
        // Both indicators are stopped because the same callback answers a refresh and a load-more
        // alike.
        refresh.stopRefresh();
        refresh.stopLoadMore();
        // When the reported page count equals the reply's page, load-more is switched off. Otherwise
        // load-more is switched on and the next request asks for the reply's page plus one, e.g.
        // page 2 of 5 gives 3.
        if (data.getPageCount()==data.getPage()){
            refresh.setPullLoadEnable(false);
        }else {
            refresh.setPullLoadEnable(true);
            page=data.getPage()+1;
        }
        // The reply's own page number, not the local field, picks between replacing the list and
        // extending it.
        if (data.getPage()==1){
            // The reply's list becomes the backing list, so later pages are appended to that same
            // list.
            list=data.getList();
            examineLogAdapter.setNewData(list);
        }else {
            // Later pages are added to the end, and the adapter is told the whole data set
            // changed.
            list.addAll(data.getList());
            examineLogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * This and the other empty callbacks below belong to IFitUpView and have no effect on this
     * screen.
     */
    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> data, Boolean isLoaded) {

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
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> data) {

    }

    @Override
    public void completeAuditSuccess() {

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
    public void getEnterExamineSuccess(EnterExamine data) {

    }

    @Override
    protected void setTitleRight(TextView mts) {

    }

    @Override
    protected int getContentView() {
        // The layout must hold the refresh, rcy_examineLog and et_search_key views, because inView
        // looks them up by those ids.
        return R.layout.activity_examine_log;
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

    }


    @Override
    public void sendSmsSuccess() {

    }

    @Override
    public void getStatusSuccess(Map<String, String> status) {

    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes res) {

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
}
