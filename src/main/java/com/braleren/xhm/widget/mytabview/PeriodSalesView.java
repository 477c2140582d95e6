package com.braleren.xhm.widget.mytabview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The sales table of the period and real-time screens: a LockTableView whose data rows report
 * clicks and long clicks.
 */
public class PeriodSalesView extends LockTableView {

    public PeriodSalesView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        super(context, contentView, tableDatas);
    }
}
