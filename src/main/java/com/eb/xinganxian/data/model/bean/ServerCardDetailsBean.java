/*
 * Wraps an int code and one DataBean describing a package. It holds mealName, description,
 * currentPrice, purchaseMoney, salesVolume, a float satisfaction, storageNum, img and a list of
 * ServieBean items. Its fields overlap GetMyServerPackageDetailsBean.DataBean. Its ServieBean,
 * though, holds only name, num, pictures and price, with no shop or order data. All fields are
 * private with getters only, and nothing here assigns them.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class ServerCardDetailsBean {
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
        private String currentPrice;
        /**
         * currentPrice and purchaseMoney are both strings, and nothing in this class relates them;
         * any difference between them is for the caller to work out after parsing.
         */
        private String purchaseMoney;
        private int salesVolume;
        /**
         * A float, so showing it with fixed decimals needs formatting; 0.0 is also its value when
         * unassigned.
         */
        private float satisfaction;
        private int storageNum;
        private String img;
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

        public String getPurchaseMoney() {
            return purchaseMoney;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public float getSatisfaction() {
            return satisfaction;
        }

        public int getStorageNum() {
            return storageNum;
        }

        public String getImg() {
            return img;
        }

        public List<ServieBean> getServie() {
            return servie;
        }

        public static class ServieBean {
            private String name;
            private int num;
            private String pictures;
            private String price;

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
        }
    }
}
