/*
 * Wraps a SharedPreferences so that keys are encoded by ValueCipher.encodeKey and values are
 * stored encrypted by a ValueCipher built from the given key material. Every scalar type is
 * written as an encrypted string, and each getter reads it back with getString, decrypts it and
 * parses it. String sets are encrypted and decrypted element by element. Writes go through
 * EncryptedEditor, which encodes and encrypts before forwarding to an editor of the wrapped store,
 * so nothing reaches that store in plain form.
 */
package app.prefs.secure;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util2.AppUtils;

public final class EncryptedPreferences implements SharedPreferences {

    /**
     * Underlying store that holds the encoded keys and encrypted values.
     */
    public SharedPreferences delegate;
    public ValueCipher cipher;

    /**
     * Any exception raised while building the ValueCipher propagates, so no wrapper exists without
     * a working cipher.
     */
    public EncryptedPreferences(Context context, SharedPreferences delegate, String keyMaterial) throws Exception {
        this.delegate = delegate;
        cipher = new ValueCipher(context, keyMaterial);
    }

    public final String encrypt(String value) {
        return cipher.encrypt(value);
    }

    @Override
    public final boolean contains(String key) {
        // Lookups must use the same key encoding as the writes, or stored entries would not be
        // found.
        String rawKey = ValueCipher.encodeKey(key);
        return delegate.contains(rawKey);
    }

    @Override
    public final SharedPreferences.Editor edit() {
        return new EncryptedEditor();
    }

    /**
     * Values come back decrypted, but the keys stay as stored, encoded by encodeKey, not as the
     * caller wrote them.
     */
    @Override
    public final Map<String, ?> getAll() {
        Map<String, ?> all = delegate.getAll();
        Set<String> keys = all.keySet();
        AbstractMap<String, Object> map = new HashMap<>(keys.size());
        for (String key : keys) {
            Object stored = all.get(key);
            // Sets are decrypted element by element; any other non-null value is decrypted from
            // its string form, and null values are left out.
            if (stored instanceof Set) {
                HashSet<String> decrypted = new HashSet<>();
                for (Object encryptedValue : (Set<?>) stored) {
                    decrypted.add(cipher.decrypt((String) encryptedValue));
                }
                map.put(key, decrypted);
            } else if (stored != null) {
                String encryptedValue = stored.toString();
                map.put(key, cipher.decrypt(encryptedValue));
            }
        }
        return map;
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        // Scalars are always stored as encrypted strings, so they are read with getString rather
        // than getBoolean.
        String encryptedValue = delegate.getString(ValueCipher.encodeKey(key), null);
        String decryptedValue = cipher.decrypt(encryptedValue);
        if (AppUtils.isNotEmpty(decryptedValue)) {
            // Boolean.parseBoolean yields true only for "true", ignoring case; any other non-empty
            // text gives false, not the default.
            return Boolean.parseBoolean(decryptedValue);
        }
        return defaultValue;
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        String encryptedValue = delegate.getString(ValueCipher.encodeKey(key), null);
        String decryptedValue = cipher.decrypt(encryptedValue);
        if (AppUtils.isNotEmpty(decryptedValue)) {
            return Float.parseFloat(decryptedValue);
        }
        return defaultValue;
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        String encryptedValue = delegate.getString(ValueCipher.encodeKey(key), null);
        String decryptedValue = cipher.decrypt(encryptedValue);
        if (AppUtils.isNotEmpty(decryptedValue)) {
            // A value that does not parse as an int makes Integer.parseInt throw
            // NumberFormatException instead of returning the default.
            return Integer.parseInt(decryptedValue);
        }
        return defaultValue;
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        String encryptedValue = delegate.getString(ValueCipher.encodeKey(key), null);
        String decryptedValue = cipher.decrypt(encryptedValue);
        if (AppUtils.isNotEmpty(decryptedValue)) {
            return Long.parseLong(decryptedValue);
        }
        return defaultValue;
    }

    @Override
    public final String getString(String key, String defaultValue) {
        String rawKey = ValueCipher.encodeKey(key);
        String encryptedValue = delegate.getString(rawKey, null);
        String decryptedValue = cipher.decrypt(encryptedValue);
        // An empty decrypted value is treated as absent and gives the default.
        return AppUtils.isNotEmpty(decryptedValue) ? decryptedValue : defaultValue;
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defaultValues) {
        // Returns a fresh set of decrypted values when the key exists, otherwise the caller's
        // defaultValues unchanged.
        Set<String> stringSet = delegate.getStringSet(ValueCipher.encodeKey(key), null);
        if (stringSet != null) {
            HashSet<String> decrypted = new HashSet<>();
            defaultValues = decrypted;
            for (String encryptedValue : stringSet) {
                decrypted.add(cipher.decrypt(encryptedValue));
            }
        }
        return defaultValues;
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listeners are attached to the wrapped store, so callbacks report the encoded keys.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Editor that encodes keys and encrypts values before forwarding them to one editor of the
     * wrapped store.
     */
    public final class EncryptedEditor implements SharedPreferences.Editor {
        public EncryptedPreferences owner = EncryptedPreferences.this;
        /**
         * Each edit() call creates one underlying editor, so all puts made through this object
         * take effect together on apply or commit.
         */
        public SharedPreferences.Editor delegate = EncryptedPreferences.this.delegate.edit();

        @Override
        public final void apply() {
            delegate.apply();
        }

        @Override
        public final SharedPreferences.Editor clear() {
            delegate.clear();
            return this;
        }

        @Override
        public final boolean commit() {
            return delegate.commit();
        }

        @Override
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            // The value is turned into text and encrypted, which is why the getters parse strings.
            delegate.putString(ValueCipher.encodeKey(key), owner.encrypt(Boolean.toString(value)));
            return this;
        }

        @Override
        public final SharedPreferences.Editor putFloat(String key, float value) {
            delegate.putString(ValueCipher.encodeKey(key), owner.encrypt(Float.toString(value)));
            return this;
        }

        @Override
        public final SharedPreferences.Editor putInt(String key, int value) {
            delegate.putString(ValueCipher.encodeKey(key), owner.encrypt(Integer.toString(value)));
            return this;
        }

        @Override
        public final SharedPreferences.Editor putLong(String key, long value) {
            delegate.putString(ValueCipher.encodeKey(key), owner.encrypt(Long.toString(value)));
            return this;
        }

        @Override
        public final SharedPreferences.Editor putString(String key, String value) {
            delegate.putString(ValueCipher.encodeKey(key), owner.cipher.encrypt(value));
            return this;
        }

        @Override
        public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            SharedPreferences.Editor editor = delegate;
            String rawKey = ValueCipher.encodeKey(key);
            EncryptedPreferences preferences = owner;
            HashSet<String> encrypted = new HashSet<>();
            // Each element is encrypted on its own; a null values set makes the loop throw
            // NullPointerException.
            for (String value : values) {
                encrypted.add(preferences.cipher.encrypt(value));
            }
            editor.putStringSet(rawKey, encrypted);
            return this;
        }

        @Override
        public final SharedPreferences.Editor remove(String key) {
            // The key must be encoded the same way as in the puts, or the stored entry would stay.
            delegate.remove(ValueCipher.encodeKey(key));
            return this;
        }
    }
}
