package com.braleren.xhm.views.navigation.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braleren.xhm.adapter.SplashAdapter;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SplashPresenter;
import com.braleren.xhm.utils.AppStatusManager;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.navigation.ISplashView;
import com.braleren.xhm.R;

import java.util.HashMap;

/**
 * Launcher: stores the cloud switch, shows the splash images for a short countdown (skippable),
 * then opens NavigationActivity, handing on the "custom" push payload it was started with.
 */
public class SplashActivity extends MvpActivity<SplashPresenter> implements ISplashView {

    /** Seconds the splash images stay before the main screen opens. */
    private static final int SPLASH_SECONDS = 3;

    ViewPager splashVp;
    TextView splashSkip;

    private String custom;
    private int secondsLeft = SPLASH_SECONDS;
    private boolean finished;
    private final Handler handler = new Handler();
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                goNext();
            } else {
                showSkipText();
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restart through this screen brings the app back to normal, so setContentView does not
        // send it on to protectApp again.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        custom = getIntent().getStringExtra("custom");
        mvpPresenter.cloudHost();
        mvpPresenter.getSplash(new HashMap<String, String>());
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void getSplashCallback(HomeBannerRes res) {
        if (finished) return;
        // No images: nothing to show, the main screen opens at once.
        if (res == null || res.getData() == null || res.getData().isEmpty()) {
            goNext();
            return;
        }
        splashVp.setAdapter(new SplashAdapter(res.getData(), this, SplashAdapter.TYPE_ADV));
        splashSkip.setVisibility(View.VISIBLE);
        showSkipText();
        handler.postDelayed(countdown, 1000);
    }

    private void showSkipText() {
        splashSkip.setText("跳过 " + secondsLeft);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.splash_skip) {
            goNext();
        }
    }

    /**
     * Opens the main screen once; the push payload, if any, goes with it.
     */
    private void goNext() {
        if (finished) return;
        finished = true;
        handler.removeCallbacks(countdown);
        Intent intent = new Intent(this, NavigationActivity.class);
        if (StringUtils.stringIsNotEmpty(custom)) {
            intent.putExtra("custom", custom);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void getDataFail(String response) {
        goNext();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}
