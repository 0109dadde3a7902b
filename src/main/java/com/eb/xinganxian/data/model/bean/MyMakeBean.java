/*
 * Extends BaseBean with a list of DataBean entries. Each entry ties an int makeId and an ordersn
 * to a shop (shopId, shopName, shopimages), a state string and a nested list of
 * ShopServiceListBean items. Each item has an int serId, plus serName, serimages and a dateTime
 * string. Fields have getters only, so the whole tree is read-only from here, and unassigned lists
 * read as null.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class MyMakeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int makeId;
        private String ordersn;
        private int shopId;
        private String shopName;
        private String shopimages;
        /**
         * state is a String, so code testing it must use equals rather than == and must handle
         * null.
         */
        private String state;
        private List<ShopServiceListBean> shopServiceList;

        public int getMakeId() {
            return makeId;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopimages() {
            return shopimages;
        }

        public String getState() {
            return state;
        }

        public List<ShopServiceListBean> getShopServiceList() {
            return shopServiceList;
        }

        /**
         * MyMakeDetailBean nests a ShopServiceListBean of the same name with different fields
         * (name, images, price, spec, type, address), so qualify this one by its outer class.
         */
        public static class ShopServiceListBean {

            private int serId;
            private String serName;
            private String serimages;
            private String dateTime;

            public int getSerId() {
                return serId;
            }

            public String getSerName() {
                return serName;
            }

            public String getSerimages() {
                return serimages;
            }

            public String getDateTime() {
                return dateTime;
            }
        }
    }
}
