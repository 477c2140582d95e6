/*
 * Shows a searchable, letter-indexed list of the brands under a store, and returns the brand the
 * user picks to the calling screen. onCreate binds the views and wires the listeners, then getData
 * asks the presenter for the store's sellers. The result arrives in getSellerListCallbacks, which
 * hands it to initData to build the display names, the name-to-bean map and the sorted adapter.
 * Typing filters the rows through filterData, the side bar scrolls to a letter's first row, and
 * tapping a row finishes with result code 1. The side bar and search paths return early while the
 * adapter is still null.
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
import com.braleren.xhm.presenter.SellerListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.ISellerListView;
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
 * 选择门店下的品牌
 */

public class SellerListActivity extends MvpActivity<SellerListPresenter> implements ISellerListView {

    @BindView(R.id.sellerlist_topnavibar)
    TopNaviBar sellerlistTopnavibar;
    @BindView(R.id.sellerlist_search)
    IconCenterEditText sellerlistSearch;

    private SortAdapter adapter;
    @BindView(R.id.sellerlist_listview)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    private PinyinComparator pinyinComparator;
    private List<SortModel> sortDataList;
    private List<SellerListRes.SellerBean> sellerList;

    /**
     * Keyed by the same "cname[brand_no]" text that each row shows, so a tapped row's name finds
     * its bean again; two sellers with the same cname and brand_no would leave only the later bean
     * here.
     */
    private Map<String, SellerListRes.SellerBean> sellerMap = new HashMap<>();

    List<String> names = new ArrayList<>();
    private boolean isAll=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_list);
        ButterKnife.bind(this);

        initUI();
        getData();

    }

    private void getData() {
        String id = getIntent().getStringExtra("storeId");
        isAll=getIntent().getBooleanExtra("all",false);
        // Without a store id no request is sent and the screen closes at once, so the list never
        // loads.
        if (StringUtils.stringIsEmpty(id)) {
            toastShow("门店id不能为空");
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The store id from the intent is sent under the key group_id.
        map.put("group_id", id);

        mvpPresenter.getSellerList(map);

    }

    private void initData() {
        // Each seller becomes one display string built as cname plus the brand number in brackets;
        // for example cname "Alpha" with brand_no "12" gives "Alpha[12]", which is both the row
        // text and the map key.
        LogUtil.log("sellerList2.size()", sellerList.size());
        for (int i = 0; i < sellerList.size(); i++) {
            LogUtil.log("name1", sellerList.get(i).getBrand_cname());
            sellerMap.put(sellerList.get(i).getBrand_cname() + "[" + sellerList.get(i).getBrand_no() + "]", sellerList.get(i));

            names.add(sellerList.get(i).getBrand_cname() + "[" + sellerList.get(i).getBrand_no() + "]");
        }

        // Gives the side bar the dialog TextView that the layout provides for it.
        sidebar.setTextView(dialog);


        pinyinComparator = new PinyinComparator();
        // "All" is added before sorting, so its final position depends on the comparator; item
        // clicks recognise it by its name, not by its index.
        names.add(0, "All");
        sortDataList = filledData(names.toArray(new String[names.size()]));
        // The master list is sorted once here; filterData later reads from it and works on copies
        // of its entries.
        Collections.sort(sortDataList, pinyinComparator);
        adapter = new SortAdapter(this, sortDataList);
        sortListView.setAdapter(adapter);


    }

    private void initUI() {
        initTopNaviBar();
        sellerlistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // The search button only shows the typed text as a toast; the actual filtering
                // runs from the text watcher below.
                toastShow(sellerlistSearch.getText().toString());
            }
        });


        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden before the screen closes.
                CommonUtils.hideSoftInputFromWindow(SellerListActivity.this);
                Intent intent = new Intent();
                // The adapter, not sortDataList, is asked for the item, because after filtering
                // the visible positions refer to the adapter's filtered list.
                SortModel sortModel = (SortModel) adapter.getItem(position);
                if ("All".equals(sortModel.getName())){
                    intent.putExtra("sellerName", "");
                }else {
                    // Every row other than "All" was built from a key in sellerMap, so this lookup
                    // finds the bean that produced the row.
                    SellerListRes.SellerBean sellerBean = sellerMap.get(sortModel.getName());
                    LogUtil.log("sortListView.getCount()", sortListView.getCount());
                    intent.putExtra("sellerName", sellerBean.getBrand_cname());
                    intent.putExtra("sellerId", sellerBean.getId());
                    intent.putExtra("brand_no", sellerBean.getBrand_no());
                }

                // The caller receives result code 1 together with the brand name, id and brand
                // number, or just an empty sellerName when "All" was chosen.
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
                //根据输入的内容过滤数据
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void initTopNaviBar() {

        sellerlistTopnavibar.setNaviTitle("选择品牌");
        sellerlistTopnavibar.setLeftBtnImage(R.mipmap.back);
        sellerlistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(SellerListActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });


    }

    @Override
    protected SellerListPresenter createPresenter() {
        // The presenter is handed this activity as the view that receives its callbacks.
        return new SellerListPresenter(this);
    }


    @Override
    public void getDataFail(String msg) {

    }


    @Override
    public void getSellerListCallbacks(SellerListRes data) {
        // A failed response shows the server message; a successful response with a null list shows
        // a not-found toast, and in both cases the list stays empty.
        if (data.isSuccess()) {
            sellerList = data.getData();
            if (sellerList!=null){
                initData();
            }else {
                toastShow("找不到商家信息");
            }

        } else
            toastShow(data.getMsg());

    }

    @Override
    public void showLoading() {
        showProgress();

    }

    @Override
    public void hideLoading() {
        dismissProgress();

    }

    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        // Empty strings are skipped, so the returned list can be shorter than the input array.
        for (int i = 0; i < date.length; i++) {

            if (StringUtils.stringIsNotEmpty(date[i])) {
                SortModel sortModel = new SortModel();
                sortModel.setName(date[i]);
                //汉字转换成拼音
                String pinyin = Cn2Spell.getPinYin(date[i]);
                // The sort letter is the first character of the name's pinyin, upper-cased; when
                // it is not A to Z, as with a name starting with a digit, the row is filed under
                // "#".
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
     */
    private void filterData(String filterStr) {
        // Text typed before the seller list has arrived is ignored, because there is nothing to
        // filter yet.
        if (sortDataList == null || adapter == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the full master list again.
            filterDateList = sortDataList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortDataList) {
                String name = sortModel.getName();
                // A row is kept when the query occurs anywhere in its display name or when its
                // pinyin starts with the query; for example "12" keeps "Alpha[12]" because the
                // name contains it. The name match is case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || Cn2Spell.getPinYin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter's rows are replaced, so later side-bar jumps and item clicks refer to this
        // filtered list.
        adapter.updateListView(filterDateList);
    }


}
