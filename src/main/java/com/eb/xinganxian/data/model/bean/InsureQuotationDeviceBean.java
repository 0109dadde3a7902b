/*
 * Holds a car-insurance quotation message as a tree of plain data holders. A header carries a
 * code, error text and request identifiers. A body's nested classes carry base vehicle data,
 * discount factors, per-quote premium and tax figures with their coverage lines and an add-on
 * device, two operation-view blocks, two accident records, a commission record and a list of agent
 * records. Data moves only through getters and setters, and no method checks, converts or computes
 * anything, so every figure stays the text it was given and every field is null until its setter
 * runs. Instances share no state, and no call order is needed beyond setting a value before
 * reading it.
 */
package com.eb.xinganxian.data.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder that pairs the header with the body; reaching any quotation figure means
 * walking down from here, and each step of that walk can return null because nothing sets
 * defaults. The class does not implement Serializable, unlike the quote beans nested deep in the
 * body.
 */
public class InsureQuotationDeviceBean {

    /**
     * Header section; stays null until setResponsehead runs, and getResponsehead hands back this
     * same object, so changes made through the returned reference show up here.
     */
    private ResponseheadBean responsehead;
    /**
     * Field spelled with a capital B, unlike its sibling; the setter's parameter has the same
     * spelling, which is why the setter must assign through this.Body.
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

    /**
     * Without the this. prefix the assignment would store the parameter into itself and leave the
     * field null.
     */
    public void setBody(BodyBean Body) {
        this.Body = Body;
    }

    /**
     * Header carrying status and identification text; all seven fields are Strings, so a
     * numeric-looking value such as response_code is compared as text, with equals rather than ==,
     * and a missing entry reads back as null.
     */
    public static class ResponseheadBean {

        /**
         * Free-form message text kept exactly as given; nothing here ties it to response_code, so
         * a caller checks each separately.
         */
        private String error_message;
        private String request_type;
        private String uuid;
        private String sender;
        private String server_version;
        /**
         * Kept as raw text; no parsing or time-zone handling takes place in this class, so any
         * date arithmetic needs the caller to parse it first.
         */
        private String timestamp;
        private String response_code;   // 错误码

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

        /**
         * Reads the single-underscore field request_type although the accessor name has a doubled
         * underscore; code that finds properties by accessor name sees request__type, while code
         * that works on fields sees request_type.
         */
        public String getRequest__type() {
            return request_type;
        }

