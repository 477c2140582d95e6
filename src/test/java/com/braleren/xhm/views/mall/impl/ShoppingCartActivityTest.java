/*
 * Tests ShoppingCartActivity against the stub server's v1.Shopping endpoints: listing through
 * listCart, deleting ticked rows through delGoods in edit mode, changing quantities through
 * changeNm, and checkout. Checkout starts GoodsBuyActivity with the ticked rows in a serializable
 * "cart" extra and type "2". A guest's cart finishes at once. Rows are found by their goods name
 * through rowWithText, and one test edits the stub's listCart JSON in place to add a second row.
 */
package com.braleren.xhm.views.mall.impl;

import static com.braleren.xhm.views.mmall.MallTests.click;
import static com.braleren.xhm.views.mmall.MallTests.freshServer;
import static com.braleren.xhm.views.mmall.MallTests.logIn;
import static com.braleren.xhm.views.mmall.MallTests.rowWithText;
import static com.braleren.xhm.views.mmall.MallTests.texts;
import static com.braleren.xhm.views.mmall.MallTests.waitFor;
import static com.braleren.xhm.views.mmall.MallTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Old mall cart, opened from the mall home: lists the cart and checks out what is ticked. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    /**
     * There is no login here, so aGuestIsSentAwayFromTheCart runs as a guest and the other tests
     * log in themselves.
     */
    @Before
    public void setUp() {
        freshServer();
    }

    @Test
    public void listsTheCartAndChecksOutEverythingTicked() throws Exception {
        logIn(1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Floor cleaner");

        click(activity.findViewById(R.id.shoppingcart_comfirm));

        // The Intent is read right after the tap, so checkout is started without any request.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        // Only the stub's single cart row is ticked and passed on.
        assertEquals(1, ((List<?>) next.getSerializableExtra("cart")).size());
    }

    @Test
    public void aGuestIsSentAwayFromTheCart() throws Exception {
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();

        // The guest check runs during setup, so the activity is already finishing when setup()
        // returns.
        assertTrue(activity.isFinishing());
    }

    /** Opens the cart of a logged-in user and waits for its row. */
    private static ShoppingCartActivity openCart() throws Exception {
        logIn(1);
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        waitForText(activity.findViewById(android.R.id.content), "Floor cleaner");
        return activity;
    }

    @Test
    public void editModeDeletesTheTickedRow() throws Exception {
        ShoppingCartActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);
        // Edit mode switches the rows to their edit checkboxes and shows the delete button.
        click(activity.findViewById(R.id.shoppingcart_edit));

        // The edit checkbox is separate from the buy checkbox, so ticking it marks the row for
        // deletion only.
        rowWithText(root, "Floor cleaner").findViewById(R.id.item_shoppingcart_checkbox_edit).performClick();
        click(activity.findViewById(R.id.shoppingcart_delete));

        // its only row gone, the cart shows its empty view in place of the list
        waitFor(() -> activity.findViewById(R.id.shopcart_to_select_goods).isShown());
        // The delete request sends the cart row's id, 7, and not its goods id.
        assertEquals("7", StubServer.store().lastRequest("v1.Shopping/delGoods").get("ids"));
    }

    @Test
    public void nothingTickedIsNeitherBoughtNorDeleted() throws Exception {
        ShoppingCartActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);

        // Rows start ticked for buying, so this click unticks the only one.
        rowWithText(root, "Floor cleaner").findViewById(R.id.item_shoppingcart_checkbox).performClick();
        click(activity.findViewById(R.id.shoppingcart_comfirm));
        assertEquals("请选择购买的物资", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.shoppingcart_edit));
        // The edit-mode ticks start empty as well, so delete refuses with its own toast and sends
        // nothing.
        click(activity.findViewById(R.id.shoppingcart_delete));
        assertEquals("请选择物资", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.store().lastRequest("v1.Shopping/delGoods"));
    }

    @Test
    public void aTypedZeroQuantityKeepsOneAndItsTotal() throws Exception {
        ShoppingCartActivity activity = openCart();
        View row = rowWithText(activity.findViewById(android.R.id.content), "Floor cleaner");

        ((EditText) row.findViewById(R.id.item_shoppingcart_num)).setText("0");

        // The typed 0 is sent to changeNm as 1.
        waitFor(() -> StubServer.store().lastRequest("v1.Shopping/changeNm") != null);
        assertEquals("1", StubServer.store().lastRequest("v1.Shopping/changeNm").get("number"));
        // The total stays at one unit of 25.00.
        assertTrue(((TextView) activity.findViewById(R.id.shoppingcart_price)).getText().toString().contains("25.00"));
    }

    @Test
    public void aRefusedCartShowsTheEmptyCartAndARefusedDeleteKeepsTheRow() throws Exception {
        // Only delGoods is refused at first, so the cart still loads normally.
        StubServer.store().refuse("v1.Shopping/delGoods", "删除失败");
        ShoppingCartActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);
        click(activity.findViewById(R.id.shoppingcart_edit));
        rowWithText(root, "Floor cleaner").findViewById(R.id.item_shoppingcart_checkbox_edit).performClick();
        click(activity.findViewById(R.id.shoppingcart_delete));
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delete keeps the row in the list.
        assertTrue(texts(root).contains("Floor cleaner"));

        // From this point listCart is refused as well, for the second cart opened below.
        StubServer.store().refuse("v1.Shopping/listCart", "购物车加载失败");
        ShoppingCartActivity refused = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
        waitFor(() -> "购物车加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.empty_shopcart_layout).getVisibility());
        // With the list refused, the empty layout replaces the list layout, which is GONE rather
        // than merely hidden.
        assertEquals(View.GONE, refused.findViewById(R.id.shopcart_layout).getVisibility());
    }

    @Test
    public void quantitiesChangedOnTwoRowsInQuickSuccessionBothReachTheCart() throws Exception {
        // get returns the stub's live listCart array, so changes made here reach the cart when it
        // loads, and the final wait can read numbers the stub stored.
        com.google.gson.JsonArray cart = StubServer.store().get("v1.Shopping/listCart").getAsJsonArray();
        // deepCopy gives the second row its own object, so changing its id and name leaves the
        // first row untouched.
        com.google.gson.JsonObject second = cart.get(0).getAsJsonObject().deepCopy();
        // A distinct id 8 keeps the two rows apart in changeNm requests.
        second.addProperty("id", "8");
        second.addProperty("goods_name", "Glass cleaner");
        cart.add(second);
        ShoppingCartActivity activity = openCart();
        View root = activity.findViewById(android.R.id.content);
        waitForText(root, "Glass cleaner");

        ((EditText) rowWithText(root, "Floor cleaner").findViewById(R.id.item_shoppingcart_num)).setText("2");
        ((EditText) rowWithText(root, "Glass cleaner").findViewById(R.id.item_shoppingcart_num)).setText("3");

        // Both numbers must be stored, so the second quick change must not cancel or overwrite the
        // first.
        waitFor(() -> "2".equals(cart.get(0).getAsJsonObject().get("number").getAsString())
                && "3".equals(cart.get(1).getAsJsonObject().get("number").getAsString()));
    }
}
