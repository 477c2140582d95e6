/*
 * Opens the share popup over a set-up DataShareActivity and taps its QQ button. The test
 * environment has no QQ app, so the share fails: the popup must close and a failure toast must
 * show. The main looper is idled after the click so that the posted error handling and toast run
 * before the checks.
 */
package com.braleren.xhm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.views.data.impl.DataShareActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share popup's QQ choice on the data-share screen: with no QQ app the share answers onError. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    public void qqShareAnswersOnErrorAndTheUserIsTold() {
        // The screen reads the "type" and "storeName" extras while setting up, so both are given.
        Intent intent = new Intent().putExtra("type", "day").putExtra("storeName", "安亭店");
        DataShareActivity activity = Robolectric.buildActivity(DataShareActivity.class, intent).setup().get();

        // ShareUtil gets the screen as its context and a Tencent instance for the QQ share; the
        // popup is anchored to the screen's content view.
        new ShareUtil(activity, Tencent.createInstance("YOUR_QQ_APP_ID", activity))
                .showPopup(activity.findViewById(android.R.id.content), new ShareBean());
        // ShareUtil does not return its PopupWindow, so the popup is taken as the latest one the
        // shadow application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        // The toast must match the app's failure text exactly.
        assertEquals("分享失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
