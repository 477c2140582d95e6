/*
 * Holds a two-level service category tree: the response list holds FirstLevelService nodes, and
 * each node's second field holds its SecondLevelService children. Walking it means iterating
 * getData() and then each node's getSecond(). Either list may be null, and an empty second list
 * means a node with no children. No ordering or uniqueness is enforced at either level.
 */
package com.braleren.xhm.bean;

import java.util.List;

/** 首页服务分类 */
public class HomeServiceListRes {
    private boolean success;
    private String code;
    private String msg;
    private List<FirstLevelService> data;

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

    public List<FirstLevelService> getData() {
        return data;
    }

    public void setData(List<FirstLevelService> data) {
        this.data = data;
    }

    public static class FirstLevelService {
        /**
         * The first-level id is an int that starts at 0, while the second-level id is a String, so
         * matching across levels needs a conversion.
         */
        private int id;
        private String name;
        private List<SecondLevelService> second;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SecondLevelService> getSecond() {
            return second;
        }

        public void setSecond(List<SecondLevelService> second) {
            this.second = second;
        }

        public static class SecondLevelService {
            private String id;
            private String name;
            /**
             * uuid is a third identifier kept alongside id; nothing here ties the two together or
             * checks either for uniqueness.
             */
            private String uuid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
