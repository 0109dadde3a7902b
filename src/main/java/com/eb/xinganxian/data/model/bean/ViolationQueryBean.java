/*
 * Holds the result of a violation query as a mutable tree of serializable beans. The top level has
 * a numeric code, a message, two vehicle strings and one DataBean. DataBean holds summary flags
 * and a list of OrderBean records. Every accessor except getCheck reads or writes one field
 * directly, and nothing validates, copies or orders the values. The only state beyond the stored
 * values is each record's selection flag, which getCheck sets to false on first read.
 */
package com.eb.xinganxian.data.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both nested types also implement Serializable, so writing this object writes the whole tree,
 * including every OrderBean in the list. Each value reachable from it must itself be serializable
 * at runtime, or Java serialization fails.
 */
public class ViolationQueryBean implements Serializable{

    /**
     * A primitive int, so a response that never sets it reads 0, and a real zero cannot be told
     * apart from a missing one.
     */
    private int code;
    private String msg;
    private String carCode;
    private String engineCode;
    /**
     * May be null until setData is called, and getData returns it unchecked, so a chain like
     * getData().getOrder() needs a null check at both levels.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it holds no reference to an enclosing ViolationQueryBean and can be built,
     * stored or serialized on its own.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * The fields start with capitals, while JavaBeans derives property names from the getters,
         * giving privateFlag from getPrivateFlag. Tools that work by field name see PrivateFlag
         * and tools that work by property see privateFlag, so renaming either side changes what
         * one of them matches.
         */
        private int PrivateFlag;
        private int ISChoose;
        private int IsLock;
        /**
         * Like the other int fields here (PrivateFlag, ISChoose, IsLock, LockErrorCode,
         * IsFavorable), it reads 0 when never set.
         */
        private int DriverCount;
        /**
         * Kept as raw text; this class neither parses nor checks its format.
         */
        private String LastProcessTime;
        private int LockErrorCode;
        private int IsFavorable;
        private String FavorablePriceInfo;
        private String HaveLockRule;
        /**
         * Stays null until setOrder is called, which is distinct from an empty list; callers
         * iterating it must handle both cases.
         */
        private List<OrderBean> order;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPrivateFlag() {
            return PrivateFlag;
        }

        public void setPrivateFlag(int PrivateFlag) {
            this.PrivateFlag = PrivateFlag;
        }

        public int getISChoose() {
            return ISChoose;
        }

        public void setISChoose(int ISChoose) {
            this.ISChoose = ISChoose;
        }

        public int getIsLock() {
            return IsLock;
        }

        public void setIsLock(int IsLock) {
            this.IsLock = IsLock;
        }

        public int getDriverCount() {
            return DriverCount;
        }

        public void setDriverCount(int DriverCount) {
            this.DriverCount = DriverCount;
        }

        public String getLastProcessTime() {
            return LastProcessTime;
        }

        public void setLastProcessTime(String LastProcessTime) {
            this.LastProcessTime = LastProcessTime;
        }

        public int getLockErrorCode() {
            return LockErrorCode;
        }

        public void setLockErrorCode(int LockErrorCode) {
            this.LockErrorCode = LockErrorCode;
        }

        public int getIsFavorable() {
            return IsFavorable;
        }

        public void setIsFavorable(int IsFavorable) {
            this.IsFavorable = IsFavorable;
        }

        public String getFavorablePriceInfo() {
            return FavorablePriceInfo;
        }

        public void setFavorablePriceInfo(String FavorablePriceInfo) {
            this.FavorablePriceInfo = FavorablePriceInfo;
        }

        public String getHaveLockRule() {
            return HaveLockRule;
        }

        public void setHaveLockRule(String HaveLockRule) {
            this.HaveLockRule = HaveLockRule;
        }

