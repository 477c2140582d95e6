/*
 * Builds the order-confirmation rows for a list of cart entries: image, name, price, specification
 * line and quantity. Each row's quantity is a string stored in its CartBean. The minus and plus
 * click listeners and the text watcher write any new value back into that bean, then post message
 * 1 to the Handler given to the constructor so its owner can recompute totals. The type set
 * through setType decides at each bind whether a row shows a read-only "x n" label or an editable
 * counter. Row taps go through ViewHolder to the listener set with setOnItemClickLIstener.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class GoodsOrderAdapter extends BaseRecyclerAdapter<GoodsOrderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so quantity edits change the caller's beans, and getData
     * returns this same list.
     */
    private List<ShoppingCartListRes.CartBean> cartBeanList;
    /**
     * Gets an empty message with what = 1 after every quantity change, and no other code is ever
     * sent. It is used without a null check, so it must be non-null once any quantity can change.
     */
    private Handler numberChangeCallbacks;
    /**
     * onBindViewHolder calls equals on this field, so it must never be set to null. Call setType
     * before binding, or rebind afterwards, for a change to show.
     */
    private String type = "";//"2"为从购物车进入，其余为立即购买

    public GoodsOrderAdapter(Context mContext, List<ShoppingCartListRes.CartBean> cartBeanList, Handler numberChangeCallbacks) {
        this.mContext = mContext;
        this.cartBeanList = cartBeanList;
        this.numberChangeCallbacks = numberChangeCallbacks;
    }

    public List<ShoppingCartListRes.CartBean> getData() {
        return cartBeanList;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // The holder keeps whatever itemClick is at creation, so a listener set after holders
        // exist never reaches them.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.item_goodsorder, parent, false);
        return new ViewHolder(v, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {

        //取消复用视图上一次绑定的输入框监听
        if (holder.commodityNum.getTag() instanceof TextWatcher) {
            // A recycled row may still carry the watcher from its previous position. Removing it
            // first stops the setText calls below from writing this row's values into the old
            // position's bean.
            holder.commodityNum.removeTextChangedListener((TextWatcher) holder.commodityNum.getTag());
            holder.commodityNum.setTag(null);
        }

        //设置图片
        if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getImage())) {
            holder.commodityImg.setImageURI("" + cartBeanList.get(position).getImage());
        } else {
            // With no image URL, a fixed app-resource URI is shown instead.
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            holder.commodityImg.setImageURI(uri);
        }

        //设置商品名称
        holder.commodityName.setText(cartBeanList.get(position).getGoods_name());

        //设置数量
        holder.commodityNum.setText(cartBeanList.get(position).getNumber());

        //设置价格
        holder.commodityPrice.setText(StringUtils.goodsPirceStr("¥" + NumberUtils.returnTwo(cartBeanList.get(position).getRetail_price()), 1.1f));

        // The stored quantity must be a decimal integer string, because Integer.parseInt throws on
        // anything else.
        int number = Integer.parseInt(cartBeanList.get(position).getNumber());

        if (type.equals("2")){//从购物车进来的

            holder.numFromCart.setVisibility(View.VISIBLE);
            holder.layoutNum.setVisibility(View.GONE);
            holder.numFromCart.setText("x" + number);
            // Cart mode attaches no watcher and disables the field, so the quantity here is
            // display-only.
            holder.commodityNum.setEnabled(false);
        } else {//立即购买
            holder.numFromCart.setVisibility(View.GONE);
            holder.layoutNum.setVisibility(View.VISIBLE);

            if (number == 1){//已到最小值，减号不可点
                // At 1 the minus button shows its inactive image, but it stays clickable;
                // reduceListener rejects going below 1.
                holder.reduce.setImageResource(R.mipmap.order_reduce_def);
            } else {
                holder.reduce.setImageResource(R.mipmap.order_reduce_sel);
            }

            //如果到了库存
            if (number >= cartBeanList.get(position).getStock()){
                // For example, with stock 5 and quantity 5, the plus button shows its inactive
                // image.
                holder.add.setImageResource(R.mipmap.order_add_def);
            } else {
                holder.add.setImageResource(R.mipmap.order_add_sel);
            }


            //EditText添加输入框监听事件
            MyTextWatcher myTextWatcher = new MyTextWatcher(position, holder.commodityNum, holder.reduce, holder.add);
            // The watcher is attached only after the quantity text was set, so binding itself
            // triggers no write-back or Handler message.
            holder.commodityNum.addTextChangedListener(myTextWatcher);
            // The tag holds the watcher so that the next bind of this holder can find and remove
            // it.
            holder.commodityNum.setTag(myTextWatcher);
            holder.commodityNum.setEnabled(true);
        }


        // Both listeners capture the bind-time position and use it to index cartBeanList.
        // Inserting or removing items without rebinding would point them at the wrong bean.
        holder.reduce.setOnClickListener(new reduceListener(position, holder.commodityNum, holder.reduce, holder.add));
        holder.add.setOnClickListener(new addListener(position, holder.commodityNum, holder.reduce, holder.add));

        //设置规格
        StringBuilder specification = new StringBuilder();
        // A second specification is shown only when the first name is non-empty, and a third only
        // when the first two are. For example, Color/Red plus Size/L gives "Color：Red\t\tSize：L".
        if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name1())){
            specification.append(cartBeanList.get(position).getSpecification_name1() + "：" + cartBeanList.get(position).getSpecification_value1());
            if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name2())){
                specification.append("\t\t" + cartBeanList.get(position).getSpecification_name2() + "：" + cartBeanList.get(position).getSpecification_value2());
                if (StringUtils.stringIsNotEmpty(cartBeanList.get(position).getSpecification_name3())){
                    specification.append("\t\t" + cartBeanList.get(position).getSpecification_name3() + "：" + cartBeanList.get(position).getSpecification_value3());
                }
            }
        }
        holder.specification.setText(specification.toString());
    }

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
            // Starts from the bean rather than the field, so a value already written back by the
            // watcher is the base. For example, with stock 3 and quantity 3, the new value 4
            // exceeds stock: a toast shows and nothing is stored.
            int number = Integer.parseInt(cartBeanList.get(position).getNumber());
            number++;
            if (number > cartBeanList.get(position).getStock()){
                Toast.makeText(mContext, "已达库存总量", Toast.LENGTH_SHORT).show();
                add.setImageResource(R.mipmap.order_add_def);
                return;
            }

            // Reaching exactly the stock, such as going from 2 to 3 with stock 3, greys the plus
            // button while still applying the increment.
            if (number == cartBeanList.get(position).getStock()){
                add.setImageResource(R.mipmap.order_add_def);
            }
            // Any successful increment leaves the quantity at 2 or more, so minus becomes active.
            reduce.setImageResource(R.mipmap.order_reduce_sel);

            String num = String.valueOf(number);
            cartBeanList.get(position).setNumber(num);
            // In buy-now mode this setText also fires the field's watcher, which stores the same
            // value again and sends its own message 1.
            commodityNum.setText(num);
            //让光标始终在最后
            commodityNum.setSelection(commodityNum.getText().toString().length());

            numberChangeCallbacks.sendEmptyMessage(1);//刷新数量，价格
        }
    }

    private class reduceListener implements View.OnClickListener{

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

            // From 1, the new value 0 fails the check, so a toast shows and neither the bean nor
            // the field changes.
            int number = Integer.parseInt(cartBeanList.get(position).getNumber());
            number--;
            if (number < 1){
                Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_SHORT).show();
                //禁止减号
                reduce.setImageResource(R.mipmap.order_reduce_def);
                return;
            }

            // Landing on exactly 1, such as going from 2 to 1, greys the minus button but still
            // applies the decrement.
            if (number == 1){
                reduce.setImageResource(R.mipmap.order_reduce_def);
            }
            // The plus image becomes active after every successful decrement.
            add.setImageResource(R.mipmap.order_add_sel);

            String num = String.valueOf(number);
            cartBeanList.get(position).setNumber(num);
            commodityNum.setText(num);
            //让光标始终在最后
            commodityNum.setSelection(commodityNum.getText().toString().length());

            numberChangeCallbacks.sendEmptyMessage(1);//刷新数量，价格
        }
    }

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
            // Runs after each edit of the field, including edits made by the plus and minus
            // listeners and by this method's own clamp.
            String number = s.toString();
            if (StringUtils.stringIsNotEmpty(number)){
                // For example, with stock 5, typing 8 stores "5" in the bean and the field. That
                // setText runs this method again with "5", which is not above stock, so it takes
                // the else branch and sends a second message.
                if (Integer.parseInt(number) > cartBeanList.get(position).getStock()){
                    Toast.makeText(mContext, "已达库存总量", Toast.LENGTH_SHORT).show();
                    cartBeanList.get(position).setNumber("" + cartBeanList.get(position).getStock());
                    commodityNum.setText("" + cartBeanList.get(position).getStock());
                    //让光标始终在最后
                    commodityNum.setSelection(commodityNum.getText().toString().length());
                    add.setImageResource(R.mipmap.order_add_def);
                    reduce.setImageResource(R.mipmap.order_reduce_sel);
                } else {
                    // A typed value below 1 stores "1" in the data while the field keeps the typed text.
                    add.setImageResource(R.mipmap.order_add_sel);
                    cartBeanList.get(position).setNumber(Integer.parseInt(number) < 1 ? "1" : number);
                }
            } else {//数量为空
                // An emptied field stores "1" in the bean but leaves the field blank until the
                // user types.
                add.setImageResource(R.mipmap.order_add_sel);
                reduce.setImageResource(R.mipmap.order_reduce_def);
                cartBeanList.get(position).setNumber("1");
            }
            // Sent on every pass through this method, whether the value was accepted, clamped or
            // emptied.
            numberChangeCallbacks.sendEmptyMessage(1);//刷新数量，价格
        }
    }


    /**
     * Only "2" selects the read-only cart display; any other value gives the editable counter.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return cartBeanList != null ? cartBeanList.size() : 0;
    }

    /**
     * Read only when a holder is created; see getViewHolder.
     */
    private RcOnItemClickListener itemClick;


    public void setOnItemClickLIstener(RcOnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RcOnItemClickListener onItemclick;

        private RelativeLayout layout;
        private SimpleDraweeView commodityImg;//商品图片
        private TextView commodityName;//商品名称
        private EditText commodityNum;//商品数量
        private TextView numFromCart;
        private TextView commodityPrice;//商品价格
        private LinearLayout layoutNum;
        private TextView specification;//商品规格
        private ImageView reduce;
        private ImageView add;

        public ViewHolder(View itemView, RcOnItemClickListener onItemclick) {
            super(itemView);
            this.onItemclick = onItemclick;

            commodityImg = (SimpleDraweeView) itemView.findViewById(R.id.item_goodsorder_img);
            commodityName = (TextView) itemView.findViewById(R.id.item_goodsorder_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_goodsorder_ll);
            layoutNum = (LinearLayout) itemView.findViewById(R.id.item_goodsorder_num_ll);
            commodityPrice = (TextView) itemView.findViewById(R.id.item_goodsorder_price);
            commodityNum = (EditText) itemView.findViewById(R.id.item_goodsorder_num);
            numFromCart = (TextView) itemView.findViewById(R.id.item_goodsorder_numfromcart);
            specification = (TextView) itemView.findViewById(R.id.item_goodsorder_specification);
            reduce = (ImageView) itemView.findViewById(R.id.item_goodsorder_reduce);
            add = (ImageView) itemView.findViewById(R.id.item_goodsorder_add);
            // The whole row is the click target, so a tap anywhere outside child views that handle
            // clicks themselves reaches onItemclick.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (onItemclick != null) {
                // getAdapterPosition gives the row's current adapter position, which can be
                // RecyclerView.NO_POSITION while a layout change is pending.
                onItemclick.onClick(v, getAdapterPosition());
            }

        }
    }


}
