/*
 * Covers the final step of building a crowd: naming and defining it, then submitting it together
 * with the labels chosen earlier, which arrive in the "list" extra. A successful submit is
 * followed into the crowd list and the new crowd's detail, to show that the sent label and the
 * member count were stored. Missing input is refused on the screen before any request is made, and
 * a server refusal keeps the form open.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.rowShowing;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.LabelListRes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Naming a new crowd after its labels were confirmed, and submitting it. */
@RunWith(RobolectricTestRunner.class)
public class LabelBasicInfoActivityTest {

    /** The label groups the label screens hand on: gender chosen as female. */
    static ArrayList<LabelListRes.DataBean.LabelGroupBean> chosenLabels() {
        // The TypeToken keeps the generic element type, so Gson builds LabelGroupBean objects;
        // with a raw ArrayList it would produce maps instead.
        return new Gson().fromJson(
                "[{\"groupTitle\":\"基本属性\",\"labelList\":[{\"id\":1,\"type\":1,\"labelName\":\"gender\","
                        + "\"labelTitle\":\"性别\",\"selected\":true,\"values\":[{\"name\":\"女\",\"value\":\"2\"}]}]}]",
                new TypeToken<ArrayList<LabelListRes.DataBean.LabelGroupBean>>() {
                }.getType());
    }

    /**
     * Without labels the "list" extra is left out entirely, which is the case the "请选择标签" check
     * guards.
     */
    private static LabelBasicInfoActivity open(boolean withLabels) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelBasicInfoActivity.class);
        if (withLabels) {
            intent.putExtra("list", chosenLabels());
        }
        return Robolectric.buildActivity(LabelBasicInfoActivity.class, intent).setup().get();
    }

    private static void fill(LabelBasicInfoActivity activity, String name, String define) {
        ((EditText) activity.findViewById(R.id.crowd_name)).setText(name);
        ((EditText) activity.findViewById(R.id.crowd_define)).setText(define);
    }

    @Test
    public void crowdIsSubmittedWithItsLabels() {
        login(6);
        LabelBasicInfoActivity activity = open(true);
        fill(activity, "Young women", "女性客户");

        click(activity.findViewById(R.id.confirm));

        // The success toast appears only after the add call returns, so the test polls for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "提交成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Map<String, String> sent = StubServer.store().lastRequest("v4.crowd/add");
        assertEquals("Young women", sent.get("name"));
        // The definition is sent as "flag", and the gender value "2" comes straight from the label
        // value in chosenLabels().
        assertEquals("女性客户", sent.get("flag"));
        assertEquals("2", sent.get("gender"));
        // The crowd joins the list with its member count and today's date, and its detail holds the label sent.
        CrowdFragment crowds = CrowdFragment.newInstance("", "");
        crowds.setForground(true);
        AppCompatActivity host = host(crowds);
        waitForText(crowds.getView(), "Young women");
        View row = rowShowing((RecyclerView) crowds.getView().findViewById(R.id.recyclerview), "Young women");
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());
        // The row's date is today in yyyy-MM-dd form, so the assertion formats the current date
        // the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) row.findViewById(R.id.date)).getText().toString());
        click(row.findViewById(R.id.layout));
        Intent detail = shadowOf(host).getNextStartedActivity();
        // Opening the detail from the row's own intent shows that the crowd's stored label value
        // reached the detail screen.
        waitForText(Robolectric.buildActivity(CrowdDetailActivity.class, detail).setup().get().getWindow().getDecorView(), "女");
    }

    @Test
    public void missingNameDefinitionOrLabelsAreRefused() {
        login(6);
        LabelBasicInfoActivity activity = open(true);
        click(activity.findViewById(R.id.confirm));
        // The checks run in order: name first, then definition, then labels, and each refusal is a
        // toast shown at once, without a request.
        assertEquals("请输入人群名称", ShadowToast.getTextOfLatestToast());

        // A definition made only of a space counts as missing.
        fill(activity, "Young women", " ");
        click(activity.findViewById(R.id.confirm));
        assertEquals("请输入人群定义", ShadowToast.getTextOfLatestToast());

        LabelBasicInfoActivity noLabels = open(false);
        fill(noLabels, "Young women", "女性客户");
        click(noLabels.findViewById(R.id.confirm));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // None of the three refused submissions may have reached the add endpoint.
        assertNull(StubServer.store().lastRequest("v4.crowd/add"));
    }

    @Test
    public void aRefusedCrowdShowsTheMessageAndKeepsTheForm() {
        login(6);
        StubServer.store().refuse("v4.crowd/add", "人群名称已存在");
        LabelBasicInfoActivity activity = open(true);
        fill(activity, "Young women", "女性客户");
        click(activity.findViewById(R.id.confirm));
        waitForToast("人群名称已存在");
        // A refused add keeps the screen open and starts no navigation, so what the user typed is
        // not lost.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
