/*
 * Extends BaseBean with a list of DataBean entries, each pairing an int type with a double
 * poundageMoney.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class GetServicePoundageBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        /**
         * Held as a double, so adding several values can carry binary rounding error; format the
         * value before showing it.
         */
        private double poundageMoney;

        public int getType() {
            return type;
        }

        public double getPoundageMoney() {
            return poundageMoney;
        }
    }
}
