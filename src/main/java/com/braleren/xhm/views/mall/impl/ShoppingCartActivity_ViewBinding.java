/*
 * Binds the shopping cart screen's views into the fields of a ShoppingCartActivity and wires five
 * of them to its click handler. The constructor looks up each view by resource id through the
 * Finder and casts it where a concrete type is needed. It also keeps its own reference to every
 * view that gets a listener. unbind clears the activity's view fields, detaches those listeners
 * through the kept references and drops the target. Because of that, unbind can run once per
 * binding, and a second call throws.
 */
package com.braleren.xhm.views.mall.impl;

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

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each of these five fields holds a view that has a click listener, so unbind can still remove
     * the listener after the activity's own field has been cleared.
     */
    private View shoppingcartSelectView;
    private View shoppingcartEditView;
    private View shoppingcartDeleteView;
    private View shoppingcartComfirmView;
    private View toSelectGoodsView;

    public ShoppingCartActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source, so every id looked up here
        // must exist in the layout being bound.
        target.shoppingcartTopbar = finder.findRequiredViewAsType(source, R.id.shoppingcart_topbar, "field 'shoppingcartTopbar'", TopNaviBar.class);
        target.shoppingcartSelectAll = finder.findRequiredViewAsType(source, R.id.shoppingcart_select_all, "field 'shoppingcartSelectAll'", CheckBox.class);
        View view;
        // The description string feeds the Finder's error message when the view is missing, naming
        // both the field and the handler it serves.
        view = finder.findRequiredView(source, R.id.shoppingcart_select, "field 'shoppingcartSelect' and method 'onViewClicked'");
        target.shoppingcartSelect = finder.castView(view, R.id.shoppingcart_select, "field 'shoppingcartSelect'", TextView.class);
        shoppingcartSelectView = view;
        // DebouncingOnClickListener routes clicks into doClick, which forwards the clicked view so
        // onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewEdit;
        viewEdit = finder.findRequiredView(source, R.id.shoppingcart_edit, "field 'shoppingcartEdit' and method 'onViewClicked'");
        target.shoppingcartEdit = finder.castView(viewEdit, R.id.shoppingcart_edit, "field 'shoppingcartEdit'", TextView.class);
        shoppingcartEditView = viewEdit;
        viewEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectionEditLl = finder.findRequiredViewAsType(source, R.id.collection_edit_ll, "field 'collectionEditLl'", LinearLayout.class);
        target.shoppingcartRecyclerview = finder.findRequiredViewAsType(source, R.id.shoppingcart_recyclerview, "field 'shoppingcartRecyclerview'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.shoppingcart_delete, "field 'shoppingcartDelete', method 'onViewClicked', and method 'onViewClicked'");
        target.shoppingcartDelete = finder.castView(view, R.id.shoppingcart_delete, "field 'shoppingcartDelete'", TextView.class);
        shoppingcartDeleteView = view;
        // A delete click runs both onViewClicked overloads in turn: first the one taking the view,
        // then the one with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        target.shoppingcartPrice = finder.findRequiredViewAsType(source, R.id.shoppingcart_price, "field 'shoppingcartPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.shoppingcart_comfirm, "field 'shoppingcartComfirm' and method 'onViewClicked'");
        target.shoppingcartComfirm = finder.castView(view, R.id.shoppingcart_comfirm, "field 'shoppingcartComfirm'", TextView.class);
        shoppingcartComfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shoppingcartPriceLl = finder.findRequiredViewAsType(source, R.id.shoppingcart_price_ll, "field 'shoppingcartPriceLl'", LinearLayout.class);
        target.shoppingcartEditSelectAll = finder.findRequiredViewAsType(source, R.id.shoppingcart_edit_select_all, "field 'shoppingcartEditSelectAll'", CheckBox.class);
        target.shopcartLayout = finder.findRequiredViewAsType(source, R.id.shopcart_layout, "field 'shopcartLayout'", LinearLayout.class);
        target.emptyShopcartLayout = finder.findRequiredViewAsType(source, R.id.empty_shopcart_layout, "field 'emptyShopcartLayout'", LinearLayout.class);

        view = finder.findRequiredView(source, R.id.shopcart_to_select_goods, "field 'toSelectGoods' and method 'onViewClicked'");
        target.toSelectGoods = finder.castView(view, R.id.shopcart_to_select_goods, "field 'toSelectGoods'", TextView.class);
        toSelectGoodsView = view;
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
        // this.target is null only after an earlier unbind, so the binding cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.shoppingcartTopbar = null;
        target.shoppingcartSelectAll = null;
        target.shoppingcartSelect = null;
        target.shoppingcartEdit = null;
        target.collectionEditLl = null;
        target.shoppingcartRecyclerview = null;
        target.shoppingcartDelete = null;
        target.shoppingcartPrice = null;
        target.shoppingcartComfirm = null;
        target.shoppingcartPriceLl = null;
        target.shoppingcartEditSelectAll = null;
        target.shopcartLayout = null;
        target.emptyShopcartLayout = null;
        target.toSelectGoods = null;

        // Listeners are removed through the saved views rather than the activity's fields, because
        // those fields were nulled just above.
        shoppingcartSelectView.setOnClickListener(null);
        shoppingcartSelectView = null;
        shoppingcartEditView.setOnClickListener(null);
        shoppingcartEditView = null;
        shoppingcartDeleteView.setOnClickListener(null);
        shoppingcartDeleteView = null;
        shoppingcartComfirmView.setOnClickListener(null);
        shoppingcartComfirmView = null;
        toSelectGoodsView.setOnClickListener(null);
        toSelectGoodsView = null;

        // Clearing target last marks the binding as used up for the check at the start of unbind.
        this.target = null;
    }
}
