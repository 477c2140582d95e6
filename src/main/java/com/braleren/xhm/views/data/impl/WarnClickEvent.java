/*
 * Carries a role type, plus a task type that stays zero unless set, for a warning click.
 */
package com.braleren.xhm.views.data.impl;

class WarnClickEvent {
    int taskType;
    int roleType;

    public WarnClickEvent(int roleType) {
        this.roleType = roleType;
    }
}
