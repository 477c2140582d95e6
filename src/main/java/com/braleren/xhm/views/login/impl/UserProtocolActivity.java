/*
 * Screen that loads a protocol from UserProtocolPresenter and shows it as HTML in a WebView.
 * onCreate reads the optional "type" extra, uses it for the bar title, then requests the protocol
 * with "type" in the request map only when it is non-empty. getProtocolCallbacks either loads the
 * answer's data or shows its message as a toast.
 */
package com.braleren.xhm.views.login.impl;

import android.os.Bundle;
import android.webkit.WebView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.UserProtocolRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.UserProtocolPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.IUserProtocolView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a protocol as HTML: the user protocol, or the one its "type" extra names (e.g. "sms").
 */
public class UserProtocolActivity extends MvpActivity<UserProtocolPresenter> implements IUserProtocolView {

    TopNaviBar userProtocolTopbar;
    WebView webView;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        // type stays null when the extra is absent. initTopNaviBar must run after this line
        // because it reads type for the title.
        type = getIntent().getStringExtra("type");
        initTopNaviBar();
        Map<String, String> map = new HashMap<>();
        // Without a type the back end answers the user protocol.
        if (StringUtils.stringIsNotEmpty(type)) {
            map.put("type", type);
        }
        mvpPresenter.getProtocol(map);
    }

    private void initTopNaviBar() {
        // Only the exact value "sms" gets the SMS service title, and any other or null type gets
        // the user protocol title. Calling equals on the constant keeps a null type from throwing.
        userProtocolTopbar.setNaviTitle("sms".equals(type) ? "短信服务协议" : "用户协议");
        userProtocolTopbar.setLeftBtnImage(R.mipmap.back);
        userProtocolTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
            }
        });
    }

    @Override
    protected UserProtocolPresenter createPresenter() {
        return new UserProtocolPresenter(this);
    }

    @Override
    public void getProtocolCallbacks(UserProtocolRes res) {
        // A null answer is ignored entirely. On success, null data is replaced by an empty string,
        // so the WebView shows a blank page instead of being handed null.
        if (res != null && res.isSuccess()) {
            webView.loadDataWithBaseURL(null, res.getData() == null ? "" : res.getData(), "text/html", "utf-8", null);
        } else if (res != null) {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String error) {
        toastShow(error);
    }
}
