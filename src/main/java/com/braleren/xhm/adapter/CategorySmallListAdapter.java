/*
 * Shows a list of SubCategoryRes.DataBean entries as checkbox rows and writes each tick back into
 * that bean's is_subscribe as 1 or 0. setCategoryList keeps the caller's list by reference, so
 * ticks change the caller's own beans, and getSelectedCategory later gathers those marked 1.
 * Listeners are attached only while binding, each one tied to the position it was bound for.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SubCategoryRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Last level of the subscription lists: rows of checkboxes kept in each bean's is_subscribe
 * flag, with no step to a further level.
 */
public class CategorySmallListAdapter extends RecyclerView.Adapter<CategorySmallListAdapter.ViewHolder> {
    private Context mContext;
    private List<SubCategoryRes.DataBean> categoryBeanList;

    public CategorySmallListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list itself rather than a copy, so later checkbox changes are visible to
     * whoever passed it in; bigPosition and midPosition are not read here.
     */
    public void setCategoryList(List<SubCategoryRes.DataBean> datas, int bigPosition, int midPosition) {
        this.categoryBeanList = datas;
        notifyDataSetChanged();
    }

    /**
     * Beans whose is_subscribe is 1, in list order.
     */
    public List<SubCategoryRes.DataBean> getSelectedCategory() {
        List<SubCategoryRes.DataBean> selectedList = new ArrayList<>();
        // Before any list is set this yields an empty, newly created list rather than null.
        if (categoryBeanList == null) {
            return selectedList;
        }
        for (SubCategoryRes.DataBean categoryModel : categoryBeanList) {
            if (categoryModel.getIs_subscribe() == 1) {
                selectedList.add(categoryModel);
            }
        }
        return selectedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Clearing the old listener first matters on recycled holders: otherwise setChecked below
        // would fire the previous row's listener and overwrite that row's is_subscribe with this
        // row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(categoryBeanList.get(position).getVtext());
        holder.checkBox.setChecked(categoryBeanList.get(position).getIs_subscribe() == 1);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes 1 for checked and 0 for unchecked into the bean at the position captured
                // when the row was bound.
                categoryBeanList.get(position).setIs_subscribe(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setCategoryList has supplied a list.
        return categoryBeanList != null ? categoryBeanList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.category_checkbox);
            // Every row hides its tv_next view.
            itemView.findViewById(R.id.tv_next).setVisibility(View.GONE);
        }
    }
}
