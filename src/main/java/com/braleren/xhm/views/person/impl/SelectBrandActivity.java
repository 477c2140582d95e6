/*
 * Lets the user pick a brand, optionally limited to the supplier number the caller passed, and
 * returns it as the result. search empties the current rows, builds a query map from the supplier
 * number and the search box text, and asks the presenter for brands. getSelectBrandCallbacks
 * stores the answer in dataBeanList and hands it to SelectBrandAdapter. The search runs once in
 * onCreate, again on the keyboard's search action, and again whenever the box is emptied. Tapping
 * a row returns the matching dataBeanList entry under "brand" with RESULT_OK and finishes.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.SelectBrandAdapter;
import com.braleren.xhm.bean.SelectBrandRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SelectBrandPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.ISelectBrandView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBrandActivity extends MvpActivity<SelectBrandPresenter> implements ISelectBrandView {
    @BindView(R.id.sellerlist_topnavibar)
    TopNaviBar topNaviBar;
    @BindView(R.id.sellerlist_search)
    IconCenterEditText searchEt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SelectBrandAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Row taps index this list by position. search empties it, and each successful response
     * replaces it.
     */
    private List<SelectBrandRes.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Taken from the launch intent once. A null or empty value means the query carries no supplier
     * filter.
     */
    private String supplier_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        ButterKnife.bind(this);
        supplier_no = getIntent().getStringExtra("supplier_no");
        initTopBar();
        initView();
        // Must come after initView, since search writes to the adapter and reads the search box.
        search();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        String supplier_no = getIntent().getStringExtra("supplier_no");
        if (StringUtils.stringIsNotEmpty(supplier_no)) {
            map.put("supplier_no", supplier_no);
        }
        mvpPresenter.getSelectBrand(map);
    }

    private void search() {
        // The same emptied list is handed to the adapter, so old rows are dropped before the new
        // request goes out.
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
        adapter.setBrandBeanList(dataBeanList);
        Map<String, String> map = new HashMap<>();
        //已有筛选条件
        if (StringUtils.stringIsNotEmpty(supplier_no)) {
            map.put("supplier_no", supplier_no);
        }

        // Example: supplier_no "S1" and text "ab" send {supplier_no=S1, searchKey=ab}, while an
        // empty box sends only {supplier_no=S1}.
        String sql = searchEt.getText().toString();
        if (StringUtils.stringIsNotEmpty(sql)) {
            map.put("searchKey", sql);
        }
        mvpPresenter.getSelectBrand(map);
    }

    private void initTopBar() {
        topNaviBar.setNaviTitle("筛选品牌");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    private void initView() {
        recyclerview.setHasFixedSize(true);
        int heightItemDecoration = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        recyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, heightItemDecoration, CommonUtils.getColor(this, R.color.bg_grey)));

        adapter = new SelectBrandAdapter(this);
        recyclerview.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("brand", (Serializable) dataBeanList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reruns the query without a search key; typing text alone sends
                // nothing until the search action.
                if (StringUtils.stringIsEmpty(s.toString())) {
                    search();
                }
            }
        });
    }

    @Override
    protected SelectBrandPresenter createPresenter() {
        return new SelectBrandPresenter(this);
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
        toastShow(msg);
    }

    @Override
    public void getSelectBrandCallbacks(SelectBrandRes res) {
        if (res.isSuccess()) {
            dataBeanList = res.getData();
            // A null or empty result only shows a toast. The adapter keeps the list that search
            // emptied, so no old rows come back.
            if (dataBeanList == null || dataBeanList.size() == 0) {
                toastShow("未查到相关品牌");
            } else {
                adapter.setBrandBeanList(dataBeanList);
            }
        } else {
            // On failure the server's own message is shown as it is.
            toastShow(res.getMsg());
        }
    }

    @Override
    public void filterCallbacks(List<SelectBrandRes.DataBean> brandBeanList) {
            // The given list goes straight to the adapter, and dataBeanList is left unchanged.
            if (brandBeanList.size() > 0) {
                adapter.setBrandBeanList(brandBeanList);
            } else {
                toastShow("未查到相关品牌");
            }
    }
}
