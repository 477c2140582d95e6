/*
 * Shows a paged list of comments for one service in a RecyclerView. After the view is built and
 * bound, onViewCreated reads the "serviceId" argument and asks the presenter for page 1, and the
 * presenter answers through getServiceCommentCallbacks or getDataFail. Each successful page is
 * appended to commentItems, and the whole list is handed to the adapter again. Scrolling near the
 * end calls loadMoreData, which moves to the next page only while currentPage is below totalPage.
 * totalPage is computed once, from the first non-empty response.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceCommentAdapter;
import com.braleren.xhm.bean.ServiceCommentRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.ServiceCommentPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RcEndLessOnScrollListener;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IServiceCommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评论列表
 */

public class ServiceCommentFragment extends MvpFragment<ServiceCommentPresenter> implements IServiceCommentView {

    /**
     * recyclerview stays null until ButterKnife.bind runs in onCreateView, so initRecyclerView
     * must be called after the bind.
     */
    @BindView(R.id.goodscomment_recyclerView)
    RecyclerView recyclerview;
    Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    private ServiceCommentAdapter commentAdapter;
    /**
     * Zero means the page count is not known yet; while it is zero, loadMoreData sends nothing,
     * because currentPage (1) is not below it.
     */
    int totalPage = 0;
    int currentPage = 1;
    List<ServiceCommentRes.DataBean.ServiceCommentBean> commentItems = new ArrayList<>();
    String serviceId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goods_comment,container,false);
        unbinder=ButterKnife.bind(this,view);
        initRecyclerView();

        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null and should carry "serviceId", otherwise getData stops
        // with a toast.
        serviceId=getArguments().getString("serviceId");
        getData();
    }

    /**
     * Sends service_id and the current page number as strings; an empty id shows a toast and sends
     * no request.
     */
    private void getData(){
        if(StringUtils.stringIsEmpty(serviceId)){
            toastShow("服务id不能为空，请重新打开页面");
            return;
        }
        Map<String,String>map=new HashMap<>();
        map.put("service_id",serviceId);
        map.put("page",String.valueOf(currentPage));
        mvpPresenter.getServiceCommentList(map);
    }


    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        commentAdapter = new ServiceCommentAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(commentAdapter);
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                2, CommonUtils.getColor(getActivity(),R.color.bg_grey)));
        // The page number passed to onLoadMore is ignored, and paging follows currentPage instead.
        recyclerview.addOnScrollListener(new RcEndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadMoreData();
            }
        });
    }

    private void loadMoreData(){
        // Example: with totalPage 3 and currentPage 2, the page becomes 3 and is requested; once
        // currentPage is 3, further scrolling does nothing.
        if(currentPage < totalPage){
            currentPage++;
            getData();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void getServiceCommentCallbacks(ServiceCommentRes res) {
        if(res.isSuccess()){
            if(res.getData().getRows() !=null && res.getData().getRows().size() > 0){
                // Only the first successful non-empty response sets totalPage, from the total
                // count via CommonUtils.getTotalPage; later pages keep that value.
                if(totalPage <= 0){
                    totalPage= CommonUtils.getTotalPage(res.getData().getTotal());
                }
                // Rows are appended before setData, so the adapter always gets the full
                // accumulated list and not just the new page.
                commentItems.addAll(res.getData().getRows());
                commentAdapter.setData(commentItems);
                if(currentPage == totalPage){

                }
            }else{
                setEmptyData();
            }
        }else{
            // The server's failure message is shown, then the page is handled the same way as an
            // empty one.
            toastShow(res.getMsg());
            setEmptyData();
        }
    }

    private void setEmptyData() {
        // For the first page, the list becomes a single row with id -1, which marks the empty state.
        // Rows already loaded from earlier pages are kept when a later page fails or is empty, and
        // that page is asked for again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
            return;
        }
        ServiceCommentRes.DataBean.ServiceCommentBean comment = new ServiceCommentRes.DataBean.ServiceCommentBean();
        comment.setId(-1);
        if (commentItems == null) {
            commentItems = new ArrayList<>();
        }
        commentItems.clear();
        commentItems.add(comment);
        commentAdapter.setData(commentItems);
    }


    @Override
    public void getDataFail(String errorMsg) {
        // A failed request takes the same path as an empty or unsuccessful response, so paging and
        // the empty marker behave alike.
        setEmptyData();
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
    protected ServiceCommentPresenter createPresenter() {
        return  new ServiceCommentPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbinding releases the bound view references
        // when the view is destroyed.
        if(unbinder !=null){
            unbinder.unbind();
        }
    }


}
