/*
 * Groups five independent parts of one response under DataBean: a single adverd entry, a single
 * appointmentDetails entry, and lists of banners, new goods and shop types. Each part is its own
 * static nested class read through getters, and any of them may be null when not set.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class GetHomeDataBean2 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * adverd and appointmentDetails are single objects, while the three fields after them are
         * lists; each is null, not empty, until set.
         */
        private AdverdBean adverd;
        private AppointmentDetailsBean appointmentDetails;
        private List<BannerListBean> bannerList;
        private List<NewGoodListBean> newGoodList;
        private List<ShopTypeListBean> shopTypeList;

        public AdverdBean getAdverd() {
            return adverd;
        }

        public AppointmentDetailsBean getAppointmentDetails() {
            return appointmentDetails;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<NewGoodListBean> getNewGoodList() {
            return newGoodList;
        }

        public List<ShopTypeListBean> getShopTypeList() {
            return shopTypeList;
        }

        public static class AdverdBean {

            private String pic;
            private String links;

            public String getPic() {
                return pic;
            }

            public String getLinks() {
                return links;
            }
        }

        public static class AppointmentDetailsBean {

            /**
             * appointTime and state are both kept as Strings, so no time or status parsing happens
             * in this bean.
             */
            private String appointTime;
            private String orderSn;
            /**
             * serviceId is an int, while the orderSn beside it is a String.
             */
            private int serviceId;
            private String serviceName;
            private String shopName;
            private String state;

            public String getAppointTime() {
                return appointTime;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public int getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getShopName() {
                return shopName;
            }

            public String getState() {
                return state;
            }
        }

        public static class BannerListBean {

            private String adverImg;
            private String advertUrl;
            /**
             * type is an int whose values this class neither defines nor checks.
             */
            private int type;

            public String getAdverImg() {
                return adverImg;
            }

            public String getAdvertUrl() {
                return advertUrl;
            }

            public int getType() {
                return type;
            }
        }

        public static class NewGoodListBean {

            /**
             * goodId is an int id, and img holds a single image string.
             */
            private int goodId;
            private String goodName;
            private String img;

            public int getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * ShopTypeListBean is the only nested class here with setters, so its two values can be
         * changed after the bean is built.
         */
        public static class ShopTypeListBean {

            private int shopType;
            private String shopTypeName;

            public int getShopType() {
                return shopType;
            }

            /**
             * Setters assign the value as given, with no range or null checks.
             */
            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public String getShopTypeName() {
                return shopTypeName;
            }

            public void setShopTypeName(String shopTypeName) {
                this.shopTypeName = shopTypeName;
            }
        }
    }
}
