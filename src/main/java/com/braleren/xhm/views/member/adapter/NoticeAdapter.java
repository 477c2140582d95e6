/*
 * Renders pending notices inside an AnyLayer dialog and acts on their two buttons. The notice type
 * (entrance_failed, departur_failed or entrance_pay), together with whether sn is empty, decides
 * the button labels at bind time and the action on click. Pressing a button removes that notice
 * from the list, or dismisses the dialog when it is the last one. The left button then opens a
 * screen for the notice. The right button on an entrance_pay notice instead closes the dialog and
 * switches the main navigation tab, with the child tab picked from the logged-in user's type_id.
 */
package com.braleren.xhm.views.member.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleren.xhm.R;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.member.ApplyLeaveActivity;
import com.braleren.xhm.views.member.EnterPayActivity;
import com.braleren.xhm.views.member.MemberEnterActivity;
import com.braleren.xhm.views.member.bean.AuthNotice;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.braleren.xhm.views.person.impl.MyStaffActivity;

import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class NoticeAdapter extends BaseQuickAdapter<AuthNotice, BaseViewHolder> {
    /**
     * The dialog that holds this list; it is dismissed once the last notice is handled.
     */
    private AnyLayer anyLayer;

    public NoticeAdapter(AnyLayer anyLayer, @Nullable List<AuthNotice> data) {
        super(R.layout.item_auth_notice, data);
        this.anyLayer = anyLayer;
    }

    //供应商版本区分
    private boolean isSupplier() {
        // With no user bean both checks give false, so the right button picks child tab 3.
        if (ConstantXhm.getUserBean() == null) return false;
        return ConstantXhm.getUserBean().getType_id() == 6; //供应商
    }

    //商家版本区分
    private boolean isBusinessVersion() {
        if (ConstantXhm.getUserBean() == null) return false;
        // type_id 6 passes both checks; for example 4, 5 or 6 give true and any other value gives
        // false.
        return ConstantXhm.getUserBean().getType_id() == 4//商家简化版
                || ConstantXhm.getUserBean().getType_id() == 6 //供应商
                || ConstantXhm.getUserBean().getType_id() == 5;//商家
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuthNotice item) {
        // Only the last row gets dialog_bg; with three notices, positions 0 and 1 get the
        // half-white background and position 2 gets dialog_bg.
        baseViewHolder.setBackgroundRes(R.id.m_content, baseViewHolder.getAdapterPosition() == getData().size() - 1 ? R.drawable.dialog_bg : R.drawable.dialog_bg_half_white);
        baseViewHolder.setText(R.id.tvTitle, item.getTitle());
        // The tip is shown only when the notice carries a message.
        baseViewHolder.setGone(R.id.tvTip, !TextUtils.isEmpty(item.getMsg()));
        baseViewHolder.setText(R.id.tvTip, item.getMsg());
        // getType() must be non-null because equals is called on it; a type outside the three
        // listed leaves the button labels as the layout or a recycled row had them.
        if (item.getType().equals("entrance_failed")) {
            if (TextUtils.isEmpty(item.getSn())) {
                baseViewHolder.setText(R.id.btnLeft, mContext.getResources().getString(R.string.deal_now));
                baseViewHolder.setText(R.id.btnRight, mContext.getResources().getString(R.string.deal_latter));
            } else {
                baseViewHolder.setText(R.id.btnLeft, mContext.getResources().getString(R.string.auth_again));
            }

        } else if (item.getType().equals("departur_failed")) {
            if (TextUtils.isEmpty(item.getSn())) {
                baseViewHolder.setText(R.id.btnLeft, mContext.getResources().getString(R.string.deal_now));
                baseViewHolder.setText(R.id.btnRight, mContext.getResources().getString(R.string.deal_latter));
            } else {
                baseViewHolder.setText(R.id.btnLeft, mContext.getResources().getString(R.string.apply_again));
            }
        } else if (item.getType().equals("entrance_pay")) {
                baseViewHolder.setText(R.id.btnLeft, mContext.getResources().getString(R.string.pay_now));
                baseViewHolder.setText(R.id.btnRight, mContext.getResources().getString(R.string.pay_latter));

        }

        baseViewHolder.getView(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entrance_pay notice is never removed here: the dialog closes and navigation
                // moves to tab 2 after the child tab is set, 1 for supplier or business accounts
                // and 3 otherwise.
                if (item.getType().equals("entrance_pay")) {
                    anyLayer.dismiss();
                    if (isSupplier()) {
                        NavigationActivity.childTabIndex = 1;
                    } else if (isBusinessVersion()) {
                        NavigationActivity.childTabIndex = 1;

                    } else {
                        NavigationActivity.childTabIndex = 3;
                    }
                    NavigationActivity.navigationController.setSelect(2);
                } else if (getData().size() == 1) {
                    anyLayer.dismiss();
                } else {
                    // A full refresh is needed because each row's background depends on whether it
                    // is last, and removal makes a new row last.
                    getData().remove(baseViewHolder.getAdapterPosition());
                    notifyDataSetChanged();
                }

            }
        });

        baseViewHolder.getView(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens before the screen is launched; item is the object captured at
                // bind time, so the checks below still see the removed notice's type and sn.
                if (getData().size() == 1) {
                    anyLayer.dismiss();
                } else {
                    getData().remove(baseViewHolder.getAdapterPosition());
                    notifyDataSetChanged();
                }
                if (item.getType().equals("entrance_failed")) {
                    if (TextUtils.isEmpty(item.getSn())) {
                        Intent intent = new Intent(mContext, MyStaffActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MemberEnterActivity.class);
                        // The notice's sn travels under the user_id key, with edit set to true.
                        intent.putExtra("user_id", item.getSn());
                        intent.putExtra("edit", true);
                        mContext.startActivity(intent);
                    }

                } else if (item.getType().equals("departur_failed")) {
                    if (TextUtils.isEmpty(item.getSn())) {
                        Intent intent = new Intent(mContext, MyStaffActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ApplyLeaveActivity.class);
                        intent.putExtra("user_id", item.getSn());
                        intent.putExtra("edit", true);
                        mContext.startActivity(intent);
                    }
                } else if (item.getType().equals("entrance_pay")) {
                    Intent intent = new Intent(mContext, EnterPayActivity.class);
                    intent.putExtra("sn", item.getSn());
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
