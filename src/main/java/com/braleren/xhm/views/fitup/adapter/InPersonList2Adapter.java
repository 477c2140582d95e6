/*
 * Binds each in-person entry to an item_in_person_2 row. The row shows the name, gender, phone,
 * title and remark, a status icon, and two horizontal picture strips for ID-card images and
 * attachments, each driven by its own nested adapter. Tapping a picture opens a full-screen
 * preview of that strip, starting at the tapped image. The custom view holder sets up both strips
 * once per row view, so convert only swaps in new adapters. Action buttons are shown or hidden per
 * item and report taps through the adapter's child-click listener.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.GPImg;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class InPersonList2Adapter extends BaseQuickAdapter<InPersonBean, InPersonList2Adapter.InPersonViewHolder> {
    /**
     * Row count returned by getItemCount. -1 means the base count is used; any other value is
     * reported instead. It is set through setNewData(list, count).
     */
    private int itemCount = -1;
    private int status;

    public InPersonList2Adapter(@Nullable List<InPersonBean> data) {
        super(R.layout.item_in_person_2, data);
    }

    @Override
    protected void convert(InPersonViewHolder helper, InPersonBean item) {
        // setGone makes the view VISIBLE when the flag is true and GONE otherwise, so the remark
        // label and its text appear only for a non-empty remark.
        helper.setGone(R.id.note, !TextUtils.isEmpty(item.getRemark()));
        helper.setGone(R.id.tv_note, !TextUtils.isEmpty(item.getRemark()));
        // Statuses 0, 1 and 2 each load their own icon. Any other status loads nothing, leaving
        // whatever image the reused view already holds.
        switch (item.getStatus()) {
            case 0:
                Glide.with(mContext).load(R.mipmap.weishengxiao).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 1:
                Glide.with(mContext).load(R.mipmap.shengxiaozhong).into((ImageView) helper.getView(R.id.iv_status));
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.ywg).into((ImageView) helper.getView(R.id.iv_status));
                break;
        }
        // The send-code and log buttons (icon and label each) follow the item's showSend flag; the
        // edit and delete pairs below follow showOperation.
        helper.setGone(R.id.iv_see_log, item.getShowSend()).setGone(R.id.btn_see_log, item.getShowSend()).setGone(R.id.iv_send, item.getShowSend()).setGone(R.id.btn_send, item.getShowSend());
        helper.setGone(R.id.btn_edit_iv, item.getShowOperation()).setGone(R.id.btn_edit, item.getShowOperation())
                .setGone(R.id.btn_delete_iv, item.getShowOperation()).setGone(R.id.btn_delete, item.getShowOperation());

        // Taps on these areas go to the adapter's item-child click listener with this row's
        // position, not to the row click.
        helper.addOnClickListener(R.id.view_send_in_person_code);
        helper.addOnClickListener(R.id.view_view_in_area_log);
        helper.addOnClickListener(R.id.view_edit);
        helper.addOnClickListener(R.id.view_delete);
        // Gender "1" shows 男 and any other value shows 女; getGender must not return null here.
        helper.setText(R.id.tv_name, item.getMember_name())
                .setText(R.id.tv_sex, item.getGender().equals("1") ? "男" : "女")
                .setText(R.id.tv_phone_number, item.getPhone())
                .setText(R.id.tv_worker_type, item.getProfessional_title())
                .setText(R.id.tv_note, item.getRemark());
        // A fresh adapter is built on every bind, so a reused row view always shows the current
        // item's card images.
        IdCardPicAdapter IdCardPicAdapter = new IdCardPicAdapter(item.getCard_images());
        helper.rcyIdcard.setAdapter(IdCardPicAdapter);
        IdCardPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GPImg> imgs = new ArrayList<>();
                for (String url : (List<String>) adapter.getData()) {
                    imgs.add(new GPImg(url));
                }
                GPreviewBuilder.from((Activity) mContext)
                        .setData(imgs)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        PicAdapter picAdapter = new PicAdapter(item.getAttachments());
        helper.rcyEnclosure.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GPImg> imgs = new ArrayList<>();
                for (String url : (List<String>) adapter.getData()) {
                    imgs.add(new GPImg(url));
                }
                GPreviewBuilder.from((Activity) mContext)
                        .setData(imgs)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    /**
     * Stores the count before replacing the data, so the refresh triggered by setNewData already
     * sees the new count. Passing -1 restores the normal count.
     */
    public void setNewData(List<InPersonBean> data, int itemCount) {
        this.itemCount = itemCount;
        setNewData(data);
    }

    @Override
    public int getItemCount() {
        // For example, ten items with a count of 3 report three rows, so only the first three are
        // laid out. With -1, the base class count for all ten is reported.
        return itemCount == -1 ? super.getItemCount() : itemCount;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    /**
     * Holder that looks up the two nested image lists once and gives each a horizontal layout with
     * 10dp spacing.
     */
    protected class InPersonViewHolder extends BaseViewHolder {
        RecyclerView rcyIdcard, rcyEnclosure;

        public InPersonViewHolder(View view) {
            super(view);
            rcyIdcard = view.findViewById(R.id.rcy_idcard);
            rcyEnclosure = view.findViewById(R.id.rcy_attachment);

            // The layout manager and spacing decoration are set here, once per view, so rebinding
            // a reused row does not stack extra decorations.
            rcyIdcard.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rcyIdcard.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), 0, false));
            rcyEnclosure.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rcyEnclosure.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), 0, false));
        }
    }
}
