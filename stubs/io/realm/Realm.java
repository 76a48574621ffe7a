/*
 * Stand-in for Realm's Android library, whose native core does not load on a JVM. It reads the
 * bundled asset of the default configuration (JSON: one array of objects per model class, keyed by
 * the class's simple name) once, and answers queries over those objects in the file's order.
 */
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;
    private static JSONObject sAsset;
    private static final Map<Class<?>, List<Object>> sTables = new HashMap<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
        sAsset = null;
        sTables.clear();
    }

    /**
     * Gives a new object on every call with no open count, unlike Realm, which caches an instance
     * per thread and counts each open.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * The results are a plain list of the cached row objects, not live results, so a row changed
     * in place shows in every later query of that class.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        for (Object row : table(clazz)) {
            rows.add(clazz.cast(row));
        }
        return new RealmQuery<>(rows);
    }

    /**
     * Does nothing here, whereas in Realm closing releases the instance and later use of it
     * throws.
     */
    public void close() {
    }

    private static synchronized List<Object> table(Class<?> clazz) {
        List<Object> rows = sTables.get(clazz);
        if (rows != null) return rows;
        try {
            if (sAsset == null) {
                sAsset = new JSONObject(read(sDefaultConfiguration.getAssetFile()));
            }
            rows = new ArrayList<>();
            JSONArray array = sAsset.optJSONArray(clazz.getSimpleName());
            for (int i = 0; array != null && i < array.length(); i++) {
                rows.add(toObject(clazz, array.getJSONObject(i)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + clazz.getSimpleName() + " from the Realm asset", e);
        }
        sTables.put(clazz, rows);
        return rows;
    }

    private static String read(String assetFile) throws IOException {
        try (InputStream in = sContext.getAssets().open(assetFile)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            return bytes.toString("UTF-8");
        }
    }

    private static Object toObject(Class<?> clazz, JSONObject json) throws Exception {
        Object row = clazz.getDeclaredConstructor().newInstance();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Field field = clazz.getDeclaredField(key);
            field.setAccessible(true);
            if (field.getType() == int.class) {
                field.setInt(row, json.getInt(key));
            } else if (field.getType() == long.class) {
                field.setLong(row, json.getLong(key));
            } else {
                field.set(row, json.getString(key));
            }
        }
        return row;
    }

    static Object valueOf(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass(), e);
        }
    }
}
