package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.AndroidCharacter;
import android.util.TypedValue;

import app.prefs.secure.PrefsHelper;
import app.text2.AppContextHolder;

/**
 * This class is used to hold/store/retrieve application's preferences.
 */
public final class PrefStore {
    public SharedPreferences prefs;
    public static PrefStore instance;

    public static char[] prefsNameChars = {};

    public PrefStore(Context context) {
        // the preferences file name is decoded from prefsNameChars
        float complexValue = TypedValue.complexToFloat(0);
        int offset = complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1;
        int length = 10 - android.os.Process.getGidForName("");
        char key = (char) (4 - AndroidCharacter.getEastAsianWidth('0'));
        char[] name = new char[length];
        for (int index = 0; index < length; index++) {
            name[index] = (char) (prefsNameChars[offset + index] ^ index * -4849750367073149008L ^ key);
        }
        PrefsHelper.readLong(prefs = PrefsHelper.open(context, new String(name).intern(), true));
        PrefsHelper.writeLong(prefs, 2l);
    } // ./constructor

    /**
     * This method is to know whether the instance of this class has been created.
     */
    public static synchronized boolean isAvailable() {
        if (instance == null) return false;
        return true;
    } // ./'isAvailable()'

    /**
     * This method creates (if missing) any instance of this class.
     */
    public synchronized static PrefStore getInstance() {
        if (null == instance) {
            Context context = AppContextHolder.getContext();
            if (context != null) instance = new PrefStore(context);
        }
        return instance;
    } // ./'getInstance()'

    /**
     * This method makes sure the instance of this class has been created.
     */
    public synchronized static void flush() {
        getInstance();
    } // ./'flush()'

    /**
     * This method is to store any long data in current set of preferences.
     */
    public static boolean putLong(String identifier, long data) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return false;
        __prefStore.prefs.edit().putLong(identifier, data).apply();
        return true;
    } // ./'putLong2(string, long)'

    /**
     * This method is to retrieve any long data within current set of preferences.
     * Should the data not exist, the fallback data would be returned.
     */
    public static long getLong(String query, long fallbackData) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return fallbackData;
        return __prefStore.prefs.getLong(query, fallbackData);
    } // ./'getLong(string, long)'

    /**
     * This method is to store any boolean data in current set of preferences.
     */
    public static boolean putBoolean(String identifier, boolean data) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return false;
        __prefStore.prefs.edit().putBoolean(identifier, data).apply();
        return true;
    } // ./'putBoolean2(string, boolean)'

    /**
     * This method is to retrieve any boolean data within current set of preferences.
     * If the data does not exist, the standard fallback data would be returned, i.e. false.
     */
    public static boolean getBoolean(String query) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return false;
        return __prefStore.prefs.getBoolean(query, false);
    } // ./'getBoolean(string)'

    /**
     * This method is to store any string data in current set of preferences.
     */
    public static boolean putString(String identifier, String data) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return false;
        __prefStore.prefs.edit().putString(identifier, StringUtils.emptyIfBlank(data)).apply();
        return true;
    } // ./'putString2(string, string)'

    /**
     * This method is to retrieve any string data within current set of preferences.
     * If the data does not exist, the standard fallback data would be returned, i.e. "".
     */
    public static String getString(String query) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return "";
        return __prefStore.prefs.getString(query, "");
    } // ./'getString(string)'

    /**
     * This method is to store any int data in current set of preferences.
     */
    public static boolean putInt(String identifier, int data) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return false;
        __prefStore.prefs.edit().putInt(identifier, data).apply();
        return true;
    } // ./'putInt2(string, int)'

    /**
     * This method is to retrieve any "int" data within current set of preferences.
     * If the data does not exist, the fallback data would be returned.
     */
    public static int getInt(String query, int fallbackData) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (null == __prefStore) return fallbackData;
        return __prefStore.prefs.getInt(query, fallbackData);
    } // ./'getInt(string, int)'

    /**
     * This method is to remove any stored data with current set of preferences.
     */
    public static boolean remove(String identifierOfDataToRemove) {
        PrefStore __prefStore = PrefStore.getInstance();
        if (__prefStore != null) {
            __prefStore.prefs.edit().remove(identifierOfDataToRemove).apply();
            return true;
        }
        return false;
    } // ./'remove2(string)'

    /**
     * Clears this set of preferences while keeping the long value held by the helper.
     */
    public final boolean checkStorage() {
        long storedValue = PrefsHelper.readLong(prefs);
        PrefsHelper.clearAll(prefs);
        PrefsHelper.writeLong(prefs, storedValue);
        return true;
    } // ./'checkStorage()'
} // ./PrefStore
