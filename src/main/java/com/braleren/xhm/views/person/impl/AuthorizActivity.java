/*
 * Shows the list of authorized accounts in a RecyclerView inside a pull-to-refresh container, and
 * fetches that list through the presenter on every resume and on every pull-down refresh. The
 * presenter answers in getAuthorizCallbacks, which stores the rows (or null on failure), stops the
 * refresh animation and hands the rows to the adapter. The adapter is given sendMsgHandler; when
 * it posts a message whose what is a row index, the handler asks the presenter to resend the SMS
 * for that row's id, and resendSmsCallbacks toasts the outcome. The add button opens
 * AuthorizEditActivity, and the reload in onResume makes new accounts appear on return.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.AuthorizListAdapter;
import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandStoresRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.AuthorizPresenter;
import com.braleren.xhm.views.person.IAuthorizView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权账号
 */
public class AuthorizActivity extends MvpActivity<AuthorizPresenter> implements IAuthorizView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    @BindView(R.id.add_account)
    TextView addAccount;

    /**
     * Built in initUI with sendMsgHandler, so rows can post resend requests back to this activity.
     */
    AuthorizListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the rows from the last reply, or null after a failed one; sendMsgHandler indexes into
     * it, so its positions must match the adapter's rows.
     */
    private List<AuthorizListRes.AuthorizBean> authorizBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoriz);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first because initUI uses the bound views.
        initUI();
    }

    private void initUI() {
        initTopNaviBar();

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuthorizActivity.this,AuthorizEditActivity.class));
            }
        });

        // sendMsgHandler is a field initializer, so it already exists when initUI runs.
        adapter = new AuthorizListAdapter(this,sendMsgHandler);
        recyclerview.setAdapter(adapter);

        xrefreshview.setPinnedTime(500);
        // Pull-up loading is switched off, so only pull-down refresh calls getData.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // There is no paging (getData sends an empty map), so a load-more request is
                // simply ended.
                xrefreshview.stopLoadMore();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate fetches nothing, so this call does the first load and also refreshes the list
        // after returning from AuthorizEditActivity.
        getData();
    }

    private void getData() {
        // The request carries no parameters of its own.
        Map<String,String> params = new HashMap<>();
        mvpPresenter.getAuthoriz(params);
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("帐号授权");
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
    protected AuthorizPresenter createPresenter() {
        return new AuthorizPresenter(this);
    }

    @Override
    public void getAuthorizCallbacks(AuthorizListRes authorizListRes) {
        if(authorizListRes.isSuccess()){
            authorizBeanList = authorizListRes.getData();
        }else{
            // On failure the adapter receives null rather than the previous rows.
            authorizBeanList = null;
        }
        // Called on both branches so the refresh header stops whether or not the request
        // succeeded.
        xrefreshview.stopRefresh();
        adapter.setData(authorizBeanList);
    }

    @Override
    public void getDataFail(String api_error_msg) {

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
     * This screen only issues getAuthoriz and resendSms requests, so the other IAuthorizView
     * callbacks hold no logic here.
     */
    @Override
    public void authorizAccountCallbacks(BaseRes baseRes) {

    }

    @Override
    public void getBrandStoresCallbacks(BrandStoresRes brandStoresRes) {

    }

    @Override
    public void resendSmsCallbacks(BaseRes baseRes) {
        // Success shows a fixed toast; failure shows the server's own message.
        if(baseRes.isSuccess()){
            toastShow("短信已重发成功");
        }else{
            toastShow(baseRes.getMsg());
        }
    }

    /**
     * msg.what is the row position; for what = 2 the third entry's id is sent as the "id" string.
     */
    Handler sendMsgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Map<String,String> params = new HashMap<>();
            params.put("id",String.valueOf(authorizBeanList.get(msg.what).getId()));
            mvpPresenter.resendSms(params);

        }
    };

}
