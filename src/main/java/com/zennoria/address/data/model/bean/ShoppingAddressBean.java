/*
 * Parsed reply of the address-list request: a status code and a list of DataBean addresses, which
 * ManageAddressAdapter renders one per row.
 */
package com.zennoria.address.data.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingAddressBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a whole address can travel as an Intent or Bundle extra. Ids are ints here
     * while the add and edit requests send them as strings, so callers convert them.
     */
    public static class DataBean implements Serializable {
        private int addressId;
        private String userName;
        private String phone;
        private String address;
        private String province;
        private int provinceId;
        private String city;
        private int cityId;
        private String area;
        private int areaId;
        private int isDefault;

        public int getAddressId() {
            return addressId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getCity() {
            return city;
        }

        public int getCityId() {
            return cityId;
        }

        public String getArea() {
            return area;
        }

        public int getAreaId() {
            return areaId;
        }

        /**
         * Returns an int, not a boolean; 1 marks the default address, which is the test
         * ManageAddressAdapter uses for its checkbox.
         */
        public int isIsDefault() {
            return isDefault;
        }
    }
}
