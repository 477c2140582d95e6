/*
 * Shows a searchable, pinyin-sorted list of stores and hands the chosen store back to the caller.
 * Stores arrive either from the "shops" intent extra in initData or from the presenter through
 * getAllGroupCallbacks. Both paths call setupStoreData, which builds display names, pairs each
 * SortModel with its bean in modelMap, sorts the models and creates the adapter. When
 * isNeedAllStore is false and storeType is empty, the same list also replaces every StoreBean row
 * in the xUtils database. Typing filters rows by substring or pinyin prefix, the sidebar jumps to
 * a letter section, and tapping a row sets result code 1 with storeName, storeId and werks, then
 * finishes.
 */
package com.braleren.xhm.views.fitup;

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
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.StoreListPresenter;
import com.braleren.xhm.utils.CommonUtils;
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
 *
 * @功能：获取供应商下所有门店
 * @路径：com.braleren.xhm.views.fitup.StoreListActivity
 */
public class StoreListActivity extends MvpActivity<StoreListPresenter> implements IStoreListView {
    /**
     * ButterKnife.bind in onCreate fills these views, so nothing may touch them before that call.
     */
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
     * The list currently on screen; getAllGroupCallbacks replaces whatever initData read from the
     * intent.
     */
    private List<StoreListRes.StoreBean> storeList;

    /**
     * Keyed by the display name (short_name, else name1), the same string each SortModel carries.
     * When two stores share a display name, the
     * later one replaces the earlier here, while names keeps both entries.
     */
    private Map<String, StoreListRes.StoreBean> storeMap = new HashMap<>();
    /**
     * Identity keys pair each SortModel object with its bean, so two stores with the same display
     * name still resolve to their own beans. This works only because the adapter hands back the
     * same model instances it was given.
     */
    private Map<SortModel, StoreListRes.StoreBean> modelMap = new IdentityHashMap<>();
    /**
     * Runs parallel to names: index i in both refers to the same store, which is how
     * setupStoreData pairs models with beans before sorting.
     */
    private List<StoreListRes.StoreBean> nameBeans = new ArrayList<>();

    private SortAdapter adapter;//适配器
    private String supplier_no;
    List<String> names = new ArrayList<>();

    /**
     * When true, the database write after setup is skipped.
     */
    private boolean isNeedAllStore = false;
    private boolean isPerfectInfo = false;//是否是完善信息
    private String storeType;
    private String from;

    List<StoreListRes.StoreBean> shops;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // Binding must come before initUI, because initUI attaches listeners to the bound views.
        ButterKnife.bind(this);
        initUI();
        // initUI runs first so the listeners already exist when data arrives; they guard against
        // the adapter still being null.
        initData();

    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // A missing or empty "shops" extra leaves the list blank and shows a toast.
        storeList = (List<StoreListRes.StoreBean>) getIntent().getSerializableExtra("shops");
        if (storeList != null && storeList.size() > 0) {
            setupStoreData();
            LogUtil.log("model.getData().getStoreList().size()", storeList.size());
            if (isNeedAllStore) return;
            if (StringUtils.stringIsEmpty(storeType)) {
                DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
                long timeCreate = System.currentTimeMillis();

                try {
                    // Deleting before saving leaves the table holding exactly this list. A
                    // DbException is only printed, so if save throws after the delete, the old
                    // rows are already gone.
                    db.delete(StoreListRes.StoreBean.class);//把之前的门店删掉
                    db.save(storeList);
                    long timeWorks = System.currentTimeMillis(); //保存成功后再次打印时间
                    // Elapsed milliseconds for the delete and save, used only for the log line.
                    long costs = timeWorks - timeCreate;
                    LogUtil.log("批量插入" + storeList.size() + "条数据:" + costs + "ms\n");
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }

        } else {
            toastShow("未获取到门店信息");
        }
    }

    /**
     * Builds the display names, sorts them by pinyin and creates the adapter. The sidebar, search
     * and row-click handlers rely on this adapter and on modelMap.
     */
    private void setupStoreData() {
        // The display name is short_name when it is non-empty, else name1. For example, short_name
        // "" with name1 "A店" shows as "A店".
        for (int i = 0; i < storeList.size(); i++) {
            if (StringUtils.stringIsNotEmpty(storeList.get(i).getShort_name())) {
                storeMap.put(storeList.get(i).getShort_name(), storeList.get(i));
                names.add(storeList.get(i).getShort_name());
            } else {
                storeMap.put(storeList.get(i).getName1(), storeList.get(i));
                names.add(storeList.get(i).getName1());
            }
            nameBeans.add(storeList.get(i));
        }
        //按拼音排序后显示门店列表
        sidebar.setTextView(dialog);
        pinyinComparator = new PinyinComparator();
        // filledData keeps array order, so sortDataList index i matches nameBeans index i. The
        // pairing loop below relies on that and must run before the sort on the next lines
        // reorders the models.
        sortDataList = filledData(names.toArray(new String[]{}));
        for (int i = 0; i < sortDataList.size(); i++) {
            modelMap.put(sortDataList.get(i), nameBeans.get(i));
        }
        // Sorting after pairing is safe because modelMap is keyed by object, not by position.
        Collections.sort(sortDataList, pinyinComparator);
        adapter = new SortAdapter(this, sortDataList);
        sortListView.setAdapter(adapter);

    }

