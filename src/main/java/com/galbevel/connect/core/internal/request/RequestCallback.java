/*
 * Turns the JSON response to a tagged request into one completion callback and logs each outcome
 * as a request success or error. A payload fails when AsyncExecutor finds an error in it, or when
 * it holds a non-empty array under a key built by decryptString. Transport failures are wrapped in
 * ICRestException.
 */
package com.galbevel.connect.core.internal.request;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import crypto.KeyMixer;

import app.chart.ErrorCode;

import listeners.CompletionListener;

import app.logging2.EventLogger;

import app.payload.PayloadCallback;

import analytics.AnalyticsEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestCallback implements PayloadCallback<JSONObject> {

    /**
     * Shared by every instance and reduced modulo 128 on each update, so both stay in 0 to 127.
     */
    public static int counter = 0;
    public static int stateIndex = 1;

    public String requestTag;
    public CompletionListener listener;

    public RequestCallback(String requestTag, CompletionListener listener) {
        this.requestTag = requestTag;
        this.listener = listener;
    }

    @Override
    public final void onResult(JSONObject jsonObject) {
        ICException exception = null;
        // A payload error takes priority; the array check below runs only when none was found.
        if (AsyncExecutor.hasError(jsonObject)) {
            exception = AsyncExecutor.toException(jsonObject);
        }
        JSONArray entries = jsonObject.optJSONArray(decryptString("", "", (char) (Color.rgb(0, 0, 0) + 16777216), ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern());
        // A missing array counts as success.
        if (exception == null && null != entries) {
            int step = counter + 29;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                entries.length();
                throw null;
            }
            // Any entry in the array turns the response into an error.
            if (entries.length() > 0) {
                exception = new ICRestException(ErrorCode.SERVER_ERROR.getCode(), decryptString("", "", (char) (2733 - AndroidCharacter.getMirror('0')), 1971279874 - TextUtils.getTrimmedLength(""), "").intern());
                counter = (stateIndex + 59) % 128;
            }
        }
        if (exception == null) {
            EventLogger.checkState(AnalyticsEvent.REQUEST);
        } else {
            stateIndex = (counter + 89) % 128;
            EventLogger.checkState(AnalyticsEvent.REQUEST_ERROR);
        }
        // The listener is notified after logging, with a null exception on success.
        AsyncExecutor.notifyCompletion(this.requestTag, this.listener, exception);
    }

    @Override
    public final void onEvent(RequestException e) {
        ICRestException exception = new ICRestException(e);
        EventLogger.checkState(AnalyticsEvent.REQUEST_ERROR);
        // Here too the outcome is logged before the listener is notified.
        AsyncExecutor.notifyCompletion(this.requestTag, this.listener, exception);
        int step = stateIndex + 51;
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds one output char per char of tails. First the first char of a heads copy is XORed with
     * start, and the third char of a delimiter copy is raised by length. Then KeyMixer.advance
     * updates both copies before each char is XORed with a working-copy slot and a fixed mask.
     */
    public static String decryptString(String heads, String tails, char start, int length, String delimiter) {
        stateIndex = (counter + 33) % 128;
        char[] delimiterChars = delimiter.toCharArray();
        counter = (stateIndex + 73) % 128;
        char[] result = tails.toCharArray();
        char[] charsA = heads.toCharArray();
        stateIndex = (counter + 65) % 128;
        char[] workingCopy = charsA.clone();
        char[] keyCopy = delimiterChars.clone();
        workingCopy[0] = (char) (start ^ workingCopy[0]);
        keyCopy[2] += (char) length;
        int length1 = result.length;
        char[] output = new char[length1];
        for (int index = 0; index < length1; index++) {
            KeyMixer.advance(workingCopy, keyCopy, index);
            // The slot used cycles 3, 0, 1, 2 as index runs 0, 1, 2, 3.
            output[index] = (char) (result[index] ^ workingCopy[(index + 3) % 4] ^ 0L ^ 0 ^ 14046);
        }
        return new String(output);
    }
}
