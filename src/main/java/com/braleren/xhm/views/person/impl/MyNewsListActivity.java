/*
 * Shows one message list, chosen by the integer "newsType" intent extra: system (0), announcement
 * (1), order (2), advertising (3), fast-pay (4) or alert (5). initUI picks the adapter and title
 * for that type. getMsgList then asks the presenter for a page, and the presenter answers through
 * getMsgByTypeCallback, getFastPayMsgListCallback or getWarnMsgListCallback. Those callbacks fill
 * the lists, switch between the list and the empty view, and turn pull-up loading on or off. The
 * paging state is shared by XRefreshView pull-down (which resets it through refreshList) and
 * pull-up (which moves currentPage forward). That state is currentPage, totalPage and isLoadMore.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.FastPayItemAdapter;
import com.braleren.xhm.adapter.OrderNewsListAdapter;
import com.braleren.xhm.adapter.SystemNewsListAdapter;
import com.braleren.xhm.adapter.WarnNoticeItemAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FastPayRes;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.bean.WarnNoticeListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyNewsListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.person.IMyNewsListView;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public class MyNewsListActivity extends MvpActivity<MyNewsListPresenter> implements IMyNewsListView {
    /**
     * Holds this activity, set in onCreate before initUI; used for adapters, colours and the
     * detail intent.
     */
    private Context mContext;

    @BindView(R.id.mynewslist_topbar)
    TopNaviBar mynewslistTopbar;
    @BindView(R.id.mynewslist_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.mynewslist_xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.mynews_empty)
    TextView empty;


    /**
     * Only the adapter that matches newsType is created: types 0, 1 and 3 share
     * systemNewsListAdapter, and the other three are created only for types 2, 4 and 5, so the
     * rest stay null.
     */
    private SystemNewsListAdapter systemNewsListAdapter;
    private OrderNewsListAdapter orderNewsListAdapter;
    private FastPayItemAdapter fastPayMsgAdapter;
    private WarnNoticeItemAdapter warnNoticeAdapter;

    private LinearLayoutManager layoutManager;
    /**
     * Lets the mark-read request for order messages go out only once, after the first
     * getMsgByTypeCallback.
     */
    boolean isFirstIntent = true;
    int newsType = 0;

    /**
     * Holds the rows gathered so far for types 0 to 3; item clicks index into it by adapter
     * position.
     */
    private List<MsgListRes.MsgListBean.MsgBean> msgList = new ArrayList<>();
    private List<FastPayRes.DataBean> fastPayMsgList = new ArrayList<>();
    private List<WarnNoticeListRes.DataBean.RowsEntity> warnNoticeList = new ArrayList<>();
    /**
     * A value of 0 means unknown; it is filled from the first response after each refresh.
     */
    private int totalPage = 0;
    /**
     * Page numbers start at 1 and are sent as the "page" parameter.
     */
    private int currentPage = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news_list);
        // Binding must come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }

    private void initUI() {
        // A missing extra gives -1, which ends the screen with a toast before any view setup or
        // request.
        newsType = getIntent().getIntExtra("newsType", -1);
        if (newsType == -1) {
            toastShow("参数有误");
            finish();
            return;
        }
        initTopNaviBar();
        initXrefreshview();
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Types 0, 1 and 3 differ only in the title and the type given to SystemNewsListAdapter.
        if (newsType == 0) {
            mynewslistTopbar.setNaviTitle("系统消息");
            systemNewsListAdapter = new SystemNewsListAdapter(mContext, newsType);
            systemNewsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(systemNewsListAdapter);
            systemNewsListAdapter.setOnItemClickLIstener(new onSystemNewsItemClick());
        } else if (newsType == 1) {
            mynewslistTopbar.setNaviTitle("公告");
            systemNewsListAdapter = new SystemNewsListAdapter(mContext, newsType);
            systemNewsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(systemNewsListAdapter);
            systemNewsListAdapter.setOnItemClickLIstener(new onSystemNewsItemClick());
        } else if (newsType == 2) {
            mynewslistTopbar.setNaviTitle("订单消息");
            orderNewsListAdapter = new OrderNewsListAdapter(mContext);
            orderNewsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(orderNewsListAdapter);
        } else if (newsType == 3) {
            mynewslistTopbar.setNaviTitle("广告消息");
            systemNewsListAdapter = new SystemNewsListAdapter(mContext, newsType);
            systemNewsListAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(systemNewsListAdapter);
            systemNewsListAdapter.setOnItemClickLIstener(new onSystemNewsItemClick());
        } else if (newsType == 4) {
            //快付通知
            mynewslistTopbar.setNaviTitle(getResources().getString(R.string.fpay_news));
            fastPayMsgAdapter = new FastPayItemAdapter(mContext, fastPayMsgList);
            fastPayMsgAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(fastPayMsgAdapter);
        } else if (newsType == 5) {
            //警报通知
            mynewslistTopbar.setNaviTitle(getResources().getString(R.string.warn_news));
            warnNoticeAdapter = new WarnNoticeItemAdapter(mContext, warnNoticeList);
            warnNoticeAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
            recyclerView.setAdapter(warnNoticeAdapter);
        }
        // The first fetch is not a load-more, so an empty or failed first page shows the empty
        // view.
        getMsgList(false);
    }

    private void getMsgList(boolean isLoadMore) {
        // Kept in a field because the callbacks run later; they read it to decide between showing
        // the empty view and rolling back currentPage.
        this.isLoadMore = isLoadMore;
        if (newsType == 4) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(currentPage));
            mvpPresenter.getFastPayMsgList(params);
        } else if (newsType == 5) {
            Map<String, String> params = new HashMap<>();
            // Alert messages are always requested with type "7", whatever newsType holds.
            params.put("type", "7");
            params.put("page", String.valueOf(currentPage));
            mvpPresenter.getWarnMsgList(params);
        } else {
            // Types 0 to 3 send newsType itself as the type; for example, the first order request
            // is type=2, page=1.
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(newsType));
            params.put("page", String.valueOf(currentPage));
            mvpPresenter.getMsgByType(params);
        }
    }

    /**
     * 获取快付通知列表
     *
     * @param res
     */
    @Override
    public void getFastPayMsgListCallback(FastPayRes res) {
        if (res.isSuccess()) {
            // Replaces the list with the response instead of appending to it, because load-more is
            // stopped at once for type 4.
            fastPayMsgList = res.getData();
            if (fastPayMsgList != null && fastPayMsgList.size() > 0) {
                hideEmptyView();
                fastPayMsgAdapter.setData(fastPayMsgList);
            } else {
                showEmptyView();
            }
        } else {
            toastShow(res.getMsg());
            showEmptyView();
        }
        // Both stops are called so that whichever animation started this request ends.
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    /**
     * 告警通知列表
     *
     * @param res
     */
    @Override
    public void getWarnMsgListCallback(WarnNoticeListRes res) {
        if (res.isSuccess()) {
            // Rows are appended so that load-more pages pile up; when rows is null the list is
            // left alone, but paging is still updated.
            if (res.getData().getRows() != null) {
                if (res.getData().getRows().size() > 0) {
                    warnNoticeList.addAll(res.getData().getRows());
                    warnNoticeAdapter.setData(warnNoticeList);
                    hideEmptyView();
                } else {
                    if (!isLoadMore) {
                        showEmptyView();//没有数据的时候才显示为空
                    }
                }
            }
            // Worked out only once per refresh cycle, since refreshList sets totalPage back to 0.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            if (xRefreshView == null) {
                return;
            }
            // For example, page 2 of 2 turns pull-up loading off, while page 1 of 3 turns it on so
            // the next pull-up asks for page 2.
            if (currentPage >= totalPage) {
                xRefreshView.setPullLoadEnable(false);
                xRefreshView.setAutoLoadMore(false);
            } else {
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setAutoLoadMore(true);
            }
        } else {
            toastShow(res.getMsg());
            if (isLoadMore) {
                // Undoes the increment made in onLoadMore, so the next pull-up asks for the same
                // page again; for example, a failed page 3 sets currentPage back to 2.
                currentPage -= 1;
            } else {
                showEmptyView();
            }
        }
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
    }

    private void hideEmptyView() {
        // The empty text and the refresh container are always shown the opposite way round.
        empty.setVisibility(View.GONE);
        xRefreshView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        xRefreshView.setVisibility(View.GONE);
    }

    /**
     * Resets paging and clears the lists, and pushes the empty list to the active adapter so old
     * rows are gone before page 1 comes back.
     */
    private void refreshList() {
        currentPage = 1;
        totalPage = 0;
        msgList.clear();
        if (newsType == 2) {
            orderNewsListAdapter.setMsgList(msgList);
        } else if (newsType == 4) {
            //快付通知
            fastPayMsgList.clear();
            fastPayMsgAdapter.setData(fastPayMsgList);
        } else if (newsType == 5) {
            //警报通知
            warnNoticeList.clear();
            warnNoticeAdapter.setData(warnNoticeList);
        } else {
            systemNewsListAdapter.setMsgList(msgList);
        }
        getMsgList(false);
    }

    private void initTopNaviBar() {
        // Back finishes the screen; the right button does nothing.
        mynewslistTopbar.setLeftBtnImage(R.mipmap.back);
        mynewslistTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void initXrefreshview() {
        // Pull-up loading starts off and is turned on only after a callback finds more than one
        // page.
        xRefreshView.setPinnedTime(500);
        xRefreshView.setPullLoadEnable(false);//初始状态不能加载
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                if (newsType == 4) {
                    xRefreshView.stopLoadMore();//快付通知不按分页加载 所以移除加载动画
                } else {
                    // Stops requests past the last page; while totalPage is still 0, before the
                    // first response, no load-more is sent.
                    if (currentPage < totalPage) {

                        currentPage += 1;
                        getMsgList(true);
                    }
                }
            }
        });
    }

    @Override
    protected MyNewsListPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // callback methods here.
        return new MyNewsListPresenter(this);
    }

    /**
     * True while the request in progress is a pull-up page, false for the first load or a refresh.
     */
    boolean isLoadMore = false;

    @Override
    public void getMsgByTypeCallback(MsgListRes res) {
        if (res.isSuccess()) {
            if (res.getData().getRows() != null) {
                if (res.getData().getRows().size() > 0) {
                    msgList.addAll(res.getData().getRows());
                    // Type 2 feeds the order adapter, and every other type that reaches this
                    // callback feeds the system adapter.
                    if (newsType == 2) {
                        orderNewsListAdapter.setMsgList(msgList);
                    } else {
                        systemNewsListAdapter.setMsgList(msgList);
                    }
                    hideEmptyView();
                } else {
                    if (!isLoadMore) {
                        showEmptyView();//没有数据的时候才显示为空
                    }
                }
            }
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            if (xRefreshView == null) {
                return;
            }
            if (currentPage >= totalPage) {
                xRefreshView.setPullLoadEnable(false);
                xRefreshView.setAutoLoadMore(false);
            } else {
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setAutoLoadMore(true);
            }
        } else {
            toastShow(res.getMsg());
            if (isLoadMore) {
                currentPage -= 1;
            } else {
                showEmptyView();
            }
        }
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        // After the first response for order messages, a single mark-read request goes out with
        // type=2, whether that response succeeded or not; its callback does nothing.
        if (isFirstIntent && (newsType == 2)) {
            isFirstIntent = false;
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(newsType));
            mvpPresenter.setMsgReadByType(params);
        }
    }

    @Override
    public void showLoading() {
        // Loading indicators are handed on to the base class progress dialog.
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
    public void setMsgReadByTypeCallbacks(BaseRes res) {

    }

    /**
     * Handles clicks on rows of the system, announcement and advertising lists. The clicked row's
     * title, content and detail turn grey when its holder is on screen; when
     * findViewHolderForAdapterPosition returns null, only the navigation happens. It then opens
     * MyNewsDetailActivity with newsType and the clicked msgList entry.
     */
    private class onSystemNewsItemClick implements RcOnItemClickListener {
        @Override
        public void onClick(View view, int position) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null && viewHolder instanceof SystemNewsListAdapter.ViewHolder) {
                SystemNewsListAdapter.ViewHolder holder = (SystemNewsListAdapter.ViewHolder) viewHolder;
                holder.title.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
                holder.content.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
                holder.detail.setTextColor(CommonUtils.getColor(mContext, R.color.grey_text));
            }

            Intent intent = new Intent(mContext, MyNewsDetailActivity.class);
            intent.putExtra("newsType", newsType);
            // The cast needs MsgBean to implement Serializable, or a ClassCastException is thrown
            // at runtime.
            intent.putExtra("msgBean", (Serializable) msgList.get(position));
            startActivity(intent);
        }
    }
}
