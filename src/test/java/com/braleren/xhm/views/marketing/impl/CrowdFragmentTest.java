/*
 * Checks the crowd list page: a refresh sends the crowd's id and redraws its row with the new
 * count, today's date and the enabled icon. Each test marks the fragment as in the foreground
 * before hosting it so that it loads. Refusals registered on the StubServer store must only show
 * their message and leave the shown text unchanged.
 */
package com.braleren.xhm.views.marketing.impl;

import static com.braleren.xhm.views.order.OrderTestSupport.allText;
import static com.braleren.xhm.views.order.OrderTestSupport.click;
import static com.braleren.xhm.views.order.OrderTestSupport.host;
import static com.braleren.xhm.views.order.OrderTestSupport.login;
import static com.braleren.xhm.views.order.OrderTestSupport.waitFor;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForText;
import static com.braleren.xhm.views.order.OrderTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The "my crowds" page of the Marketing tab: refreshing a crowd's count. */
@RunWith(RobolectricTestRunner.class)
public class CrowdFragmentTest {

    @Test
    public void refreshingACrowdAsksForItsNewCount() {
        login(6);
        CrowdFragment fragment = CrowdFragment.newInstance("", "");
        // The Marketing tab marks the page it shows as in the foreground; only that page loads.
        fragment.setForground(true);
        host(fragment);
        final View root = fragment.getView();
        waitForText(root, "Weekend shoppers");
        // The new-crowd button exists in the layout but must not be shown on this page.
        assertFalse(root.findViewById(R.id.btn_new).isShown());

        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refresh));

        // The refresh toast comes after the request finishes, so this polls for it rather than
        // checking right after the click.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "刷新成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("1", StubServer.store().lastRequest("v4.crowd/refresh").get("id"));
        // its two women (性别 女) of the three members counted today, still enabled
        waitForText(root, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The row is looked up again after the refresh, since the list redraws it.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Weekend shoppers", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());
        // The icon is checked by the resource it was created from; ic_open marks a crowd that is
        // still enabled.
        assertEquals(R.mipmap.ic_open, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefusedListShowsTheMessage() {
        login(6);
        StubServer.store().refuse("v4.crowd/crowdList", "门店未开通营销");
        CrowdFragment fragment = CrowdFragment.newInstance("", "");
        fragment.setForground(true);
        host(fragment);
        // A refused list load has to surface the server's message as a toast.
        waitForToast("门店未开通营销");
    }

    @Test
    public void aRefusedRefreshShowsTheMessageAndKeepsTheOldCount() {
        login(6);
        StubServer.store().refuse("v4.crowd/refresh", "人群刷新过于频繁");
        CrowdFragment fragment = CrowdFragment.newInstance("", "");
        fragment.setForground(true);
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "Weekend shoppers");
        String before = allText(root);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refresh));
        waitForToast("人群刷新过于频繁");
        // Comparing all the page's text before and after shows that a refused refresh leaves the
        // old count and date in place.
        assertEquals(before, allText(root));
    }
}
