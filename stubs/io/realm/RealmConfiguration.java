package io.realm;

/**
 * Stand-in for Realm's configuration: the file name, the asset it is first copied from, and the
 * schema version with its migration.
 */
public class RealmConfiguration {
    String name = "default.realm";
    String assetFile;
    RealmMigration migration;
    long schemaVersion;

    public static class Builder {
        private final RealmConfiguration configuration = new RealmConfiguration();

        public Builder name(String name) {
            configuration.name = name;
            return this;
        }

        public Builder assetFile(String assetFile) {
            configuration.assetFile = assetFile;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            configuration.migration = migration;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            configuration.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return configuration;
        }
    }
}
