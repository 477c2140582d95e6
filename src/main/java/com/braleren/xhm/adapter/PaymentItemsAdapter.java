/*
 * Lists payment items, each with a name, a minimum-amount hint and an editable price. Each bind
 * attaches a TextWatcher that writes the parsed price back into the item bean and reports it to
 * OnPriceChangedListener. getSubmitData then returns those same edited beans. Taps on the name or
 * the delete icon go to the matching listeners with the adapter position; the adapter never
 * removes rows itself.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentItemsAdapter extends BaseRecyclerAdapter<PaymentItemsAdapter.ViewHolder> {

    private Context context;
    private List<PaymentItemRes.PaymentItem> paymentItemBeans;
    private OnItemClickListener onItemClickListener;
    private OnPriceChangedListener onPriceChangedListener;
    private OnItemDelClickListener onItemDelClickListener;
    private double totalPrice;//总金额


    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }

    public interface OnItemDelClickListener {
        void onItemDelClick(int position);
    }

    public interface OnPriceChangedListener {
        void onPriceChanged(int position, double price);
    }

    public void setOnPriceChangedListener(OnPriceChangedListener onPriceChangedListener) {
        this.onPriceChangedListener = onPriceChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PaymentItemsAdapter(Context context, List<PaymentItemRes.PaymentItem> PaymentItemBeans) {
        this.context = context;
        this.paymentItemBeans = PaymentItemBeans;
    }

    public void setData(List<PaymentItemRes.PaymentItem> datas) {
        // A null list becomes an empty one, so getAdapterItemCount always has a list to size.
        this.paymentItemBeans = datas == null ? new ArrayList<PaymentItemRes.PaymentItem>() : datas;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {

        final PaymentItemRes.PaymentItem paymentItemBean = paymentItemBeans.get(position);

        holder.paymentName.setText(paymentItemBean.getName());

        // The hint shows annex money, read by getAdapterItemCount's neighbour getAnnexMoney, and
        // falls back to 0 when that value is absent or not numeric.
        double minPrice = getAnnexMoney(paymentItemBean);

        holder.priceEt.setHint("最低金额" + NumberUtils.returnTwo(minPrice));

        String result = "";
        // A price of 0 leaves the field empty so the hint stays visible.
        if (paymentItemBean.getPrice() != 0) {
            result = "" + NumberUtils.returnTwo(paymentItemBean.getPrice());
        }
        // Holders are recycled, so the watcher from the previous binding, kept in the tag, is
        // removed first. Otherwise the setText below would write this text into another row's
        // bean.
        if (holder.priceEt.getTag() instanceof TextWatcher) {
            holder.priceEt.removeTextChangedListener((TextWatcher) holder.priceEt.getTag());
        }
        // The text is set before the new watcher is attached, so filling the field does not fire a
        // price change.
        holder.priceEt.setText(result);
        // The watcher captures this row's bean and the bind-time position.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("char","beforeTextChanged s = " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = holder.priceEt.getText().toString().trim();
                Log.e("char","afterTextChanged price = " + price + "     s = " + s);
                // A lone "¥" clears the field. That setText runs this watcher again with empty
                // text, which stores 0.
                if (StringUtils.stringIsNotEmpty(price) && price.equals("¥")) {
                    holder.priceEt.setText("");
                }
                // Empty text, or a lone "¥", counts as 0.
                if (StringUtils.stringIsEmpty(price)
                        || (StringUtils.stringIsNotEmpty(price) && price.contains("¥") && price.length() == 1)) {
                    price = "0";
                }
                if (price.contains("¥")) {
                    // Example: "¥12.5" becomes "12.5", which is then stored as 12.5. Whatever
                    // remains must parse as a double.
                    price = price.replace("¥", "");
                }
                paymentItemBean.setPrice(Double.parseDouble(price));

                if (onPriceChangedListener != null) {
                    onPriceChangedListener.onPriceChanged(position, Double.parseDouble(price));
                }
            }
        };
        holder.priceEt.addTextChangedListener(textWatcher);
        // The tag keeps the watcher so the next bind of this holder can detach it.
        holder.priceEt.setTag(textWatcher);

    }

    private double getAnnexMoney(PaymentItemRes.PaymentItem paymentItemBean) {
        // Example: "30" gives 30.0, while an empty or unparsable string gives 0.
        if (StringUtils.stringIsNotEmpty(paymentItemBean.getAnnex_money())) {
            try {
                return Double.parseDouble(paymentItemBean.getAnnex_money());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public List<PaymentItemRes.PaymentItem> getSubmitData() {
        // Returns the live list, including the prices written by the watchers.
        return paymentItemBeans;
    }

    @Override
    public int getAdapterItemCount() {
        return paymentItemBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.payment_del_im)
        ImageView paymentDel;
        @BindView(R.id.payment_item_name)
        TextView paymentName;
        @BindView(R.id.payment_item_price)
        EditText priceEt;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // TextUtil.setEtTwoDecimal is applied once per holder, not once per bind.
            TextUtil.setEtTwoDecimal(priceEt);

            paymentName.setOnClickListener(this);
            paymentDel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both callbacks get the current adapter position. Deleting the row is left to the
            // listener.
            switch (v.getId()) {
                case R.id.payment_item_name:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                    break;
                case R.id.payment_del_im:
                    if (onItemDelClickListener != null) {
                        onItemDelClickListener.onItemDelClick(getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
