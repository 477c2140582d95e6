/*
 * Lets the user drill down through three category levels and subscribe to the items picked at the
 * level currently shown. Each of three RecyclerViews holds one level, and setupCategoryList makes
 * exactly one of them visible according to currentCategory. A tap on a big or mid item calls
 * getData for the next level; the presenter's reply arrives in
 * getCategoryDataCallbacks(SubCategoryRes), which stores the list for the requested level, makes
 * that level current and redraws. Back, from the key or the top bar, drops one level and shows the
 * list already held, and finishes the activity at level 1. Submit sends the picked codes of the
 * current level to saveCategoryList, and a successful save closes the activity.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.CategoryListAdapter;
import com.braleren.xhm.adapter.CategoryMidListAdapter;
import com.braleren.xhm.adapter.CategorySmallListAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CategoryDataRes;
import com.braleren.xhm.bean.SubCategoryRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SubscribeCategoryPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.ISubscriptionCategoryView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeCategoryActivity extends MvpActivity<SubscribeCategoryPresenter> implements ISubscriptionCategoryView {


    @BindView(R.id.big_category_rv)
    RecyclerView bigCategoryRv;
    @BindView(R.id.mid_category_rv)
    RecyclerView midCategoryRv;
    @BindView(R.id.small_category_rv)
    RecyclerView smallCategoryRv;
    @BindView(R.id.submit_bt)
    TextView submitBt;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager mlinearLayoutManager;
    private LinearLayoutManager slinearLayoutManager;
    CategoryListAdapter bigAdapter;
    CategoryMidListAdapter midAdapter;
    CategorySmallListAdapter smallAdapter;
    // Category level being shown: 1 = big, 2 = mid, 3 = small
    int currentCategory = 1;
    // Category level asked for by the latest request
    private int requestedCategory = 1;

    /**
     * Last list received for each level. A level's list stays null until its first successful
     * reply, and going back reuses it without a new request.
     */
    List<SubCategoryRes.DataBean> bigList;
    List<SubCategoryRes.DataBean> midList;
    List<SubCategoryRes.DataBean> smallList;

    /**
     * Positions tapped in the big and mid lists, handed to the mid and small adapters. They are
     * set on the tap, before the reply arrives, so a failed or empty reply leaves them changed
     * while the level stays the same.
     */
    int bigSelectIndex = 0;
    int midSelectIndex = 0;

    /**
     * Sent with every load and save request. initUI replaces it with the "werks" intent extra,
     * which Intent.getStringExtra returns as null when the extra is absent.
     */
    private String werks = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_category);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected SubscribeCategoryPresenter createPresenter() {
        return new SubscribeCategoryPresenter(this);
    }

    private void initUI() {
        initTopNaviBar();
        // Divider thickness in pixels, shared by all three lists.
        int space = getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        werks = getIntent().getStringExtra("werks");

        linearLayoutManager = new LinearLayoutManager(this);
        bigAdapter = new CategoryListAdapter(this);
        bigCategoryRv.setLayoutManager(linearLayoutManager);
        bigCategoryRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, space, CommonUtils.getColor(this, R.color.bg_grey)));
        bigCategoryRv.setAdapter(bigAdapter);

        mlinearLayoutManager = new LinearLayoutManager(this);
        midAdapter = new CategoryMidListAdapter(this);
        midCategoryRv.setLayoutManager(mlinearLayoutManager);
        midCategoryRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, space, CommonUtils.getColor(this, R.color.bg_grey)));
        midCategoryRv.setAdapter(midAdapter);


        slinearLayoutManager = new LinearLayoutManager(this);
        smallAdapter = new CategorySmallListAdapter(this);
        smallCategoryRv.setLayoutManager(slinearLayoutManager);
        smallCategoryRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, space, CommonUtils.getColor(this, R.color.bg_grey)));
        smallCategoryRv.setAdapter(smallAdapter);
        // Loads level 1 with no parent code, which is why werks must already be read above; the
        // tap listeners set up next only fire once that list is filled.
        getData("1", "");
        initListener();
    }

    /**
     * Builds the query for one level: werks, the level as prodh_type and, only when f_prodh is
     * non-empty, the parent code. It records the level so the asynchronous reply can be filed
     * under it. prodh_type must be a decimal string, here always "1", "2" or "3", or parseInt
     * throws.
     */
    private void getData(String prodh_type, String f_prodh) {
        Map<String, String> map = new HashMap<>();
        map.put("werks", werks);
        map.put("prodh_type", prodh_type);
        requestedCategory = Integer.parseInt(prodh_type);
        if (StringUtils.stringIsNotEmpty(f_prodh)) {
            map.put("f_prodh", f_prodh);
        }
        mvpPresenter.getCategoryListV3(map);
    }

    private void initListener() {
        bigAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The level is raised when the reply arrives, and the reply is filed under the
                // requested level. Example: at level 1 a tap requests 2, and the reply goes to midList.
                // The mid and small adapters receive this index in setupCategoryList.
                bigSelectIndex = position;
                getData("2", bigList.get(position).getProdh());
            }
        });
        midAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Same flow one level down: the reply is filed under smallList and level 3 is
                // shown.
                midSelectIndex = position;
                getData("3", midList.get(position).getProdh());
            }
        });
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("订阅大类");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Mirrors onKeyDown. At level 1 the screen closes; otherwise it steps back one
                // level without a new request, so level 3 becomes 2 and midList is shown again.
                if (currentCategory == 1) {
                    finish();
                } else {
                    currentCategory--;
                    changeType();
                }
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    /**
     * Redraws after a back step; it always ends in setupCategoryList, which shows the level that
     * is now current.
     */
    private void changeType() {
        if (currentCategory == 1) {
            changeBig();
        } else if (currentCategory == 2) {
            changeMid();
        }
        setupCategoryList();
    }

    private void changeBig() {

    }

    private void changeMid() {

    }

    /**
     * Shows only the list for currentCategory and sets the bar title for that level. The big
     * adapter is only refreshed here because it got its data in the reply callback, while the mid
     * and small adapters get their list together with the parent positions, e.g. at level 3
     * smallList with bigSelectIndex and midSelectIndex.
     */
    private void setupCategoryList() {
        if (currentCategory == 1) {
            topbar.setNaviTitle("订阅大类");
            bigCategoryRv.setVisibility(View.VISIBLE);
            midCategoryRv.setVisibility(View.GONE);
            smallCategoryRv.setVisibility(View.GONE);
            bigAdapter.notifyDataSetChanged();
        } else if (currentCategory == 2) {
            topbar.setNaviTitle("订阅中类");
            bigCategoryRv.setVisibility(View.GONE);
            midCategoryRv.setVisibility(View.VISIBLE);
            smallCategoryRv.setVisibility(View.GONE);
            midAdapter.setCategoryList(midList, bigSelectIndex);
        } else if (currentCategory == 3) {
            topbar.setNaviTitle("订阅小类");
            bigCategoryRv.setVisibility(View.GONE);
            midCategoryRv.setVisibility(View.GONE);
            smallCategoryRv.setVisibility(View.VISIBLE);
            smallAdapter.setCategoryList(smallList, bigSelectIndex, midSelectIndex);
        }
    }

    @Override
    public void getCategoryDataCallbacks(CategoryDataRes res) {

    }

    @Override
    public void getCategoryDataCallbacks(SubCategoryRes res) {
        // A failed or empty reply only shows the server message. currentCategory stays as it was,
        // so the previous list remains visible and the tap appears to do nothing.
        if (res.isSuccess() && res.getData() != null && res.getData().size() > 0) {
            // The reply is filed by the level that was requested, which then becomes current.
            currentCategory = requestedCategory;
            if (currentCategory == 1) {
                bigList = res.getData();
                // Only the big adapter receives its list here; the mid and small adapters receive
                // theirs in setupCategoryList below.
                bigAdapter.setCategoryList(bigList);
            } else if (currentCategory == 2) {
                midList = res.getData();
                midAdapter.notifyDataSetChanged();
            } else if (currentCategory == 3) {
                smallList = res.getData();
                smallAdapter.notifyDataSetChanged();
            }
            setupCategoryList();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void saveCategoryDataCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            // Closing on success returns to the caller; on failure the screen stays so the user
            // can retry.
            toastShow("订阅成功");
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick(R.id.submit_bt)
    public void onViewClicked() {
        initUpteData();
        String categoryStr = getSelectedCategory();
        Map<String, String> map = new HashMap<>();
        // An empty selection is still sent, as an empty prodh.
        if (StringUtils.stringIsNotEmpty(categoryStr)) {
            map.put("prodh", categoryStr);
        } else {
            map.put("prodh", "");
        }
        map.put("werks", werks);
        map.put("prodh_type", currentCategory + "");
        mvpPresenter.saveCategoryList(map);
    }

    @NonNull
    private String getSelectedCategory() {
        int i;
        StringBuilder categoryStr = new StringBuilder();
        if (currentCategory == 1) {
            List<SubCategoryRes.DataBean> categoryList = bigAdapter.getSelectedCategory();
            for (i = 0; i < categoryList.size(); i++) {
                categoryStr.append(categoryList.get(i).getProdh());
                if (i != categoryList.size() - 1) {
                    categoryStr.append(",");
                }
            }
        } else if (currentCategory == 2) {
            List<SubCategoryRes.DataBean> categoryList = midAdapter.getSelectedCategory();
            for (i = 0; i < categoryList.size(); i++) {
                categoryStr.append(categoryList.get(i).getProdh());
                if (i != categoryList.size() - 1) {
                    categoryStr.append(",");
                }
            }
        } else if (currentCategory == 3) {
            List<SubCategoryRes.DataBean> categoryList = smallAdapter.getSelectedCategory();
            for (i = 0; i < categoryList.size(); i++) {
                categoryStr.append(categoryList.get(i).getProdh());
                if (i != categoryList.size() - 1) {
                    categoryStr.append(",");
                }
            }
        }
        return categoryStr.toString();
    }

    private void initUpteData() {
        if (currentCategory == 2) {
            changeBig();
        } else if (currentCategory == 3) {
            changeMid();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not closed at levels 2 and 3.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentCategory == 1) {
                finish();
            } else {
                currentCategory--;
                changeType();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
