/*
 * Binds a list of invoice entries into rows that show a title, an identifier and a default radio,
 * each row with edit, delete, set-default and row-click targets, and reports each tap to one
 * OnOperateListener. onBindViewHolder fills the text and picks the selected or unselected radio
 * drawable from the item's is_default flag. It records the default row's index in
 * selectedPosition, then setButton attaches a fresh ButtonClickListener to each target, carrying
 * that row's position and an action code. A tap switches on the code to call the matching callback
 * and passes selectedPosition as the previous default when the radio is pressed.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.InvoiceListRes;
import com.braleren.xhm.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceManagerAdapter extends BaseRecyclerAdapter<InvoiceManagerAdapter.ViewHolder> {

    /**
     * Action codes that ButtonClickListener switches on to choose which OnOperateListener callback
     * to invoke.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_SET_DEFAULT = 3;
    public static final int TYPE_ADD = 4;
    public static final int TYPE_ITEM_CLICKED = 5;
    /**
     * Never null: the constructor and setData replace a null argument with an empty list, so
     * getAdapterItemCount returns 0 for it. The caller's list is held by reference.
     */
    private List<InvoiceListRes.InvoiceItem> invoiceItems;
    private Context mContext;
    private OnOperateListener listener;
    //当前默认item的位置
    private int selectedPosition = -1;

    /**
     * Positions passed here are the ones captured when the row was bound; setDefault gets the
     * previous default index, or -1 if no default row has been bound yet, followed by the tapped
     * row.
     */
    public interface OnOperateListener {
        void edit(int position);

        void setDefault(int oldPos, int pos);

        void delete(int position);

        void add();

        void onItemClicked(int pos);
    }

    public InvoiceManagerAdapter(Context context, List<InvoiceListRes.InvoiceItem> datas) {
        this.mContext = context;
        invoiceItems = datas == null ? new ArrayList<InvoiceListRes.InvoiceItem>() : datas;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row; selectedPosition keeps its old value until a
     * row with is_default 1 is bound again.
     */
    public void setData(List<InvoiceListRes.InvoiceItem> data) {
        invoiceItems = data == null ? new ArrayList<InvoiceListRes.InvoiceItem>() : data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean viewType2) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_invoice_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        InvoiceListRes.InvoiceItem item = invoiceItems.get(position);

        holder.invoiceTitle.setText(item.getInvoice());
        holder.invoiceTax.setText(item.getIdentifier());
        // Only is_default == 1 counts as default, and any other value shows the unselected radio;
        // binding row 2 with is_default 1 sets selectedPosition to 2.
        if (item.getIs_default() == 1) {
            selectedPosition = position;
            CommonUtils.setTextviewLeftDrawable(mContext, holder.defaultIcon, R.mipmap.radio_sel);
        } else {
            CommonUtils.setTextviewLeftDrawable(mContext, holder.defaultIcon, R.mipmap.radio_def);
        }
        // Listeners are reattached on every bind because a recycled holder may now show a
        // different position.
        setButton(holder, position);
    }

    private void setButton(ViewHolder view, int pos) {
        view.edit.setOnClickListener(new ButtonClickListener(pos, TYPE_EDIT));
        view.del.setOnClickListener(new ButtonClickListener(pos, TYPE_DELETE));
        view.defaultIcon.setOnClickListener(new ButtonClickListener(pos, TYPE_SET_DEFAULT));
        view.invoice_layout.setOnClickListener(new ButtonClickListener(pos,TYPE_ITEM_CLICKED));
    }

    /**
     * Index of the most recently bound default row, or -1 before any default row has been bound.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getAdapterItemCount() {
        return invoiceItems == null ? 0 : invoiceItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView invoiceTitle;
        TextView invoiceTax;
        LinearLayout edit;
        TextView defaultIcon;
        LinearLayout del;
        LinearLayout invoice_layout;
        ImageView addInvoice;
        RelativeLayout addInvoiceLayout;

        public ViewHolder(View view) {
            super(view);
            invoiceTitle = (TextView) view.findViewById(R.id.invoice_title);
            invoiceTax = (TextView) view.findViewById(R.id.invoice_tax);
            edit = (LinearLayout) view.findViewById(R.id.edit_layout);
            defaultIcon = (TextView) view.findViewById(R.id.default_icon);
            del = (LinearLayout) view.findViewById(R.id.del_layout);
            invoice_layout = (LinearLayout) view.findViewById(R.id.invoice_layout);
            addInvoice = (ImageView)view.findViewById(R.id.add_invoice);
            addInvoiceLayout = (RelativeLayout) view.findViewById(R.id.add_invoice_layout);
        }
    }

    /**
     * Position is fixed when the row is bound, while selectedPosition is read from the adapter at
     * the moment of the click.
     */
    public class ButtonClickListener implements View.OnClickListener {
        int position;
        int clickType;

        public ButtonClickListener(int i, int type) {
            position = i;
            clickType = type;
        }

        @Override
        public void onClick(View v) {
            // Each branch does nothing when no listener has been set.
            switch (clickType) {
                case TYPE_EDIT:
                    // 编辑按钮
                    if (null != listener) {
                        listener.edit(position);
                    }
                    break;
                case TYPE_DELETE:
                    // 删除按钮
                    if (null != listener) {
                        listener.delete(position);
                    }
                    break;
                case TYPE_SET_DEFAULT:
                    // 设置默认
                    if (null != listener) {
                        // For example, if row 0 was bound as default and row 3's radio is tapped,
                        // the listener receives setDefault(0, 3).
                        listener.setDefault(selectedPosition, position);
                    }
                    break;
                case TYPE_ADD:
                    // 设置添加
                    if (null != listener) {
                        listener.add();
                    }
                    break;
                case TYPE_ITEM_CLICKED:
                    if (null != listener) {
                        listener.onItemClicked(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
