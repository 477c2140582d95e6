/*
 * Binds eight RegisterPassActivity views into its fields by id and attaches debounced listeners to
 * the user and privacy protocol links, both forwarding to target.onViewClicked. The privacy link
 * has no target field, so only this binding keeps a reference to it. unbind nulls the fields,
 * detaches both listeners and clears target, so a second call throws IllegalStateException.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

public class RegisterPassActivity_ViewBinding<T extends RegisterPassActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners: the user protocol link, then
     * the privacy link.
     */
    private View view2131365201;
    private View view2131363960;

    /**
     * target is final because the anonymous listeners capture it; each required lookup throws if
     * its id is missing from source or has the wrong type.
     */
    public RegisterPassActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.registerpassTopnavibar = finder.findRequiredViewAsType(source, R.id.registerpass_topnavibar, "field 'registerpassTopnavibar'", TopNaviBar.class);
        target.registerpassPhoneEt = finder.findRequiredViewAsType(source, R.id.registerpass_phone_et, "field 'registerpassPhoneEt'", EditText.class);
        target.registerpassVerificationEt = finder.findRequiredViewAsType(source, R.id.registerpass_verification_et, "field 'registerpassVerificationEt'", EditText.class);
        target.registerpassGetverification = finder.findRequiredViewAsType(source, R.id.registerpass_getverification, "field 'registerpassGetverification'", TextView.class);
        target.registerpassBt = finder.findRequiredViewAsType(source, R.id.registerpass_bt, "field 'registerpassBt'", TextView.class);
        view = finder.findRequiredView(source, R.id.user_protocol, "field 'userProtocol' and method 'onViewClicked'");
        target.userProtocol = finder.castView(view, R.id.user_protocol, "field 'userProtocol'", TextView.class);
        view2131365201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.registerpassPw = finder.findRequiredViewAsType(source, R.id.registerpass_pw, "field 'registerpassPw'", EditText.class);
        target.registerpassPwComfirm = finder.findRequiredViewAsType(source, R.id.registerpass_pw_comfirm, "field 'registerpassPwComfirm'", EditText.class);
        // Looked up only for its click, so the quoted text names just the method; no field
        // receives this view.
        view = finder.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
        view2131363960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.registerpassTopnavibar = null;
        target.registerpassPhoneEt = null;
        target.registerpassVerificationEt = null;
        target.registerpassGetverification = null;
        target.registerpassBt = null;
        target.userProtocol = null;
        target.registerpassPw = null;
        target.registerpassPwComfirm = null;

        // Removing the listeners drops their hold on the activity; clearing target afterwards
        // marks the binding as spent.
        view2131365201.setOnClickListener(null);
        view2131365201 = null;
        view2131363960.setOnClickListener(null);
        view2131363960 = null;
        this.target = null;
    }
}
