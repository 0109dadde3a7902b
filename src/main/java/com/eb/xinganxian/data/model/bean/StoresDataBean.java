/*
 * Holds an int code and a list of DataBean entries. Each entry describes a store by storeId, name,
 * address, distance, storesType, thumb and an int salesNum. Only salesNum is numeric; distance and
 * storeId are strings. Sorting by distance therefore needs parsing, because string order would put
 * "10" before "9".
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class StoresDataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storeId;
        private String name;
        private String address;
        private String distance;
        private String storesType;
        private String thumb;
        private int salesNum;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getStoresType() {
            return storesType;
        }

        public String getThumb() {
            return thumb;
        }

        public int getSalesNum() {
            return salesNum;
        }
    }
}
