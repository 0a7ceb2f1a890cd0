/*
 * Keeps one process-wide, thread-safe map of TokenReceiverBase instances keyed by event, which
 * flushAll stops and then empties. It also has a character decoder that builds a changing
 * four-char state from a state string and a key.
 */
package com.galbevel.connect.core.internal.monitoring;

import android.content.Context;

import analytics.AnalyticsEvent;
import app.util.AppHelpers;
import app.logging2.EventLogger;
import app.push2.TokenReceiverBase;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public final class EventTracker {
    public static int xorMask = 1633537607;
    /**
     * Static, so every EventTracker shares it; ConcurrentHashMap lets flushAll iterate while other
     * threads add or remove entries, without ConcurrentModificationException.
     */
    public static Map<TokenReceiverBase.Event, TokenReceiverBase> trackers = new ConcurrentHashMap<>();
    public Context context;
    public TokenReceiverBase.Callback config;

    public EventTracker(Context context, TokenReceiverBase.Callback config) {
        this.context = context;
        this.config = config;
    }

    public static void flushAll() {
        try {

            for (Map.Entry<TokenReceiverBase.Event, TokenReceiverBase> receiver : trackers.entrySet()) {
                // Reading again by key can give null if another thread removed the entry after
                // iteration reached it, hence the check.
                TokenReceiverBase trackersByEvent = trackers.get(receiver.getKey());
                if (trackersByEvent != null) {
                    trackersByEvent.stop();
                }
            }
            trackers.clear();
        } catch (Exception e) {
            EventLogger.verifyState(AnalyticsEvent.VARIABLE_RESET, true);
        }
    }

    /**
     * AppHelpers.mixBlock is called with the state, the key copy and the index before each char;
     * output char i is input char i XORed with block[(i + 3) % 4], so index 0 uses block[3], and
     * with the low 16 bits of xorMask.
     */
    public static String decodeString(String state, String encoded, char mask, int shift, String key) {
        char[] keyChars = key.toCharArray();
        char[] data = encoded.toCharArray();
        char[] block = state.toCharArray().clone();
        char[] iv = keyChars.clone();
        block[0] = (char) (mask ^ block[0]);
        iv[2] += (char) shift;
        int length = data.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            AppHelpers.mixBlock(block, iv, i);
            result[i] = (char) (data[i] ^ block[(i + 3) % 4] ^ xorMask);
        }

        return new String(result);
    }
}
