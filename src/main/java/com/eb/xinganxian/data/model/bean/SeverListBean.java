/*
 * Extends BaseBean with a list of DataBean entries, each giving an int serId, a serType string and
 * an images string. It has getters only, and a never-assigned list reads as null.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class SeverListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int serId;
        private String serType;
        private String images;

        public int getSerId() {
            return serId;
        }

        public String getSerType() {
            return serType;
        }

        public String getImages() {
            return images;
        }
    }
}
