/*
 * Empty abstract subclass of MvpFragment that adds no members of its own.
 */
package com.braleren.xhm.views.data.impl;

import com.braleren.xhm.mvp.MvpFragment;

public abstract class BaseTaskFragment extends MvpFragment {
}
