/*
 * Binds the views of an invoice selection screen to fields of the given activity, and routes
 * clicks on four of them to its onViewClicked method. The constructor looks up each view by
 * resource id through the Finder and casts it to the field's type. It keeps the four clickable
 * views in its own fields so their listeners can be removed later. unbind undoes this by nulling
 * every target field, detaching the four listeners and dropping the target, so it can succeed only
 * once per binding.
 */
package com.braleren.xhm.views.mall.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.radio.AnomalyRadioGroup;

public class InvoiceSelectActivity_ViewBinding<T extends InvoiceSelectActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it becomes null after unbind, and the guard
     * in unbind uses that to spot a second call.
     */
    protected T target;
    /**
     * These four views are stored only so unbind can detach their click listeners; the other bound
     * views need no such handle.
     */
    private View companyInvoiceView;
    private View toInvoiceManagerView;
    private View personalInvoiceView;
    private View confirmView;

    /**
     * Any lookup failure aborts the whole binding, leaving the fields assigned before it set and
     * the rest untouched. The quoted description is the text the Finder reports when a required
     * view is absent or has the wrong type.
     */
    public InvoiceSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.topNaviBar = finder.findRequiredViewAsType(source, R.id.invoice_select_topnavibar, "field 'topNaviBar'", TopNaviBar.class);
        target.categoryRadio = finder.findRequiredViewAsType(source, R.id.invoice_category_radio, "field 'categoryRadio'", AnomalyRadioGroup.class);
        // The raw view is fetched first and cast separately, because the same instance must go
        // into the typed field, the listener and the stored handle.
        view = finder.findRequiredView(source, R.id.company_invoice, "field 'company' and method 'onViewClicked'");
        target.company = finder.castView(view, R.id.company_invoice, "field 'company'", RelativeLayout.class);
        companyInvoiceView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not reach
        // doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four clickable views share this one handler, so the activity must tell them
                // apart by the clicked view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        target.companyTitle = finder.findRequiredViewAsType(source, R.id.company_invoice_title, "field 'companyTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.to_invoice_manager, "field 'updateCompany' and method 'onViewClicked'");
        target.updateCompany = finder.castView(view, R.id.to_invoice_manager, "field 'updateCompany'", TextView.class);
        toInvoiceManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.personal_invoice, "field 'personal' and method 'onViewClicked'");
        target.personal = finder.castView(view, R.id.personal_invoice, "field 'personal'", RelativeLayout.class);
        personalInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.personalTitle = finder.findRequiredViewAsType(source, R.id.personal_invoice_title, "field 'personalTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views are only assigned to fields and get no listeners, so unbind has
        // nothing to detach for them.
        target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.personalIcon = finder.findRequiredViewAsType(source, R.id.personal_icon, "field 'personalIcon'", ImageView.class);
        target.companyIcon = finder.findRequiredViewAsType(source, R.id.company_icon, "field 'companyIcon'", ImageView.class);
        target.titleLayout = finder.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'titleLayout'", LinearLayout.class);
        target.invoiceTitle = finder.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
        target.taxLayout = finder.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", LinearLayout.class);
        target.invoiceTax = finder.findRequiredViewAsType(source, R.id.invoice_tax, "field 'invoiceTax'", TextView.class);
        target.addrLayout = finder.findRequiredViewAsType(source, R.id.invoice_addr_layout, "field 'addrLayout'", LinearLayout.class);
        target.invoiceAddr = finder.findRequiredViewAsType(source, R.id.invoice_addr, "field 'invoiceAddr'", TextView.class);
        target.phoneLayout = finder.findRequiredViewAsType(source, R.id.invoice_phone_layout, "field 'phoneLayout'", LinearLayout.class);
        target.invoicePhone = finder.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", TextView.class);
        target.bankLayout = finder.findRequiredViewAsType(source, R.id.invoice_bank_name_layout, "field 'bankLayout'", LinearLayout.class);
        target.invoiceBank = finder.findRequiredViewAsType(source, R.id.invoice_bank_name, "field 'invoiceBank'", TextView.class);
        target.bankNumLayout = finder.findRequiredViewAsType(source, R.id.invoice_bank_num_layout, "field 'bankNumLayout'", LinearLayout.class);
        target.invoiceBankNum = finder.findRequiredViewAsType(source, R.id.invoice_bank_num, "field 'invoiceBankNum'", TextView.class);
        target.remarkLayout = finder.findRequiredViewAsType(source, R.id.invoice_remark_layout, "field 'remarkLayout'", LinearLayout.class);
        target.invoiceRemark = finder.findRequiredViewAsType(source, R.id.invoice_remark, "field 'invoiceRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call lands here and throws
        // instead of failing partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topNaviBar = null;
        target.categoryRadio = null;
        target.company = null;
        target.companyTitle = null;
        target.updateCompany = null;
        target.personal = null;
        target.personalTitle = null;
        target.confirm = null;
        target.recyclerview = null;
        target.personalIcon = null;
        target.companyIcon = null;
        target.titleLayout = null;
        target.invoiceTitle = null;
        target.taxLayout = null;
        target.invoiceTax = null;
        target.addrLayout = null;
        target.invoiceAddr = null;
        target.phoneLayout = null;
        target.invoicePhone = null;
        target.bankLayout = null;
        target.invoiceBank = null;
        target.bankNumLayout = null;
        target.invoiceBankNum = null;
        target.remarkLayout = null;
        target.invoiceRemark = null;

        // The anonymous listeners capture the final target, so leaving them attached would keep
        // the activity reachable through these views after unbinding.
        companyInvoiceView.setOnClickListener(null);
        companyInvoiceView = null;
        toInvoiceManagerView.setOnClickListener(null);
        toInvoiceManagerView = null;
        personalInvoiceView.setOnClickListener(null);
        personalInvoiceView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // Cleared last, after every field and listener has been released, so that the null check
        // at the top of unbind reflects a completed unbind.
        this.target = null;
    }
}
