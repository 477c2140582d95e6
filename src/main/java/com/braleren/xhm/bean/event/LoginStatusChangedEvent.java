/*
 * Event object carrying one of three login states, LOGIN, LOGOUT or NORMAL. The state is set at
 * construction and can be changed later through setType.
 */
package com.braleren.xhm.bean.event;

public class LoginStatusChangedEvent {
    public enum LoginStatus {
        LOGIN, LOGOUT, NORMAL
    }

    private LoginStatus type;

    public LoginStatusChangedEvent(LoginStatus type) {
        this.type = type;
    }

    public LoginStatus getType() {
        return type;
    }

    public void setType(LoginStatus type) {
        this.type = type;
    }
}
