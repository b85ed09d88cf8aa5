/* Stand-in for the Firebase Realtime Database client's error; the in-memory tree raises none. */
package com.google.firebase.database;

public class DatabaseError {
}
