/*
 * Read-only model of a user profile response: a status code and a data block with the user's id,
 * code, nickname, phone, birthday, avatar thumb and a list of cars. Fields have getters only, so
 * they stay 0 or null unless filled by reflection.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class UserInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numeric id, while the other user fields, birthday included, are text.
         */
        private int user_id;
        private String user_code;
        private String user_nickname;
        private String user_phone;
        private String user_birthday;
        private String thumb;
        /**
         * Null rather than empty when unfilled; check it before looping over the cars.
         */
        private List<CarsBean> cars;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getThumb() {
            return thumb;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public static class CarsBean {
            /**
             * Car id as an int; the brand, colour and image fields beside it are text.
             */
            private int userCarId;
            private String userCarBrand;
            private String userCarColor;
            private String userCarImgs;

            public int getUserCarId() {
                return userCarId;
            }

            public String getUserCarBrand() {
                return userCarBrand;
            }

            public String getUserCarColor() {
                return userCarColor;
            }

            public String getUserCarImgs() {
                return userCarImgs;
            }
        }
    }
}
