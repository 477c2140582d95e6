package com.braleren.xhm.interfaces;

/**
 * Buttons of the order tip on the home page.
 */
public interface HomeOrderTipInterface {
    void orderBackFirst();

    void orderNext();

    void seeOrder();

    void goPay();

    void noCzNext();
}
