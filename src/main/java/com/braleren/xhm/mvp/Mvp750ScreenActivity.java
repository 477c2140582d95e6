package com.braleren.xhm.mvp;

/**
 * MvpScreenActivity for layouts drawn on a 750 wide design (fit-up and member screens).
 */
public abstract class Mvp750ScreenActivity<P extends BaseIPresenter> extends MvpScreenActivity<P> {

    @Override
    protected int designWidth() {
        return 750;
    }
}
