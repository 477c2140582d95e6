package com.braleren.xhm.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.braleren.xhm.bean.event.LoginStatusChangedEvent;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.views.navigation.impl.NavigationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen with a presenter: createPresenter() runs before the screen is built and the presenter
 * lets go of the screen in onDestroy. The back end answers "0000" when a call went through and
 * "4000" when the token has lapsed.
 */
public abstract class MvpActivity<P extends BaseIPresenter> extends BaseActivity {

    public static final String CODE_OK = "0000";
    public static final String CODE_TOKEN_INVALID = "4000";

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Refreshes ConstantXhm.userBean, which some screens read directly.
        ConstantXhm.getUserBean();
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    /**
     * For a lapsed token: the stored user is cleared, a LOGOUT is posted and the log-in screen
     * opens.
     */
    public void checkLogin(String code) {
        if (CODE_TOKEN_INVALID.equals(code)) {
            ConstantXhm.setUserBeanNull(null);
            EventBus.getDefault().post(new LoginStatusChangedEvent(LoginStatusChangedEvent.LoginStatus.LOGOUT));
            toLogin();
        }
    }

    /**
     * As checkLogin, without the LOGOUT event.
     */
    public void checkLoginWithoutPost(String code) {
        if (CODE_TOKEN_INVALID.equals(code)) {
            ConstantXhm.setUserBeanNull(null);
            toLogin();
        }
    }

    /**
     * Shows the message of a failed call and sends a lapsed token to the log-in screen.
     */
    public void showInterfaceFailureMsg(String msg, String code) {
        if (StringUtils.stringIsNotEmpty(msg)) {
            toastShow(msg);
        }
        checkLogin(code);
    }

    /**
     * true for "0000"; otherwise the message is shown, a lapsed token handled, and false returned.
     */
    public boolean isOk(String msg, String code) {
        if (CODE_OK.equals(code)) {
            return true;
        }
        showInterfaceFailureMsg(msg, code);
        return false;
    }

    /**
     * As isOk, but a failure shows no message; a lapsed token still goes to the log-in screen.
     */
    public boolean isOkWithoutToast(String msg, String code) {
        if (CODE_OK.equals(code)) {
            return true;
        }
        checkLogin(code);
        return false;
    }

    /**
     * Back to the main screen, which reads "from" in onNewIntent.
     */
    public void toHomePage(String from) {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
