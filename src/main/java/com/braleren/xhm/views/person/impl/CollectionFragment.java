/*
 * Base type for each collection tab, letting CollectionActivity swap tabs and pass edit mode
 * through onEditChecked.
 */
package com.braleren.xhm.views.person.impl;

import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.CollectionPresenter;

public abstract class CollectionFragment extends MvpFragment<CollectionPresenter> {

    public abstract void onEditChecked(boolean isChecked);
}
