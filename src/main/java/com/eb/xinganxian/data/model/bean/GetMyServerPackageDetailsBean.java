/*
 * Holds a response made of an int code and one DataBean. The DataBean carries a package's name,
 * description, price and image, plus a list of ServieBean entries for its individual items. Every
 * field is private and has only a getter, and no constructor or setter here assigns any of them.
 * So each field keeps its Java default (0 for ints, null for strings and lists) unless code
 * outside this class writes it. Callers go from getData() to getServie(), and each step can return
 * null.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class GetMyServerPackageDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mealName;
        private String description;
        /**
         * currentPrice is a String, so any arithmetic on it must first parse it and must cope with
         * a null or non-numeric value.
         */
        private String currentPrice;
        private String img;
        /**
         * Reads as null rather than an empty list when never assigned, so loops over getServie()
         * must guard against null.
         */
        private List<ServieBean> servie;

        public String getMealName() {
            return mealName;
        }

        public String getDescription() {
            return description;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getImg() {
            return img;
        }

        public List<ServieBean> getServie() {
            return servie;
        }

        /**
         * One item of the package. It mixes item data (name, num, pictures, price, spec, specId,
         * serviceId) with data about the shop that provides it (shop_id, shopName, shop_imgs,
         * shopServiceType, business_address), plus a mealOrderSn string.
         */
        public static class ServieBean {
            private String name;
            private int num;
            private String pictures;
            private String price;
            private String spec;
            private int specId;
            private int serviceId;
            private String mealOrderSn;
            /**
             * shop_id is an int while mealOrderSn and the other shop fields are strings; the
             * snake_case names must stay exactly as written wherever fields are matched by name.
             */
            private int shop_id;
            private String shopName;
            private String shop_imgs;
            private String shopServiceType;
            private String business_address;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getPictures() {
                return pictures;
            }

            public String getPrice() {
                return price;
            }

            public String getSpec() {
                return spec;
            }

            public int getSpecId() {
                return specId;
            }

            public int getServiceId() {
                return serviceId;
            }

            public String getMealOrderSn() {
                return mealOrderSn;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShop_imgs() {
                return shop_imgs;
            }

            public String getShopServiceType() {
                return shopServiceType;
            }

            public String getBusiness_address() {
                return business_address;
            }
        }
    }
}
