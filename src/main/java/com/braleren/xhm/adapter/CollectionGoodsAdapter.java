/*
 * Shows a user's collected goods in a refreshable list and supports an edit mode in which each row
 * gets a checkbox for bulk selection. Selection lives on each bean through setEditSelected and
 * isEditSelected. The isSelectAll and isAllEdit flags decide whether a bind forces the beans to
 * one value or shows each bean's own choice. The owner switches modes with setEdit, bulk-selects
 * with setSelectAll, and learns of single checkbox changes through a Handler message. Row clicks
 * outside edit mode go to an RcOnItemClickListener. That listener must be set before holders are
 * created, because each holder copies it once.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionGoodsAdapter extends BaseRecyclerAdapter<CollectionGoodsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * setData can replace this list with any list or with null; getAdapterItemCount treats null as
     * zero rows.
     */
    private List<GoodsCollectListRes.DataBean.GoodsCollectionBean> collectionBeanList = new ArrayList<>();
    private RcOnItemClickListener itemClick;

    /**
     * When true, rows show checkboxes, and a row tap toggles its checkbox instead of reporting a
     * click.
     */
    private boolean isEdit = false;
    private boolean isSelectAll = false;  //select all or no
    /**
     * True after setSelectAll, so binds overwrite every bean's selection with isSelectAll. The
     * first manual checkbox change sets it to false, and from then on binds show each bean's own
     * flag.
     */
    private boolean isAllEdit = true; //if all edit?
    Gson gson;
    /**
     * Receives an empty message with code 0 each time a single checkbox changes, so the owner can
     * re-read the selection.
     */
    Handler selectedChangeCallbacks;

    public CollectionGoodsAdapter(Context mContext, Handler selectedChangeCallbacks) {
        this.mContext = mContext;
        gson = new Gson();
        this.selectedChangeCallbacks = selectedChangeCallbacks;

    }

    public void setData(List<GoodsCollectListRes.DataBean.GoodsCollectionBean> datas) {
        this.collectionBeanList = datas;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        // Passes the itemClick value current at creation time; holders never see a listener set
        // later.
        return new ViewHolder(view, itemClick);
    }

    public boolean isAllEdit() {
        return isAllEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_commodity, parent, false);

        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Each text is built straight from the bean's getters, so a null price or sales value
        // shows as "null" after the prefix.
        holder.commodityPrice.setText("¥" + collectionBeanList.get(position).getDiscounted_price());
        holder.commodityOldPrice.setText("¥" + collectionBeanList.get(position).getMarket_price());
        holder.commoditySaleNum.setText("已售：" + collectionBeanList.get(position).getAllsales());
        holder.commodityName.setText(collectionBeanList.get(position).getGoods_name());
        holder.commodityStore.setText(collectionBeanList.get(position).getGroup_name());

        if (StringUtils.stringIsNotEmpty(collectionBeanList.get(position).getGoods_img())) {

            String[] images_url = gson.fromJson(collectionBeanList.get(position).getGoods_img(), String[].class);
            if (images_url != null && images_url.length > 0) {
                // Concatenating with "" turns a null first entry into the text "null" instead of
                // passing null to the view.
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
            // The holder may be recycled with a listener for another position. Detaching it first
            // stops the setChecked calls below from writing into the wrong bean and from clearing
            // isAllEdit.
            holder.checkBox.setOnCheckedChangeListener(null);

            // Example: after setSelectAll(true) with three rows, each bind sets its bean and box
            // to true. Once the user unchecks row 1, isAllEdit is false, so later binds take the
            // last two branches and show row 1 unchecked and the others checked.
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
            // The new listener captures the position from this bind, and its changes are written
            // to the bean at that index.
            holder.checkBox.setOnCheckedChangeListener(new checkBoxEditListener(position));

        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the row views. The strike-through on the old price and the click handler are set only
     * when the row's LinearLayout is found.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private SimpleDraweeView commodityImg; // 图片
        private TextView commodityName;  //商品名
        private TextView commodityPrice; //商品价格
        private TextView commodityOldPrice;//商品原价格
        private TextView commoditySaleNum;//商品已售
        private TextView commodityStore;  //商铺
        private LinearLayout layout;
        private RcOnItemClickListener onItemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onItemclick) {
            super(itemView);
            this.onItemclick = onItemclick;
            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.collection_commodity_img);
            commodityName = (TextView) itemView.findViewById(R.id.collection_commodity_name);
            layout = (LinearLayout) itemView.findViewById(R.id.collection_commodity_ll);
            checkBox = (CheckBox) itemView.findViewById(R.id.collection_commodity_checkbox);
            commodityPrice = (TextView) itemView.findViewById(R.id.collection_commodity_price);
            commodityOldPrice = (TextView) itemView.findViewById(R.id.collection_commodity_oldprice);
            commoditySaleNum = (TextView) itemView.findViewById(R.id.collection_commodity_num);
            commodityStore = (TextView) itemView.findViewById(R.id.collection_commodity_store);
            if (layout != null) {
                commodityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                layout.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing, including the checkbox toggle in edit mode.
            // In edit mode the toggle fires checkBoxEditListener, which records the change.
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

            // Storing the state on the bean, not only on the view, keeps the selection correct
            // when the row scrolls away and is rebound.
            collectionBeanList.get(position).setEditSelected(isChecked);
            // Leaves bulk mode, so rebinds keep this individual choice instead of overwriting it
            // with isSelectAll.
            isAllEdit = false;

            selectedChangeCallbacks.sendEmptyMessage(0);


        }
    }

    /**
     * Rebinds every row so checkboxes appear or disappear. Leaving edit mode hides them but keeps
     * the beans' selection flags.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Enters bulk mode, sets every bean to isSelect and rebinds.
     */
    public void setSelectAll(boolean isSelect) {
        isSelectAll = isSelect;
        // Restores bulk mode so the next binds also force each row's checkbox to isSelect,
        // discarding earlier single toggles.
        isAllEdit = true;
        if (collectionBeanList != null) {
            for (GoodsCollectListRes.DataBean.GoodsCollectionBean bean : collectionBeanList) {
                bean.setEditSelected(isSelect);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only the flag, without touching beans or rebinding. It affects rows only on a later
     * bind, and only while isAllEdit is still true.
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
