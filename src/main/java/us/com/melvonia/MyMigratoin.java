package us.com.melvonia;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Brings a stored database of an older schema up to 38: the lessons are dropped, and fillLessons
 * builds them again with the words' links.
 */
public class MyMigratoin implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        if (oldVersion < 38)
            realm.delete("Lesson");
    }
}
