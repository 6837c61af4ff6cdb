/*
 * Stand-in for Realm (io.realm), which is served but needs Android's native library: a query over one class's
 * stored objects; each equalTo keeps the objects whose field (read by reflection, by its Java name) equals the
 * value.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> matches = new ArrayList<>();
        for (E object : objects) {
            Object fieldValue = Realm.getFieldValue(object, fieldName);
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                matches.add(object);
            }
        }
        return new RealmQuery<>(matches);
    }

    /**
     * Copies the matches into a fixed list, while Realm's results are live and follow later
     * writes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(objects);
        return results;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public long count() {
        return objects.size();
    }
}
