/*
 * Opens LabelConfirmActivity with one chosen gender label and the hasSelected flag. It checks that
 * the chosen label's title and value are shown, and that next starts LabelBasicInfoActivity with
 * the list passed on. When hasSelected is false, next stays disabled even though the list extra is
 * still present.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.idle;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LabelListRes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Confirming the labels chosen for a crowd (opened by the label selection with the chosen list). */
@RunWith(RobolectricTestRunner.class)
public class LabelConfirmActivityTest {

    private static LabelConfirmActivity open(boolean hasSelected) {
        // This builds the same single group as the naming test: one selected gender label with
        // value 2, read through a TypeToken so Gson keeps the element type.
        ArrayList<LabelListRes.DataBean.LabelGroupBean> chosen = new Gson().fromJson(
                "[{\"groupTitle\":\"基本属性\",\"labelList\":[{\"id\":1,\"type\":1,\"labelName\":\"gender\","
                        + "\"labelTitle\":\"性别\",\"selected\":true,\"values\":[{\"name\":\"女\",\"value\":\"2\"}]}]}]",
                new TypeToken<ArrayList<LabelListRes.DataBean.LabelGroupBean>>() {
                }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelConfirmActivity.class)
                .putExtra("list", chosen).putExtra("hasSelected", hasSelected);
        return Robolectric.buildActivity(LabelConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void chosenLabelsAreShownAndPassedOnToNaming() {
        login(6);
        LabelConfirmActivity activity = open(true);
        waitForText(activity.getWindow().getDecorView(), "性别");
        waitForText(activity.getWindow().getDecorView(), "女");

        click(activity.findViewById(R.id.next));
        // Robolectric's getNextStartedActivity removes the intent it returns, so the started
        // intent is read only once, after idle.
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelBasicInfoActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of the list extra is checked, not its content.
        assertNotNull(next.getSerializableExtra("list"));
    }

    @Test
    public void nothingChosenKeepsNextDisabled() {
        login(6);
        assertFalse(open(false).findViewById(R.id.next).isEnabled());
    }
}
