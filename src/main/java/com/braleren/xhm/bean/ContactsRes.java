/*
 * Nests three levels: a DataEntityX holding a type_id and a list of DataEntity groups, each group
 * holding a title and a list of UsersEntity contacts with a real name, a phone and a werk_name. It
 * has no success flag or message field, so callers can judge the reply only by code and data.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** Whom the user can call for help, grouped by title. */
public class ContactsRes {
    /**
     * A String, so comparing it needs equals rather than ==.
     */
    private String code;
    private DataEntityX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataEntityX getData() {
        return data;
    }

    public void setData(DataEntityX data) {
        this.data = data;
    }

    public static class DataEntityX {
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int type_id;
        private List<DataEntity> data;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public static class DataEntity {
            private String title;
            /**
             * May be null if never set; an empty group is not filtered out here.
             */
            private List<UsersEntity> users;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<UsersEntity> getUsers() {
                return users;
            }

            public void setUsers(List<UsersEntity> users) {
                this.users = users;
            }

            public static class UsersEntity {
                private String real_name;
                /**
                 * Kept as a String, so a leading zero or plus sign stays as given.
                 */
                private String phone;
                private String werk_name;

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

                public String getWerk_name() {
                    return werk_name;
                }

                public void setWerk_name(String werk_name) {
                    this.werk_name = werk_name;
                }
            }
        }
    }
}
