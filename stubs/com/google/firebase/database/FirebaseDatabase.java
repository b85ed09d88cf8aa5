/*
 * Stand-in for the Firebase Realtime Database client (its server and client can't be had here):
 * one in-memory tree per application process. DatabaseReference.setValue writes into it, and
 * addValueEventListener fires with the current value, then again on the main thread after every
 * change at, above or below the listened path, until removeEventListener. Numbers are kept as
 * Long or Double, as the real client returns them.
 */
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Object owner;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> root = new HashMap<>();
    private final List<String> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    /** The database of the running application; a new process starts with an empty tree. */
    public static synchronized FirebaseDatabase getInstance() {
        Object application = ActivityThread.currentApplication();
        if (instance == null || owner != application) {
            instance = new FirebaseDatabase();
            owner = application;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listenedPaths.add(path);
        listeners.add(listener);
        fire(path, listener);
    }

    synchronized void removeListener(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i >= 0) {
            listenedPaths.remove(i);
            listeners.remove(i);
        }
    }

    synchronized void setValue(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = asMap(child);
        }
        Object stored = normalize(value);
        if (stored == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], stored);
        }
        for (int i = 0; i < listeners.size(); i++) {
            String listened = listenedPaths.get(i);
            if (listened.equals(path) || listened.startsWith(path + "/") || path.startsWith(listened + "/")) {
                fire(listened, listeners.get(i));
            }
        }
    }

    private void fire(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(normalize(get(path)));
        main.post(() -> listener.onDataChange(snapshot));
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = asMap(node).get(key);
        }
        return node;
    }

    /** Maps are copied and numbers widened, so later writes don't change what was stored. */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }
}
