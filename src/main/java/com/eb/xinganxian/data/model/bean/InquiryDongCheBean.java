/*
 * Extends BaseBean with a list of DataBean entries. Each entry holds dateTime, ticleName, daily
 * and ticleimages as strings, plus an int carId, and the class only stores and returns these
 * values.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

import java.util.List;

public class InquiryDongCheBean extends BaseBean {

    /**
     * getData returns this same list reference, and it stays null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * dateTime is kept as a string, so no parsing or time-zone handling happens here.
         */
        private String dateTime;
        private String ticleName;
        private String daily;
        private String ticleimages;
        /**
         * carId is a primitive int, so an entry whose id was never set reads 0, not null.
         */
        private int carId;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getTicleName() {
            return ticleName;
        }

        public void setTicleName(String ticleName) {
            this.ticleName = ticleName;
        }

        public String getDaily() {
            return daily;
        }

        public void setDaily(String daily) {
            this.daily = daily;
        }

        public String getTicleimages() {
            return ticleimages;
        }

        public void setTicleimages(String ticleimages) {
            this.ticleimages = ticleimages;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }
    }
}
