/*
 * Pairs a MallCartBean with a UserBean holding two Strings. Both field types implement
 * Serializable, so a filled instance serializes whole as long as the lists inside the cart are
 * serializable implementations.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;

/** 商城确认订单 */
public class MallConfirmOrderBean implements Serializable {
    /**
     * The setter keeps the reference it receives, so later changes to that cart object show
     * through this one.
     */
    private MallCartBean cart_list;
    private UserBean user;

    public MallCartBean getCart_list() {
        return cart_list;
    }

    public void setCart_list(MallCartBean cart_list) {
        this.cart_list = cart_list;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {
        private String real_name;
        private String phone;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
