/*
 * Opens LabelSelectActivity for a new crowd, with the edit extra set to false, and waits for the
 * gender group title from v4.crowd/labelList. One test checks that look opens LabelConfirmActivity
 * with hasSelected false when nothing was picked. Another checks that tapping a shown label opens
 * a bottom panel with a prompt and a reachable clear control on a 360 by 640 dp screen. The last
 * checks that a refused label list shows its toast and no labels.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.reachable;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Building a crowd: the label groups, then the confirmation of what was chosen. */
@RunWith(RobolectricTestRunner.class)
public class LabelSelectActivityTest {

    @Test
    public void labelsAreListedAndLookOpensTheConfirmation() {
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        final LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "性别");

        click(activity.findViewById(R.id.look));

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity
                // below still returns it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The default of true would fail this assertion if the extra were missing, so passing it
        // means hasSelected was sent as false.
        assertFalse(confirm.getBooleanExtra("hasSelected", true));
    }

    /**
     * The qualifiers fix the screen at 360 by 640 dp, so the reachability check below runs against
     * a window of phone size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTappedLabelOpensItsChoicesWithClear() {
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "性别");

        // shownView finds a view with id label in the decor view, and clicking it opens that
        // label's choices in the bottom layout.
        click(shownView(activity.getWindow().getDecorView(), R.id.label));

        assertTrue(allText(activity.findViewById(R.id.bottom_layout)).contains("请选择"));
        assertTrue(reachable(activity, activity.findViewById(R.id.clear)));
    }

    @Test
    public void aRefusedLabelListShowsTheMessageAndNoLabels() {
        login(6);
        StubServer.store().refuse("v4.crowd/labelList", "标签加载失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForToast("标签加载失败");
        // When the list request is refused, no group title reaches the screen.
        assertFalse(allText(activity.getWindow().getDecorView()).contains("性别"));
    }
}
