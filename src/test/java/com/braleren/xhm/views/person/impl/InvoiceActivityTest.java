/*
 * Opens the invoice details screen the way invoice selection does, with isFromInvoice set. It
 * waits for the stored details from the stub server to fill the form, then checks that clearing
 * the company name blocks the submit. The server reset and login run inside the single test
 * instead of a setUp.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    @Test
    public void showsTheStoredInvoiceDetailsAndRefusesAnEmptyCompany() throws Exception {
        freshServer();
        logIn(2);
        // as InvoiceSelectActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("isFromInvoice", true);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        EditText company = activity.findViewById(R.id.invoice_company);

        // The fields are filled from an answer that arrives later. Waiting on the company text
        // first makes the tax-code read below see loaded data.
        await("invoice details", () -> "Test Trading Co".equals(company.getText().toString()));
        assertEquals("91110000TEST0001", ((EditText) activity.findViewById(R.id.invoice_code)).getText().toString());

        company.setText("");
        click(activity.findViewById(R.id.submit_invoice));
        // The empty company is reported as an error set on the field itself, not as a toast.
        assertEquals("此项不能为空", company.getError().toString());
        // The screen is still open, which shows the submit did not go ahead.
        assertFalse(activity.isFinishing());
    }
}
