/*
 * Shows a fixed set of picture slots in which an empty string means nothing has been uploaded.
 * Positions 0, 1 and 2 each get their own placeholder label and image, shown only while the slot
 * is empty. In edit mode a delete button clears a filled slot back to an empty string.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;

import java.util.List;

public class IdCardPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stays false under the one-argument constructor, which hides the delete button.
     */
    private boolean edit = false;

    public IdCardPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic_id_card, data);
    }

    public IdCardPicAdapter(@Nullable List<String> data, boolean edit) {
        super(R.layout.item_pic_id_card, data);
        this.edit = edit;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView btn_delele = baseViewHolder.getView(R.id.btn_delete);
        // Placeholders are chosen by adapter position, not by item, so a slot's meaning depends on
        // where it sits; positions past 2 get no placeholder.
        if (baseViewHolder.getAdapterPosition() == 0) {
            baseViewHolder.setText(R.id.text1, R.string.upload_idcard_pic_zm);//设置文本内容
            baseViewHolder.setImageResource(R.id.image1, R.mipmap.zhengm); // 设置图片
        } else if (baseViewHolder.getAdapterPosition() == 1) {
            baseViewHolder.setText(R.id.text1, R.string.upload_idcard_pic_fm);//设置文本内容
            baseViewHolder.setImageResource(R.id.image1, R.mipmap.fm); // 设置图片
        } else if (baseViewHolder.getAdapterPosition() == 2) {
            baseViewHolder.setText(R.id.text1, R.string.upload_idcard_pic_hold);//设置文本内容
            baseViewHolder.setImageResource(R.id.image1, R.mipmap.hold); // 设置图片
        }
        if (edit) {
            // INVISIBLE keeps the button's space in the layout while an empty slot hides it.
            btn_delele.setVisibility(TextUtils.isEmpty(item) ? View.INVISIBLE : View.VISIBLE);
            btn_delele.setEnabled(TextUtils.isEmpty(item) ? false : true);
            btn_delele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slot is blanked rather than removed, so the list length and the
                    // position-based placeholders stay aligned and the rebind shows the
                    // placeholder again.
                    getData().set(baseViewHolder.getAdapterPosition(), "");
                    notifyItemChanged(baseViewHolder.getAdapterPosition());
                }
            });
        } else {
            btn_delele.setVisibility(View.GONE);
        }
        baseViewHolder.setGone(R.id.text1, TextUtils.isEmpty(item));
        baseViewHolder.setGone(R.id.image1, TextUtils.isEmpty(item));
        Glide.with(mContext).load(item).into((ImageView) baseViewHolder.getView(R.id.iv_fm));
    }
}
