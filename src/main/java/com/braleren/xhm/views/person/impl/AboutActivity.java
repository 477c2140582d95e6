/*
 * Shows the app's version and checks for a newer one. onCreate displays the installed version name
 * and asks the presenter for version info, which comes back through getVersionCallbacks. That
 * callback sets versionBean only when a newer version is reported. Clicking either version text
 * calls update, which does nothing while versionBean is null; otherwise it shows a two-button
 * dialog whose update button leads to getApk.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.VersionRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.AboutPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.views.person.IAboutView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends MvpActivity<AboutPresenter> implements IAboutView {
    @BindView(R.id.about_topnavibar)
    TopNaviBar aboutTopnavibar;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.newVersionDetail)
    TextView newVersionDetail;
    @BindView(R.id.checkNewVersion)
    TextView checkNewVersion;

    /**
     * Null makes update a no-op. It is set only by a callback whose code is "5000" and cleared
     * again by a successful one.
     */
    private VersionRes.VersionBean versionBean;//是否有新版本

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initTopNaviBar();
        aboutVersion.setText("小红茂 V"+ CommonUtils.getAppVersionName(mActivity));
        Map<String,String> params = new HashMap<>();
        params.put("platform","1");
        // The same version name shown in aboutVersion is sent as version_number.
        params.put("version_number", CommonUtils.getAppVersionName(this));
        mvpPresenter.getVersion(params);
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    private void initTopNaviBar(){
        aboutTopnavibar.setNaviTitle(getString(R.string.about_us));
        aboutTopnavibar.setLeftBtnImage(R.mipmap.back);//设置按钮图标
        aboutTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    public void getVersionCallbacks(VersionRes versionRes) {
        // There are three outcomes. Success clears versionBean and reports the app is up to date.
        // Code "5000" stores the returned data, shows its version and adds a right drawable to the
        // text. Any other code only shows the server message and leaves versionBean as it was.
        if(versionRes.isSuccess()){
            versionBean = null;
            newVersionDetail.setText("已是最新版");
        }else if(versionRes.getCode().equals("5000")){
            versionBean = versionRes.getData();
            newVersionDetail.setText("有新版本 V"+versionBean.getVersion());
            CommonUtils.setTextviewRightDrawable(AboutActivity.this,newVersionDetail,R.mipmap.ic_order_go);
        }else{
            toastShow(versionRes.getMsg());
        }
    }

    /**
     * Request failures are ignored here, so the text keeps whatever it showed before.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    TipDialog tipDialog;
    private void update() {
        if(versionBean == null)
            return;
        tipDialog = new TipDialog(AboutActivity.this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                tipDialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                tipDialog.dismiss();
                getApk();
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setLeftButtonText("暂不更新");
        tipDialog.setRightButtonText("立即更新");
        // The content uses the two characters backslash and n as line breaks; replacing them
        // turns, for example, a\nb into two lines a and b.
        tipDialog.setMsg(versionBean.getContent().replace("\\n","\n"));
    }

    @OnClick({R.id.newVersionDetail, R.id.checkNewVersion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newVersionDetail:
            case R.id.checkNewVersion:
                update();
                break;
        }
    }

    private void getApk() {
        // If the app store package checked here is installed, this app's detail page is opened in
        // it by package name; otherwise the URL from versionBean opens in the browser. versionBean
        // is non-null here because getApk is only reached from the dialog that update shows after
        // its null check.
        if(CommonUtils.isAvilible(AboutActivity.this,"com.tencent.android.qqdownloader")){
            CommonUtils.launchAppDetail(CommonUtils.getAppPackageName(AboutActivity.this),"com.tencent.android.qqdownloader");
        }else{
            CommonUtils.intentWeb(AboutActivity.this,versionBean.getUrl());
        }
    }
}
