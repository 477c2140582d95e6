/*
 * Binds the subscription screen's views from a Butter Knife Finder into the target activity's
 * fields and wires eleven add, delete and store-name views to the activity's single
 * onViewClicked(View) handler. The constructor does every lookup and listener setup up front, in
 * one pass. unbind() later undoes it: it nulls every target field, detaches each listener through
 * its own saved view reference, and then clears the target. The binding is good for exactly one
 * construct-then-unbind cycle, because a second unbind finds the target already null and throws.
 */
package com.braleren.xhm.views.person.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.flexbox.FlexboxLayout;
import com.braleren.xhm.R;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Holds the bound activity from construction until unbind, so the listeners and the cleanup both
 * reach the same instance.
 */
public class SubscriptionActivity_ViewBinding<T extends SubscriptionActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Each view2131624... field keeps its own reference to one view that got a click listener.
     * unbind nulls the matching target field first, so it needs this separate reference to remove
     * the listener afterwards.
     */
    private View view2131624463;

    private View view2131624465;

    private View view2131624467;

    private View view2131624469;

    private View view2131624471;

    private View view2131624473;

    private View view2131624475;

    private View view2131624477;

    private View view2131624479;

    private View view2131624481;

    private View view2131624483;

    /**
     * Fields are bound in a fixed order. The lookups for views that are not required to exist come
     * after the ones that are, so if a required lookup throws because a view is absent, the fields
     * that come later stay unassigned.
     */
    public SubscriptionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopNaviBar.class);
        // The description names both the field and the method. A missing view then produces an
        // error that points at both, and castView repeats only the field part for a wrong-type
        // failure.
        view = finder.findRequiredView(source, R.id.category_add, "field 'categoryAdd' and method 'onViewClicked'");
        target.categoryAdd = finder.castView(view, R.id.category_add, "field 'categoryAdd'", TextView.class);
        view2131624463 = view;
        // Every listener forwards the clicked view itself, so onViewClicked must tell the eleven
        // sources apart by view id. A new clickable view added here needs a matching case in that
        // handler. The debouncing base class drops repeated clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.category_del, "field 'categoryDel' and method 'onViewClicked'");
        target.categoryDel = finder.castView(view, R.id.category_del, "field 'categoryDel'", TextView.class);
        view2131624465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout containers and Flexbox panels below are plain lookups with no listener, so
        // they need no saved view field and unbind only nulls them.
        target.bigCategoryLl = finder.findRequiredViewAsType(source, R.id.big_category_ll, "field 'bigCategoryLl'", LinearLayout.class);
        target.midCategoryLl = finder.findRequiredViewAsType(source, R.id.mid_category_ll, "field 'midCategoryLl'", LinearLayout.class);
        target.smallCategoryLl = finder.findRequiredViewAsType(source, R.id.small_category_ll, "field 'smallCategoryLl'", LinearLayout.class);
        target.bigCategory = finder.findRequiredViewAsType(source, R.id.big_category, "field 'bigCategory'", FlexboxLayout.class);
        target.midCategory = finder.findRequiredViewAsType(source, R.id.mid_category, "field 'midCategory'", FlexboxLayout.class);
        target.smallCategory = finder.findRequiredViewAsType(source, R.id.small_category, "field 'smallCategory'", FlexboxLayout.class);
        view = finder.findRequiredView(source, R.id.floor_add, "field 'floorAdd' and method 'onViewClicked'");
        target.floorAdd = finder.castView(view, R.id.floor_add, "field 'floorAdd'", TextView.class);
        view2131624467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.floor_del, "field 'floorDel' and method 'onViewClicked'");
        target.floorDel = finder.castView(view, R.id.floor_del, "field 'floorDel'", TextView.class);
        view2131624469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.floorSubscription = finder.findRequiredViewAsType(source, R.id.floor_subscription, "field 'floorSubscription'", FlexboxLayout.class);
        view = finder.findRequiredView(source, R.id.important_add, "field 'importantAdd' and method 'onViewClicked'");
        target.importantAdd = finder.castView(view, R.id.important_add, "field 'importantAdd'", TextView.class);
        view2131624471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.important_del, "field 'importantDel' and method 'onViewClicked'");
        target.importantDel = finder.castView(view, R.id.important_del, "field 'importantDel'", TextView.class);
        view2131624473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.importantFlex = finder.findRequiredViewAsType(source, R.id.important_flex, "field 'importantFlex'", FlexboxLayout.class);
        view = finder.findRequiredView(source, R.id.new_add, "field 'newAdd' and method 'onViewClicked'");
        target.newAdd = finder.castView(view, R.id.new_add, "field 'newAdd'", TextView.class);
        view2131624475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.new_del, "field 'newDel' and method 'onViewClicked'");
        target.newDel = finder.castView(view, R.id.new_del, "field 'newDel'", TextView.class);
        view2131624477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newFlex = finder.findRequiredViewAsType(source, R.id.new_flex, "field 'newFlex'", FlexboxLayout.class);
        view = finder.findRequiredView(source, R.id.old_add, "field 'oldAdd' and method 'onViewClicked'");
        target.oldAdd = finder.castView(view, R.id.old_add, "field 'oldAdd'", TextView.class);
        view2131624479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.old_del, "field 'oldDel' and method 'onViewClicked'");
        target.oldDel = finder.castView(view, R.id.old_del, "field 'oldDel'", TextView.class);
        view2131624481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oldFlex = finder.findRequiredViewAsType(source, R.id.old_flex, "field 'oldFlex'", FlexboxLayout.class);
        // The id store_name is bound to the field storeNameTv; the id and the field name differ,
        // so search by either when tracing it.
        view = finder.findRequiredView(source, R.id.store_name, "field 'storeNameTv' and method 'onViewClicked'");
        target.storeNameTv = finder.castView(view, R.id.store_name, "field 'storeNameTv'", TextView.class);
        view2131624483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // empty is the last required view; a layout that lacks it fails here after all the
        // listeners above are already attached.
        target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    /**
     * Nulls the target fields, then detaches listeners, then clears the target. Releasing the
     * listeners matters because each anonymous listener captured the final target and would
     * otherwise keep the activity reachable through its view.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of dereferencing the cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topbar = null;
        target.categoryAdd = null;
        target.categoryDel = null;
        target.bigCategoryLl = null;
        target.midCategoryLl = null;
        target.smallCategoryLl = null;
        target.bigCategory = null;
        target.midCategory = null;
        target.smallCategory = null;
        target.floorAdd = null;
        target.floorDel = null;
        target.floorSubscription = null;
        target.importantAdd = null;
        target.importantDel = null;
        target.importantFlex = null;
        target.newAdd = null;
        target.newDel = null;
        target.newFlex = null;
        target.oldAdd = null;
        target.oldDel = null;
        target.oldFlex = null;
        target.storeNameTv = null;
        target.empty = null;

        // Passing null removes the listener that captured the target; the field is then dropped so
        // this binding no longer holds the view.
        view2131624463.setOnClickListener(null);
        view2131624463 = null;
        view2131624465.setOnClickListener(null);
        view2131624465 = null;
        view2131624467.setOnClickListener(null);
        view2131624467 = null;
        view2131624469.setOnClickListener(null);
        view2131624469 = null;
        view2131624471.setOnClickListener(null);
        view2131624471 = null;
        view2131624473.setOnClickListener(null);
        view2131624473 = null;
        view2131624475.setOnClickListener(null);
        view2131624475 = null;
        view2131624477.setOnClickListener(null);
        view2131624477 = null;
        view2131624479.setOnClickListener(null);
        view2131624479 = null;
        view2131624481.setOnClickListener(null);
        view2131624481 = null;
        view2131624483.setOnClickListener(null);
        view2131624483 = null;

        // Clearing the target last is what makes a repeated unbind throw at the null check above.
        this.target = null;
    }
}
