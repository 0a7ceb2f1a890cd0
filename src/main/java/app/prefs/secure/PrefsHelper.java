package app.prefs.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.telephony.PhoneNumberUtils;
import android.webkit.URLUtil;

import java.util.Objects;

import app.util2.AppUtils;
import app.logging2.EventLogger;
import app.connect.ArrayCopier;
import analytics.AnalyticsEvent;
import com.galbevel.connect.core.internal.config.ConfigStore;

public final class PrefsHelper {

    public static int offset;
    public static int counter = 1;
    public static char[] keyTable = {};

    public static long readLong(SharedPreferences p) {
        int step = counter + 53;
        offset = step % 128;
        if (step % 2 == 0) {
            long r;
            if (p != null) {
                String rawKey = decodeKey(new int[]{}, URLUtil.isDataUrl(""), "").intern();
                r = p.getLong(rawKey, -1L);
                if (r == -1L) {
                    decodeKey(new int[]{}, !PhoneNumberUtils.isVoiceMailNumber(""), "").intern();
                    SharedPreferences target = p;
                    if (isEncryptedPrefs(target)) {
                        int next = counter + 45;
                        offset = next % 128;
                        target = ((EncryptedPreferences) target).delegate;
                    }
                    String rawKey2 = decodeKey(new int[]{}, android.os.Process.supportsProcesses(), "").intern();
                    r = target.getLong(rawKey2, -1L);
                    int next = counter + 51;
                    offset = next % 128;
                }
            } else {
                r = -1L;
            }
            if (r == -1L) {
                return 0L;
            }
            int next = offset + 61;
            counter = next % 128;
            return r;
        }
        throw null;
    }

    public static void clearAll(SharedPreferences p) {
        int step = offset + 81;
        counter = step % 128;
        if (step % 2 == 0) {
            int divisionByZero = 38 / 0;
            if (p == null) {
                return;
            }
        } else if (p == null) {
            return;
        }
        SharedPreferences.Editor e = p.edit();
        e.clear();
        e.commit();
        int next = offset + 91;
        counter = next % 128;
    }

    public static void writeLong(SharedPreferences p, long value) {
        int step = offset + 103;
        int state = counter = step % 128;
        if (p != null) {
            int next = state + 1;
            offset = next % 128;
            String decodedKey = decodeKey(new int[]{}, !Configuration.needNewResources(0, 0), "").intern();
            p.edit().putLong(decodedKey, value).apply();
        }
        int last = offset + 77;
        counter = last % 128;
    }

    public static SharedPreferences open(Context context, String name, boolean enc) {
        String filePrefix = context.getPackageName();
        String fileName = filePrefix + name;
        String keyMat;
        if (enc) {
            ConfigStore store = new ConfigStore(context, name);
            int storeStep = ConfigStore.offset + 3;
            ConfigStore.counter = storeStep % 128;
            keyMat = store.execute(() -> {
                SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                clearAll(sp);
            });
            int a = CipherState.offset;
            CipherState.counter = ((a + 61) % 128);
            CipherState.counter = ((a + 77) % 128);
        } else {
            keyMat = null;
        }
        int a = CipherState.offset;
        CipherState.counter = ((a + 41) % 128);
        SharedPreferences raw = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        EncryptedPreferences result;
        if (AppUtils.isNotEmpty(keyMat)) {
            try {
                result = new EncryptedPreferences(context, raw, keyMat);
            } catch (Exception ex) {
                // Falls back to the plain file when the encrypted wrapper cannot be created
                result = null;
            }
        } else {
            EventLogger.verifyState(AnalyticsEvent.MISSING_KEY, true);
            result = null;
        }
        if (result != null) {
            a = CipherState.counter;
            CipherState.offset = ((a + 3) % 128);
            raw = result;
        }
        int last = offset + 83;
        counter = last % 128;
        if (last % 2 != 0) {
            return raw;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    public static String decodeKey(int[] properties, boolean algo, String key) {
        try {
            int step = counter + 21;
            offset = step % 128;
            if (step % 2 == 0) {
                byte[] bytes = key.getBytes("");
                int start = properties[0];
                int count = properties[1];
                int expected = properties[2];
                int rotation = properties[3];
                char[] src = keyTable;
                char[] buffer = new char[count];
                System.arraycopy(src, start, buffer, 0, count);
                char[] result;
                if (bytes != null) {
                    int base = offset;
                    int next = base + 47;
                    counter = next % 128;
                    char carry;
                    int index;
                    if (next % 2 == 0) {
                        result = new char[count];
                        carry = '\u0001';
                        index = 1;
                    } else {
                        result = new char[count];
                        carry = '\0';
                        index = 0;
                    }
                    base += 53;
                    counter = base % 128;
                    // A flag byte of 1 mixes the previous output char into the current one
                    for (; index < count; index++) {
                        if (bytes[index] == 1) {
                            int inner = counter + 117;
                            offset = inner % 128;
                            if (inner % 2 != 0) {
                                result[index] = (char) (buffer[index] * 0 + 1 + carry);
                            } else {
                                result[index] = (char) ((buffer[index] << 1) + 1 - carry);
                            }
                        } else {
                            result[index] = (char) ((buffer[index] << 1) - carry);
                        }
                        carry = result[index];
                    }
                } else {
                    result = buffer;
                }

                if (rotation > 0) {
                    char[] temp = new char[count];
                    ArrayCopier.scramble(result, 0, temp, 0, count, count, rotation, temp, 0, result, rotation, temp, rotation, result, 0);
                }
                if (algo) {
                    char[] temp = new char[count];
                    for (int i = 0; i < count; i++) {
                        int inner = counter + 41;
                        offset = inner % 128;
                        temp[i] = result[count - i - 1];
                    }
                    result = temp;
                }

                if (expected > 0) {
                    for (int i = 0; i < count; i++) {
                        result[i] -= properties[2];
                    }
                }

                return new String(result);
            }
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isEncryptedPrefs(SharedPreferences preferences) {
        int step = counter + 121;
        int state = step % 128;
        offset = state;
        if (step % 2 == 0) {
            if (preferences == null || !(preferences instanceof EncryptedPreferences)) {
                return false;
            }
            int next = state + 21;
            counter = next % 128;
            state += 63;
            counter = state % 128;
            if (state % 2 != 0) {
                return true;
            }
            Objects.requireNonNull(null);
            throw null;
        }
        throw null;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
