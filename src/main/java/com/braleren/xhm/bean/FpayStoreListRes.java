/*
 * Each level answers the same four questions: title, description, child at a position, and child
 * count. A picker can therefore walk areas, stores and floor brands with one loop, from 0 to
 * getChildSize() - 1 at each level. Areas and stores give an empty description and delegate to
 * their nodes list. Floor brands give brand_cname and floor and are leaves. A null nodes list
 * reads as zero children, so the tree simply stops there.
 */
package com.braleren.xhm.bean;

import java.util.List;

/**
 * Stores the fast-pay user may see, as a tree: areas, their stores, and each store's brands by
 * floor. Every level is a StoreCommonBean, so the store picker lists any level the same way.
 */
public class FpayStoreListRes {
    /**
     * Defaults to false when absent; code and msg are kept as separate status strings.
     */
    private boolean succeed;
    private String code;
    private String msg;
    /**
     * Null when absent; holds the top level of the tree, in the order received.
     */
    private List<AreaBean> data;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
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

    public List<AreaBean> getData() {
        return data;
    }

    public void setData(List<AreaBean> data) {
        this.data = data;
    }

    public static class AreaBean implements StoreCommonBean {
        private String id;
        private String name;
        private List<StoreBean> nodes;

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

        public List<StoreBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<StoreBean> nodes) {
            this.nodes = nodes;
        }

        @Override
        public String getTitle() {
            return name;
        }

        @Override
        public String getDesc() {
            return "";
        }

        /**
         * With three stores in nodes, getChild(2) returns the third and getChild(3) throws
         * IndexOutOfBoundsException from List.get. When nodes is null it returns null for any
         * position, so callers should stay below getChildSize().
         */
        @Override
        public StoreCommonBean getChild(int position) {
            return nodes == null ? null : nodes.get(position);
        }

        /**
         * Returns 0 for a missing list, which marks the node as having no children.
         */
        @Override
        public int getChildSize() {
            return nodes == null ? 0 : nodes.size();
        }

        public static class StoreBean implements StoreCommonBean {
            private String id;
            private String name;
            /**
             * A primitive int that reads as 0 when the key is missing.
             */
            private int group_id;
            private String recnnr;
            private List<FloorBrandBean> nodes;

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

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public String getRecnnr() {
                return recnnr;
            }

            public void setRecnnr(String recnnr) {
                this.recnnr = recnnr;
            }

            public List<FloorBrandBean> getNodes() {
                return nodes;
            }

            public void setNodes(List<FloorBrandBean> nodes) {
                this.nodes = nodes;
            }

            @Override
            public String getTitle() {
                return name;
            }

            /**
             * Returns "" instead of null, like the area level, so only floor brands can hand a
             * picker a null description.
             */
            @Override
            public String getDesc() {
                return "";
            }

            /**
             * Same bounds rule as the area level: null for a missing list,
             * IndexOutOfBoundsException past the end of a present one.
             */
            @Override
            public StoreCommonBean getChild(int position) {
                return nodes == null ? null : nodes.get(position);
            }

            @Override
            public int getChildSize() {
                return nodes == null ? 0 : nodes.size();
            }

            /**
             * The leaf level. Its title and description come from brand_cname and floor rather
             * than shop_name, so a row shows the brand even where the shop name differs.
             */
            public static class FloorBrandBean implements StoreCommonBean {
                private String shop_id;
                private String shop_name;
                private String brand_no;
                private String brand_cname;
                private String floor;
                private String recnnr;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getBrand_no() {
                    return brand_no;
                }

                public void setBrand_no(String brand_no) {
                    this.brand_no = brand_no;
                }

                public String getBrand_cname() {
                    return brand_cname;
                }

                public void setBrand_cname(String brand_cname) {
                    this.brand_cname = brand_cname;
                }

                public String getFloor() {
                    return floor;
                }

                public void setFloor(String floor) {
                    this.floor = floor;
                }

                public String getRecnnr() {
                    return recnnr;
                }

                public void setRecnnr(String recnnr) {
                    this.recnnr = recnnr;
                }

                @Override
                public String getTitle() {
                    return brand_cname;
                }

                /**
                 * Returns floor as stored, which is null if the key was absent, unlike the "" of
                 * the upper levels.
                 */
                @Override
                public String getDesc() {
                    return floor;
                }

                /**
                 * Ignores position and always returns null, matching a child count of 0.
                 */
                @Override
                public StoreCommonBean getChild(int position) {
                    return null;
                }

                @Override
                public int getChildSize() {
                    return 0;
                }
            }
        }
    }
}
