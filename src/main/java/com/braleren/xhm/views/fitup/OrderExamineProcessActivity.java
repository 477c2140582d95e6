/*
 * Shows the approval steps of one order as a vertical timeline. inView reads the order number from
 * the launching intent, asks the presenter for the steps, and binds an initially empty list to the
 * RecyclerView. When the presenter calls back with the steps, the adapter is handed the new list.
 */
package com.braleren.xhm.views.fitup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.OrderExamineProcessAdapter;
import com.braleren.xhm.views.fitup.bean.OrderExamineProcess;
import com.braleren.xhm.widget.TimeLineDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderExamineProcessActivity extends BaseFitupActivity {

    private RecyclerView rcyOrderExamineProcess;
    private List<OrderExamineProcess> list;
    private OrderExamineProcessAdapter orderExamineProcessAdapter;
    /**
     * Order number passed by the caller under the "order_sn" extra; it is the only request
     * parameter.
     */
    private String order_sn;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.process);
    }

    @Override
    protected void inView() {
        super.inView();

        order_sn = getIntent().getStringExtra("order_sn");

        rcyOrderExamineProcess = findViewById(R.id.rcy_order_examine_process);

        Map<String,String> params = new HashMap<>();
        params.put("order_sn",order_sn);
        mvpPresenter.getOrderExamineProcess(params);

        list = new ArrayList<>();

        rcyOrderExamineProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        // Two decorations stack: the timeline divider drawing and a 15dp vertical spacing
        // converted to pixels for the current screen density.
        rcyOrderExamineProcess.addItemDecoration(new TimeLineDividerItemDecoration(getContext()));
        rcyOrderExamineProcess.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 15), 0, false));
        orderExamineProcessAdapter = new OrderExamineProcessAdapter(list);
        rcyOrderExamineProcess.setAdapter(orderExamineProcessAdapter);

    }

    @Override
    public void getOrderExamineProcessSuccess(List<OrderExamineProcess> list) {
        super.getOrderExamineProcessSuccess(list);
        // The field now points at the response list rather than the empty one created in inView.
        this.list = list;
        orderExamineProcessAdapter.setNewData(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_examine_process;
    }
}
