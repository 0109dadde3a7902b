/*
 * Models a paged car query response: a responsehead of string metadata beside a Body holding
 * carInfos and PageInfo. carInfos wraps a CarInfo list of CarInfoBean entries, each with 23 string
 * fields covering ids, names, class, year, brand, seats, prices, exhaust, fuel type, power,
 * tonnage and weight. PageInfo reports CURRENTPAGENO, TOTALCOUNTS and RECORDSPERPAGE, also as
 * strings. A record is reached through getBody().getCarInfos().getCarInfo().get(i), and any level
 * left unset returns null. Every class implements Serializable so the tree can pass through Java
 * serialization.
 */
package com.eb.xinganxian.data.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Its fields responsehead and Body are both of Serializable types, which Java serialization needs
 * for every non-transient field it writes.
 */
public class InsureCarTypeQueryBean implements Serializable{

    /**
     * Null if never set; getResponsehead returns the stored object itself.
     */
    private ResponseheadBean responsehead;
    /**
     * Named Body with a capital letter, but the accessors getBody and setBody give the JavaBeans
     * property name body.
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
     * A separate type from InsureCarPracticalValueBean's ResponseheadBean despite the identical
     * fields, so the two cannot be used in place of each other.
     */
    public static class ResponseheadBean implements Serializable {

        private String request_type;
        private String uuid;
        private String sender;
        private String server_version;
        /**
         * response_code and error_message are plain strings that this class does not interpret, so
         * deciding whether a call succeeded is left to the caller.
         */
        private String response_code;
        private String error_message;
        /**
         * timestamp is also a string, so nothing is parsed when it is read.
         */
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

    /**
     * Groups the car list and the paging info side by side, and either one may be null
     * independently of the other.
     */
    public static class BodyBean implements Serializable {

        /**
         * carInfos starts with a lower-case letter while PageInfo is capitalised, yet the
         * accessors for both are get or set plus the capitalised name.
         */
        private CarInfosBean carInfos;
        private PageInfoBean PageInfo;

        public CarInfosBean getCarInfos() {
            return carInfos;
        }

        public void setCarInfos(CarInfosBean carInfos) {
            this.carInfos = carInfos;
        }

        public PageInfoBean getPageInfo() {
            return PageInfo;
        }

        public void setPageInfo(PageInfoBean PageInfo) {
            this.PageInfo = PageInfo;
        }

        /**
         * Exists only to wrap the CarInfo list one level deeper, so reaching a record needs
         * getCarInfos() and then getCarInfo().
         */
        public static class CarInfosBean implements Serializable {
            /**
             * getCarInfo returns this list without copying, so edits to that list change the bean;
             * it is null if never set, so check it before calling get(i).
             */
            private List<CarInfoBean> CarInfo;

            public List<CarInfoBean> getCarInfo() {
                return CarInfo;
            }

            public void setCarInfo(List<CarInfoBean> CarInfo) {
                this.CarInfo = CarInfo;
            }

            /**
             * Static nested class holding 23 string fields, each with its own getter and setter
             * and no other logic, so any unset field reads null; accessors follow a different
             * order from the fields, which has no effect.
             */
            public static class CarInfoBean implements Serializable {

                /**
                 * By the JavaBeans rule, a name whose first two letters are upper case keeps its
                 * case, so getVEHICLEID gives the property VEHICLEID while getTotalVehicleWeight
                 * gives totalVehicleWeight.
                 */
                private String VEHICLEID;
                private String VEHICLENAME;
                private String VEHICLEALIAS;
                /**
                 * VEHICLECLASSPICC and VEHICLECLASS are two separate fields, and no link between
                 * them is enforced here.
                 */
                private String VEHICLECLASSPICC;
                /**
                 * VEHICLEYEAR and VEHICLESEAT are strings, so comparing them needs a parse first,
                 * since string order puts "10" before "9".
                 */
                private String VEHICLEYEAR;
                private String BRANDID;
                private String BRANDNAME;
                private String VEHICLECLASS;
                private String VEHICLETYPE;
                private String VEHICLESEAT;
                /**
                 * PRICEP and PRICEPR are strings, so arithmetic on them needs a null check and a
                 * parse first.
                 */
                private String PRICEP;
                private String PRICEPR;
                private String VEHICLEEXHAUST;
                private String GROUPNAME;
                private String VEHICLEMAKERID;
                /**
                 * ISPLATFLAG is a string, not a boolean, so whatever value stands for true has to
                 * be compared as text.
                 */
                private String ISPLATFLAG;
                /**
                 * PURCHASEPRICEUP and PURCHASEPRICEDOWN are separate strings, and nothing here
                 * checks one against the other.
                 */
                private String PURCHASEPRICEUP;
                private String PURCHASEPRICEDOWN;
                /**
                 * TotalVehicleWeight and SearchCode use mixed case, unlike the upper-case fields
                 * around them, which changes their JavaBeans property names.
                 */
                private String TotalVehicleWeight;
                private String SearchCode;
                private String FUELTYPE;
                private String ENGINEPOWER;
                private String VEHICLETONNAGE;

                public String getFUELTYPE() {
                    return FUELTYPE;
                }

                public void setFUELTYPE(String FUELTYPE) {
                    this.FUELTYPE = FUELTYPE;
                }

                public String getVEHICLETONNAGE() {
                    return VEHICLETONNAGE;
                }

                public void setVEHICLETONNAGE(String VEHICLETONNAGE) {
                    this.VEHICLETONNAGE = VEHICLETONNAGE;
                }

                public String getVEHICLEID() {
                    return VEHICLEID;
                }

