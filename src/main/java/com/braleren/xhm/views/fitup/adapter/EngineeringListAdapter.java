/*
 * Binds each EngineeringBean to a row of the engineering list. The row shows a status icon, looked
 * up by name from the bean's status, plus the shop, project, supplier, floor, brand, a date range
 * and a member count.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.EngineeringBean;

import java.util.List;

public class EngineeringListAdapter extends BaseQuickAdapter<EngineeringBean, BaseViewHolder> {

    public EngineeringListAdapter(@Nullable List<EngineeringBean> data) {
        super(R.layout.item_engineering, data);
    }

    /**
     * Finds a mipmap by its file name at runtime, using the adapter's context and the app's
     * package name.
     */
    public int getResource(String imageName) {
        Context ctx = mContext;
        int resId = mContext.getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        //如果没有在"mipmap"下找到imageName,将会返回0
        return resId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EngineeringBean bean) {
        ImageView imgStatus = (ImageView) baseViewHolder.getView(R.id.iv_img_status);
        // The icon name is built from the status, so status 3 looks up engineer_status_3; a status
        // with no matching mipmap yields id 0.
        imgStatus.setImageResource(getResource("engineer_status_" + bean.getStatus()));
        baseViewHolder.setText(R.id.tv_shop_name, bean.getShop_name())
                .setText(R.id.tv_title, bean.getPro_name())
                .setText(R.id.tv_business, bean.getSupplier_name())
                .setText(R.id.tv_floor, bean.getFloor())
                .setText(R.id.tv_store, bean.getBrand_name())
                .setText(R.id.tv_time, bean.getStart_time().replace("-", ".") + " 至 " + bean.getEnd_time().replace("-", "."))
                .setText(R.id.tv_people_num, String.valueOf(bean.getMember_count()));
    }
}
