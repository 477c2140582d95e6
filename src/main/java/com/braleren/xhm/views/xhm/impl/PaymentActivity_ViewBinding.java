/*
 * Connects a payment activity to its layout. The constructor looks up each view by id in source
 * through the Finder, stores it in the matching field of target, and routes clicks from three
 * views to target.onViewClicked. unbind clears those fields and listeners and works only once per
 * binding.
 */
package com.braleren.xhm.views.xhm.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * 付款
 */
public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
    /**
     * The activity whose fields are filled here. Set to null by unbind, which is how a second call
     * is detected.
     */
    protected T target;
    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View paymentAddItemView;
    private View paymentTopayView;
    private View goodsorderInvoiceLlView;

    public PaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.topNaviBar = finder.findRequiredViewAsType(source, R.id.payment_topnavbar, "field 'topNaviBar'", TopNaviBar.class);
        target.payment_rv_ll = finder.findRequiredViewAsType(source, R.id.payment_rv_ll, "field 'payment_rv_ll'", LinearLayout.class);
        target.noPayment = finder.findRequiredViewAsType(source, R.id.noPayment, "field 'noPayment'", TextView.class);
        // The view is found as a plain View and then cast, so the same instance gets the typed
        // field and the listener. The message names both uses, so an error points at the field and
        // the method.
        View addItemView = finder.findRequiredView(source, R.id.payment_add_item, "field 'paymentAddItem' and method 'onViewClicked'");
        target.paymentAddItem = finder.castView(addItemView, R.id.payment_add_item, "field 'paymentAddItem'", TextView.class);
        paymentAddItemView = addItemView;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled. All three listeners call the same onViewClicked, which must tell
        // them apart by the clicked view.
        paymentAddItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.paymentItemsRv = finder.findRequiredViewAsType(source, R.id.payment_items_rv, "field 'paymentItemsRv'", RecyclerView.class);
        target.annexFilesRv = finder.findRequiredViewAsType(source, R.id.payment_annex_files_rv, "field 'annexFilesRv'", RecyclerView.class);
        target.paymentPrice = finder.findRequiredViewAsType(source, R.id.payment_price, "field 'paymentPrice'", TextView.class);

        // Same find, cast and listener pattern as the add-item view, for the pay button.
        View topayView = finder.findRequiredView(source, R.id.payment_topay, "field 'paymentTopay' and method 'onViewClicked'");
        target.paymentTopay = finder.castView(topayView, R.id.payment_topay, "field 'paymentTopay'", TextView.class);
        paymentTopayView = topayView;
        paymentTopayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.annexTitleTv = finder.findRequiredViewAsType(source, R.id.annex_title_tv, "field 'annexTitleTv'", TextView.class);

        /*发票显示*/
        target.goodsorderInvoice = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice, "field 'goodsorderInvoice'", TextView.class);
        /*发票显示layout*/
        View invoiceLlView = finder.findRequiredView(source, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl' and method 'onViewClicked'");
        // The invoice layout is the clickable view. The text view and checkbox inside it are bound
        // without listeners.
        target.goodsorderInvoiceLl = finder.castView(invoiceLlView, R.id.goodsorder_invoice_ll, "field 'goodsorderInvoiceLl'", LinearLayout.class);
        goodsorderInvoiceLlView = invoiceLlView;
        goodsorderInvoiceLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.invoiceCb = finder.findRequiredViewAsType(source, R.id.goodsorder_invoice_cb, "field 'invoiceCb'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // A local copy of the field, so the rest of the method works on one reference.
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topNaviBar = null;
        target.payment_rv_ll = null;
        target.noPayment = null;
        target.paymentAddItem = null;

        target.paymentItemsRv = null;
        target.annexFilesRv = null;
        target.paymentPrice = null;
        target.paymentTopay = null;

        target.annexTitleTv = null;

        target.goodsorderInvoice = null;
        target.goodsorderInvoiceLl = null;
        target.invoiceCb = null;

        // Removing the listener drops the anonymous class's reference to target, which would
        // otherwise keep the activity reachable from the view.
        paymentAddItemView.setOnClickListener(null);
        paymentAddItemView = null;

        paymentTopayView.setOnClickListener(null);
        paymentTopayView = null;

        goodsorderInvoiceLlView.setOnClickListener(null);
        goodsorderInvoiceLlView = null;

        // Cleared last, after all other references are dropped; this marks the binding as spent.
        this.target = null;
    }
}
