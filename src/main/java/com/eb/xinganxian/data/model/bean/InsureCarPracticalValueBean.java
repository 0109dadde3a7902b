/*
 * Models a response split into a responsehead of string metadata and a Body that wraps a
 * CarQuoteGetActualValueRsp holding ACTUALVALUE and CarQuoteCarDeviceList. Reading the value takes
 * the chain getBody().getCarQuoteGetActualValueRsp().getACTUALVALUE(), where each step returns
 * null if that level was never set. Every class here implements Serializable so the whole tree can
 * go through Java serialization.
 */
package com.eb.xinganxian.data.model.bean;

import java.io.Serializable;

public class InsureCarPracticalValueBean implements Serializable{

    private ResponseheadBean responsehead;
    /**
     * The field is named Body with a capital letter while its accessors are getBody and setBody,
     * so the JavaBeans naming rule gives the property name body.
     */
    private BodyBean Body;

    public ResponseheadBean getResponsehead() {
        return responsehead;
    }

    public void setResponsehead(ResponseheadBean responsehead) {
        this.responsehead = responsehead;
    }

    public BodyBean getBody() {
        return Body;
    }

    public void setBody(BodyBean Body) {
        this.Body = Body;
    }

    /**
     * A separate type from the ResponseheadBean in InsureCarTypeQueryBean even though the fields
     * match, so an instance of one cannot be assigned to the other.
     */
    public static class ResponseheadBean implements Serializable {

        private String request_type;
        private String uuid;
        private String sender;
        private String server_version;
        private String response_code;
        private String error_message;
        private String timestamp;

        public String getRequest_type() {
            return request_type;
        }

        public void setRequest_type(String request_type) {
            this.request_type = request_type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getServer_version() {
            return server_version;
        }

        public void setServer_version(String server_version) {
            this.server_version = server_version;
        }

        public String getResponse_code() {
            return response_code;
        }

        public void setResponse_code(String response_code) {
            this.response_code = response_code;
        }

        public String getError_message() {
            return error_message;
        }

        public void setError_message(String error_message) {
            this.error_message = error_message;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class BodyBean implements Serializable {

        private CarQuoteGetActualValueRspBean CarQuoteGetActualValueRsp;

        public CarQuoteGetActualValueRspBean getCarQuoteGetActualValueRsp() {
            return CarQuoteGetActualValueRsp;
        }

        public void setCarQuoteGetActualValueRsp(CarQuoteGetActualValueRspBean CarQuoteGetActualValueRsp) {
            this.CarQuoteGetActualValueRsp = CarQuoteGetActualValueRsp;
        }

        public static class CarQuoteGetActualValueRspBean implements Serializable {

            /**
             * Typed as Object, so any value can be stored here; Java serialization of the tree
             * succeeds only if the value held here is itself serializable or null.
             */
            private Object CarQuoteCarDeviceList;
            /**
             * ACTUALVALUE is a string, so callers must parse it before doing arithmetic.
             */
            private String ACTUALVALUE;

            public Object getCarQuoteCarDeviceList() {
                return CarQuoteCarDeviceList;
            }

            public void setCarQuoteCarDeviceList(Object CarQuoteCarDeviceList) {
                this.CarQuoteCarDeviceList = CarQuoteCarDeviceList;
            }

            public String getACTUALVALUE() {
                return ACTUALVALUE;
            }

            public void setACTUALVALUE(String ACTUALVALUE) {
                this.ACTUALVALUE = ACTUALVALUE;
            }
        }
    }
}
