/*
 * Drives the supplies-mall cart screen, opened for goods 501. Its cart fragment holds one store
 * with one goods row, "Mop set", and the tests tick rows, change the number, delete and check out.
 * Every test starts with a fresh server and user type 1. open() then waits for the goods row
 * before handing over the screen. The tests tap through the shared click helper, which runs the
 * posted work, and they wait on shown text or the next started activity. The stub store records
 * each cart request, so the tests check the id, type and number each action sent. The prices
 * follow one goods price of 39.00: two cost 78.00, three 117.00 and four 156.00.
 */
package com.braleren.xhm.views.mmall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.onScreen;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.views.data.DataTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Supplies mall cart (MallCartActivity, opened from a goods detail with its goodsId): listing and checkout. */
@RunWith(RobolectricTestRunner.class)
public class MallCartFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Clears the store and any sticky events left from earlier tests, then logs in a type 1
        // user whose chosen store is 1001.
        freshServer();
        logIn(1);
    }

    /**
     * Shared by the tests that need a loaded cart; the setNumber helper below only uses its
     * result.
     */
    static MallCartActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallCartActivity.class).putExtra("goodsId", "501");
        MallCartActivity activity = Robolectric.buildActivity(MallCartActivity.class, intent).setup().get();
        // The cart loads after start-up, so the wait on the goods name makes sure the rows exist
        // before any tap.
        waitForText(activity.findViewById(android.R.id.content), "Mop set");
        return activity;
    }

    private static MallCartFragment cart(MallCartActivity activity) {
        // The cart fragment is looked up in the screen's frame layout on each call, not kept.
        return (MallCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void listsTheCartAndChecksOutTheSelectedGoods() throws Exception {
        MallCartActivity activity = open();

        // The goods are ticked from the start, so buying straight away goes on to the order step.
        click(activity.findViewById(R.id.tv_buy));

        // peek leaves the intent in place, so the get below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallOrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The cart hands the order screen an order type of "1", read as a string extra.
        assertEquals("1", next.getStringExtra("order_type"));
        MallOrderSubmitActivity submit = Robolectric.buildActivity(MallOrderSubmitActivity.class, next).setup().get();
        // The order screen is expected to show both the store's and the goods' names.
        assertTrue(texts(submit.findViewById(android.R.id.content)).contains("East store"));
        assertTrue(texts(submit.findViewById(android.R.id.content)).contains("Mop set"));
    }

    @Test
    public void checkoutOrdersTheNumberSetInTheCartAtItsTotal() throws Exception {
        MallCartActivity activity = open();
        // After three at 39.00 each, the order screen should show x3 and a total of ¥117.00.
        setNumber(activity, "3");

        click(activity.findViewById(R.id.tv_buy));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MallOrderSubmitActivity submit = Robolectric.buildActivity(MallOrderSubmitActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = texts(submit.findViewById(android.R.id.content));
        // The shown texts are the assertion message, so a failure lists what the order screen did
        // show.
        assertTrue(shown, shown.contains("Mop set") && shown.contains("x3") && shown.contains("¥117.00"));
    }

    @Test
    public void untickingTheStoreLeavesNothingToBuy() throws Exception {
        MallCartActivity activity = open();

        // Unticking the store also unticks its goods, which leaves nothing selected.
        click(cart(activity).getView().findViewById(R.id.iv_store_select));
        waitFor(() -> !cart(activity).getView().findViewById(R.id.iv_store_select).isSelected());
        // The store is unticked with its own id, 1001, and the type "cancel".
        assertEquals("1001", StubServer.store().lastRequest("retail/cart/selected").get("id"));
        assertEquals("cancel", StubServer.store().lastRequest("retail/cart/selected").get("type"));
        click(activity.findViewById(R.id.tv_buy));

        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        // Nothing is started after the refusal toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRowUntickedAndTickedAgainIsBoughtAtItsNumber() throws Exception {
        MallCartActivity activity = open();
        setNumber(activity, "3");
        // The footer total, read live by the waits below.
        TextView total = activity.findViewById(R.id.tv_all_moeny);

        click(cart(activity).getView().findViewById(R.id.view_check));
        // Waits until the total shows 0.00; 117.00 does not match, since it has a 7 before the
        // point.
        waitFor(() -> total.getText().toString().contains("0.00"));
        assertEquals("cancel", StubServer.store().lastRequest("retail/cart/selected").get("type"));
        click(cart(activity).getView().findViewById(R.id.view_check));
        // Ticking the row again brings back its full 3 × 39.00 = 117.00, so the number set before
        // is kept.
        waitFor(() -> total.getText().toString().contains("117.00"));
        // Row ticks are sent with the goods row's id, 9, not the store's 1001.
        assertEquals("9", StubServer.store().lastRequest("retail/cart/selected").get("id"));
        assertEquals("3", ((TextView) cart(activity).getView().findViewById(R.id.tv_amount)).getText().toString());

        click(activity.findViewById(R.id.tv_buy));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MallOrderSubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the number into the cart row's amount dialog and waits for the row to show it. */
    static void setNumber(MallCartActivity activity, String number) throws Exception {
        // The amount text opens the number dialog, which the line below takes as the latest
        // dialog.
        click(cart(activity).getView().findViewById(R.id.tv_amount));
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.et_amount)).setText(number);
        click(amount.findViewById(R.id.tv_submit));
        // The row's amount text is the sign that the new number has come back and been bound.
        waitFor(() -> number.contentEquals(((TextView) cart(activity).getView().findViewById(R.id.tv_amount)).getText()));
    }

    @Test
    public void theAmountDialogSetsTheNumber() throws Exception {
        MallCartActivity activity = open();

        setNumber(activity, "4");

        // set-number sends the row id and the typed number as the new count.
        assertEquals("9", StubServer.store().lastRequest("retail/cart/set-number").get("id"));
        assertEquals("4", StubServer.store().lastRequest("retail/cart/set-number").get("number"));
        // Four at 39.00 each gives 156.00.
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("156.00"));
    }

    @Test
    public void aNumberTooLongForTheAmountDialogThenPlusLeavesItOpen() throws Exception {
        MallCartActivity activity = open();
        click(cart(activity).getView().findViewById(R.id.tv_amount));
        // Looks up the dialog through its amount field, not by which dialog came last.
        Dialog amount = DataTests.dialogWith(R.id.et_amount);
        EditText field = amount.findViewById(R.id.et_amount);
        // Eleven digits, typed before the plus tap.
        field.setText("99999999999");

        click(amount.findViewById(R.id.iv_add));

        // The dialog stays open and the field keeps the typed digits.
        assertTrue(amount.isShowing());
        assertEquals("99999999999", field.getText().toString());
    }

    @Test
    public void thePlusButtonAddsOneAndTheTotalFollows() throws Exception {
        MallCartActivity activity = open();

        // From one piece, the first plus gives 2 × 39.00 = 78.00; the wait makes the second tap
        // start from that count.
        click(cart(activity).getView().findViewById(R.id.iv_add));
        waitFor(() -> texts(activity.findViewById(android.R.id.content)).contains("78.00"));
        click(cart(activity).getView().findViewById(R.id.iv_add));

        waitFor(() -> texts(activity.findViewById(android.R.id.content)).contains("117.00"));
        assertEquals("9", StubServer.store().lastRequest("retail/cart/number").get("id"));
        // The number request carries the step of 1, while the row goes on to show the total count
        // of 3.
        assertEquals("1", StubServer.store().lastRequest("retail/cart/number").get("number"));
        assertEquals("3", ((TextView) cart(activity).getView().findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void deleteWantsTickedGoodsThenSendsThem() throws Exception {
        MallCartActivity activity = open();
        // The rows have their own tv_del (swipe delete): take the footer's views from the fragment.
        MallCartFragment cart = cart(activity);
        // Edit mode turns the footer's buy area into the delete controls.
        click(cart.tvEdit);

        click(cart.tvDel);
        // With nothing ticked, delete only shows a toast.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        click(cart.tvAllSelect);
        click(cart.tvDel);
        // The delete confirmation is a popup window, not a dialog, so it is found as the
        // application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定删除选中的商品吗？", ((TextView) popup.findViewById(R.id.tv_del_tip)).getText().toString());
        click(popup.findViewById(R.id.tv_submit));

        // The edit button is hidden once the cart is empty, so its going away shows that the
        // delete went through.
        waitFor(() -> cart.tvEdit.getVisibility() == View.GONE);
        // The delete sends the ticked row ids; the one row here gives "9".
        assertEquals("9", StubServer.store().lastRequest("retail/cart/del").get("ids"));
        // the cart opened again stays empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallCartActivity.class).putExtra("goodsId", "501");
        // A second cart screen reads the store again, so the delete must have stuck there and not
        // only in the first screen.
        MallCartActivity reopened = Robolectric.buildActivity(MallCartActivity.class, intent).setup().get();
        waitFor(() -> cart(reopened).tvEdit.getVisibility() == View.GONE);
        assertFalse(texts(reopened.findViewById(android.R.id.content)).contains("Mop set"));
    }

    @Test
    public void aRefusedCartShowsItsReasonAndARefusedCheckoutOpensNothing() throws Exception {
        // The cart list is refused before the first screen opens.
        StubServer.store().refuse("retail/cart/list", "购物车暂不可用");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallCartActivity.class).putExtra("goodsId", "501");
        MallCartActivity refused = Robolectric.buildActivity(MallCartActivity.class, intent).setup().get();
        // The reason shows both in the layout and as a toast.
        waitForText(refused.findViewById(android.R.id.content), "购物车暂不可用");
        assertTrue(ShadowToast.showedToast("购物车暂不可用"));

        // Clears the refusal before the second part, so the cart below loads normally.
        StubServer.store().reset();
        StubServer.store().refuse("retail/order/buy-info", "订单确认失败");
        MallCartActivity activity = open();
        click(activity.findViewById(R.id.tv_buy));

        // The order step is refused once buy is tapped, and the screen waits for its reason.
        waitFor(() -> "订单确认失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order step starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The qualifiers give a small phone screen of 360 by 640 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheCartsEditSelectAllAndBuyLieOnTheScreen() throws Exception {
        MallCartActivity activity = open();

        for (int id : new int[]{R.id.tv_edit, R.id.tv_all_select, R.id.tv_buy}) {
            // The id's resource name is the failure message, so it says which control was off the
            // screen.
            assertTrue(activity.getResources().getResourceEntryName(id), onScreen(cart(activity).getView().findViewById(id)));
        }
    }

    @Test
    public void theStoresAndTheGoodsTickBoxesShowAnImage() throws Exception {
        MallCartActivity activity = open();
        // rowWithText climbs to the child of the goods list, that is, the goods row.
        View goods = rowWithText(cart(activity).getView(), "Mop set");
        // Two levels up from the goods row, past its list, is the view that holds that list; the
        // test takes it as the store's row.
        View store = (View) goods.getParent().getParent();

        // The goods row and the store row both use the iv_store_select id, and each one's tick box
        // must have an image set.
        assertNotNull(((ImageView) goods.findViewById(R.id.iv_store_select)).getDrawable());
        assertNotNull(((ImageView) store.findViewById(R.id.iv_store_select)).getDrawable());
    }
}
