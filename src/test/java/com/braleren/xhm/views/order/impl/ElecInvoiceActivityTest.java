/*
 * Tests ElecInvoiceActivity after login. It receives two image URLs joined by a comma in
 * "invoice_url" and shows one list item per URL. Clicking an image opens DragPhotoActivity, and
 * the intent passed on keeps the whole comma-joined string, not just the clicked URL.
 */
package com.braleren.xhm.views.order.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.views.order.impl.photoview.DragPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The electronic invoices of an order (comma-separated image URLs), each opening the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ElecInvoiceActivityTest {

    @Test
    public void showsEveryInvoiceImageAndEnlargesOne() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElecInvoiceActivity.class)
                .putExtra("invoice_url", "https://img.example/inv/1.png,https://img.example/inv/2.png");
        ElecInvoiceActivity activity = Robolectric.buildActivity(ElecInvoiceActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.elec_invoice_list);
        // The two comma-separated URLs give two adapter items.
        assertEquals(2, list.getAdapter().getItemCount());
        // Lay the list out so that its rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        // Position 1 is the second image. It has a view holder only because of the exact layout
        // above.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo));

        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(DragPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The viewer gets the full URL string, not only the clicked one.
        assertEquals("https://img.example/inv/1.png,https://img.example/inv/2.png", photo.getStringExtra("invoice_url"));
    }
}
