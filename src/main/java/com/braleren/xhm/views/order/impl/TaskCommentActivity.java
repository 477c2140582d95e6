/*
 * Collects ratings for each worker on a service order and submits them. initUI reads the order id
 * from the intent and closes the screen if it is missing. Otherwise it sets up the list and its
 * adapter, requests the workers for that order and installs the submit handler.
 * getTaskerInfoCallbacks stores the returned worker list and hands it to the adapter. On submit,
 * checkParams validates that same list, and the handler sends it as JSON under data together with
 * order_id; success returns RESULT_OK with the extra comment set to true.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.TaskCommenListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceOrderCommentPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IGoodsOrderCommentView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务订单评价
 */

public class TaskCommentActivity extends MvpActivity<ServiceOrderCommentPresenter> implements IGoodsOrderCommentView {


    @BindView(R.id.service_comment_topbar)
    TopNaviBar serviceCommentTopbar;
    @BindView(R.id.service_comment_submit)
    TextView serviceCommentSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private Context mContext;
    private String id = "";
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty and is replaced by the server's list; because the adapter receives the same
     * list object, a submission serializes the beans as they stand at click time.
     */
    private List<TaskerInfoRes.TaskerBean> taskerBeanList = new ArrayList<>();
    TaskCommenListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_comment);
        ButterKnife.bind(this);
        mContext = this;
        initUI();

    }

    private void initUI() {
        initTopNaviBar();
        id = getIntent().getStringExtra("id");
        // Without an order id nothing can be loaded or submitted, so the screen closes before any
        // request is made.
        if (StringUtils.stringIsEmpty(id)) {
            toastShow("订单信息异常");
            finish();
            return;
        }


        //recyclerview
        recyclerview.setHasFixedSize(true);
        int mDividerHeight = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        RecycleViewDivider divider = new RecycleViewDivider(mContext = this, LinearLayoutManager.VERTICAL, mDividerHeight, CommonUtils.getColor(mContext, R.color.bg_grey));
        recyclerview.addItemDecoration(divider);
        adapter = new TaskCommenListAdapter(mContext);
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);

        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        mvpPresenter.getTaskerInfo(params);

        // One Gson instance is shared by every click of the submit button.
        final Gson gson = new Gson();
        serviceCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkParams()) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("order_id", id);
                // The whole worker list goes out as a single JSON string under the key data.
                params.put("data", gson.toJson(taskerBeanList));
                mvpPresenter.commentTask(params);
            }
        });

    }

    /**
     * Returns true only if the list is non-empty and each worker has all three ratings above zero
     * and content that is either empty or passes CommonUtils.checkStr. The first failing worker is
     * scrolled into view. For example, with three workers where the second has evaluate_2 of 0, it
     * scrolls to position 1, asks for a rating and returns false without checking the third.
     */
    private boolean checkParams() {
        // An empty list, such as after a failed worker request or one that returned no data,
        // blocks submission with a generic failure message.
        if (taskerBeanList == null || taskerBeanList.size() == 0) {
            toastShow("评价提交失败");
            return false;
        }
        for (int i = 0; i < taskerBeanList.size(); i++) {
            if (taskerBeanList.get(i).getEvaluate_1() <= 0 || taskerBeanList.get(i).getEvaluate_2() <= 0 || taskerBeanList.get(i).getEvaluate_3() <= 0) {
                recyclerview.scrollToPosition(i);
                toastShow("请您为该员工评价");
                return false;
            }
            // Content is optional; only non-empty text is checked, and the toast refers to special
            // symbols and emoji.
            if (StringUtils.stringIsNotEmpty(taskerBeanList.get(i).getContent()) && !CommonUtils.checkStr(taskerBeanList.get(i).getContent())) {
                toastShow("评价内容不能包含特殊符号或表情符");
                recyclerview.scrollToPosition(i);
                return false;
            }
        }
        return true;
    }


    private void initTopNaviBar() {
        serviceCommentTopbar.setNaviTitle("服务评价");
        serviceCommentTopbar.setLeftBtnImage(R.mipmap.back);
        serviceCommentTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected ServiceOrderCommentPresenter createPresenter() {
        return new ServiceOrderCommentPresenter(this);
    }


    @Override
    public void commentCallbacks(BaseRes res) {
        // The boolean extra comment tells the caller that a rating was submitted.
        if (res.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("comment", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getTaskerInfoCallbacks(TaskerInfoRes res) {
        if (res.isSuccess()) {
            // A null list is ignored, which leaves the previous list in place, so a later submit
            // fails the emptiness check.
            if (res.getData() == null) {
                return;
            }
            taskerBeanList = res.getData();
            adapter.setData(taskerBeanList);
        } else {
            toastShow(res.getMsg());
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

    }

    @Override
    public void getServicerInfoCallbacks(ServicerInfoRes res) {

    }

}
