/*
 * Shows one row per spec attribute, each holding a label group built from that attribute's values
 * with at most one selected. The checked flag on each value decides which label starts selected. A
 * tap sets the tapped value's flag and tells the SelectLabInterface given to the constructor.
 */
package com.braleren.xhm.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.SpecialAttrValuesBean;
import com.braleren.xhm.widget.CusGoodsLabelsView;

import java.util.List;

public class MallGoodsSkuAdapter extends BaseQuickAdapter<SpecialAttrValuesBean, BaseViewHolder> {
    SelectLabInterface mListener;

    public MallGoodsSkuAdapter(@Nullable List<SpecialAttrValuesBean> data, SelectLabInterface listener) {
        super(R.layout.item_sku, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialAttrValuesBean item) {
        helper.setText(R.id.tv_sku_name, item.getAttr_name());

        CusGoodsLabelsView labelsView = helper.getView(R.id.sku_label);
        labelsView.setLabels(item.getValues());
        labelsView.setMaxSelect(1);
        // Called first with no index so a recycled label view drops its old selection, then called
        // with the first checked index found below.
        labelsView.setSelects();
        for (int i = 0; i < item.getValues().size(); i++) {
            if (item.getValues().get(i).isChecked()) {
                labelsView.setSelects(i);
                break;
            }
        }
        labelsView.setOnLabelClickListener(new CusGoodsLabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                // Only the tapped value's flag is set to true; the other values' flags are left as
                // they were before the listener is told.
                item.getValues().get(position).setChecked(true);

                // mListener must not be null, since every label tap calls it.
                mListener.selectLabChange();
            }
        });
    }

    public interface SelectLabInterface {
        void selectLabChange();
    }
}
