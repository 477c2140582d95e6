/*
 * Lists search results as single text lines using the platform's simple_list_item_1 layout,
 * showing each result's name. The constructor and refreshData both turn a null list into an empty
 * one, so the count and item lookups never meet a null field. The type argument is stored but not
 * read by any method here.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braleren.xhm.bean.ServiceSearchRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list of the service search (type 1) and the goods search (type 2): one name per row.
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceSearchRes.SearchResBean> searchList;
    private int type;

    public SearchAdapter(Context context, List<ServiceSearchRes.SearchResBean> searchList, int type) {
        this.context = context;
        // Null becomes an empty list here as well as in refreshData, so getCount is always safe to
        // call.
        this.searchList = searchList != null ? searchList : new ArrayList<ServiceSearchRes.SearchResBean>();
        this.type = type;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void refreshData(List<ServiceSearchRes.SearchResBean> searchList) {
        this.searchList = searchList != null ? searchList : new ArrayList<ServiceSearchRes.SearchResBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one and inflates only when it does not.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // text1 is the single TextView of the platform layout inflated above.
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        name.setText(searchList.get(position).getName());
        return convertView;
    }
}
