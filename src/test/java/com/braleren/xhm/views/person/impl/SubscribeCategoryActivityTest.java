/*
 * Drives SubscribeCategoryActivity, opened with a store code extra as the subscription screen
 * does, and checks which category requests it sends to the stub server and how it reacts to
 * submit. Each test resets the server, logs in as type 2, builds the activity and waits for the
 * top-level list before acting. One test checks that a save finishes the screen and sends the
 * checked categories. One makes the server refuse the save and checks that its message shows while
 * the screen stays open. One goes from a top row into the mid and small levels, checking the
 * parent code and level sent each time.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static com.braleren.xhm.views.person.PersonTesting.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeCategoryActivityTest {

    @Test
    public void subscribesTheCheckedTopCategories() throws Exception {
        freshServer();
        logIn(2);
        // as SubscriptionActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeCategoryActivity.class).putExtra("werks", "1001");
        SubscribeCategoryActivity activity = Robolectric.buildActivity(SubscribeCategoryActivity.class, intent).setup().get();
        RecyclerView big = activity.findViewById(R.id.big_category_rv);
        // The top list fills after the reply arrives, so the test waits for a known row before
        // reading it.
        await("categories", () -> row(big, "Drinks") != null);
        // The first list request asks for level "1", the top categories.
        assertEquals("1", StubServer.store().lastRequest("v3.Subscription/subProdhList").get("prodh_type"));

        ((CheckBox) row(big, "Drinks").findViewById(R.id.category_checkbox)).setChecked(true);
        // Submitting sends the save request, whose reply comes back asynchronously.
        click(activity.findViewById(R.id.submit_bt));

        // Finishing the activity marks a successful save, so the test waits on it, not on a fixed
        // delay.
        await("saved", activity::isFinishing);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = StubServer.store().lastRequest("v3.Subscription/addProdh");
        // prodh carries the comma-joined codes of the categories checked at submit time. The
        // expected value holds two codes, the one ticked here and another.
        assertEquals("F01,D01", sent.get("prodh"));
        // The save repeats the level "1" that the list was loaded with.
        assertEquals("1", sent.get("prodh_type"));
    }

    @Test
    public void aRefusedSaveShowsTheMessageAndStays() throws Exception {
        freshServer();
        logIn(2);
        // Makes the stub reject the save with this message, so the screen's failure path runs.
        StubServer.store().refuse("v3.Subscription/addProdh", "订阅失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeCategoryActivity.class).putExtra("werks", "1001");
        SubscribeCategoryActivity activity = Robolectric.buildActivity(SubscribeCategoryActivity.class, intent).setup().get();
        RecyclerView big = activity.findViewById(R.id.big_category_rv);
        await("categories", () -> row(big, "Food") != null);

        // Submits without ticking anything; the refusal comes from the server reply set up above.
        click(activity.findViewById(R.id.submit_bt));

        await("refused", () -> "订阅失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open instead of finishing as it does on success.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMidCategoryAsksForItsOwnSmallCategories() throws Exception {
        freshServer();
        logIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeCategoryActivity.class).putExtra("werks", "1001");
        SubscribeCategoryActivity activity = Robolectric.buildActivity(SubscribeCategoryActivity.class, intent).setup().get();
        RecyclerView big = activity.findViewById(R.id.big_category_rv);
        RecyclerView mid = activity.findViewById(R.id.mid_category_rv);
        await("categories", () -> row(big, "Food") != null);

        // tv_next on a top row asks for that row's children and shows them in the mid list.
        click(row(big, "Food").findViewById(R.id.tv_next));
        // The mid list starts hidden and is shown only when the reply has rows to fill it.
        await("mid categories", () -> mid.getVisibility() == View.VISIBLE && row(mid, "Drinks") != null);
        // The mid request names the tapped top row's code as parent.
        assertEquals("F01", sent("v3.Subscription/subProdhList", "f_prodh"));
        click(row(mid, "Drinks").findViewById(R.id.tv_next));
        await("small categories", () -> activity.findViewById(R.id.small_category_rv).getVisibility() == View.VISIBLE);
        // sent reads the latest request to the path, so these two values describe the second,
        // small-level call: level "3" with the mid row's code as parent.
        assertEquals("3", sent("v3.Subscription/subProdhList", "prodh_type"));
        assertEquals("D01", sent("v3.Subscription/subProdhList", "f_prodh"));
    }
}
