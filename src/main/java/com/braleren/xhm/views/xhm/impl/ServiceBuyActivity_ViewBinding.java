/*
 * Fills 23 view fields of ServiceBuyActivity by looking up each id in the source and casting to
 * the declared type, and unbind sets the same 23 fields back to null. No click listeners are
 * attached, so unbinding only has to release fields. Each lookup is required: a missing id or a
 * view of another type makes the constructor throw, naming the field. After unbind, target is null
 * and any further call throws.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.MultiLineRadioGroup;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Binds the order screen's views into a ServiceBuyActivity; the type parameter lets a subclass of
 * that activity reuse the binding.
 */
public class ServiceBuyActivity_ViewBinding<T extends ServiceBuyActivity>  extends Object implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that bindings are
     * already released.
     */
    protected T target;

    public ServiceBuyActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each quoted string names the target field, so an error points to the field whose view is
        // missing or has the wrong type.
        target.servicedorderTopnavibar = finder.findRequiredViewAsType(source, R.id.servicedorder_topnavibar, "field \'servicedorderTopnavibar\'", TopNaviBar.class);
        target.servicedorderScrollview = finder.findRequiredViewAsType(source, R.id.servicedorder_scrollview, "field \'servicedorderScrollview\'", NestedScrollView.class);
        target.serviceorderPay = finder.findRequiredViewAsType(source, R.id.serviceorder_pay, "field \'serviceorderPay\'", TextView.class);
        target.serviceorderServicename = finder.findRequiredViewAsType(source, R.id.serviceorder_servicename, "field \'serviceorderServicename\'", TextView.class);
        target.serviceorderServiceprice = finder.findRequiredViewAsType(source, R.id.serviceorder_serviceprice, "field \'serviceorderServiceprice\'", TextView.class);
        // Both option groups use the app's MultiLineRadioGroup, so the layout must declare that
        // widget class for these ids, not a plain RadioGroup.
        target.serviceorderAreaRg = finder.findRequiredViewAsType(source, R.id.serviceorder_area_rg, "field \'serviceorderAreaRg\'", MultiLineRadioGroup.class);
        target.serviceorderDemandRg = finder.findRequiredViewAsType(source, R.id.serviceorder_demand_rg, "field \'serviceorderDemandRg\'", MultiLineRadioGroup.class);
        target.servicedorderNum = finder.findRequiredViewAsType(source, R.id.servicedorder_num, "field \'servicedorderNum\'", EditText.class);
        target.serviceorderAreaLl = finder.findRequiredViewAsType(source, R.id.serviceorder_area_ll, "field \'serviceorderAreaLl\'", LinearLayout.class);
        target.serviceorderAddressIv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_iv, "field \'serviceorderAddressIv\'", ImageView.class);
        target.serviceorderAddressTv = finder.findRequiredViewAsType(source, R.id.serviceorder_address_tv, "field \'serviceorderAddressTv\'", TextView.class);
        target.serviceorderPhoneTv = finder.findRequiredViewAsType(source, R.id.serviceorder_phone_tv, "field \'serviceorderPhoneTv\'", TextView.class);
        target.serviceorderAddressRl = finder.findRequiredViewAsType(source, R.id.serviceorder_address_rl, "field \'serviceorderAddressRl\'", RelativeLayout.class);
        target.serviceorderTimeIv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_iv, "field \'serviceorderTimeIv\'", ImageView.class);
        target.serviceorderTimeTv = finder.findRequiredViewAsType(source, R.id.serviceorder_time_tv, "field \'serviceorderTimeTv\'", TextView.class);
        target.serviceorderTimeRl = finder.findRequiredViewAsType(source, R.id.serviceorder_time_rl, "field \'serviceorderTimeRl\'", RelativeLayout.class);
        target.servicedorderRemark = finder.findRequiredViewAsType(source, R.id.servicedorder_remark, "field \'servicedorderRemark\'", EditText.class);
        // The field name differs from its id: activityRootView is filled from
        // servicedorder_root_rl and must be a FrameLayout.
        target.activityRootView = finder.findRequiredViewAsType(source, R.id.servicedorder_root_rl, "field \'activityRootView\'", FrameLayout.class);
        // Two RecyclerViews are bound here and at serviceSpcRv; their adapters are set elsewhere.
        target.servicedorderImageListRv = finder.findRequiredViewAsType(source, R.id.servicedorder_imageList_rv, "field \'servicedorderImageListRv\'", RecyclerView.class);
        // These three invoice views use goodsorder ids, so the order layout must contain views
        // with those ids.
        target.goodsorderInvoice = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice, "field \'goodsorderInvoice\'", TextView.class);
        target.goodsorderInvoiceLl = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_ll, "field \'goodsorderInvoiceLl\'", LinearLayout.class);
        target.invoiceCb = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_cb, "field \'invoiceCb\'", CheckBox.class);
        target.serviceSpcRv = finder.findRequiredViewAsType(source, R.id.service_spc_rv, "field \'serviceSpcRv\'", RecyclerView.class);
    }

    /**
     * Releases the 23 fields in the order they were bound; a call after bindings are cleared
     * throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.servicedorderTopnavibar = null;
            target.servicedorderScrollview = null;
            target.serviceorderPay = null;
            target.serviceorderServicename = null;
            target.serviceorderServiceprice = null;
            target.serviceorderAreaRg = null;
            target.serviceorderDemandRg = null;
            target.servicedorderNum = null;
            target.serviceorderAreaLl = null;
            target.serviceorderAddressIv = null;
            target.serviceorderAddressTv = null;
            target.serviceorderPhoneTv = null;
            target.serviceorderAddressRl = null;
            target.serviceorderTimeIv = null;
            target.serviceorderTimeTv = null;
            target.serviceorderTimeRl = null;
            target.servicedorderRemark = null;
            target.activityRootView = null;
            target.servicedorderImageListRv = null;
            target.goodsorderInvoice = null;
            target.goodsorderInvoiceLl = null;
            target.invoiceCb = null;
            target.serviceSpcRv = null;
            // Cleared last so the null check at the top makes any later call fail.
            this.target = null;
        }
    }
}
