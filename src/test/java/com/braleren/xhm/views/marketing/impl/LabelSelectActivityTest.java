/*
 * Drives LabelSelectActivity under Robolectric against StubServer. Each test logs in as user 6 and
 * launches the activity with "edit" set to false. It then waits for a label group's text to be
 * drawn before tapping anything, because the groups come from the "v4.crowd/labelList" answer and
 * not from the layout. Tests tap the look button or a label and check what follows: the
 * confirmation intent, the choice panel, the age wheels, or the date picker. The last test refuses
 * the label list before launch to check the error path.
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
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
        // Login comes before setup(), because setup() creates the activity and that is where its
        // first label request can start.
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        final LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        // Waiting for the "性别" group proves the label list has arrived before the look button is
        // pressed with nothing chosen.
        waitForText(activity.getWindow().getDecorView(), "性别");

        click(activity.findViewById(R.id.look));

        // The confirmation screen may start only after asynchronous work. So the test polls with
        // peekNextStartedActivity, which leaves the intent queued, and only then removes it with
        // getNextStartedActivity.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The default passed here is true, so the assertion also fails if the extra is missing. It
        // checks that hasSelected is present and false when no label was tapped.
        assertFalse(confirm.getBooleanExtra("hasSelected", true));
    }

    /**
     * The 360x640 dp qualifier gives a phone-sized window, so the reachable checks below test a
     * small screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTappedLabelOpensItsChoicesWithClear() {
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "性别");

        // shownView is given the whole decor view and the id, and the view it returns is the one
        // tapped to open that label's choices.
        click(shownView(activity.getWindow().getDecorView(), R.id.label));

        // The "请选择" prompt inside bottom_layout shows that the choice panel opened for the tapped
        // label.
        assertTrue(allText(activity.findViewById(R.id.bottom_layout)).contains("请选择"));
        assertTrue(reachable(activity, activity.findViewById(R.id.clear)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAgeLabelShowsItsTwoWheelsSideBySide() {
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "年龄");

        // withText finds the view showing "年龄", so the tap lands on that label group whatever its
        // position in the list.
        click(withText(activity.getWindow().getDecorView(), "年龄"));

        View from = activity.findViewById(R.id.left_layout);
        View to = activity.findViewById(R.id.right_layout);
        assertTrue(reachable(activity, from) && reachable(activity, to));
        // Equal tops put the two wheels in one row. The reachable checks alone would also pass if
        // the wheels were stacked vertically.
        assertEquals(from.getTop(), to.getTop());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theJoinDateLabelShowsBothDatesWithThePicker() {
        login(6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForText(activity.getWindow().getDecorView(), "入会时间");

        // The start radio must already be reachable right after the date label opens, before the
        // end radio is tapped.
        click(withText(activity.getWindow().getDecorView(), "入会时间"));
        assertTrue(reachable(activity, activity.findViewById(R.id.radio_start)));
        // Switching to the end date must leave the picker layout and both radio buttons reachable,
        // which the three checks below confirm.
        click(activity.findViewById(R.id.radio_end));

        assertTrue(reachable(activity, activity.findViewById(R.id.layout)));
        assertTrue(reachable(activity, activity.findViewById(R.id.radio_start)));
        assertTrue(reachable(activity, activity.findViewById(R.id.radio_end)));
    }

    @Test
    public void aRefusedLabelListShowsTheMessageAndNoLabels() {
        login(6);
        // The refusal is stored before the activity is built, so the very first labelList request
        // is the one refused.
        StubServer.store().refuse("v4.crowd/labelList", "标签加载失败");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelSelectActivity.class).putExtra("edit", false);
        LabelSelectActivity activity = Robolectric.buildActivity(LabelSelectActivity.class, intent).setup().get();
        waitForToast("标签加载失败");
        // The absence of "性别" shows that no label group was drawn from the refused answer.
        assertFalse(allText(activity.getWindow().getDecorView()).contains("性别"));
    }
}
