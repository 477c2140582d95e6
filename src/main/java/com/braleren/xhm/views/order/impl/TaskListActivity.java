/*
 * Shows task completion statistics for one order. onCreate sends the order id from the intent to
 * the presenter, and a successful TaskListRes that reaches getTaskListCallbacks is stored in
 * taskListRes. setData then fills the title line and a summary of unconfirmed, absence, late and
 * delay counts. setupTypeData turns the task records into a table with a locked header, drawn by
 * PeriodSalesView. typefristData, typeTableDatas and typeIndexAndColor are rebuilt on each
 * successful response.
 */
package com.braleren.xhm.views.order.impl;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.TaskListPresenter;
import com.braleren.xhm.utils.SpanUtils;
import com.braleren.xhm.views.order.ITaskListView;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.mytabview.PeriodSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListActivity extends MvpActivity<TaskListPresenter> implements ITaskListView {
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tableview)
    LinearLayout tableview;

    String order_id;
    /**
     * Assigned only in the success branch, so setData and setupTypeData read a response whose
     * isSuccess was true.
     */
    TaskListRes taskListRes;

    ArrayList<String> typefristData;
    /**
     * Index 0 is the header row (typefristData), followed by one row per task record.
     */
    ArrayList<ArrayList<String>> typeTableDatas;

    /**
     * Maps a record's index in the response list to a color resource; only records with
     * processing_status 1 get an entry.
     */
    HashMap<Integer, Integer> typeIndexAndColor = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        mvpPresenter.getTaskList(map);
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("任务完成情况统计");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    public void getTaskListCallbacks(TaskListRes res) {
        // On failure the earlier table and texts stay as they are, and only the message is shown.
        if (res.isSuccess()) {
            taskListRes = res;
            setData();

            setupTypeData(tableview);
        } else {
            toastShow(res.getMsg());
        }
    }

    private void setData() {

        TaskListRes.TaskBean.StatisticsBean statistics = taskListRes.getData().getStatistics();
        if (statistics != null) {
            // Each count becomes text by concatenating it with "", and each is followed by
            // setForegroundColor with red_button. For example, counts 2, 1, 0 and 3 give four
            // labelled values separated by pairs of tabs.
            bottomTv.setText(new SpanUtils()
                    .append("未确认：").append(statistics.getUnconfirmed() + "").setForegroundColor(ContextCompat.getColor(this, R.color.red_button))
                    .append("人").append("\t\t缺勤：").append(statistics.getAbsenteeism() + "").setForegroundColor(ContextCompat.getColor(this, R.color.red_button))
                    .append("次").append("\t\t晚到：").append(statistics.getLate() + "").setForegroundColor(ContextCompat.getColor(this, R.color.red_button))
                    .append("次").append("\t\t延迟：").append(statistics.getDelay() + "").setForegroundColor(ContextCompat.getColor(this, R.color.red_button))
                    .append("次")
                    .create());
        }

        TaskListRes.TaskBean.HeadBean head = taskListRes.getData().getHead();
        // The title reads begin time, a dash, end time, then the name in parentheses.
        if (head != null)
            titleTv.setText(head.getBegin_time() + " — " + head.getEnd_time() + " (" + head.getName() + ")");
    }

    private void setupTypeData(ViewGroup viewGroup) {

        List<TaskListRes.TaskBean.DataBean> data = taskListRes.getData().getData();

        // Fresh lists and a cleared color map keep rows from an earlier response out of this
        // table.
        typeTableDatas = new ArrayList<>();
        typefristData = new ArrayList<>();
        typeIndexAndColor.clear();

        typefristData.add("日期");
        typefristData.add("工作人员");
        typefristData.add("时间");
        typefristData.add("开始");
        typefristData.add("完成");

        typeTableDatas.add(typefristData);

        // A null record list yields a table with only the header row.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ArrayList<String> list = new ArrayList<>();
                list.add(data.get(i).getWorkdate());
                list.add(data.get(i).getReal_name());
                // Scheduled time is joined as begin-end: begin 09:00 and end 11:30 give
                // "09:00-11:30".
                list.add(data.get(i).getBegin_time() + "-" + data.get(i).getEnd_time());
                list.add(data.get(i).getWork_begin_time());
                list.add(data.get(i).getWork_end_time());
                typeTableDatas.add(list);

                // Keyed by i, the record's index in data. For example, the third record with
                // processing_status 1 adds the entry 2 → red_button.
                if (data.get(i).getProcessing_status() == 1)
                    typeIndexAndColor.put(i, R.color.red_button);
            }
        }
        // Builds the table in the passed container with the first row and column locked, column
        // widths 60 to 100, row heights 20 to 60 and text size 12; both listeners do nothing.
        PeriodSalesView typeTableView = new PeriodSalesView(this, viewGroup, typeTableDatas);
        typeTableView
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(100)
                .setMinColumnWidth(60)
                .setMinRowHeight(20)
                .setMaxRowHeight(60)
                .setTextViewSize(12)
                .setFristRowBackGroudColor(R.color.item_auth)
                .setTableHeadTextColor(R.color.grey_text)
                .setTableContentTextColor(R.color.black_text)
                .setNullableString("--")
                .setIndexAndColor(typeIndexAndColor)
                .setTableViewListener(new PeriodSalesView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int scrollX, int scrollY) {
                    }
                }).setTableViewClickListener(new PeriodSalesView.OnTableViewClickListener() {
            @Override
            public void onTableViewClick(int pos) {
            }
        })
                .show();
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
}
