/*
 * Stand-in for Realm (io.realm), which is served but needs Android's native library: the objects a query
 * found, in the order they were stored. The objects are the stored ones, so changes to them are kept.
 */
package io.realm;

import java.util.ArrayList;

/**
 * Being an ArrayList, it accepts add and remove, while Realm's results throw
 * UnsupportedOperationException for them.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }
}
