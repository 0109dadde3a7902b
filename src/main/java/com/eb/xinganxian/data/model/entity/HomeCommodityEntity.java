package com.eb.xinganxian.data.model.entity;

/**
 * One row of the shop tab's goods lists: a group of goods as a JSON array, with the row type
 * ("1" or "2") that picks its layout.
 */
public class HomeCommodityEntity {
    private String homeCommodity;
    private String hotType;

    public HomeCommodityEntity(String homeCommodity, String hotType) {
        this.homeCommodity = homeCommodity;
        this.hotType = hotType;
    }

    public String getHomeCommodity() {
        return homeCommodity;
    }

    public String getHotType() {
        return hotType;
    }
}
