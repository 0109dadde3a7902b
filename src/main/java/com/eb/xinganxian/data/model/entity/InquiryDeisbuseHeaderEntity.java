/*
 * Serializable holder for the header of one entry: the user's name and portrait, a time, the
 * content, images and a number. All of these are text; the problem id is an int.
 */
package com.eb.xinganxian.data.model.entity;

import java.io.Serializable;

public class InquiryDeisbuseHeaderEntity implements Serializable {
    /**
     * Has a setter but no getter, so only serialization or reflection can read it back.
     */
    private int problemId;
    private String userName;
    private String portrait;
    private String dateTime;
    private String content;
    private String images;
    /**
     * Like problemId, it can be set here but not read back.
     */
    private String number;

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
