/*
 * Holds a response made of a numeric code, a message and a list of DataBean entries. Each entry
 * has an id, an image, a name, a sales count, direct-store text, a distance and a score. The class
 * has only getters and setters and does not extend BaseBean, so code and message are declared
 * here.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class BeantyAllBean {

    private int code;
    private String message;
    /**
     * getData returns this same list without copying, so changes made through it show in the bean;
     * it is null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer BeantyAllBean instance.
     */
    public static class DataBean {

        private int beautyId;
        private String beautyImage;
        private String beautyName;
        private int beautySales;
        private String directStore;
        /**
         * distance is a double and scoringIndex a float, so both keep fractions; nothing here
         * rounds or formats them for display.
         */
        private double distance;
        private float scoringIndex;

        public int getBeautyId() {
            return beautyId;
        }

        public void setBeautyId(int beautyId) {
            this.beautyId = beautyId;
        }

        public String getBeautyImage() {
            return beautyImage;
        }

        public void setBeautyImage(String beautyImage) {
            this.beautyImage = beautyImage;
        }

        public String getBeautyName() {
            return beautyName;
        }

        public void setBeautyName(String beautyName) {
            this.beautyName = beautyName;
        }

        public int getBeautySales() {
            return beautySales;
        }

        public void setBeautySales(int beautySales) {
            this.beautySales = beautySales;
        }

        public String getDirectStore() {
            return directStore;
        }

        public void setDirectStore(String directStore) {
            this.directStore = directStore;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public float getScoringIndex() {
            return scoringIndex;
        }

        public void setScoringIndex(float scoringIndex) {
            this.scoringIndex = scoringIndex;
        }
    }
}
