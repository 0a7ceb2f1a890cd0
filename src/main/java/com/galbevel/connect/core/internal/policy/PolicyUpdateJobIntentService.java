/*
 * Background job that refreshes policy data through an asynchronous request and hands the result
 * to ConfigManager. onHandleWork logs a POLICY_UPDATE event. Only when DeviceInfo.getId() is
 * non-empty and a ConfigManager instance exists does it start AsyncExecutor.execute with the
 * session value and a LatchCallback, then block up to ten seconds on the latch. The callback
 * routes the result into handlePolicyResponse, which reads an int field from the JSON and calls
 * ConfigManager.processResponse only when that field is 0. Exceptions in either step are logged as
 * POLICY_UPDATE_ERROR and not rethrown.
 */
package com.galbevel.connect.core.internal.policy;

import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import androidx.core.app.JobIntentService;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.connect.ArrayCopier;
import com.galbevel.connect.core.internal.request.AsyncExecutor;
import app.guard.ConfigManager;
import app.guard.Guard;
import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.strings.StringDecryptor;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import org.json.JSONObject;

public class PolicyUpdateJobIntentService extends JobIntentService {
    /**
     * counterA and counterB are only set to (other counter + constant) % 128, keeping both in
     * 0..127.
     */
    public static int counterA = 0;
    public static int counterB = 1;
    public static int flowSeed;
    public static int flowState;

    // Shifts the characters of an encoded string, optionally rotates and reverses them.
    public static String decodeStringFromChars(int shift, String source, int length, int rotation, boolean reverse) {
        // length must not exceed source.length(), or reading sourceChars throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = source.toCharArray();
        int step = counterB + 83;
        counterA = step % 128;
        int parity = step % 2;
        char[] sourceChars = chars;
        char[] shifted = new char[length];
        for (int index = 0; index < length; index++) {
            int step2 = counterA + 35;
            counterB = step2 % 128;
            int parity2 = step2 % 2;
            // Each character becomes source + shift - 53 in char arithmetic, wrapping modulo
            // 65536. For example, shift 60 turns 'A' (65) into 'H' (72).
            shifted[index] = (char) (sourceChars[index] + shift);
            shifted[index] -= 53;
        }
        if ((rotation > 0 ? 2 : 91) == 2) {
            int step3 = counterA + 99;
            counterB = step3 % 128;
            int parity3 = step3 % 2;
            char[] rotated = new char[length];
            ArrayCopier.copy(shifted, 0, rotated, 0, length, length, rotation, rotated, 0, shifted, rotation, rotated, rotation, shifted, 0);
        }
        char[] result;
        // With reverse set, the shifted characters are returned back to front, so "abc" becomes
        // "cba". Otherwise the shifted array itself is returned.
        if (reverse) {
            result = new char[length];
            int index = 0;
            while ((index < length ? 0 : 1) == 0) {
                result[index] = shifted[length - index - 1];
                index++;
                int step4 = counterA + 1;
                counterB = step4 % 128;
                int parity4 = step4 % 2;
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }

    /**
     * Handles the payload from LatchCallback and logs a POLICY_UPDATE event first. If fetching the
     * ConfigManager throws, a POLICY_UPDATE_ERROR event is logged and nothing else happens. A null
     * manager ends the call without logging an error.
     */
    public static void handlePolicyResponse(JSONObject response) {
        ConfigManager manager;
        try {
            EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, true);
            manager = ConfigManager.getInstance();
        } catch (Exception e) {
            EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE_ERROR, true);
            return;
        }
        if (manager == null) {
            return;
        }
        int current = PolicyUpdateJobIntentService.counterB;
        int step = current + 31;
        counterA = step % 128;
        if ((step % 2 != 0 ? 8 : 84) != 8) {
            // A null response, which comes from the error path of LatchCallback, skips processing
            // entirely.
            if (response != null) {
                current += 81;
                counterA = current % 128;
                int parity = current % 2;
                try {
                    int keyOffset = TextUtils.lastIndexOf("", '0', 0) + 156;
                    int keyLength = PhoneNumberUtils.toaFromString("") - 125;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // Any non-zero int under the decoded key stops here, and the response is not
                    // processed. optInt yields 0 when the key is missing, so a response without
                    // that field is processed.
                    if (response.optInt(decodeStringFromChars(keyOffset, "", keyLength,
                            -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            !URLUtil.isAboutUrl("about:")).intern()) != 0) {
                        return;
                    }
                    manager.processResponse(response);
                } catch (Exception e) {
                    EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE_ERROR, true);
                    return;
                }
                int step2 = PolicyUpdateJobIntentService.counterB + 67;
                counterA = step2 % 128;
                if ((step2 % 2 != 0 ? 54 : 49) != 54) {
                    return;
                }
                try {
                    Objects.requireNonNull(null);
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            try {
                Objects.requireNonNull(null);
                throw null;
            } catch (Exception e) {
            }
        } catch (Throwable e) {
            throw e;
        }
        EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE_ERROR, true);
    }

    /**
     * Runs on the JobIntentService worker thread, so waiting on the latch does not block the main
     * thread.
     */
    @Override
    public void onHandleWork(Intent intent) {
        int step = counterA + 53;
        counterB = step % 128;
        if ((step % 2 == 0 ? 36 : 15) != 36) {
            EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, true);
        } else {
            EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, false);
        }
        EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, true);
        try {
            if ((!TextUtils.isEmpty(DeviceInfo.getId()) ? 0 : 1) == 0 && ConfigManager.getInstance() != null) {
                // Holds one count, released by whichever LatchCallback method runs.
                CountDownLatch latch = new CountDownLatch(1);
                Guard state = ConfigManager.getInstance().getState();
                Guard.stepState = (Guard.stepCounter + 63) % 128;
                StringDecryptor session = state.session;
                AsyncExecutor.execute(StringUtils.emptyIfBlank(session.getValue()),
                        new LatchCallback(this, latch));
                // await returns after the callback runs or after ten seconds, whichever comes
                // first. Its boolean result is not checked, so a timeout ends the job the same way
                // a reply does.
                latch.await(10L, TimeUnit.SECONDS);
                return;
            }
        } catch (Exception e) {
            EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE_ERROR, true);
            int step3 = counterA + 49;
            counterB = step3 % 128;
            int parity3 = step3 % 2;
            return;
        }
        int step4 = counterA + 119;
        counterB = step4 % 128;
        int parity4 = step4 % 2;
    }

    /**
     * Logs a POLICY_UPDATE event after super.onDestroy() has torn the service down.
     */
    @Override
    public void onDestroy() {
        int step = counterA + 103;
        counterB = step % 128;
        int parity = step % 2;
        super.onDestroy();
        EventLogger.verifyState(AnalyticsEvent.POLICY_UPDATE, true);
    }
}
