package io.realm;

/**
 * Stand-in for Realm's migration: brings a stored file of an older schema version up to date.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
