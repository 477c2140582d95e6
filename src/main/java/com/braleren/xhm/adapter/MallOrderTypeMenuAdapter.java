/*
 * Renders the order-status tabs as fixed-width pills and highlights the tab whose status equals
 * the current order status. The host sets the width once at construction and moves the highlight
 * through setCurrentOrderStatus, which redraws every tab.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.MallOrderTypeBean;
import com.braleren.xhm.R;

import java.util.List;

public class MallOrderTypeMenuAdapter extends BaseQuickAdapter<MallOrderTypeBean,BaseViewHolder> {

    private int currentOrderStatus;
    private int width;
    public MallOrderTypeMenuAdapter(@Nullable List<MallOrderTypeBean> data,int currentOrderStatus,int itemWidth) {
        super(R.layout.item_mall_order_top_menu, data);
        width = itemWidth;
        this.currentOrderStatus = currentOrderStatus;
    }

   /**
    * Only the stored status changes here; the full refresh is what moves the highlight, since
    * convert compares each item against it.
    */
   public void setCurrentOrderStatus(int status){
        currentOrderStatus = status;
        notifyDataSetChanged();
   }

    @Override
    protected void convert(BaseViewHolder helper, MallOrderTypeBean item) {
        LinearLayout layout= helper.getView(R.id.ll_item);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Every tab's root is forced to the same pixel width from the constructor, overriding the
        // width in the layout file.
        layoutParams.width = width;
        layout.setLayoutParams(layoutParams);

        TextView text= helper.getView(R.id.tv_menu);
        text.setText(item.getName());
        // Example: with status 3 current, the tab whose getStatus is 3 gets orange text on the
        // orange shape, and all others get grey text on white.
        if(currentOrderStatus == item.getStatus()){
            text.setTextColor(mContext.getResources().getColor(R.color.color_fa6147));
            text.setBackgroundResource(R.drawable.shape_orange_19_radio);

        }else{
            text.setTextColor(mContext.getResources().getColor(R.color.color_626160));
            text.setBackgroundResource(R.drawable.shape_white_19_radio);
        }
    }
}
