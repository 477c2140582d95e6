package com.braleren.xhm.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseDialogFragment;

/**
 * Dialog fragment with a presenter, created in onCreate and detached in onDestroy.
 */
public abstract class MvpDialogFragment<P extends BaseIPresenter> extends BaseDialogFragment {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    /**
     * true for "0000"; otherwise the message is shown and a lapsed token sends the user to log in.
     */
    public boolean isOk(String msg, String code) {
        if (MvpActivity.CODE_OK.equals(code)) {
            return true;
        }
        if (StringUtils.stringIsNotEmpty(msg)) {
            toastShow(msg);
        }
        if (MvpActivity.CODE_TOKEN_INVALID.equals(code)) {
            ConstantXhm.setUserBeanNull(null);
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), com.braleren.xhm.views.login.impl.LoginActivity.class).putExtra("reLogin", true));
            }
        }
        return false;
    }
}
