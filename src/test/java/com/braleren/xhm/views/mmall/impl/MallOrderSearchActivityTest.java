/*
 * Covers the order search box opened with a type extra. search() types a key and fires the
 * keyboard's search action. A non-blank key starts MallOrderSearchResultActivity with the key and
 * the same type, and it is remembered in a history list kept per type that survives reopening the
 * screen. A blank key starts nothing. Each test resets the stub server first.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order search box, opened from the orders tab with type (0 my orders, 1 all). */
@RunWith(RobolectricTestRunner.class)
public class MallOrderSearchActivityTest {

    @Before
    public void setUp() {
        freshServer();
    }

    private static MallOrderSearchActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderSearchActivity.class).putExtra("type", type);
        // Each call builds a new activity; the history seen by a later call comes from what
        // earlier calls searched within the same test.
        return Robolectric.buildActivity(MallOrderSearchActivity.class, intent).setup().get();
    }

    private static void search(MallOrderSearchActivity activity, String key) {
        EditText box = activity.findViewById(R.id.edit_search);
        box.setText(key);
        // Fires the keyboard's search action directly, the same way the soft keyboard's search key
        // does, with no button press.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchingOpensTheResultsOfTheSameType() throws Exception {
        MallOrderSearchActivity activity = open(1);
        search(activity, "M100");

        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("keyText"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void aSearchIsKeptInTheHistoryOfItsTypeAndATapRepeatsIt() throws Exception {
        search(open(1), "M100");

        // A fresh type 0 screen lists nothing after a type 1 search, which shows the history is
        // split by type.
        assertEquals(0, ((RecyclerView) open(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        MallOrderSearchActivity again = open(1);
        View history = again.findViewById(R.id.recyclerView);
        // The history fills in asynchronously, so the row is looked up only after its text
        // appears.
        waitFor(() -> texts(history).contains("M100"));
        click(rowWithText(history, "M100"));

        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MallOrderSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100", next.getStringExtra("keyText"));
    }

    @Test
    public void aBlankKeyIsNotSearched() throws Exception {
        MallOrderSearchActivity activity = open(1);
        search(activity, "   ");

        // A key of only spaces counts as blank, so no result screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
