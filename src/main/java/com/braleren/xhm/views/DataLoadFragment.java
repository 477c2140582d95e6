/*
 * Base for MVP fragments. The host sets a data-load listener, a touch-dispatch hook, and
 * foreground, init and guide-page flags as public fields. Subclasses must implement loadData().
 * The other loadData overloads, the scroll hooks and the getSomething/process pair do nothing
 * unless overridden. Tearing down the view resets isInit.
 */
package com.braleren.xhm.views;

import com.braleren.xhm.interfaces.OnDataLoadListener;
import com.braleren.xhm.interfaces.OnDispatchTouchEvent;
import com.braleren.xhm.mvp.BaseIPresenter;
import com.braleren.xhm.mvp.MvpFragment;

import java.util.Map;

/**
 * UI层父类
 */
public abstract class DataLoadFragment<P extends BaseIPresenter> extends MvpFragment<P> {

    public OnDataLoadListener onDataLoadListener;
    public OnDispatchTouchEvent onDispatchTouchEvent;
    public boolean isInit = false;

    public boolean isForground = false;

    /**
     * 添加加载数据监听器
     *
     * @param onDataLoadListener OnDataLoadListener
     */
    public void addDataLoadListener(OnDataLoadListener onDataLoadListener) {
        this.onDataLoadListener = onDataLoadListener;
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEvent onDispatchTouchEvent) {
        this.onDispatchTouchEvent = onDispatchTouchEvent;
    }


    public boolean isGuidPageShowing = false;

    public void setForground(boolean forground) {
        isForground = forground;
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    public void loadData(Boolean loadData) {
    }


    /**
     * 加载数据
     *
     * @param paramsMap 预留传递参数
     */
    public void loadData(Map<String, String> paramsMap) {
    }

    /**
     * fragment 返回
     */
    public boolean onBackPress() {
        // Default back handling closes the hosting activity and returns false; getActivity() is
        // null once the fragment is detached, so this only works while attached.
        getActivity().finish();
        return false;
    }

    public Object getSomething() {
        //自定义返回数据
        return null;
    }

    public void process(Object something) {
        //数据处理
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset when the view is torn down, so code reading isInit sees that a recreated view must
        // be set up again.
        isInit = false;
    }


    public void enableRefresh(boolean enable) {
        //是否可以刷新
    }

    public void onReachBottom(int y) {
        //距离底部y
    }

    public void onReachTop(int y) {
        //距离顶部y
    }

    public void onHeaderScroll(int y) {
        //组件滑动距离
    }


}
