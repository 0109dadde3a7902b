// Stand-in for Realm (its engine is Android native code): the default Realm is an SQLite database in the
// app's files, one table per model class, one column per field.
package io.realm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static Context context;

    private final SQLiteDatabase db;

    private Realm(SQLiteDatabase db) {
        this.db = db;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    /**
     * Each call opens a new connection to the database in this stub, unlike Realm, which hands
     * back a cached, reference-counted instance per thread.
     */
    public static Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(context.openOrCreateDatabase("default.realm", Context.MODE_PRIVATE, null));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void commitTransaction() {
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * This stub neither requires an open transaction nor checks primary keys, and it returns the
     * object it was given. Realm throws outside a write transaction and returns a managed copy
     * that is tied to the Realm.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insertOrThrow(table(object.getClass()), null, values);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Removes the objects of every model class.
     */
    public void deleteAll() {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        List<String> tables = new ArrayList<>();
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : tables) {
            db.delete('"' + table + '"', null, null);
        }
    }

    public void close() {
        db.close();
    }

    <E extends RealmObject> List<E> query(Class<E> clazz, String where, List<String> args, String limit) {
        List<E> found = new ArrayList<>();
        Cursor cursor = db.query(table(clazz), null, where.isEmpty() ? null : where, args.toArray(new String[0]), null, null, "rowid", limit);
        try {
            while (cursor.moveToNext()) {
                E object = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(object, cursor.isNull(column) ? null : read(cursor, column, field.getType()));
                }
                found.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return found;
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == Integer.class || type == int.class) {
            return cursor.getInt(column);
        } else if (type == Long.class || type == long.class) {
            return cursor.getLong(column);
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(column);
        } else if (type == Float.class || type == float.class) {
            return cursor.getFloat(column);
        } else if (type == Boolean.class || type == boolean.class) {
            return cursor.getInt(column) != 0;
        }
        return cursor.getString(column);
    }

    /**
     * The table of a model class, made when first used.
     */
    private String table(Class<?> clazz) {
        String table = '"' + clazz.getSimpleName() + '"';
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(clazz)) {
            columns.append(columns.length() == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ").append(columnType(field.getType()));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        return table;
    }

    private static String columnType(Class<?> type) {
        if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return "REAL";
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    /**
     * The stored fields of a model class: all but static and transient ones.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static void checkField(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }
}
