/*
 * Binds ReceiptSaleNoInputActivity's five view fields from the source and sends clicks on confirm
 * to onViewClicked through a debounced listener. unbind nulls those fields, removes the listener
 * through the saved view and clears target, so calling it twice throws.
 */
package com.braleren.xhm.views.xhm.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.CellNumInput;
import com.braleren.xhm.widget.PasswordKeyboardView;
import com.braleren.xhm.widget.TopNaviBar;

public class ReceiptSaleNoInputActivity_ViewBinding<T extends ReceiptSaleNoInputActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the confirm listener after target.confirm has been nulled.
     */
    private View view2131362356;

    public ReceiptSaleNoInputActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.topNaviBar = finder.findRequiredViewAsType(source, R.id.navi_bar, "field 'topNaviBar'", TopNaviBar.class);
        target.input = finder.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        // Found as a plain View because it is both a field and the click source, then cast to
        // TextView for the field.
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        view2131362356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordKeyboard = finder.findRequiredViewAsType(source, R.id.view_keyboard, "field 'passwordKeyboard'", PasswordKeyboardView.class);
        target.numInput = finder.findRequiredViewAsType(source, R.id.cell_num_input, "field 'numInput'", CellNumInput.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.topNaviBar = null;
        target.input = null;
        target.confirm = null;
        target.passwordKeyboard = null;
        target.numInput = null;

        view2131362356.setOnClickListener(null);
        view2131362356 = null;

        this.target = null;
    }
}
