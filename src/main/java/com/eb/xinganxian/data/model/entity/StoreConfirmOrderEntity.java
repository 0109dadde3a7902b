/*
 * Serializable snapshot of a store used to confirm an order: its id, name, distance, score, type,
 * address, banner image list, the chosen services with their specs and one coupon. Every value is
 * text set by the caller, and nothing here computes or checks them. All nested classes implement
 * Serializable. The lists must also be serializable List implementations such as ArrayList for the
 * whole object to serialize.
 */
package com.eb.xinganxian.data.model.entity;

import java.io.Serializable;
import java.util.List;

public class StoreConfirmOrderEntity implements Serializable {
    /**
     * Named as in StoresBean; the store's name, distance, score, type and address fields here use
     * the same names too.
     */
    private String store_id;
    private String name;
    private String distance;
    private String score;
    private String storesType;
    private String address;
    /**
     * Banner image strings; null until set.
     */
    private List<String> bannerList;
    /**
     * Null until set; the setter stores the caller's list, so later changes to it show here.
     */
    private List<ServerList> serverList;
    /**
     * One coupon for the whole store order, null until set.
     */
    private CouponBean couponBean;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStoresType() {
        return storesType;
    }

    public void setStoresType(String storesType) {
        this.storesType = storesType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ServerList> getServerList() {
        return serverList;
    }

    public void setServerList(List<ServerList> serverList) {
        this.serverList = serverList;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    /**
     * One chosen service flattened with a single spec: id, name, thumb and the spec's id, name and
     * price, all text.
     */
    public static class ServerList implements Serializable {
        private String serverId;
        private String serverName;
        private String serverThumb;
        private String serverSpecId;
        private String serverSpecName;
        /**
         * Spec price as text; parse it before summing an order.
         */
        private String serverSpecPrice;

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

        public String getServerThumb() {
            return serverThumb;
        }

        public void setServerThumb(String serverThumb) {
            this.serverThumb = serverThumb;
        }

        public String getServerSpecId() {
            return serverSpecId;
        }

        public void setServerSpecId(String serverSpecId) {
            this.serverSpecId = serverSpecId;
        }

        public String getServerSpecName() {
            return serverSpecName;
        }

        public void setServerSpecName(String serverSpecName) {
            this.serverSpecName = serverSpecName;
        }

        public String getServerSpecPrice() {
            return serverSpecPrice;
        }

        public void setServerSpecPrice(String serverSpecPrice) {
            this.serverSpecPrice = serverSpecPrice;
        }
    }

    /**
     * Its own coupon type with id and price as text; it is not the same class as the coupon types
     * of the other confirm-order entities.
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
}
