/*
 * Hands view binding of the order submit screen to its binding class and returns that object as
 * the unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderSubmitActivity_ViewBinder implements ViewBinder<MallOrderSubmitActivity> {
    @Override
    public Unbinder bind(Finder finder, MallOrderSubmitActivity target, Object source) {
        return new MallOrderSubmitActivity_ViewBinding<>(target, finder, source);
    }
}
