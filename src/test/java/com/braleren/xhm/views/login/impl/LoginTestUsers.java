package com.braleren.xhm.views.login.impl;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import org.robolectric.RuntimeEnvironment;

/** The logged-in user as LoginActivity.loginSuccess keeps it: one UserBean row of the app's database. */
public final class LoginTestUsers {

    private LoginTestUsers() {
    }

    private static DbManager db() {
        return x.getDb(((XhmApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    /** Nobody logged in (the database outlives a single test). */
    public static void logOut() {
        try {
            db().delete(LoginRes.UserBean.class);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's test user (13800000000, token stub-token-1) with this account type. */
    public static LoginRes.UserBean logIn(int typeId) {
        logOut();
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setPhone("13800000000");
        user.setToken("stub-token-1");
        user.setType_id(typeId);
        user.setIs_perfect(1);
        user.setGroup_id("1");
        try {
            db().save(user);
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }
}
