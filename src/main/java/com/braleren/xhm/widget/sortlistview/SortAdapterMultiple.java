package com.braleren.xhm.widget.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;

import java.util.List;

/**
 * Rows of a pinyin-sorted list with a check box each. Tapping a row flips its checked state.
 * The list given to the constructor is the full list; updateListView may show a search result
 * drawn from it.
 */
public class SortAdapterMultiple extends BaseAdapter implements SectionIndexer {

    protected final List<SortModelMultiple> fullList;
    protected List<SortModelMultiple> list;
    protected boolean isSearchResult;
    protected Context mContext;

    public SortAdapterMultiple(Context mContext, List<SortModelMultiple> list) {
        this.mContext = mContext;
        this.fullList = list;
        this.list = list;
    }

    /**
     * Shows list; isSearchResult tells that it is a search result rather than the full list.
     */
    public void updateListView(List<SortModelMultiple> list, boolean isSearchResult) {
        this.list = list;
        this.isSearchResult = isSearchResult;
        notifyDataSetChanged();
    }

    /** The rows shown now. */
    public List<SortModelMultiple> getListData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final SortAdapter.RowHolder holder;
        final CheckBox checkBox;
        if (view == null) {
            holder = new SortAdapter.RowHolder(mContext);
            checkBox = new CheckBox(mContext);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            holder.line.addView(checkBox);
            view = holder.root;
            view.setTag(holder);
        } else {
            holder = (SortAdapter.RowHolder) view.getTag();
            checkBox = (CheckBox) holder.line.getChildAt(1);
        }
        final SortModelMultiple model = list.get(position);
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(model.getSortLetters());
        holder.title.setText(model.getName());
        checkBox.setChecked(model.isChecked());
        holder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowChecked(position, model, !model.isChecked());
            }
        });
        return view;
    }

    /**
     * A row was tapped: sets the new state on its model and redraws.
     */
    protected void onRowChecked(int position, SortModelMultiple model, boolean checked) {
        model.setChecked(checked);
        notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /** The first row of the letter section, -1 if none. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr != null && !sortStr.isEmpty() && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
