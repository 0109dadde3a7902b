/*
 * Extends BaseBean with a list of DataBean comment entries. Each entry carries an image, content
 * text, a thumb, a long time value, an int id, a score and a name, which are reachable only
 * through getters and setters.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

import java.util.List;

public class CommodityAllEvaluate extends BaseBean {

    /**
     * Null until set; getData hands out this same list reference rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Java needs no enclosing instance to create one.
     */
    public static class DataBean {
        private String commentsImg;

        public String getCommentsImg() {
            return commentsImg;
        }

        public void setCommentsImg(String commentsImg) {
            this.commentsImg = commentsImg;
        }

        private String commentsContent;
        private String thumb;
        /**
         * commentsTime is a long, unlike the string dateTime in InquiryDongCheBean, so it must be
         * converted before it can be shown as text.
         */
        private long commentsTime;
        private int commentsId;
        /**
         * commentsScore is text, not a number, so any numeric use has to parse it first.
         */
        private String commentsScore;
        private String commentsName;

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
