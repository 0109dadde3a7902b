/*
 * Accessors a Realm proxy implements to read and write a record's id and name.
 */
package io.realm;

public interface SearchHistoryBeanRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
