/*
 * Lists a user's collected services, showing name, price, shop and first image, with an optional
 * edit mode for checkbox selection. Checkbox state is kept on each ServiceCollectionBean. While
 * isAllEdit is true, the adapter-wide isSelectAll value drives every row; after the first manual
 * change, each bean's own flag does. setEdit, setSelectAll and setEditSelectAllNotRefresh are
 * called by the owner. Each single checkbox change posts message 0 to the supplied Handler.
 * Ordinary row taps go to the RcOnItemClickListener that was set before the holders were built.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionServiceAdapter extends BaseRecyclerAdapter<CollectionServiceAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Can be replaced wholesale by setData, including with null, which getAdapterItemCount reports
     * as an empty list.
     */
    List<ServiceCollectlListRes.DataBean.ServiceCollectionBean> collectionBeanList = new ArrayList<>();
    private RcOnItemClickListener itemClick;
    private boolean isEdit = false;
    private boolean isSelectAll = false;  //select all or no
    /**
     * Set to true by setSelectAll and to false by any checkbox change, it chooses between forcing
     * all rows to isSelectAll and showing each bean's stored selection.
     */
    private boolean isAllEdit = true; //if all edit?
    Gson gson;
    Handler selectedChangeCallbacks;

    public CollectionServiceAdapter(Context mContext, Handler selectedChangeCallbacks) {
        this.mContext = mContext;
        gson = new Gson();
        this.selectedChangeCallbacks = selectedChangeCallbacks;
    }

    public void setData(List<ServiceCollectlListRes.DataBean.ServiceCollectionBean> datas) {
        this.collectionBeanList = datas;
        notifyDataSetChanged();
    }

    public boolean isAllEdit() {
        return isAllEdit;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // The holder keeps this listener for its whole life, so a later setOnItemClickLIstener
        // call reaches only holders created afterward.
        return new ViewHolder(view,itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_serveice, parent, false);
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {


        holder.commodityName.setText(collectionBeanList.get(position).getName());
        // The price is the bean's private_price value shown after a "¥" prefix.
        holder.commodityPrice.setText("¥" + collectionBeanList.get(position).getPrivate_price());
        holder.commodityStore.setText(collectionBeanList.get(position).getGroup_name());
        if (StringUtils.stringIsNotEmpty(collectionBeanList.get(position).getDesc_img())) {
            String[] images_url = gson.fromJson(collectionBeanList.get(position).getDesc_img(), String[].class);
            if (images_url != null && images_url.length > 0) {
                String Url = "" + images_url[0];
                LogUtil.log("imageUrl" ,Url);
                holder.commodityImg.setImageURI(Url);
            } else {
                holder.commodityImg.setImageURI(Uri.parse("res://com.braleren.xhm/2131624225"));
            }

        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

        if (isEdit) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Removing the listener before setChecked stops a recycled holder's old listener from
            // updating the bean at its former position and from switching off bulk mode.
            holder.checkBox.setOnCheckedChangeListener(null);

            // For example, after setSelectAll(false), every bound row is forced unchecked. After
            // the user then checks one row, isAllEdit is false and rows show their stored flags,
            // so only that row appears checked.
            if (isSelectAll && isAllEdit) {
                collectionBeanList.get(position).setEditSelected(true);
                holder.checkBox.setChecked(true);
            } else if (!isSelectAll && isAllEdit) {
                collectionBeanList.get(position).setEditSelected(false);
                holder.checkBox.setChecked(false);
            } else if (collectionBeanList.get(position).isEditSelected()) {
                holder.checkBox.setChecked(true);

            } else {
                holder.checkBox.setChecked(false);

            }
            // The listener is attached only after the checked state is set, so binding itself
            // never posts a selection message.
            holder.checkBox.setOnCheckedChangeListener(new checkBoxEditListener(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the row views. Taps are handled on the row's LinearLayout, and only when it exists in
     * the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private LinearLayout layout;
        private SimpleDraweeView commodityImg; // 图片
        private TextView commodityName;  //商品名
        private TextView commodityPrice;
        private TextView commodityStore;
        private RcOnItemClickListener onItemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onItemclick) {
            super(itemView);
            this.onItemclick = onItemclick;
            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.collection_commodity_img);
            commodityName = (TextView) itemView.findViewById(R.id.collection_commodity_name);
            layout=(LinearLayout) itemView.findViewById(R.id.collection_commodity_ll);
            checkBox = (CheckBox) itemView.findViewById(R.id.collection_commodity_checkbox);
            commodityPrice = (TextView) itemView.findViewById(R.id.collection_commodity_price);
            commodityStore = (TextView) itemView.findViewById(R.id.collection_commodity_store);
            if (layout != null) {
                layout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap is ignored entirely when no listener was supplied. In edit mode it flips the
            // checkbox, which then runs checkBoxEditListener.
            if (onItemclick != null) {
                if (isEdit) {
                    checkBox.setChecked(!checkBox.isChecked());
                } else {
                    onItemclick.onClick(v, getAdapterPosition());
                }
            }
        }
    }

    private class checkBoxEditListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public checkBoxEditListener(int p) {
            position = p;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writes the change into the bean at the position captured when the row was bound,
            // then leaves bulk mode so rebinds keep it.
            collectionBeanList.get(position).setEditSelected(isChecked);
            isAllEdit=false;
            selectedChangeCallbacks.sendEmptyMessage(0);

        }
    }

    /**
     * A full rebind is needed so every visible row shows or hides its checkbox. The beans'
     * selection flags are kept either way.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Starts bulk mode, sets every bean to isSelect and rebinds.
     */
    public void setSelectAll(boolean isSelect) {
        isSelectAll = isSelect;
        // Back in bulk mode, later binds force every row to isSelect, and the loop below updates
        // rows that are off screen too.
        isAllEdit= true;
        if (collectionBeanList != null) {
            for (ServiceCollectlListRes.DataBean.ServiceCollectionBean bean : collectionBeanList) {
                bean.setEditSelected(isSelect);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the value. Nothing is rebound, and bound rows use it only while isAllEdit is
     * true.
     */
    public void setEditSelectAllNotRefresh(boolean isSelect) {
        isSelectAll = isSelect;
    }


    @Override
    public int getAdapterItemCount() {
        return collectionBeanList != null ? collectionBeanList.size() : 0;
    }


    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }
}
