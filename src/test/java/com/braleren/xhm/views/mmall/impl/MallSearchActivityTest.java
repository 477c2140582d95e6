/*
 * Exercises the mall search box, where the keyboard's search action sends the typed key to one of
 * two result screens, depending on whether the activity was opened with a category. The search
 * history outlives an activity instance. The history test therefore searches in one instance and
 * reads, taps and clears the history in later ones. Their order matters, because each instance
 * sees what the one before it wrote.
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

/** Supplies mall search box, opened from the mall home (no extras) or a category (searchTypeName/Id). */
@RunWith(RobolectricTestRunner.class)
public class MallSearchActivityTest {

    @Before
    public void setUp() {
        // A fresh stub per test keeps one test's recorded requests out of the next.
        freshServer();
    }

    @Test
    public void searchingOpensTheResultsOfTheKeyOrOfTheCategory() throws Exception {
        // With no extras, the box makes a plain keyword search.
        MallSearchActivity plain = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        EditText box = plain.findViewById(R.id.edit_search);
        box.setText("mop");
        // Calling onEditorAction with IME_ACTION_SEARCH fires the box's action listener as the
        // keyboard's search key would, with no button involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent next = shadowOf(plain).getNextStartedActivity();
        assertEquals(MallGoodsSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mop", next.getStringExtra("keyText"));

        // With the category extras, the same key opens the category result screen instead, and the
        // category id is passed on.
        Intent inType = new Intent().putExtra("searchTypeName", "Mops").putExtra("searchTypeId", "101");
        MallSearchActivity typed = Robolectric.buildActivity(MallSearchActivity.class, inType).setup().get();
        EditText typedBox = typed.findViewById(R.id.edit_search);
        typedBox.setText("mop");
        typedBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        next = shadowOf(typed).getNextStartedActivity();
        assertEquals(MallGoodsTypeSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("searchTypeId"));
    }

    @Test
    public void aBlankKeyIsNotSearched() throws Exception {
        MallSearchActivity activity = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        EditText box = activity.findViewById(R.id.edit_search);
        // A key of only spaces counts as blank, so no activity may start.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSearchIsKeptInTheHistoryATapRepeatsItAndClearEmptiesIt() throws Exception {
        MallSearchActivity first = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        EditText box = first.findViewById(R.id.edit_search);
        box.setText("squeegee");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // This new instance has to show the key saved by the first one; the wait allows for the
        // history list filling after setup.
        MallSearchActivity again = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        View history = again.findViewById(R.id.recyclerView);
        waitFor(() -> texts(history).contains("squeegee"));
        click(rowWithText(history, "squeegee"));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MallGoodsSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("squeegee", next.getStringExtra("keyText"));

        // Clearing happens in a third instance, and a fourth confirms the empty history persisted
        // instead of only the list being emptied on screen.
        MallSearchActivity third = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        click(third.findViewById(R.id.tv_history_clear));
        MallSearchActivity fourth = Robolectric.buildActivity(MallSearchActivity.class, new Intent()).setup().get();
        assertEquals(0, ((RecyclerView) fourth.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
