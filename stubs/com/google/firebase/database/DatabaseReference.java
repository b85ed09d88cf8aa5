/*
 * Stand-in for the Firebase Realtime Database client's reference to one path of the
 * in-memory tree kept by the FirebaseDatabase stand-in.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several keys, as "ads/imgLink". */
    public DatabaseReference child(String pathString) {
        // Keys are not checked for '.', '#', '$', '[' or ']', which Firebase rejects.
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    /** Writes value (a String, Boolean, number, Map or null) at this path. */
    public void setValue(Object value) {
        database.setValue(path, value);
    }
}
