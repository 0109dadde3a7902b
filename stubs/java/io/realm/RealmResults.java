// Stand-in for Realm's RealmResults: the objects a query found, in the order they were stored.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }
}
