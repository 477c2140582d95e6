/*
 * Shows a pick list of floor names for the store passed in the intent and returns the chosen name
 * to the caller. onCreate binds the views and wires the listeners, then asks FloorListPresenter
 * for the floors; the presenter answers through getFloorListCallbacks, which fills floorList and
 * calls initData to build the sorted models and the SortAdapter. The sidebar and the search box
 * then act on the adapter, and a tap on a row ends the activity with result code 1 and the
 * "floorName" extra.
 */
package com.braleren.xhm.views.login.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.FloorListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.FloorListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IFloorListView;
import com.braleren.xhm.widget.IconCenterEditText;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.sortlistview.Cn2Spell;
import com.braleren.xhm.widget.sortlistview.PinyinComparator;
import com.braleren.xhm.widget.sortlistview.SideBar;
import com.braleren.xhm.widget.sortlistview.SortAdapter;
import com.braleren.xhm.widget.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorListActivity extends MvpActivity<FloorListPresenter> implements IFloorListView {
    @BindView(R.id.floorlist_topnavibar)
    TopNaviBar floorlistTopnavibar;
    @BindView(R.id.floorlist_search)
    IconCenterEditText floorlistSearch;
    @BindView(R.id.floorlist_listview)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    /**
     * Full list of models sorted by initial letter; it stays null until the presenter's data
     * arrives, which is why filterData and the sidebar check for it.
     */
    private List<SortModel> sortDataList;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;

    private List<String> floorList;

    /**
     * Each floor name maps to itself, and a row click reads the chosen name back from this map;
     * duplicate names share one key.
     */
    private Map<String,String> floorMap = new HashMap<>();
    /**
     * Read from the "show_other" intent extra and sent to the server as other_type.
     */
    private boolean show_other = false;
    /**
     * Read from the "all" intent extra; when true, an "All" entry is put at the front of the
     * fetched list.
     */
    private boolean isAll = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_list);
        // Binding must come before initUI, because the listeners are attached to the bound views.
        ButterKnife.bind(this);

        initUI();

        getData();
    }

    private void getData() {
        String storeid = getIntent().getStringExtra("storeId");
        isAll = getIntent().getBooleanExtra("all", false);
        show_other = getIntent().getBooleanExtra("show_other", false);
        // Without a store id no request is sent: a toast is shown and the activity closes.
        if (StringUtils.stringIsEmpty(storeid)){
            toastShow("门店id不能为空");
            finish();
            return;
        }
        Map<String, String> mParams = new HashMap<>();
        // other_type is "1" when show_other is true and "0" otherwise.
        if (show_other){
            mParams.put("other_type", "1");
        }else {
            mParams.put("other_type", "0");
        }
        mParams.put("group_id", storeid);
        mvpPresenter.getFloorList(mParams);
    }

    /**
     * Runs only after getFloorListCallbacks has set a non-null floorList; it sets up the map, the
     * sidebar's letter popup, the sorted models and the adapter.
     */
    private void initData() {
        LogUtil.log("floorList2.size()", floorList.size());
        for (int i=0; i<floorList.size(); i++){
            LogUtil.log("name1", floorList.get(i));
            floorMap.put(floorList.get(i), floorList.get(i));
        }
        sidebar.setTextView(dialog);
        pinyinComparator = new PinyinComparator();
        // filledData skips empty names, so the model list can be shorter than floorList.
        sortDataList = filledData(floorList.toArray(new String[floorList.size()]));
        //根据a-z进行排序源数据
        Collections.sort(sortDataList, pinyinComparator);
        adapter = new SortAdapter(this, sortDataList);
        sortListView.setAdapter(adapter);
    }

    private void initUI() {
        initTopNaviBar();
        floorlistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                toastShow(floorlistSearch.getText().toString());
            }
        });
        //设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the floor list loads are ignored.
                if (adapter == null) return;
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the adapter's current rows, which may be a filtered subset,
                // so the name comes from the adapter item rather than from floorList.
                String floorName = floorMap.get(((SortModel)adapter.getItem(position)).getName());
                LogUtil.log("sortListView.getCount()", sortListView.getCount());
                CommonUtils.hideSoftInputFromWindow(FloorListActivity.this);
                Intent intent = new Intent();
                intent.putExtra("floorName", floorName);
                // Result code 1 and the "floorName" extra carry the choice back to the caller.
                setResult(1, intent);
                finish();
            }
        });

        //根据输入框输入值的改变来过滤搜索
        floorlistSearch.addTextChangedListener(new TextWatcher() {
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

    private void initTopNaviBar() {
        floorlistTopnavibar.setNaviTitle("选择楼层");
        floorlistTopnavibar.setLeftBtnImage(R.mipmap.back);
        floorlistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(FloorListActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }

    @Override
    protected FloorListPresenter createPresenter() {
        return new FloorListPresenter(this);
    }


    @Override
    public void getDataFail(String error) {
    }

    @Override
    public void getFloorListCallbacks(FloorListRes floorListRes) {
        // On failure the server's message is shown as a toast; on success with no data, a fixed
        // toast is shown and the list stays empty.
        if (floorListRes.isSuccess()){
            floorList = floorListRes.getData();
            if (floorList != null){
                // The list is changed in place before initData, so "All" is sorted and shown like
                // any other name.
                if (isAll)
                    floorList.add(0, "All");
                initData();
            }else {
                toastShow("找不到楼层信息");
            }
        }else {
            toastShow(floorListRes.getMsg());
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
     *
     * @param floorList
     * @return
     */
    private List<SortModel> filledData(String[] floorList) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // Each non-empty name becomes a SortModel whose sort letter is the upper-cased first
        // character of its pinyin. For example, pinyin starting with "e" gives "E", while pinyin
        // starting with "3" fails the A–Z test and gives "#".
        for (int i = 0; i < floorList.length; i++) {

            if (StringUtils.stringIsNotEmpty(floorList[i])){
                SortModel sortModel = new SortModel();
                sortModel.setName(floorList[i]);
                //汉字转换成拼音
                String pinyin = Cn2Spell.getPinYin(floorList[i]);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // Typing before the data has loaded does nothing.
        if (sortDataList == null || sortDataList.size() == 0){
            return;
        }

        // An empty query shows the full list again; otherwise a row is kept when its name contains
        // the text or its pinyin starts with it. For example, "er" keeps a name whose pinyin
        // begins "er".
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sortDataList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortDataList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || Cn2Spell.getPinYin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }
}
