/*
 * Mutable order tree built in memory: the order holds its total and delivery address id plus a
 * list of shops. Each shop holds its freight, remark, totals, one coupon and a list of goods.
 * Every level, the nested classes included, implements Serializable, so the whole tree can be
 * serialized in one go to pass it between activities. A new field of a non-serializable type would
 * make that fail at run time. All amounts and counts are strings that nothing here keeps
 * consistent, so the sender must compute totals before handing the object on.
 */
package com.eb.xinganxian.data.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods order being confirmed: the shops with their goods and chosen coupon, handed from the cart
 * or the goods detail to ShoppingCartConfirmOrderActivity.
 */
public class CommodityConfirmOrderEntity implements Serializable {
    /**
     * Order total as text; nothing here derives it from the shop totals, so whoever sets it owns
     * its value.
     */
    private String orderTotalPrice;
    /**
     * Id of the chosen delivery address as text; null until set.
     */
    private String addressId;
    /**
     * Null until setShopBeanList is called; the setter keeps the caller's list itself, so later
     * changes to that list show through here.
     */
    private List<ShopBean> shopBeanList;

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<ShopBean> getShopBeanList() {
        return shopBeanList;
    }

    public void setShopBeanList(List<ShopBean> shopBeanList) {
        this.shopBeanList = shopBeanList;
    }

    /**
     * One shop's part of the order; shopTotalPrice and shopGoodNum are text kept by the caller,
     * not computed from goodBeanList.
     */
    public static class ShopBean implements Serializable {
        private String shopId;
        private String shopName;
        /**
         * Freight as text; parse it before adding it to any total.
         */
        private String freight;
        private String remark;
        private String shopTotalPrice;
        private String shopGoodNum;
        /**
         * A single coupon per shop, null until set.
         */
        private CouponBean couponBean;
        private List<GoodBean> goodBeanList;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShopTotalPrice() {
            return shopTotalPrice;
        }

        public void setShopTotalPrice(String shopTotalPrice) {
            this.shopTotalPrice = shopTotalPrice;
        }

        public String getShopGoodNum() {
            return shopGoodNum;
        }

        public void setShopGoodNum(String shopGoodNum) {
            this.shopGoodNum = shopGoodNum;
        }

        public CouponBean getCouponBean() {
            return couponBean;
        }

        public void setCouponBean(CouponBean couponBean) {
            this.couponBean = couponBean;
        }

        public List<GoodBean> getGoodBeanList() {
            return goodBeanList;
        }

        public void setGoodBeanList(List<GoodBean> goodBeanList) {
            this.goodBeanList = goodBeanList;
        }

        /**
         * Coupon for a shop: its id and its price as text; it must stay Serializable for the tree
         * to serialize.
         */
        public static class CouponBean implements Serializable {
            private String couponId;
            private String couponPrice;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }
        }

        /**
         * One good in a shop: id, name, description, count, price, picture and spec id, all text
         * and all null until set.
         */
        public static class GoodBean implements Serializable {
            private String goodId;
            private String goodName;
            private String goodDes;
            private String goodNum;
            private String goodPrice;
            private String goodPic;
            /**
             * Spec id, spelled spceId; getSpceId and setSpceId follow that spelling, as in
             * ServerConfirmOrderEntity.
             */
            private String spceId;

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getGoodDes() {
                return goodDes;
            }

            public void setGoodDes(String goodDes) {
                this.goodDes = goodDes;
            }

            public String getGoodNum() {
                return goodNum;
            }

            public void setGoodNum(String goodNum) {
                this.goodNum = goodNum;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public void setGoodPrice(String goodPrice) {
                this.goodPrice = goodPrice;
            }

            public String getGoodPic() {
                return goodPic;
            }

            public void setGoodPic(String goodPic) {
                this.goodPic = goodPic;
            }

            public String getSpceId() {
                return spceId;
            }

            public void setSpceId(String spceId) {
                this.spceId = spceId;
            }
        }
    }
}
