package com.galbevel.connect.core.internal.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import c5.e_2;
import c5.g_2;

import app.logging2.EventLogger;

import app.payload.CallbackWrapper;
import app.payload.PayloadCallback;

import com.c.a.f_2;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsEvent;

import org.json.JSONObject;

public final class NetworkManager {
    public b5.a_2 requestQueue;
    public Map<String, String> customHeaders;
    public static NetworkManager instance;
    public static int guardIndex = 1;
    public static int guardCounter;
    public static char[] keyChars = { };
    public static byte[] keyBytes = { };

    public NetworkManager(Context context) {
        e_2 cache = new e_2(context.getCacheDir());
        g_2 network = new g_2(new c5.c_2());
        b5.a_2 queue = new b5.a_2(cache, network);
        requestQueue = queue;
        // Stop any running dispatchers before starting new ones.
        com.c.a.a_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.r = true;
            cacheDispatcher.interrupt();
        }
        com.c.a.c_2[] dispatchers = queue.h;
        int index = 0;
        for (com.c.a.c_2 dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.r = true;
                dispatcher.interrupt();
            }
        }
        (queue.i = new com.c.a.a_2(queue.c, queue.d, queue.e, queue.g)).start();
        for (; index < queue.h.length; index++) {
            com.c.a.c_2 dispatcher = new com.c.a.c_2(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = dispatcher;
            dispatcher.start();
        }
    }

    public static String decodeChars(int offset, int length, char key) {
        int base = guardIndex;
        guardCounter = (base + 87) % 128;
        char[] chars = new char[length];
        guardCounter = (base + 15) % 128;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (keyChars[offset + i] ^ i * -7189111807158680903L ^ key);
        }
        return new String(chars);
    }

    public static NetworkManager getInstance() {
        int step = guardCounter + 45;
        guardIndex = step % 128;
        if (step % 2 != 0) {
            return instance;
        }
        throw null;
    }

    public final void setCredential(String credential) {
        guardIndex = (guardCounter + 41) % 128;
        int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 113;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String headerKey = decodeText(offset, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 1586143731, (short) TextUtils.indexOf("", "", 0), (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), -235372841 - (ViewConfiguration.getTouchSlop() >> 8)).intern();
        putHeader(headerKey, credential);
        int step = guardIndex + 27;
        guardCounter = step % 128;
        if (step % 2 != 0) {
            // Throws ArithmeticException on this path.
            int trap = 94 / 0;
        }
    }

    public final void putHeader(String key, String value) {
        boolean isValueEmpty = TextUtils.isEmpty(value);

        if (customHeaders == null) {
            int step = guardCounter + 85;
            guardIndex = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (isValueEmpty) { return; }
            customHeaders = new HashMap<>();
            guardCounter = (guardIndex + 17) % 128;
        }

        if (!isValueEmpty) {
            customHeaders.put(key, value);
            return;
        }
        int step = guardIndex + 121;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            customHeaders.remove(key);
            return;
        }
        customHeaders.remove(key);
        throw null;
    }

    public final <T> f_2<T> addToQueue(f_2<T> request) {
        if (null == instance) {
            int step = guardCounter + 17;
            guardIndex = step % 128;
            if (step % 2 != 0) {
                EventLogger.checkState(AnalyticsEvent.REQUEST_ERROR);
                return null;
            }
            EventLogger.checkState(AnalyticsEvent.REQUEST_ERROR);
            throw null;
        }
        request.x = new b5.f_2(10000, 5, 1.1f);
        EventLogger.verifyState(AnalyticsEvent.REQUEST, true);
        b5.a_2 queue = this.requestQueue;
        request.u = queue;

        synchronized (queue.b) {
            queue.b.add(request);
        }
        request.t = queue.a.incrementAndGet();
        request.t("add-to-queue");

        if (!request.v) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
        return request;
    }

    public final Map<String, String> copyHeaders(Map<String, String> extra) {
        Map<String, String> current = this.customHeaders;
        HashMap<String, String> newHeaders = new HashMap<>();

        if (null != current) {
            int step = guardCounter + 23;
            guardIndex = step % 128;
            newHeaders.putAll(current);
            if (step % 2 == 0) {
                throw null;
            }
        }
        return newHeaders;
    }

    public final f_2<JSONObject> executeRequest(
            final int method,
            final String url,
            final JSONObject body,
            Map<String, String> extra,
            PayloadCallback<JSONObject> callback) {
        CallbackWrapper<JSONObject> wrapper = new CallbackWrapper<>(callback);
        Map<String, String> extraHeaders = copyHeaders(null);
        HeadersObjectRequest request = new HeadersObjectRequest(method, url, body, wrapper, wrapper, extraHeaders);
        f_2<JSONObject> queued = addToQueue(request);
        int step = guardIndex + 35;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            return queued;
        }
        throw null;
    }

    public final f_2<JSONObject> postJson(
            final String url,
            final JSONObject body,
            PayloadCallback<JSONObject> callback) {
        f_2<JSONObject> request;
        int step = guardIndex + 33;
        guardCounter = step % 128;
        if (step % 2 != 0) {
            request = executeRequest(0, url, body, null, callback);
        } else {
            request = executeRequest(1, url, body, null, callback);
        }
        return request;
    }

    public final f_2<JSONObject> getJson(String url, PayloadCallback<JSONObject> callback) {
        f_2<JSONObject> request;
        int step = guardIndex + 59;
        guardCounter = step % 128;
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
        if (count > 0) {
            int step = guardCounter + 109;
            guardIndex = step % 128;
            int index = leftRightShift + count - 2 + 1586143732;
            if (lengthInTable) {
                guardCounter = (guardIndex + 27) % 128;
                skip = 1;
            }
            index += skip;
            char seed = (char) (seedC + 235372938);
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
