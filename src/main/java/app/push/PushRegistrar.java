/*
 * Obtains a Firebase Cloud Messaging token and sends it to the server, keeping a boolean flag in
 * the default shared preferences that records whether the last send succeeded. register and
 * refreshRegistration lead to registerToken, which clears the flag, asks
 * LocationPermissions.shouldRegister whether to continue and then requests the token
 * asynchronously with a TokenListener. subscribe builds the JSON body with buildPayload and posts
 * it through AsyncExecutor; on success it stores the token and sets the flag. JSON keys and the
 * preference key are computed at run time by type2BaseDecode and decodeWithRef. Every method
 * shares the static counters flowCounter and flowMarker, and their parity selects branches.
 */
package app.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.request.AsyncExecutor;

import app.chart.ErrorCode;
import app.connect.ArrayCopier;
import callback.ResultCallback;
import app.text2.AppContextHolder;
import app.util2.DeviceInfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers for Firebase notifications
 * and sends push token to API
 */
public final class PushRegistrar<T> {
    /**
     * Shared by every method in this class, including the network result callback; each update
     * keeps it within 0 to 127, and its parity picks branches.
     */
    public static int flowCounter;
    public static int flowMarker = 1;
    /**
     * Lookup table for decodeWithRef, read with six entries per row, so row r and column c sit at
     * index r * 6 + c.
     */
    public static char[] alphabet = {};

