/*
 * Shows a product's comments as a list that loads more pages as the user scrolls. onViewCreated
 * reads the goods id from the arguments and asks the presenter for page 1, and the presenter
 * answers through getGoodsCommentCallbacks or getDataFail. Each successful page is appended to
 * commentItems, and the whole list is handed to the adapter again. totalPage is learned from the
 * first non-empty response and then caps further page requests. currentPage tracks the last
 * requested page and is stepped back when a later page fails.
 */
package com.braleren.xhm.views.mall.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsCommentAdapter;
import com.braleren.xhm.bean.GoodsCommentRes;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.GoodsCommentPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RcEndLessOnScrollListener;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.IGoodsCommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCommentFragment extends MvpFragment<GoodsCommentPresenter> implements IGoodsCommentView {

    Unbinder unbinder;
    @BindView(R.id.goodscomment_recyclerView)
    RecyclerView recyclerview;
    //页数总数
    int totalPage = 0;
    //页面当前页数
    int currentPage = 1;
    String goodsId;
    //adapter
    private GoodsCommentAdapter commentAdapter;
    /**
     * Accumulates the rows of every loaded page. After an empty or failed first page it holds only
     * a single placeholder whose id is -1.
     */
    List<GoodsCommentRes.CommentBean.CommentItem> commentItems = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry a "goodsId" string. This runs after onCreateView, so
        // initRecyclerView has already created the adapter that the response will fill.
        goodsId = getArguments().getString("goodsId");
        getData();
    }

    //获取网络数据
    private void getData() {
        if (StringUtils.stringIsEmpty(goodsId)) {
            toastShow("物资id不能为空，请重新打开页面");
        }
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        // Pages start at 1. The page sent is whatever currentPage holds, which is why loadMoreData
        // advances it before calling here.
        map.put("page", String.valueOf(currentPage));
        mvpPresenter.getGoodsComment(map);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        commentAdapter=new GoodsCommentAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(commentAdapter);
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, CommonUtils.getColor(getActivity(), R.color.bg_grey)));
        //上拉加载
        recyclerview.addOnScrollListener(new RcEndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
        // Stops at the last page: with totalPage 3, scrolling at currentPage 3 sends nothing.
        // While totalPage is still 0, before the first rows arrive, no further page is requested.
        if (currentPage < totalPage) {
            currentPage++;
            getData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void getGoodsCommentCallbacks(GoodsCommentRes res) {

        if (res.isSuccess()) {
            if (res.getData().getRows() != null && res.getData().getRows().size() > 0) {
                // Only the first non-empty response sets the page count; later pages leave it
                // unchanged.
                if (totalPage <= 0) {
                    totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
                }
                commentItems.addAll(res.getData().getRows());
                commentAdapter.setData(commentItems);
            } else {
                setEmptyData();
            }
        } else {
            toastShow(res.getMsg());
            setEmptyData();
        }
    }

    @Override
    public void getDataFail(String msg) {
        setEmptyData();
    }

    //以id为-1的条目表示空数据
    private void setEmptyData() {
        // A failed or empty later page undoes the increment from loadMoreData and keeps the rows
        // already shown, so the next scroll asks for the same page again. For example, a failure
        // on page 3 sets currentPage back to 2.
        if (currentPage > 1) {
            currentPage--;
            return;
        }
        GoodsCommentRes.CommentBean.CommentItem  emptyData = new GoodsCommentRes.CommentBean.CommentItem();
        emptyData.setId(-1);
        if (commentItems == null) {
            commentItems = new ArrayList<>();
        }
        // On the first page the list is replaced by the single placeholder, which the adapter
        // receives as the empty-data marker.
        commentItems.clear();
        commentItems.add(emptyData);
        commentAdapter.setData(commentItems);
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
    protected GoodsCommentPresenter createPresenter() {
        return new GoodsCommentPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
