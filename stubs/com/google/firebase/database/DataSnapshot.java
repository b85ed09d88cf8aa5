/*
 * Stand-in for the Firebase Realtime Database client's snapshot: the value of one path of the
 * in-memory tree at the time of a change.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof Map ? FirebaseDatabase.asMap(node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    /** A String, Boolean, Long, Double, a Map of children, or null where nothing is stored. */
    public Object getValue() {
        return value;
    }
}
