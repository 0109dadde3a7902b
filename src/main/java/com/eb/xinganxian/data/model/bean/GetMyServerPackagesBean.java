/*
 * Holds an int code and a list of DataBean summaries, each giving a package's mealId, mealName,
 * description, price and img as strings. Fields have getters only and nothing here assigns them,
 * so an unset list reads as null.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class GetMyServerPackagesBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * mealId is a String here, so compare it with equals rather than ==.
         */
        private String mealId;
        private String mealName;
        private String description;
        private String price;
        private String img;

        public String getMealId() {
            return mealId;
        }

        public String getMealName() {
            return mealName;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }
    }
}
