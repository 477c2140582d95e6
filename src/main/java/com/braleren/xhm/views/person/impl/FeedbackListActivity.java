/*
 * Shows the user's feedback entries in a paged, pull-to-refresh list and lets them mark each one
 * as solved or ask for customer-service contact. Pages are requested through the presenter with a
 * "page" parameter. Results arrive in getFeedbackListCallback, which appends them to the shared
 * list, reads the page count once per refresh and tells the refresh view whether more pages
 * remain. The solved button stores the row in controlePosition before its request so the callback
 * can update that row. The unsolved button fetches contact info, which opens a dialog, and a
 * successful copy there leads to a bottom sheet that opens WeChat.
 */
package com.braleren.xhm.views.person.impl;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.FeedbackImageAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FeedbackListRes;
import com.braleren.xhm.bean.KefuWxInfoRes;
import com.braleren.xhm.interfaces.OnItemBtnClickListener;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.FeedbackListPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IFeedbackListView;
import com.braleren.xhm.widget.FeedbackDialog;
import com.braleren.xhm.widget.NoMoreDataFooterView;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is both the presenter's view and the adapter's button listener, so row clicks and
 * network callbacks reach the same instance and share its list and paging fields.
 */
public class FeedbackListActivity extends MvpActivity<FeedbackListPresenter> implements IFeedbackListView, OnItemBtnClickListener {
    private static final String TAG = FeedbackListActivity.class.getSimpleName();
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.add_feedback)
    TextView addFeedback;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    /**
     * The adapter reads this list directly in getAdapterItemCount and onBindViewHolder, so every
     * change to it is followed by notifyDataSetChanged.
     */
    private List<FeedbackListRes.DataBean.ListBean> list = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * A value of 0 means the page count is not known yet; the first successful response after a
     * refresh fills it in.
     */
    private int totalPage = 0;
    /**
     * Page numbers are 1-based, and refreshList resets this to 1.
     */
    private int currentPage = 1;
    private ClipboardManager clipboardManager;
    private BottomSheetDialog shareDialog;
    FeedbackDialog dialog;
    private IWXAPI wxapi;
    /**
     * Holds the row whose solved request is in flight; -1 means no row has been chosen yet.
     */
    private int controlePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Binding has to happen before initUI, because initUI uses the bound views straight away.
        ButterKnife.bind(this);
        wxapi = WXUtil.InitWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        initUI();
        initData();
    }

    private void initData() {
        refreshList();
    }

    private void initUI() {
        initTopNaviBar();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        adapter = new ListAdapter();
        recyclerview.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this,10), getResources().getColor(R.color.gray_background)));
        recyclerview.setAdapter(adapter);
        // Row button clicks come back to this activity through onSolvedClick and onUnSolvedClick.
        adapter.setOnItemBtnClickListener(this);

        //刷新调用方法
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        /*搭配Footerview使用*/
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);

        /*Footerview*/
        adapter.setCustomLoadMoreView(new NoMoreDataFooterView(this));
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                refreshList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // 刷新完成必须调用此方法停止加载
                if (currentPage < totalPage) {
                    currentPage += 1;
                    getFeedbackList();
                } else {
                    xrefreshview.stopLoadMore(false);
                }
            }
        });
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("意见反馈");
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

    @OnClick(R.id.add_feedback)
    public void onViewClicked() {
        // The request code 2000 is matched in onActivityResult to know that the add-feedback
        // screen has returned.
        startActivityForResult(new Intent(this, FeedbackActivity.class), 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result reloads the list; a cancelled screen leaves the loaded pages as
        // they are.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    private void refreshList() {
        // Resets paging before the request. The list is cleared and the adapter notified first so
        // no stale rows stay bound while page 1 loads. Setting totalPage to 0 makes the callback
        // read the page count again.
        currentPage = 1;
        totalPage = 0;
        list.clear();
        adapter.notifyDataSetChanged();
        getFeedbackList();
    }

    private void getFeedbackList() {
        HashMap<String, String> params = new HashMap<>();
        // The presenter takes string parameters, so the page number is sent as text.
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getFeedbackList(params);
    }

    @Override
    public void getWxKfInfoCallback(KefuWxInfoRes res) {
        // The dialog opens only when the call succeeds with data. A failure shows the server
        // message and passes its code to checkLogin.
        if (res.isSuccess()) {
            if (res.getData() != null) {
                showKefuDialog(res.getData());
            }
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    private void showKefuDialog(KefuWxInfoRes.KefuBean data) {
        // The dialog field is replaced on each call. The close button dismisses whatever dialog
        // the field holds at click time, and showShareDialog also dismisses it.
        dialog = new FeedbackDialog(this, new FeedbackDialog.TipDialogButtonListener() {
            @Override
            public void onCloseButtonClicked() {
                dialog.dismiss();
            }

            @Override
            public void onSaveButtonClicked() {
                // Save passes the QR image address to the presenter, and copy passes the service
                // id to copyWxNum.
                mvpPresenter.saveImageToLocal(FeedbackListActivity.this, data.getKfimg());
            }

            @Override
            public void onCopyButtonClicked() {
                copyWxNum(data.getKfid());
            }
        });

        dialog.show();
        dialog.setMsg("请添加小红茂客服\n微信：" + data.getKfid() + "\n进一步解决您的问题");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setQRCode(data.getKfimg());
    }


    /**
     * 分享弹框
     */
    private void showShareDialog() {
        // Closes the contact dialog first so the bottom sheet does not open on top of it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A sheet that is already showing is only shown again. Once it has been dismissed, a new
        // sheet and content view are built on the next call.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = new BottomSheetDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_kefu, null);
            RelativeLayout toWx = contentView.findViewById(R.id.to_wx);
            toWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When WeChat is missing, a message is shown and the sheet stays open.
                    // Otherwise WeChat is opened and the sheet is closed.
                    if (!wxapi.isWXAppInstalled()) {
                        toastShow("您的手机未安装微信客户端");
                    } else {
                        wxapi.openWXApp();
                        shareDialog.dismiss();
                    }
                }
            });
            shareDialog.setContentView(contentView);
            shareDialog.show();
        } else {
            shareDialog.show();
        }
    }

    /**
     * 复制微信
     *
     * @param wxNum
     */
    private void copyWxNum(String wxNum) {
        ClipData clipData = ClipData.newPlainText("wx num", wxNum);
        clipboardManager.setPrimaryClip(clipData);
        // Reads the clip back and compares it with wxNum. The success message and share sheet
        // appear only when they match and the id is not empty. If the clipboard holds no
        // plain-text clip, nothing is shown.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            CharSequence clipWxNum = item.getText();
            if (wxNum != null && StringUtils.stringIsNotEmpty(wxNum) && wxNum.equals(clipWxNum)) {
                toastShow("客服微信号已复制，\n请前往微信搜索添加！");
                showShareDialog();
            } else {
                toastShow("复制失败，客服微信为空");
            }
        }
    }


    @Override
    public void feedbackSolvedCallback(BaseBeanRes<List<String>> res) {
        if (res.isSuccess()) {
            if (controlePosition != -1) {
                list.get(controlePosition).setStatus(1);
                adapter.notifyDataSetChanged();
            }
        } else {
            toastShow(res.getMsg());
            checkLogin(res.getCode());
        }
    }

    @Override
    public void getFeedbackListCallback(FeedbackListRes res) {
        // Each page's entries are appended, so pages build up until refreshList clears the list.
        if (res.isSuccess()) {
            if (res.getData() != null) {
                list.addAll(res.getData().getList());
                adapter.notifyDataSetChanged();
            }
            // The empty label replaces the refresh view whenever the list has no entries,
            // including after a reply with no data.
            if (list.size() > 0) {
                showListView();
            } else {
                hideListView();
            }
            //底部加载
            if (totalPage <= 0 && res.getData() != null) {
                totalPage = res.getData().getPageCount();
            }
            // When the last page is reached the other overload is used. For instance, pageCount 1
            // with currentPage 1 gives 1 >= 1.
            if (currentPage >= totalPage) {
                // 刷新完成必须调用此方法停止加载
                xrefreshview.stopLoadMore(false);
            } else {
                // 刷新完成必须调用此方法停止加载
                xrefreshview.stopLoadMore();
            }
        } else {
            toastShow(res.getMsg());
            // A failed call hides the list even when earlier pages were loaded.
            hideListView();
            xrefreshview.stopLoadMore();
        }
        // Called in both branches so the pull-down indicator always ends.
        xrefreshview.stopRefresh();
    }

    private void hideListView() {
        xrefreshview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        xrefreshview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    @Override
    protected FeedbackListPresenter createPresenter() {
        return new FeedbackListPresenter(this);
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
        // The raw message goes to the Bugly log, while the user sees only a generic message.
        BuglyLog.e(TAG, msg);
        toastShow("系统错误");
    }

    @Override
    public void onSolvedClick(int position) {
        // The position is stored before the request because feedbackSolvedCallback gets no
        // position back.
        controlePosition = position;
        Map<String, String> map = new HashMap<>();
        // The entry id is turned into a string by concatenation, because the parameter map holds
        // strings.
        map.put("id", list.get(position).getId() + "");
        mvpPresenter.feedbackSolved(map);
    }

    @Override
    public void onUnSolvedClick(int position) {
        // Contact info is requested with an empty parameter map; the row position is not used.
        HashMap<String, String> map = new HashMap<>();
        mvpPresenter.getWxKfInfo(map);
    }

    /**
     * Works on the activity's list field rather than its own copy. BaseRecyclerAdapter passes an
     * isItem flag that separates data rows from the custom footer.
     */
    class ListAdapter extends BaseRecyclerAdapter<ListAdapter.ViewHolder> {
        LayoutInflater inflater;
        private OnItemBtnClickListener onItemBtnClickListener;

        public ListAdapter() {
            inflater = LayoutInflater.from(FeedbackListActivity.this);
        }

        public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
            this.onItemBtnClickListener = onItemBtnClickListener;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type, boolean isItem) {
            // Inflates against the parent without attaching it, so the RecyclerView adds the row
            // itself.
            return new ListAdapter.ViewHolder(inflater.inflate(R.layout.layout_feedback_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ListAdapter.ViewHolder holder, int position, boolean isItem) {
            FeedbackListRes.DataBean.ListBean item = list.get(position);
            holder.qContent.setText(item.getContent());
            holder.qTime.setText(item.getCreate_time());
            setImageRecycler(holder, item);
            // The reply block is shown only when reply text is present. Otherwise it is hidden so
            // a recycled row does not keep an earlier reply.
            if (StringUtils.stringIsNotEmpty(item.getReply_content())) {//判断有无回复
                holder.aLayout.setVisibility(View.VISIBLE);
                holder.aContent.setText(item.getReply_content());
                holder.aTime.setText(item.getReply_time());
            } else {
                holder.aLayout.setVisibility(View.GONE);
            }
            // Both branches set visibility, because recycled holders keep whatever state they had
            // before.
            if (item.getStatus() == 1) {//是否显示按钮
                holder.btnLayout.setVisibility(View.GONE);
            } else {
                holder.btnLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * 设置图片
         *
         * @param holder
         * @param item
         */
        private void setImageRecycler(ListAdapter.ViewHolder holder, FeedbackListRes.DataBean.ListBean item) {

            // Each bind sets a fresh grid layout manager and image adapter on the nested list.
            // Three columns are used, and the images are only displayed, not edited.
            final List<String> images = item.getImage();
            if (images != null && images.size() > 0) {
                holder.qRecyclerView.setVisibility(View.VISIBLE);
                holder.qRecyclerView.setHasFixedSize(true);
                holder.qRecyclerView.setLayoutManager(new GridLayoutManager(holder.qRecyclerView.getContext(), 3));
                final int spanCount = 3;
                int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
                boolean includeEdge = true;
                // Rows are recycled, so the spacing decoration is added only when none exists;
                // adding it on every bind would stack the spacing.
                if (holder.qRecyclerView.getItemDecorationCount() == 0) {
                    holder.qRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
                }
                FeedbackImageAdapter adapter = new FeedbackImageAdapter(FeedbackListActivity.this, images);
                adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // A tap opens the gallery with the tapped index and this entry's full
                        // image list.
                        Intent intent = new Intent(FeedbackListActivity.this, ImageGalleryActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("list", (ArrayList<String>)images);
                        startActivity(intent);
                    }
                });
                adapter.setOnlyShowImage(true);
                holder.qRecyclerView.setAdapter(adapter);

            } else {
                holder.qRecyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getAdapterItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once and routes both action buttons to a single click handler.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView qContent;
            private TextView qTime;
            private TextView aContent;
            private TextView aTime;
            private TextView unsolvedBtn;
            private TextView alreadySolvedBtn;
            private LinearLayout qLayout;
            private LinearLayout aLayout;
            private RecyclerView qRecyclerView;

            private RelativeLayout btnLayout;

            public ViewHolder(View view) {
                super(view);
                qContent = view.findViewById(R.id.question_content);
                qRecyclerView = view.findViewById(R.id.img_recyclerview);
                qTime = view.findViewById(R.id.question_time);
                aContent = view.findViewById(R.id.anwser_content);
                aTime = view.findViewById(R.id.anwser_time);
                unsolvedBtn = view.findViewById(R.id.unsovled);
                alreadySolvedBtn = view.findViewById(R.id.already_solved);
                qLayout = view.findViewById(R.id.question_layout);
                aLayout = view.findViewById(R.id.anwser_layout);
                btnLayout = view.findViewById(R.id.btn_layout);
                // Listeners are attached only when the inflated layout contains the unsolved
                // button; the solved button is wired in the same step.
                if (unsolvedBtn != null) {
                    unsolvedBtn.setOnClickListener(this);
                    alreadySolvedBtn.setOnClickListener(this);
                }
            }

            @Override
            public void onClick(View view) {


                // Dispatches by view id and passes the holder's current adapter position. The
                // listener null checks keep clicks harmless before setOnItemBtnClickListener has
                // run.
                switch (view.getId()) {
                    case R.id.unsovled://未解决
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onUnSolvedClick(getAdapterPosition());
                        }
                        break;
                    case R.id.already_solved://已解决
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onSolvedClick(getAdapterPosition());
                        }

                        break;
                }

            }
        }
    }
}
