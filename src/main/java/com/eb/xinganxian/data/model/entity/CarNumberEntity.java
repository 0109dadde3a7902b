package com.eb.xinganxian.data.model.entity;

/**
 * One plate prefix (a province's short name) of the carNumber.json asset.
 */
public class CarNumberEntity {
    private String carPrefix;

    public String getCarPrefix() {
        return carPrefix;
    }
}
