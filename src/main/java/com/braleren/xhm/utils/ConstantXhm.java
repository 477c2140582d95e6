package com.braleren.xhm.utils;

import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * App-wide state: the logged-in user (kept in the local database, see LoginActivity), the network
 * flag that ConnectionChangeReceiver sets, and the WeChat pay flags that WXPayEntryActivity sets.
 */
public class ConstantXhm {

    /** false while the device has no connection; requests and progress dialogs are skipped then */
    public static boolean netWorkIsOK = true;

    /** set by WXPayEntryActivity when a WeChat pay result came in, cleared by the screen that reads it */
    public static boolean WXPAY_ING = false;
    public static boolean WXPAY_SUCCESS = false;
    public static boolean WXPAY_FAILED = false;
    public static boolean WXPAY_CANCEL = false;

    /** set when a pay screen closes, read by the mall screens on resume */
    public static boolean isBackFromPayActivity = false;

    /**
     * The user as last read by getUserBean() (the Mvp screens read it when they are created);
     * null when nobody is logged in.
     */
    public static LoginRes.UserBean userBean;

    private static DbManager db() {
        if (!(XhmApplication.getContext() instanceof XhmApplication)) return null;
        DbManager.DaoConfig config = ((XhmApplication) XhmApplication.getContext()).getDaoConfig();
        return config == null ? null : x.getDb(config);
    }

    /**
     * The stored user, or null when nobody is logged in. Read from the database each time, so a
     * log-in that saved a new row is seen at once.
     */
    public static LoginRes.UserBean getUserBean() {
        try {
            DbManager db = db();
            if (db != null) {
                userBean = db.findFirst(LoginRes.UserBean.class);
            }
        } catch (Exception e) {
            LogUtil.log("ConstantXhm", e.toString());
        }
        return userBean;
    }

    /** Replaces the user held in memory (the database row is the caller's business). */
    public static void setUserBean(LoginRes.UserBean bean) {
        userBean = bean;
    }

    /**
     * Logs the user out locally: the stored rows are deleted and the user in memory dropped.
     */
    public static void setUserBeanNull(LoginRes.UserBean bean) {
        userBean = bean;
        try {
            DbManager db = db();
            if (db != null) {
                db.delete(LoginRes.UserBean.class);
            }
        } catch (Exception e) {
            LogUtil.log("ConstantXhm", e.toString());
        }
    }

    /** supplier account (type_id 6) */
    public static boolean isSupply() {
        LoginRes.UserBean user = getUserBean();
        return user != null && user.getType_id() == 6;
    }

    /** supplier (6) or shop guide (4) account */
    public static boolean isSupplyOrDaogou() {
        LoginRes.UserBean user = getUserBean();
        return user != null && (user.getType_id() == 6 || user.getType_id() == 4);
    }

    /** shop guide account (type_id 4) */
    public static boolean isGuide() {
        LoginRes.UserBean user = getUserBean();
        return user != null && user.getType_id() == 4;
    }

    /** staff of the centre's operations (type_id 3) */
    public static boolean isOperations() {
        LoginRes.UserBean user = getUserBean();
        return user != null && user.getType_id() == 3;
    }

    /** title of the amount column in the data tables */
    public static String getDataMoneyTitle() {
        return "销售金额";
    }
}
