/*
 * Shows stores as a list sorted by pinyin and indexed by letter, and returns the chosen store's
 * name, id and werks to the caller. onCreate sets the listeners, then initData reads the intent
 * extras and picks one of three requests. isNeedAllStore sends an unfiltered request, a storeType
 * requests stores of that type, and otherwise the request for the user's stores is shaped by
 * type_id, from and isPerfectInfo. getAllGroupCallbacks runs setupStoreData to build the rows and
 * the adapter. For the user's list it also replaces the StoreBean table in the local database with
 * the response. Item clicks find the store through modelStoreMap, which ties each row model to its
 * store by identity.
 */
package com.braleren.xhm.views.login.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.StoreListPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IStoreListView;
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
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 门店列表
 */
public class StoreListActivity extends MvpActivity<StoreListPresenter> implements IStoreListView {


    @BindView(R.id.storelist_topnavibar)
    TopNaviBar storelistTopnavibar;
    @BindView(R.id.storelist_search)
    IconCenterEditText storelistSearch;
    @BindView(R.id.storelist_listview)
    SwipeMenuListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    /**
     * Null until a response with stores arrives; the side bar and search listeners check it
     * together with adapter.
     */
    private List<StoreListRes.StoreBean> storeList;

    /**
     * Keyed by display name; a later store with the same name replaces the earlier entry.
     */
    private Map<String, StoreListRes.StoreBean> storeMap = new HashMap<>();
    /**
     * IdentityHashMap compares keys by reference, so each SortModel keeps its own store even when
     * two rows show the same name.
     */
    private Map<SortModel, StoreListRes.StoreBean> modelStoreMap = new IdentityHashMap<>();
    List<String> names = new ArrayList<>();

    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private List<SortModel> sortDataList;
    private String storeType;//门店类型，为空时获取全部门店
    private String from;//从哪个页面跳转过来
    private boolean isNeedAllStore=false;//是否需要全部门店
    private boolean isPerfectInfo = false;//是否是完善信息页面传值过来

    private String supplier_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    /**
     * isNeedAllStore takes precedence over every other extra: it sends an empty parameter map and
     * returns.
     */
    private void initData() {
        isPerfectInfo = getIntent().getBooleanExtra("isPerfectInfo", false);
        storeType = getIntent().getStringExtra("storeType");
        from = getIntent().getStringExtra("from");
         isNeedAllStore = getIntent().getBooleanExtra("isNeedAllStore", false);
        supplier_no = getIntent().getStringExtra("supplier_no");
        if(isNeedAllStore){
            Map<String, String> map = new HashMap<>();
            mvpPresenter.getStoreList(map);
            return;
        }
        if (StringUtils.stringIsEmpty(storeType)) {
            x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
            // If a list is already held, rows are built from it and no request is sent.
            if (storeList == null || storeList.size() == 0) {

                Map<String, String> map = new HashMap<>();
                LoginRes.UserBean userBean = ConstantXhm.getUserBean();
                if (userBean != null) {
                    // type_id is sent only when a user bean is available.
                    map.put("type_id", userBean.getType_id() + "");
                }

                // owner_shop=1 is added only when the caller passed from "home".
                if (StringUtils.stringIsNotEmpty(from) && "home".equals(from)) {
                    map.put("owner_shop", "1");
                }
                // When called from the complete-info page, except=1 and supplier_no are sent.
                // supplier_no is null if that extra was not passed.
                if(isPerfectInfo){
                    map.put("except", "1");
                    map.put("supplier_no",supplier_no);
                }
                mvpPresenter.getStoreList(map);
            } else {
                setupStoreData();
            }

        }else{
            // When a storeType is given, only the type is sent, through getStoreListByType instead
            // of getStoreList.
            Map<String, String> map = new HashMap<>();
            map.put("type",storeType);
            mvpPresenter.getStoreListByType(map);
        }
    }

