/*
 * Searches goods by keyword as the user types, lists the matches and opens a detail screen for a
 * tapped row. Each text change restarts a 500 ms timer. When it fires, the timer thread posts a
 * message to handler, which runs searchData on the main thread and sends the current text and the
 * stored group id to the presenter. The presenter replies through searchCallbacks or getDataFail,
 * which show either the rows or the no-result text. searchType, title and detailIntent are the
 * points a subclass changes to reuse the same screen for another kind of search.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.SearchAdapter;
import com.braleren.xhm.bean.ServiceSearchRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceSearchPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IServiceSearchView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsSearchActivity extends MvpActivity<ServiceSearchPresenter> implements IServiceSearchView {

    /**
     * Holds the rows last shown. searchCallbacks replaces the reference with the response list, so
     * item clicks index the same list the adapter displays.
     */
    private List<ServiceSearchRes.SearchResBean> searchList = new ArrayList<>();
    SearchAdapter adapter;
    /**
     * Read in initView from the "storeId" preference, with an empty string when none is saved, and
     * sent with every search.
     */
    protected String group_id;
    /** Search type of the request and the rows: 2 goods; ServiceSearchActivity sets 1 (services) and its title. */
    protected int searchType = 2;
    protected String title = "搜索物资";
    Map<String, String> paramsMap;
    /**
     * The pending debounce timer, replaced on every non-empty text change and cancelled in
     * onDestroy.
     */
    private Timer searchTimer;

    @BindView(R.id.search_et)
    IconCenterEditText searchEt;
    @BindView(R.id.search_listview)
    ListView searchListview;
    @BindView(R.id.search_null)
    TextView searchNull;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.search_topbar)
    TopNaviBar searchTopbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        searchEt.requestFocus();
    }

    @Override
    protected void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        // Drops a search message that a timer has already posted, so searchData does not run after
        // the activity is gone.
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void initView() {
        initTopBar();

        group_id = (String) SPUtils.get(this, "storeId", "");

        adapter = new SearchAdapter(this, searchList, searchType);
        searchListview.setAdapter(adapter);
        paramsMap = new HashMap<String, String>();
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CommonUtils.hideSoftInputFromWindow(GoodsSearchActivity.this);
                startActivity(detailIntent(String.valueOf(searchList.get(position).getId())));
            }
        });
        // Opens the soft keyboard on searchEt after 500 ms, then cancels its own timer so the
        // timer thread ends after this single run.
        final Timer keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEt, 0);
                keyboardTimer.cancel();
            }
        }, 500);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("beforeTextChanged" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("afterTextChanged" + s.toString());
                String search = s.toString();
                // Debounce: each keystroke cancels the search still waiting, so typing "ab"
                // quickly sends one request about 500 ms after "b", not an extra one for "a".
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                if (StringUtils.stringIsNotEmpty(search)) {
                    // 输入停止500ms后再搜索
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 500);
                } else {
                    // Clearing the box hides the progress bar, the no-result text and the list,
                    // and empties the adapter, without sending any request.
                    progressBar.setVisibility(View.GONE);
                    searchNull.setVisibility(View.GONE);
                    adapter.refreshData(null);
                    searchListview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views even though the timers post from their own threads. Every message, whatever its code,
     * starts a search.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            searchData();
        }
    };

    private void initTopBar() {
        searchTopbar.setNaviTitle(title);
        searchTopbar.setLeftBtnImage(R.mipmap.back);
        searchTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(GoodsSearchActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }


    private void searchData() {
        progressBar.setVisibility(View.VISIBLE);
        // The map is reused, so it is cleared first. The keywords are read now, when the timer
        // fires, not when the key was pressed.
        paramsMap.clear();
        paramsMap.put("group_id", group_id);
        paramsMap.put("keywords", searchEt.getText().toString());
        mvpPresenter.search(paramsMap, searchType);
    }

    /** The detail screen of a clicked row; the row's id is passed as a String under "goodsId". */
    protected Intent detailIntent(String id) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", id);
        return intent;
    }

    @Override
    protected ServiceSearchPresenter createPresenter() {
        return new ServiceSearchPresenter(this);
    }

    @Override
    public void searchCallbacks(ServiceSearchRes searchRes) {
        progressBar.setVisibility(View.GONE);
        // A response that arrives after the box was cleared is ignored, so it cannot bring back
        // the list that the empty-text branch just hid. The progress bar is still hidden first.
        if (!StringUtils.stringIsNotEmpty(searchEt.getText().toString())) {
            return;
        }
        if (searchRes.isSuccess()) {
            if (searchRes.getData() != null && searchRes.getData().size() > 0) {
                searchNull.setVisibility(View.GONE);
                searchList = searchRes.getData();
                adapter.refreshData(searchList);
                searchListview.setVisibility(View.VISIBLE);
            } else {
                returnNull();
            }
        } else {
            returnNull();
        }
    }

    /**
     * Shared by the empty, unsuccessful and failed cases: shows the no-result text, empties the
     * adapter and hides the list.
     */
    private void returnNull() {
        searchNull.setVisibility(View.VISIBLE);
        adapter.refreshData(null);
        searchListview.setVisibility(View.GONE);
    }

    @Override
    public void getDataFail(String msg) {
        progressBar.setVisibility(View.GONE);
        returnNull();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

}
