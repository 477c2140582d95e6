/*
 * Shows the brands on one floor of a store as a list sorted by pinyin and indexed by letter, and
 * returns the chosen brand to the caller. onCreate binds the views and sets the listeners, then
 * getData checks the storeId and floor extras and asks the presenter for sellers.
 * getSellerListCallbacks passes a non-null list to initData, which builds the row labels, sorts
 * them and creates the adapter. Until that adapter exists, the side bar and search listeners do
 * nothing. Each row label is also the key into sellerMap, and onItemClick uses it to find the
 * seller whose name, id and brand_no go back with result code 1.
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
import com.braleren.xhm.bean.SellerListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SellerListByFloorPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.ISellerListByFloorView;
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

/**
 * 按楼层查看品牌商家列表
 */
public class SellerListByFloorActivity extends MvpActivity<SellerListByFloorPresenter> implements ISellerListByFloorView {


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

    /**
     * Keyed by the row label "brand_cname[brand_no]", the same string shown in the list. A later
     * seller with an identical label replaces the earlier one, so both rows then resolve to the
     * later seller.
     */
    private Map<String, SellerListRes.SellerBean> sellerMap = new HashMap<>();
    private List<SellerListRes.SellerBean> sellerList;
    /**
     * Row labels in server order; filledData turns each into one SortModel row.
     */
    List<String> names = new ArrayList<>();

    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private List<SortModel> sortDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_list);
        ButterKnife.bind(this);
        initUI();
        getData();
    }

    /**
     * Both extras are required. If either is missing, the screen closes before any request is
     * sent, so no callback arrives. The store id goes to the server under the key "group_id".
     */
    private void getData() {
        String storeId = getIntent().getStringExtra("storeId");
        String floor = getIntent().getStringExtra("floor");
        if (StringUtils.stringIsEmpty(storeId)) {
            toastShow("门店id不能为空");
            finish();
            return;
        }else if (StringUtils.stringIsEmpty(floor)) {
            toastShow("楼层不能为空");
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("floor", floor);
        mvpPresenter.getSellerList(map);
    }

    private void initData() {
        LogUtil.log("sellerList2.size()", sellerList.size());
        // Appending the brand number keeps labels apart for brands that share a Chinese name:
        // brand "X" with numbers 01 and 02 becomes "X[01]" and "X[02]".
        for (int i = 0; i < sellerList.size(); i++) {
            LogUtil.log("name1", sellerList.get(i).getBrand_cname());
            sellerMap.put(sellerList.get(i).getBrand_cname()+"["+sellerList.get(i).getBrand_no()+"]", sellerList.get(i));
            names.add(sellerList.get(i).getBrand_cname()+"["+sellerList.get(i).getBrand_no()+"]");
        }

        //右侧字母栏选中时显示字母的对话框
        sidebar.setTextView(dialog);

        //按拼音排序的比较器
        pinyinComparator = new PinyinComparator();
        // The rows are sorted in place and the adapter gets that same list. filterData later uses
        // sortDataList as the unfiltered source.
        sortDataList = filledData(names.toArray(new String[]{}));

        // 根据a-z进行排序源数据
        Collections.sort(sortDataList, pinyinComparator);
        adapter = new SortAdapter(this, sortDataList);
        sortListView.setAdapter(adapter);

    }

    private void initUI() {
        initTopNaviBar();

        sellerlistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                toastShow(sellerlistSearch.getText().toString());
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // adapter stays null until a successful response with data has reached initData.
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no row has the touched letter, and then the
                // list does not move.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // getItem returns the row at this position in the adapter's current list, filtered
                // or not. Its name is the sellerMap key.
                SellerListRes.SellerBean sellerBean = sellerMap.get(((SortModel) adapter.getItem(position)).getName());
                LogUtil.log("sortListView.getCount()",sortListView.getCount());
                CommonUtils.hideSoftInputFromWindow(SellerListByFloorActivity.this);
                Intent intent = new Intent();
                intent.putExtra("sellerName", sellerBean.getBrand_cname());
                intent.putExtra("sellerId", sellerBean.getId());
                intent.putExtra("brand_no",sellerBean.getBrand_no());
                // The caller receives result code 1 with sellerName, sellerId and brand_no.
                setResult(1, intent);
                finish();
            }
        });

        sellerlistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空时，更新为原来的列表，否则为过滤数据列表
                if (s != null && adapter != null) {
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTopNaviBar() {
        sellerlistTopnavibar.setNaviTitle("选择商家");
        sellerlistTopnavibar.setLeftBtnImage(R.mipmap.back);
        sellerlistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(SellerListByFloorActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }


    @Override
    protected SellerListByFloorPresenter createPresenter() {
        return new SellerListByFloorPresenter(this);
    }

    @Override
    public void getSellerListCallbacks(SellerListRes model) {
        // On failure the server message is shown. On success with null data a notice is shown and
        // no adapter is created.
        if (model.isSuccess()) {
            sellerList = model.getData();
            if(sellerList!=null){
                initData();
            }else{
                toastShow("找不到商家信息");
            }
        } else {
            toastShow(model.getMsg());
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

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date) {
        // Each input name gives one row, in input order. The sort letter is the upper-cased first
        // pinyin character when it is A to Z, and '#' otherwise or when the pinyin is empty. A
        // name whose pinyin starts with "z" gets 'Z', and one starting with a digit gets '#'.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortMmodel = new SortModel();
            sortMmodel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date[i]);
            if(StringUtils.stringIsEmpty(pinyin)){
                sortMmodel.setSortLetters("#");
                mSortList.add(sortMmodel);
                continue;
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortMmodel.setSortLetters(sortString.toUpperCase());
            } else {
                sortMmodel.setSortLetters("#");
            }

            mSortList.add(sortMmodel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // With empty text, the full sortDataList is shown again. Otherwise a row is kept when its
        // label contains the text or its pinyin starts with it. Typing "[01" keeps only labels
        // that contain that brand number.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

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
