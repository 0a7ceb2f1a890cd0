/*
 * Gets a Huawei Mobile Services push token, registers it with a backend and records whether
 * registration succeeded. fetchToken clears the registered flag, checks availability, then on a
 * worker thread reads an app id from the AGConnect config and asks HmsInstanceId for a token. A
 * new token goes to persistAndRegister, which logs it, posts the JSON from
 * buildRegistrationPayload through AsyncExecutor, saves it via PushTokenStore, and then a
 * TokenReporter is posted to the main thread. On a successful post registerToken stores the token
 * in PrefStore and sets the flag; failures reach the Callback's onFailure. The static sequence and
 * cursor counters are advanced by most methods and shared by all of them.
 */
package com.galbevel.connect.core.internal.pushtoken;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import analytics.AnalyticsEvent;

import app.text2.AppContextHolder;

import app.connect.ArrayCopier;

import callback.ResultCallback;

import crypto.BlockCipher;

import app.chart.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import app.logging2.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.Callback;

import app.util2.DeviceInfo;
import app.util2.PrefStore;
import app.util2.StringUtils;
import app.util2.WorkerPool;

public final class TokenHelper {
    /**
     * Both counters are reduced with % 128, so after any update they lie in 0..127; the parity of
     * a step feeds some branch choices.
     */
    public static int sequence;
    public static int cursor = 1;
    /**
     * chars is the table decode copies from; key is the round key, and decrypt hands the cipher a
     * clone of it rather than the shared array.
     */
    public static char[] chars = {};
    public static int[] key = {};

