/*
 * Shows sub-categories as check boxes the user can subscribe to or unsubscribe from, each with a
 * forward arrow that reports a click. Binding reads each bean's is_subscribe flag, where 1 means
 * checked, into its box, and toggling a box writes 1 or 0 back into the same bean. The bean list
 * therefore holds the selection, and getSelectedCategory reads it back. The click listener must be
 * set before rows are created, because each ViewHolder copies it when it is constructed.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SubCategoryRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context mContext;
    private List<SubCategoryRes.DataBean> categoryBeanList;
    private RcOnItemClickListener itemClick;

    public CategoryListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference, so check changes land in the caller's beans, and then
     * redraws every row.
     */
    public void setCategoryList(List<SubCategoryRes.DataBean> datas) {
        this.categoryBeanList = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.checkBox.setText(categoryBeanList.get(position).getVtext());
        // The old listener is detached before setChecked. Otherwise restoring this row's state
        // could fire a listener still tied to the row's previous position and overwrite that
        // bean's flag.
        holder.checkBox.setOnCheckedChangeListener(null);

        if (categoryBeanList.get(position).getIs_subscribe() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        CommonUtils.setTextviewRightDrawable(mContext, holder.next, R.mipmap.ic_order_go);
        // The new listener keeps the position from bind time and writes only to that index.
        holder.checkBox.setOnCheckedChangeListener(new checkBoxEditListener(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private TextView next;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            checkBox = (CheckBox) itemView.findViewById(R.id.category_checkbox);
            next = (TextView) itemView.findViewById(R.id.tv_next);
            next.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition is read at click time, so the reported index is the row's
                // current one.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    private class checkBoxEditListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public checkBoxEditListener(int p) {
            position = p;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                categoryBeanList.get(position).setIs_subscribe(1);
            } else {
                categoryBeanList.get(position).setIs_subscribe(0);
            }
        }
    }


    /**
     * Iterates the stored list, so setCategoryList must have been called first. Returns a new list
     * of the beans whose is_subscribe is 1; the list is empty when none is ticked.
     */
    public List<SubCategoryRes.DataBean> getSelectedCategory() {
        List<SubCategoryRes.DataBean> selectedList = new ArrayList<>();
        for (SubCategoryRes.DataBean categoryModel : categoryBeanList) {
            if (categoryModel.getIs_subscribe() == 1) {
                selectedList.add(categoryModel);
            }
        }
        return selectedList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return categoryBeanList != null ? categoryBeanList.size() : 0;
    }


    /**
     * Only holders created after this call receive the listener.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void changeType(int oldPosition, int newPosition) {


    }
}
