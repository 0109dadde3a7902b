/*
 * Serializable order tree for booking shop services. It holds one shop with its name, address,
 * service type, count, total and planned visit time, one coupon, and a list of chosen services,
 * each with its spec and price. All values are strings set by the caller; nothing here checks or
 * derives them, so the total must be computed before the object is passed on. The nested classes
 * implement Serializable too, which the tree needs to serialize as a whole.
 */
package com.eb.xinganxian.data.model.entity;

import java.io.Serializable;
import java.util.List;

public class ServerConfirmOrderEntity implements Serializable {
    private String shopId;
    private String shopName;
    /**
     * Has a setter but no getter, so nothing here reads the image back.
     */
    private String shopImage;
    private String shopServerAddress;
    private String shopServerType;
    private String shopServerNum;
    /**
     * Total as text, not derived from serverBeanList; whoever builds the order sets it.
     */
    private String shopTotalPrice;
    /**
     * Planned visit time as text; like shopImage, it can be set but not read back through this
     * class.
     */
    private String planGoShopTime;
    private CouponBean couponBean;
    /**
     * Null until set; the setter keeps the caller's list itself, so later edits to that list show
     * here.
     */
    private List<ServerBean> serverBeanList;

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

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getShopServerAddress() {
        return shopServerAddress;
    }

    public void setShopServerAddress(String shopServerAddress) {
        this.shopServerAddress = shopServerAddress;
    }

    public String getShopServerType() {
        return shopServerType;
    }

    public void setShopServerType(String shopServerType) {
        this.shopServerType = shopServerType;
    }

    public String getShopServerNum() {
        return shopServerNum;
    }

    public void setShopServerNum(String shopServerNum) {
        this.shopServerNum = shopServerNum;
    }

    public String getShopTotalPrice() {
        return shopTotalPrice;
    }

    public void setShopTotalPrice(String shopTotalPrice) {
        this.shopTotalPrice = shopTotalPrice;
    }

    public void setPlanGoShopTime(String planGoShopTime) {
        this.planGoShopTime = planGoShopTime;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    public List<ServerBean> getServerBeanList() {
        return serverBeanList;
    }

    public void setServerBeanList(List<ServerBean> serverBeanList) {
        this.serverBeanList = serverBeanList;
    }

    /**
     * Coupon for this order; it is a separate class from the same-named ones in the other
     * confirm-order entities, so they are not interchangeable.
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
     * One chosen service with its spec; every field is text and null until set.
     */
    public static class ServerBean implements Serializable {
        private String serverId;
        private String serverName;
        private String serverPrice;
        private String serverSpec;
        /**
         * Spec id, spelled spceId with matching accessor names.
         */
        private String spceId;
        private String serverImg;

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerPrice() {
            return serverPrice;
        }

        public void setServerPrice(String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public String getServerSpec() {
            return serverSpec;
        }

        public void setServerSpec(String serverSpec) {
            this.serverSpec = serverSpec;
        }

        public String getSpceId() {
            return spceId;
        }

        public void setSpceId(String spceId) {
            this.spceId = spceId;
        }

        public String getServerImg() {
            return serverImg;
        }

        public void setServerImg(String serverImg) {
            this.serverImg = serverImg;
        }
    }
}
