/*
 * Binds person rows that show a name, a gender, a phone number, a work title and a note, plus two
 * horizontal image strips. Each strip is filled by its own adapter, built fresh from the row's
 * item on every bind. Delete and edit taps are passed to the base adapter's child-click listener.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter;
import com.braleren.xhm.views.member.adapter.PicAdapter;

import java.util.List;

/**
 * Rows use the item_in_person layout and take their data list from the caller.
 */
public class InPersonListAdapter extends BaseQuickAdapter<InPersonBean, BaseViewHolder> {
    public InPersonListAdapter(@Nullable List<InPersonBean> data) {
        super(R.layout.item_in_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InPersonBean item) {
        // Registered on every bind; the host tells delete from edit by the view id it receives.
        helper.addOnClickListener(R.id.view_delete);
        helper.addOnClickListener(R.id.view_edit);
        // A gender of "1" shows 男 and any other value shows 女.
        helper.setText(R.id.tv_name, item.getMember_name())
                .setText(R.id.tv_sex, item.getGender().equals("1")? "男" : "女")
                .setText(R.id.tv_phone_number, item.getPhone())
                .setText(R.id.tv_worker_type, item.getProfessional_title())
                .setText(R.id.tv_note, item.getRemark());
        // A new adapter is made on each bind, so the strip never holds images from the item this
        // recycled row showed before.
        IdCardPicAdapter IdCardPicAdapter = new IdCardPicAdapter(item.getCard_images());
        RecyclerView rcyIdcard = helper.getView(R.id.rcy_idcard);
        // Every bind sets a horizontal layout manager; the 10 dp gap decoration is added to the
        // strip found in this row only once, so recycled rows do not stack it.
        rcyIdcard.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        if (rcyIdcard.getItemDecorationCount() == 0)
            rcyIdcard.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), 0, false));
        rcyIdcard.setAdapter(IdCardPicAdapter);

        // Follows the same steps as the ID-card strip but uses the item's attachment list and a
        // PicAdapter.
        PicAdapter picAdapter = new PicAdapter(item.getAttachments());
        RecyclerView rcyEnclosure = helper.getView(R.id.rcy_attachment);
        rcyEnclosure.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        if (rcyEnclosure.getItemDecorationCount() == 0)
            rcyEnclosure.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), 0, false));
        rcyEnclosure.setAdapter(picAdapter);
    }
}
