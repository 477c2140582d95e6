/*
 * Lets ButterKnife bind a PersonInfoActivity by constructing a PersonInfoActivity_ViewBinding with
 * the finder and source, and returns it as the Unbinder.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonInfoActivity_ViewBinder implements ViewBinder<PersonInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonInfoActivity target, Object source) {
        return new PersonInfoActivity_ViewBinding<>(target, finder, source);
    }
}
