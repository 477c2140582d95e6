package com.braleren.xhm.mvp;

import android.os.Bundle;

import com.braleren.xhm.widget.ScreenAdapter;

/**
 * MvpActivity whose layouts are sized for a 375 dp wide design (the mall screens).
 */
public abstract class MvpScreenActivity<P extends BaseIPresenter> extends MvpActivity<P> {

    protected int designWidth() {
        return 375;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenAdapter.match(this, designWidth());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenAdapter.cancelMatch(this);
    }
}
