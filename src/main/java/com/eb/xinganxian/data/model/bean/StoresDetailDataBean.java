/*
 * Read-only model of one store's detail response: a numeric status code and a data block holding
 * the store record plus lists of its services with priced specs, user comments, seller coupons and
 * set meals. Each class keeps private fields with getters only, and has no setters or value
 * constructor, so its values come only from whatever fills it by reflection. Anything left
 * unfilled stays 0 or null. Callers walk from getData() down to the nested beans and must check
 * each level and each list for null first.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class StoresDetailDataBean {
    /**
     * Status code of the response; it stays 0 when never filled, so an unfilled code can't be told
     * apart from a real 0.
     */
    private int code;
    /**
     * Null when no data block was filled, so check it before calling getStores() or any list
     * getter.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StoresBean stores;
        /**
         * Each of these lists is null, not empty, when nothing fills it; any loop over one must
         * test for null first.
         */
        private List<ServiceListBean> serviceList;
        private List<CommentsListBean> commentsList;
        private List<SellerCouponListBean> sellerCouponList;
        private List<SetmealListBean> setmealList;

        public StoresBean getStores() {
            return stores;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<CommentsListBean> getCommentsList() {
            return commentsList;
        }

        public List<SellerCouponListBean> getSellerCouponList() {
            return sellerCouponList;
        }

        public List<SetmealListBean> getSetmealList() {
            return setmealList;
        }

        /**
         * Store header record; distance, score and both coordinates are text, so any maths or map
         * use must parse them and handle a null or non-numeric value.
         */
        public static class StoresBean {
            private String store_id;
            private String store_user_id;
            private String name;
            private String address;
            private String distance;
            private String score;
            private String storesType;
            private String thumb;
            private String collectState;
            private String companyTelphone;
            /**
             * Latitude as text, paired with storeLng; both must be parsed before use, and either
             * may be null.
             */
            private String storeLat;
            private String storeLng;
            /**
             * An int, unlike DataBean's serviceList of the same name, which is a list; the two are
             * independent fields.
             */
            private int serviceList;

            public String getStore_id() {
                return store_id;
            }

            public String getStore_user_id() {
                return store_user_id;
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

            public String getScore() {
                return score;
            }

            public String getStoresType() {
                return storesType;
            }

            public String getThumb() {
                return thumb;
            }

            public String getCollectState() {
                return collectState;
            }

            public String getCompanyTelphone() {
                return companyTelphone;
            }

            public String getStoreLat() {
                return storeLat;
            }

            public String getStoreLng() {
                return storeLng;
            }

            public int getServiceList() {
                return serviceList;
            }
        }

        public static class ServiceListBean {
            private int serviceId;
            private String serviceName;
            private String thumb;
            /**
             * Priced variants of this service; each SpecBean carries an int id and a text price.
             */
            private List<SpecBean> spec;

            public int getServiceId() {
                return serviceId;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getThumb() {
                return thumb;
            }

            public List<SpecBean> getSpec() {
                return spec;
            }

            public static class SpecBean {
                private int specId;
                private String specName;
                /**
                 * Price as text, so summing specs means parsing each one first.
                 */
                private String price;

                public int getSpecId() {
                    return specId;
                }

                public String getSpecName() {
                    return specName;
                }

                public String getPrice() {
                    return price;
                }
            }
        }

        public static class CommentsListBean {
            private String commentsName;
            private String commentsContent;
            /**
             * Score held as text; parse it before any comparison or averaging.
             */
            private String commentsScore;
            private String commentsTime;
            private String commentsImg;
            private String thumb;

            public String getCommentsName() {
                return commentsName;
            }

            public String getCommentsContent() {
                return commentsContent;
            }

            public String getCommentsScore() {
                return commentsScore;
            }

            public String getCommentsTime() {
                return commentsTime;
            }

            public String getCommentsImg() {
                return commentsImg;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Seller coupon whose id and all amounts (discount, cash, full and minus money) are
         * strings. Nothing here ties type to which amounts are set, so callers can't assume any
         * amount is non-null.
         */
        public static class SellerCouponListBean {
            private String couponId;
            private String couponName;
            private String ruleContent;
            private String type;
            private String discount;
            private String cashMoney;
            private String fullMoney;
            private String minusMoney;

            public String getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getRuleContent() {
                return ruleContent;
            }

            public String getType() {
                return type;
            }

            public String getDiscount() {
                return discount;
            }

            public String getCashMoney() {
                return cashMoney;
            }

            public String getFullMoney() {
                return fullMoney;
            }

            public String getMinusMoney() {
                return minusMoney;
            }
        }

        /**
         * Set meal entry; id is an int while name, price and image are text, and the names keep
         * their underscore form.
         */
        public static class SetmealListBean {
            private int id;
            private String meal_name;
            private String current_price;
            private String img;

            public int getId() {
                return id;
            }

            public String getMeal_name() {
                return meal_name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
