/*
 * Holds a preview reply: a code, a message and a DataBean with title, guider_name, order_no,
 * amount, phone and code_url strings plus lists of Goods and Delivery entries. Both lists are
 * typed as ArrayList rather than List, so setters accept only ArrayList instances and store them
 * by reference. Nothing here picks a delivery option or limits how many Delivery entries are
 * checked; that state lives only in each entry's checked flag and changes only through setChecked.
 */
package com.braleren.xhm.bean;

import java.util.ArrayList;

/** Preview of a share-to-pay order: goods, delivery ways and the pay code. */
public class FpayPreShareRes {
    private String code;
    private String msg;
    private DataBean data;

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
        private String title;
        private String guider_name;
        private String order_no;
        /**
         * amount is a String, so it needs parsing before any arithmetic, and it is null when never
         * set.
         */
        private String amount;
        private String phone;
        /**
         * Stored as given; no format check is done on code_url.
         */
        private String code_url;
        /**
         * Because the field types are ArrayList, a caller holding some other List must copy it
         * into an ArrayList before calling setGoods or setDelivery.
         */
        private ArrayList<Goods> goods;
        private ArrayList<Delivery> delivery;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGuider_name() {
            return guider_name;
        }

        public void setGuider_name(String guider_name) {
            this.guider_name = guider_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }

        public ArrayList<Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<Goods> goods) {
            this.goods = goods;
        }

        public ArrayList<Delivery> getDelivery() {
            return delivery;
        }

        public void setDelivery(ArrayList<Delivery> delivery) {
            this.delivery = delivery;
        }

        /**
         * One preview goods entry in which every field, number and price included, is a String;
         * number "2" and price "9.90" give 19.80 only after both are parsed.
         */
        public static class Goods {
            private String id;
            private String name;
            private String img_url;
            private String barcode;
            private String code;
            private String mycode;
            private String number;
            private String price;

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

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMycode() {
                return mycode;
            }

            public void setMycode(String mycode) {
                this.mycode = mycode;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * One delivery choice with an int type that reads 0 when unset, a desc text and a checked
         * flag that starts false; several entries can be true at once, since setting one never
         * clears the others.
         */
        public static class Delivery {
            private int type;
            private String desc;
            private boolean checked;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Changes only this entry; keeping a single choice means clearing checked on the rest
             * of the list separately.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
