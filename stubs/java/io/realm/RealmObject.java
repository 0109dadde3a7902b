// Stand-in for Realm's RealmObject: the base of a stored model class, stored by its fields.
package io.realm;

public abstract class RealmObject {
}
