/*
 * Stand-in for Realm (io.realm), which is served but needs Android's native library: a configuration is the
 * in-memory database itself; every Realm opened with it shares its tables (one list of objects per class).
 */
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmConfiguration {

    final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private RealmConfiguration() {
    }

    public static class Builder {

        /**
         * Nothing is kept on disk, so there is never a schema to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * Each build gives a new, empty store, unlike Realm, where configurations naming the same
         * file open the same data.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
