/*
 * Shows a row of action buttons, one per ButtonBean. The bean's style type picks one of two row
 * layouts, and its type code picks the button's label. Clicks on the button go to one listener
 * that this adapter holds itself, and each click passes the row's current adapter position.
 */
package com.braleren.xhm.views.fitup.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.views.fitup.bean.ButtonBean;

import java.util.List;

public class ButtonAdapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {

    public ButtonAdapter(@Nullable List<ButtonBean> data) {
        super(R.layout.item_button_1, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Style type 1 inflates the first button layout. Every other value, including 0 or a
        // negative one, falls to the second layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_1, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_2, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // This value reaches onCreateViewHolder as viewType. For example, a bean with style 2 gets
        // item_button_2.
        return getData().get(position).getStyleType();
    }

    private OnItemClickListener listener;

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        // The field is read when a click happens rather than when the row is bound. A listener set
        // or cleared later still applies to rows already on screen.
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ButtonBean bean) {
        baseViewHolder.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position can be RecyclerView.NO_POSITION while the row is being removed.
                    listener.onItemClick(ButtonAdapter.this, baseViewHolder.getView(R.id.btn), baseViewHolder.getAdapterPosition());
                }
            }
        });
        // The label depends only on the type code. Codes 8 through 15 all share one label. Codes
        // outside 1 to 17 set no text, so the button keeps whatever text it already had.
        switch (bean.getType()) {
            case 1:
                baseViewHolder.setText(R.id.btn, "删除");
                break;
            case 2:
                baseViewHolder.setText(R.id.btn, "编辑");
                break;
            case 3:
                baseViewHolder.setText(R.id.btn, "暂停");
                break;
            case 4:
                baseViewHolder.setText(R.id.btn, "恢复");
                break;
            case 5:
                baseViewHolder.setText(R.id.btn, "变更工期");
                break;
            case 6:
                baseViewHolder.setText(R.id.btn, "隐蔽验收");
                break;
            case 7:
                baseViewHolder.setText(R.id.btn, "竣工验收");
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                baseViewHolder.setText(R.id.btn, "审核");
                break;
            case 16:
                baseViewHolder.setText(R.id.btn, "缴费");
                break;
            case 17:
                baseViewHolder.setText(R.id.btn, "提交");
                break;
        }
    }
}
