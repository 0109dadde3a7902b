/*
 * Plain mutable holder for one service spec: id, name and price, all text. Unlike the
 * confirm-order entities it is not Serializable, so it can't go into a serialized order as is.
 */
package com.eb.xinganxian.data.model.entity;

public class ServerSpecEntity {
    private String specId;
    private String specName;
    private String specPrice;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }
}
