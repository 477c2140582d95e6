package com.braleren.xhm.utils;

public interface SelectPayPopInterface {
    void selectPay(int type);

    void hidePay();
}
