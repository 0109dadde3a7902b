/*
 * Wraps an int code and one DataBean whose only content is a list of CommentsBean entries. Each
 * entry holds content, dateTime, nickname and commentuserPortrait strings. getData() and
 * getComments() both return null when unassigned, so reading the comments takes two null checks.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class InquiryDisbuseDetailsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {
            private String content;
            private String dateTime;
            private String nickname;
            private String commentuserPortrait;

            public String getContent() {
                return content;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCommentuserPortrait() {
                return commentuserPortrait;
            }
        }
    }
}
