/*
 * Looks up sixteen views of a PerfectInfoSubGysActivity by id through the given Finder and stores
 * them in the target's fields. The shop, seller and floor rows and the submit view also get
 * debounced click listeners that forward to target.onViewClicked, and this binding keeps those
 * four views in its own fields. unbind() nulls all sixteen target fields, removes the four
 * listeners and drops the target, so it may run only once.
 */
package com.braleren.xhm.views.login.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braleren.xhm.R;
import com.braleren.xhm.widget.NoEmojiEditText;
import com.braleren.xhm.widget.TopNaviBar;

public class PerfectInfoSubGysActivity_ViewBinding<T extends PerfectInfoSubGysActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
     * that it already ran.
     */
    protected T target;
    /**
     * These four fields hold the clickable views (shop row, seller row, floor row, submit, in that
     * order) so unbind can still detach their listeners after the target's fields are nulled.
     */
    private View view2131363818;
    private View view2131363814;
    private View view2131363798;
    private View view2131363823;

    /**
     * Each findRequired... call throws if the id is absent from source or the view has the wrong
     * type, and the quoted text names the field in that error, so a broken layout fails here
     * instead of leaving a null field.
     */
    public PerfectInfoSubGysActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.perfectinfoTopnavibar = finder.findRequiredViewAsType(source, R.id.perfectinfo_topnavibar, "field 'perfectinfoTopnavibar'", TopNaviBar.class);
        target.perfectinfoUsername = finder.findRequiredViewAsType(source, R.id.perfectinfo_username, "field 'perfectinfoUsername'", NoEmojiEditText.class);
        target.perfectinfoCode = finder.findRequiredViewAsType(source, R.id.perfectinfo_code, "field 'perfectinfoCode'", EditText.class);
        target.perfectinfoCodeLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_code_ll, "field 'perfectinfoCodeLl'", LinearLayout.class);
        target.perfectinfoGys = finder.findRequiredViewAsType(source, R.id.perfectinfo_gys, "field 'perfectinfoGys'", TextView.class);
        target.perfectinfoGysLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_gys_ll, "field 'perfectinfoGysLl'", LinearLayout.class);
        target.perfectinfoShop = finder.findRequiredViewAsType(source, R.id.perfectinfo_shop, "field 'perfectinfoShop'", TextView.class);
        // Clickable views are found untyped first because the same View is needed three ways: cast
        // into the target field, kept for unbind and given a listener.
        view = finder.findRequiredView(source, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl' and method 'onViewClicked'");
        target.perfectinfoShopLl = finder.castView(view, R.id.perfectinfo_shop_ll, "field 'perfectinfoShopLl'", LinearLayout.class);
        view2131363818 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being debounced, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so one handler on the target serves all four
                // clickable views.
                target.onViewClicked(p0);
            }
        });
        target.perfectinfoSeller = finder.findRequiredViewAsType(source, R.id.perfectinfo_seller, "field 'perfectinfoSeller'", TextView.class);
        view = finder.findRequiredView(source, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl' and method 'onViewClicked'");
        target.perfectinfoSellerLl = finder.castView(view, R.id.perfectinfo_seller_ll, "field 'perfectinfoSellerLl'", LinearLayout.class);
        view2131363814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.perfectinfoFloor = finder.findRequiredViewAsType(source, R.id.perfectinfo_floor, "field 'perfectinfoFloor'", TextView.class);
        view = finder.findRequiredView(source, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl' and method 'onViewClicked'");
        target.perfectinfoFloorLl = finder.castView(view, R.id.perfectinfo_floor_ll, "field 'perfectinfoFloorLl'", LinearLayout.class);
        view2131363798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit is bound like the rows but cast to TextView; it is the fourth view kept for
        // unbind.
        view = finder.findRequiredView(source, R.id.perfectinfo_submit, "field 'perfectinfoSubmit' and method 'onViewClicked'");
        target.perfectinfoSubmit = finder.castView(view, R.id.perfectinfo_submit, "field 'perfectinfoSubmit'", TextView.class);
        view2131363823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.perfectinfoUsernameLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_username_ll, "field 'perfectinfoUsernameLl'", LinearLayout.class);
        target.perfectinfoNickname = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname, "field 'perfectinfoNickname'", NoEmojiEditText.class);
        target.perfectinfoNicknameLl = finder.findRequiredViewAsType(source, R.id.perfectinfo_nickname_ll, "field 'perfectinfoNicknameLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.perfectinfoTopnavibar = null;
        target.perfectinfoUsername = null;
        target.perfectinfoCode = null;
        target.perfectinfoCodeLl = null;
        target.perfectinfoGys = null;
        target.perfectinfoGysLl = null;
        target.perfectinfoShop = null;
        target.perfectinfoShopLl = null;
        target.perfectinfoSeller = null;
        target.perfectinfoSellerLl = null;
        target.perfectinfoFloor = null;
        target.perfectinfoFloorLl = null;
        target.perfectinfoSubmit = null;
        target.perfectinfoUsernameLl = null;
        target.perfectinfoNickname = null;
        target.perfectinfoNicknameLl = null;

        // Each anonymous listener holds the target, so removing them stops the views from keeping
        // the activity reachable.
        view2131363818.setOnClickListener(null);
        view2131363818 = null;
        view2131363814.setOnClickListener(null);
        view2131363814 = null;
        view2131363798.setOnClickListener(null);
        view2131363798 = null;
        view2131363823.setOnClickListener(null);
        view2131363823 = null;

        this.target = null;
    }
}
