/*
 * Shows condition tags as check boxes sized to a third of the usable width and tracks which ones
 * are selected, either as a single choice or as several. Selection lives in each tag's selected
 * flag. Binding reads that flag to set the checked state and text colour, and records selected
 * positions in mCheckedPosList, plus latestSelect in single mode. Clicks change the flags and, if
 * a Handler was given to setSelectCallback, send a Message whose what is 1 for selected or 0 for
 * deselected and whose arg1 is the position. Binding picks each check box's listener from the
 * current single-choice mode.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.CondintionTag;
import com.braleren.xhm.interfaces.OnConditionTagClickListener;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ConditionTagAdapter extends BaseRecyclerAdapter<ConditionTagAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so the listeners below write selected flags straight
     * into the caller's tag objects.
     */
    private ArrayList<CondintionTag> tags;
    /**
     * Handed to each ViewHolder when it is created, so a listener set after holders exist does not
     * reach those holders.
     */
    private OnConditionTagClickListener itemClick;
    /**
     * 是否单选
     */
    private boolean singleChoose = false;
    /**
     * 选中的Tag
     */
    private HashSet<Integer> mCheckedPosList = new HashSet<>();
    /**
     * 单选，最新选择
     */
    private int latestSelect = -1;

    public ConditionTagAdapter(Context mContext, ArrayList<CondintionTag> tags) {
        this.mContext = mContext;
        this.tags = tags;
    }

    /**
     * Replaces the list but leaves mCheckedPosList and latestSelect as they were; call resetData
     * to clear them.
     */
    public void setData(ArrayList<CondintionTag> cdTags) {
        this.tags = cdTags;
        notifyDataSetChanged();
    }

    /**
     * 恢复数据
     */
    public void resetData() {
        // Clears every tag's flag and redraws; the selection records are cleared even when there
        // is no list.
        if (tags != null) {
            for (CondintionTag tag : tags) {
                tag.selected = false;
            }
            notifyDataSetChanged();
        }
        latestSelect = -1;
        mCheckedPosList.clear();
    }

    public int getLatestSelect() {
        return latestSelect;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.singleChoose = singleChoose;
    }

    public boolean isSingleChoose() {
        return singleChoose;
    }

    /**
     * Returns the adapter's own set, so any change the caller makes to it changes the adapter's
     * record.
     */
    public HashSet<Integer> getmCheckedPosList() {
        return mCheckedPosList;
    }

    // ===========================
    // Handler
    // ===========================
    private Handler selectHandler;

    public void setSelectCallback(Handler handler) {
        this.selectHandler = handler;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition_tag, parent, false);
        ViewHolder vh = new ViewHolder(v, itemClick);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        holder.checkBox.setText(tags.get(position).title);
        // Detaches the old listener first, so setChecked on a recycled holder does not fire a
        // listener for the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(tags.get(position).selected);
        if (tags.get(position).selected) {
            // Binding only adds positions, and a set ignores a position bound again.
            mCheckedPosList.add(position);
            if (isSingleChoose()) {
                latestSelect = position;
            }
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.red_button));
        } else {
            holder.checkBox.setTextColor(CommonUtils.getColor(mContext, R.color.black_text));
        }
        // In single mode this click listener replaces the holder's own one from its constructor,
        // so itemClick is not called; in multiple mode the holder's click listener stays and the
        // checked-change listener also runs.
        if (isSingleChoose()) {
            holder.checkBox.setOnClickListener(new onTagClickListener(position));
        } else {
            holder.checkBox.setOnCheckedChangeListener(new onTagMultipleClickListener(position));
        }
    }

    @Override
    public int getAdapterItemCount() {
        return tags != null ? tags.size() : 0;
    }

    public void setOnItemClickLIstener(OnConditionTagClickListener listener) {
        itemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox checkBox;
        private OnConditionTagClickListener onitemclick;

        public ViewHolder(View v, OnConditionTagClickListener listener) {
            super(v);
            onitemclick = listener;

            // 获取对应控件
            checkBox = (CheckBox) v.findViewById(R.id.item_condition_tv);

            // 动态设置宽度
            if (checkBox != null) {
                int margin = mContext.getResources().getDimensionPixelSize(R.dimen.condition_gridview_margin);
                int nextMargin = mContext.getResources().getDimensionPixelSize(R.dimen.def_margin);
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) checkBox.getLayoutParams();
                // Splits the width into three columns after margins, e.g. width 1080, margin 30
                // and nextMargin 15 give (1080 - 60 - 30) / 3 = 330.
                lp.width = (CommonUtils.getWidth(mContext) - margin * 2 - nextMargin * 2) / 3;
                checkBox.setLayoutParams(lp);
                checkBox.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // Reads the holder's current position at click time rather than a position stored
                // at bind.
                int position = getAdapterPosition();
                onitemclick.onClick(v, position, checkBox);
            }
        }

    }

    public class onTagClickListener implements View.OnClickListener {
        public int position;

        public onTagClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (isSingleChoose()) {

                // Tapping the latest selected tag reads its flag so the tap can toggle it: with
                // latestSelect 2, tapping 2 clears every flag and sets tags[2] to false, while
                // tapping 4 sets tags[4] to true.
                boolean state = latestSelect != -1 && latestSelect == position
                        ? tags.get(latestSelect).selected
                        : false;

                /* 防止多个选中 */
                for (int i = 0; i < tags.size(); i++) {
                    tags.get(i).selected = false;
                }
                // Every other flag was just cleared, so at most one tag stays selected.
                tags.get(position).selected = !state;

            } else {
                // Runs only if single choice was turned off after binding, since binding attaches
                // this listener only in single mode.
                tags.get(position).selected = true;
            }

            Message msg = new Message();
            // Tapping the latest tag again reports 0 and clears latestSelect to -1; tapping
            // another tag reports 1 and makes it the latest.
            if (latestSelect == position) {
                msg.what = 0;
                latestSelect = -1;
            } else {
                msg.what = 1;
                latestSelect = position;
            }

            if (selectHandler != null) {
                msg.arg1 = position;
                selectHandler.sendMessage(msg);
            }
            // Redraws every row so the flags cleared on other tags show up.
            notifyDataSetChanged();
        }
    }

    public class onTagMultipleClickListener implements CompoundButton.OnCheckedChangeListener {
        public int position;

        public onTagMultipleClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Multiple mode updates only this tag and sends no redraw, since the check box already
            // shows the new state.
            tags.get(position).selected = isChecked;
            if (isChecked) {
                mCheckedPosList.add(position);
            } else {
                // The int is boxed to an Integer, so this removes the position value from the set.
                mCheckedPosList.remove(position);
            }

            if (selectHandler != null) {
                Message msg = new Message();
                if (isChecked) {
                    msg.what = 1;
                } else {
                    msg.what = 0;
                }
                msg.arg1 = position;
                selectHandler.sendMessage(msg);
            }
        }
    }
}
