/*
 * Keeps each Realm file as JSON in the app's files folder, with one shared Store per open file and
 * a count of the instances that hold it. Each Store loads objects per class on first use and
 * writes the whole file out on commit.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Realm database, whose library needs Android-only native code. A Realm file here
 * is a JSON object in the app's files folder: "version" and one array of objects per class name.
 * Instances of one file share its objects, so objects found are the stored ones and setters write
 * through; commitTransaction saves the file.
 */
public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> openStores = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
        store.instances++;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    /**
     * Copies the asset the first time, and runs the migration when the stored version is older.
     */
    private static Realm getInstance(RealmConfiguration configuration) {
        File file = new File(context.getFilesDir(), configuration.name);
        Store store = openStores.get(file.getPath());
        if (store == null) {
            try {
                if (!file.exists() && configuration.assetFile != null) {
                    try (InputStream in = context.getAssets().open(configuration.assetFile)) {
                        Files.copy(in, file.toPath());
                    }
                }
                store = new Store(file, configuration.schemaVersion);
                long version = store.data.getLong("version");
                // Realm throws when the stored schema version is older and no migration is set, or
                // when it is newer than the configuration; this stub opens the file as stored.
                if (version < configuration.schemaVersion && configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(store), version, configuration.schemaVersion);
                    store.data.put("version", configuration.schemaVersion);
                    store.save();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot open " + file, e);
            }
            openStores.put(file.getPath(), store);
        }
        return new Realm(store);
    }

    /**
     * Rewrites the file of a Realm that no instance holds open; false while one does.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        File file = new File(context.getFilesDir(), configuration.name);
        if (openStores.containsKey(file.getPath()))
            return false;
        try {
            new Store(file, configuration.schemaVersion).save();
            return true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void writeEncryptedCopyTo(File destination, byte[] key) {
        try (OutputStream out = new FileOutputStream(destination)) {
            Cipher cipher = Cipher.getInstance("AES");
            // The key is cut or zero-padded to 32 bytes and the JSON text is encrypted with AES,
            // whereas Realm needs a 64-byte key and writes a Realm file.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 32), "AES"));
            out.write(cipher.doFinal(store.json().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        if (!closed && --store.instances == 0)
            openStores.remove(store.file.getPath());
        closed = true;
    }

    /**
     * Does nothing in this stub, and writes made outside a transaction are accepted, unlike Realm,
     * which throws for those.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try {
            store.save();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store.table(clazz));
    }

    public void delete(Class<?> clazz) {
        store.table(clazz).clear();
    }

    /**
     * Stores and returns the given object itself, with no check for a duplicate primary key,
     * unlike Realm, which returns a managed copy and throws on a duplicate key.
     */
    public <E> E copyToRealm(E object) {
        store.table(object.getClass()).add(object);
        return object;
    }

    /**
     * Replaces the stored object with the same primary key, or adds it.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        List<Object> table = store.table(object.getClass());
        try {
            for (Field field : fields(object.getClass()))
                if (field.isAnnotationPresent(PrimaryKey.class))
                    for (int i = 0; i < table.size(); i++)
                        if (field.get(table.get(i)).equals(field.get(object))) {
                            table.set(i, object);
                            return object;
                        }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table.add(object);
        return object;
    }

    /**
     * A detached copy: changes to it are not stored.
     */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        try {
            return (E) fromJson(object.getClass(), toJson(object));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
                continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }

    static JSONObject toJson(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : fields(object.getClass()))
            json.put(field.getName(), field.get(object));
        return json;
    }

    static Object fromJson(Class<?> clazz, JSONObject json) throws Exception {
        java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (Field field : fields(clazz)) {
            if (!json.has(field.getName()))
                continue;
            Object value = json.get(field.getName());
            if (field.getType() == int.class)
                field.setInt(object, ((Number) value).intValue());
            else if (field.getType() == long.class)
                field.setLong(object, ((Number) value).longValue());
            else if (field.getType() == boolean.class)
                field.setBoolean(object, (Boolean) value);
            else
                field.set(object, value.toString());
        }
        return object;
    }

    /**
     * One file's contents: the JSON as read, and the objects of each class asked for so far.
     */
    static class Store {
        final File file;
        final JSONObject data;
        final Map<String, List<Object>> tables = new HashMap<>();
        int instances;

        Store(File file, long newFileVersion) throws Exception {
            this.file = file;
            data = file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject().put("version", newFileVersion);
        }

        List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz.getSimpleName());
            if (table == null) {
                table = new ArrayList<>();
                JSONArray stored = data.optJSONArray(clazz.getSimpleName());
                try {
                    for (int i = 0; stored != null && i < stored.length(); i++)
                        table.add(fromJson(clazz, stored.getJSONObject(i)));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                tables.put(clazz.getSimpleName(), table);
            }
            return table;
        }

        void delete(String className) {
            tables.remove(className);
            data.remove(className);
        }

        String json() throws Exception {
            for (Map.Entry<String, List<Object>> table : tables.entrySet()) {
                JSONArray objects = new JSONArray();
                for (Object object : table.getValue())
                    objects.put(toJson(object));
                data.put(table.getKey(), objects);
            }
            return data.toString();
        }

        void save() throws Exception {
            Files.write(file.toPath(), json().getBytes(StandardCharsets.UTF_8));
        }
    }
}
