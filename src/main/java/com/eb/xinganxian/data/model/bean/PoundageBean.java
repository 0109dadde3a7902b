/*
 * Holds an int code and a list of DataBean entries, each with only a poundageMoney string.
 * GetServicePoundageBean keeps the same-named value as a double, with a type beside it.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class PoundageBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String poundageMoney;

        public String getPoundageMoney() {
            return poundageMoney;
        }
    }
}