    private void initUI() {
        initTopNaviBar();
        // The search button only echoes the text in a toast; the actual filtering happens in the
        // text watcher below.
        storelistSearch.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                toastShow(storelistSearch.getText().toString());
            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) return;
                // The sidebar passes a letter string, and its first char is looked up as a
                // section. A result of -1 means no row starts with that letter, so the list stays
                // where it is.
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


        // The row position indexes the sorted or filtered adapter, not storeList, so the bean is
        // found through modelMap.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                StoreListRes.StoreBean bean = modelMap
                        .get(adapter.getItem(position));
                // Uses the same display-name rule as setupStoreData, so the returned storeName
                // matches the row that was tapped.
                LogUtil.log("sortListView.getCount()", sortListView.getCount());
                CommonUtils.hideSoftInputFromWindow(StoreListActivity.this);
                Intent intent = new Intent();

                //门店名称
                if (StringUtils.stringIsNotEmpty(bean.getShort_name())) {
                    intent.putExtra("storeName", bean.getShort_name());
                } else {
                    intent.putExtra("storeName", bean.getName1());
                }
                intent.putExtra("storeId", bean.getId());
                intent.putExtra("werks", bean.getWerks());
                // The result code is 1, not RESULT_OK (-1), so the caller has to check for 1.
                setResult(1, intent);

                finish();
            }
        });

        //根据输入框输入值的改变来过滤搜索
        storelistSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before any data has loaded is ignored, since filterData needs the
                // adapter and sortDataList.
                if (adapter == null) return;
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    private SwipeMenuCreator createSwipeMenu() {

        return new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                SwipeMenuItem disableItem;
                openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // 90 dp is converted to pixels for the current screen density.
                openItem.setWidth(DensityUtil.dip2px(StoreListActivity.this, 90));
                openItem.setTitle("Open");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);

                disableItem = new SwipeMenuItem(
                        getApplicationContext());
                disableItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                disableItem.setTitle("禁用");
                disableItem.setWidth(DensityUtil.dip2px(StoreListActivity.this, 90));
                // Only disableItem goes into the menu, so each row's swipe menu holds a single red
                // item titled 禁用.
                menu.addMenuItem(disableItem);
            }
        };
    }

    private void initTopNaviBar() {
        storelistTopnavibar.setNaviTitle("选择门店");
        storelistTopnavibar.setLeftBtnImage(R.mipmap.back);
        storelistTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Hiding the keyboard first keeps it from staying open over the previous screen.
                // The activity finishes with no result set.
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
        // On failure the server message is shown, and the list keeps whatever it already had.
        if (model.isSuccess()) {
            storeList = model.getData();
            if (storeList != null && storeList.size() > 0) {
                // The same setup and database caching as in initData, applied to the presenter's
                // data.
                setupStoreData();
                LogUtil.log("model.getData().getStoreList().size()", storeList.size());
                if (isNeedAllStore) return;
                if (StringUtils.stringIsEmpty(storeType)) {
                    DbManager db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
                    long timeCreate = System.currentTimeMillis();

                    try {
                        db.delete(StoreListRes.StoreBean.class);//把之前的门店删掉
                        db.save(storeList);
                        long timeWorks = System.currentTimeMillis(); //保存成功后再次打印时间
                        long costs = timeWorks - timeCreate;
                        LogUtil.log("批量插入" + storeList.size() + "条数据:" + costs + "ms\n");
                    } catch (DbException e) {
                        e.printStackTrace();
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
        toastShow(msg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /* ---------------------------------非mvc代码--------------------------------------*/
    private List<SortModel> sortDataList;
    private PinyinComparator pinyinComparator;

    /**
     * For each name, the first character of its pinyin is uppercased and becomes the section
     * letter. For example, a name whose pinyin starts with "b" gets "B", while one starting with a
     * digit or symbol fails the [A-Z] test and gets "#".
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // sortString is already uppercase, so the second toUpperCase changes nothing.
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // An empty filter reuses sortDataList itself rather than a copy, so the sort below
        // reorders the master list in place; it is already sorted, so the order is unchanged.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sortDataList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortDataList) {
                String name = sortModel.getName();
                // A row matches when its name contains the text, or when its pinyin starts with
                // it. Both tests are case-sensitive. For example, if a name's pinyin is
                // "beijingdian", then "bei" matches but "jing" does not, unless the Chinese name
                // itself contains the typed text.
                if (name.indexOf(filterStr.toString()) != -1 || Cn2Spell.getPinYin(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered list holds the same SortModel instances, so the modelMap lookup in the row
        // click handler still finds the right bean.
        adapter.updateListView(filterDateList);
    }


}
