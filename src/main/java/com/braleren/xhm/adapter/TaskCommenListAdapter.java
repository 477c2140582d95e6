/*
 * Shows an editable rating form per staff member: avatar, name, three RatingBars and a comment
 * EditText. Edits are written straight back into the TaskerBean objects of the list given to
 * setData, through listeners created on each bind that capture the bound position, so the caller
 * reads ratings and text from those same beans afterwards. Because row views are recycled,
 * onBindViewHolder first detaches the previous row's listeners and only then sets the new values.
 * The height of a drawable, measured once in the constructor, sizes all three RatingBars.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class TaskCommenListAdapter extends BaseRecyclerAdapter<TaskCommenListAdapter.ViewHolder> {
    private Context mContext;
    private List<TaskerInfoRes.TaskerBean> hotItemBeanList;
    Gson gson;
    private RcOnItemClickListener itemClick;
    /**
     * Pixel height of the decoded service_evaluate_def bitmap; stays 0 if decoding fails, and then
     * the bars keep their layout height.
     */
    private int scroeHeight;

    public TaskCommenListAdapter(Context context) {
        this.mContext = context;
        gson = new Gson();
        // A failed decode, including a null bitmap whose getHeight throws, is caught so the
        // adapter is still built.
        try {
            //取得图片
            Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.service_evaluate_def);
            //获取高度
            scroeHeight = myBitmap.getHeight();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the given list itself, which the rating and text listeners later modify.
     */
    public void setData(List<TaskerInfoRes.TaskerBean> itemBeanList) {
        this.hotItemBeanList = itemBeanList;
        notifyDataSetChanged();
    }

    @Override
    public TaskCommenListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public TaskCommenListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_commen, parent, false);
        return new ViewHolder(view, itemClick);
    }


    @Override
    public void onBindViewHolder(TaskCommenListAdapter.ViewHolder holder, final int position, boolean isItem) {

        // Clearing the listeners first keeps the setRating calls below from firing the previous
        // row's listener and overwriting that row's evaluate value.
        holder.comment1Rb.setOnRatingBarChangeListener(null);
        holder.comment2Rb.setOnRatingBarChangeListener(null);
        holder.comment3Rb.setOnRatingBarChangeListener(null);

        // 移除复用视图上旧的输入监听
        if (holder.commentEt.getTag() instanceof PhoneTextWatcher) {
            PhoneTextWatcher oldWatcher = (PhoneTextWatcher) holder.commentEt.getTag();
            holder.commentEt.removeTextChangedListener(oldWatcher);
        }

        if (StringUtils.stringIsNotEmpty(hotItemBeanList.get(position).getAvatar())) {
            holder.staff_avatar.setImageURI("" + hotItemBeanList.get(position).getAvatar());
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624527");
            holder.staff_avatar.setImageURI(uri);
        }
        holder.staff_name.setText(hotItemBeanList.get(position).getReal_name());

        // Null or empty content clears the field so a recycled view does not keep another row's
        // text.
        if (StringUtils.stringIsNotEmpty(hotItemBeanList.get(position).getContent())) {
            holder.commentEt.setText(hotItemBeanList.get(position).getContent());
        } else {
            holder.commentEt.setText("");
        }
        holder.comment1Rb.setRating(hotItemBeanList.get(position).getEvaluate_1());
        holder.comment2Rb.setRating(hotItemBeanList.get(position).getEvaluate_2());
        holder.comment3Rb.setRating(hotItemBeanList.get(position).getEvaluate_3());

        // Listeners are attached only after the values are set, so binding itself writes nothing
        // back to the beans.
        holder.comment1Rb.setOnRatingBarChangeListener(new Rating1BarListener(position, (int) holder.comment1Rb.getRating()));
        holder.comment2Rb.setOnRatingBarChangeListener(new Rating2BarListener(position, (int) holder.comment2Rb.getRating()));
        holder.comment3Rb.setOnRatingBarChangeListener(new Rating3BarListener(position, (int) holder.comment3Rb.getRating()));

        // Added after setText for the same reason; the tag lets the next bind remove it.
        PhoneTextWatcher w = new PhoneTextWatcher(position, 0);
        holder.commentEt.addTextChangedListener(w);
        holder.commentEt.setTag(w);
    }

    /**
     * Writes the bar's value, truncated to int, into evaluate_1 of the bean at the captured
     * position: 3.5 stars are stored as 3.
     */
    class Rating1BarListener implements RatingBar.OnRatingBarChangeListener {

        int position;
        int rating;

        public Rating1BarListener(int position, int rating) {
            super();
            this.position = position;
            this.rating = rating;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            hotItemBeanList.get(position).setEvaluate_1((int) rating);
        }
    }

    /**
     * Same as Rating1BarListener, but for evaluate_2.
     */
    class Rating2BarListener implements RatingBar.OnRatingBarChangeListener {

        int position;
        int rating;
        public Rating2BarListener(int position,int rating) {
            super();
            this.position = position;
            this.rating = rating;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            hotItemBeanList.get(position).setEvaluate_2((int) rating);
        }
    }
    /**
     * Same as Rating1BarListener, but for evaluate_3.
     */
    class Rating3BarListener implements RatingBar.OnRatingBarChangeListener {

        int position;
        int rating;
        public Rating3BarListener(int position,int rating) {
            super();
            this.position = position;
            this.rating = rating;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            hotItemBeanList.get(position).setEvaluate_3((int) rating);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list, before setData, counts as no rows.
        return hotItemBeanList != null ? hotItemBeanList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView staff_avatar;
        private TextView staff_name;
        private RcOnItemClickListener onitemclick;
        RatingBar comment1Rb, comment2Rb, comment3Rb;
        EditText commentEt;

        public ViewHolder(View ItemView, RcOnItemClickListener itemListener) {
            super(ItemView);
            this.onitemclick = itemListener;
            staff_avatar = (SimpleDraweeView) ItemView.findViewById(R.id.staff_avatar);
            staff_name = (TextView) ItemView.findViewById(R.id.staff_name);

            comment1Rb = (RatingBar) ItemView.findViewById(R.id.comment_1_rb);
            comment2Rb = (RatingBar) ItemView.findViewById(R.id.comment_2_rb);
            comment3Rb = (RatingBar) ItemView.findViewById(R.id.comment_3_rb);

            commentEt = (EditText) ItemView.findViewById(R.id.et_content);

            // When the height is known, all three bars share one LayoutParams object taken from
            // comment1Rb, with wrap_content width and the bitmap's height; the cast requires the
            // bars' parent to be a LinearLayout.
            if (scroeHeight != 0) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) comment1Rb.getLayoutParams();
                linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearParams.height = scroeHeight;
                comment2Rb.setLayoutParams(linearParams);
                comment3Rb.setLayoutParams(linearParams);
                comment1Rb.setLayoutParams(linearParams);
            }
        }

        @Override
        public void onClick(View v) {
            if (onitemclick != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound to an adapter position.
                onitemclick.onClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Copies the edited text into the content of the bean at the captured position, logging each
     * stage of the change.
     */
    private class PhoneTextWatcher implements TextWatcher {
        private int position;
        private int type;

        public PhoneTextWatcher(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.log("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.log("onTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.log("afterTextChanged", s.toString());

            // Empty text is stored as "" rather than left as it was.
            if (StringUtils.stringIsNotEmpty(s.toString())) {
                hotItemBeanList.get(position).setContent(s.toString());
            } else {
                hotItemBeanList.get(position).setContent("");
            }
        }

    }
}
