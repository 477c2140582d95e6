/*
 * Feeds a list of ServiceLevelOneRes.ServiceLevelOne entries to a list widget, one platform
 * simple_list_item_1 row each, showing the entry's name. The list is fixed at construction, so
 * showing new data needs a new adapter.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleren.xhm.bean.ServiceLevelOneRes;

import java.util.List;

/**
 * Drop-down list of first-level service categories: one line of text, the category's name.
 */
public class ServiceLevelOneAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceLevelOneRes.ServiceLevelOne> list;

    public ServiceLevelOneAdapter(Context mContext, List<ServiceLevelOneRes.ServiceLevelOne> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not called for it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, letting a selection handler read the chosen category.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered, then refills its text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
