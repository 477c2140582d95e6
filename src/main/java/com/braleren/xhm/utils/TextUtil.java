/*
 * Works on widget trees and input. setTabTextStyle walks from the TabLayout through its first
 * child, the tab strip, to the tab at position and changes the typeface of that tab's TextViews.
 * setEtTwoDecimal attaches a watcher that rewrites the field's text whenever it breaks the
 * two-decimal amount format. Null layouts, out-of-range positions and unexpected view shapes
 * return without change.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text styling of tabs and input limits.
 */
public class TextUtil {

    /**
     * Bold (or normal) title of the tab at position.
     */
    public static void setTabTextStyle(Context context, TabLayout tabLayout, boolean bold, int position) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) return;
        // The strip is taken to be the TabLayout's first child. Any other structure leaves the
        // tabs unchanged.
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup) || position < 0 || position >= ((ViewGroup) strip).getChildCount()) return;
        View tabView = ((ViewGroup) strip).getChildAt(position);
        if (!(tabView instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) tabView;
        // Every TextView inside the tab is changed, not just the first.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                ((TextView) group.getChildAt(i)).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /**
     * Lets the field take an amount with at most two decimals (".5" becomes "0.5").
     */
    public static void setEtTwoDecimal(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // setText calls this watcher again. The new text starts with "0", so that second
                // pass leaves it alone. The caret is moved to the end because setText resets it.
                if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                    return;
                }
                int dot = text.indexOf('.');
                // Example: in "12.345" the dot is at 2 and 6 − 1 − 2 = 3 > 2, so it is cut to
                // "12.34". The pass that follows sees two decimals and stops.
                if (dot >= 0 && text.length() - 1 - dot > 2) {
                    text = text.substring(0, dot + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
