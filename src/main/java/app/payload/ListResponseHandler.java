/*
 * Turns a list response into an EventRecord array and hands it, with a has-more flag, to a
 * RegistrationListener through AsyncExecutor.deliverList. onSuccess parses the body and sends
 * server-reported errors down the failure path. Otherwise it reads two counts and an array under
 * keys built by decodeString, and converts each object entry. Each path logs an AnalyticsEvent
 * through EventLogger before delivering, and failures deliver a null list with hasMore false.
 */
package app.payload;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import analytics.AnalyticsEvent;
import app.callback.RegistrationListener;
import app.image.EventRecord;
import app.logging2.EventLogger;
import app.util.CharArrays;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.config.CryptoUtil;
import com.galbevel.connect.core.internal.request.AsyncExecutor;
import com.galbevel.connect.core.internal.request.RestError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseHandler implements PayloadCallback {
    public RegistrationListener callback;

    public ListResponseHandler(RegistrationListener callback, int beginIndex) {
        this.callback = callback;
    }

    // Decodes an obfuscated string literal: shifts every char, optionally reorders it via
    // CharArrays.copy and optionally reverses the result.
    public static String decodeString(int requestCode, String string, int length, int beginIndex, boolean secondTimeInvert) {
        char[] source = string.toCharArray();
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            // The net shift per char is requestCode minus 57; for example, a requestCode of 60
            // raises each char by 3.
            decoded[i] = (char) (source[i] + requestCode);
            decoded[i] -= 57;
        }
        if (beginIndex > 0) {
            char[] buffer = new char[length];
            CharArrays.copy(decoded, 0, buffer, 0, length, length, beginIndex, buffer, 0, decoded, beginIndex, buffer, beginIndex, decoded, 0);
        }
        char[] result;
        // When secondTimeInvert is set, the output is the shifted chars in reverse, so result[0]
        // takes decoded[length - 1].
        if (secondTimeInvert) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = decoded[length - i - 1];
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

    @Override
    public void onSuccess(Object response) {
        // With no listener set, nothing is parsed, logged or delivered.
        if (callback != null) {
            // Every later lookup reads the result of parseBody, which takes the
            // CryptoUtil.matchesEnvironment() flag.
            JSONObject jsonObject = AsyncExecutor.parseBody((JSONObject) response, CryptoUtil
                    .matchesEnvironment());
            // A server-reported error is logged as FAILED and delivered like a transport failure:
            // null list, hasMore false.
            if (AsyncExecutor.hasError(jsonObject)) {
                ICException error = AsyncExecutor.extractException(jsonObject);
                EventLogger.checkState(AnalyticsEvent.FAILED);
                AsyncExecutor.deliverList(null, false, callback, error);
                return;
            }
            // optInt falls back to 0 for a missing key, so a body lacking both counts yields
            // hasMoreRecords false.
            int assignedToInt = jsonObject.optInt(decodeString(167 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "",
                    4 - (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1)),
                    3 + TextUtils.indexOf("", "", 0, 0), TextUtils.regionMatches("", 0, "", 0, 0)).intern(), 0);
            int total = jsonObject.optInt(decodeString(166 + (KeyEvent.getMaxKeyCode() >> 16), "",
                    4 + (SystemClock.currentThreadTimeMillis() > -1 ? 1 : (SystemClock.currentThreadTimeMillis() == -1 ? 0 : -1)),
                    5 - ExpandableListView.getPackedPositionGroup(0L), !URLUtil.isHttpUrl("")).intern(), 0);
            JSONArray dataArray = jsonObject.optJSONArray(decodeString(162 - ExpandableListView.getPackedPositionChild(0L), "",
                    7 - (ViewConfiguration.getScrollBarSize() >> 8),
                    3 - TextUtils.getCapsMode("", 0, 0), !TextUtils.isDigitsOnly("")).intern());

            // list stays null when the array key is absent, while an empty array gives a
            // zero-length array.
            EventRecord[] list = null;
            if (dataArray != null) {
                List records = new ArrayList();
                int length = dataArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject data = dataArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the result can be shorter
                    // than the JSON array.
                    if (data != null) {
                        records.add(EventRecord.fromJson(data));
                    }
                }
                list = (EventRecord[]) records.toArray(new EventRecord[records.size()]);
            }
            // More records remain only when total exceeds the first count: 50 and 20 gives true,
            // 20 and 20 gives false.
            boolean hasMoreRecords = total > assignedToInt;
            EventLogger.checkState(AnalyticsEvent.SUCCEEDED);
            AsyncExecutor.deliverList(list, hasMoreRecords, callback, null);
        }
    }

    @Override
    public void onEvent(RestError error) {
        // Transport errors are wrapped in ICRestException and take the same FAILED path as
        // server-reported errors.
        ICRestException exception = new ICRestException(error);
        EventLogger.checkState(AnalyticsEvent.FAILED);
        AsyncExecutor.deliverList(null, false, callback, exception);
    }
}
