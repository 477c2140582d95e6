/*
 * Shows today's real-time sales for one store as a table with one row per floor. It lets the user
 * narrow the table to a single floor. Loading starts in onCreateViewLazy with getDataByFloor(""),
 * which posts to the floor-summary endpoint and parses the reply into realTimeSalesFloorStaffRes.
 * setupTypeData then rebuilds a PeriodSalesView table from that reply. When no floor is selected,
 * the same callback goes on to getFloor, which fills floorBeanList, and the floor picker reads its
 * names from that list. Picking a floor, pulling down to refresh, or calling loadData all go back
 * through getDataByFloor with the shared floor field. Tapping a row opens BrandListStaffActivity
 * for that floor.
 */
package com.braleren.xhm.views.data.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.FloorNewRes;
import com.braleren.xhm.bean.RealTimeSalesFloorStaffRes;
import com.braleren.xhm.bean.RefreshEvent;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

//实时数据，按楼层销售
public class RealTimeFloorSalseFragment extends RealTimeBaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateViewLazy before the first request, so any request sent before the view is
     * created would hit a null.
     */
    XRequest xRequest;
    Gson gson;

    public static final String STORE_NAME_KEY = "storeName";
    public static final String WERKS_KEY = "werks";

    private String werks = "";
    private String storeName = "";
    XRefreshView xrefreshview;
    /**
     * Rows of the last successful summary; the row click listener maps a tapped position into this
     * list to find the floor.
     */
    List<RealTimeSalesFloorStaffRes.RealTimeSalesFloorBean> data;
    /**
     * Index last chosen in the floor picker, used to preselect it next time and reset to 0 when
     * the floor list has become shorter.
     */
    int lastSelectPosition = 0;
    /**
     * Holds only the most recently sent request, since each send overwrites it; onDestroyViewLazy
     * cancels that one.
     */
    Callback.Cancelable cancelable;

    TextView floorTv;
    /**
     * Stays null until getFloor succeeds, so initList yields an empty list and the picker only
     * shows a toast until then.
     */
    private List<FloorNewRes.FloorBean> floorBeanList;
    LinearLayout mTableview;
    PeriodSalesView mLockTableView;
    /**
     * Maps a data index to a row background color resource and is cleared and refilled on every
     * rebuild.
     */
    HashMap<Integer,Integer> typeIndexAndColor = new HashMap<>();
    ArrayList<ArrayList<String>> typeTableDatas;
    ArrayList<String> typefristData;

    private RealTimeSalesFloorStaffRes realTimeSalesFloorStaffRes;

    /**
     * Currently selected floor; the empty string means all floors and also makes getDataByFloor
     * refetch the floor list.
     */
    String floor = "";




    /**
     * Stores werks and storeName under the key constants that onCreateViewLazy reads back, plus a
     * lazy-load flag under a literal key.
     */
    public static RealTimeFloorSalseFragment newInstance(String storeName,String werks, boolean lazyLoad) {
        RealTimeFloorSalseFragment fragment = new RealTimeFloorSalseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WERKS_KEY, werks);
        bundle.putString(STORE_NAME_KEY, storeName);
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_real_time_floor);
        // Expects arguments set as newInstance does; requests themselves take the shop id from
        // RealTimeSalesStaffActivity.werks rather than this field.
        werks = getArguments().getString(WERKS_KEY);
        storeName = getArguments().getString(STORE_NAME_KEY);
        // Views must be bound first because setupTypeData draws into mTableview and the click
        // listener on floorTv is set here.
        initUI();
        gson = new Gson();
        xRequest = new XRequest();

        // The first load asks for all floors, which also triggers the floor-list fetch once the
        // summary returns.
        getDataByFloor("");
    }


    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();


    }


    /**
     * Reloads with whatever floor is currently selected; the pull-to-refresh handler clears floor
     * first so this fetches all floors.
     */
    public void refreshData(){

        getDataByFloor(floor);


    }






    /**
     * Fills floorBeanList from the store's floor list and, in every outcome, closes the progress
     * dialog opened by getDataByFloor.
     */
    private void getFloor(){
        Map<String,String> map = new HashMap<>();
        map.put("werks", RealTimeSalesStaffActivity.werks);
        cancelable = xRequest.sendPostRequest(getActivity(), map, "v2.Floor/getWerksFloor", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {

                if (isSuccess){
                    Type floorNewRes = new TypeToken<FloorNewRes>(){}.getType();
                    FloorNewRes floorNewRes1 = gson.fromJson(result,floorNewRes);
                    if (floorNewRes1.isSuccess()){
                        floorBeanList = floorNewRes1.getData();
                    }else {
                        toastShow(floorNewRes1.getMsg());
                    }

                }else {
                    toastShow(result);
                }
                dismissProgress();
            }
        });
    }

    /**
     * Sends the summary request for one floor, or for all floors when floor is empty, and shows
     * progress until the callback or getFloor closes it.
     */
    private void getDataByFloor(final String floor){

        try {
            // Clears the table built by the previous load, if any, before the new request goes
            // out.
            if (mLockTableView != null){
                mLockTableView.removeAllViews();
            }

        }catch (Exception e){

        }
        showProgress();
        Map<String,String> map = new HashMap<>();
        map.put("floor", floor);
        map.put("shop_id", RealTimeSalesStaffActivity.werks);
        cancelable = xRequest.sendPostRequest(getActivity(), map, "v3.RealtimeSale/saleSummaryByFloor", new XRequestCallback() {
            @Override
            public void callback(boolean isSuccess, String result) {

                if (isSuccess){
                    Type floorStaffResType = new TypeToken<RealTimeSalesFloorStaffRes>() {
                    }.getType();
                    realTimeSalesFloorStaffRes = gson.fromJson(result, floorStaffResType);

                    // Posted for every reply the transport reports as successful, before the
                    // body's own success flag is checked.
                    EventBus.getDefault().post(new RefreshEvent(3));

                    if (realTimeSalesFloorStaffRes.isSuccess()) {
                        setupTypeData(mTableview,"楼层");
                    } else {
                        toastShow(realTimeSalesFloorStaffRes.getMsg());
                    }

                }else {
                    toastShow(result);
                }

                //未选楼层时加载楼层列表
                if (StringUtils.stringIsNotEmpty(floor)){
                    // With a floor chosen, the floor list is kept as is and progress ends here;
                    // otherwise getFloor ends it.
                    dismissProgress();
                } else {
                    // Runs even when the summary request failed, so the floor list can still load.
                    getFloor();
                }


            }
        });
    }


    /**
     * Builds the header row, whose first cell is content, and then one row per floor from the last
     * reply. Sale amount, gross profit and unit price go through Utils.store2point, while volume
     * and margin are used as received. Colors alternate by data index: with three floors, keys 0,
     * 1 and 2 map to oushu_item, jishu_item and oushu_item.
     */
    private void setupTypeData(ViewGroup vg_table,String content){


        data = realTimeSalesFloorStaffRes.getData();
        typeTableDatas = new ArrayList<ArrayList<String>>();
        typefristData = new ArrayList<String>();
        // Cleared so that keys from an earlier, longer reply do not carry over.
        typeIndexAndColor.clear();
        typefristData.add(content);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);
        //遍历list，设置数据
        for (int i=0;i<data.size();i++){
            ArrayList<String> rowData = new ArrayList<String>();
            rowData.add(data.get(i).getFloor());
            rowData.add(Utils.store2point(data.get(i).getSaleAmount()));
            rowData.add(data.get(i).getVolume());
            rowData.add(Utils.store2point(data.get(i).getGrossProfit()));
            rowData.add(data.get(i).getGrossProfitMargin());
            rowData.add(Utils.store2point(data.get(i).getUnitPrice()));
            typeTableDatas.add(rowData);

            if (i % 2 == 0){
                typeIndexAndColor.put(i,R.color.oushu_item);
            }else {
                typeIndexAndColor.put(i,R.color.jishu_item);
            }

        }



        // A new table view is created on every load and attached to vg_table.
        mLockTableView = new PeriodSalesView(getActivity(), vg_table, typeTableDatas);

        // setSpecialIndex receives size minus 2, and size includes the header row, so it is the
        // index of the last data row: with three floors, size is 4 and the index is 2.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(100) //列最大宽度
                .setMinColumnWidth(60) //列最小宽度
                .setMinRowHeight(20) //行最小高度
                .setMaxRowHeight(60) //行最大高度
                .setTextViewSize(14) //单元格字体大小
                .setRowTextColor(R.color.amount)  //双数行字体颜色
                .setSpecialIndex(typeTableDatas.size() - 2)  //倒数第几个变色
                .setFristRowBackGroudColor(R.color.white) //第一行背景色
                .setTableHeadTextColor(R.color.row_header) //列头字体颜色
                .setTableContentTextColor(R.color.row_content) //单元格字体颜色
                .setNullableString("--") //空白单元格显示的字符
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int position) {
                        // Treats position as an index into data; rows with an empty floor name or
                        // the 总计 row do not navigate.
                        if(!StringUtils.stringIsEmpty(data.get(position).getFloor())){
                            if (!data.get(position).getFloor().equals("总计")){
                                Intent intent = new Intent(getActivity(), BrandListStaffActivity.class);
                                // The static type is set before startActivity so the opened
                                // activity sees the floor mode.
                                BrandListStaffActivity.type = BrandListStaffActivity.TYPE_FLOOR;
                                intent.putExtra("floor",data.get(position).getFloor());
                                intent.putExtra("titleTv",data.get(position).getFloor());
                                intent.putExtra("store",storeName);
                                intent.putExtra("werks",RealTimeSalesStaffActivity.werks);
                                startActivity(intent);
                            }

                        }

                    }
                }).show();

    }




    /**
     * Binds the floor label and table container and sets the refresh view to pull-down only:
     * load-more is disabled and its callback just stops at once.
     */
    private void initUI() {
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);
        floorTv = (TextView) findViewById(R.id.floor);
        mTableview = (LinearLayout) findViewById(R.id.tableview);

        floorTv.setOnClickListener(this);

        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);

        xrefreshview.enablePullUpWhenLoadCompleted(true);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);

                // Pull-down returns to all floors, so the following reload also refetches the
                // floor list.
                floor = "";
                floorTv.setText("全部");

                // The refresh header is closed right away; the progress dialog from getDataByFloor
                // covers the actual load.
                xrefreshview.stopRefresh();
                refreshData();

            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                super.onLoadMore(isPullUp);

                xrefreshview.stopLoadMore();
            }


        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the latest request so its callback does not run against a destroyed view, then makes
     * sure no progress dialog is left open.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        //取消网络请求
        if (cancelable != null) {
            cancelable.cancel();
        }
        dismissProgress();
    }



    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }




    /**
     * Expects list in the same order as floorBeanList, because the pick handler uses the picked
     * position to index floorBeanList.
     */
    private void showCategory(final List<String> list) {

        if (list == null || list.size() == 0) {
            toastShow("无楼层信息");
            return;
        }
        OptionPicker optionPicker = new OptionPicker(getActivity(), list);
        optionPicker.setCycleDisable(true);
        optionPicker.setLineVisible(true);
        optionPicker.setShadowVisible(true);
        optionPicker.setShadowVisible(false);
        optionPicker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        optionPicker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));

        optionPicker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        optionPicker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        // For example, a previous pick of 5 with a reloaded list of 3 floors falls back to 0 so
        // list.get does not go out of range.
        if (lastSelectPosition >= list.size()) {
            lastSelectPosition = 0;
        }
        optionPicker.setSelectedItem(list.get(lastSelectPosition));
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                lastSelectPosition = position;
                floor = floorBeanList.get(position).getFloor();
                // An empty floor value from the server is labelled 全部, and reloading with it
                // refetches the floor list.
                if (StringUtils.stringIsEmpty(floor)){
                    floorTv.setText("全部");
                }else {
                    floorTv.setText(floor);
                }

                getDataByFloor(floor);
            }
        });
        optionPicker.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.floor:  //楼层

                showCategory(initList());

                break;


        }
    }

    /**
     * Copies the floor names in floorBeanList order and returns an empty list while floorBeanList
     * is null.
     */
    private List<String> initList() {
        List<String> list = new ArrayList<>();
        if (floorBeanList!=null){
            for (int i = 0; i < floorBeanList.size(); i++) {
                list.add(floorBeanList.get(i).getFloor());
            }
        }
        return list;
    }


    /**
     * The argument is ignored; this reloads the currently selected floor.
     */
    @Override
    public void loadData(String data) {

        getDataByFloor(floor);

    }

}
