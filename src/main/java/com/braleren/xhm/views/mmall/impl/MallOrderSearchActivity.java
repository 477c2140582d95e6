/*
 * Order search screen that keeps a per-type history of typed order numbers and hands the chosen
 * term to MallOrderSearchResultActivity. History is a JSON string list in shared preferences under
 * "SEARCH_ORDER_HISTORY" plus the type from the intent, and it is loaded into searchList at start.
 * searchList backs the adapter, and each change rewrites the preference, toggles the history views
 * and notifies the adapter. Submitting with the keyboard search key saves the text first, while
 * tapping a history entry searches without reordering it; both finish this screen.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallSearchHistoryAdapter;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsBuyPresenter;
import com.braleren.xhm.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MallOrderSearchActivity extends MvpActivity<GoodsBuyPresenter> {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_history_clear)
    TextView tvHistoryClear;
    /**
     * Kept newest first and trimmed to ten entries by saveHistory. historyAdapter reads this same
     * list, so every change must be followed by notifyDataSetChanged.
     */
    List<String> searchList = new ArrayList<>();
    MallSearchHistoryAdapter historyAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.top_line)
    View topLine;
    String keyText;
    int type;
    SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        ButterKnife.bind(this);
        keyText = getIntent().getStringExtra("keyText");
        // type defaults to 0; it picks which stored history is used and is passed on to the result
        // screen.
        type = getIntent().getIntExtra("type", 0);
        editSearch.setText(keyText);
        editSearch.setHint("订单号");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new MallSearchHistoryAdapter(searchList);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = searchList.get(position);
                goSearchActivity(keyword);
            }
        });
        // A click on any child view in a row removes that row's term from the list and from
        // storage.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                removeKey(searchList.get(position));
                historyAdapter.notifyDataSetChanged();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search action is always consumed, even with blank input, so nothing else
                // happens then; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text is ignored, but the untrimmed text is what
                    // gets saved and searched, so " 123" and "123" become separate history
                    // entries.
                    if (!TextUtils.isEmpty(editSearch.getText()) && !TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        saveHistory(editSearch.getText().toString());
                        goSearchActivity(editSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        sharedPreferenceUtil = new SharedPreferenceUtil(this);
        getSearchHistory();
        // Focus plus an implicit keyboard request opens the screen ready for typing.
        editSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void goSearchActivity(String s) {
        Intent intent = new Intent(this, MallOrderSearchResultActivity.class);
        intent.putExtra("keyText", s);
        intent.putExtra("type", type);
        // With no transition animation and finish() right after, the result screen replaces this
        // one instead of stacking on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_history_clear:
                searchList.clear();
                historyAdapter.notifyDataSetChanged();
                // Removing the key, instead of storing an empty list, makes getSearchHistory read
                // an empty string next time and skip parsing.
                SharedPreferenceUtil.remove("SEARCH_ORDER_HISTORY" + type);
                showOrHideLayout(false);
                break;
        }
    }

    @Override
    protected GoodsBuyPresenter createPresenter() {
        // No presenter is built; nothing in this screen calls one.
        return null;
    }

    public void getSearchHistory() {
        String string = SharedPreferenceUtil.getString("SEARCH_ORDER_HISTORY" + type, "");
        // With no stored value, searchList keeps its current contents (empty on first start) and
        // the history views are hidden.
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            ArrayList<String> list = gson.fromJson(string,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            searchList.clear();
            searchList.addAll(list);
        }
        showOrHideLayout(searchList.size() > 0);
        historyAdapter.notifyDataSetChanged();
    }

    private void showOrHideLayout(boolean isShow) {
        tvHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvHistoryClear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void saveHistory(String name) {
        if (searchList != null && searchList.size() > 0) {
            // A repeated term moves to the front instead of appearing twice.
            if (searchList.contains(name)) {
                searchList.remove(name);
                searchList.add(0, name);
            } else {
                // Keeps ten entries: with ten entries (indices 0 to 9), index 9 is dropped and the
                // new term is added at 0, leaving ten again.
                if (searchList.size() > 9) {
                    searchList.remove(9);
                    searchList.add(0, name);
                } else {
                    searchList.add(0, name);
                }
            }
        } else {
            searchList.add(name);
        }
        String string = new Gson().toJson(searchList);
        SharedPreferenceUtil.putString("SEARCH_ORDER_HISTORY" + type, string);
        showOrHideLayout(true);
        historyAdapter.notifyDataSetChanged();
    }

    private void removeKey(String name) {
        // Removes the first equal string; saveHistory keeps terms unique, so that is the only one.
        searchList.remove(name);
        String string = new Gson().toJson(searchList);
        SharedPreferenceUtil.putString("SEARCH_ORDER_HISTORY" + type, string);
        showOrHideLayout(searchList.size() > 0);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }
}
