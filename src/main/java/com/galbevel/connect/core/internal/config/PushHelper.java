package com.galbevel.connect.core.internal.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import analytics.AnalyticsEvent;
import connect.callback.ResponseListener;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.request.AsyncExecutor;
import app.util2.DeviceInfo;
import app.util.AppHelpers;
import app.logging2.EventLogger;
import app.image.Contract;
import network.Endpoint;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushHelper {

    /**
     * This method reads attributes from the intent and sends them to the server in an events service api call.
     *
     * @param context The application context.
     * @param intent {@link Intent} that is used to parse the attributes. When its first attribute is empty
     *                             the events api call is not sent to the server.
     *
     */
    public static void handleIntent(Context context, Intent intent) {
        String pathParameter = intent.getStringExtra(decode("", "",
                (char) (46540 - KeyEvent.getDeadChar(0, 0)), (android.os.Process.myTid() >> 22) - 1698927689,
                "").intern());
        if (TextUtils.isEmpty(pathParameter)) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put(decode("", "",
                    (char) Color.green(0), Color.argb(0, 0, 0, 0), "").intern(),
                    intent.getStringExtra(decode("", "",
                    (char) View.MeasureSpec.getSize(0), Color.argb(0, 0, 0, 0), "").intern()));
            char mask = (char) (28840 - ExpandableListView.getPackedPositionChild(0L));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            payload.put(decode("", "", mask,
                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                    "").intern(),
                    intent.getStringExtra(decode("", "",
                    (char) (28841 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                    ViewConfiguration.getTouchSlop() >> 8, "").intern()));
            payload.put(decode("", "",
                    (char) View.MeasureSpec.getSize(0), TextUtils.indexOf("", '0') + 1, "").intern(),
                    intent.getStringExtra(decode("", "",
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), KeyEvent.getMaxKeyCode() >> 16,
                    "").intern()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Endpoint endpoint = Endpoint.INTENT_EVENT;
        String key = DeviceInfo.getDeviceId();
        AsyncExecutor.execute(endpoint, new String[]{pathParameter}, payload, new ResponseListener() {
            @Override
            public final void onResponse(JSONObject res, ICException ex) {
                if (ex != null) {
                    EventLogger.verifyState(AnalyticsEvent.REQUEST_FAILED, true);
                    if (res != null) {
                        ConnectComponents.getInstance(context).storeResponse(res.toString(), key);
                    }
                }
            }
        });
    }

    public static String decode(String seed, String data, char mask, int offset, String key) {
        char[] keyChars = key.toCharArray();
        char[] dataChars = data.toCharArray();
        char[] state = (char[]) seed.toCharArray().clone();
        char[] keyState = (char[]) keyChars.clone();
        state[0] ^= mask;
        keyState[2] += (char) offset;
        int length = dataChars.length;
        char[] output = new char[length];

        for (int j = 0; j < length; j++) {
            // Advances the cipher state before each character is unmasked
            AppHelpers.mixBlock(state, keyState, j);
            output[j] = (char) (int) (dataChars[j] ^ state[(j + 3) % 4] ^ 0xc2c2f46d143dcab7L);
        }
        return new String(output);
    }

    /**
     * This method sends an events service call to the server with the notification details.
     *
     * @param context This is the android's application context which must not be null.
     * @param notification The notification whose id is reported, which must not be null.
     *
     */
    public static void upload(final Context context, Contract notification) {
        Endpoint endpoint = Endpoint.NOTIFICATION_EVENT;
        String sentNotificationId = notification.getNotificationId();
        if (TextUtils.isEmpty(sentNotificationId)) {
            return;
        }
        final String cacheKey = DeviceInfo.getDeviceId();

        AsyncExecutor.execute(endpoint, new String[]{sentNotificationId}, null, new ResponseCallback(context, cacheKey));
    }
}
