package io.realm;

/**
 * Stand-in for Realm's schema-less view of a file, as a migration gets it: classes by name.
 */
public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public void delete(String className) {
        store.delete(className);
    }
}
