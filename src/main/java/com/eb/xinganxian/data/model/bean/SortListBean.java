/*
 * Extends BaseBean with a list of DataBean entries, each pairing an int typeId with a typeNmae
 * string. A different nested SortListBean lives in HomeDataBean.DataBean, so imports must pick the
 * right one.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class SortListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int typeId;
        private String typeNmae;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeNmae() {
            return typeNmae;
        }
    }
}
