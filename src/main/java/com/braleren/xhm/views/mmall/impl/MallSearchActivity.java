/*
 * Shows a shop search box above a list of recent keywords, which are stored as a JSON string array
 * under the preference key "SEARCH_HISTORY". On launch it reads the optional keyword and category
 * extras, fills the box, loads the stored history into searchList for the adapter, and opens the
 * soft keyboard. Submitting a non-blank query with the keyboard's search action, or tapping a
 * history entry, passes the keyword to a results screen and closes this one. Each history change
 * (save, delete one, clear all) edits searchList, rewrites or removes the stored value, then
 * updates visibility and refreshes the adapter.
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

/**
 * 搜索界面
 */
public class MallSearchActivity extends MvpActivity<GoodsBuyPresenter> {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_history_clear)
    TextView tvHistoryClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String keyText;

    /**
     * Category context from the launching intent; when searchTypeName is non-empty, results go to
     * the category-scoped screen together with searchTypeId.
     */
    String searchTypeName;
    String searchTypeId;

    MallSearchHistoryAdapter historyAdapter;
    /**
     * Backs both the adapter and the stored JSON, newest keyword first; the code edits it in place
     * and then calls notifyDataSetChanged.
     */
    List<String> searchList = new ArrayList<>();

    SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        ButterKnife.bind(this);
        keyText = getIntent().getStringExtra("keyText");
        searchTypeName = getIntent().getStringExtra("searchTypeName");
        searchTypeId = getIntent().getStringExtra("searchTypeId");
        editSearch.setText(keyText);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new MallSearchHistoryAdapter(searchList);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry searches again without reordering the stored history.
                goSearchActivity(searchList.get(position));
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click on an item deletes that keyword from the list and from storage.
                removeKey(searchList.get(position));
                historyAdapter.notifyDataSetChanged();
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query is ignored, but the search action is still
                    // consumed by returning true; the untrimmed text is what gets saved and
                    // searched.
                    if (!TextUtils.isEmpty(editSearch.getText())
                            && !TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                        saveHistory(editSearch.getText().toString());//保存到本地关键词
                        goSearchActivity(editSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // Must be created before getSearchHistory, which reads through it; the save and delete
        // handlers also rely on it.
        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        getSearchHistory();


        //弹出软键盘
        editSearch.requestFocus();
        InputMethodManager ipm =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        ipm.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT);

    }

    //搜索
    private void goSearchActivity(String keyText){
        Intent intent;
        // For example, with searchTypeName set, the keyword "tea" goes to
        // MallGoodsTypeSearchResultActivity along with the category name and id; otherwise only
        // "tea" goes to the general results screen.
        if(!TextUtils.isEmpty(searchTypeName)) {//有所属分类
            intent = new Intent(this, MallGoodsTypeSearchResultActivity.class);
            intent.putExtra("searchTypeName", searchTypeName);
            intent.putExtra("searchTypeId", searchTypeId);
        }else {
            intent = new Intent(this, MallGoodsSearchResultActivity.class);
        }
        intent.putExtra("keyText", keyText);
        // The no-animation flag together with overridePendingTransition(0, 0) makes the switch
        // look instant, and finish removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_history_clear:
                // Clearing empties the in-memory list and deletes the stored key entirely, instead
                // of writing an empty array.
                searchList.clear();
                historyAdapter.notifyDataSetChanged();
                sharedPreferenceUtil.remove("SEARCH_HISTORY");
                showOrHideLayout(false);
                break;
        }
    }

    @Override
    protected GoodsBuyPresenter createPresenter() {
        return null;
    }

    /**
     * 搜索历史 最多显示10条
     */
    public void getSearchHistory() {
        String searchJson = sharedPreferenceUtil.getString("SEARCH_HISTORY", "");
        // With no stored value, searchList keeps whatever it already holds, which on first launch
        // is empty, so the history views are hidden.
        if (!TextUtils.isEmpty(searchJson)) {
            List<String> list = new Gson().fromJson(searchJson, new TypeToken<ArrayList<String>>() {
            }.getType());
            searchList.clear();
            searchList.addAll(list);
        }
        showOrHideLayout(searchList.size()>0);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * The title, clear button and list are always shown or hidden together.
     */
    private void showOrHideLayout(boolean isHistoryShow){
        tvHistory.setVisibility(isHistoryShow ? View.VISIBLE : View.GONE);
        tvHistoryClear.setVisibility(isHistoryShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isHistoryShow ? View.VISIBLE : View.GONE);
    }


    private void saveHistory(String key) {
        if (searchList != null && searchList.size() > 0) {
            // A repeated keyword is moved to the front rather than duplicated.
            if(searchList.contains(key)){
                searchList.remove(key);
                searchList.add(0,key);
            }else {
                // This caps history at ten entries: with ten stored, index 9 (the oldest) is
                // dropped and the new key is inserted at 0, so the size stays 10.
                if(searchList.size()>9){
                    searchList.remove(9);
                    searchList.add(0, key);
                }else {
                    searchList.add(0, key);
                }
            }

        } else {
            searchList.add(key);
        }
        // The whole list is rewritten after every save, so storage always mirrors searchList.
        Gson gson = new Gson();
        String json = gson.toJson(searchList);
        sharedPreferenceUtil.putString("SEARCH_HISTORY", json);

        //更新
        showOrHideLayout(true);
        historyAdapter.notifyDataSetChanged();
    }

    //删除key
    private void removeKey(String key) {
        // List.remove(Object) drops only the first matching entry; the remaining list is then
        // stored again and the views are hidden if it is now empty.
        searchList.remove(key);
        Gson gson = new Gson();
        String json = gson.toJson(searchList);
        sharedPreferenceUtil.putString("SEARCH_HISTORY", json);

        showOrHideLayout(searchList.size()>0);
        historyAdapter.notifyDataSetChanged();
    }

}
