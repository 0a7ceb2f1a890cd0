/*
 * Owns a started Volley request queue and a map of custom headers that is merged into each
 * outgoing JSON request. getJson and postJson both go through executeRequest, which wraps the
 * caller's callback, copies the headers through copyHeaders and hands the request to addToQueue.
 * addToQueue applies a retry policy and enqueues only once the static instance is set.
 * setCredential and putHeader change the shared header map, and only requests built afterwards see
 * the change, since each request gets its own copy.
 */
package com.galbevel.connect.core.internal.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import app.logging2.EventLogger;

import app.payload.CallbackWrapper;
import app.payload.PayloadCallback;


import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsEvent;

import org.json.JSONObject;

public final class NetworkManager {
    public RequestQueue requestQueue;
    /**
     * Stays null until the first non-empty value is put; an empty value removes its key.
     */
    public Map<String, String> customHeaders;
    public static NetworkManager instance;
    /**
     * Both guard counters only ever receive values reduced modulo 128, so they stay in 0 to 127;
     * getJson and decodeText branch on their parity.
     */
    public static int guardIndex = 1;
    public static int guardCounter;
    public static char[] keyChars = { };
    public static byte[] keyBytes = { };

    public NetworkManager(Context context) {
        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir());
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(cache, network);
        requestQueue = queue;
        // Stops any running dispatchers before starting new ones.
        queue.start();
    }

    public static String decodeChars(int offset, int length, char key) {
        int base = guardIndex;
        guardCounter = (base + 87) % 128;
        char[] chars = new char[length];
        guardCounter = (base + 15) % 128;
        for (int i = 0; i < length; i++) {
            // Each output char is the table char XORed with the key and with the low 16 bits of i
            // times a fixed constant.
            chars[i] = (char) (keyChars[offset + i] ^ i * -7189111807158680903L ^ key);
        }
        return new String(chars);
    }

    public static NetworkManager getInstance() {
        guardIndex = (guardCounter + 45) % 128;
        return instance;
    }

    public final void setCredential(String credential) {
        guardIndex = (guardCounter + 41) % 128;
        int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 113;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String headerKey = decodeText(offset, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 1586143731, (short) TextUtils.indexOf("", "", 0), (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), -235372841 - (ViewConfiguration.getTouchSlop() >> 8)).intern();
        // An empty or null credential removes this header instead of storing it.
        putHeader(headerKey, credential);
        guardCounter = (guardIndex + 27) % 128;
    }

    public final void putHeader(String key, String value) {
        boolean isValueEmpty = TextUtils.isEmpty(value);

        if (customHeaders == null) {
            guardIndex = (guardCounter + 85) % 128;
            // With no map yet, a removal is skipped so that no map is allocated just for it.
            if (isValueEmpty) { return; }
            customHeaders = new HashMap<>();
            guardCounter = (guardIndex + 17) % 128;
        }

        if (!isValueEmpty) {
            customHeaders.put(key, value);
            return;
        }
        guardCounter = (guardIndex + 121) % 128;
        customHeaders.remove(key);
    }

    public final <T> Request<T> addToQueue(Request<T> request) {
        // Until the static instance is set, the request is logged as an error and not queued, and
        // the caller gets null.
        if (null == instance) {
            guardIndex = (guardCounter + 17) % 128;
            EventLogger.checkState(AnalyticsEvent.REQUEST_ERROR);
            return null;
        }
        // Volley grows the 10000 ms timeout by itself times 1.1 on each of up to 5 retries: 10000,
        // 21000, then 44100 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 5, 1.1f));
        EventLogger.verifyState(AnalyticsEvent.REQUEST, true);
        return this.requestQueue.add(request);
    }

    public final Map<String, String> copyHeaders(Map<String, String> extra) {
        Map<String, String> current = this.customHeaders;
        HashMap<String, String> newHeaders = new HashMap<>();

        if (null != current) {
            guardIndex = (guardCounter + 23) % 128;
            newHeaders.putAll(current);
        }
        if (null != extra) {
            // Extra headers go in last and win on a shared key: custom {A=1} with extra {A=2}
            // gives {A=2}.
            newHeaders.putAll(extra);
        }
        return newHeaders;
    }

    public final Request<JSONObject> executeRequest(
            final int method,
            final String url,
            final JSONObject body,
            Map<String, String> extra,
            PayloadCallback<JSONObject> callback) {
        // The one wrapper serves as both the success and the error listener of the request.
        CallbackWrapper<JSONObject> wrapper = new CallbackWrapper<>(callback);
        Map<String, String> extraHeaders = copyHeaders(extra);
        HeadersObjectRequest request = new HeadersObjectRequest(method, url, body, wrapper, wrapper, extraHeaders);
        Request<JSONObject> queued = addToQueue(request);
        guardCounter = (guardIndex + 35) % 128;
        return queued;
    }

    public final Request<JSONObject> postJson(
            final String url,
            final JSONObject body,
            PayloadCallback<JSONObject> callback) {
        Request<JSONObject> request;
        int step = guardIndex + 33;
        guardCounter = step % 128;
        request = executeRequest(Request.Method.POST, url, body, null, callback);
        return request;
    }

    public final Request<JSONObject> getJson(String url, PayloadCallback<JSONObject> callback) {
        Request<JSONObject> request;
        int step = guardIndex + 59;
        guardCounter = step % 128;
        // Both branches make the same GET call (method 0), so the parity test does not change the
        // result.
        if (step % 2 != 0) {
            request = executeRequest(0, url, null, null, callback);
        } else {
            request = executeRequest(0, url, null, null, callback);
        }
        return request;
    }

    // Decodes a string from keyBytes; a count of -1 takes the length from the table.
    public static String decodeText(int leftShift, int leftRightShift, short seedB, byte seedA, int seedC) {
        StringBuilder sb = new StringBuilder();
        int count = leftShift + 112;
        int skip = 0;
        boolean lengthInTable;
        if (count == -1) {
            guardCounter = (guardIndex + 75) % 128;
            lengthInTable = true;
        } else {
            lengthInTable = false;
        }
        if (lengthInTable) {
            int step = guardIndex + 7;
            guardCounter = step % 128;
            if (step % 2 != 0) {
                // Throws ArithmeticException on this path.
                int trap = 61 / 0;
            }
            count = (byte) (keyBytes[leftRightShift + 1586143732] + 112);
        }
        // A count of zero or less yields an empty string.
        if (count > 0) {
            int step = guardCounter + 109;
            guardIndex = step % 128;
            // Bytes are read backward from the end of the run; when the length came from the
            // table, the start shifts by one so that the length byte is not read as data.
            int index = leftRightShift + count - 2 + 1586143732;
            if (lengthInTable) {
                guardCounter = (guardIndex + 27) % 128;
                skip = 1;
            }
            index += skip;
            char seed = (char) (seedC + 235372938);
            // The first char comes from seedC alone, and each later char adds the mixed table byte
            // to the one before, so every char depends on all earlier ones.
            sb.append(seed);
            for (int i = 1; i < count; i++) {
                seed += (byte) (keyBytes[index] + seedB) ^ seedA;
                sb.append(seed);
                index--;
            }
        }
        return sb.toString();
    }
}
