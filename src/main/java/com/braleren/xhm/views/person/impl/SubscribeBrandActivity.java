/*
 * Loads a brand list for the store code and brand type passed in the launching intent, and lets
 * the user tick brands, filter them by text and jump by initial letter before sending the ticked
 * state back through the presenter. getData sends the request. getBrandCallbacks passes a
 * successful list to initData, which indexes the raw beans and builds pinyin-sorted rows through
 * filledData before creating the adapter. Rows and beans are linked only by a key made of the id
 * followed by the name, and the submit handler uses that key to copy each row's checked state into
 * its bean. The filter, sidebar and submit handlers return early until the first successful load.
 */
package com.braleren.xhm.views.person.impl;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.SubscribeBrandRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SubscribeBrandPresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.ISubscriptionBrandView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.Cn2Spell;
import com.braleren.xhm.widget.sortlistview.PinyinComparatorMultiple;
import com.braleren.xhm.widget.sortlistview.SideBar;
import com.braleren.xhm.widget.sortlistview.SortAdapterMultiple;
import com.braleren.xhm.widget.sortlistview.SortModelMultiple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeBrandActivity extends MvpActivity<SubscribeBrandPresenter> implements ISubscriptionBrandView {

    @BindView(R.id.sellerlist_topnavibar)
    TopNaviBar sellerlistTopnavibar;
    @BindView(R.id.sellerlist_search)
    IconCenterEditText sellerlistSearch;
    @BindView(R.id.sellerlist_listview)
    ListView sortListView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Raw beans from the last successful response; null until getBrandCallbacks receives data.
     */
    private List<SubscribeBrandRes.SubBrandBean> sellerList;
    private SortAdapterMultiple adapter;
    /**
     * Holds every bean in the response, including those filledData skips, under the key id
     * followed by brand_cname (id 7 and name "X" give "7X"); a later bean with the same key
     * replaces an earlier one.
     */
    private Map<String, SubscribeBrandRes.SubBrandBean> sellerMap = new HashMap<>();//品牌Id和初始list的映射
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparatorMultiple pinyinComparator;
    private List<SortModelMultiple> sortDataList;
    private List<SortModelMultiple> seachDataList = new ArrayList<>();//搜索结果
    /**
     * Rows under the same id+name key as sellerMap, filled by filledData and refreshed from the
     * adapter by updateOldList.
     */
    private Map<String,SortModelMultiple> sortDatadMap = new HashMap<>();

    @BindView(R.id.submit_bt)
    TextView submitBt;
    /**
     * Passed to the adapter with each list so it knows whether it is showing the full list or a
     * filtered one.
     */
    boolean isSeachResult = false;
    int brandType;
    private String werks = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_brand);
        ButterKnife.bind(this);
        initUI();
        getData();
    }

    private void getData() {
        werks = getIntent().getStringExtra("werks");
        // A missing "type" extra falls back to 2; values other than 2, 3 and 4 leave the bar title
        // unchanged.
        brandType = getIntent().getIntExtra("type",2);
        if (brandType == 2){
            sellerlistTopnavibar.setNaviTitle("重点品牌");
        }else if (brandType == 3){
            sellerlistTopnavibar.setNaviTitle("新进品牌");
        }else if (brandType == 4){
            sellerlistTopnavibar.setNaviTitle("汰换品牌");
        }
        Map<String,String> map = new HashMap<>();
        // The type is sent as a decimal string, so 3 becomes "3"; the same pair is sent again on
        // submit.
        map.put("type",brandType+"");
        map.put("werks",werks);
        mvpPresenter.getBrandList(map);
    }

    private void initUI(){
        initTopNaviBar();
        sellerlistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                toastShow("" + sellerlistSearch.getText().toString());
            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter == null || s == null) {
                    return;
                }
                // The adapter looks up the letter's first character; -1 means no row has that
                // letter, so the list is not moved.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        //根据输入框输入值的改变来过滤搜索
        sellerlistSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTopNaviBar(){
        sellerlistTopnavibar.setLeftBtnImage(R.mipmap.back);

        sellerlistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected SubscribeBrandPresenter createPresenter() {
        return new SubscribeBrandPresenter(this);
    }

    @Override
    public void getDataFail(String errMsg) {

    }

    private void initData() {
        // Called only after getBrandCallbacks has checked that sellerList is non-null.
        LogUtil.log("sellerList2.size()",  sellerList.size());

        for (int i = 0; i < sellerList.size(); i++) {
            sellerMap.put(String.valueOf(sellerList.get(i).getId()) + sellerList.get(i).getBrand_cname(), sellerList.get(i));
        }
        // The sidebar shows the letter being touched in this overlay view.
        sidebar.setTextView(dialog);

        pinyinComparator = new PinyinComparatorMultiple();
        sortDataList = filledData();
        // Sorting before the adapter is built makes the first display appear in pinyin order.
        Collections.sort(sortDataList, pinyinComparator);

        adapter = new SortAdapterMultiple(this, sortDataList);
        sortListView.setAdapter(adapter);

    }

    @Override
    public void getBrandCallbacks(SubscribeBrandRes res) {
        if (res.isSuccess()){
            sellerList = res.getData();
            // With null data the adapter stays null, so the filter, sidebar and submit handlers
            // keep returning early.
            if (sellerList != null){
                initData();
            }else {
                toastShow("找不到品牌信息");
            }
        }else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void saveBrandCallbacks(BaseRes res) {
        if (res.isSuccess()){
            toastShow("订阅成功");
            // The screen closes only on success; on failure it stays open with the ticks intact so
            // the user can submit again.
            finish();
        }else {
            toastShow(res.getMsg());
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

    /**
     * 为ListView填充数据
     */
    private List<SortModelMultiple> filledData() {
        List<SortModelMultiple> mSortList = new ArrayList<>();

        for (int i = 0; i < sellerList.size(); i++) {
            // Beans whose brand_cname fails this check get no row, though they stay in sellerMap
            // and are still sent on submit.
            if (!StringUtils.stringIsNotEmpty(sellerList.get(i).getBrand_cname()))
                continue;
            SortModelMultiple sortModel = new SortModelMultiple();
            // A bean type of 1 starts the row ticked; any other value starts it unticked.
            if (sellerList.get(i).getType() == 1){
                sortModel.setChecked(true);
            }else {
                sortModel.setChecked(false);
            }
            sortModel.setId(String.valueOf(sellerList.get(i).getId()));
            sortModel.setName(sellerList.get(i).getBrand_cname());
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(sellerList.get(i).getBrand_cname());
            // The first pinyin character, uppercased, becomes the section letter: pinyin starting
            // "bai" gives "B", while a digit or symbol fails the A–Z test below and files the row
            // under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortDatadMap.put(sortModel.getId() + sortModel.getName(),sortModel);
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * 执行搜索逻辑
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // 品牌列表尚未加载
        if (adapter == null) {
            return;
        }
        // Clearing the box re-sorts and shows the full row list again.
        if (TextUtils.isEmpty(filterStr)) {//当搜索框的内容为空时，展示全部品牌
            isSeachResult = false;
            Collections.sort(sortDataList, pinyinComparator);
            adapter.updateListView(sortDataList, isSeachResult);
        } else {
            // The adapter's current rows are saved into sortDatadMap before the search list is
            // cleared and rebuilt.
            updateOldList();
            isSeachResult = true;
            seachDataList.clear();
            for (SortModelMultiple sortModel : sortDataList) {
                String name = sortModel.getName();
                // A row matches if its name contains the text or its pinyin starts with it; both
                // checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || Cn2Spell.getPinYin(name).startsWith(
                        filterStr.toString())) {
                    seachDataList.add(sortModel);
                }
            }
            Collections.sort(seachDataList, pinyinComparator);
            adapter.updateListView(seachDataList, isSeachResult);
        }
    }

    private void updateOldList() {
        // Copies the rows the adapter is showing into sortDatadMap, replacing entries with the
        // same key.
        List<SortModelMultiple> currentDatas = adapter.getListData();
        for (int i = 0; i < currentDatas.size(); i++) {
            sortDatadMap.put(currentDatas.get(i).getId() + currentDatas.get(i).getName(),currentDatas.get(i));
        }

        seachDataList = new ArrayList<>(sortDatadMap.values());
    }

    @OnClick(R.id.submit_bt)
    public void onViewClicked() {
        // 品牌列表尚未加载
        if (sortDataList == null) {
            return;
        }
        showProgress();
        for (int i = 0; i < sortDataList.size(); i++) {
            // Rows were built from the same beans and use the same key format as sellerMap, so
            // each key here finds its bean.
            String key = sortDataList.get(i).getId() + sortDataList.get(i).getName();
            if (sortDataList.get(i).isChecked()) {
                // The tick state is written back as type 1 for ticked and 0 for unticked, the
                // reverse of the mapping used in filledData.
                sellerMap.get(key).setType(1);
            } else {
                sellerMap.get(key).setType(0);
            }
        }

        // Every bean is sent, not only ticked ones; beans without a row keep the type they arrived
        // with.
        ArrayList<SubscribeBrandRes.SubBrandBean> list = new ArrayList<>(sellerMap.values());

        Gson gson = new Gson();
        String json = gson.toJson(list);
        // The JSON is percent-encoded before it goes into the "data" field, so a quote becomes
        // %22.
        String encodedData = Uri.encode(json);
        LogUtil.log("encodedata",encodedData);
        Map<String,String> map = new HashMap<>();
        map.put("data",encodedData);
        map.put("type",brandType+"");
        map.put("werks",werks);
        mvpPresenter.saveBrandList(map);
    }
}
