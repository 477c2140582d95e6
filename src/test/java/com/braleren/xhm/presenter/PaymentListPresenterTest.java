/*
 * Runs PaymentListPresenter against a recording View and checks that a tagged payment-list request
 * ends in the success callback or getDataFail. The View counts showLoading up and hideLoading
 * down, so a count of zero afterwards means every show was matched by a hide. await polls the main
 * looper, because the callbacks are delivered there.
 */
package com.braleren.xhm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braleren.xhm.bean.PaymentListRes;
import com.braleren.xhm.views.data.IPaymentListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The payment notices' presenter to its view, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentListPresenterTest {

    static class View implements IPaymentListView {
        PaymentListRes success;
        String failure;
        /**
         * Net count of showLoading calls minus hideLoading calls.
         */
        int loading;
        public void getPaymentListCallbacks(PaymentListRes res) { success = res; }
        /**
         * This list overload is left empty; only the whole-response overload is recorded.
         */
        public void getPaymentListCallbacks(List<PaymentListRes.PaymentListBean> beans) { }
        public void showLoading() { loading++; }
        public void hideLoading() { loading--; }
        public void getDataFail(String error) { failure = error; }
    }

    private final View view = new View();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.store().reset();
    }

    private void await() throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about five seconds. Each round idles the main looper
        // so posted callbacks run, and the loop stops once either result is set.
        for (int i = 0; i < 200 && view.success == null && view.failure == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTaggedListOnAnUnreachableBackEndReachesGetDataFail() throws Exception {
        // start() returns the running server, which is then stopped so the request cannot connect.
        // The finally block restarts it so later tests find it up.
        StubServer.start().stop();
        try {
            new PaymentListPresenter(view).getPaymentList(new HashMap<>(), "tag");
            await();
        } finally {
            StubServer.start();
        }
        assertNotNull(view.failure);
        assertEquals(0, view.loading);
    }

    @Test
    public void theTaggedListReachesTheView() throws Exception {
        new PaymentListPresenter(view).getPaymentList(new HashMap<>(), "tag");
        await();
        // The first bill of the seeded payment list arrives through the success callback.
        assertEquals("P-2026-05", view.success.getData().get(0).getBILL_NO_());
        assertEquals(0, view.loading);
    }
}
