/*
 * Holds a list of comment entries under data, and unlike the other holders beside it has no code
 * or message fields. Each DataBean entry is a plain holder whose getters return what its setters
 * stored.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class ServerCompreScoreBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String commentsName;
        private int commentsId;
        private String thumb;
        /**
         * The score is kept as text, so numeric use such as averaging needs parsing first.
         */
        private String commentsScore;
        private String commentsContent;
        /**
         * A long that reads 0 when unset, and this class does no formatting of it. The comment
         * entry in StoresCommentsListBean holds the same name as a string.
         */
        private long commentsTime;
        private String commentsImg;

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

        public long getCommentsTime() {
            return commentsTime;
        }

        public void setCommentsTime(long commentsTime) {
            this.commentsTime = commentsTime;
        }

        public int getCommentsId() {
            return commentsId;
        }

        public void setCommentsId(int commentsId) {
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
