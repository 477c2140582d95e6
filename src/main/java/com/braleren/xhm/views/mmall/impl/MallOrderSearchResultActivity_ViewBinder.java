/*
 * Hands view binding of the search result screen to its binding class and returns that object as
 * the unbinder.
 */
package com.braleren.xhm.views.mmall.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallOrderSearchResultActivity_ViewBinder implements ViewBinder<MallOrderSearchResultActivity> {
    @Override
    public Unbinder bind(Finder finder, MallOrderSearchResultActivity target, Object source) {
        return new MallOrderSearchResultActivity_ViewBinding<>(target, finder, source);
    }
}
