package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order search box, opened from the orders tab with type (0 my orders, 1 all). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderSearchActivityTest {

    @Test
    public void searchingOpensTheResultsOfTheSameType() throws Exception {
        freshServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderSearchActivity.class).putExtra("type", 1);
        MallOrderSearchActivity activity = Robolectric.buildActivity(MallOrderSearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.edit_search);
        box.setText("M100");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("keyText"));
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
