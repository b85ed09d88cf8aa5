/*
 * Stores and reads one string per name through SharedPreferences, using the name as both the
 * private file and its key, so both methods need the same name.
 */
package com.telretix.speedyrailwaygk.Constants;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefData {
    SharedPrefData() {

    }

    public static void saveData(Context c, String name, String data) {
        SharedPreferences.Editor sharedPrefer = c.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        sharedPrefer.putString(name, data);
        // commit writes synchronously, so the value is stored before saveData returns.
        sharedPrefer.commit();
    }

    public static String getSavedData(Context c, String name) {
        SharedPreferences prefs = c.getSharedPreferences(name, Context.MODE_PRIVATE);

        return prefs.getString(name, "");
    }
}
