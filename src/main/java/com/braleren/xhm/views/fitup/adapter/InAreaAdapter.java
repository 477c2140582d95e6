/*
 * Binds entry records to rows with Glide. Each row shows an ID card image, the person's name and
 * phone number, the creation time, and the checker's name and phone number.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.InAreaBean;

import java.util.List;

public class InAreaAdapter extends BaseQuickAdapter<InAreaBean, BaseViewHolder> {

    public InAreaAdapter(@Nullable List<InAreaBean> data) {
        super(R.layout.item_in_area, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InAreaBean bean) {
        // Only the first card image is shown. With no images, the view is emptied so a recycled row
        // does not keep its old picture.
        if (bean.getCard_images() != null && bean.getCard_images().size() > 0) {
            // Glide loads the image into the view asynchronously. A later load into the same
            // recycled view replaces this request.
            Glide.with(mContext).load(bean.getCard_images().get(0)).into((ImageView) baseViewHolder.getView(R.id.iv_id_card));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) baseViewHolder.getView(R.id.iv_id_card));
        }
        // The values go straight from the bean's getters into the text views, so a null value
        // shows an empty field.
        baseViewHolder.setText(R.id.tv_in_person_name, bean.getMember_name())
                .setText(R.id.tv_person_in_phone_num, bean.getMember_phone())
                .setText(R.id.tv_time, bean.getCreate_time())
                .setText(R.id.tv_view_person, bean.getChecker_name())
                .setText(R.id.tv_view_person_phone_num, bean.getChecker_phone());
    }
}
