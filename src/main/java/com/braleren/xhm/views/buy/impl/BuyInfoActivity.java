/*
 * Shows a day's self-service purchase orders in a paged list that supports pull-to-refresh and
 * load-more, and adds new orders pushed over a WebSocket. The date in the list header and the
 * search box feed every request through getData, and the presenter answers through getDataSuccess
 * or getDataFail, which merge pages into the shared data list. The socket is started only after
 * the first load is requested, and a handler message repeats every 10000 ms to reconnect it while
 * the screen lives. disconnectSocket, called from onDestroy or on an "auth" push, tears the socket
 * and the timer down.
 */
package com.braleren.xhm.views.buy.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BuyInfoAdapter;
import com.braleren.xhm.bean.BuyInfoBean;
import com.braleren.xhm.bean.OrderPushBean;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.BuyPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.views.buy.IBuyView;
import com.braleren.xhm.websocket.WebSocketHandler;
import com.braleren.xhm.websocket.WebSocketManager;
import com.braleren.xhm.widget.ClassicsWhiteHeader;
import com.braleren.xhm.widget.TopNaviBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the presenter's view and the adapter's load-more listener, so page results
 * and scroll-to-end requests arrive here.
 */
public class BuyInfoActivity extends MvpScreenActivity<BuyPresenter> implements IBuyView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_bar)
    TopNaviBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    public int statusBarColor() {
        return R.color.white;
    }


    @BindView(R.id.ll_zw)
    LinearLayout llZw;
    /**
     * Rebuilt on every date tap rather than reused.
     */
    DatePicker datePicker;

    StateView stateView;
    BuyInfoAdapter buyInfoAdapter;
    /**
     * The same list backs the adapter, so clearing or inserting here changes what the adapter
     * shows once it is notified.
     */
    List<BuyInfoBean> data = new ArrayList<>();
    ViewHolder viewHolder;
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_list);
        ButterKnife.bind(this);
        initTop();
        // The loading, retry and empty states are drawn over llZw, not over the whole screen.
        stateView = StateView.inject(llZw);
        stateView.setLoadingResource(R.layout.base__f2_loading);
        stateView.setRetryResource(R.layout.base_f2_retry);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry always restarts at page 1 with the current date and search text.
                getData(1);
            }
        });

        ClassicsWhiteHeader classicsHeader = new ClassicsWhiteHeader(this);
        classicsHeader.setDefaultColor(getResources().getColor(R.color.color_626160));
        smartRefresh.setRefreshHeader(classicsHeader);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(1);
            }

        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A list with no children counts as top 0, so refresh stays possible on an empty
                // list.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                smartRefresh.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1)); //解决滑动冲突
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        stateView.setEmptyResource(R.layout.empty_order);
        buyInfoAdapter = new BuyInfoAdapter(data);
        // Inflated with no parent; the adapter attaches it as the header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_recycler_buy, null);
        viewHolder = new ViewHolder(headerView);
        // The header takes adapter position 0, so each data item sits one position later in the
        // adapter than in data.
        buyInfoAdapter.addHeaderView(headerView);
        viewHolder.viewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buyInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards clicks that arrive while the list has no data, such as on the header.
                if (data.size() == 0) {
                    return;
                }
                data.get(position).setExpand(!data.get(position).isExpand());
                // position indexes data, while the adapter counts the header, hence the plus one.
                buyInfoAdapter.notifyItemChanged(position + 1);

            }
        });
        recyclerView.setAdapter(buyInfoAdapter);
        buyInfoAdapter.bindToRecyclerView(recyclerView);
        buyInfoAdapter.setOnLoadMoreListener(this, recyclerView);
        // Each keystroke starts a fresh page-1 load with the loading overlay, so the search is not
        // debounced.
        viewHolder.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                stateLoad();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initDate();
    }

    /**
     * Both header date views start at today's date in yyyy-MM-dd form; the first load is requested
     * before the socket is set up.
     */
    private void initDate() {
        viewHolder.tvDate.setText(DateTimeUtils.formatDateCurrent("yyyy-MM-dd"));
        viewHolder.tvShowTime.setText(DateTimeUtils.formatDateCurrent("yyyy-MM-dd"));
        stateLoad();
        initWebSocket();
    }

    /**
     * Shows the full-screen loading state and restarts at page 1, used whenever the date or search
     * text changes.
     */
    private void stateLoad() {
        stateView.showLoading();
        getData(1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the socket and the reconnect timer so neither outlives the activity.
        disconnectSocket();
    }
    private void initTop() {
        topBar.setNaviTitle("自助购订单");
        topBar.setLeftBtnImage(R.mipmap.back);
        topBar.setMyBackground(R.color.white);
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected BuyPresenter createPresenter() {
        return new BuyPresenter(this);
    }

    /**
     * The picker range is fixed at 1997-01-01 to 2050-12-30.
     */
    public void onYearMonthDayPicker() {
        LogUtils.e("我来了");
        datePicker = new DatePicker(this);
        datePicker.setTopPadding(15);
        datePicker.setRangeStart(1997, 1, 1);
        datePicker.setRangeEnd(2050, 12, 30);
        datePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
        datePicker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
        datePicker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        // tvDate must hold three dash-separated numbers; for 2024-05-09 the split gives 2024, 5
        // and 9 as the preselected day.
        String date = viewHolder.tvDate.getText().toString();
        String[] dates = date.split("-");
        datePicker.setSelectedItem(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes, keeping tvDate in the shape the split
                // above and getData expect.
                viewHolder.tvDate.setText(year + "-" + month + "-" + day);
                viewHolder.tvShowTime.setText(year + "-" + month + "-" + day);
                stateLoad();
            }
        });
        datePicker.show();
    }

    /**
     * Merges one page into data; totallpage is the page count the server reports.
     */
    @Override
    public void getDataSuccess(List<BuyInfoBean> beans, int currentPage, int totallpage) {
        LogUtils.e(beans.size()+"bbbbbbb");
        stateView.showContent();
        this.currentPage = currentPage;
        // Page 1 replaces the list, whether it came from pull-to-refresh, retry, a date change or
        // a search.
        if (currentPage == 1) {
            smartRefresh.finishRefresh();
            data.clear();
        }
        // A page count of 0 means no orders match, so the list is cleared and the empty state
        // shown.
        if(totallpage==0){
            buyInfoAdapter.notifyDataSetChanged();
            stateView.showEmpty();
            return;
        }
        if (beans != null) {
            data.addAll(beans);
        }
        LogUtils.e(data.size()+"bbbbbbb");
        // Example with 3 pages: page 1 goes through setNewData, page 2 through loadMoreComplete,
        // and page 3 reaches loadMoreEnd, which stops further load-more requests.
        if (currentPage >= totallpage) {
            buyInfoAdapter.loadMoreEnd(true);
            buyInfoAdapter.notifyDataSetChanged();
        } else {
            // On page 1, setNewData hands the adapter the data list again, which it already holds.
            if(currentPage==1){
                buyInfoAdapter.setNewData(data);
            }else {
                buyInfoAdapter.loadMoreComplete();
                buyInfoAdapter.notifyDataSetChanged();
            }


        }

    }

    /**
     * A failed page 1 shows the retry view with the server message; a failed later page only marks
     * load-more as failed, so the rows already shown stay.
     */
    @Override
    public void getDataFail(int currentPage, String msg) {
        if (currentPage == 1) {
            smartRefresh.finishRefresh();
            View view = stateView.showRetry();
            TextView textView = view.findViewById(R.id.tv_fail);
            textView.setText(msg);
        } else {
            buyInfoAdapter.loadMoreFail();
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
    public void checkError(String code, String msg) {
        isOk(msg, code);
    }


    /**
     * currentPage changes only on success, so after a failure the same page is asked for again.
     */
    @Override
    public void onLoadMoreRequested() {
        getData(currentPage + 1);
    }

    /**
     * Binds the header views by id from the inflated header, not from the activity layout.
     */
    class ViewHolder {
        @BindView(R.id.view_search)
        View viewSearch;
        @BindView(R.id.view_date)
        View viewDate;
        @BindView(R.id.iv_date)
        ImageView ivDate;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.view_search_input)
        View viewSearchInput;
        @BindView(R.id.iv_search)
        ImageView ivSearch;
        @BindView(R.id.et_search)
        EditText etSearch;
        @BindView(R.id.tv_show_time)
        TextView tvShowTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every request carries the header's date text and search text as they stand at call time.
     */
    private void getData(int page) {
        mvpPresenter.getBuyInfoList(viewHolder.tvDate.getText().toString(), page, viewHolder.etSearch.getText().toString());
    }

    /**
     * Handles socket events; only text messages are acted on, and binary messages are ignored.
     */
    SimpleListener simpleListener = new SimpleListener() {
        @Override
        public void onConnected() {
            LogUtils.e("websocket已经连接");
        }

        @Override
        public void onConnectFailed(Throwable e) {
            if (e != null) {
                LogUtils.e("onConnectFailed:" + e.toString());
            } else {
                LogUtils.e("onConnectFailed:null");
            }
        }

        @Override
        public void onDisconnect() {
            // A dropped connection also disconnects the handler; the 10000 ms timer checks
            // isConnect and reconnects when it finds the socket down.
            WebSocketHandler.getDefault().disConnect();
            LogUtils.e("onDisconnect");
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            LogUtils.e("onSendDataError:" + errorResponse.toString());
            errorResponse.release();
        }

        // Text messages are JSON with a type field; messages that fail to parse or lack expected
        // fields are logged and dropped by the catch.
        @Override
        public <T> void onMessage(String message, T extra) {
            LogUtils.e("onMessage(String, T):" + message);
            try {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(message).getAsJsonObject();
                if (jsonObject.has("type")) {
                    String type = jsonObject.get("type").getAsString();
                    // Heartbeat pings are answered with the same word to keep the connection
                    // alive.
                    if ("heart".equals(type)) {
                        String send = "heart";
                        WebSocketHandler.getDefault().send(send);
                    } else if ("order".equals(type)) {
                        // The order payload is URL-decoded after serialising and then read as an
                        // OrderPushBean holding the order.
                        JsonObject orderJson = jsonObject.get("data").getAsJsonObject();
                        String orderStr = orderJson.toString();
                        orderStr = URLDecoder.decode(orderStr, "UTF-8");
                        LogUtils.e(orderStr);
                        BuyInfoBean order = new Gson().fromJson(orderStr, OrderPushBean.class).getOrder();
                        // A pushed order is added only while the list shows unfiltered orders for
                        // today; otherwise it is left out to match the current query.
                        if(TextUtils.isEmpty(viewHolder.etSearch.getText())){
                            if(DateTimeUtils.isCurrentDate(viewHolder.tvDate.getText().toString(),"yyyy-MM-dd")){
                                // New orders go to the top of the list, before the loaded pages.
                                data.add(0, order);
                                buyInfoAdapter.notifyDataSetChanged();
                            }

                        }

                    } else if ("auth".equals(type)) {
                        // An auth message closes the socket, clears the stored user, sends the
                        // user to login and closes this screen.
                        disconnectSocket();
                        ConstantXhm.setUserBeanNull(null);
                        checkGoLogin();
                        finish();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {

        }
    };

    /**
     * Message 1 is a self-rescheduling check, sent again each time it runs until removeMessages
     * stops it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!WebSocketHandler.getDefault().isConnect()) {
                    WebSocketHandler.getDefault().reconnect();
                }
                // Reschedules itself, so the check repeats every 10000 ms after it is first
                // posted.
                handler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    };

    /**
     * Sets up the connection settings, registers the listener and starts the manager, then
     * schedules the first reconnect check.
     */
    private void initWebSocket() {
        WebSocketSetting setting = new WebSocketSetting();
        // If encoding fails, the token stays empty and the connection is tried without it.
        String token = "";
        try {
            // The token is URL-encoded so that it is valid as a query value.
            token = URLEncoder.encode(ConstantXhm.getUserBean().getToken(), "UTF-8");//转码;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded token and a fixed type value are sent as query parameters.
        String url = "wss://push.example:83/?token=" + token + "&type=app";
        setting.setConnectUrl(url);//必填
        // 40 * 1000 gives 40000.
        setting.setConnectTimeout(40 * 1000);//设置连接超时时间
        setting.setConnectionLostTimeout(20);//设置心跳间隔时间
        setting.setReconnectFrequency(1);//设置重连频率
        try {
            // A failure to register the network receiver is logged and setup goes on.
            WebSocketHandler.registerNetworkChangedReceiver(this);//网络状态监听
        } catch (Exception e) {
            e.printStackTrace();
        }
        setting.setReconnectWithNetworkChanged(true);//网络状态改变后重连
        WebSocketManager manager = WebSocketHandler.init(setting);
        WebSocketHandler.getDefault().addListener(simpleListener);
        //启动
        manager.start();
        // The first reconnect check runs 10000 ms after start.
        handler.sendEmptyMessageDelayed(1, 10000);

    }

    /**
     * Tears the socket down in the order the listener, network receiver, connection and instance
     * were set up, then stops the reconnect timer; errors are logged, not thrown.
     */
    private void disconnectSocket() {
        try {
            // Returns early when no socket instance or setting is present.
            if (WebSocketHandler.getDefault() == null || WebSocketHandler.getDefault().getSetting() == null)
                return;
            WebSocketHandler.getDefault().removeListener(simpleListener);
            WebSocketHandler.unReceiver(this);//移除网络状态监听
            WebSocketHandler.getDefault().disConnect();
            WebSocketHandler.destoryWebSocket();//移除WebSocket实例(必须调用无论是否销毁)
            handler.removeMessages(1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