    /**
     * Each store is keyed by short_name, or by name1 when short_name is empty. The same string is
     * shown in the list; onItemClick looks the store up by its row model.
     */
    private void setupStoreData(){
        // The display name is short_name when it is non-empty, otherwise name1. onItemClick
        // repeats the same choice for storeName.
        for (int i = 0; i < storeList.size(); i++) {
            if (StringUtils.stringIsNotEmpty(storeList.get(i).getShort_name())) {
                storeMap.put(storeList.get(i).getShort_name(), storeList.get(i));
                names.add(storeList.get(i).getShort_name());
            } else {
                storeMap.put(storeList.get(i).getName1(), storeList.get(i));
                names.add(storeList.get(i).getName1());
            }

        }
        //右侧字母栏选中时显示字母的对话框
        sidebar.setTextView(dialog);

        //按拼音排序的比较器
        pinyinComparator = new PinyinComparator();
        sortDataList = filledData(names.toArray(new String[]{}));
        // Pairing by index works because names was filled in storeList order and filledData
        // returns one row per name in that order. Since names is only appended to, this holds for
        // the first run of setupStoreData on an instance. The pairing must happen before the sort
        // below reorders sortDataList. The store at index 2 gets row 2 and stays tied to it after
        // sorting.
        for (int i = 0; i < storeList.size(); i++) {
            modelStoreMap.put(sortDataList.get(i), storeList.get(i));
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortDataList, pinyinComparator);

        adapter = new SortAdapter(this, sortDataList);
        sortListView.setAdapter(adapter);
    }

    private void initUI() {
        initTopNaviBar();

        storelistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                toastShow(storelistSearch.getText().toString());
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // Touches before the list loads are ignored.
                if (null == storeList || adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                return false;
            }
        });
        sortListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // filterData reuses the same SortModel objects, so the identity lookup also finds
                // the right store in a filtered list.
                StoreListRes.StoreBean storeBean = modelStoreMap.get((SortModel) adapter.getItem(position));
                LogUtil.log("sortListView.getCount()", sortListView.getCount());
                CommonUtils.hideSoftInputFromWindow(StoreListActivity.this);
                Intent intent = new Intent();
                if (StringUtils.stringIsNotEmpty(storeBean.getShort_name())) {
                    intent.putExtra("storeName", storeBean.getShort_name());
                } else {
                    intent.putExtra("storeName", storeBean.getName1());
                }
                intent.putExtra("storeId", storeBean.getId());
                intent.putExtra("werks", storeBean.getWerks());
                // The caller receives result code 1 with storeName, storeId and werks.
                setResult(1, intent);
                finish();
            }
        });

        storelistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空时，更新为原来的列表，否则为过滤数据列表
                if (null == storeList || adapter == null) {
                    return;
                }
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private SwipeMenuCreator createSwipeMenu() {
        // Builds a creator that adds one menu item per row: 90dp wide, red background, titled 禁用.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(DensityUtil.dip2px(StoreListActivity.this, 90));
                // set item title
                openItem.setTitle("Open");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item title
                deleteItem.setTitle("禁用");
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(StoreListActivity.this, 90));
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
    }

    private void initTopNaviBar() {
        storelistTopnavibar.setNaviTitle("选择门店");
        storelistTopnavibar.setLeftBtnImage(R.mipmap.back);
        storelistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(StoreListActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected StoreListPresenter createPresenter() {
        return new StoreListPresenter(this);
    }

    @Override
    public void getAllGroupCallbacks(StoreListRes model) {
        if (model.isSuccess()) {
            storeList = model.getData();
            // A null or empty list counts as no stores and shows a notice instead of building the
            // list.
            if (null != storeList&&storeList.size()>0) {
                setupStoreData();
                LogUtil.log("model.getData().getStoreList().size()", storeList.size());

               // Results requested with isNeedAllStore are only shown, never stored locally.
               if(isNeedAllStore){//是否需要全部门店

               }else{
                   // Only the request for the user's stores is stored; results fetched by
                   // storeType are not.
                   if (StringUtils.stringIsEmpty(storeType)) {//如果带调用全部门店的接口才需要存入本地数据库
                       DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
                       long startTime = System.currentTimeMillis();
                       try {

                           // Deleting every StoreBean row before saving makes the table match the
                           // latest response. A DbException is only printed, and the list already
                           // built stays on screen.
                           db.delete(StoreListRes.StoreBean.class);
                           db.save(storeList);

                           LogUtil.log("批量插入" + storeList.size() + "条数据:" + (System.currentTimeMillis() - startTime) + "ms\n");
                       } catch (DbException e) {
                           e.printStackTrace();
                       }
                   }
               }
            } else {
                toastShow("未获取到门店信息");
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
        // One row per name, in input order. The sort letter is the upper-cased first pinyin
        // character when it is A to Z, otherwise '#'. substring(0, 1) needs a pinyin of at least
        // one character for every name.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortMmodel = new SortModel();
            sortMmodel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date[i]);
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
        // name contains the text or its pinyin starts with it, compared case-sensitively.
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
