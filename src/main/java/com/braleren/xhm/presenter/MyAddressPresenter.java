/*
 * Performs address operations for IMyAddressView: list, detail, add, edit, delete and set default,
 * one request each. Each method shows loading, encrypts the caller's map with
 * HttpUtil.generateEncrypt, subscribes through the inherited addSubscription, and hides loading
 * from onCompleted. Responses are not checked for a success code; the whole parsed response goes
 * to a view callback, and only transport failures reach getDataFail. Add, edit, delete and set
 * default share the AddressEditRes type but report through separate callbacks, so the view can
 * tell which action finished.
 */
package com.braleren.xhm.presenter;

import com.braleren.xhm.bean.AddressDetailRes;
import com.braleren.xhm.bean.AddressEditRes;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.http.IApiCallback;
import com.braleren.xhm.http.SubscriberCallBack;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.utils.HttpUtil;
import com.braleren.xhm.views.person.IMyAddressView;

import java.util.Map;

/**
 * Keeps no fields of its own; each method is independent and may be called in any order after
 * construction.
 */
public class MyAddressPresenter extends BaseIPresenter<IMyAddressView> {
    public MyAddressPresenter(IMyAddressView iMyAddressView) {
        attachView(iMyAddressView);
    }

    /**
     * Passes the full AddressListRes to getAddressListCallbacks, including responses carrying an
     * error code, which the view has to check.
     */
    public void getAddressList(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressList(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressListRes>() {
                    @Override
                    public void onSuccess(AddressListRes res) {
                        mvpView.getAddressListCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The int code from onFailure is dropped; the view receives only the
                        // message.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * The map is sent as given after encryption; this method adds no fields, so the caller
     * supplies every value the edit needs.
     */
    public void addressEdit(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressEdit(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressEditRes>() {
                    @Override
                    public void onSuccess(AddressEditRes res) {
                        mvpView.editAddressCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * Same request shape as addressEdit but against the addressAdd endpoint; the result goes to
     * addAddressCallbacks.
     */
    public void addressAdd(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressAdd(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressEditRes>() {
                    @Override
                    public void onSuccess(AddressEditRes res) {
                        mvpView.addAddressCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * The deletion result, typed AddressEditRes, goes to deleteAddressCallbacks.
     */
    public void addressDel(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressDel(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressEditRes>() {
                    @Override
                    public void onSuccess(AddressEditRes res) {
                        mvpView.deleteAddressCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * The default-address change is reported through setDefAddressCallbacks.
     */
    public void addressSetDef(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressSetDef(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressEditRes>() {
                    @Override
                    public void onSuccess(AddressEditRes res) {
                        mvpView.setDefAddressCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

    /**
     * The only method here typed AddressDetailRes; the response is forwarded to
     * getAddressDetailCallbacks.
     */
    public void addressDetail(Map<String, String> data) {
        mvpView.showLoading();
        Map<String, String> reLogin = HttpUtil.generateEncrypt(data);
        addSubscription(iApiStores.addressDetail(reLogin),
                new SubscriberCallBack<>(new IApiCallback<AddressDetailRes>() {
                    @Override
                    public void onSuccess(AddressDetailRes res) {
                        mvpView.getAddressDetailCallbacks(res);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.hideLoading();
                    }

                })
        );
    }

}
