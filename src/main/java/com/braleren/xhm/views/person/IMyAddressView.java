/*
 * Address screen callbacks: a list response and a detail response, while delete, add, edit and
 * set-default all report through the same AddressEditRes type. A screen handling them tells the
 * operation apart by which callback fires, not by the response type. Failure and loading hooks are
 * shared.
 */
package com.braleren.xhm.views.person;

import com.braleren.xhm.bean.AddressDetailRes;
import com.braleren.xhm.bean.AddressEditRes;
import com.braleren.xhm.bean.AddressListRes;

public interface IMyAddressView {
    void getAddressListCallbacks(AddressListRes addressListRes);
    void getAddressDetailCallbacks(AddressDetailRes addressDetailRes);
    void deleteAddressCallbacks(AddressEditRes addressEditRes);
    void addAddressCallbacks(AddressEditRes addressEditRes);
    void editAddressCallbacks(AddressEditRes addressEditRes);
    void setDefAddressCallbacks(AddressEditRes addressEditRes);
    void getDataFail(String errorMsg);
    void showLoading();
    void hideLoading();
}
