/*
 * Renders a list of sub-category beans as check boxes with a forward arrow, using the same
 * item_category layout as the other category list. A bean's is_subscribe value of 1 shows as
 * ticked. Each tick or untick stores 1 or 0 back into that bean. getSelectedCategory filters the
 * beans on that flag. The arrow click goes to the RcOnItemClickListener captured when each holder
 * is built, so setOnItemClickLIstener has to come before the first layout.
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

public class CategoryMidListAdapter extends RecyclerView.Adapter<CategoryMidListAdapter.ViewHolder> {
    private Context mContext;
    private List<SubCategoryRes.DataBean> categoryBeanList;
    private RcOnItemClickListener itemClick;


    public CategoryMidListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * The list is stored by reference, not copied, and all rows are redrawn.
     */
    public void setCategoryList(List<SubCategoryRes.DataBean> datas, int position) {
        this.categoryBeanList = datas;
        notifyDataSetChanged();
    }

    /**
     * Needs a list set through setCategoryList. Returns only beans flagged 1, in list order; for
     * example, flags 1, 0, 1 yield the first and third beans.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clearing the listener first means the setChecked calls below only restore state for a
        // recycled row. They do not write into the bean of the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(categoryBeanList.get(position).getVtext());
        if (categoryBeanList.get(position).getIs_subscribe() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        CommonUtils.setTextviewRightDrawable(mContext,holder.next,R.mipmap.ic_order_go);
        // The position is fixed when the row is bound; the listener updates the bean at that
        // index.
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
                // The click passes the tapped view and the holder's current adapter position.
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

    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set.
        return categoryBeanList != null ? categoryBeanList.size() : 0;
    }


    /**
     * Holders that already exist keep the listener they were built with.
     */
    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public void changeType(int oldPosition, int newPosition) {


    }
}
