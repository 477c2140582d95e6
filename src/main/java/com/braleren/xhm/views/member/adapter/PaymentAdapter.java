/*
 * Binds each payment option to a row with a checkbox showing the goods name and an editable price.
 * Checkbox and text edits are written back into the adapter's own data list, so getPayment can
 * later read the checked rows and their edited prices from that list. Both listeners look up the
 * item by the holder's current adapter position when they fire, rather than holding the item that
 * was bound, so they stay correct as rows are recycled.
 */
package com.braleren.xhm.views.member.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.member.bean.StaffDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAdapter extends BaseQuickAdapter<StaffDetail.PaymentDTO, BaseViewHolder> {


    public PaymentAdapter(@Nullable List<StaffDetail.PaymentDTO> data) {
        super(R.layout.item_payment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StaffDetail.PaymentDTO item) {
        baseViewHolder.setText(R.id.rb_card, item.getGoods_name());
        baseViewHolder.setText(R.id.et_fee_card, item.getGoods_price());
        CheckBox checkBox = baseViewHolder.getView(R.id.rb_card);
        // The listener is replaced before setChecked, so restoring the state writes to this row's
        // item and not to the item the recycled view showed before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked就是是否被选中的状态值
                getData().get(baseViewHolder.getAdapterPosition()).setCheck(isChecked);

            }
        });
        checkBox.setChecked(item.getCheck());

        EditText et_fee_card = baseViewHolder.getView(R.id.et_fee_card);
        // The watcher is kept in the view's tag so a recycled EditText drops the previous row's
        // watcher; otherwise watchers would pile up and each edit would run all of them.
        Object oldWatcher = et_fee_card.getTag(R.id.et_fee_card);
        if (oldWatcher instanceof TextWatcher) {
            et_fee_card.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is stored as the raw text, so clearing the field stores an empty
                // string.
                getData().get(baseViewHolder.getAdapterPosition()).setGoods_price(s.toString());
            }
        };
        et_fee_card.addTextChangedListener(watcher);
        et_fee_card.setTag(R.id.et_fee_card, watcher);

    }

    /**
     * Joins barcode:price pairs of checked items with commas; for example, checked items A1 at 10
     * and B2 at 5 give "A1:10,B2:5", and no checked items give an empty string.
     */
    public String getPayment() {
        JSONObject jsonObject = new JSONObject();
        StringBuilder stringBuilder = new StringBuilder();
        for (StaffDetail.PaymentDTO payment : getData()) {
            if (payment.getCheck() == true) {
                try {
                    stringBuilder.append(payment.getBarcode() + ":" + payment.getGoods_price());
                    stringBuilder.append(",");
                    jsonObject.put(payment.getBarcode(), payment.getGoods_price());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The trailing comma is removed only when at least one pair was added.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
        }
        return stringBuilder.toString();
    }
}
