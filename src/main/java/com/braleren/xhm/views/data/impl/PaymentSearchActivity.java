/*
 * Searches payment notices by collecting-company name. The keyboard search key or a pull-down
 * refresh calls getData, which stores the trimmed input in filter and asks the presenter for the
 * whole list. The presenter answers through one of the getPaymentListCallbacks overloads or
 * getDataFail. The response overload keeps only entries whose company contains filter, then
 * toggles the list and the empty label. Tapping a row opens BillPaymentDetailActivity for that
 * bill. filter is shared state: getData sets it, and the response callback reads it to filter the
 * results.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.PaymentListAdapter;
import com.braleren.xhm.bean.PaymentListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.PaymentListPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.data.IPaymentListView;
import com.braleren.xhm.views.xhm.impl.BillPaymentDetailActivity;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentSearchActivity extends MvpActivity<PaymentListPresenter> implements TextView.OnEditorActionListener, IPaymentListView {

    @BindView(R.id.topNaviBar)
    TopNaviBar topNaviBar;
    @BindView(R.id.paymentlist_search)
    ClearEditText search;
    @BindView(R.id.xrefreshView)
    XRefreshView xrefreshview;
    @BindView(R.id.payment_list_rv)
    RecyclerView paymentListRv;
    @BindView(R.id.empty)
    TextView empty;
    private PaymentListAdapter adapter;
    /**
     * Backs the adapter. The response callback clears and refills this same list in place, while
     * the list overload replaces the reference with the list it receives.
     */
    private List<PaymentListRes.PaymentListBean> paymentListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_search);
        unbinder = ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initData() {

    }

    /**
     * With blank input it shows a toast and sends no request, so filter still holds the blank
     * text.
     */
    private void getData() {
        filter = search.getText().toString().trim();
        if (StringUtils.stringIsEmpty(filter)) {
            toastShow("请输入收款公司名称");
            return;
        }
        Map<String, String> options = new HashMap<>();
        // Only an empty "date" option is sent; the company text is never sent and is matched on
        // the client in the callback.
        options.put("date", "");
        mvpPresenter.getPaymentList(options);
    }

    @Override
    protected PaymentListPresenter createPresenter() {
        return new PaymentListPresenter(this);
    }

    private void initUI() {
        topNaviBar.setNaviTitle("缴费通知单");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setLineVisibility(true);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        search.setOnEditorActionListener(this);

        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        // Pull-down refresh reruns the search; pull-up loading is off, so onLoadMore only stops
        // its indicator.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The header is released at once rather than after the request, since getData may
                // return without sending one.
                xrefreshview.stopRefresh();
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                xrefreshview.stopLoadMore();
            }
        });

        paymentListRv.setHasFixedSize(true);
        paymentListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentListAdapter(this, paymentListBeanList);
        paymentListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PaymentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int type, String billNo) {
                Intent intent = new Intent(PaymentSearchActivity.this, BillPaymentDetailActivity.class);
                intent.putExtra("bill_no", billNo);
                startActivity(intent);
            }
        });
    }

    private String filter;
    @Override
    public void getPaymentListCallbacks(PaymentListRes paymentListRes) {
        if(paymentListRes.isSuccess()){
            List<PaymentListRes.PaymentListBean> paymentListBeans = paymentListRes.getData();
            if(paymentListBeans != null && paymentListBeans.size() > 0){
                paymentListBeanList.clear();
                for (PaymentListRes.PaymentListBean paymentListBean:paymentListBeans) {
                    // contains is a case-sensitive substring match, so "water" would not match
                    // "City Water Co".
                    if(StringUtils.stringIsNotEmpty(paymentListBean.getCOLLECTING_COMPANY_()) && paymentListBean.getCOLLECTING_COMPANY_().contains(filter)){
                        paymentListBeanList.add(paymentListBean);
                    }
                }
                // If nothing matches, the list was already cleared, but the adapter gets no
                // setData call and showEmpty hides the view.
                if(paymentListBeanList.size() > 0) {
                    adapter.setData(paymentListBeanList);
                    hideEmpty();
                }else {
                    showEmpty();
                }
            }else {
                showEmpty();
            }
        }else {
            showEmpty();
            toastShow(paymentListRes.getMsg());
        }
    }

    private void hideEmpty(){
        empty.setVisibility(View.GONE);
        paymentListRv.setVisibility(View.VISIBLE);
    }

    /**
     * The empty label and the RecyclerView are always toggled together, so only one is visible.
     */
    private void showEmpty(){
        empty.setVisibility(View.VISIBLE);
        paymentListRv.setVisibility(View.GONE);
    }

    @Override
    public void getPaymentListCallbacks(List<PaymentListRes.PaymentListBean> paymentListBeanList) {
        this.paymentListBeanList = paymentListBeanList;
        if(this.paymentListBeanList != null && this.paymentListBeanList.size() > 0) {
            adapter.setData(this.paymentListBeanList);
            hideEmpty();
        }else {
            showEmpty();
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
        toastShow(msg);
        showEmpty();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getData();
        }
        return true;
    }
}
