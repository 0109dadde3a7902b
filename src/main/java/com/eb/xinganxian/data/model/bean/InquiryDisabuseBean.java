/*
 * Holds an int code and a list of DataBean entries, each describing one item by problemId,
 * userName, portrait, content, dateTime, images and number. Only problemId is numeric; the rest
 * are strings, including dateTime and number. Counting or sorting by those fields therefore needs
 * parsing first.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class InquiryDisabuseBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int problemId;
        private String userName;
        private String portrait;
        private String content;
        private String dateTime;
        /**
         * images is a single String, not a list.
         */
        private String images;
        private String number;

        public int getProblemId() {
            return problemId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getContent() {
            return content;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getImages() {
            return images;
        }

        public String getNumber() {
            return number;
        }
    }
}