        /**
         * Returns the stored list itself, not a copy, so adding, removing or editing entries
         * through the result changes this bean's contents.
         */
        public List<OrderBean> getOrder() {
            return order;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list show
         * through here. The list object must also be serializable for the enclosing bean to
         * serialize.
         */
        public void setOrder(List<OrderBean> order) {
            this.order = order;
        }

        /**
         * One entry of the order list. Nearly every field is a String, with a few Object fields,
         * one boolean and a lazily defaulted Boolean.
         */
        public static class OrderBean implements Serializable {

            private String UniqueCode;
            private String CarNumber;
            private String Time;
            private String Location;
            private String Reason;
            /**
             * Count-like values are stored as strings, so any arithmetic is left to callers;
             * Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String count;
            private String unrevicecount;
            private String revicecount;
            /**
             * Object-typed fields (reviceid, InPoundage, VAT, LockBLSM, clsjForDateTime) accept
             * any value and need a cast on read. Serializing the record throws
             * NotSerializableException if one of them holds an object that is not serializable.
             */
            private Object reviceid;
            private String status;
            private String department;
            private String Degree;
            private String Code;
            private String Archive;
            private String Telephone;
            private String Excutelocation;
            private String Excutedepartment;
            private String Category;
            private String Latefine;
            private String Punishmentaccording;
            private String Illegalentry;
            private String Locationid;
            private String LocationName;
            private String DataSourceID;
            /**
             * Held as text like the other Poundage, Difference and FSBLJE fields; this class does
             * no arithmetic or formatting on them.
             */
            private String Poundage;
            private Object InPoundage;
            private Object VAT;
            private String CanProcess;
            private String CanprocessMsg;
            private String Other;
            private String BLSM;
            private Object LockBLSM;
            private String jszh;
            private String clsj;
            private Object clsjForDateTime;
            private String jbr;
            private String xxly;
            private String jdsbh;
            private String clbj;
            private String cljgmc;
            private String jkbj;
            /**
             * A primitive boolean, so it is false when never set. Its getter uses the is prefix,
             * giving the method name isIsAskPrice and the JavaBeans property isAskPrice.
             */
            private boolean IsAskPrice;
            private String LastTimePoundage;
            private String LastTimeLockPoundage;
            private String WFLX;
            private String Poundage1;
            private String Poundage2;
            private String FSBL;
            private String FSBLJE;
            private String PriceSource;
            private String CanProcessUsOrder;
            private String UsPriceFirst;
            private String Lock_NeedMakeDataEnum;
            private String DD_NeedMakeDataEnum;
            private String LockPoundage;
            private String CanProcessLockOrder;
            private String Difference;
            private String Difference1;
            private String Difference2;
            private String UsDifference1;
            private String UsDifference2;

            // Unset selection state defaults to false
            public Boolean getCheck() {
                // Lazy default: the first read of a null flag writes false into the field, so this
                // getter changes state as a side effect.
                if (isCheck == null) {
                    // Goes through setCheck instead of assigning the field, so any logic later
                    // added to setCheck also runs when the default is applied.
                    setCheck(false);
                }
                // Never null at this point, because the branch above has just filled a null field,
                // so unboxing the result cannot throw.
                return isCheck;
            }

            /**
             * Accepts null without complaint. Passing null does not stick: the next getCheck turns
             * it back into false.
             */
            public void setCheck(Boolean check) {
                isCheck = check;
            }

            /**
             * Declared after its accessors, which Java allows. The accessors are named getCheck
             * and setCheck, so the bean property is check, not isCheck. It is not transient, so a
             * record's selection state is serialized along with its data.
             */
            private Boolean isCheck;

            public String getCarNumber() {
                return CarNumber;
            }

            /**
             * The parameter differs from the field only in case, so the plain assignment writes
             * the field with no need for this.
             */
            public void setCarNumber(String carNumber) {
                CarNumber = carNumber;
            }

            /**
             * Kept as an unparsed string; no date or time handling happens here.
             */
            public String getTime() {
                return Time;
            }

            public void setTime(String time) {
                Time = time;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String location) {
                Location = location;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String reason) {
                Reason = reason;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getUnrevicecount() {
                return unrevicecount;
            }

            public void setUnrevicecount(String unrevicecount) {
                this.unrevicecount = unrevicecount;
            }

            public String getRevicecount() {
                return revicecount;
            }

            public void setRevicecount(String revicecount) {
                this.revicecount = revicecount;
            }

            public Object getReviceid() {
                return reviceid;
            }

            public void setReviceid(Object reviceid) {
                this.reviceid = reviceid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getDegree() {
                return Degree;
            }

            public void setDegree(String Degree) {
                this.Degree = Degree;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getArchive() {
                return Archive;
            }

            public void setArchive(String Archive) {
                this.Archive = Archive;
            }

            public String getTelephone() {
                return Telephone;
            }

            public void setTelephone(String Telephone) {
                this.Telephone = Telephone;
            }

            public String getExcutelocation() {
                return Excutelocation;
            }

            public void setExcutelocation(String Excutelocation) {
                this.Excutelocation = Excutelocation;
            }

            public String getExcutedepartment() {
                return Excutedepartment;
            }

            public void setExcutedepartment(String Excutedepartment) {
                this.Excutedepartment = Excutedepartment;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public String getLatefine() {
                return Latefine;
            }

            public void setLatefine(String Latefine) {
                this.Latefine = Latefine;
            }

            public String getPunishmentaccording() {
                return Punishmentaccording;
            }

            public void setPunishmentaccording(String Punishmentaccording) {
                this.Punishmentaccording = Punishmentaccording;
            }

            public String getIllegalentry() {
                return Illegalentry;
            }

            public void setIllegalentry(String Illegalentry) {
                this.Illegalentry = Illegalentry;
            }

            public String getLocationid() {
                return Locationid;
            }

            public void setLocationid(String Locationid) {
                this.Locationid = Locationid;
            }

            public String getLocationName() {
                return LocationName;
            }

            public void setLocationName(String LocationName) {
                this.LocationName = LocationName;
            }

            public String getDataSourceID() {
                return DataSourceID;
            }

            public void setDataSourceID(String DataSourceID) {
                this.DataSourceID = DataSourceID;
            }

            public String getPoundage() {
                return Poundage;
            }

            public void setPoundage(String Poundage) {
                this.Poundage = Poundage;
            }

            public Object getInPoundage() {
                return InPoundage;
            }

            public void setInPoundage(Object InPoundage) {
                this.InPoundage = InPoundage;
            }

            public Object getVAT() {
                return VAT;
            }

            public void setVAT(Object VAT) {
                this.VAT = VAT;
            }

            public String getCanProcess() {
                return CanProcess;
            }

            public void setCanProcess(String CanProcess) {
                this.CanProcess = CanProcess;
            }

            /**
             * Stored as given; this class does not enforce that values are unique across the order
             * list.
             */
            public String getUniqueCode() {
                return UniqueCode;
            }

            public void setUniqueCode(String UniqueCode) {
                this.UniqueCode = UniqueCode;
            }

            public String getCanprocessMsg() {
                return CanprocessMsg;
            }

            public void setCanprocessMsg(String CanprocessMsg) {
                this.CanprocessMsg = CanprocessMsg;
            }

            public String getOther() {
                return Other;
            }

            public void setOther(String Other) {
                this.Other = Other;
            }

            public String getBLSM() {
                return BLSM;
            }

            public void setBLSM(String BLSM) {
                this.BLSM = BLSM;
            }

            public Object getLockBLSM() {
                return LockBLSM;
            }

            public void setLockBLSM(Object LockBLSM) {
                this.LockBLSM = LockBLSM;
            }

            public String getJszh() {
                return jszh;
            }

            public void setJszh(String jszh) {
                this.jszh = jszh;
            }

            public String getClsj() {
                return clsj;
            }

            public void setClsj(String clsj) {
                this.clsj = clsj;
            }

            /**
             * Kept separate from clsj: setting one does not update the other, so they can disagree
             * if callers set only one.
             */
            public Object getClsjForDateTime() {
                return clsjForDateTime;
            }

            public void setClsjForDateTime(Object clsjForDateTime) {
                this.clsjForDateTime = clsjForDateTime;
            }

            public String getJbr() {
                return jbr;
            }

            public void setJbr(String jbr) {
                this.jbr = jbr;
            }

            public String getXxly() {
                return xxly;
            }

            public void setXxly(String xxly) {
                this.xxly = xxly;
            }

            public String getJdsbh() {
                return jdsbh;
            }

            public void setJdsbh(String jdsbh) {
                this.jdsbh = jdsbh;
            }

            public String getClbj() {
                return clbj;
            }

            public void setClbj(String clbj) {
                this.clbj = clbj;
            }

            public String getCljgmc() {
                return cljgmc;
            }

            public void setCljgmc(String cljgmc) {
                this.cljgmc = cljgmc;
            }

            public String getJkbj() {
                return jkbj;
            }

            public void setJkbj(String jkbj) {
                this.jkbj = jkbj;
            }

            /**
             * Primitive return, so it can never yield null, unlike getCheck, which returns a boxed
             * Boolean.
             */
            public boolean isIsAskPrice() {
                return IsAskPrice;
            }

            public void setIsAskPrice(boolean IsAskPrice) {
                this.IsAskPrice = IsAskPrice;
            }

            public String getLastTimePoundage() {
                return LastTimePoundage;
            }

            public void setLastTimePoundage(String LastTimePoundage) {
                this.LastTimePoundage = LastTimePoundage;
            }

            public String getLastTimeLockPoundage() {
                return LastTimeLockPoundage;
            }

            public void setLastTimeLockPoundage(String LastTimeLockPoundage) {
                this.LastTimeLockPoundage = LastTimeLockPoundage;
            }

            public String getWFLX() {
                return WFLX;
            }

            public void setWFLX(String WFLX) {
                this.WFLX = WFLX;
            }

            public String getPoundage1() {
                return Poundage1;
            }

            public void setPoundage1(String Poundage1) {
                this.Poundage1 = Poundage1;
            }

            public String getPoundage2() {
                return Poundage2;
            }

            public void setPoundage2(String Poundage2) {
                this.Poundage2 = Poundage2;
            }

            public String getFSBL() {
                return FSBL;
            }

            public void setFSBL(String FSBL) {
                this.FSBL = FSBL;
            }

            public String getFSBLJE() {
                return FSBLJE;
            }

            public void setFSBLJE(String FSBLJE) {
                this.FSBLJE = FSBLJE;
            }

            public String getPriceSource() {
                return PriceSource;
            }

            public void setPriceSource(String PriceSource) {
                this.PriceSource = PriceSource;
            }

            public String getCanProcessUsOrder() {
                return CanProcessUsOrder;
            }

            public void setCanProcessUsOrder(String CanProcessUsOrder) {
                this.CanProcessUsOrder = CanProcessUsOrder;
            }

            public String getUsPriceFirst() {
                return UsPriceFirst;
            }

            public void setUsPriceFirst(String UsPriceFirst) {
                this.UsPriceFirst = UsPriceFirst;
            }

            /**
             * The underscore survives into the getter name, so the JavaBeans property becomes
             * lock_NeedMakeDataEnum, and DD_NeedMakeDataEnum below follows the same rule.
             */
            public String getLock_NeedMakeDataEnum() {
                return Lock_NeedMakeDataEnum;
            }

            public void setLock_NeedMakeDataEnum(String Lock_NeedMakeDataEnum) {
                this.Lock_NeedMakeDataEnum = Lock_NeedMakeDataEnum;
            }

            public String getDD_NeedMakeDataEnum() {
                return DD_NeedMakeDataEnum;
            }

            public void setDD_NeedMakeDataEnum(String DD_NeedMakeDataEnum) {
                this.DD_NeedMakeDataEnum = DD_NeedMakeDataEnum;
            }

            public String getLockPoundage() {
                return LockPoundage;
            }

            public void setLockPoundage(String LockPoundage) {
                this.LockPoundage = LockPoundage;
            }

            public String getCanProcessLockOrder() {
                return CanProcessLockOrder;
            }

            public void setCanProcessLockOrder(String CanProcessLockOrder) {
                this.CanProcessLockOrder = CanProcessLockOrder;
            }

            /**
             * Difference, Difference1, Difference2 and the two UsDifference fields are independent
             * strings; no relation between them is computed or enforced here.
             */
            public String getDifference() {
                return Difference;
            }

            public void setDifference(String Difference) {
                this.Difference = Difference;
            }

            public String getDifference1() {
                return Difference1;
            }

            public void setDifference1(String Difference1) {
                this.Difference1 = Difference1;
            }

            public String getDifference2() {
                return Difference2;
            }

            public void setDifference2(String Difference2) {
                this.Difference2 = Difference2;
            }

            public String getUsDifference1() {
                return UsDifference1;
            }

            public void setUsDifference1(String UsDifference1) {
                this.UsDifference1 = UsDifference1;
            }

            public String getUsDifference2() {
                return UsDifference2;
            }

            /**
             * Like every setter in these classes, it stores the argument as given, with no null
             * check, trimming or format check.
             */
            public void setUsDifference2(String UsDifference2) {
                this.UsDifference2 = UsDifference2;
            }
        }
    }
}
