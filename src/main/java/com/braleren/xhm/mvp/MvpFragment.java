/*
 * Gives fragments the same handling of request results as the activity base. isOk accepts
 * MvpActivity.CODE_OK; any other code goes through showInterfaceFailureMsg, which shows a
 * non-empty message and then calls checkLogin. For the lapsed-token code, checkLogin clears the
 * stored user, posts a LOGOUT LoginStatusChangedEvent and opens the log-in screen with reLogin
 * set.
 */
package com.braleren.xhm.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.views.BaseFragment;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment with a presenter, created in onCreate and detached in onDestroy.
 */
public abstract class MvpFragment<P extends BaseIPresenter> extends BaseFragment {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Refreshes ConstantXhm.userBean, which some screens read directly.
        ConstantXhm.getUserBean();
        // Runs before super.onCreate, so createPresenter cannot rely on anything the base class
        // sets up there.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Clears the presenter's view and cancels its pending requests, so no request callback
            // reaches this fragment after it is destroyed.
            mvpPresenter.detachView();
        }
    }

    /** The fragment's view; throws when it has none (before onCreateView or after onDestroyView). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View view, @IdRes int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result, and an unknown id gives null.
        return (T) view.findViewById(id);
    }

    /** The host screen's translucentStatusBar, when it is one of the app's screens. */
    public void translucentStatusBar(boolean lightVersion) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).translucentStatusBar(lightVersion);
        }
    }

    protected void toLogin() {
        // With no host activity nothing starts; checkLogin has already cleared the user and posted
        // LOGOUT by then.
        if (getActivity() == null) return;
        startActivity(new Intent(getActivity(), com.braleren.xhm.views.login.impl.LoginActivity.class).putExtra("reLogin", true));
    }

    protected void toHome() {
        if (getActivity() == null) return;
        // CLEAR_TOP with SINGLE_TOP reuses an existing NavigationActivity in the task and closes
        // the screens above it.
        startActivity(new Intent(getActivity(), NavigationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** See MvpActivity.checkLogin. */
    public void checkLogin(String code) {
        if (MvpActivity.CODE_TOKEN_INVALID.equals(code)) {
            ConstantXhm.setUserBeanNull(null);
            EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGOUT));
            toLogin();
        }
    }

    /**
     * Same as checkLogin, but no LOGOUT event is posted.
     */
    public void checkLoginWithoutPost(String code) {
        if (MvpActivity.CODE_TOKEN_INVALID.equals(code)) {
            ConstantXhm.setUserBeanNull(null);
            toLogin();
        }
    }

    public void showInterfaceFailureMsg(String msg, String code) {
        if (StringUtils.stringIsNotEmpty(msg)) {
            toastShow(msg);
        }
        checkLogin(code);
    }

    /**
     * For example, code "4000" shows any non-empty message, logs the user out, opens the log-in
     * screen and returns false, while "0000" returns true and shows nothing.
     */
    public boolean isOk(String msg, String code) {
        if (MvpActivity.CODE_OK.equals(code)) {
            return true;
        }
        showInterfaceFailureMsg(msg, code);
        return false;
    }
}
