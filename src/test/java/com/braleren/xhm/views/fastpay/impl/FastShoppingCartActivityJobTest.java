/*
 * Tests the fast-pay cart screen against the stub server. Each test starts from a cart holding
 * only Green Tea, with two of it ticked at ¥ 5.00 each, for a total of ¥ 10.00. The tests go
 * through the row's plus, minus and tick, and emptying the whole cart. They also go through
 * checkout: as a non-member, or through the member-by-phone dialog and its rights dialog, into the
 * order confirmation. For each step they check what the screen shows and what the stub was sent.
 */
package com.braleren.xhm.views.fastpay.impl;

import static com.braleren.xhm.views.data.DataTests.tap;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.await;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.click;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shownView;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.shows;
import static com.braleren.xhm.views.fastpay.FastPayTestSupport.startLoggedIn;
import static com.braleren.xhm.views.person.PersonTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The fast-pay cart as the order list opens it: the goods and total, a row's number and tick, emptying it, checkout with or without a member, an order taking its ticked goods out. */
@RunWith(RobolectricTestRunner.class)
public class FastShoppingCartActivityJobTest {
    /**
     * The cart activity built in `setUp`, which the tests that change it all share.
     */
    private FastShoppingCartActivity screen;

    @Before
    public void setUp() throws Exception {
        startLoggedIn(2);
        // `setup()` carries the activity through to resumed, which starts loading the cart.
        screen = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(screen, "Green Tea"));
    }

    @Test
    public void cartShowsItsGoodsAndTotal() {
        assertTrue(shows(screen, "Green Tea"));
        // The total is 2 × ¥ 5.00 = ¥ 10.00.
        assertTrue(shows(screen, "¥ 10.00"));
    }

    @Test
    public void emptyingTheCartIsConfirmedAndSent() {
        // Emptying goes through a confirmation dialog first. Its left button confirms, and only
        // then is `v1/goods/clren` sent.
        click(screen.findViewById(R.id.delete));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确认清空我的购物车?"));

        click(confirm.findViewById(R.id.btnLeft));
        // The success toast comes only after the stub has answered.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(StubServer.store().lastRequest("v1/goods/clren"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The cart's total as its bottom bar shows it. */
    private String total() {
        // Read as shown, including the "¥ " prefix and two decimals.
        return ((TextView) screen.findViewById(R.id.price)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void checkoutWithoutMemberOpensTheConfirmation() {
        // One more Green Tea takes the row from 2 to 3, so the total becomes 3 × ¥ 5.00 = ¥ 15.00.
        click(shownView(screen.getWindow().getDecorView(), R.id.add));
        await(() -> "¥ 15.00".equals(total()));
        assertEquals("3", ((TextView) shownView(screen.getWindow().getDecorView(), R.id.count)).getText().toString());

        // Checkout first asks about a member. The right button takes the non-member path.
        click(screen.findViewById(R.id.submit));
        Dialog member = ShadowDialog.getLatestDialog();
        assertTrue(shows(member.getWindow().getDecorView(), "非会员"));

        click(member.findViewById(R.id.btnRight));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FastOrderConfirmActivity.class.getName(), opened.getComponent().getClassName());
        // The default is true, so only a real false extra passes.
        assertFalse(opened.getBooleanExtra("isCrm", true));
        // The confirmation is built from the very intent the cart started, to show that the goods
        // reach it with a quantity of x3.
        FastOrderConfirmActivity confirm = Robolectric.buildActivity(FastOrderConfirmActivity.class, opened).setup().get();
        await(() -> shows(confirm, "x3"));
        assertTrue(shows(confirm, "Green Tea"));
        assertTrue(shows(confirm, "¥ 15.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void anOrderTakesItsGoodsOutOfTheCartAndLeavesTheUncheckedOnes() {
        // Rice Cake typed in beside the Green Tea, and left unticked
        FastManualInputActivity input = Robolectric.buildActivity(FastManualInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.input)).setText("6901234567891");
        click(input.findViewById(R.id.confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rice Cake"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // The input screen closes once the goods are added.
        await(input::isFinishing);
        // A new cart screen reloads the contents, now Green Tea and Rice Cake.
        FastShoppingCartActivity cart = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(cart, "Rice Cake"));
        // Tapping Rice Cake's row unticks it, so the total falls back to Green Tea's ¥ 10.00.
        click(row(cart.findViewById(R.id.recyclerview), "Rice Cake").findViewById(R.id.layout));
        await(() -> "¥ 10.00".equals(((TextView) cart.findViewById(R.id.price)).getText().toString()));

        // the Green Tea ordered without a member, to pay by mobile
        click(cart.findViewById(R.id.submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        FastOrderConfirmActivity confirm = Robolectric.buildActivity(FastOrderConfirmActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        await(() -> confirm.findViewById(R.id.mobile_pay_layout).isShown() && shows(confirm, "Green Tea"));
        // Choosing mobile pay places the order, then starts the pay screen for a result.
        click(confirm.findViewById(R.id.mobile_pay_layout));
        await(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);

        // the cart opens on the unticked Rice Cake alone
        FastShoppingCartActivity after = Robolectric.buildActivity(FastShoppingCartActivity.class).setup().get();
        await(() -> shows(after, "Rice Cake"));
        assertFalse(shows(after, "Green Tea"));
        assertEquals("¥ 0.00", ((TextView) after.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void minusTakesOneFromTheRow() {
        // The minus takes the row from 2 to 1, so the total becomes 1 × ¥ 5.00 = ¥ 5.00.
        click(shownView(screen.getWindow().getDecorView(), R.id.minus));
        await(() -> "¥ 5.00".equals(total()));

        assertEquals("¥ 5.00", total());
        assertEquals("1", ((TextView) shownView(screen.getWindow().getDecorView(), R.id.count)).getText().toString());
    }

    @Test
    public void takingOutTheLastGoodsLeavesNoCheckout() {
        click(shownView(screen.getWindow().getDecorView(), R.id.minus));
        await(() -> "¥ 5.00".equals(total()));
        // A minus on a row of 1 asks before removing the row, and its left button confirms.
        click(shownView(screen.getWindow().getDecorView(), R.id.minus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> !shows(screen, "Green Tea"));

        // With no goods left, the checkout button is not on screen at all.
        assertFalse(screen.findViewById(R.id.submit).isShown());
    }

    @Test
    public void uncheckedGoodsAreLeftOutOfTheTotal() {
        // Tapping the row's layout unticks it. The goods stay listed, but they add nothing to the
        // total, and checkout is disabled.
        click(shownView(screen.getWindow().getDecorView(), R.id.layout));
        await(() -> "¥ 0.00".equals(total()));

        assertEquals("¥ 0.00", total());
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        assertTrue(shows(screen, "Green Tea"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void checkedMemberChecksOutWithTheChosenRights() {
        click(shownView(screen.getWindow().getDecorView(), R.id.add));
        await(() -> "¥ 15.00".equals(total()));
        // In the member dialog a phone number is entered, and the right button looks it up through
        // `v1/quick-pay/member-info`.
        click(screen.findViewById(R.id.submit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number)).setText("13900000001");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        // The lookup has succeeded once the rights dialog shows the member's name and card number.
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bob  M000124"));
        Dialog rights = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", StubServer.store().lastRequest("v1/quick-pay/member-info").get("phone"));
        assertTrue(shows(rights.getWindow().getDecorView(), "只积分"));

        // Accepting the rights dialog without changes keeps its preset right, which is sent on as
        // "2".
        click(rights.findViewById(R.id.btnRight));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FastOrderConfirmActivity.class.getName(), opened.getComponent().getClassName());
        // The default is false, so this proves the member path set the extra.
        assertTrue(opened.getBooleanExtra("isCrm", false));
        assertEquals("2", opened.getStringExtra("right"));
        // the member's confirmation is of the cart's goods as they are now
        FastOrderConfirmActivity confirm = Robolectric.buildActivity(FastOrderConfirmActivity.class, opened).setup().get();
        await(() -> shows(confirm, "x3"));
        // The confirmation asks the stub for the member's right using the card number from the
        // lookup.
        assertEquals("M000124", StubServer.store().lastRequest("v1/quick-pay/member-right").get("cardNo"));
        assertTrue(shows(confirm, "¥ 15.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void tappedRightAloneIsTickedAndCheckedOutWith() {
        // No plus this time, so the cart still holds 2 Green Tea, and the confirmation below shows
        // x2.
        click(screen.findViewById(R.id.submit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number)).setText("13900000001");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bob  M000124"));
        Dialog rights = ShadowDialog.getLatestDialog();

        // The rights act as a single choice: ticking 只打折 clears 只积分. The chosen right goes out as
        // "3", both in the intent and in the member-right request.
        tap(ticked(rights, "只打折"));

        assertTrue(ticked(rights, "只打折").isChecked());
        assertFalse(ticked(rights, "只积分").isChecked());
        click(rights.findViewById(R.id.btnRight));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", opened.getStringExtra("right"));
        FastOrderConfirmActivity confirm = Robolectric.buildActivity(FastOrderConfirmActivity.class, opened).setup().get();
        await(() -> shows(confirm, "x2"));
        assertEquals("3", StubServer.store().lastRequest("v1/quick-pay/member-right").get("rightType"));
    }

    /** The tick of the rights dialog's option of this name. */
    private static CheckBox ticked(Dialog rights, String name) {
        // Finds the option's row in the dialog's list by its text, then that row's checkbox.
        return row(rights.findViewById(R.id.list), name).findViewById(R.id.checkbox);
    }

    @Test
    public void unknownPhoneIsToldUnderTheBox() {
        click(screen.findViewById(R.id.submit));
        Dialog member = ShadowDialog.getLatestDialog();
        // The not-found note is absent until a lookup fails.
        assertFalse(shows(member.getWindow().getDecorView(), "未找到该手机号的会员"));
        ((EditText) member.findViewById(R.id.number)).setText("13700000009");
        click(member.findViewById(R.id.btnRight));
        // An unknown phone brings the server's message as a toast, and the note under the phone
        // box as well.
        await(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(shows(member.getWindow().getDecorView(), "未找到该手机号的会员"));
    }

    @Test
    public void refusedEmptyingIsToldAndKeepsTheGoods() {
        // From now on the stub refuses the emptying request with this message.
        StubServer.store().refuse("v1/goods/clren", "购物车正在结算");

        click(screen.findViewById(R.id.delete));
        await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft));
        await(() -> "购物车正在结算".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("购物车正在结算", ShadowToast.getTextOfLatestToast());
        // The refusal is shown as a toast, and the cart keeps its goods.
        assertTrue(shows(screen, "Green Tea"));
    }
}
