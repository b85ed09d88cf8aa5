/* Stand-in for the Firebase Realtime Database client's listener of one path's value. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
