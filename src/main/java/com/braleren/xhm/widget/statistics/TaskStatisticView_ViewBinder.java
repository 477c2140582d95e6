/*
 * Butter Knife ViewBinder for TaskStatisticView: bind returns a new TaskStatisticView_ViewBinding
 * built from the target, finder and source.
 */
package com.braleren.xhm.widget.statistics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskStatisticView_ViewBinder implements ViewBinder<TaskStatisticView> {
  @Override public Unbinder bind(Finder finder, TaskStatisticView target, Object source) {
    return new TaskStatisticView_ViewBinding<>(target, finder, source);
  }
}
