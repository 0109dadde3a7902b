/*
 * Holds a payment order response: fields inherited from BaseBean, an order serial string, and a
 * data block of payment parameters. Those parameters are app id, partner id, prepay id, nonce,
 * timestamp, package and sign.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import com.google.gson.annotations.SerializedName;

public class WatchPayBean extends BaseBean {

    private String orderSn;
    private DataBean data;

    public String getOrderSn() {
        return orderSn;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        /**
         * The JSON key is package, a Java keyword, so Gson's SerializedName maps it onto packageX.
         * Changing the annotation value breaks that mapping, while the field name itself can
         * change freely.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
