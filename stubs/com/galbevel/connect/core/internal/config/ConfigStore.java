// Stand-in for the engagement (IMIconnect) SDK's key-material store, missing from the first commit.
// The SDK kept each encrypted preference file's key behind the Android keystore, which is not
// available off a device: here the key is a random 256-bit value kept in a private preference
// file next to the one it protects. When no key can be read, the reset action clears the
// protected file (its values cannot be read without the key) and a new key is made.
package com.galbevel.connect.core.internal.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public final class ConfigStore {
    public static int offset;
    public static int counter;

    private final SharedPreferences keys;
    private final String name;

    public ConfigStore(Context context, String name) {
        this.keys = context.getSharedPreferences(context.getPackageName() + name + ".keys", Context.MODE_PRIVATE);
        this.name = name;
    }

    /** Returns the key material of the file, making it (after running reset) when there is none. */
    public String execute(Runnable reset) {
        String key = keys.getString(name, null);
        if (key == null) {
            reset.run();
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            keys.edit().putString(name, key).apply();
        }
        return key;
    }
}
