/*
 * Carries one boolean, fixed at construction and changeable later through setHasNewTask; the
 * getter is named hasNewTask.
 */
package com.braleren.xhm.bean;

public class NewTaskEvent {

    private boolean hasNewTask;

    public NewTaskEvent(boolean hasNewTask) {
        this.hasNewTask = hasNewTask;
    }
    public boolean hasNewTask() {
        return hasNewTask;
    }

    public void setHasNewTask(boolean hasNewTask) {
        this.hasNewTask = hasNewTask;
    }
}
