/*
 * Stores the member record as fourteen string preferences in one file and reads them back as a map
 * under the same key names. Writes use apply, which updates the in-memory values at once and saves
 * to disk later.
 */
package com.CyviVik.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in member's details, kept in shared preferences until the session is cleared.
 */
public class PrefManager {
    private static final String PREF_NAME = "LoginPrefs";
    /**
     * Order matters: createUserDetails pairs its values with these keys by index. Adding a key
     * means adding its value at the same place there.
     */
    private static final String[] KEYS = {"firstName", "mobile", "packageId", "memberId", "email",
            "lastName", "address", "userId", "password", "dob", "ipAddress", "imei", "memberIDtype", "accessToken"};
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The values in KEYS' order; userId and password are what each request logs in with. */
    public void createUserDetails(String firstName, String mobile, String packageId, String memberId, String email,
                                  String lastName, String address, String userId, String password, String dob,
                                  String ipAddress, String imei, String memberTypeId, String accessToken) {
        String[] values = {firstName, mobile, packageId, memberId, email, lastName, address, userId, password, dob,
                ipAddress, imei, memberTypeId, accessToken};
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < KEYS.length; i++) {
            // The memberTypeId argument is stored under the key memberIDtype.
            editor.putString(KEYS[i], values[i]);
        }
        editor.apply();
    }

    public void setPassword(String password) {
        // Changes only the stored password; the other values stay as they are.
        pref.edit().putString("password", password).apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            // A key never stored, or one removed by clearSession, comes back as null in the map;
            // it is not left out.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public void clearSession() {
        pref.edit().clear().apply();
    }
}
