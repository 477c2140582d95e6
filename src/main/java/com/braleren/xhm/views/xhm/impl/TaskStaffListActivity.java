/*
 * A staff picker for a task sheet. It reads query parameters from the Intent, asks
 * TaskStaffPresenter for staff through getData, and shows them in one of two modes chosen by
 * isSingleChoice. In multi-select mode the list adapter posts select and deselect messages to
 * selhandler, which keeps selBeanList and the horizontal strip of chosen staff in step. In
 * single-choice mode BusinessTaskStaffListAdapter tracks a single selected row. staffBeanListOld
 * holds every loaded person, and staffBeanList is the filtered view the adapters display, rebuilt
 * by filterData on each text change; submit returns selBeanList with RESULT_OK.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.BusinessTaskStaffListAdapter;
import com.braleren.xhm.adapter.TaskStaffListAdapter;
import com.braleren.xhm.adapter.TaskStaffSelAdapter;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.TaskStaffRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.TaskStaffPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.ITaskStaffListView;
import com.braleren.xhm.widget.sortlistview.Cn2Spell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务单>选择人员
 */
public class TaskStaffListActivity extends MvpActivity<TaskStaffPresenter> implements ITaskStaffListView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.submit_data)
    TextView submitData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    TaskStaffListAdapter taskStaffListAdapter;
    BusinessTaskStaffListAdapter businessTaskStaffListAdapter;

    @BindView(R.id.selected_recyclerview)
    RecyclerView selectedRecyclerview;
    @BindView(R.id.task_staff_list_sel_staff)
    LinearLayout selStaffLl;
    @BindView(R.id.search_et)
    EditText searchEt;

    TaskStaffSelAdapter selAdapter;

    Context mContext;
    /**
     * This same list instance is handed to the adapters, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<TaskStaffRes.StaffBean> staffBeanList = new ArrayList<>();
    /**
     * The unfiltered copy filled from each server response; filterData rebuilds staffBeanList from
     * it.
     */
    private List<TaskStaffRes.StaffBean> staffBeanListOld = new ArrayList<>();

    /**
     * The chosen staff. It starts from the caller's "staffBeanList" extra, gains ids preselected
     * from servicer_id, and is returned on submit.
     */
    private List<TaskStaffRes.StaffBean> selBeanList = new ArrayList<>();


    /**
     * type "1" sends service_id under the key service_id, and any other type sends it as order_id.
     */
    private String type = "", service_id, servicer_id, hour, cycle;
    /**
     * Replaced by the Intent extra; the value "2" adds hour and cycle to the request.
     */
    private String worksheet_type = "1";
    private String begin_time, end_time;
    /**
     * Makes sure the servicer_id preselection runs only on the first successful response.
     */
    private boolean isFirst = true;//第一次获取列表，选中预选人员

    private Timer searchTimer;
    private String searchContent = "";

    private int selectedPosition = -1;
    private TaskStaffRes.StaffBean selectedStaff;//单选时选中的人员，搜索后仍保留
    private LoginRes.UserBean userBean;
    private boolean isBusinessOrder = false;//是否生意单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_staff_list);
        ButterKnife.bind(this);

        mContext = this;
        isBusinessOrder = getIntent().getBooleanExtra("isBusinessOrder", false);

        userBean = ConstantXhm.getUserBean();

        initUI();
    }

    /**
     * True when the user's type id is 4 or 6, or when the screen was opened as a business order.
     * userBean is read once in onCreate, so the result is the same for every call.
     */
    private boolean isSingleChoice() {
        return ((userBean != null && userBean.getType_id() == 4) || (userBean != null && userBean.getType_id() == 6) || isBusinessOrder);
    }

    private void initUI() {
        type = getIntent().getStringExtra("type");
        service_id = getIntent().getStringExtra("service_id");
        servicer_id = getIntent().getStringExtra("servicer_id");
        worksheet_type = getIntent().getStringExtra("worksheet_type");
        begin_time = getIntent().getStringExtra("begin_time");
        hour = getIntent().getStringExtra("hour");
        end_time = getIntent().getStringExtra("end_time");
        cycle = getIntent().getStringExtra("cycle");
        // A missing extra becomes an empty list, so the loops and the adapter calls later never
        // see null.
        selBeanList = (List<TaskStaffRes.StaffBean>) getIntent().getSerializableExtra("staffBeanList");
        if (selBeanList == null) {
            selBeanList = new ArrayList<>();
        }

        // Runs before getData so that the adapters exist when the staff callback arrives.
        initRv();

        // Shows the keyboard for the search box once, after 500 ms; cancel stops the Timer after
        // its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //使用InputMethodManager的showSoftInput()方法显示输入法窗口
                InputMethodManager inputMgr = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(searchEt, 0);
                timer.cancel();
            }
        }, 500);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("beforeTextChanged" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("afterTextChanged" + s.toString());
                // Every edit refilters at once, because filterData runs on each change.
                searchContent = s.toString();
                filterData(searchContent);

            }
        });

        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // type and worksheet_type must arrive in the Intent, because equals is called on them
        // here.
        if (type.equals("1")) {
            map.put("service_id", service_id);
        } else {
            map.put("order_id", service_id);
        }

        map.put("type", type);
        map.put("worksheet_type", worksheet_type);
        map.put("begin_time", begin_time);
        map.put("end_time", end_time);
        if (worksheet_type.equals("2")) {
            map.put("hour", hour);
            map.put("cycle", cycle);
        }
        mvpPresenter.getStaffList(map);
    }

    /**
     * Builds only one mode's adapters. In single choice, selAdapter and taskStaffListAdapter stay
     * null, so code that touches them must run only in multi mode.
     */
    private void initRv() {
        if (isSingleChoice()) {
            selStaffLl.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, (float) 1), CommonUtils.getColor(mContext, R.color.bg_grey)));

            businessTaskStaffListAdapter = new BusinessTaskStaffListAdapter(mContext, staffBeanList);
            recyclerview.setAdapter(businessTaskStaffListAdapter);

        } else {
            selStaffLl.setVisibility(View.VISIBLE);
            // The gap between chosen-staff items in the horizontal strip, drawn as a white
            // divider.
            int margin = getResources().getDimensionPixelSize(R.dimen.task_staff_sel_margin);

            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            selectedRecyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, margin, CommonUtils.getColor(mContext, R.color.white)));
            selectedRecyclerview.setLayoutManager(manager1);
            selAdapter = new TaskStaffSelAdapter(mContext);
            selectedRecyclerview.setAdapter(selAdapter);
            selAdapter.setData(selBeanList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, (float) 1), CommonUtils.getColor(mContext, R.color.bg_grey)));

            // The adapter reports taps through selhandler, not through a listener.
            taskStaffListAdapter = new TaskStaffListAdapter(mContext, selhandler);
            recyclerview.setAdapter(taskStaffListAdapter);
            taskStaffListAdapter.setData(staffBeanList);
        }

        // No data has loaded yet at this point, so this call only notifies the empty adapter.
        refreshStaffList();
    }

    /**
     * Valid only in multi mode. New picks are appended, so scrolling to the last item shows the
     * one just added.
     */
    private void refreshSelList(boolean isScroll) {
        selAdapter.notifyDataSetChanged();
        if (isScroll) {
            selectedRecyclerview.scrollToPosition(selAdapter.getItemCount() - 1);
        }

    }

    /**
     * Marks every loaded person whose id appears in selBeanList as selected, comparing all pairs.
     * In single choice the first entry of selBeanList sets the default row. For example,
     * selBeanList holding id 7 and staff ids [3, 7, 9] gives setDefaultSelected(1).
     */
    private void refreshStaffList() {
        for (int i = 0; i < selBeanList.size(); i++) {
            int id = selBeanList.get(i).getId();
            for (int j = 0; j < staffBeanList.size(); j++) {
                if (staffBeanList.get(j).getId() == id) {
                    staffBeanList.get(j).setSelected(true);

                    staffBeanListOld.get(j).setSelected(true);
                }
            }
        }
        if (isSingleChoice()) {
            if (selBeanList != null && selBeanList.size() > 0 && (staffBeanList != null && staffBeanList.size() > 0)) {
                for (int i = 0; i < staffBeanList.size(); i++) {
                    if (staffBeanList.get(i).getId() == selBeanList.get(0).getId()) {
                        businessTaskStaffListAdapter.setDefaultSelected(i);
                        break;
                    }
                }
            }
            businessTaskStaffListAdapter.notifyDataSetChanged();
        } else {
            taskStaffListAdapter.notifyDataSetChanged();
        }
    }


    //处理人员列表适配器发来的取消选中/选中消息，arg1为人员列表下标
    Handler selhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //取消选中
                int id = staffBeanList.get(msg.arg1).getId();

                int isSel = checkIsSelected(id);
                if (isSel != -1) {
                    //在选中队列中移除该条目
                    selBeanList.remove(isSel);
                }
                // Removals leave the scroll position alone; only additions scroll to the end.
                refreshSelList(false);
            } else if (msg.what == 1) {
                //选中

                int isSel = checkIsSelected(staffBeanList.get(msg.arg1).getId());
                if (isSel == -1) {
                    selBeanList.add(staffBeanList.get(msg.arg1));
                }
                refreshSelList(true);
            }

        }
    };

    //是否存在，存在返回下标
    private int checkIsSelected(int id) {
        int isSel = -1;
        for (int i = 0; i < selBeanList.size(); i++) {
            if (selBeanList.get(i).getId() == id) {
                isSel = i;
                break;
            }
        }
        return isSel;
    }

    /**
     * staffBeanListOld keeps the full loaded list and staffBeanList is rebuilt from it. Nothing
     * happens before data has arrived. A name matches if it contains the text or its Cn2Spell
     * pinyin starts with it, and both checks are case-sensitive. In single choice the picked
     * person is kept in selectedStaff and the adapter's row is moved to them (-1 if filtered out).
     */
    private void filterData(String searchcontent) {
        if (staffBeanListOld == null || staffBeanListOld.size() == 0) {
            return;
        }
        // The selected position is read before the list is cleared, because after the rebuild that
        // index would point into a different list.
        if (isSingleChoice() && businessTaskStaffListAdapter.getSelectedPos() != -1) {
            selectedStaff = staffBeanList.get(businessTaskStaffListAdapter.getSelectedPos());
        }
        staffBeanList.clear();

        if (StringUtils.stringIsEmpty(searchcontent)) {
            staffBeanList.addAll(staffBeanListOld);
        } else {
            for (TaskStaffRes.StaffBean staffBean : staffBeanListOld) {
                String tagstring = staffBean.getReal_name();
                if (tagstring.indexOf(searchcontent) != -1 || Cn2Spell.getPinYin(tagstring).startsWith(searchcontent.toString())) {
                    staffBeanList.add(staffBean);
                }
            }
        }

        if (isSingleChoice()) {
            // Moves the single-choice highlight to wherever the remembered person now sits in the
            // filtered list.
            businessTaskStaffListAdapter.setDefaultSelected(staffBeanList.indexOf(selectedStaff));
            businessTaskStaffListAdapter.notifyDataSetChanged();
        } else {
            taskStaffListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected TaskStaffPresenter createPresenter() {
        return new TaskStaffPresenter(this);
    }

    @Override
    public void getStaffListCallbacks(TaskStaffRes res) {
        if (res.isSuccess()) {
            //员工列表
            staffBeanList.addAll(res.getData());
            staffBeanListOld.addAll(res.getData());

            if (StringUtils.stringIsNotEmpty(servicer_id) && isFirst) {  // 在第一次请求回来时就预选好人员
                isFirst = false;
                String[] servicer = servicer_id.split(",");
                for (int i = 0; i < servicer.length; i++) {
                    int servicemanId = Integer.parseInt(servicer[i]);
                    for (int j = 0; j < staffBeanList.size(); j++) {
                        if (staffBeanList.get(j).getId() == servicemanId) {
                            staffBeanList.get(j).setSelected(true);

                            staffBeanListOld.get(j).setSelected(true);
                            if (checkIsSelected(servicemanId) == -1) {
                                selBeanList.add(staffBeanList.get(j));
                            }
                        }
                    }
                }
                // The selected strip exists only in multi mode.
                if (!isSingleChoice()) {
                    refreshSelList(false);
                }
            }
            // Also marks the people that came preselected through the Intent, and sets the
            // single-choice default row.
            refreshStaffList();
        } else {
            // On failure the server's message is shown and the lists stay as they were.
            toastShow(res.getMsg());
        }

    }

    @Override
    public void getDataFail(String error) {
    }

    @Override
    public void showLoading() {
        // Maps the view's loading callbacks onto the base activity's progress dialog.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.back, R.id.submit_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_data:
                // In multi mode selBeanList is returned exactly as selhandler built it.
                Intent intent = new Intent();

                if (isSingleChoice()) { //单选时已选人员至多1人
                    if (selBeanList == null) {
                        selBeanList = new ArrayList<>();
                    }
                    // Single choice rebuilds the result from the adapter's selected row, dropping
                    // any preselected entries. The position indexes the currently filtered
                    // staffBeanList; -1 returns the person picked before a search hid them, or an
                    // empty list if nobody was picked.
                    selBeanList.clear();
                    int businessSelectedPos = businessTaskStaffListAdapter.getSelectedPos();
                    if (businessSelectedPos != -1) {
                        selBeanList.add(staffBeanList.get(businessSelectedPos));
                    } else if (selectedStaff != null) {
                        selBeanList.add(selectedStaff);
                    }
                }
                // Uses the same key the list was received under, so the caller can pass the result
                // straight back on the next launch.
                intent.putExtra("staffBeanList", (Serializable) selBeanList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
