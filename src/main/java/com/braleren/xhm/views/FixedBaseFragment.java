/*
 * Adds a loadData overload taking a tag, which every concrete subclass must implement.
 */
package com.braleren.xhm.views;

public abstract class FixedBaseFragment extends FixedFragment {

    /**
     * 加载数据
     */
    public abstract void loadData(String tag);
}
