package com.braleren.xhm.views.fitup.bean;

/**
 * Shops and suppliers of the fit-up module.
 */
public class ShopAndSupplierList {
}
