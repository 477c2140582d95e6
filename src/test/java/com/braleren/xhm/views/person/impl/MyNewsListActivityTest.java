/*
 * Covers each way MyNewsListActivity can start. With newsType 1 it loads notices through
 * v1.Message/typeMessageList and opens a tapped notice in MyNewsDetailActivity. With newsType 2 it
 * marks the whole category read through v1.Message/setTypeAllRead, and with no newsType it
 * finishes with a toast. setUp gives every test a fresh stub server and a logged-in user before
 * any activity exists, and open() is the shared launcher for the first two cases.
 */
package com.braleren.xhm.views.person.impl;

import static com.braleren.xhm.views.person.PersonTesting.click;
import static com.braleren.xhm.views.person.PersonTesting.await;
import static com.braleren.xhm.views.person.PersonTesting.freshServer;
import static com.braleren.xhm.views.person.PersonTesting.logIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.MsgListRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyNewsListActivityTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        logIn(2);
    }

    /**
     * Builds and sets up the list with the given category code in "newsType", the same extra
     * MyNewsActivity passes.
     */
    private static MyNewsListActivity open(int newsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewsListActivity.class).putExtra("newsType", newsType);
        return Robolectric.buildActivity(MyNewsListActivity.class, intent).setup().get();
    }

    @Test
    public void listsNoticesAndOpensOne() throws Exception {
        MyNewsListActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.mynewslist_recyclerview);
        // Rows appear only after the list reply is handled, so the test waits for the notice title
        // before asserting.
        await("notice row", () -> row(list, "Store closes early") != null);
        // The list request must carry the category from the intent, recorded as the string "1".
        assertEquals("1", StubServer.store().lastRequest("v1.Message/typeMessageList").get("type"));

        // a tap on the notice's title lands on the first clickable view holding it: the row's card
        View tapped = row(list, "Store closes early").findViewById(R.id.item_system_title);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        assertEquals(R.id.item_system_cardview, tapped.getId());
        click(tapped);

        // The detail intent must carry the same category plus the tapped message bean, whose id 31
        // matches the stub's notice.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("newsType", -1));
        assertEquals(31, ((MsgListRes.MsgListBean.MsgBean) opened.getSerializableExtra("msgBean")).getId());
    }

    @Test
    public void orderMessagesAreMarkedReadOnOpening() throws Exception {
        open(2);

        // Opening category 2 is enough to send the mark-all-read request; no tap is involved.
        await("read mark", () -> StubServer.store().lastRequest("v1.Message/setTypeAllRead") != null);
        assertEquals("2", StubServer.store().lastRequest("v1.Message/setTypeAllRead").get("type"));
    }

    @Test
    public void aMissingCategoryClosesTheScreen() {
        // Without the newsType extra, the activity is already finishing by the time setup()
        // returns.
        MyNewsListActivity activity = Robolectric.buildActivity(MyNewsListActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast());
    }
}
