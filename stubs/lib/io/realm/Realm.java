/*
 * Stand-in for Realm (io.realm), which is served but needs Android's native library: an in-memory store of
 * RealmObject subclasses, kept in the RealmConfiguration it was opened with. copyToRealm stores a copy of the
 * object (its fields, read by reflection) and refuses a primary key that is already stored;
 * copyToRealmOrUpdate copies the fields onto the stored object with the same @PrimaryKey value, or stores a
 * new copy. Changes take effect at once, so a transaction only marks where the app makes them.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Realm {

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Does nothing here, unlike Realm, which loads its native library in this call and throws if a
     * configuration is built before it.
     */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /**
     * The query works on a snapshot of the table taken at this call, and its results never change
     * afterwards, unlike Realm's live, auto-updating results.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> table = table(clazz);
        return new RealmQuery<>(new ArrayList<>(table));
    }

    /**
     * Empty, so writes never need an open transaction here, whereas Realm throws
     * IllegalStateException for a write made outside one.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * If execute throws, every change it already made stays, unlike Realm, which cancels the
     * transaction and rolls those changes back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey != null && findByPrimaryKey(object, primaryKey) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + getFieldValue(object, primaryKey.getName()));
        }
        E copy = newInstance(object);
        copyFields(object, copy);
        copy.realm = this;
        table(object.getClass()).add(copy);
        return copy;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field primaryKey = primaryKeyField(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
        }
        E stored = findByPrimaryKey(object, primaryKey);
        if (stored == null) {
            return copyToRealm(object);
        }
        copyFields(object, stored);
        return stored;
    }

    void remove(RealmObject object) {
        table(object.getClass()).remove(object);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<?> clazz) {
        List<RealmObject> table = configuration.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            configuration.tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E findByPrimaryKey(E object, Field primaryKey) {
        Object key = getFieldValue(object, primaryKey.getName());
        for (RealmObject stored : table(object.getClass())) {
            Object storedKey = getFieldValue(stored, primaryKey.getName());
            if (key == null ? storedKey == null : key.equals(storedKey)) {
                return (E) stored;
            }
        }
        return null;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : modelFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The stored fields: those declared below RealmObject, neither static nor transient.
     */
    private static List<Field> modelFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object getFieldValue(RealmObject object, String fieldName) {
        for (Field field : modelFields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getName());
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : modelFields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E newInstance(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " needs a no-argument constructor", e);
        }
    }

    public interface Transaction {

        void execute(Realm realm);
    }
}
