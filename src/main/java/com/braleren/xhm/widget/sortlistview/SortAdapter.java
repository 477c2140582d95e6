/*
 * Shows SortModel rows, each built in code by RowHolder, with a letter header only on the first
 * row of its section. getView checks whether a position is the first row of its section through
 * the two SectionIndexer methods. Headers therefore appear once per group only when rows with the
 * same letter sit together, for example after sorting with PinyinComparator.
 */
package com.braleren.xhm.widget.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a pinyin-sorted list; the first row of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        // Keeps the given list itself, so later edits to it show after the next
        // notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
    public View getView(int position, View view, ViewGroup parent) {
        RowHolder holder;
        if (view == null) {
            // The views are built once per row view; a recycled view brings back its holder
            // through the tag.
            holder = new RowHolder(mContext);
            view = holder.root;
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        // Visibility and text are both set on every call because a recycled view may still show
        // another row's section.
        holder.letter.setText(model.getSortLetters());
        holder.title.setText(model.getName());
        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // A missing or empty letter maps to '#' (35). Otherwise the first char is returned as
        // stored, not upper-cased, so "B" gives 66.
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置, -1 if none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The stored letter is upper-cased before the comparison, so "b" matches section 'B'
            // (66); the scan returns the first match from the top.
            if (sortStr != null && !sortStr.isEmpty() && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // When no row matches, the result is -1, so in getView no row equals it and that row shows
        // no header.
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Views of one row, built in code: the letter header and a line with the title.
     */
    static class RowHolder {
        /**
         * line is left reachable within the package so SortAdapterMultiple can add its check box
         * after the title as child 1.
         */
        final LinearLayout root;
        final LinearLayout line;
        final TextView letter;
        final TextView title;

        RowHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 15 dp converted to pixels; for example, density 2 gives 30 px.
            int pad = (int) (15 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            letter = new TextView(context);
            letter.setBackgroundColor(Color.parseColor("#F5F5F5"));
            letter.setTextColor(Color.parseColor("#999999"));
            letter.setPadding(pad, (int) (4 * density), pad, (int) (4 * density));
            root.addView(letter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(pad, 0, pad, 0);
            line.setMinimumHeight((int) (48 * density));
            title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            // The one-argument setTextSize takes sp, unlike the dp-to-pixel sizes above.
            title.setTextSize(15);
            // Width 0 with weight 1 lets the title fill whatever space any later child, such as a
            // check box, leaves free.
            line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
