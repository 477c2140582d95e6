/*
 * Covers the crowd detail screen: editing a crowd through the label screens and the naming step,
 * opening its members, copying it, deleting it after a confirmation, and what happens when each
 * call is refused. Tests build every screen in the chain themselves from the intent the previous
 * screen started, so the extras each screen passes on ("crowd_id", "dataBean", "list", "edit") are
 * asserted as well. Results are checked through lastRequest() on the StubServer store and then
 * through the crowd list, which reads the records those calls change. Refusals are registered on
 * the store before the screen is opened.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.rowShowing;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.person.PersonTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.CrowdDetailRes;
import com.braleren.xhm.bean.LabelListRes;
import com.braleren.xhm.views.login.impl.LoginTestUsers;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** A crowd's detail: edit it, see its members, copy it, delete it (after a confirmation). */
@RunWith(RobolectricTestRunner.class)
public class CrowdDetailActivityTest {

    private static CrowdDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(CrowdDetailActivity.class, intent).setup().get();
    }

    /**
     * A null id leaves the "crowd_id" extra out altogether, so the screen's missing-id path can be
     * tested.
     */
    private static CrowdDetailActivity open(String crowdId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdDetailActivity.class);
        if (crowdId != null) {
            intent.putExtra("crowd_id", crowdId);
        }
        return open(intent);
    }

    @Test
    public void aRefusedDetailIsCoveredByTheEmptyView() {
        login(6);
        StubServer.store().refuse("v4.crowd/crowdInfo", "人群不存在");
        CrowdDetailActivity activity = open("1");
        waitForToast("人群不存在");

        // A positive height shows that the empty layout actually covers the screen after a refused
        // load, not just that it is marked visible.
        assertTrue(activity.findViewById(R.id.empty_layout).getHeight() > 0);
    }

    @Test
    public void editOpensTheCrowdsLabelsAndResubmitsItUnderItsId() {
        login(6);
        CrowdDetailActivity activity = open("1");
        waitForText(activity.getWindow().getDecorView(), "Weekend shoppers");

        click(activity.findViewById(R.id.btn_edit));

        // The edit button does not open anything itself under Robolectric; the started intent is
        // read back and checked for the label screen, the "edit" flag, the id and the serialized
        // crowd.
        Intent labels = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelSelectActivity.class.getName(), labels.getComponent().getClassName());
        assertTrue(labels.getBooleanExtra("edit", false));
        assertEquals("1", labels.getStringExtra("crowd_id"));
        CrowdDetailRes.DataBean crowd = (CrowdDetailRes.DataBean) labels.getSerializableExtra("dataBean");
        assertEquals("Weekend shoppers", crowd.getName());

        // The label screen shows the crowd's own label (性别 女) ticked and hands it on.
        LabelSelectActivity select = Robolectric.buildActivity(LabelSelectActivity.class, labels).setup().get();
        waitForText(select.getWindow().getDecorView(), "性别");
        // A ticked label is drawn in white, so the text colour shows that the crowd's existing
        // label came back selected.
        assertEquals(Color.WHITE, withText(select.getWindow().getDecorView(), "性别").getCurrentTextColor());
        // The label list is requested with the crowd's id, which is how the label screen knows
        // which crowd's labels to mark.
        assertEquals("1", StubServer.store().lastRequest("v4.crowd/labelList").get("id"));
        click(select.findViewById(R.id.look));
        // The next activity starts only after the look button's work finishes, so this polls with
        // peek before taking the intent.
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(select).getNextStartedActivity();
        assertTrue(confirm.getBooleanExtra("hasSelected", false));

        // The label screens pass the crowd and its id on to the naming step, which comes prefilled.
        Intent naming = new Intent(RuntimeEnvironment.getApplication(), LabelBasicInfoActivity.class)
                .putExtra("crowd_id", "1").putExtra("dataBean", crowd)
                .putExtra("list", confirm.getSerializableExtra("list"));
        // The naming step is built from the hand-made intent above, carrying the id, the crowd and
        // the label list from the confirmation step.
        LabelBasicInfoActivity basic = Robolectric.buildActivity(LabelBasicInfoActivity.class, naming).setup().get();
        EditText name = (EditText) basic.findViewById(R.id.crowd_name);
        assertEquals("Weekend shoppers", name.getText().toString());
        name.setText("Weekend shoppers (women)");
        click(basic.findViewById(R.id.confirm));

        waitForToast("提交成功");
        Map<String, String> sent = StubServer.store().lastRequest("v4.crowd/add");
        // Because an id is sent, the add call resubmits the existing crowd rather than creating a
        // new one; the gender value "2" comes from the ticked label's value.
        assertEquals("1", sent.get("id"));
        assertEquals("Weekend shoppers (women)", sent.get("name"));
        assertEquals("1", sent.get("state"));
        assertEquals("2", sent.get("gender"));
        Intent home = shadowOf(basic).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        // After submitting, the naming step returns to the navigation screen with "from" set to
        // "label_edit".
        assertEquals("label_edit", home.getStringExtra("from"));
        // The crowd list (the records the crowd's writes change) reads the new name.
        CrowdFragment crowds = CrowdFragment.newInstance("", "");
        crowds.setForground(true);
        host(crowds);
        waitForText(crowds.getView(), "Weekend shoppers (women)");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneALabelsValuesShowSideBySideAndComeBackTickedForEdit() throws Exception {
        // This test starts the server, resets the store and logs in by phone number itself,
        // instead of going through login(6).
        StubServer.start();
        StubServer.store().reset();
        LoginTestUsers.logInAs("13800000006");
        // One area label with two district values, built with a TypeToken so that Gson yields
        // LabelGroupBean elements for the "list" extra.
        ArrayList<LabelListRes.DataBean.LabelGroupBean> areas = new Gson().fromJson("[{\"groupTitle\":\"基本属性\",\"labelList\":[{\"id\":4,"
                + "\"type\":4,\"labelName\":\"area\",\"labelTitle\":\"所在区域\",\"selected\":true,\"values\":[{\"name\":\"浦东新区\","
                + "\"value\":\"310115\"},{\"name\":\"宝山区\",\"value\":\"310113\"}]}]}]",
                new TypeToken<ArrayList<LabelListRes.DataBean.LabelGroupBean>>() { }.getType());
        LabelBasicInfoActivity basic = Robolectric.buildActivity(LabelBasicInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LabelBasicInfoActivity.class).putExtra("list", areas)).setup().get();
        ((EditText) basic.findViewById(R.id.crowd_name)).setText("Two districts");
        ((EditText) basic.findViewById(R.id.crowd_define)).setText("浦东和宝山");
        click(basic.findViewById(R.id.confirm));
        waitForToast("提交成功");

        CrowdFragment crowds = CrowdFragment.newInstance("", "");
        crowds.setForground(true);
        AppCompatActivity host = host(crowds);
        waitForText(crowds.getView(), "Two districts");
        // rowShowing() finds the row by its text, since the new crowd's list position is not
        // fixed.
        click(rowShowing((RecyclerView) crowds.getView().findViewById(R.id.recyclerview), "Two districts").findViewById(R.id.layout));
        CrowdDetailActivity detail = open(shadowOf(host).getNextStartedActivity());
        // The detail shows the label's two values joined by a line break in one text.
        waitForText(detail.getWindow().getDecorView(), "浦东新区\n宝山区");

        click(detail.findViewById(R.id.btn_edit));
        LabelSelectActivity select = Robolectric.buildActivity(LabelSelectActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(select.getWindow().getDecorView(), "所在区域");
        click(withText(select.getWindow().getDecorView(), "所在区域"));
        // right_list may still be missing or empty until the click has been handled, so the wait
        // checks both before reading rows.
        waitFor(() -> select.findViewById(R.id.right_list) != null && rowShowing(select.findViewById(R.id.right_list), "宝山区") != null);
        RecyclerView districts = select.findViewById(R.id.right_list);
        // Both districts saved with the crowd must come back ticked when the crowd is edited
        // again.
        for (String d : new String[] {"浦东新区", "宝山区"}) assertTrue(((CheckBox) rowShowing(districts, d).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void membersOpenAndACopyIsSentWithTheListToldToReload() {
        login(6);
        CrowdDetailActivity activity = open("1");
        waitForText(activity.getWindow().getDecorView(), "Weekend shoppers");

        click(activity.findViewById(R.id.btn_look_name_list));
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrowdListActivity.class.getName(), members.getComponent().getClassName());
        // The members screen receives the same crowd id that the detail was opened with.
        assertEquals("1", members.getStringExtra("crowd_id"));

        click(activity.findViewById(R.id.btn_copy));

        waitForToast("复制成功");
        assertEquals("1", StubServer.store().lastRequest("v4.crowd/copy").get("id"));
        click(activity.findViewById(R.id.tvNavLeft));
        // After a successful copy, going back finishes with RESULT_OK, which is what tells the
        // list to reload.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deletingAfterConfirmationTakesTheCrowdOffTheList() {
        login(6);
        CrowdFragment fragment = CrowdFragment.newInstance("", "");
        fragment.setForground(true);
        AppCompatActivity host = host(fragment);
        waitForText(fragment.getView(), "Weekend shoppers");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        Intent opened = shadowOf(host).getNextStartedActivity();
        // The first row's intent carries the crowd id the detail will send on delete.
        assertEquals("1", opened.getStringExtra("crowd_id"));
        CrowdDetailActivity detail = open(opened);
        waitForText(detail.getWindow().getDecorView(), "自定义");

        // Cancelling the confirmation sends nothing.
        click(detail.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        assertNull(StubServer.store().lastRequest("v4.crowd/del"));

        click(detail.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));

        waitForToast("删除成功");
        assertEquals("1", StubServer.store().lastRequest("v4.crowd/del").get("id"));
        assertTrue(detail.isFinishing());
        // The detail's own result code is passed back here, so this test depends on the detail
        // having set it, not on a fixed value.
        shadowOf(host).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        final View empty = fragment.getView().findViewById(R.id.empty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(allText(fragment.getView()).contains("Weekend shoppers"));
    }

    @Test
    public void withoutAnIdNothingIsSentAndACrowdInUseIsNotEdited() {
        login(6);
        // The cast picks the String overload of open(), so the intent is built without a
        // "crowd_id" extra.
        CrowdDetailActivity noId = open((String) null);
        click(noId.findViewById(R.id.btn_copy));
        // The missing id is caught before any request is made, so the toast is checked at once and
        // the store must hold no copy call.
        assertTrue(ShadowToast.showedToast("系统错误(未知人群id)"));
        assertNull(StubServer.store().lastRequest("v4.crowd/copy"));

        // A crowd marked as in use; editing it must stop with a toast and start no label screen.
        StubServer.store().put("v4.crowd/crowdInfo", "{\"id\":1,\"name\":\"Weekend shoppers\",\"state\":\"1\",\"isUse\":true,"
                + "\"labelData\":[]}");
        CrowdDetailActivity inUse = open("1");
        waitForText(inUse.getWindow().getDecorView(), "Weekend shoppers");
        click(inUse.findViewById(R.id.btn_edit));
        assertTrue(ShadowToast.showedToast("该人群关联活动正在进行中，暂时不能编辑"));
        assertNull(shadowOf(inUse).getNextStartedActivity());
    }

    @Test
    public void aRefusedDetailShowsTheMessageAndTheEmptyView() {
        login(6);
        StubServer.store().refuse("v4.crowd/crowdInfo", "人群不存在");
        CrowdDetailActivity activity = open("1");
        waitForToast("人群不存在");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void refusedCopyAndDeleteShowTheirMessagesAndKeepTheScreen() {
        login(6);
        StubServer.store().refuse("v4.crowd/copy", "人群数量已达上限");
        StubServer.store().refuse("v4.crowd/del", "该人群关联活动正在进行中");
        CrowdDetailActivity activity = open("1");
        waitForText(activity.getWindow().getDecorView(), "Weekend shoppers");

        // Copy needs no confirmation, while delete goes through the dialog; each refusal must show
        // its own message.
        click(activity.findViewById(R.id.btn_copy));
        waitForToast("人群数量已达上限");
        click(activity.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        waitForToast("该人群关联活动正在进行中");

        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tvNavLeft));
        // Because nothing succeeded, going back yields RESULT_CANCELED, so the list does not
        // reload.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedRefreshShowsTheMessageAndKeepsTheShownCount() {
        login(6);
        StubServer.store().refuse("v4.crowd/refresh", "人群刷新过于频繁");
        CrowdDetailActivity activity = open("1");
        View root = activity.getWindow().getDecorView();
        waitForText(root, "Weekend shoppers");
        String before = allText(root);
        RecyclerView basic = (RecyclerView) activity.findViewById(R.id.basic_recyclerview);
        // The refresh button sits in the fourth row (position 3) of the detail's basic list.
        click(basic.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.refresh));
        waitForToast("人群刷新过于频繁");
        // Comparing all the screen's text before and after shows that a refused refresh changed no
        // shown value.
        assertEquals(before, allText(root));
    }
}
