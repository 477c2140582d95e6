/*
 * Shows per-floor sales statistics for one store as a locked-header table, and lets the user
 * filter by floor, open a floor's detail screen or subscribe to a floor. It reads the shared date
 * range, store code and store name from static fields on PeriodSalesStaffActivity. A load with an
 * empty floor first fetches the statistics and, when that response arrives, fetches the store's
 * floor list; a load for a chosen floor stops after the statistics. The floor list feeds the
 * picker opened from the floor label. A long press asks for confirmation, checks whether the floor
 * is already subscribed, and subscribes only if it is not.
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
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.FloorNewRes;
import com.braleren.xhm.bean.PeriodSalesStaffRes;
import com.braleren.xhm.http.XRequest;
import com.braleren.xhm.http.XRequestCallback;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LazyFragment;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.Utils;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Implements View.OnClickListener only so that the floor label can open the floor picker.
 */
public class PeriodFloorFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Store code taken from the fragment arguments. The floor-list request and the detail intent
     * use it, while the statistics and subscription requests use PeriodSalesStaffActivity.werks
     * instead.
     */
    private String werks = "";
    public static final String WERKS_KEY = "werks";
    XRefreshView xrefreshview;
    TextView floorTv;
    LinearLayout mTableview;
    Gson gson;
    XRequest xRequest;
    /**
     * Rebuilt on each successful statistics load; its old views are removed before the next
     * request is sent.
     */
    PeriodSalesView mLockTableView;
    /**
     * Holds only the most recent statistics or floor-list request, so onDestroyViewLazy can cancel
     * just that one; subscription requests are not stored.
     */
    Callback.Cancelable cancelable;
    private PeriodSalesStaffRes periodSalesStaffRes;
    /**
     * Table content as rows of strings. Row 0 is the header and each following row matches one
     * entry of data, in the same order.
     */
    ArrayList<ArrayList<String>> typeTableDatas;
    private TipDialog tipDialog;
    ArrayList<String> typefristData;
    /**
     * The response list with the totals entry appended at its end. Table click positions are used
     * as indices into this list.
     */
    List<PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean> data;
    /**
     * Index of the last floor picked, used to preselect the picker. It stays 0 until the first
     * pick.
     */
    int lastSelectPosition = 0;
    /**
     * Stays null until getFloor succeeds; initList then returns an empty list, and the picker
     * refuses to open.
     */
    private List<FloorNewRes.FloorBean> floorBeanList;
    /**
     * Maps a data index to a row background colour; it is cleared and refilled on every table
     * build.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();
    /**
     * Currently selected floor; an empty string means all floors.
     */
    String floor = "";

    /**
     * Factory that packs the store code and lazy-load flag into the arguments Bundle, so
     * onCreateViewLazy can read werks back.
     */
    public static PeriodFloorFragment newInstance(String werks, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putString(WERKS_KEY, werks);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        PeriodFloorFragment fragment = new PeriodFloorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_period_floor);
        // Reads werks before initUI and before any request, because getFloor sends this value.
        werks = getArguments().getString(WERKS_KEY);
        initUI();
        gson = new Gson();
        xRequest = new XRequest();
        // The first load runs only when both dates are already chosen; otherwise nothing is
        // fetched until a pull-to-refresh calls refreshData.
        if (StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.startDate)
                && StringUtils.stringIsNotEmpty(PeriodSalesStaffActivity.endDate)) {
            getDataByFloor("");
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    /**
     * Reloads for the current floor after checking that both dates are set, showing a toast and
     * doing nothing if either is empty.
     */
    public void refreshData() {
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
            toastShow("请选择起始时间");
            return;
        }
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
            toastShow("请选择截止时间");
            return;
        }
        getDataByFloor(floor);
    }

    /**
     * 获取门店楼层列表
     */
    private void getFloor() {
        Map<String, String> params = new HashMap<>();
        params.put("werks", werks);
        XRequest xRequest = new XRequest();
        // Fetches the floors of this store. On success it replaces floorBeanList; on failure it
        // keeps the old list and shows the message.
        cancelable = xRequest.sendPostRequest(getActivity(), params, "v2.Floor/getWerksFloor", new XRequestCallback() {
            @Override
            public void callback(boolean success, String result) {
                if (success) {
                    Type type = new TypeToken<FloorNewRes>() {
                    }.getType();
                    LogUtil.log("result", "result=" + result);
                    FloorNewRes beanRes = gson.fromJson(result, type);
                    if (beanRes.isSuccess()) {
                        floorBeanList = beanRes.getData();
                    } else {
                        toastShow(beanRes.getMsg());
                    }
                } else {
                    toastShow(result);
                }
                // Closes the progress dialog opened by getDataByFloor, because this request is
                // only chained from that method's callback when the floor is empty.
                dismissProgress();
            }
        });
    }

    /**
     * 获取数据
     *
     * @param floor
     */
    private void getDataByFloor(String floor) {
        // Clears the previous table before the new request, so a failed load leaves the area empty
        // rather than showing stale figures; any exception here is ignored.
        try {
            if (mLockTableView != null) {
                mLockTableView.removeAllViews();
            }
        } catch (Exception e) {
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        // An empty floor asks for every floor of the store.
        params.put("floor", floor);
        params.put("date", PeriodSalesStaffActivity.startDate);
        params.put("endDate", PeriodSalesStaffActivity.endDate);
        // Uses the activity's static store code, not the werks argument of this fragment.
        params.put("werks", PeriodSalesStaffActivity.werks);
        XRequest xRequest = new XRequest();
        cancelable = xRequest.sendPostRequest(getActivity(), params, "v3.DuringSale/getStatisticalFloor", new XRequestCallback() {
            @Override
            public void callback(boolean success, String result) {
                if (success) {
                    Type type = new TypeToken<PeriodSalesStaffRes>() {
                    }.getType();
                    if (gson == null) {
                        gson = new Gson();
                    }
                    periodSalesStaffRes = gson.fromJson(result, type);
                    // Builds the table only when the response reports success; otherwise the old
                    // table stays cleared and the server message is shown.
                    if (periodSalesStaffRes.isSuccess()) {
                        setupTypeData(mTableview, "楼层");
                    } else {
                        toastShow(periodSalesStaffRes.getMsg());
                    }
                } else {
                    toastShow(result);
                }
                // Runs whether or not the load succeeded. For a specific floor the chain ends
                // here; for all floors getFloor is called next and dismisses the progress dialog
                // itself. For example, a pull-to-refresh sets floor to "" and so also reloads the
                // floor list.
                if (StringUtils.stringIsNotEmpty(floor)) {
                    dismissProgress();
                } else {
                    getFloor();
                }
            }
        });
    }

    /**
     * 初始化表格数据
     *
     * @param viewGroup
     * @param title
     */
    private void setupTypeData(ViewGroup viewGroup, String title) {
        // Works directly on the list inside the response, so the totals entry appended below
        // becomes its last element and the click handlers see it too.
        data = periodSalesStaffRes.getData().getData();
        PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean lastBean = new PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean();
        lastBean.setSaleAmount(periodSalesStaffRes.getData().getTotalData().getSaleAmount());
        lastBean.setVolume(periodSalesStaffRes.getData().getTotalData().getVolume());
        lastBean.setCustomerPrice(periodSalesStaffRes.getData().getTotalData().getCustomerPrice());
        lastBean.setGrossMargin(periodSalesStaffRes.getData().getTotalData().getGrossMargin());
        lastBean.setGrossProfit(periodSalesStaffRes.getData().getTotalData().getGrossProfit());
        // The "总计" label marks the totals row; the click handlers test for it to ignore taps on
        // that row.
        lastBean.setVtext("总计");
        data.add(lastBean);
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        // Cleared so that colours from a longer previous table do not remain for indices that no
        // longer exist.
        typeIndexAndColor.clear();
        // The header columns must stay in the same order as the six cells added per row in the
        // loop below.
        typefristData.add(title);
        typefristData.add(ConstantXhm.getDataMoneyTitle());
        typefristData.add("成交笔数");
        typefristData.add("含税毛利");
        typefristData.add("毛利率");
        typefristData.add("客单价");
        typeTableDatas.add(typefristData);
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> typedatas = new ArrayList<>();
            typedatas.add(data.get(i).getVtext());//楼层
            typedatas.add(Utils.store2point(data.get(i).getSaleAmount()));//销售额
            typedatas.add(data.get(i).getVolume());//成交笔数
            typedatas.add(Utils.store2point(data.get(i).getGrossProfit()));//含税毛利
            typedatas.add(data.get(i).getGrossMargin());//毛利率
            typedatas.add(Utils.store2point(data.get(i).getCustomerPrice()));//客单价
            typeTableDatas.add(typedatas);
            if (data.get(i).getVtext() != null && data.get(i).getVtext().contains("总计")) {
            } else {
            }
            ///设置背景颜色
            if (i % 2 == 0) {
                typeIndexAndColor.put(i, R.color.oushu_item);
            } else {
                typeIndexAndColor.put(i, R.color.jishu_item);
            }
        }
        // A new view is built inside mTableview from the full string matrix; the previous one was
        // emptied in getDataByFloor.
        mLockTableView = new PeriodSalesView(getActivity(), viewGroup, typeTableDatas);
        mLockTableView.setLockFristColumn(true)//是否锁定第一列
                .setLockFristRow(true)//是否锁定第一行
                .setMaxColumnWidth(100)//列最大宽度
                .setMinColumnWidth(60)//列最小宽度
                .setMinRowHeight(20)//行最小高度
                .setMaxRowHeight(60)//行最大高度
                .setTextViewSize(14)//单元格字体大小
                .setRowTextColor(R.color.amount)
                .setSpecialIndex(typeTableDatas.size() - 2)//特殊字体序号
                .setFristRowBackGroudColor(R.color.white)//表头背景色
                .setTableHeadTextColor(R.color.row_header)//表头字体颜色
                .setTableContentTextColor(R.color.row_content)//单元格字体颜色
                .setNullableString("--")
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
                    @Override
                    public void onTableViewClick(int position) {
                        // Ignores rows with a blank name and the totals row. Otherwise it opens
                        // the floor detail screen with the shared dates, the floor name and the
                        // store.
                        if (StringUtils.stringIsEmpty(data.get(position).getVtext()) || data.get(position).getVtext().equals("总计")) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), FloorDetailActivity.class);
                        intent.putExtra("startTime", PeriodSalesStaffActivity.startDate);
                        intent.putExtra("endTime", PeriodSalesStaffActivity.endDate);
                        intent.putExtra("floor", data.get(position).getVtext());
                        intent.putExtra("werks", werks);
                        intent.putExtra("store", PeriodSalesStaffActivity.storeName);
                        startActivity(intent);
                    }
                })
                .setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
                    @Override
                    public void onTableViewLongClick(int position) {
                        // Shows the full floor name as a toast, ignoring blank and totals rows.
                        if (StringUtils.stringIsEmpty(data.get(position).getVtext()) || data.get(position).getVtext().equals("总计")) {
                            return;
                        }
                        toastShow(data.get(position).getVtext());
                    }
                })
                .setTableViewLongClickListener(new PeriodSalesView.OnTableViewLongClickListener() {
                    @Override
                    public void onTableViewLongClick(int position) {
                        // Ignores blank and totals rows, then asks the user to confirm a
                        // subscription to this floor.
                        if (StringUtils.stringIsEmpty(data.get(position).getVtext()) || data.get(position).getVtext().equals("总计")) {
                            return;
                        }
                        toSub(data.get(position));

                    }
                })
                .show();
    }

    /**
     * 查询是否订阅了该楼层
     */
    private void subscribeCategory(PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean brandBean) {
        // Opens the progress dialog here. Every branch of the callback closes it, except the
        // not-yet-subscribed branch, which leaves it open until subscribe's callback runs.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("werks", PeriodSalesStaffActivity.werks);
        params.put("floor", brandBean.getVtext());
        XRequest xRequest = new XRequest();
        xRequest.sendPostRequest(getActivity(), params, "v3.Subscription/hasFloor", new XRequestCallback() {
            @Override
            public void callback(boolean success, String result) {
                if (success) {
                    try {
                        Type type = new TypeToken<BaseBeanRes<Integer>>() {
                        }.getType();
                        BaseBeanRes<Integer> beanRes = gson.fromJson(result, type);
                        if (beanRes.isSuccess() && beanRes.getData() != null) {
                            // A value of 0 means the floor is not yet subscribed, so the
                            // subscription request is sent. Any other value means it already
                            // exists, and only a toast is shown.
                            if (beanRes.getData() == 0) {
                                subscribe(brandBean);
                            } else {
                                toastShow("该品类已订阅");
                                dismissProgress();
                            }
                        } else {
                            toastShow(beanRes.getMsg());
                            dismissProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    toastShow(result);
                    dismissProgress();
                }
            }
        });
    }

    /**
     * Sends the subscription request for the floor and closes the progress dialog, opened in
     * subscribeCategory, as soon as any reply arrives.
     */
    public void subscribe(PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean brandBean) {
        Map<String, String> params = new HashMap<>();
        params.put("werks", PeriodSalesStaffActivity.werks);
        params.put("floor", brandBean.getVtext());
        XRequest xRequest = new XRequest();
        xRequest.sendPostRequest(getActivity(), params, "v3.Subscription/doFloor", new XRequestCallback() {
            @Override
            public void callback(boolean success, String result) {
                dismissProgress();
                if (success) {
                    try {
                        Type type = new TypeToken<BaseRes>() {
                        }.getType();
                        BaseRes beanRes = gson.fromJson(result, type);
                        if (beanRes.isSuccess()) {
                            toastShow("订阅成功");
                        } else {
                            toastShow(beanRes.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    toastShow(result);
                }
            }
        });
    }

    /**
     * 订阅
     */
    private void toSub(PeriodSalesStaffRes.DataBeanX.PeriodSalesStaffBean brandBean) {
        // Confirmation dialog: the left button starts the subscription check, the right button
        // only closes the dialog, and the center button is hidden.
        tipDialog = new TipDialog(getActivity(), false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
                subscribeCategory(brandBean);
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText("确定");
        tipDialog.setRightButtonText("取消");
        // The message names the store from the activity's static field and the floor from the row
        // that was pressed.
        tipDialog.setMsg("确定要订阅[" + PeriodSalesStaffActivity.storeName + " | " + brandBean.getVtext() + "]楼层业绩数据？");
    }

    //#region 初始化基本信息
    private void initUI() {
        // Binds the views and sets up the pull container. Only pull-down refresh does any work;
        // load-more is stopped at once.
        xrefreshview = (XRefreshView) findViewById(R.id.xefreshView);
        floorTv = (TextView) findViewById(R.id.floor);
        mTableview = (LinearLayout) findViewById(R.id.tableview);
        floorTv.setOnClickListener(this);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPinnedTime(500);
        //禁止加载更多
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(true);
        xrefreshview.enableRecyclerViewPullUp(true);
        //设置刷新completed以后，是否还能上拉
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // A refresh always returns to all floors. The pull animation is stopped at once
                // because the progress dialog shows the loading state instead.
                floor = "";
                floorTv.setText("全部");
                xrefreshview.stopRefresh();
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Load-more has nothing to fetch, so it is ended immediately.
                xrefreshview.stopLoadMore();
            }
        });
    }
    //#endregion

    //#region 回调函数
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //#endregion

    //#region Fragment生命周期
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the last stored request so its callback does not act on a view that has been
        // destroyed.
        if (cancelable != null)
            cancelable.cancel();
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Closes any progress dialog still open when the fragment stops, for example while a
        // subscription request is running.
        dismissProgress();
    }
    //#endregion

    /**
     * 显示楼层选择
     *
     * @param categorys
     */
    private void showCategory(List<String> categorys) {
        // Opens the floor picker only when both dates are chosen and at least one floor has been
        // loaded.
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.startDate)) {
            toastShow("请选择起始时间");
            return;
        }
        if (StringUtils.stringIsEmpty(PeriodSalesStaffActivity.endDate)) {
            toastShow("请选择截止时间");
            return;
        }
        if (categorys == null || categorys.size() == 0) {
            toastShow("无楼层信息");
            return;
        }

        OptionPicker picker = new OptionPicker(getActivity(), categorys);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        picker.setCancelTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setSubmitTextColor(ContextCompat.getColor(getActivity(), R.color.red_button));
        picker.setDividerColor(ContextCompat.getColor(getActivity(), R.color.color_picker_line));
        picker.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_text));
        // Preselects the last floor picked, or the first entry before any pick.
        picker.setSelectedItem(categorys.get(lastSelectPosition));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                lastSelectPosition = position;
                // The position maps straight into floorBeanList, because initList builds the
                // picker's strings in the same order.
                FloorNewRes.FloorBean ctyExpand = floorBeanList.get(position);
                floor = ctyExpand.getFloor();
                // An empty floor value shows the "全部" label, and getDataByFloor then reloads every
                // floor and refreshes the floor list.
                if (StringUtils.stringIsEmpty(floor)) {
                    floorTv.setText("全部");
                } else {
                    floorTv.setText(floor);
                }
                getDataByFloor(floor);
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        // Only the floor label is registered; it builds the option list from the current
        // floorBeanList.
        switch (v.getId()) {
            case R.id.floor:
                showCategory(initList());
                break;
        }
    }

    /**
     * Turns the loaded floors into picker strings in list order, and returns an empty list when
     * none are loaded.
     */
    private List<String> initList() {
        List<String> list = new ArrayList<>();
        if (floorBeanList != null) {
            for (int i = 0; i < floorBeanList.size(); i++) {
                list.add(floorBeanList.get(i).getFloor());
            }
        }
        return list;
    }
}
