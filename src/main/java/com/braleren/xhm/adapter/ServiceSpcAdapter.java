/*
 * Shows a list of service specifications, one row per specification, each with a title and a radio
 * group built from that specification's values. setBrandBeanList supplies the list, the Handler
 * and the inflater that binding uses. Each bind rebuilds the row's buttons and writes the chosen
 * value back into the specification bean. A newly checked button posts message 0 to the Handler,
 * so its owner can read the updated beans. Row clicks go to the RcOnItemClickListener with the
 * adapter position.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.widget.MultiLineRadioGroup;

import java.util.List;

public class ServiceSpcAdapter extends RecyclerView.Adapter<ServiceSpcAdapter.ViewHolder> {
    private List<XhmServiceDetailRes.ServiceDetailBean.SpecificationDataBean> specificationData;
    private RcOnItemClickListener itemClick;
    private Context mContext;
    LayoutInflater layoutInflater;
    Handler selectedCallbacks;

    public ServiceSpcAdapter(Context context) {
        this.mContext = context;
    }

    public void setBrandBeanList(List<XhmServiceDetailRes.ServiceDetailBean.SpecificationDataBean> specificationData, Handler selectedCallbacks) {
        this.specificationData = specificationData;
        this.selectedCallbacks = selectedCallbacks;
        // Rows are only bound after this call, because getItemCount returns 0 while the list is
        // null, so layoutInflater is set before onBindViewHolder needs it.
        layoutInflater = LayoutInflater.from(mContext);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_spc, parent, false);
        // The holder keeps the itemClick value from its creation time, so setOnItemClickLIstener
        // must run before holders are created to reach them.
        return new ViewHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(specificationData.get(position).getName() + "：");
        // A recycled holder still holds the buttons of the row it showed before, so they are
        // cleared before new ones are added.
        holder.multiLineRadioGroup.removeAllViews();
        if (specificationData.get(position).getValue() == null) {
            return;
        }
        int size = specificationData.get(position).getValue().size();
        for (int i = 0; i < size; i++) {
            // Inflating with a null parent drops the layout params of the XML root; addView below
            // supplies MATCH_PARENT and WRAP_CONTENT instead.
            RadioButton rbtn = (RadioButton) layoutInflater.inflate(R.layout.widget_radiobutton, null);
            rbtn.setText(specificationData.get(position).getValue().get(i));
            // A new id is generated on each bind, so buttons from different rows and binds do not
            // share an id.
            int buttonId = CommonUtils.generateViewId();
            rbtn.setId(buttonId);
            // The listener is set before setChecked(true), so checking the selected button also fires
            // it and sends a message on every bind.
            rbtn.setOnCheckedChangeListener(new onChangeSelectedListener(position, i));
            // Every bind restores the stored selectedName, or selects the first value when none is
            // stored.
            if (i == 0 && !StringUtils.stringIsNotEmpty(specificationData.get(position).getSelectedName())) {
                // Example: with values ["S","M"] and an empty selectedName, i=0 checks "S" and
                // stores it. At i=1, "M" is compared against "S" and is left unchecked.
                rbtn.setChecked(true);
                specificationData.get(position).setSelected(true);
                specificationData.get(position).setSelectedName(specificationData.get(position).getValue().get(i));
            } else if (StringUtils.stringIsNotEmpty(specificationData.get(position).getSelectedName()) && specificationData.get(position).getSelectedName().equals(specificationData.get(position).getValue().get(i))) {
                rbtn.setChecked(true);
                specificationData.get(position).setSelected(true);
            }
            holder.multiLineRadioGroup.addView(rbtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return specificationData != null ? specificationData.size() : 0;
    }

    public void setOnItemClickLIstener(RcOnItemClickListener onItemClickLIstener) {
        this.itemClick = onItemClickLIstener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private MultiLineRadioGroup multiLineRadioGroup;
        private RcOnItemClickListener onitemclick;

        public ViewHolder(View itemView, RcOnItemClickListener onitemclick) {
            super(itemView);
            this.onitemclick = onitemclick;
            itemView.setOnClickListener(this);
            title = itemView.findViewById(R.id.serviceorder_demand_title);
            multiLineRadioGroup = itemView.findViewById(R.id.serviceorder_demand_rg);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the layout is changing, and
            // that value is passed on as is.
            if (onitemclick != null)
                onitemclick.onClick(v, getAdapterPosition());
        }
    }

    /**
     * Holds the row position and value index from bind time, so a checked button is mapped back to
     * its bean and value.
     */
    private class onChangeSelectedListener implements CompoundButton.OnCheckedChangeListener {
        int position;
        int name_index;

        public onChangeSelectedListener(int position, int name_index) {
            this.position = position;
            this.name_index = name_index;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The button being unchecked reports isChecked false and is ignored; only the newly
            // checked one updates the bean.
            if (isChecked) {
                specificationData.get(position).setSelected(true);
                specificationData.get(position).setSelectedName(specificationData.get(position).getValue().get(name_index));
                // Message 0 carries no data, so the receiver must read the selection from the
                // beans. selectedCallbacks is the Handler passed to setBrandBeanList.
                selectedCallbacks.sendEmptyMessage(0);
            }
        }
    }
}