                public void setVEHICLEID(String VEHICLEID) {
                    this.VEHICLEID = VEHICLEID;
                }

                public String getVEHICLENAME() {
                    return VEHICLENAME;
                }

                public void setVEHICLENAME(String VEHICLENAME) {
                    this.VEHICLENAME = VEHICLENAME;
                }

                public String getVEHICLEALIAS() {
                    return VEHICLEALIAS;
                }

                public void setVEHICLEALIAS(String VEHICLEALIAS) {
                    this.VEHICLEALIAS = VEHICLEALIAS;
                }

                public String getVEHICLECLASSPICC() {
                    return VEHICLECLASSPICC;
                }

                public void setVEHICLECLASSPICC(String VEHICLECLASSPICC) {
                    this.VEHICLECLASSPICC = VEHICLECLASSPICC;
                }

                public String getVEHICLEYEAR() {
                    return VEHICLEYEAR;
                }

                public void setVEHICLEYEAR(String VEHICLEYEAR) {
                    this.VEHICLEYEAR = VEHICLEYEAR;
                }

                public String getBRANDID() {
                    return BRANDID;
                }

                public void setBRANDID(String BRANDID) {
                    this.BRANDID = BRANDID;
                }

                public String getBRANDNAME() {
                    return BRANDNAME;
                }

                public void setBRANDNAME(String BRANDNAME) {
                    this.BRANDNAME = BRANDNAME;
                }

                public String getVEHICLECLASS() {
                    return VEHICLECLASS;
                }

                public void setVEHICLECLASS(String VEHICLECLASS) {
                    this.VEHICLECLASS = VEHICLECLASS;
                }

                public String getVEHICLETYPE() {
                    return VEHICLETYPE;
                }

                public void setVEHICLETYPE(String VEHICLETYPE) {
                    this.VEHICLETYPE = VEHICLETYPE;
                }

                public String getVEHICLESEAT() {
                    return VEHICLESEAT;
                }

                public void setVEHICLESEAT(String VEHICLESEAT) {
                    this.VEHICLESEAT = VEHICLESEAT;
                }

                public String getPRICEP() {
                    return PRICEP;
                }

                public void setPRICEP(String PRICEP) {
                    this.PRICEP = PRICEP;
                }

                public String getPRICEPR() {
                    return PRICEPR;
                }

                public void setPRICEPR(String PRICEPR) {
                    this.PRICEPR = PRICEPR;
                }

                public String getVEHICLEEXHAUST() {
                    return VEHICLEEXHAUST;
                }

                public void setVEHICLEEXHAUST(String VEHICLEEXHAUST) {
                    this.VEHICLEEXHAUST = VEHICLEEXHAUST;
                }

                public String getENGINEPOWER() {
                    return ENGINEPOWER;
                }

                public void setENGINEPOWER(String ENGINEPOWER) {
                    this.ENGINEPOWER = ENGINEPOWER;
                }

                public String getGROUPNAME() {
                    return GROUPNAME;
                }

                public void setGROUPNAME(String GROUPNAME) {
                    this.GROUPNAME = GROUPNAME;
                }

                public String getVEHICLEMAKERID() {
                    return VEHICLEMAKERID;
                }

                public void setVEHICLEMAKERID(String VEHICLEMAKERID) {
                    this.VEHICLEMAKERID = VEHICLEMAKERID;
                }

                public String getISPLATFLAG() {
                    return ISPLATFLAG;
                }

                public void setISPLATFLAG(String ISPLATFLAG) {
                    this.ISPLATFLAG = ISPLATFLAG;
                }

                public String getPURCHASEPRICEUP() {
                    return PURCHASEPRICEUP;
                }

                public void setPURCHASEPRICEUP(String PURCHASEPRICEUP) {
                    this.PURCHASEPRICEUP = PURCHASEPRICEUP;
                }

                public String getPURCHASEPRICEDOWN() {
                    return PURCHASEPRICEDOWN;
                }

                public void setPURCHASEPRICEDOWN(String PURCHASEPRICEDOWN) {
                    this.PURCHASEPRICEDOWN = PURCHASEPRICEDOWN;
                }

                public String getTotalVehicleWeight() {
                    return TotalVehicleWeight;
                }

                public void setTotalVehicleWeight(String TotalVehicleWeight) {
                    this.TotalVehicleWeight = TotalVehicleWeight;
                }

                public String getSearchCode() {
                    return SearchCode;
                }

                public void setSearchCode(String SearchCode) {
                    this.SearchCode = SearchCode;
                }
            }
        }

        /**
         * All three paging values are strings, and this class neither parses them nor checks that
         * CURRENTPAGENO lies within the range implied by TOTALCOUNTS and RECORDSPERPAGE.
         */
        public static class PageInfoBean implements Serializable {

            private String CURRENTPAGENO;
            private String TOTALCOUNTS;
            private String RECORDSPERPAGE;

            public String getCURRENTPAGENO() {
                return CURRENTPAGENO;
            }

            public void setCURRENTPAGENO(String CURRENTPAGENO) {
                this.CURRENTPAGENO = CURRENTPAGENO;
            }

            public String getTOTALCOUNTS() {
                return TOTALCOUNTS;
            }

            public void setTOTALCOUNTS(String TOTALCOUNTS) {
                this.TOTALCOUNTS = TOTALCOUNTS;
            }

            public String getRECORDSPERPAGE() {
                return RECORDSPERPAGE;
            }

            public void setRECORDSPERPAGE(String RECORDSPERPAGE) {
                this.RECORDSPERPAGE = RECORDSPERPAGE;
            }
        }
    }
}
