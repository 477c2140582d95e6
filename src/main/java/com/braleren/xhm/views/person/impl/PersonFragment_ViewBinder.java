/*
 * Lets ButterKnife bind a PersonFragment by building a PersonFragment_ViewBinding, whose
 * constructor does every lookup at once, and returns it as the Unbinder that undoes them.
 */
package com.braleren.xhm.views.person.impl;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonFragment_ViewBinder implements ViewBinder<PersonFragment> {
    @Override
    public Unbinder bind(Finder finder, PersonFragment target, Object source) {
        return new PersonFragment_ViewBinding<>(target, finder, source);
    }
}
