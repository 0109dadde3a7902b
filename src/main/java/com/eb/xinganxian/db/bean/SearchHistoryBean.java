/*
 * Search-history entry stored by Realm, with a nullable id and a name. The public getters and
 * setters go through the realmGet$/realmSet$ methods. Realm's generated proxy overrides those
 * methods to read and write the database for managed objects, while unmanaged objects use the
 * plain fields.
 */
package com.eb.xinganxian.db.bean;

import io.realm.RealmObject;
import io.realm.SearchHistoryBeanRealmProxyInterface;

/**
 * 描述: 搜索历史（Realm 存储）；id 可以为空
 */
public class SearchHistoryBean extends RealmObject implements SearchHistoryBeanRealmProxyInterface {

    private Integer id;
    private String name;

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }
}
