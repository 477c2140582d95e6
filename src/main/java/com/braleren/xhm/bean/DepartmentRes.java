/*
 * Holds a success flag, a code, a message and a DataBean whose only field is a list of ListBean
 * staff entries, each with an id, a real name, an avatar, a personnel_type number and a
 * personnel_name label. ListBean implements Serializable but DataBean does not, so single staff
 * entries can be serialized and passed on while the wrapper cannot.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/** Staff of a service department. */
public class DepartmentRes {
    private boolean success;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared, so the id is derived from the class shape and changes
         * whenever its fields change.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String real_name;
            private String avatar;
            /** 5 operations manager, 20 operations director */
            private int personnel_type;
            private String personnel_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getPersonnel_type() {
                return personnel_type;
            }

            public void setPersonnel_type(int personnel_type) {
                this.personnel_type = personnel_type;
            }

            public String getPersonnel_name() {
                return personnel_name;
            }

            public void setPersonnel_name(String personnel_name) {
                this.personnel_name = personnel_name;
            }
        }
    }
}
