/*
 * Shows a list of picture URLs in which an empty string is a slot with no picture, which shows the
 * xj view instead of the image. In edit mode, the delete button on a filled slot removes that
 * entry and keeps one empty slot at the end of the list.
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

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic, data);
    }

    private boolean edit;

    public PicAdapter(@Nullable List<String> data, boolean edit) {
        super(R.layout.item_pic, data);
        this.edit = edit;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        if (!TextUtils.isEmpty(item))
            Glide.with(mContext).load(item).into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        baseViewHolder.setGone(R.id.xj, TextUtils.isEmpty(item));
        baseViewHolder.setGone(R.id.iv_pic, !TextUtils.isEmpty(item));
        ImageView btn_delete = baseViewHolder.getView(R.id.btn_delete);

        if (edit) {
            btn_delete.setVisibility(TextUtils.isEmpty(item) ? View.INVISIBLE : View.VISIBLE);
            btn_delete.setEnabled(TextUtils.isEmpty(item) ? false : true);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData().remove(baseViewHolder.getAdapterPosition());
                    notifyItemRemoved(baseViewHolder.getAdapterPosition());
                    // An empty slot is appended only if the last entry left is a picture. Removing
                    // a from [a, b] gives [b] and then [b, ""], while removing a from [a, b, ""]
                    // leaves [b, ""] as it is.
                    if (!TextUtils.isEmpty(getData().get(getData().size() - 1)))
                    {
                        getData().add("");
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            btn_delete.setVisibility(View.GONE);
        }

    }
}
