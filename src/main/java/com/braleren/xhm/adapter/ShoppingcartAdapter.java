/*
 * Shows shopping cart items in a RecyclerView and keeps each CartBean's quantity and its two
 * selection flags (buy and edit) in step with the row widgets. Buy mode shows the buy checkbox and
 * live quantity controls: minus, plus and a watched EditText. Edit mode shows the edit checkbox
 * and disables quantity changes. Every change is written straight into the shared cartBeanList and
 * then reported through two handlers. Select-all requests set a flag that forces each bound row's
 * value until a single checkbox is toggled by hand.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.StringUtils;

import java.util.List;

public class ShoppingcartAdapter extends BaseRecyclerAdapter<ShoppingcartAdapter.ViewHolder> {
    private RcOnItemClickListener itemClick;
    private List<ShoppingCartListRes.CartBean> cartBeanList;
    private Context mContext;
    /**
     * Chooses which checkbox a row shows and whether its quantity controls are live; changed
     * through setEdit.
     */
    private boolean isEdit = false;
    /**
     * Value forced onto every row's edit flag while isAllEdit is true; isBuySelectAll below does
     * the same for the buy flag while isAllBuy is true.
     */
    private boolean isEditSelectAll = false;
    private boolean isBuySelectAll = false;
    //是否全部选中[购买]
    private boolean isAllBuy = true;
    //是否全部选中[编辑]
    private boolean isAllEdit = true;

    /**
     * Receives what=1 after buy selection or quantity changes and what=0 after edit selection
     * changes; it is called without a null check, so it must be set before any of those happen.
     */
    Handler selectedChangeCallbacks;
    /**
     * Receives one Message per change of the quantity field, with what set to the row position and
     * arg1 to the quantity shown, or 1 when the field is empty.
     */
    Handler changeNumHandler;

    /**
     * The first handler becomes selectedChangeCallbacks and the second becomes changeNumHandler.
     */
    public ShoppingcartAdapter(Context context, Handler handler, Handler handler1) {
        this.mContext = context;
        this.selectedChangeCallbacks = handler;
        this.changeNumHandler = handler1;
    }

    /**
     * True until a buy checkbox is toggled by the user; setBuySelectAll turns it back on.
     */
    public boolean isAllBuy() {
        return isAllBuy;
    }

    public boolean isAllEdit() {
        return isAllEdit;
    }

    /**
     * Keeps the caller's list reference itself, so the adapter's later writes to items are visible
     * to the caller; every row is redrawn.
     */
    public void setData(List<ShoppingCartListRes.CartBean> data) {
        cartBeanList = data;
        notifyDataSetChanged();
    }

    public List<ShoppingCartListRes.CartBean> getData() {
        return cartBeanList;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shoppingcart, parent,false);
        // The click listener is captured here, so setOnItemClickLIstener must be called before
        // rows are created for them to receive taps.
        ViewHolder vh = new ViewHolder(view, itemClick);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {
        if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getImage())) {
            Uri uri = Uri.parse("" + cartBeanList.get(position).getImage());
            holder.commodityImg.setImageURI(uri);
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

        // A recycled holder still carries the watcher of the row it showed before. Removing it
        // first stops the setText calls below from writing this row's quantity into that other
        // item and sending messages for it.
        if (holder.commodityNum.getTag() instanceof MyTextWatcher) {
            holder.commodityNum.removeTextChangedListener(((MyTextWatcher) holder.commodityNum.getTag()));
        }
        holder.commodityName.setText(cartBeanList.get(position).getGoods_name());
        holder.commodityNum.setText(cartBeanList.get(position).getNumber());
        holder.commodityPrice.setText(StringUtils.goodsPirceStr("¥" + NumberUtils.returnTwo(cartBeanList.get(position).getRetail_price()), 1.1f));

        // Builds text such as "Colour：Red\t\tSize：L"; a second or third pair is added only when
        // every earlier name is non-empty.
        StringBuilder standard = new StringBuilder();

        if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name1())) {
            standard.append(cartBeanList.get(position).getSpecification_name1() + "：" + cartBeanList.get(position).getSpecification_value1());
            if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name2())) {
                standard.append("\t\t" + cartBeanList.get(position).getSpecification_name2() + "：" + cartBeanList.get(position).getSpecification_value2());
                if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name3())) {
                    standard.append("\t\t" + cartBeanList.get(position).getSpecification_name3() + "：" + cartBeanList.get(position).getSpecification_value3());
                }
            }
        }

        holder.specification.setText(standard.toString());


        // Minus is greyed at 1 and plus at or above stock; e.g. number 3 with stock 3 gives an
        // active minus and a grey plus.
        int number = Integer.parseInt(cartBeanList.get(position).getNumber());
        if (number == 1) {
            holder.reduce.setImageResource(R.mipmap.order_reduce_def);
        } else {
            holder.reduce.setImageResource(R.mipmap.order_reduce_sel);
        }

        if (number >= cartBeanList.get(position).getStock()) {
            holder.add.setImageResource(R.mipmap.order_add_def);
        } else {
            holder.add.setImageResource(R.mipmap.order_add_sel);
        }


        // In edit mode the quantity field is disabled, plus and minus lose their listeners and no
        // watcher is re-attached, so quantities cannot change.
        if (isEdit) {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBoxEdit.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked so that restoring the recycled box's state
            // does not fire the previous row's listener and message the handler.
            holder.checkBoxEdit.setOnCheckedChangeListener(null);
            // While isAllEdit is true, the select-all value overwrites the item's own flag. Once a
            // single toggle has cleared isAllEdit, the item's stored flag is shown instead.
            if (isEditSelectAll && isAllEdit) {
                cartBeanList.get(position).setEditSelected(true);
                holder.checkBoxEdit.setChecked(true);
            } else if (!isEditSelectAll && isAllEdit) {
                cartBeanList.get(position).setEditSelected(false);
                holder.checkBoxEdit.setChecked(false);
            } else {
                if (cartBeanList.get(position).isEditSelected()) {
                    holder.checkBoxEdit.setChecked(true);
                } else {
                    holder.checkBoxEdit.setChecked(false);
                }
            }

            holder.checkBoxEdit.setOnCheckedChangeListener(new checkBoxEditListener(position));
            holder.reduce.setOnClickListener(null);
            holder.add.setOnClickListener(null);
            holder.commodityNum.setEnabled(false);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBoxEdit.setVisibility(View.GONE);
            holder.checkBox.setOnCheckedChangeListener(null);
            // Same three cases as edit mode. At start (isAllBuy true, isBuySelectAll false), every
            // bound item is therefore forced to unselected.
            if (isBuySelectAll && isAllBuy) {
                cartBeanList.get(position).setBuySelected(true);
                holder.checkBox.setChecked(true);
            } else if (!isBuySelectAll && isAllBuy) {
                cartBeanList.get(position).setBuySelected(false);
                holder.checkBox.setChecked(false);
            } else {

                if (cartBeanList.get(position).isBuySelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }

            holder.checkBox.setOnCheckedChangeListener(new checkBoxListener(position));

            // Each listener captures the bind-time position and this holder's views, so a click
            // updates both the item and the on-screen icons and text directly.
            holder.reduce.setOnClickListener(new reduceListener(position, holder.commodityNum, holder.reduce, holder.add));
            holder.add.setOnClickListener(new addListener(position, holder.commodityNum, holder.reduce, holder.add));

            // The watcher is stored in the tag so the next bind of this holder can find and remove
            // it.
            MyTextWatcher myTextWatcher = new MyTextWatcher(position, holder.commodityNum, holder.reduce, holder.add);
            holder.commodityNum.addTextChangedListener(myTextWatcher);
            holder.commodityNum.setTag(myTextWatcher);
            holder.commodityNum.setEnabled(true);
        }
    }

    /**
     * Switching mode redraws every row, so each one swaps checkboxes and enables or disables its
     * quantity controls.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every item and sets isAllEdit again, so rebinding forces the same
     * value; unlike setBuySelectAll, no handler message is sent.
     */
    public void setEditSelectAll(boolean isEditSelectAll) {
        this.isEditSelectAll = isEditSelectAll;
        isAllEdit = true;
        if (cartBeanList != null) {
            for (ShoppingCartListRes.CartBean bean : cartBeanList) {
                bean.setEditSelected(isEditSelectAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sends what=1 afterwards so the listener can recompute its totals; the message is sent even
     * when the list is null.
     */
    public void setBuySelectAll(boolean isBuySelectAll) {
        this.isBuySelectAll = isBuySelectAll;
        isAllBuy = true;
        if (cartBeanList != null) {
            for (ShoppingCartListRes.CartBean bean : cartBeanList) {
                bean.setBuySelected(isBuySelectAll);
            }
        }
        notifyDataSetChanged();
        selectedChangeCallbacks.sendEmptyMessage(1);
    }

    /**
     * Changes only the flag: no item writes, no isAllBuy change and no redraw. It affects a row
     * only at its next bind, and only while isAllBuy is still true.
     */
    public void setBuySelectAllNotRefresh(boolean isBuySelectAll) {
        this.isBuySelectAll = isBuySelectAll;
    }

    public void setEditSelectAllNotRefresh(boolean isEditSelectAll) {
        this.isEditSelectAll = isEditSelectAll;
    }

    @Override
    public int getAdapterItemCount() {
        // An unset list counts as zero rows.
        return cartBeanList != null ? cartBeanList.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener itemClickLIstener) {
        this.itemClick = itemClickLIstener;
    }


    /**
     * Looks up the row widgets once; the row layout, when present, takes clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RcOnItemClickListener onItemclick;
        private SimpleDraweeView commodityImg;
        private TextView commodityName;
        private TextView commodityPrice;
        private EditText commodityNum;
        private LinearLayout layout;
        private LinearLayout layoutNum;
        private CheckBox checkBox;
        private CheckBox checkBoxEdit;
        private ImageView reduce;
        private ImageView add;
        private TextView specification;

        public ViewHolder(View view, RcOnItemClickListener onItemClickListener) {
            super(view);
            this.onItemclick = onItemClickListener;
            commodityImg = view.findViewById(R.id.item_shoppingcart_img);
            commodityName = view.findViewById(R.id.item_shoppingcart_name);
            layout = view.findViewById(R.id.item_shoppingcart_ll);
            layoutNum = view.findViewById(R.id.item_shoppingcart_num_ll);
            checkBox = view.findViewById(R.id.item_shoppingcart_checkbox);
            checkBoxEdit = view.findViewById(R.id.item_shoppingcart_checkbox_edit);
            commodityPrice = view.findViewById(R.id.item_shoppingcart_price);
            commodityNum = view.findViewById(R.id.item_shoppingcart_num);
            reduce = view.findViewById(R.id.item_shoppingcart_reduce);
            add = view.findViewById(R.id.item_shoppingcart_add);
            specification = view.findViewById(R.id.item_goodsorder_specification);

            if (layout != null) {
                layout.setOnClickListener(this);
            }


        }

        /**
         * Does nothing without an item listener. In edit mode a row tap toggles the edit checkbox,
         * which then runs checkBoxEditListener. In buy mode the tap goes to the listener with the
         * current adapter position.
         */
        @Override
        public void onClick(View v) {

            if (onItemclick != null) {
                if (isEdit) {
                    checkBoxEdit.setChecked(!checkBoxEdit.isChecked());
                } else {
                    onItemclick.onClick(v, getAdapterPosition());
                }

            }
        }
    }

    //选中
    private class checkBoxListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        public checkBoxListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Any user toggle ends select-all mode, so later binds show each item's own flag
            // rather than the forced value.
            cartBeanList.get(position).setBuySelected(isChecked);
            isAllBuy = false;
            selectedChangeCallbacks.sendEmptyMessage(1);
        }
    }

    //选中编辑
    private class checkBoxEditListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        public checkBoxEditListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Edit-mode counterpart: clears isAllEdit and sends what=0 instead of 1.
            cartBeanList.get(position).setEditSelected(isChecked);
            isAllEdit = false;
            selectedChangeCallbacks.sendEmptyMessage(0);

        }
    }

    //加数量
    private class addListener implements View.OnClickListener {

        int position;
        EditText commodityNum;
        ImageView reduce;
        ImageView add;

        public addListener(int position, EditText commodityNum, ImageView reduce, ImageView add) {
            this.position = position;
            this.commodityNum = commodityNum;
            this.reduce = reduce;
            this.add = add;
        }

        @Override
        public void onClick(View v) {
            // Reads the stored quantity, not the field text. E.g. number 4, stock 5: num 5 equals
            // stock, so plus is greyed and 5 is saved. With number 5, num 6 exceeds stock, so a
            // toast is shown and nothing is stored.
            int num = Integer.parseInt(cartBeanList.get(position).getNumber()) + 1;
            if (num > cartBeanList.get(position).getStock()) {
                Toast.makeText(mContext, "已达库存总量", Toast.LENGTH_SHORT).show();
                add.setImageResource(R.mipmap.order_add_def);
                return;
            } else if (num == cartBeanList.get(position).getStock()) {
                add.setImageResource(R.mipmap.order_add_def);
            }
            reduce.setImageResource(R.mipmap.order_reduce_sel);

            String s = String.valueOf(num);
            cartBeanList.get(position).setNumber(s);
            // setText also fires this row's MyTextWatcher, which saves the value again and
            // messages changeNumHandler; the cursor is then moved to the end.
            commodityNum.setText(s);
            commodityNum.setSelection(commodityNum.getText().toString().length());

            selectedChangeCallbacks.sendEmptyMessage(1);
        }
    }

    //减数量
    private class reduceListener implements View.OnClickListener {

        int position;
        EditText commodityNum;
        ImageView reduce;
        ImageView add;

        public reduceListener(int position, EditText commodityNum, ImageView reduce, ImageView add) {
            this.position = position;
            this.commodityNum = commodityNum;
            this.reduce = reduce;
            this.add = add;
        }

        @Override
        public void onClick(View v) {
            // E.g. number 2: num 1 greys the minus icon and is saved. At number 1, num 0 is
            // refused with a toast.
            int num = Integer.parseInt(cartBeanList.get(position).getNumber()) - 1;
            if (num < 1) {
                Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_SHORT).show();
                reduce.setImageResource(R.mipmap.order_reduce_def);
                return;
            } else if (num == 1) {
                reduce.setImageResource(R.mipmap.order_reduce_def);
            }
            // A successful decrement always leaves room below stock, so plus becomes active.
            add.setImageResource(R.mipmap.order_add_sel);
            String s = String.valueOf(num);
            cartBeanList.get(position).setNumber(s);
            commodityNum.setText(s);
            commodityNum.setSelection(commodityNum.getText().toString().length());

            selectedChangeCallbacks.sendEmptyMessage(1);
        }
    }

    //手动编辑数量
    private class MyTextWatcher implements TextWatcher {

        int position;
        EditText commodityNum;
        ImageView reduce;
        ImageView add;

        public MyTextWatcher(int position, EditText commodityNum, ImageView reduce, ImageView add) {
            this.position = position;
            this.commodityNum = commodityNum;
            this.reduce = reduce;
            this.add = add;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit of the field, including programmatic setText from plus, minus and
            // this method itself.
            String num = s.toString();
            if (StringUtils.stringIsNotEmpty(num)) {
                // Over stock, the stored and shown values are clamped to stock. E.g. stock 5,
                // typed 8: both become 5. The setText re-enters this method with "5", which takes
                // the last branch and sends its own messages before this call continues.
                if (Integer.parseInt(num) > cartBeanList.get(position).getStock()) {
                    Toast.makeText(mContext, "已达库存总量", Toast.LENGTH_SHORT).show();
                    cartBeanList.get(position).setNumber("" + cartBeanList.get(position).getStock());
                    commodityNum.setText("" + cartBeanList.get(position).getStock());
                    commodityNum.setSelection(commodityNum.getText().toString().length());
                    add.setImageResource(R.mipmap.order_add_def);
                    reduce.setImageResource(R.mipmap.order_reduce_sel);
                } else if (Integer.parseInt(num) < 1) {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_SHORT).show();
                    cartBeanList.get(position).setNumber("1");
                    commodityNum.setText("1");
                    commodityNum.setSelection(commodityNum.getText().toString().length());
                    reduce.setImageResource(R.mipmap.order_reduce_def);
                } else {
                    if (Integer.parseInt(num) >= cartBeanList.get(position).getStock()) {
                        add.setImageResource(R.mipmap.order_add_def);
                    } else {
                        add.setImageResource(R.mipmap.order_add_sel);
                    }
                    cartBeanList.get(position).setNumber(num);
                }

            } else {
                add.setImageResource(R.mipmap.order_add_sel);
                reduce.setImageResource(R.mipmap.order_reduce_def);
                cartBeanList.get(position).setNumber("1");
            }
            // Reports the field's current text rather than the stored number, so an empty field
            // reports 1.
            Message msg = new Message();
            msg.what = position;
            if (StringUtils.stringIsNotEmpty(commodityNum.getText().toString())) {
                msg.arg1 = Integer.parseInt(commodityNum.getText().toString());
            } else {
                msg.arg1 = 1;
            }

            changeNumHandler.sendMessage(msg);
            // Buy totals depend on quantity, so the selection listener is told as well.
            selectedChangeCallbacks.sendEmptyMessage(1);

        }

    }
}
