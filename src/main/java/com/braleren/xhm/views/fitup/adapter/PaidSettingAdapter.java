/*
 * Binds editable fee rows in which the user types a price for each payment item. Typed text is cut
 * to two decimal places and written back into the bound item and the adapter's data list. Each
 * change is then reported to an optional listener that receives the whole adapter, for example to
 * total the prices. A recycled EditText keeps its watcher in a view tag, so each bind swaps the
 * old watcher for a new one tied to the current item.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.PaymentItemRes;

import java.util.List;

public class PaidSettingAdapter extends BaseQuickAdapter<PaymentItemRes.PaymentItem, BaseViewHolder> {
    /**
     * Optional; when null, price edits are stored but not reported.
     */
    private PriceChangeListener priceChangeListener;

    public PaidSettingAdapter(@Nullable List<PaymentItemRes.PaymentItem> data) {
        super(R.layout.item_paid_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentItemRes.PaymentItem item) {
        helper.addOnClickListener(R.id.tv_paid);
        EditText etPrice = helper.getView(R.id.et_price);
        // The previous bind's watcher is removed before the text is set. Otherwise it would catch
        // the new text and write it into the item the row showed before.
        Object oldWatcher = etPrice.getTag(R.id.et_price);
        if (oldWatcher instanceof TextWatcher) {
            etPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A price the user typed (priceStr) is shown in place of the item's annex_money when it is
        // not empty.
        helper.setText(R.id.tv_paid, item.getName()).setText(R.id.et_price, !TextUtils.isEmpty(item.getPriceStr()) ? item.getPriceStr() : item.getAnnex_money());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keep at most two digits after the decimal point
                String price = s.toString();
                if (price.contains(".")) {
                    // Worked case: "12.345" has the dot at index 2, and 2+3=5 is less than its
                    // length of 6, so it becomes "12.34". The setText call starts a new round of
                    // change events, and the shorter text passes this check.
                    if (price.indexOf(".") + 3 < price.length()) {
                        String prices = price.substring(0, price.indexOf(".") + 3);
                        ((EditText) helper.getView(R.id.et_price)).setText(prices);
                        ((EditText) helper.getView(R.id.et_price)).setSelection(prices.length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Items with an empty name are never updated from the field.
                if (TextUtils.isEmpty(item.getName())) return;
                String price = s.toString();
                // Text that is still too long is not stored; the truncated text set in
                // onTextChanged comes back through this method and is stored then.
                if (price.contains(".")) {
                    if (price.indexOf(".") + 3 < price.length()) {
                        return;
                    }
                }
                // A cleared field is stored as "0" in both price fields.
                if (TextUtils.isEmpty(s.toString())) {
                    item.setPriceStr("0");
                    item.setAnnex_money("0");
                } else {
                    item.setPriceStr(s.toString());
                    item.setAnnex_money(s.toString());
                }
                // Writes the item back at the row's current adapter position.
                getData().set(helper.getAdapterPosition(), item);
                if (priceChangeListener != null) {
                    priceChangeListener.onPriceChange(PaidSettingAdapter.this);
                }
            }
        };
        etPrice.addTextChangedListener(watcher);
        etPrice.setTag(R.id.et_price, watcher);
    }

    public PriceChangeListener getPriceChangeListener() {
        return priceChangeListener;
    }

    public void setPriceChangeListener(PriceChangeListener priceChangeListener) {
        this.priceChangeListener = priceChangeListener;
    }

    /**
     * Gets the adapter itself so the listener can read every item's current price.
     */
    public interface PriceChangeListener {
        void onPriceChange(PaidSettingAdapter adapter);
    }
}
