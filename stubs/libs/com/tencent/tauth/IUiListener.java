// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): no QQ app is here, so every share answers onError; only the members this app calls.
package com.tencent.tauth;

/** The outcome of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
