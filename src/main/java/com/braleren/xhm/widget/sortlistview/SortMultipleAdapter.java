package com.braleren.xhm.widget.sortlistview;

import android.content.Context;

import java.util.List;

/**
 * SortAdapterMultiple that leaves the checked state to its OnItemCheckedListener: a tapped row is
 * reported with its position in the full list (also while a search result is shown).
 */
public class SortMultipleAdapter extends SortAdapterMultiple {

    private OnItemCheckedListener onItemCheckedListener;

    public SortMultipleAdapter(Context mContext, List<SortModelMultiple> list) {
        super(mContext, list);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    @Override
    protected void onRowChecked(int position, SortModelMultiple model, boolean checked) {
        if (onItemCheckedListener == null) {
            super.onRowChecked(position, model, checked);
            return;
        }
        int fullPosition = fullList.indexOf(model);
        onItemCheckedListener.onItemChecked(fullPosition < 0 ? position : fullPosition, checked);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean checked);
    }
}
