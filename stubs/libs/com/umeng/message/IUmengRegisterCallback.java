// Stand-in for the Umeng push SDK (the only served version, 6.0.1, keeps setDebugMode private, and its push service
// can not run here): only the members this app calls. No push service is reached: register reports failure.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
