/*
 * Binds rectification rows that show a description, a suggestion, an amount in yuan and a status
 * icon. Each row also has action views whose visibility depends on the item. An optional fixed
 * item count, set with the two-argument setNewData, overrides how many rows the list reports. Taps
 * on delete, edit, pay and detail go to the base adapter's child-click listener.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.RectifyBean;

import java.util.List;

public class RectifyAdapter extends BaseQuickAdapter<RectifyBean, BaseViewHolder> {
    /**
     * The value -1 means no override, so the count comes from the base adapter.
     */
    private int itemCount = -1;

    public RectifyAdapter(@Nullable List<RectifyBean> data) {
        super(R.layout.item_rectify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RectifyBean item) {
        helper.addOnClickListener(R.id.view_delete);
        helper.addOnClickListener(R.id.view_edit);
        helper.addOnClickListener(R.id.btn_pay);
        helper.addOnClickListener(R.id.btn_detail);
        helper.setText(R.id.tv_item, item.getDescription())
                .setText(R.id.tv_idea, item.getSuggest())
                .setText(R.id.tv_rectify, "¥" + item.getAmount());
        // setGone shows the view when its flag is true and hides it with GONE otherwise. A
        // show_but of "pay" shows the pay views, and "info" shows the detail views.
        helper.setGone(R.id.pay, item.getShow_but().equals("pay")).setGone(R.id.image_pay, item.getShow_but().equals("pay"));
        helper.setGone(R.id.image_detail, item.getShow_but().equals("info")).setGone(R.id.text_detail, item.getShow_but().equals("info"));
        helper.setGone(R.id.btn_edit_iv, item.isCan_edit()).setGone(R.id.btn_edit, item.isCan_edit())
                .setGone(R.id.btn_delete_iv, item.isCan_edit()).setGone(R.id.btn_delete, item.isCan_edit());
        // Has to run after the setGone calls above because it reads the visibility they set. The
        // divider shows when at least one action view is visible.
        helper.setGone(R.id.divider, helper.getView(R.id.pay).getVisibility() != View.GONE
                || helper.getView(R.id.image_detail).getVisibility() != View.GONE
                || helper.getView(R.id.btn_edit_iv).getVisibility() != View.GONE
                || helper.getView(R.id.btn_delete_iv).getVisibility() != View.GONE);

        // Statuses 1, 2 and 3 each load their own icon; any other status loads no image.
        switch (item.getStatus()) {
            case 1:
                Glide.with(mContext).load(R.mipmap.yajinjiankou).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.djf).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 3:
                Glide.with(mContext).load(R.mipmap.yijiaofei).into((ImageView) helper.getView(R.id.iv_status));
                break;
        }
    }

    /**
     * The count is stored before the data is replaced, so the refresh started by setNewData
     * already uses it. For example, a list of 5 with a count of 3 shows 3 rows.
     */
    public void setNewData(List<RectifyBean> data, int itemCount) {
        this.itemCount = itemCount;
        setNewData(data);
    }

    /**
     * Passing -1 to setNewData goes back to the base adapter's own count.
     */
    @Override
    public int getItemCount() {
        return itemCount == -1 ? super.getItemCount() : itemCount;
    }
}