    /**
     * Builds the request body that carries the push token to the server
     *
     * @param token push token, may be empty
     * @return request body
     */
    public static synchronized JSONObject buildPayload(String token) {
        // The result nests three objects: body holds payload under one key, and payload holds
        // payloadApplication, which carries the token fields; the device id and two fixed values
        // sit at the top level of body.
        JSONObject body = new JSONObject();
        JSONObject payload = new JSONObject();
        JSONObject payloadApplication = new JSONObject();
        String deviceId = DeviceInfo.getDeviceId();
        try {
            // TextUtils.isEmpty is true for null as well as for an empty string, so either case
            // leaves payloadApplication empty while the rest of the body is still built.
            if ((!TextUtils.isEmpty(token) ? 59 : 32) == 59) {
                int step = flowCounter + 59;
                flowMarker = step % 128;
                int parity = step % 2;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The key comes from type2BaseDecode, with framework call results used as shift,
                // length and rotation, so changing any of these expressions changes the field name
                // the server receives.
                payloadApplication.put(type2BaseDecode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 140,
                        "", View.resolveSize(0, 0) + 6,
                        4 - ExpandableListView.getPackedPositionType(0L), TextUtils.equals("", "")).intern(), token);
                int shift = 151 - (ViewConfiguration.getScrollBarSize() >> 8);
                float maxVolume = AudioTrack.getMaxVolume();
                String key = type2BaseDecode(shift, "", 3 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        1 - TextUtils.indexOf("", "", 0, 0), TextUtils.isDigitsOnly("")).intern();
                byte valueKey = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 61);
                float complexToFloat = TypedValue.complexToFloat(0);
                // The second application field holds a value from decodeWithRef whose key byte is
                // derived from the current thread priority.
                payloadApplication.put(key,
                        decodeWithRef("", valueKey,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7).intern());
            }
            int shift = 145 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int length = 10 - AndroidCharacter.getEastAsianWidth('0');
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            payload.put(type2BaseDecode(shift, "", length,
                    4 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    !PhoneNumberUtils.isNonSeparator('0')).intern(), payloadApplication);
            body.put(decodeWithRef("", (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 83),
                    TextUtils.indexOf("", '0') + 5).intern(), payload);
            // Color.argb(0, 0, 0, 0) and Color.red(0) are both 0, which gives a shift of 139 and a
            // length of 8 for the device id key.
            body.put(type2BaseDecode(Color.argb(0, 0, 0, 0) + 139, "", 8 - Color.red(0),
                    KeyEvent.getDeadChar(0, 0) + 7, URLUtil.isAssetUrl("")).intern(), deviceId);
            int keyShift = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 147;
            float maxVolume = AudioTrack.getMaxVolume();
            float pointLength = PointF.length(0.0F, 0.0F);
            body.put(type2BaseDecode(keyShift, "", 6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2, URLUtil.isCookielessProxyUrl(null)).intern(),
                    type2BaseDecode(112 - android.os.Process.getGidForName(""),
                    "",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13, View.MeasureSpec.getSize(0) + 12,
                    PhoneNumberUtils.isNonSeparator('0')).intern());
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            String key = type2BaseDecode(147 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    "", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 5,
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5, !TextUtils.isDigitsOnly("")).intern();
            float secondPointLength = PointF.length(0.0F, 0.0F);
            body.put(key,
                    type2BaseDecode(140 - (secondPointLength > 0.0F ? 1 : secondPointLength == 0.0F ? 0 : -1),
                    "", 13 - KeyEvent.getDeadChar(0, 0),
                    TextUtils.getTrimmedLength("") + 12, !PhoneNumberUtils.isNonSeparator('0')).intern());
        } catch (JSONException e) {
            e.printStackTrace();
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return body;
        }
        // This parity test only advances the shared counters; both branches return the same body.
        int step = flowMarker + 23;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            return body;
        }
        return body;
    }

    /**
     * Registers user on firebase for receive push notifications
     *
     * @param callback will call after error or success
     * @param force    passed on to the check that decides whether registration is needed
     */
    public static synchronized void register(Callback callback, boolean force) {
        int step = flowCounter + 13;
        flowMarker = step % 128;
        int parity = step % 2;
        // Uses the application context from AppContextHolder rather than one supplied by the
        // caller, and passes a null callback through unchanged.
        registerToken(AppContextHolder.getContext(), force, callback);
        int nextStep = flowMarker + 15;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Decodes a string by shifting its characters, optionally rotating and reversing the result
     */
    public static String type2BaseDecode(int shift, String encoded, int length, int rotation, boolean reverse) {
        int step = flowCounter + 51;
        flowMarker = step % 128;
        char[] source;
        if (step % 2 == 0) {
            source = encoded.toCharArray();
            try {
                int invalid = 78 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            source = encoded.toCharArray();
        }
        // encoded must have at least length characters, because each index below length reads
        // source[index].
        char[] decoded = new char[length];
        int index = 0;
        while (true) {
            int shiftForward = 1;
            // Once index reaches length the buffer is complete, and the optional rotation and
            // reversal steps run before the string is returned.
            if ((index < length ? 64 : 25) != 64) {
                if ((rotation > 0 ? 0 : 1) == 0) {
                    char[] rotated = new char[length];
                    ArrayCopier.copy(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
                    int rotationStep = flowCounter + 93;
                    flowMarker = rotationStep % 128;
                    int parity = rotationStep % 2;
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    // Reversal maps position i to length - i - 1; for length 3, result[0] takes
                    // decoded[2] and result[2] takes decoded[0].
                    for (int i = 0; i < length; i++) {
                        int loopStep = flowMarker + 107;
                        flowCounter = loopStep % 128;
                        int parity = loopStep % 2;
                        result[i] = decoded[length - i - 1];
                    }
                } else {
                    result = decoded;
                }
                return new String(result);
            }
            int loopStep = flowMarker + 107;
            flowCounter = loopStep % 128;
            // When flowMarker + 107 is odd the other arm runs, writing shift % source[index]
            // divided by 38 and advancing index by 126.
            if (loopStep % 2 != 0) {
                shiftForward = 0;
            }
            if (shiftForward != 0) {
                // Each character becomes its code plus shift minus 38; for example, code 97 with
                // shift 140 gives 97 + 140 - 38 = 199.
                decoded[index] = (char) (source[index] + shift);
                decoded[index] -= 38;
                index++;
            } else {
                decoded[index] = (char) (shift % source[index]);
                decoded[index] /= 38;
                index += 126;
            }
        }
    }

    /**
     * Decodes a string pair by pair using a 6x6 character table
     */
    public static String decodeWithRef(String encoded, byte key, int length) {
        // Precondition: encoded needs at least length characters, since characters up to length -
        // 1 are read.
        char[] source = encoded.toCharArray();
        char[] table = alphabet;
        char[] decoded = new char[length];
        // An odd length decodes its last character alone by subtracting key, then shortens length
        // so the loop sees only whole pairs; for length 5, the character at index 4 is handled
        // here.
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (source[length] - key);
        }
        if ((length > 1 ? 1 : 0) == 1) {
            int step = flowCounter + 51;
            flowMarker = step % 128;
            int index;
            // The start index depends on the parity of flowCounter + 51: even starts at 1 and odd
            // starts at 0, so flowCounter 0 gives 51 and a start of 0. Pairs are then read two at
            // a time from there.
            if (step % 2 == 0) {
                index = 1;
            } else {
                index = 0;
            }
            while ((index < length ? 0 : 1) == 0) {
                char first = source[index];
                int nextIndex = index + 1;
                char second = source[nextIndex];
                // Equal characters are each decoded by subtracting key, without using the table.
                if (first == second) {
                    decoded[index] = (char) (first - key);
                    decoded[nextIndex] = (char) (second - key);
                } else {
                    // Character codes are split into the row and column of a six-wide grid; code
                    // 20, for example, gives row 3, column 2.
                    int firstRow = first / 6;
                    int firstColumn = first % 6;
                    int secondRow = second / 6;
                    int secondColumn = second % 6;
                    if ((firstColumn == secondColumn ? 57 : 13) != 57) {
                        if ((firstRow == secondRow ? 37 : 48) != 48) {
                            // When the rows match, Intrinsics.compare returns -1, 0 or 1 by the
                            // sign of the comparison, and that sign is added to the row offset in
                            // place of the column.
                            int firstShift = Intrinsics.compare(firstColumn, 6);
                            int secondShift = Intrinsics.compare(secondColumn, 6);
                            decoded[index] = table[firstRow * 6 + firstShift];
                            decoded[nextIndex] = table[secondRow * 6 + secondShift];
                        } else {
                            // When both row and column differ, each character takes the table
                            // entry in its own row and the other's column; codes 13 (row 2, column
                            // 1) and 20 (row 3, column 2) give table[14] and table[19].
                            decoded[index] = table[firstRow * 6 + secondColumn];
                            decoded[nextIndex] = table[secondRow * 6 + firstColumn];
                        }
                    } else {
                        // When the columns match, the compare sign replaces the row part while
                        // each character keeps its own column.
                        int firstShift = Intrinsics.compare(firstRow, 6);
                        int secondShift = Intrinsics.compare(secondRow, 6);
                        decoded[index] = table[firstShift * 6 + firstColumn];
                        decoded[nextIndex] = table[secondShift * 6 + secondColumn];
                    }
                }
                index += 2;
                int loopStep = flowMarker + 41;
                flowCounter = loopStep % 128;
                int parity = loopStep % 2;
            }
        }
        String result = new String(decoded);
        int endStep = flowCounter + 93;
        flowMarker = endStep % 128;
        int parity = endStep % 2;
        return result;
    }

    /**
     * Begin user registration on Firebase and then use options to send token to API
     *
     * @param force    passed on to the check that decides whether registration is needed
     * @param callback will call after error
     */
    public static synchronized void registerToken(Context context, boolean force, Callback callback) {
        int step = flowCounter + 85;
        flowMarker = step % 128;
        int parity = step % 2;
        // The flag is cleared first, so it reads false from here until a later server post in
        // subscribe succeeds.
        storeFlag(AppContextHolder.getContext(), false);
        // When LocationPermissions.shouldRegister declines, this method returns without calling
        // the callback itself.
        if (!LocationPermissions.shouldRegister(AppContextHolder.getContext(), force, callback)) {
            return;
        }
        try {
            // The token arrives asynchronously and only a success listener is attached;
            // TokenListener receives the callback and the caller's context.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenListener(callback, context));
            return;
        } catch (Exception e) {
            // Only exceptions thrown while starting the token request reach here, and the
            // callback, if one was given, is told through onFailure.
            if (callback != null) {
                new ICException(ErrorCode.PUSH_TOKEN_ERROR, e);
                callback.onFailure();
                int failureStep = flowCounter + 35;
                flowMarker = failureStep % 128;
                int failureParity = failureStep % 2;
            }
            e.printStackTrace();
            return;
        }
    }

    /**
     * After register on FireBase is completed connect Receiver must registered on server
     *
     * @param token    push token from Firebase Android API
     * @param callback will call after error or success
     */
    public static synchronized void subscribe(String token, Callback callback) {
        // The post is asynchronous, so this method returns before onResult runs, and the token has
        // not been stored at that point.
        AsyncExecutor.post(buildPayload(token), new ResultCallback() {
            @Override
            public final void onResult(Bundle bundle, ICException error) {
                // A null error means success: the token is saved and the flag set to true, and the
                // callback is not invoked on this path.
                if (error == null) {
                    LocationPermissions.storeToken(token);
                    Context context = AppContextHolder.getContext();
                    int step = PushRegistrar.flowCounter + 105;
                    PushRegistrar.flowMarker = step % 128;
                    PushRegistrar.storeFlag(context, true);
                    PushRegistrar.flowMarker = (PushRegistrar.flowCounter + 103) % 128;
                } else if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        flowMarker = (PushRegistrar.flowCounter + 109) % 128;
    }

    /**
     * Starts registration again without a callback
     */
    public static synchronized void refreshRegistration() {
        // force is chosen by the parity of flowMarker + 85: an even sum passes true and an odd sum
        // passes false, so flowMarker 1 gives 86 and force true.
        int step = flowMarker + 85;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            register(null, false);
        } else {
            register(null, true);
        }
    }

    /**
     * Stores the registration flag in the default shared preferences
     *
     * @param context context object
     * @param flag    value to store
     */
    public static synchronized void storeFlag(Context context, boolean flag) {
        // The parity of flowMarker + 77 chooses between two key expressions, the first when odd
        // and the second when even, and both write the same flag. apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        int step = flowMarker + 77;
        flowCounter = step % 128;
        ((step % 2 != 0 ? 23 : 76) != 76
                ? PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(decodeWithRef("",
                (byte) (98 - (ViewConfiguration.getMinimumFlingVelocity() - 88)), TextUtils.getOffsetBefore("", 1) + 31)
                .intern(), flag)
                : PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(decodeWithRef("",
                (byte) (116 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                17 - TextUtils.getOffsetBefore("", 0)).intern(), flag)).apply();
        flowMarker = (flowCounter + 99) % 128;
    }
}
