/*
 * Looks up the six views of the verification screen into VerifiedActivity's fields and sends
 * submit clicks to its no-argument onViewClicked. unbind() clears those fields and the listener,
 * and it can run only once.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class VerifiedActivity_ViewBinding<T extends VerifiedActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit view separately so its listener can still be removed after target.submit is
     * nulled.
     */
    private View view2131624789;

    public VerifiedActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
        target.username = finder.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.idcard = finder.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131624789 = view;
        // The handler takes no view argument, so this listener ignores p0 and simply calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.bottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.nameLl = finder.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.username = null;
        target.idcard = null;
        target.submit = null;
        target.bottomLl = null;
        target.nameLl = null;

        // Detaching the listener releases the captured target; nulling target last makes a second
        // unbind throw.
        view2131624789.setOnClickListener(null);
        view2131624789 = null;

        this.target = null;
    }
}
