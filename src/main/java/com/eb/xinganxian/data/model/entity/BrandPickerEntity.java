package com.eb.xinganxian.data.model.entity;

/**
 * A car brand in the brand picker: its name and its pinyin, which gives its index letter.
 */
public class BrandPickerEntity {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
