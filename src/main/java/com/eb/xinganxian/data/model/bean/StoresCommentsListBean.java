/*
 * Holds a list of store comment entries together with an int code and a message. Each DataBean
 * entry is a plain holder whose seven fields are all strings, and each getter returns what its
 * setter last stored, or null if it was never set.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class StoresCommentsListBean {

    private int code;
    private String message;
    /**
     * Null until setData runs; the getter returns the same list reference that was stored, not a
     * copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String commentsName;
        /**
         * commentsId and commentsTime are strings here, whereas ServerCompreScoreBean keeps the
         * same names as an int and a long, so entries of the two types are not interchangeable
         * without conversion.
         */
        private String commentsId;
        private String commentsImg;
        /**
         * The score is text; for example, a score of "4.5" must be parsed before it can be summed
         * or compared.
         */
        private String commentsScore;
        private String commentsContent;
        private String commentsTime;
        private String thumb;

        public String getCommentsImg() {
            return commentsImg;
        }

        public void setCommentsImg(String commentsImg) {
            this.commentsImg = commentsImg;
        }

        public String getCommentsContent() {
            return commentsContent;
        }

        public void setCommentsContent(String commentsContent) {
            this.commentsContent = commentsContent;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCommentsTime() {
            return commentsTime;
        }

        public void setCommentsTime(String commentsTime) {
            this.commentsTime = commentsTime;
        }

        public String getCommentsId() {
            return commentsId;
        }

        public void setCommentsId(String commentsId) {
            this.commentsId = commentsId;
        }

        public String getCommentsScore() {
            return commentsScore;
        }

        public void setCommentsScore(String commentsScore) {
            this.commentsScore = commentsScore;
        }

        public String getCommentsName() {
            return commentsName;
        }

        public void setCommentsName(String commentsName) {
            this.commentsName = commentsName;
        }
    }
}
