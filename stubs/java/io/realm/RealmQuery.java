// Stand-in for Realm's RealmQuery: conditions on a model class's fields, run as an SQLite query.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value == null ? null : String.valueOf(value));
    }

    private RealmQuery<E> condition(String fieldName, String value) {
        Realm.checkField(clazz, fieldName);
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(fieldName).append('"');
        if (value == null) {
            where.append(" IS NULL");
        } else {
            where.append(" = ?");
            args.add(value);
        }
        return this;
    }

    public E findFirst() {
        List<E> found = realm.query(clazz, where.toString(), args, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Returns a fixed list built when the query runs, unlike Realm, whose results update as the
     * data changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(realm.query(clazz, where.toString(), args, null));
        return results;
    }
}
