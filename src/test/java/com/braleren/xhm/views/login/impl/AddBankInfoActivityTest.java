/*
 * Fills AddBankInfoActivity's four card fields and presses its top-bar done button, then checks
 * what the form returns to its caller. A filled form must finish with RESULT_OK and hand each
 * field back under its own extra. A form with an empty field must mark that field with an error
 * and stay open. No server is involved, so setUp only builds the activity from a bare intent.
 */
package com.braleren.xhm.views.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank card form, as PerfectInfoStaffActivity opens it for a result. */
@RunWith(RobolectricTestRunner.class)
public class AddBankInfoActivityTest {

    private AddBankInfoActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AddBankInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddBankInfoActivity.class)).setup().get();
    }

    /**
     * Sets the fields in a fixed order: card number, bank, branch, card type; passing an empty
     * string leaves that field blank for the validation test.
     */
    private void fill(String number, String bank, String branch, String type) {
        ((EditText) activity.findViewById(R.id.bank_num)).setText(number);
        ((EditText) activity.findViewById(R.id.bank_name)).setText(bank);
        ((EditText) activity.findViewById(R.id.bank_sub)).setText(branch);
        ((EditText) activity.findViewById(R.id.card_type)).setText(type);
    }

    /** The top bar's "完成" button. */
    private void done() {
        // The button is found by its text among the bar's direct children, not by id, so a changed
        // label or a button nested one level deeper makes done() fail.
        ViewGroup bar = activity.findViewById(R.id.topbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && "完成".contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        // Reaching here means no direct child carried the label; failing stops a test from passing
        // without any click.
        throw new AssertionError("no 完成 button");
    }

    @Test
    public void theCardGoesBackToTheStaffForm() {
        fill("6222000011112222", "Test Bank", "North Branch", "Debit");
        done();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("6222000011112222", result.getStringExtra("cardnum"));
        assertEquals("Test Bank", result.getStringExtra("bankname"));
        assertEquals("North Branch", result.getStringExtra("banksub"));
        assertEquals("Debit", result.getStringExtra("cardtype"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldIsMarkedAndTheFormStays() {
        fill("6222000011112222", "Test Bank", "", "Debit");
        done();

        // Only the branch is blank here, so its EditText is the one expected to carry the error.
        assertNotNull(((EditText) activity.findViewById(R.id.bank_sub)).getError());
        assertFalse(activity.isFinishing());
    }
}