    // Decodes an obfuscated string constant stored as packed cipher blocks.
    public static String decrypt(int[] data, int length) {
        // Each int in data packs two chars, high 16 bits first and then low 16, and each pair of
        // ints forms one four-char block. For example {0x00410042, 0x00430044} fills the block
        // with 0x41, 0x42, 0x43, 0x44 before the cipher runs. data.length must be even because
        // data[i + 1] is read, and length must not exceed the chars produced, since the String is
        // cut to length.
        int step = sequence + 53;
        cursor = step % 128;
        char[] block;
        char[] result;
        Object keyCopy;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            block = new char[4];
            result = new char[data.length << 1];
            keyCopy = key.clone();
        } else {
            block = new char[2];
            result = new char[data.length >>> 0];
            keyCopy = key.clone();
        }
        int[] roundKey = (int[]) keyCopy;
        for (int i = 0; (i < data.length ? 66 : 17) != 17; i += 2) {
            int step2 = sequence + 65;
            cursor = step2 % 128;
            int parity = step2 % 2;
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            // The block is read back after this call, so the cipher's output replaces the four
            // input chars.
            BlockCipher.process(block, roundKey, false);
            // Two ints give four chars, so int index i maps to char index 2i: i = 2 writes chars 4
            // to 7.
            int offset = i << 1;
            result[offset] = block[0];
            result[offset + 1] = block[1];
            result[offset + 2] = block[2];
            result[offset + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    /**
     * Builds a nested JSON object: pushData holds the token plus one more pair, channels wraps
     * pushData under one key, and payload holds channels, the device id and two more string pairs.
     * The keys and values are produced by decode and decrypt, with their flags and lengths
     * computed from platform calls. synchronized keeps concurrent callers from interleaving their
     * counter updates.
     */
    public static synchronized JSONObject buildRegistrationPayload(String token) {
        JSONObject channels = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject pushData = new JSONObject();
        String deviceId = DeviceInfo.getDeviceId();
        int zero = 0;
        // The labels route control: break noToken skips the token fields, break jsonFailed and
        // break otherFailed reach the matching printStackTrace, and break done skips both.
        done: {
            Throwable jsonError;
            jsonFailed: {
                Throwable otherError;
                otherFailed: {
                    noToken: {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            // TextUtils.isEmpty is true for null or "", so with no token pushData
                            // stays empty but is still attached to channels and sent.
                            if ((!TextUtils.isEmpty(token) ? 0 : 1) != 0) {
                                break noToken;
                            }
                        } catch (JSONException e) {
                            jsonError = e;
                            break jsonFailed;
                        } catch (Exception e) {
                            otherError = e;
                            break otherFailed;
                        }
                        int step = sequence + 45;
                        cursor = step % 128;
                        int parity = step % 2;
                        try {
                            pushData.put(decrypt(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 10).intern(), token);
                            pushData.put(decode(new int[]{}, !TextUtils.regionMatches("", 0, "", 0, 0),
                                    "").intern(),
                                    decode(new int[]{}, URLUtil.isAssetUrl("file:///android_asset/"), null)
                                    .intern());
                        } catch (JSONException e) {
                            jsonError = e;
                            break jsonFailed;
                        } catch (Exception e) {
                            otherError = e;
                            break otherFailed;
                        }
                        int step2 = cursor + 57;
                        sequence = step2 % 128;
                        int parity2 = step2 % 2;
                    }
                    try {
                        channels.put(decode(new int[]{}, WindowManager.LayoutParams.mayUseInputMethod(0),
                                "").intern(), pushData);
                        payload.put(decrypt(new int[]{}, 4 - Color.blue(0)).intern(), channels);
                        payload.put(decrypt(new int[]{},
                                8 - TextUtils.getCapsMode("", 0, 0)).intern(), deviceId);
                        payload.put(decode(new int[]{}, URLUtil.isFileUrl("file://"), null).intern(),
                                decode(new int[]{}, !URLUtil.isAboutUrl("about:"),
                                "").intern());
                        payload.put(decode(new int[]{}, URLUtil.isJavaScriptUrl("javascript:"),
                                "").intern(),
                                decode(new int[]{}, !PhoneNumberUtils.isStartsPostDial('0'), null).intern());
                        // Reached only when every put succeeded; leaving here skips both error
                        // handlers.
                        break done;
                    } catch (JSONException e) {
                        jsonError = e;
                        break jsonFailed;
                    } catch (Exception e) {
                        otherError = e;
                    }
                }
                // An exception is only printed, so payload is returned with whatever entries were
                // added before the failure.
                otherError.printStackTrace();
                break done;
            }
            jsonError.printStackTrace();
        }
        int step = sequence + 7;
        cursor = step % 128;
        if ((step % 2 == 0 ? 1 : zero) != 1) {
            return payload;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Posts the payload and returns at once; the anonymous ResultCallback runs later when the post
     * completes. Only the failure path reaches callback, and only when it is non-null; success
     * stores the token and sets the flag without notifying it.
     */
    public static synchronized void registerToken(Context context, String token, Callback callback) {
        AsyncExecutor.post(buildRegistrationPayload(token), new ResultCallback() {
            @Override
            public final void onResult(Bundle bundle, ICException error) {
                if (error == null) {
                    String registeredToken = token;
                    int step = PushTokenStore.sequence + 41;
                    PushTokenStore.cursor = step % 128;
                    int parity = step % 2;
                    // The stored value passes through StringUtils.emptyIfBlank before being
                    // written under the key decoded by PushTokenStore.
                    PrefStore.putString(PushTokenStore.decode(126 - TextUtils.lastIndexOf("", '0', 0), null, null,
                            "")
                            .intern(), StringUtils.emptyIfBlank(registeredToken));
                    PushTokenStore.sequence = (PushTokenStore.cursor + 77) % 128;
                    Context appContext = context;
                    int step3 = TokenHelper.sequence + 27;
                    TokenHelper.cursor = step3 % 128;
                    int parity3 = step3 % 2;
                    // The flag is set after the token is stored, so once it reads true the token
                    // value has already been written.
                    TokenHelper.setRegistered(appContext, true);
                    int step4 = TokenHelper.cursor + 103;
                    TokenHelper.sequence = step4 % 128;
                    int parity4 = step4 % 2;
                } else {
                    Callback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onFailure();
                    }
                }
            }
        });
        cursor = (TokenHelper.sequence + 59) % 128;
    }

    /**
     * apply() updates the in-memory SharedPreferences at once and writes to disk in the
     * background, so later reads in this process see the new value even before it is on disk.
     */
    public static synchronized void setRegistered(Context context, boolean registered) {
        int step = cursor + 67;
        sequence = step % 128;
        int parity = step % 2;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(decode(new int[]{}, PhoneNumberUtils.isGlobalPhoneNumber(""),
                "").intern(), registered).apply();
        int step2 = sequence + 65;
        cursor = step2 % 128;
        if ((step2 % 2 == 0 ? 51 : 95) != 95) {
            try {
                int crash = 84 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string constant from the shared character table.
    public static String decode(int[] spec, boolean reverse, String mask) {
        // spec is read as {offset, length, shift, rotation}. Any Throwable, including the checked
        // UnsupportedEncodingException from getBytes, leaves through rethrowUnchecked without a
        // throws clause.
        try {
            Object maskValue = mask;
            int step = cursor + 33;
            TokenHelper.sequence = step % 128;
            if ((step % 2 != 0 ? 0 : 1) == 1) {
                // ISO-8859-1 maps each char 0..255 to one byte, so maskBytes has one byte per mask
                // char; a null mask skips the running-difference step.
                byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : maskValue);
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = chars;
                char[] decoded = new char[length];
                // offset + length must lie within chars, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(source, offset, decoded, 0, length);
                char[] output;
                if ((maskBytes != null ? 0 : 1) != 1) {
                    output = new char[length];
                    char previous = '\0';
                    // Each output char is twice the table char minus the previous output char,
                    // sometimes plus one when the mask byte is 1. With mask bytes 0 and table
                    // chars {3, 5}: 6 - 0 = 6, then 10 - 6 = 4.
                    for (int i = 0; i < length; i++) {
                        if ((maskBytes[i] == 1 ? 70 : 25) != 25) {
                            int step2 = TokenHelper.sequence + 5;
                            cursor = step2 % 128;
                            if ((step2 % 2 == 0 ? 5 : 10) != 5) {
                                output[i] = (char) ((decoded[i] << 1) + 1 - previous);
                            } else {
                                output[i] = (char) ((decoded[i] << 1) * 1 - previous);
                            }
                        } else {
                            output[i] = (char) ((decoded[i] << 1) - previous);
                        }
                        // Carrying previous forward makes each char depend on every char before
                        // it, so the chars must be processed in index order.
                        previous = output[i];
                    }
                } else {
                    output = decoded;
                }
                if (rotation > 0) {
                    int step3 = cursor + 47;
                    TokenHelper.sequence = step3 % 128;
                    int parity = step3 % 2;
                    char[] rotated = new char[length];
                    ArrayCopier.rotate(output, 0, rotated, 0, length, length, rotation, rotated, 0, output, rotation, rotated, rotation, output, 0);
                }
                // Reversal comes after rotation and before the shift; changing the order changes
                // the decoded text.
                if (reverse) {
                    char[] reversed = new char[length];
                    for (int i = 0; i < length; i++) {
                        reversed[i] = output[length - i - 1];
                    }
                    output = reversed;
                }
                // The shift is subtracted from every char last, using spec[2] directly.
                if ((shift > 0 ? 44 : 6) != 6) {
                    int step4 = TokenHelper.sequence + 39;
                    cursor = step4 % 128;
                    int parity = step4 % 2;
                    for (int i = 0; i < length; i++) {
                        output[i] -= spec[2];
                    }
                }
                String result = new String(output);
                int step5 = TokenHelper.sequence + 27;
                cursor = step5 % 128;
                if (step5 % 2 != 0) {
                    return result;
                }
                try {
                    Objects.requireNonNull(null);
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; throwing its declared result only lets this method
            // compile without a return.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Under the class lock, logs the event, starts the asynchronous registration, then saves the
     * token and notifies PushTokenStore without waiting for the post result, so the token is saved
     * even if registration later fails.
     */
    public static void persistAndRegister(Context context, String token, Callback callback) {
        int step = cursor + 97;
        sequence = step % 128;
        int parity = step % 2;
        int zero;
        synchronized (TokenHelper.class) {
            int step2 = sequence + 21;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
            zero = 0;
            EventLogger.track(AnalyticsEvent.PUSH_TOKEN_RECEIVED);
            registerToken(context, token, callback);
            PushTokenStore.saveToken(token);
            PushTokenStore.onTokenRegistered(context);
        }
        sequence = (cursor + 57) % 128;
    }

    /**
     * Clears the registered flag first, so it stays false until a later successful registration
     * sets it. When PushTokenStore reports services unavailable, the HuaweiApiAvailability result
     * code is logged with the failure, callback (if any) gets onFailure, and no worker task
     * starts.
     */
    public static synchronized void fetchToken(Context context, Callback callback) {
        int step = cursor + 77;
        sequence = step % 128;
        int parity = step % 2;
        setRegistered(context, false);
        if (!PushTokenStore.isHmsAvailable(context)) {
            int huaweiMobileServicesAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            EventLogger.trackWithValue(AnalyticsEvent.PUSH_TOKEN_FAILED,
                    decode(new int[]{}, PhoneNumberUtils.isNonSeparator('0'),
                    "").intern(),
                    new StringBuilder()
                    .append(decode(new int[]{}, !URLUtil.isCookielessProxyUrl(null),
                    "")
                    .intern()).append(huaweiMobileServicesAvailable).toString());
            if (callback != null) {
                new ICException(ErrorCode.PUSH_TOKEN_UNAVAILABLE,
                        new StringBuilder()
                        .append(decode(new int[]{}, PhoneNumberUtils.compare("", ""),
                        "")
                        .intern()).append(huaweiMobileServicesAvailable).toString());
                callback.onFailure();
            }
            return;
        }
        // HmsInstanceId.getToken blocks, so the lookup runs on the pool's executor instead of the
        // caller's thread, and fetchToken returns before a token exists.
        WorkerPool.getInstance().executor.execute(new Runnable() {
            // These counters and the taskChars table belong to this task and are separate from
            // TokenHelper's.
            public static int taskSequence;
            public static int taskCursor = 1;
            public static char[] taskChars = {};

            // Decodes an obfuscated string constant from this task's character table.
            public static String decodeString(int[] spec, boolean reverse, String mask) throws UnsupportedEncodingException {
                // Follows the same steps as decode but reads taskChars, adds one whenever the mask
                // byte is 1, and lets UnsupportedEncodingException escape as declared.
                // mask.getBytes is called unconditionally, so a null mask throws
                // NullPointerException here.
                int step = taskSequence + 125;
                taskCursor = step % 128;
                int parity = step % 2;
                byte[] bytes = mask.getBytes("ISO-8859-1");
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = taskChars;
                char[] decoded = new char[length];
                System.arraycopy(source, offset, decoded, 0, length);
                char[] output;
                if (bytes != null) {
                    int step2 = taskCursor + 39;
                    taskSequence = step2 % 128;
                    int parity2 = step2 % 2;
                    output = new char[length];
                    char previous = '\0';
                    for (int i = 0; i < length; i++) {
                        int step3 = taskSequence + 85;
                        taskCursor = step3 % 128;
                        int parity3 = step3 % 2;
                        if ((bytes[i] == 1 ? 0 : 1) != 0) {
                            output[i] = (char) ((decoded[i] << 1) - previous);
                        } else {
                            output[i] = (char) ((decoded[i] << 1) + 1 - previous);
                        }
                        previous = output[i];
                    }
                } else {
                    output = decoded;
                }
                if ((rotation > 0 ? 1 : 0) == 1) {
                    char[] rotated = new char[length];
                    ArrayCopier.rotate(output, 0, rotated, 0, length, length, rotation, rotated, 0, output, rotation, rotated, rotation, output, 0);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    int step4 = taskSequence + 81;
                    taskCursor = step4 % 128;
                    int parity4 = step4 % 2;
                    for (int i = 0; (i < length ? 1 : 0) != 0; i++) {
                        reversed[i] = output[length - i - 1];
                    }
                    output = reversed;
                }
                if (shift > 0) {
                    for (int i = 0; (i < length ? 17 : 62) != 62; i++) {
                        output[i] -= spec[2];
                    }
                }
                return new String(output);
            }

            @Override
            public final void run() {
                try {
                    // The app id is read from the AGConnect config by a decoded key and passed,
                    // with a decoded scope string, to getToken.
                    String appId = AGConnectServicesConfig.fromContext(AppContextHolder.getContext())
                            .getString(decodeString(new int[]{}, !URLUtil.isValidUrl(null),
                            "").intern());
                    String token = HmsInstanceId.getInstance(AppContextHolder.getContext())
                            .getToken(appId,
                            decodeString(new int[]{}, URLUtil.isNetworkUrl("http://"), "").intern());
                    // An empty or null token stops here: callback (if any) gets onFailure and
                    // nothing is saved or registered.
                    if ((TextUtils.isEmpty(token) ? 91 : 74) != 74) {
                        Callback taskCallback = callback;
                        if (taskCallback != null) {
                            new ICException(ErrorCode.PUSH_TOKEN_UNAVAILABLE,
                                    decodeString(new int[]{}, !PhoneNumberUtils.isStartsPostDial('0'),
                                    "")
                                    .intern());
                            taskCallback.onFailure();
                        }
                        return;
                    }
                    // An unchanged token only logs the event; nothing is re-registered, so the
                    // flag cleared at the start of fetchToken stays false.
                    boolean isNew = PushTokenStore.isNewToken(context, token);
                    EventLogger.track(AnalyticsEvent.PUSH_TOKEN_RECEIVED);
                    if (isNew) {
                        TokenHelper.persistAndRegister(context, token, callback);
                        // Runs after persistAndRegister returns, so the upload starts on the main
                        // thread after registration has been posted.
                        new Handler(Looper.getMainLooper()).post(new TokenReporter(token));
                    }
                    return;
                } catch (Exception e) {
                    EventLogger.track(AnalyticsEvent.PUSH_TOKEN_FAILED);
                    Callback taskCallback = callback;
                    if (taskCallback != null) {
                        new ICException(ErrorCode.PUSH_TOKEN_UNAVAILABLE, e);
                        taskCallback.onFailure();
                    }
                    int step = taskSequence + 29;
                    taskCursor = step % 128;
                    int parity = step % 2;
                    return;
                }
            }
        });
        int step2 = cursor + 99;
        sequence = step2 % 128;
        if ((step2 % 2 != 0 ? 58 : 50) == 50) {
            return;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Same as fetchToken but uses the context from AppContextHolder instead of one passed in.
     */
    public static synchronized void refreshToken(Callback callback) {
        int step = cursor + 47;
        sequence = step % 128;
        int parity = step % 2;
        fetchToken(AppContextHolder.getContext(), callback);
        int step2 = sequence + 109;
        cursor = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            Objects.requireNonNull(null);
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
