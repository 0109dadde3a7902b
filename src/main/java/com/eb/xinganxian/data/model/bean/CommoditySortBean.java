/*
 * Wraps a list of TypesBean entries in a DataBean under data; each entry carries a shop id, a
 * name, an images string and a price string.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class CommoditySortBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not an empty list, until set.
         */
        private List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {

            /**
             * shopId is an int, but price stays a String.
             */
            private int shopId;
            private String shopName;
            private String images;
            private String price;

            public int getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getImages() {
                return images;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
