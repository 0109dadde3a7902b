/*
 * Holds an int code and a list of DataBean pairs of an int typeId and a name. The shape matches
 * SortListBean's items, except that the string field is called name rather than typeNmae and this
 * class does not extend BaseBean.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class InquiryMotorSortBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int typeId;
        private String name;

        public int getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }
    }
}
