/*
 * Stand-in for Realm (io.realm), which is served but needs Android's native library: the base of stored
 * models. An object is managed once a Realm stored it (the stored copy is what queries return); it stays
 * valid until deleteFromRealm. The fields here are transient so Gson and the models' own fields ignore them.
 */
package io.realm;

public abstract class RealmObject {

    transient Realm realm;
    private transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    /**
     * On an object no Realm has stored, realm is null and this throws NullPointerException,
     * whereas Realm throws IllegalArgumentException.
     */
    public final void deleteFromRealm() {
        realm.remove(this);
        realm = null;
        deleted = true;
    }
}
