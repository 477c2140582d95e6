/*
 * Holds one service-detail response: a success flag, a code and a message around a single
 * ServiceDetailBean. The bean carries the payload as flat fields plus three lists: image strings,
 * PropertyDataBean rows and SpecificationDataBean rows. Every member is a plain field with a
 * getter and a setter, so nothing is computed, checked or converted here. A caller fills an
 * instance through the setters, or through reflection over the fields, and reads it back through
 * the getters. Only the nested beans implement Serializable.
 */
package com.braleren.xhm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its nested beans, so the wrapper with its flag, code and message cannot
 * go through Java serialization. Only the ServiceDetailBean returned by getData can be passed on
 * that way.
 */
public class XhmServiceDetailRes {

    /**
     * False by default, so an instance that was never filled reads as a failure, with code, msg
     * and data all null.
     */
    private boolean success;
    private String code;
    private String msg;
    /**
     * Null until setData runs. Nothing here ties it to success, so readers must check it for null
     * before reaching into the detail, even when success is true.
     */
    private ServiceDetailBean data;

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

    public ServiceDetailBean getData() {
        return data;
    }

    public void setData(ServiceDetailBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, and so do both nested element types. A filled detail can therefore
     * be serialized whole, provided the List instances stored in it are themselves serializable.
     */
    public static class ServiceDetailBean implements Serializable{

        /**
         * Int fields default to 0 and cannot hold a missing value, so an unset id, count or code
         * reads as 0 rather than as absent.
         */
        private int id;
        private String name;
        /**
         * Field names keep the underscore style, and the accessors follow it, so service_sn yields
         * getService_sn. Renaming a field changes the name that field-based reflection sees, even
         * if the accessors are kept.
         */
        private String service_sn;
        private String sn;
        private String ean11;
        private String note;
        /**
         * group_id, belong_dept and level_one_id are ints, while belong_post and category are
         * strings, so the two kinds of reference are read differently.
         */
        private int group_id;
        private int belong_dept;
        private String belong_post;
        private String demand;
        private int level_one_id;
        private String category;
        /**
         * Both prices are held as strings, not numbers. A caller that needs arithmetic must parse
         * them, and an unset price is null rather than zero.
         */
        private String private_price;
        private String public_price;
        private int sales;
        /**
         * Times are kept as raw strings; nothing here parses or validates them, so their format is
         * whatever the setter was given.
         */
        private String start_time;
        private int modify_id;
        private String modify_time;
        /**
         * shelves, order_mode, credit_type and service_zone are plain ints with no range check, so
         * any int value is accepted.
         */
        private int shelves;
        private int admin_id;
        private int order_mode;
        private int credit_type;
        /**
         * Flag-like fields such as is_delete, is_template, is_full and is_collect are ints rather
         * than booleans. Nothing here limits them to 0 and 1.
         */
        private int is_delete;
        private int award_mothod;
        /**
         * award_value is a string beside the int award_mothod, so any numeric award amount must be
         * parsed by the caller.
         */
        private String award_value;
        private int service_zone;
        private int is_template;
        private int is_full;
        private String werks;
        private int temp_id;
        /**
         * The three ratios are strings too; nothing here checks that they parse or that they add
         * up to any total.
         */
        private String group_ratio;
        private String belong_dept_ratio;
        private String servicer_ratio;
        private String provider;
        private int profession_id;
        private String provider_werks;
        /**
         * service_time is an int with no unit stated here; an unset value reads as 0.
         */
        private int service_time;
        private int is_collect;
        private String operating_procedures;
        private String precautions;
        /**
         * The three lists start null, not empty. An absent list stays null, so a caller iterating
         * one must guard against that first.
         */
        private List<String> desc_img;
        /**
         * Holds the priced rows, one PropertyDataBean each.
         */
        private List<PropertyDataBean> propertyData;
        /**
         * Holds the named specifications with their value lists.
         */
        private List<SpecificationDataBean> specificationData;

        public String getOperating_procedures() {
            return operating_procedures;
        }

        public void setOperating_procedures(String operating_procedures) {
            this.operating_procedures = operating_procedures;
        }

        public String getPrecautions() {
            return precautions;
        }

        public void setPrecautions(String precautions) {
            this.precautions = precautions;
        }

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

        public String getService_sn() {
            return service_sn;
        }

        public void setService_sn(String service_sn) {
            this.service_sn = service_sn;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getEan11() {
            return ean11;
        }

        public void setEan11(String ean11) {
            this.ean11 = ean11;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getBelong_dept() {
            return belong_dept;
        }

        public void setBelong_dept(int belong_dept) {
            this.belong_dept = belong_dept;
        }

        public String getBelong_post() {
            return belong_post;
        }

        public void setBelong_post(String belong_post) {
            this.belong_post = belong_post;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public int getLevel_one_id() {
            return level_one_id;
        }

        public void setLevel_one_id(int level_one_id) {
            this.level_one_id = level_one_id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPrivate_price() {
            return private_price;
        }

        public void setPrivate_price(String private_price) {
            this.private_price = private_price;
        }

        public String getPublic_price() {
            return public_price;
        }

        public void setPublic_price(String public_price) {
            this.public_price = public_price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getModify_id() {
            return modify_id;
        }

        public void setModify_id(int modify_id) {
            this.modify_id = modify_id;
        }

        public String getModify_time() {
            return modify_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        public int getShelves() {
            return shelves;
        }

        public void setShelves(int shelves) {
            this.shelves = shelves;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public int getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(int order_mode) {
            this.order_mode = order_mode;
        }

        public int getCredit_type() {
            return credit_type;
        }

        public void setCredit_type(int credit_type) {
            this.credit_type = credit_type;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getAward_mothod() {
            return award_mothod;
        }

        public void setAward_mothod(int award_mothod) {
            this.award_mothod = award_mothod;
        }

        public String getAward_value() {
            return award_value;
        }

        public void setAward_value(String award_value) {
            this.award_value = award_value;
        }

        public int getService_zone() {
            return service_zone;
        }

        public void setService_zone(int service_zone) {
            this.service_zone = service_zone;
        }

        public int getIs_template() {
            return is_template;
        }

        public void setIs_template(int is_template) {
            this.is_template = is_template;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        public String getWerks() {
            return werks;
        }

        public void setWerks(String werks) {
            this.werks = werks;
        }

        public int getTemp_id() {
            return temp_id;
        }

        public void setTemp_id(int temp_id) {
            this.temp_id = temp_id;
        }

        public String getGroup_ratio() {
            return group_ratio;
        }

        public void setGroup_ratio(String group_ratio) {
            this.group_ratio = group_ratio;
        }

        public String getBelong_dept_ratio() {
            return belong_dept_ratio;
        }

        public void setBelong_dept_ratio(String belong_dept_ratio) {
            this.belong_dept_ratio = belong_dept_ratio;
        }

        public String getServicer_ratio() {
            return servicer_ratio;
        }

        public void setServicer_ratio(String servicer_ratio) {
            this.servicer_ratio = servicer_ratio;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public int getProfession_id() {
            return profession_id;
        }

        public void setProfession_id(int profession_id) {
            this.profession_id = profession_id;
        }

        public String getProvider_werks() {
            return provider_werks;
        }

        public void setProvider_werks(String provider_werks) {
            this.provider_werks = provider_werks;
        }

        public int getService_time() {
            return service_time;
        }

        public void setService_time(int service_time) {
            this.service_time = service_time;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents.
         */
        public List<String> getDesc_img() {
            return desc_img;
        }

        /**
         * Stores the given reference as it is, so later changes to the caller's list show up here
         * as well.
         */
        public void setDesc_img(List<String> desc_img) {
            this.desc_img = desc_img;
        }

        /**
         * Hands out the bean's own list, so changes made through the result, including to its
         * rows, change this bean.
         */
        public List<PropertyDataBean> getPropertyData() {
            return propertyData;
        }

        /**
         * Shares the caller's list rather than copying it.
         */
        public void setPropertyData(List<PropertyDataBean> propertyData) {
            this.propertyData = propertyData;
        }

        /**
         * Returns the bean's own list; a row's setSelected or setSelectedName called through it
         * updates this bean.
         */
        public List<SpecificationDataBean> getSpecificationData() {
            return specificationData;
        }

        public void setSpecificationData(List<SpecificationDataBean> specificationData) {
            this.specificationData = specificationData;
        }

        /**
         * One priced row of the service, with stock and sales counts and three price strings.
         * feature_value_id is a string, unlike the int id.
         */
        public static class PropertyDataBean  implements Serializable{

            private int id;
            private String feature_value_id;
            /**
             * stock and sales default to 0 and have no range check, so negative values are
             * accepted.
             */
            private int stock;
            private int sales;
            /**
             * The three prices are strings; any comparison between price, market_price and
             * base_price needs parsing first.
             */
            private String price;
            private String market_price;
            private String base_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFeature_value_id() {
                return feature_value_id;
            }

            public void setFeature_value_id(String feature_value_id) {
                this.feature_value_id = feature_value_id;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getBase_price() {
                return base_price;
            }

            public void setBase_price(String base_price) {
                this.base_price = base_price;
            }
        }

        /**
         * A named specification with a list of value strings, plus isSelected and selectedName for
         * selection state. No code here keeps selectedName in step with isSelected or checks that
         * it is one of the values.
         */
        public static class SpecificationDataBean implements Serializable{

            private int id;
            private String name;
            /**
             * Null until setValue runs.
             */
            private List<String> value;
            /**
             * Under JavaBeans naming, the pair isSelected/setSelected exposes this as a property
             * named selected. Tools that bind by property name see selected, while field-based
             * ones see isSelected.
             */
            private boolean isSelected;
            private String selectedName;

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Plain assignment without this. works because the parameter name differs from the
             * field name.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getSelectedName() {
                return selectedName;
            }

            /**
             * Stores any string, including null or one not found in value.
             */
            public void setSelectedName(String selectedName) {
                this.selectedName = selectedName;
            }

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

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}