        /**
         * Stores the parameter into request_type; the parameter's doubled underscore does not
         * change which field is written.
         */
        public void setRequest__type(String request__type) {
            this.request_type = request__type;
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

        /**
         * Same pattern as the request-type pair: the accessor spelling has two underscores, the
         * field server_version has one.
         */
        public String getServer__version() {
            return server_version;
        }

        public void setServer__version(String server__version) {
            this.server_version = server__version;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Body section grouping the quotation data; each field is an independent slot, so any one
     * section may be present while others stay null. Two sections are wrapped in a holder whose
     * only field is a list, one is a bare List, and the rest are single objects, so access depth
     * differs: factors sit two calls below the body, agent records one.
     */
    public static class BodyBean {

        private CarBasePartRspBean CarBasePartRsp;
        private CarQuoteGenRspListBean CarQuoteGenRspList;
        /**
         * The only body field whose name starts lower-case; its accessors still read
         * getCarQuoteFactorList and setCarQuoteFactorList, so field-name-based and accessor-based
         * lookups spell it differently.
         */
        private CarQuoteFactorListBean carQuoteFactorList;
        private OperationViewDataRspBean OperationViewDataRsp;
        /**
         * This field and the next each share their name with their own type, a legal overlap in
         * Java because field names and type names are looked up separately.
         */
        private CarQuoteAccidentBIRsp CarQuoteAccidentBIRsp;
        private CarQuoteAccidentCIRsp CarQuoteAccidentCIRsp;
        /**
         * Held as one String, not a collection, so no element access is possible without splitting
         * or parsing it elsewhere.
         */
        private String ReInsureItemList;
        /**
         * A single commission record rather than a collection, in contrast with CarQuoteAgentList
         * below, which is a List of records.
         */
        private CarQuoteCommissionList CarQuoteCommissionList;
        /**
         * The agent records sit directly in a List with no holder object around them, unlike the
         * factor and quote lists; the getter returns this very list, so adding or removing through
         * it changes the body.
         */
        private List<CarQuoteAgentList> CarQuoteAgentList;

        public CarQuoteAccidentCIRsp getCarQuoteAccidentCIRsp() {
            return CarQuoteAccidentCIRsp;
        }

        public void setCarQuoteAccidentCIRsp(CarQuoteAccidentCIRsp carQuoteAccidentCIRsp) {
            // The bare name on the left resolves to the field, because in an expression a variable
            // name takes precedence over a type of the same name; the parameter starts lower-case,
            // so no this. is needed here.
            CarQuoteAccidentCIRsp = carQuoteAccidentCIRsp;
        }

        public String getReInsureItemList() {
            return ReInsureItemList;
        }

        public void setReInsureItemList(String reInsureItemList) {
            ReInsureItemList = reInsureItemList;
        }

        public CarQuoteAccidentBIRsp getCarQuoteAccidentBIRsp() {
            return CarQuoteAccidentBIRsp;
        }

        public void setCarQuoteAccidentBIRsp(CarQuoteAccidentBIRsp carQuoteAccidentBIRsp) {
            CarQuoteAccidentBIRsp = carQuoteAccidentBIRsp;
        }

        public CarBasePartRspBean getCarBasePartRsp() {
            return CarBasePartRsp;
        }

        public CarQuoteCommissionList getCarQuoteCommissionList() {
            return CarQuoteCommissionList;
        }

        public void setCarQuoteCommissionList(CarQuoteCommissionList carQuoteCommissionList) {
            CarQuoteCommissionList = carQuoteCommissionList;
        }

        public List<CarQuoteAgentList> getCarQuoteAgentList() {
            return CarQuoteAgentList;
        }

        public void setCarQuoteAgentList(List<CarQuoteAgentList> carQuoteAgentList) {
            CarQuoteAgentList = carQuoteAgentList;
        }

        /**
         * Setter kept apart from its getter; member order has no effect in Java, so the pair still
         * works together.
         */
        public void setCarBasePartRsp(CarBasePartRspBean CarBasePartRsp) {
            this.CarBasePartRsp = CarBasePartRsp;
        }

        /**
         * Returns the holder, not the list; call getCarQuoteGenRsp on it to reach the quote beans,
         * checking for null at each step.
         */
        public CarQuoteGenRspListBean getCarQuoteGenRspList() {
            return CarQuoteGenRspList;
        }

        public void setCarQuoteGenRspList(CarQuoteGenRspListBean CarQuoteGenRspList) {
            this.CarQuoteGenRspList = CarQuoteGenRspList;
        }

        public CarQuoteFactorListBean getCarQuoteFactorList() {
            return carQuoteFactorList;
        }

        public void setCarQuoteFactorList(CarQuoteFactorListBean carQuoteFactorList) {
            this.carQuoteFactorList = carQuoteFactorList;
        }

        public OperationViewDataRspBean getOperationViewDataRsp() {
            return OperationViewDataRsp;
        }

        public void setOperationViewDataRsp(OperationViewDataRspBean OperationViewDataRsp) {
            this.OperationViewDataRsp = OperationViewDataRsp;
        }


        /**
         * Base vehicle and prior-year policy data; every flag, rate and amount is a String except
         * BUSINESSLEVEL, which is an Object. Nothing converts or validates the values, so a flag
         * compared against an expected code has to use string equality.
         */
        public static class CarBasePartRspBean {

            private String INSUREDCOMPANY;//上年投保公司
            private String JMFLAG;//进盟
            private String YDFLAG;//一单传六
            private String INSUREDFLAG;//上年是否投保
            /**
             * Kept as text; convert with a decimal parser before any arithmetic, since adding two
             * such Strings concatenates them, for example "100" + "20" gives "10020".
             */
            private String BENCHMARKPREMIUM;//保费
            private String RUNMILES;//行驶里程
            private String QUALITYFLAG;//是否优质
            private String IBAOYANGFLAG;//是否保养
            /**
             * Coefficient held as text; multiplying it into a premium needs both values parsed
             * first, and a null here means no value was supplied.
             */
            private String NCDRATE;//NCD系数
            private String ISOTHXUBAO;//是否他行续保
            private String INSUREDKINDCODE;//上年投保险种
            /**
             * Date held as unparsed text with no stated format; nothing here compares or orders
             * it, so parsing is up to the reader.
             */
            private String INSUREDENDDATE;
            /**
             * Typed Object, so it can hold a String, a number, a nested structure or null
             * depending on how it is filled; readers must check the runtime type with instanceof
             * before casting.
             */
            private Object BUSINESSLEVEL;

            public String getINSUREDCOMPANY() {
                return INSUREDCOMPANY;
            }

            public void setINSUREDCOMPANY(String INSUREDCOMPANY) {
                this.INSUREDCOMPANY = INSUREDCOMPANY;
            }

            public String getINSUREDENDDATE() {
                return INSUREDENDDATE;
            }

            public void setINSUREDENDDATE(String INSUREDENDDATE) {
                this.INSUREDENDDATE = INSUREDENDDATE;
            }

            public String getINSUREDKINDCODE() {
                return INSUREDKINDCODE;
            }

            public void setINSUREDKINDCODE(String INSUREDKINDCODE) {
                this.INSUREDKINDCODE = INSUREDKINDCODE;
            }

            /**
             * Returns the stored reference unchanged; a direct cast such as (String)
             * getBUSINESSLEVEL() throws ClassCastException when a different type was stored.
             */
            public Object getBUSINESSLEVEL() {
                return BUSINESSLEVEL;
            }

            public void setBUSINESSLEVEL(Object BUSINESSLEVEL) {
                this.BUSINESSLEVEL = BUSINESSLEVEL;
            }

            public String getRUNMILES() {
                return RUNMILES;
            }

            public void setRUNMILES(String RUNMILES) {
                this.RUNMILES = RUNMILES;
            }

            public String getQUALITYFLAG() {
                return QUALITYFLAG;
            }

            public void setQUALITYFLAG(String QUALITYFLAG) {
                this.QUALITYFLAG = QUALITYFLAG;
            }

            public String getIBAOYANGFLAG() {
                return IBAOYANGFLAG;
            }

            public void setIBAOYANGFLAG(String IBAOYANGFLAG) {
                this.IBAOYANGFLAG = IBAOYANGFLAG;
            }

            public String getJMFLAG() {
                return JMFLAG;
            }

            public void setJMFLAG(String JMFLAG) {
                this.JMFLAG = JMFLAG;
            }

            public String getYDFLAG() {
                return YDFLAG;
            }

            public void setYDFLAG(String YDFLAG) {
                this.YDFLAG = YDFLAG;
            }

            public String getINSUREDFLAG() {
                return INSUREDFLAG;
            }

            public void setINSUREDFLAG(String INSUREDFLAG) {
                this.INSUREDFLAG = INSUREDFLAG;
            }

            public String getBENCHMARKPREMIUM() {
                return BENCHMARKPREMIUM;
            }

            public void setBENCHMARKPREMIUM(String BENCHMARKPREMIUM) {
                this.BENCHMARKPREMIUM = BENCHMARKPREMIUM;
            }

            public String getNCDRATE() {
                return NCDRATE;
            }

            public void setNCDRATE(String NCDRATE) {
                this.NCDRATE = NCDRATE;
            }

            public String getISOTHXUBAO() {
                return ISOTHXUBAO;
            }

            public void setISOTHXUBAO(String ISOTHXUBAO) {
                this.ISOTHXUBAO = ISOTHXUBAO;
            }
        }


        /**
         * Holder whose only job is to carry the factor list, so reaching a factor takes
         * getCarQuoteFactorList().getCarQuoteFactor() and both steps can return null.
         */
        public static class CarQuoteFactorListBean {
            private List<CarQuoteFactorBean> CarQuoteFactor;

            /**
             * Returns the list itself, not a copy, so edits through the result change this holder.
             */
            public List<CarQuoteFactorBean> getCarQuoteFactor() {
                return CarQuoteFactor;
            }

            public void setCarQuoteFactor(List<CarQuoteFactorBean> CarQuoteFactor) {
                this.CarQuoteFactor = CarQuoteFactor;
            }

            /**
             * One discount condition with its bounds and chosen coefficient; the class does not
             * compare RATE against LOWERRATE or UPPERRATE, so it enforces no range between them.
             */
            public static class CarQuoteFactorBean {

                private String PROFITCODE;
                private String PROFITNAME;
                /**
                 * Field spelled SERINALNO; its accessors use the same spelling, so references must
                 * match it exactly.
                 */
                private String SERINALNO;
                private String CONDITION;//   优待条件名称
                private String CONDITIONCODE; //优待条件值编码
                private String UPPERRATE;  //上限
                private String LOWERRATE;  //下限
                private String RATE;   //系数
                /**
                 * Flag held as a String rather than a boolean; test it with equals against the
                 * expected code, since a null or unexpected value is neither true nor false here.
                 */
                private String CHOOSEFLAG; //是否优待
                /**
                 * The same field name RISKCODE recurs in the quote beans, both operation-view
                 * blocks and the commission record; this class does not link those occurrences
                 * itself.
                 */
                private String RISKCODE;  //险种编码

                public String getRISKCODE() {
                    return RISKCODE;
                }

                public void setRISKCODE(String RISKCODE) {
                    this.RISKCODE = RISKCODE;
                }

                public String getPROFITCODE() {
                    return PROFITCODE;
                }

                public void setPROFITCODE(String PROFITCODE) {
                    this.PROFITCODE = PROFITCODE;
                }

                public String getPROFITNAME() {
                    return PROFITNAME;
                }

                public void setPROFITNAME(String PROFITNAME) {
                    this.PROFITNAME = PROFITNAME;
                }

                public String getSERINALNO() {
                    return SERINALNO;
                }

                public void setSERINALNO(String SERINALNO) {
                    this.SERINALNO = SERINALNO;
                }

                public String getCONDITIONCODE() {
                    return CONDITIONCODE;
                }

                public void setCONDITIONCODE(String CONDITIONCODE) {
                    this.CONDITIONCODE = CONDITIONCODE;
                }

                public String getCONDITION() {
                    return CONDITION;
                }

                public void setCONDITION(String CONDITION) {
                    this.CONDITION = CONDITION;
                }

                public String getUPPERRATE() {
                    return UPPERRATE;
                }

                public void setUPPERRATE(String UPPERRATE) {
                    this.UPPERRATE = UPPERRATE;
                }

                public String getLOWERRATE() {
                    return LOWERRATE;
                }

                public void setLOWERRATE(String LOWERRATE) {
                    this.LOWERRATE = LOWERRATE;
                }

                public String getRATE() {
                    return RATE;
                }

                public void setRATE(String RATE) {
                    this.RATE = RATE;
                }

                public String getCHOOSEFLAG() {
                    return CHOOSEFLAG;
                }

                public void setCHOOSEFLAG(String CHOOSEFLAG) {
                    this.CHOOSEFLAG = CHOOSEFLAG;
                }
            }
        }

        /**
         * Holder with a single list of quote beans; it is not Serializable even though its element
         * type is, so Java serialization of this wrapper fails with NotSerializableException while
         * individual quotes can still be serialized.
         */
        public static class CarQuoteGenRspListBean {
            private List<CarQuoteGenRspBean> CarQuoteGenRsp;

            /**
             * Returns the stored list reference; setting the check flag on an element through it
             * updates that element in place.
             */
            public List<CarQuoteGenRspBean> getCarQuoteGenRsp() {
                return CarQuoteGenRsp;
            }

            public void setCarQuoteGenRsp(List<CarQuoteGenRspBean> CarQuoteGenRsp) {
                this.CarQuoteGenRsp = CarQuoteGenRsp;
            }

            /**
             * One quotation entry with totals, tax details, coverage lines and a device record.
             * Being a static nested class, it carries no reference to an enclosing instance, so it
             * can be serialized on its own; its two object fields are themselves Serializable
             * types, which serialization requires of every non-transient field.
             */
            public static class CarQuoteGenRspBean implements Serializable {

                /**
                 * Quotation number as text; the commission and agent records hold a field of the
                 * same name.
                 */
                private String QUOTATIONNO;
                private String RISKCODE;
                private String SUMPREMIUMB;//基准保费总额
                private String SUMPREMIUM;//折后保费总额
                private String SUMNETPREMIUM;//不计免赔特约险总保费金额
                private String SUMTAXPREMIUM;//应缴纳车船税金额
                private String PREPAYTAX;//纳税义务人提前缴纳车船税的减免情况
                private String SUMPAYTAX;//应纳车船税总额
                private String DELAYPAYTAX;//延迟缴税政策车船税缴税月份
                private String TAXABATETYPE;//车船税减免税种
                private String TAXABATEREASON;//车船税减免原因
                private String TAXPLATFLAG;//是否提供完税（免税）证明
                private String TAXTYPE;//车船税缴纳，优惠原因或不缴税原因
                private String DISCOUNT;  //车损优待系数
                private String LASTDAMAGEDBI;  //上年已发生赔款
                private String CLAIMNOADJUSTREASON;
                private String SXFRATE;  //手续费百分比
                private String SXFAMOUNT;  //手续费金额
                private String ACTUALVALUE;  //车辆实际价值
                /**
                 * Tax amount as text; nothing here relates it to SUMPAYTAX or SUMTAXPREMIUM, so
                 * any sum or comparison between these figures is done by the reader after parsing.
                 */
                private String THISPAYTAX;
                /**
                 * One device entry, not a list; the field shares its name with its type, the same
                 * overlap the body's accident fields use.
                 */
                private CarQuoteCarDeviceList CarQuoteCarDeviceList;//新增附加设备实体
                /**
                 * Holder for the coverage lines; during serialization the List instance it holds
                 * must itself be serializable, which depends on the implementation passed to the
                 * setter.
                 */
                private CarQuoteGenItemKindFeeListBean CarQuoteGenItemKindFeeList;

                /**
                 * A Boolean wrapper, so it starts as null rather than false and changes only
                 * through setCheck; unboxing it directly, as in if (quote.getCheck()), throws
                 * NullPointerException when it was never set.
                 */
                private Boolean check; //自定义字段，用来判断商业险是否被选中

                /**
                 * Returns null until setCheck runs; Boolean.TRUE.equals(getCheck()) treats both
                 * null and false as not selected.
                 */
                public Boolean getCheck() {
                    return check;
                }

                public void setCheck(Boolean check) {
                    this.check = check;
                }

                public CarQuoteCarDeviceList getCarQuoteCarDeviceList() {
                    return CarQuoteCarDeviceList;
                }

                public void setCarQuoteCarDeviceList(CarQuoteCarDeviceList carQuoteCarDeviceList) {
                    // Assigns to the field, since the bare name is read as a variable before a
                    // type of the same name.
                    CarQuoteCarDeviceList = carQuoteCarDeviceList;
                }

                public String getTAXTYPE() {
                    return TAXTYPE;
                }

                public void setTAXTYPE(String TAXTYPE) {
                    this.TAXTYPE = TAXTYPE;
                }

                public String getTAXABATEREASON() {
                    return TAXABATEREASON;
                }

                public void setTAXABATEREASON(String TAXABATEREASON) {
                    this.TAXABATEREASON = TAXABATEREASON;
                }

                public String getTAXABATETYPE() {
                    return TAXABATETYPE;
                }

                public void setTAXABATETYPE(String TAXABATETYPE) {
                    this.TAXABATETYPE = TAXABATETYPE;
                }

                public String getPREPAYTAX() {
                    return PREPAYTAX;
                }

                public void setPREPAYTAX(String PREPAYTAX) {
                    this.PREPAYTAX = PREPAYTAX;
                }

                public String getTHISPAYTAX() {
                    return THISPAYTAX;
                }

                public void setTHISPAYTAX(String THISPAYTAX) {
                    this.THISPAYTAX = THISPAYTAX;
                }

                public String getDELAYPAYTAX() {
                    return DELAYPAYTAX;
                }

                public void setDELAYPAYTAX(String DELAYPAYTAX) {
                    this.DELAYPAYTAX = DELAYPAYTAX;
                }

                public String getSUMPAYTAX() {
                    return SUMPAYTAX;
                }

                public void setSUMPAYTAX(String SUMPAYTAX) {
                    this.SUMPAYTAX = SUMPAYTAX;
                }

                public String getTAXPLATFLAG() {
                    return TAXPLATFLAG;
                }

                public void setTAXPLATFLAG(String TAXPLATFLAG) {
                    this.TAXPLATFLAG = TAXPLATFLAG;
                }

                public String getQUOTATIONNO() {
                    return QUOTATIONNO;
                }

                public void setQUOTATIONNO(String QUOTATIONNO) {
                    this.QUOTATIONNO = QUOTATIONNO;
                }

                public String getRISKCODE() {
                    return RISKCODE;
                }

                public void setRISKCODE(String RISKCODE) {
                    this.RISKCODE = RISKCODE;
                }

                public String getSUMPREMIUMB() {
                    return SUMPREMIUMB;
                }

                public void setSUMPREMIUMB(String SUMPREMIUMB) {
                    this.SUMPREMIUMB = SUMPREMIUMB;
                }

                public String getSUMPREMIUM() {
                    return SUMPREMIUM;
                }

                public void setSUMPREMIUM(String SUMPREMIUM) {
                    this.SUMPREMIUM = SUMPREMIUM;
                }

                public String getDISCOUNT() {
                    return DISCOUNT;
                }

                public void setDISCOUNT(String DISCOUNT) {
                    this.DISCOUNT = DISCOUNT;
                }

                public String getSUMTAXPREMIUM() {
                    return SUMTAXPREMIUM;
                }

                public void setSUMTAXPREMIUM(String SUMTAXPREMIUM) {
                    this.SUMTAXPREMIUM = SUMTAXPREMIUM;
                }

                public String getSUMNETPREMIUM() {
                    return SUMNETPREMIUM;
                }

                public void setSUMNETPREMIUM(String SUMNETPREMIUM) {
                    this.SUMNETPREMIUM = SUMNETPREMIUM;
                }

                public String getLASTDAMAGEDBI() {
                    return LASTDAMAGEDBI;
                }

                public void setLASTDAMAGEDBI(String LASTDAMAGEDBI) {
                    this.LASTDAMAGEDBI = LASTDAMAGEDBI;
                }

                public String getCLAIMNOADJUSTREASON() {
                    return CLAIMNOADJUSTREASON;
                }

                public void setCLAIMNOADJUSTREASON(String CLAIMNOADJUSTREASON) {
                    this.CLAIMNOADJUSTREASON = CLAIMNOADJUSTREASON;
                }

                public String getSXFRATE() {
                    return SXFRATE;
                }

                public void setSXFRATE(String SXFRATE) {
                    this.SXFRATE = SXFRATE;
                }

                public String getSXFAMOUNT() {
                    return SXFAMOUNT;
                }

                public void setSXFAMOUNT(String SXFAMOUNT) {
                    this.SXFAMOUNT = SXFAMOUNT;
                }

                public String getACTUALVALUE() {
                    return ACTUALVALUE;
                }

                public void setACTUALVALUE(String ACTUALVALUE) {
                    this.ACTUALVALUE = ACTUALVALUE;
                }

                public CarQuoteGenItemKindFeeListBean getCarQuoteGenItemKindFeeList() {
                    return CarQuoteGenItemKindFeeList;
                }

                public void setCarQuoteGenItemKindFeeList(CarQuoteGenItemKindFeeListBean CarQuoteGenItemKindFeeList) {
                    this.CarQuoteGenItemKindFeeList = CarQuoteGenItemKindFeeList;
                }

                /**
                 * Single add-on device with name, purchase price, value and quantity, all text; no
                 * total such as price times quantity is computed here, so with PURCHASEPRICE
                 * "3000" and QUANTITY "2" the caller must parse both to get 6000.
                 */
                public static class CarQuoteCarDeviceList implements Serializable {

                    private String DEVICENAME;//设备名称
                    private String PURCHASEPRICE;//购置价格
                    /**
                     * Same name as the quote bean's ACTUALVALUE field; the two are separate values
                     * held on different objects.
                     */
                    private String ACTUALVALUE;//实际价值
                    private String QUANTITY;//数量

                    public String getQUANTITY() {
                        return QUANTITY;
                    }

                    public void setQUANTITY(String QUANTITY) {
                        this.QUANTITY = QUANTITY;
                    }

                    public String getDEVICENAME() {
                        return DEVICENAME;
                    }

                    public void setDEVICENAME(String DEVICENAME) {
                        this.DEVICENAME = DEVICENAME;
                    }

                    public String getPURCHASEPRICE() {
                        return PURCHASEPRICE;
                    }

                    public void setPURCHASEPRICE(String PURCHASEPRICE) {
                        this.PURCHASEPRICE = PURCHASEPRICE;
                    }

                    public String getACTUALVALUE() {
                        return ACTUALVALUE;
                    }

                    public void setACTUALVALUE(String ACTUALVALUE) {
                        this.ACTUALVALUE = ACTUALVALUE;
                    }
                }

                /**
                 * Wrapper whose only field is the list of coverage lines, so a line is reached by
                 * getCarQuoteGenItemKindFeeList().getCarQuoteGenItemKindFee().get(i), with a null
                 * check at each step.
                 */
                public static class CarQuoteGenItemKindFeeListBean implements Serializable {
                    private List<CarQuoteGenItemKindFeeBean> CarQuoteGenItemKindFee;

                    public List<CarQuoteGenItemKindFeeBean> getCarQuoteGenItemKindFee() {
                        return CarQuoteGenItemKindFee;
                    }

                    public void setCarQuoteGenItemKindFee(List<CarQuoteGenItemKindFeeBean> CarQuoteGenItemKindFee) {
                        this.CarQuoteGenItemKindFee = CarQuoteGenItemKindFee;
                    }

                    /**
                     * One coverage line with its amounts, rates and duty flag, all kept as
                     * strings; the class computes no relation among BENCHMARKPREMIUM, DISCOUNT and
                     * PREMIUM.
                     */
                    public static class CarQuoteGenItemKindFeeBean implements Serializable {

                        /**
                         * Line number as text; this class never sorts or checks the list by it, so
                         * list order is the order the setter received.
                         */
                        private String ITEMKINDNO;
                        private String KINDCODE;//险别代码/险种编码
                        private String BENCHMARKPREMIUM;//基准保费原保费
                        private String DISCOUNT;//折扣率/商业折扣
                        private String PREMIUM;//实际保费/折后保费
                        private String DEDUCTIBLERATE;//不计免赔的险种代码
                        private String NETPREMIUM;//不计免赔特约险金额
                        private String TAXPREMIUM;//该险应缴纳车船税
                        /**
                         * Rate kept as text with no unit stated; parse before use.
                         */
                        private String TAXRATE;
                        /**
                         * Holds the text "1" or "0" per the note rather than a boolean, so compare
                         * with "1".equals(getDUTYFLAG()); a null yields false that way.
                         */
                        private String DUTYFLAG;//1 有责 0 无责
                        private String AMOUNT;//保险金额/赔偿限额

                        public String getITEMKINDNO() {
                            return ITEMKINDNO;
                        }

                        public void setITEMKINDNO(String ITEMKINDNO) {
                            this.ITEMKINDNO = ITEMKINDNO;
                        }

                        public String getKINDCODE() {
                            return KINDCODE;
                        }

                        public void setKINDCODE(String KINDCODE) {
                            this.KINDCODE = KINDCODE;
                        }

                        public String getBENCHMARKPREMIUM() {
                            return BENCHMARKPREMIUM;
                        }

                        public void setBENCHMARKPREMIUM(String BENCHMARKPREMIUM) {
                            this.BENCHMARKPREMIUM = BENCHMARKPREMIUM;
                        }

                        public String getDISCOUNT() {
                            return DISCOUNT;
                        }

                        public void setDISCOUNT(String DISCOUNT) {
                            this.DISCOUNT = DISCOUNT;
                        }

                        public String getPREMIUM() {
                            return PREMIUM;
                        }

                        public void setPREMIUM(String PREMIUM) {
                            this.PREMIUM = PREMIUM;
                        }

                        public String getDEDUCTIBLERATE() {
                            return DEDUCTIBLERATE;
                        }

                        public void setDEDUCTIBLERATE(String DEDUCTIBLERATE) {
                            this.DEDUCTIBLERATE = DEDUCTIBLERATE;
                        }

                        public String getNETPREMIUM() {
                            return NETPREMIUM;
                        }

                        public void setNETPREMIUM(String NETPREMIUM) {
                            this.NETPREMIUM = NETPREMIUM;
                        }

                        public String getTAXPREMIUM() {
                            return TAXPREMIUM;
                        }

                        public void setTAXPREMIUM(String TAXPREMIUM) {
                            this.TAXPREMIUM = TAXPREMIUM;
                        }

                        public String getTAXRATE() {
                            return TAXRATE;
                        }

                        public void setTAXRATE(String TAXRATE) {
                            this.TAXRATE = TAXRATE;
                        }

                        public String getDUTYFLAG() {
                            return DUTYFLAG;
                        }

                        public void setDUTYFLAG(String DUTYFLAG) {
                            this.DUTYFLAG = DUTYFLAG;
                        }

                        public String getAMOUNT() {
                            return AMOUNT;
                        }

                        public void setAMOUNT(String AMOUNT) {
                            this.AMOUNT = AMOUNT;
                        }
                    }
                }
            }
        }

        /**
         * Holds two blocks, DZA and DAA, of similar shape; they have no common supertype, so code
         * handling both must call each type's getters separately.
         */
        public static class OperationViewDataRspBean {

            private DZABean DZA;
            private DAABean DAA;

            public DAABean getDAA() {
                return DAA;
            }

            public void setDAA(DAABean DAA) {
                this.DAA = DAA;
            }

            public DZABean getDZA() {
                return DZA;
            }

            public void setDZA(DZABean DZA) {
                this.DZA = DZA;
            }

            /**
             * Has the same field names as DZABean except that it lacks BASEPREMIUM and
             * RISKPREMIUM.
             */
            public static class DAABean {

                /**
                 * Same name as DZABean's DISCOUNT, but the two notes describe different discounts,
                 * so the values are not interchangeable.
                 */
                private String DISCOUNT;//折扣率/商业折扣
                private String OPERATIONINFO;
                private String BASEPAYMENTR;//基准实缴
                private String REMARK;
                private String POUNDAGE;//手续费
                private String PAYMENTR;//实缴
                private String RISKCODE;
                private String TAXORAPPEND;//车船税/缴纳，优惠原因或不缴税原因
                /**
                 * Rate kept as text; parse to a decimal before comparing, since string comparison
                 * orders "9" after "10".
                 */
                private String PROFITS;//网点利润率
                private String COST;//成本合计
                private String RISKCLASS;
                private String SIGNPREMIUM;//折后保费总额

                public String getDISCOUNT() {
                    return DISCOUNT;
                }

                public void setDISCOUNT(String DISCOUNT) {
                    this.DISCOUNT = DISCOUNT;
                }

                public String getRISKCODE() {
                    return RISKCODE;
                }

                public void setRISKCODE(String RISKCODE) {
                    this.RISKCODE = RISKCODE;
                }

                public String getPROFITS() {
                    return PROFITS;
                }

                public void setPROFITS(String PROFITS) {
                    this.PROFITS = PROFITS;
                }

                public String getCOST() {
                    return COST;
                }

                public void setCOST(String COST) {
                    this.COST = COST;
                }

                public String getTAXORAPPEND() {
                    return TAXORAPPEND;
                }

                public void setTAXORAPPEND(String TAXORAPPEND) {
                    this.TAXORAPPEND = TAXORAPPEND;
                }

                public String getPAYMENTR() {
                    return PAYMENTR;
                }

                public void setPAYMENTR(String PAYMENTR) {
                    this.PAYMENTR = PAYMENTR;
                }

                public String getBASEPAYMENTR() {
                    return BASEPAYMENTR;
                }

                public void setBASEPAYMENTR(String BASEPAYMENTR) {
                    this.BASEPAYMENTR = BASEPAYMENTR;
                }

                public String getPOUNDAGE() {
                    return POUNDAGE;
                }

                public void setPOUNDAGE(String POUNDAGE) {
                    this.POUNDAGE = POUNDAGE;
                }

                public String getSIGNPREMIUM() {
                    return SIGNPREMIUM;
                }

                public void setSIGNPREMIUM(String SIGNPREMIUM) {
                    this.SIGNPREMIUM = SIGNPREMIUM;
                }

                public String getRISKCLASS() {
                    return RISKCLASS;
                }

                public void setRISKCLASS(String RISKCLASS) {
                    this.RISKCLASS = RISKCLASS;
                }

                public String getOPERATIONINFO() {
                    return OPERATIONINFO;
                }

                public void setOPERATIONINFO(String OPERATIONINFO) {
                    this.OPERATIONINFO = OPERATIONINFO;
                }

                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }
            }

            /**
             * Same fields as DAABean plus BASEPREMIUM and RISKPREMIUM; accessors appear in a
             * different order but map one-to-one to the fields.
             */
            public static class DZABean {

                private String DISCOUNT;//车损优惠系数
                private String OPERATIONINFO;
                private String BASEPAYMENTR;
                private String REMARK;
                private String POUNDAGE;//手续费
                private String PAYMENTR;
                private String RISKCODE;//险种编码
                private String TAXORAPPEND;//缴纳,优惠原因或不缴税原因
                /**
                 * Present only in this block, as is RISKPREMIUM; code written for both blocks
                 * cannot rely on them.
                 */
                private String BASEPREMIUM;
                private String PROFITS;
                private String COST;
                private String RISKPREMIUM;
                private String RISKCLASS;
                private String SIGNPREMIUM;//折后保费总额

                public String getDISCOUNT() {
                    return DISCOUNT;
                }

                public void setDISCOUNT(String DISCOUNT) {
                    this.DISCOUNT = DISCOUNT;
                }

                public String getRISKCODE() {
                    return RISKCODE;
                }

                public void setRISKCODE(String RISKCODE) {
                    this.RISKCODE = RISKCODE;
                }

                public String getPROFITS() {
                    return PROFITS;
                }

                public void setPROFITS(String PROFITS) {
                    this.PROFITS = PROFITS;
                }

                public String getCOST() {
                    return COST;
                }

                public void setCOST(String COST) {
                    this.COST = COST;
                }

                public String getRISKPREMIUM() {
                    return RISKPREMIUM;
                }

                public void setRISKPREMIUM(String RISKPREMIUM) {
                    this.RISKPREMIUM = RISKPREMIUM;
                }

                public String getTAXORAPPEND() {
                    return TAXORAPPEND;
                }

                public void setTAXORAPPEND(String TAXORAPPEND) {
                    this.TAXORAPPEND = TAXORAPPEND;
                }

                public String getPAYMENTR() {
                    return PAYMENTR;
                }

                public void setPAYMENTR(String PAYMENTR) {
                    this.PAYMENTR = PAYMENTR;
                }

                public String getBASEPAYMENTR() {
                    return BASEPAYMENTR;
                }

                public void setBASEPAYMENTR(String BASEPAYMENTR) {
                    this.BASEPAYMENTR = BASEPAYMENTR;
                }

                public String getPOUNDAGE() {
                    return POUNDAGE;
                }

                public void setPOUNDAGE(String POUNDAGE) {
                    this.POUNDAGE = POUNDAGE;
                }

                public String getSIGNPREMIUM() {
                    return SIGNPREMIUM;
                }

                public void setSIGNPREMIUM(String SIGNPREMIUM) {
                    this.SIGNPREMIUM = SIGNPREMIUM;
                }

                public String getBASEPREMIUM() {
                    return BASEPREMIUM;
                }

                public void setBASEPREMIUM(String BASEPREMIUM) {
                    this.BASEPREMIUM = BASEPREMIUM;
                }

                public String getRISKCLASS() {
                    return RISKCLASS;
                }

                public void setRISKCLASS(String RISKCLASS) {
                    this.RISKCLASS = RISKCLASS;
                }

                public String getOPERATIONINFO() {
                    return OPERATIONINFO;
                }

                public void setOPERATIONINFO(String OPERATIONINFO) {
                    this.OPERATIONINFO = OPERATIONINFO;
                }

                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }
            }
        }

        /**
         * A single accident record, not a list; claim amount and the two times are text with no
         * stated format, so nothing here orders events or sums claims.
         */
        public static class CarQuoteAccidentBIRsp {

            private String POLICYNO;
            private String CLAIMAMOUNT;
            private String CLAIMCLOSETIME;
            private String LOSSTIME;
            private String INSURERCODE;

            public String getINSURERCODE() {
                return INSURERCODE;
            }

            public void setINSURERCODE(String INSURERCODE) {
                this.INSURERCODE = INSURERCODE;
            }

            public String getPOLICYNO() {
                return POLICYNO;
            }

            public void setPOLICYNO(String POLICYNO) {
                this.POLICYNO = POLICYNO;
            }

            public String getLOSSTIME() {
                return LOSSTIME;
            }

            public void setLOSSTIME(String LOSSTIME) {
                this.LOSSTIME = LOSSTIME;
            }

            public String getCLAIMCLOSETIME() {
                return CLAIMCLOSETIME;
            }

            public void setCLAIMCLOSETIME(String CLAIMCLOSETIME) {
                this.CLAIMCLOSETIME = CLAIMCLOSETIME;
            }

            public String getCLAIMAMOUNT() {
                return CLAIMAMOUNT;
            }

            public void setCLAIMAMOUNT(String CLAIMAMOUNT) {
                this.CLAIMAMOUNT = CLAIMAMOUNT;
            }
        }

        /**
         * Record parallel in shape to CarQuoteAccidentBIRsp but with underscored field names such
         * as POLICY_NO and CLAIM_AMOUNT instead of POLICYNO and CLAIMAMOUNT; the two types share
         * no supertype, so each is read through its own getters.
         */
        public static class CarQuoteAccidentCIRsp {

            private String POLICY_NO;
            private String COMPANY_ID;
            private String ACCIDENT_TIME;
            private String ENDCASE_TIME;
            private String CLAIM_AMOUNT;


            public String getCOMPANY_ID() {
                return COMPANY_ID;
            }

            public void setCOMPANY_ID(String COMPANY_ID) {
                this.COMPANY_ID = COMPANY_ID;
            }

            public String getPOLICY_NO() {
                return POLICY_NO;
            }

            public void setPOLICY_NO(String POLICY_NO) {
                this.POLICY_NO = POLICY_NO;
            }

            public String getACCIDENT_TIME() {
                return ACCIDENT_TIME;
            }

            public void setACCIDENT_TIME(String ACCIDENT_TIME) {
                this.ACCIDENT_TIME = ACCIDENT_TIME;
            }

            public String getENDCASE_TIME() {
                return ENDCASE_TIME;
            }

            public void setENDCASE_TIME(String ENDCASE_TIME) {
                this.ENDCASE_TIME = ENDCASE_TIME;
            }

            public String getCLAIM_AMOUNT() {
                return CLAIM_AMOUNT;
            }

            public void setCLAIM_AMOUNT(String CLAIM_AMOUNT) {
                this.CLAIM_AMOUNT = CLAIM_AMOUNT;
            }
        }


        /**
         * One commission record of codes, rates, amounts and flags, all strings; the class derives
         * nothing from them and checks no relation between COSTFEE, COSTRATE and SUMPREMIUM.
         */
        public static class CarQuoteCommissionList {

            private String CURRENCY;//货币代码
            private String COSTTYPE;//费用类型代码
            private String COSTRATE;//费率
            /**
             * Upper bound held as text beside COSTRATE; nothing here keeps COSTRATE at or below
             * it, and UPPERFLAG is likewise just stored.
             */
            private String COSTRATEUPPER;//费率上限
            private String DISTRIBTYPECODE;//分配标识
            private String CUSTOMERGROUPCODE;//承保网点编码
            private String COSTFEE;//费用金额
            private String RISKCODE;//险种代码
            private String SUMPREMIUM;//保费总额
            private String ADJUSTFLAG;//调整标识
            private String COINSDEDUCT;//共保扣减
            private String COSTNAME;//费类名称
            private String AGREEMENTNO;//协议编码
            private String DISTRIBTYPENAME;//类型名称
            private String AUDITFLAG;//审核标识
            private String DISTRIBRATE;//分配比例
            /**
             * Same field name as in the quote and agent records; no code here links them.
             */
            private String QUOTATIONNO;//询价单号
            private String AUDITRATE;//审核比例
            private String COINSRATE;//共保比例
            private String CONFIGCODE;//模板编码
            private String UPPERFLAG;//是否上限

            public String getQUOTATIONNO() {
                return QUOTATIONNO;
            }

            public void setQUOTATIONNO(String QUOTATIONNO) {
                this.QUOTATIONNO = QUOTATIONNO;
            }

            public String getAGREEMENTNO() {
                return AGREEMENTNO;
            }

            public void setAGREEMENTNO(String AGREEMENTNO) {
                this.AGREEMENTNO = AGREEMENTNO;
            }

            public String getCOSTTYPE() {
                return COSTTYPE;
            }

            public void setCOSTTYPE(String COSTTYPE) {
                this.COSTTYPE = COSTTYPE;
            }

            public String getDISTRIBTYPECODE() {
                return DISTRIBTYPECODE;
            }

            public void setDISTRIBTYPECODE(String DISTRIBTYPECODE) {
                this.DISTRIBTYPECODE = DISTRIBTYPECODE;
            }

            public String getCOSTNAME() {
                return COSTNAME;
            }

            public void setCOSTNAME(String COSTNAME) {
                this.COSTNAME = COSTNAME;
            }

            public String getCUSTOMERGROUPCODE() {
                return CUSTOMERGROUPCODE;
            }

            public void setCUSTOMERGROUPCODE(String CUSTOMERGROUPCODE) {
                this.CUSTOMERGROUPCODE = CUSTOMERGROUPCODE;
            }

            public String getDISTRIBTYPENAME() {
                return DISTRIBTYPENAME;
            }

            public void setDISTRIBTYPENAME(String DISTRIBTYPENAME) {
                this.DISTRIBTYPENAME = DISTRIBTYPENAME;
            }

            public String getRISKCODE() {
                return RISKCODE;
            }

            public void setRISKCODE(String RISKCODE) {
                this.RISKCODE = RISKCODE;
            }

            public String getSUMPREMIUM() {
                return SUMPREMIUM;
            }

            public void setSUMPREMIUM(String SUMPREMIUM) {
                this.SUMPREMIUM = SUMPREMIUM;
            }

            public String getCOSTRATE() {
                return COSTRATE;
            }

            public void setCOSTRATE(String COSTRATE) {
                this.COSTRATE = COSTRATE;
            }

            public String getCOSTRATEUPPER() {
                return COSTRATEUPPER;
            }

            public void setCOSTRATEUPPER(String COSTRATEUPPER) {
                this.COSTRATEUPPER = COSTRATEUPPER;
            }

            public String getDISTRIBRATE() {
                return DISTRIBRATE;
            }

            public void setDISTRIBRATE(String DISTRIBRATE) {
                this.DISTRIBRATE = DISTRIBRATE;
            }

            public String getUPPERFLAG() {
                return UPPERFLAG;
            }

            public void setUPPERFLAG(String UPPERFLAG) {
                this.UPPERFLAG = UPPERFLAG;
            }

            public String getADJUSTFLAG() {
                return ADJUSTFLAG;
            }

            public void setADJUSTFLAG(String ADJUSTFLAG) {
                this.ADJUSTFLAG = ADJUSTFLAG;
            }

            public String getAUDITFLAG() {
                return AUDITFLAG;
            }

            public void setAUDITFLAG(String AUDITFLAG) {
                this.AUDITFLAG = AUDITFLAG;
            }

            public String getAUDITRATE() {
                return AUDITRATE;
            }

            public void setAUDITRATE(String AUDITRATE) {
                this.AUDITRATE = AUDITRATE;
            }

            public String getCOINSRATE() {
                return COINSRATE;
            }

            public void setCOINSRATE(String COINSRATE) {
                this.COINSRATE = COINSRATE;
            }

            public String getCOINSDEDUCT() {
                return COINSDEDUCT;
            }

            public void setCOINSDEDUCT(String COINSDEDUCT) {
                this.COINSDEDUCT = COINSDEDUCT;
            }

            public String getCURRENCY() {
                return CURRENCY;
            }

            public void setCURRENCY(String CURRENCY) {
                this.CURRENCY = CURRENCY;
            }

            public String getCOSTFEE() {
                return COSTFEE;
            }

            public void setCOSTFEE(String COSTFEE) {
                this.COSTFEE = COSTFEE;
            }

            public String getCONFIGCODE() {
                return CONFIGCODE;
            }

            public void setCONFIGCODE(String CONFIGCODE) {
                this.CONFIGCODE = CONFIGCODE;
            }
        }


        /**
         * Element type of the body's agent list; shares its cost fields with the commission record
         * and adds role fields, but the two classes are unrelated types, so code cannot treat one
         * as the other.
         */
        public static class CarQuoteAgentList {

            private String COSTNAME;
            private String COSTRATE;
            private String ROLETYPE;
            private String ROLECODE;//业务员编码
            private String COSTTYPE;
            private String DISTRIBTYPECODE;
            private String ROLENAME;
            /**
             * Flag kept as text, compared with equals; nothing in the list type prevents several
             * entries from carrying the same value.
             */
            private String ISMAIN;
            private String RATIOFLAG;
            private String AGREEMENTNO;
            private String CURRENCY;
            private String COSTFEE;
            /**
             * Per the note a loop number, held as text; the list does not sort or de-duplicate by
             * it.
             */
            private String ROLECODE_UNI;   //循环编号
            private String QUOTATIONNO;
            /**
             * Text with no local meaning attached; it is passed through unchanged.
             */
            private String BUSINESSNATURE;

            public String getQUOTATIONNO() {
                return QUOTATIONNO;
            }

            public void setQUOTATIONNO(String QUOTATIONNO) {
                this.QUOTATIONNO = QUOTATIONNO;
            }

            public String getCOSTTYPE() {
                return COSTTYPE;
            }

            public void setCOSTTYPE(String COSTTYPE) {
                this.COSTTYPE = COSTTYPE;
            }

            public String getDISTRIBTYPECODE() {
                return DISTRIBTYPECODE;
            }

            public void setDISTRIBTYPECODE(String DISTRIBTYPECODE) {
                this.DISTRIBTYPECODE = DISTRIBTYPECODE;
            }

            public String getROLECODE() {
                return ROLECODE;
            }

            public void setROLECODE(String ROLECODE) {
                this.ROLECODE = ROLECODE;
            }

            public String getAGREEMENTNO() {
                return AGREEMENTNO;
            }

            public void setAGREEMENTNO(String AGREEMENTNO) {
                this.AGREEMENTNO = AGREEMENTNO;
            }

            public String getROLETYPE() {
                return ROLETYPE;
            }

            public void setROLETYPE(String ROLETYPE) {
                this.ROLETYPE = ROLETYPE;
            }

            public String getROLENAME() {
                return ROLENAME;
            }

            public void setROLENAME(String ROLENAME) {
                this.ROLENAME = ROLENAME;
            }

            public String getCURRENCY() {
                return CURRENCY;
            }

            public void setCURRENCY(String CURRENCY) {
                this.CURRENCY = CURRENCY;
            }

            public String getCOSTRATE() {
                return COSTRATE;
            }

            public void setCOSTRATE(String COSTRATE) {
                this.COSTRATE = COSTRATE;
            }

            public String getCOSTFEE() {
                return COSTFEE;
            }

            public void setCOSTFEE(String COSTFEE) {
                this.COSTFEE = COSTFEE;
            }

            public String getROLECODE_UNI() {
                return ROLECODE_UNI;
            }

            public void setROLECODE_UNI(String ROLECODE_UNI) {
                this.ROLECODE_UNI = ROLECODE_UNI;
            }

            public String getCOSTNAME() {
                return COSTNAME;
            }

            public void setCOSTNAME(String COSTNAME) {
                this.COSTNAME = COSTNAME;
            }

            public String getBUSINESSNATURE() {
                return BUSINESSNATURE;
            }

            public void setBUSINESSNATURE(String BUSINESSNATURE) {
                this.BUSINESSNATURE = BUSINESSNATURE;
            }

            public String getISMAIN() {
                return ISMAIN;
            }

            public void setISMAIN(String ISMAIN) {
                this.ISMAIN = ISMAIN;
            }

            public String getRATIOFLAG() {
                return RATIOFLAG;
            }

            public void setRATIOFLAG(String RATIOFLAG) {
                this.RATIOFLAG = RATIOFLAG;
            }
        }

    }
}
