/*
 * Lets the user pick several stores for a supplier and returns their werks ids and names to the
 * calling screen. onCreate reads the passed-in werks and supplier_no, getData asks the presenter
 * for the store list, and a successful reply reaches initData, which builds pinyin-sorted rows,
 * pre-checks them and attaches the adapter. Each row's checked flag is mirrored by its position
 * string in either selectedDataList or unSelectedDataList, and the select-all box, the row
 * listener and the submit button all read or change that shared state. Until initData runs there
 * is no adapter, so search, side-bar and select-all input return without effect.
 */
package com.braleren.xhm.views.person.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MultiSelectPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IMultiSelectView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.Cn2Spell;
import com.braleren.xhm.widget.sortlistview.PinyinComparatorMultiple;
import com.braleren.xhm.widget.sortlistview.SideBar;
import com.braleren.xhm.widget.sortlistview.SortModelMultiple;
import com.braleren.xhm.widget.sortlistview.SortMultipleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view for the store request and as the adapter's row-check listener, so
 * row toggles land in onItemChecked.
 */
public class MultiSelectStoreActivity extends MvpActivity<MultiSelectPresenter> implements IMultiSelectView, SortMultipleAdapter.OnItemCheckedListener {


    @BindView(R.id.sellerlist_topnavibar)
    TopNaviBar sellerlistTopnavibar;
    @BindView(R.id.sellerlist_search)
    IconCenterEditText sellerlistSearch;
    @BindView(R.id.sellerlist_listview)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.submit_bt)
    TextView submitBt;
    @BindView(R.id.sort_checkbox)
    CheckBox sortCheckbox;
    private SortMultipleAdapter adapter;
    private PinyinComparatorMultiple pinyinComparator;
    private List<SortModelMultiple> sortDataList;//真实的数据集合
    /**
     * Holds row positions in sortDataList as decimal strings, e.g. "3" for the fourth row;
     * initData puts each position into this list or unSelectedDataList, and the check handlers
     * move positions between the two.
     */
    private List<String> selectedDataList = new ArrayList<>();//所有选中项
    private List<String> unSelectedDataList = new ArrayList<>();//所有未选中项
    private List<SortModelMultiple> seachDataList = new ArrayList<>();//搜索结果数据
    /**
     * Keyed by id followed by name, e.g. id "1001" and name "East" give "1001East", so a row seen
     * in several searches keeps one entry.
     */
    private Map<String, SortModelMultiple> sortDatadMap = new HashMap<>();//为了给已选中的SortModel塞值建造的中间变量

    private List<StoreListRes.StoreBean> storeList = new ArrayList<>();
    private boolean isSeachResult = false;
    /**
     * Comma-joined werks from the caller, used in getSortModel to decide which rows start checked.
     */
    private String selectedWerks = "";
    private String supplier_no;

    private boolean isAllSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select_store);
        // Both extras are read before getData so the request and the later row building can use
        // them.
        selectedWerks = getIntent().getStringExtra("werks");
        supplier_no = getIntent().getStringExtra("supplier_no");
        initUI();
        getData();
    }

    /**
     * Sends type_id only when a user bean is stored, and supplier_no in every case; the reply
     * arrives in getStoreListCallback or getDataFail.
     */
    private void getData() {
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        Map map = new HashMap<>();
        if (userBean != null) {
            map.put("type_id", userBean.getType_id() + "");
        }
        map.put("supplier_no", supplier_no);
        mvpPresenter.getStoreList(map);
    }


    //为true时表示代码在设置全选框，不触发全选/全不选
    boolean isAutoSetChecked = true;

    //全选所有Checkbox
    private void checkedAll() {
        // Only positions still unchecked need flipping; afterwards every position sits in
        // selectedDataList and the adapter redraws the rows.
        for (String str : unSelectedDataList) {
            sortDataList.get(Integer.parseInt(str)).setChecked(true);
        }
        selectedDataList.addAll(unSelectedDataList);
        unSelectedDataList.clear();
        adapter.notifyDataSetChanged();
    }

    //全不选所有Checkbox
    private void unSelectedAll() {
        // Mirror of checkedAll: flips the checked positions and moves them all to
        // unSelectedDataList.
        for (String str : selectedDataList) {
            sortDataList.get(Integer.parseInt(str)).setChecked(false);
        }
        unSelectedDataList.addAll(selectedDataList);
        selectedDataList.clear();
        adapter.notifyDataSetChanged();
    }

    private void initUI() {
        initTopNaviBar();
        sortCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is true from construction until initData and while setCheckd moves the
                // box, so taps before the list exists and programmatic updates both stop here
                // instead of flipping every row.
                if (isAutoSetChecked) return;
                if (isChecked) {
                    checkedAll();
                } else {
                    unSelectedAll();
                }
            }
        });
        sellerlistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                toastShow(sellerlistSearch.getText().toString());
            }
        });
        sidebar.setOnTouchingLetterChangedListener(str -> {
            //该字母首次出现的位置
            if (adapter == null) return;
            if (str == null) return;
            // getPositionForSection returns -1 when no row carries that letter, and then the list
            // stays where it is.
            int position = adapter.getPositionForSection(str.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        });

        sellerlistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke, so clearing the field restores the full
                // sorted list at once.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initTopNaviBar() {
        sellerlistTopnavibar.setNaviTitle("选择门店");
        sellerlistTopnavibar.setLeftBtnImage(R.mipmap.back);
        sellerlistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Leaving through the back button finishes without setResult, so the caller gets
                // RESULT_CANCELED and no store data.
                MultiSelectStoreActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {}
        });
    }

    /**
     * Runs once the store list has arrived; rows are sorted before positions are recorded, so the
     * indices in the two lists match the sorted rows that the adapter shows and that onItemChecked
     * and checkedAll index into.
     */
    private void initData() {
        sidebar.setTextView(dialog);
        //实例化Comparator比较类
        pinyinComparator = new PinyinComparatorMultiple();
        //填充数据
        sortDataList = filledData();
        //按首字母排序
        Collections.sort(sortDataList, pinyinComparator);
        // For sorted rows checked, unchecked, checked, selectedDataList becomes ["0","2"] and
        // unSelectedDataList ["1"].
        for (int i = 0; i < sortDataList.size(); i++) {
            if (sortDataList.get(i).isChecked()) {
                selectedDataList.add(String.valueOf(i));
            } else {
                unSelectedDataList.add(String.valueOf(i));
            }
        }
        adapter = new SortMultipleAdapter(this, sortDataList);
        adapter.setOnItemCheckedListener(this);
        sortListView.setAdapter(adapter);
        //判断是否全选
        setCheckd(selectedDataList.size() == sortDataList.size());
    }


    @OnClick(R.id.submit_bt)
    public void onViewClicked() {
        StringBuilder idSb = new StringBuilder();
        StringBuilder nameSb = new StringBuilder();
        // Collects only checked rows, in their current sorted order, with a comma after each one.
        // Before a store list has been built there are no rows.
        for (int i = 0; sortDataList != null && i < sortDataList.size(); i++) {
            SortModelMultiple sortModel = sortDataList.get(i);
            if (sortModel.isChecked()) {
                idSb.append(sortModel.getId());
                nameSb.append(sortModel.getName());
                idSb.append(",");
                nameSb.append(",");
            }
        }
        Intent intent = new Intent();
        String nameIds = nameSb.toString();
        // Every checked row leaves a trailing comma, e.g. ids "1001,1002," become "1001,1002";
        // with nothing checked both strings stay empty and are still returned.
        if (StringUtils.stringIsNotEmpty(nameIds) && nameIds.endsWith(",")) {
            nameIds = nameIds.substring(0, nameIds.length() - 1);
        }
        String ids = idSb.toString();
        if (StringUtils.stringIsNotEmpty(ids) && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        intent.putExtra("storeName", nameIds);
        intent.putExtra("werks", ids);
        // Result code 1 is what the caller receives together with the storeName and werks extras.
        setResult(1, intent);
        finish();
    }

    @Override
    protected MultiSelectPresenter createPresenter() {
        return new MultiSelectPresenter(this);
    }

    @Override
    public void getStoreListCallback(StoreListRes storeListRes) {
        // A successful reply with no stores is treated like a failure, leaving the adapter unset
        // so the search, side bar and select-all handlers keep returning early.
        if (storeListRes.isSuccess()) {
            storeList = storeListRes.getData();
            if (storeList != null && storeList.size() > 0) {
                initData();
            } else {
                toastShow("未获取到门店信息");
            }
        } else {
            toastShow("未获取到门店信息");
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
    public void getDataFail(String msg) {
        hideLoading();
        toastShow(msg);
    }

    private List<SortModelMultiple> filledData() {
        List<SortModelMultiple> sortList = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            StoreListRes.StoreBean storeBean = storeList.get(i);
            String name = storeBean.getShort_name();
            // The short name is preferred, and name1 is used when the short name is empty.
            if (StringUtils.stringIsEmpty(name)) {
                name = storeBean.getName1();
            }
            // Stores with neither name are left out. Positions are recorded by initData once the
            // rows are sorted.
            if (!StringUtils.stringIsNotEmpty(name)) continue;
            SortModelMultiple sortModel = getSortModel(storeBean, i, name);
            sortList.add(sortModel);
        }
        return sortList;
    }

    @NonNull
    private SortModelMultiple getSortModel(StoreListRes.StoreBean storeBean, int i, String name) {
        SortModelMultiple sortModel = new SortModelMultiple();
        // When werks were passed in, a row starts checked if its werks occurs anywhere in that
        // string, e.g. "1001,1002" checks store 1001 and leaves 1003 unchecked; with nothing
        // passed in every row starts checked.
        if (StringUtils.stringIsNotEmpty(selectedWerks)) {
            if (selectedWerks.contains(storeBean.getWerks())) {
                sortModel.setChecked(true);
            } else {
                sortModel.setChecked(false);
            }
        } else {
            sortModel.setChecked(true);
        }
        sortModel.setId(storeBean.getWerks());
        sortModel.setName(name);
        String pinyin = Cn2Spell.getPinYin(name);
        // The first pinyin character, uppercased, becomes the section letter, e.g. a pinyin of
        // "beijing" gives "B"; anything outside A to Z, such as a leading digit, goes under "#".
        String sortString = pinyin.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            sortModel.setSortLetters(sortString.toUpperCase());
        } else {
            sortModel.setSortLetters("#");
        }
        return sortModel;
    }

    //根据输入框中的值来过滤数据并更新ListView
    private void filterData(String filterStr) {
        // Typing before the list has loaded does nothing, since there is no adapter to update.
        if (adapter == null) return;
        if (TextUtils.isEmpty(filterStr)) {
            isSeachResult = false;
            // The full list is re-sorted and shown with the search flag cleared.
            Collections.sort(sortDataList, pinyinComparator);
            adapter.updateListView(sortDataList, isSeachResult);
        } else {
            //把adapter中当前的listData并入中间Map
            updateOldList();
            //这里要利用adapter.updateListView(sortModels)来更新ListView
            isSeachResult = true;
            seachDataList.clear();
            for (SortModelMultiple sortModel : sortDataList) {//这里的sortDataList为原始数据集
                String name = sortModel.getName();
                // A row matches when its name contains the typed text or its pinyin starts with
                // it, e.g. typing "bei" matches a name whose pinyin is "beijing"; both checks are
                // case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 //名称包含输入内容
                        || Cn2Spell.getPinYin(name).startsWith(filterStr.toString())) { //拼音前缀匹配上
                    seachDataList.add(sortModel);
                }
            }

            //根据a-z进行排序
            Collections.sort(seachDataList, pinyinComparator);
            // The second argument tells the adapter that it is showing a search result.
            adapter.updateListView(seachDataList, isSeachResult);
        }
    }

    //为了给已选中的SortModel塞值建的中间变量
    private void updateOldList() {
        // Copies whatever rows the adapter currently shows, the full list or an earlier search
        // result, into sortDatadMap.
        List<SortModelMultiple> listData = adapter.getListData();
        for (int i = 0; i < listData.size(); i++) {
            sortDatadMap.put(listData.get(i).getId() + listData.get(i).getName(), listData.get(i));
        }
        seachDataList = new ArrayList<>(sortDatadMap.values());
    }

    @Override
    public void onItemChecked(int position, boolean checked) {
        if (checked) {
            // position is used both as an index into sortDataList and as the string stored in the
            // two position lists.
            sortDataList.get(position).setChecked(true);
            selectedDataList.add(String.valueOf(position));
            // Passing a String makes List.remove drop the matching element by value; an int would
            // remove by index instead.
            unSelectedDataList.remove(String.valueOf(position));
        } else {
            sortDataList.get(position).setChecked(false);
            selectedDataList.remove(String.valueOf(position));
            unSelectedDataList.add(String.valueOf(position));
        }
        adapter.notifyDataSetChanged();
        //判断是否全选了
        setCheckd(selectedDataList.size() == sortDataList.size());
    }

    @SuppressLint("NewApi")
    private void setCheckd(boolean selectedAll) {
        // CompoundButton calls its listener only when the state actually changes, and this flag
        // makes that call return early; without it, unchecking one row would clear the select-all
        // box and unSelectedAll would uncheck every row.
        isAutoSetChecked = true;
        sortCheckbox.setChecked(selectedAll);
        isAutoSetChecked = false;
    }
}
