/*
 * Holds an int code and a list of DataBean entries, each with an int carId and the strings
 * ticleName, ticleimages, dateTime, daily and collectState. There are getters only, and nothing
 * here assigns the fields.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class InquiryMotorBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int carId;
        private String ticleName;
        private String ticleimages;
        private String dateTime;
        private String daily;
        /**
         * collectState is a String here, while ShopDetailsBean.ShopDataBean keeps collectState as
         * an int, so code handling both cannot compare them the same way.
         */
        private String collectState;

        public int getCarId() {
            return carId;
        }

        public String getTicleName() {
            return ticleName;
        }

        public String getTicleimages() {
            return ticleimages;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getDaily() {
            return daily;
        }

        public String getCollectState() {
            return collectState;
        }
    }
}
