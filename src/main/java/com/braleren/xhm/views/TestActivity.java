/*
 * Test screen that exercises the custom statistics widgets: an arrow progress, a horizontal
 * progress and a histogram. onCreate seeds the arrow progress with fixed values. Each button press
 * reads a max and a progress number from two text fields, applies both to the two progress views
 * and logs the max with comma grouping. The splash presenter is created through createPresenter,
 * but the view callbacks it can invoke do nothing here.
 */
package com.braleren.xhm.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.HomeBannerRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.SplashPresenter;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.navigation.ISplashView;
import com.braleren.xhm.widget.statistics.ArrowProgress;
import com.braleren.xhm.widget.statistics.HProgress;
import com.braleren.xhm.widget.statistics.Histogram;

/**
 * @feature 测试用activity
 */
public class TestActivity extends MvpActivity<SplashPresenter> implements ISplashView {

    private ArrowProgress progress;
    private HProgress hProgress;
    private Histogram bar;
    private Button bt;
    private EditText maxEt;
    private EditText proEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        progress = findViewById(R.id.circle_progress_view);
        hProgress = findViewById(R.id.h_progress);
        bar = findViewById(R.id.bar);
        bt = findViewById(R.id.button);
        // The listener reads maxEt and proEt, which are assigned a few lines below; this works
        // because no click can arrive before onCreate returns.
        bt.setOnClickListener(new View.OnClickListener() {

            // These fields live in the listener across presses and start at 0, so an empty or
            // unparsable field reuses the last value entered.
            float progressValue;
            float max;

            @Override
            public void onClick(View v) {
                // Resets the histogram with null data on every press.
                bar.setDatas(null);
                String proText = proEt.getText().toString().trim();
                String maxText = maxEt.getText().toString().trim();
                if (StringUtils.stringIsNotEmpty(proText)) {
                    try {
                        // Parsed as a double, then narrowed to float; for example, max "1000" and
                        // progress "250.5" give both views a max of 1000 and a progress of 250.5.
                        progressValue = (float) Double.parseDouble(proText);
                    } catch (NumberFormatException e) {
                        // Text that is not a number keeps the previous value.
                    }
                }
                if (StringUtils.stringIsNotEmpty(maxText)) {
                    try {
                        max = (float) Double.parseDouble(maxText);
                    } catch (NumberFormatException e) {
                        // Text that is not a number keeps the previous value.
                    }
                }
                // Both views get the same pair; the warn rate set in onCreate applies only to the
                // arrow view.
                progress.setMaxValue(max);
                progress.setProgress(progressValue);
                hProgress.setMaxValue(max);
                hProgress.setProgress(progressValue);

                LogUtil.log("加逗号：" + NumberUtils.addComma(max));
            }
        });

        maxEt = findViewById(R.id.max);
        proEt = findViewById(R.id.progress);


        // Start-up values shown before any press: max 500, progress 300 and warn rate 300 on the
        // arrow view, while the horizontal view is left untouched until the first press.
        progress.setMaxValue(500);
        progress.setProgress(300);
        progress.setWarnRate(300);

        bar.setDatas(null);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    /**
     * Left empty because this screen ignores splash data, loading state and errors from the
     * presenter.
     */
    @Override
    public void getSplashCallback(HomeBannerRes categoriesRet) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String error) {

    }
}
