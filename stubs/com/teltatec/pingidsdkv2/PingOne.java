/*
 * Stand-in for the PingOne SDK facade (com.teltatec.pingidsdkv2.PingOne is missing from the SDK copy
 * and neither the SDK nor its data-centre server can be had). It keeps the SDK's callback interfaces
 * and the calls the app makes (pair, getInfo, setDeviceToken, processRemoteNotification), and talks
 * plain JSON to the device-pairing stand-in of stubs/backend under "pingone/", on the app's base-URL
 * setting (BaseUrl), instead of signed JWTs to a PingOne data centre.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltatec.pingidsdkv2.communication.models.AuthenticatorModel;
import com.teltatec.pingidsdkv2.error.ErrorFactory;
import com.teltatec.pingidsdkv2.types.PairingInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.device.DeviceState;
import app.network.BaseUrl;

public class PingOne {

    public interface PingOneSDKCallback {
        void onComplete(PingOneSDKError error);
    }

    public interface PingOneSDKPairingCallback extends PingOneSDKCallback {
        void onComplete(PairingInfo pairingInfo, PingOneSDKError error);
    }

    public interface PingOneGetInfoCallback {
        void onComplete(JsonObject info, PingOneSDKError error);
    }

    public interface PingOneNotificationCallback {
        void onComplete(NotificationObject notificationObject, PingOneSDKError error);
    }

    interface Reply {
        void onReply(int code, String body);
    }

    /** The data centre's host; the base-URL setting (BaseUrl) points it at the stand-in. */
    private static final String DATA_CENTER = "https://mobile-orchestration.insurer.example/";

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Pairs this device with the PingOne user the pairing key belongs to. */
    public static void pair(Context context, String pairingKey, PingOneSDKPairingCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("pairingKey", pairingKey);
        body.addProperty("deviceId", deviceId(context));
        body.addProperty("pushToken", PingOneSdkManager.prefs(context).getString("push_token", null));
        post("pingone/pairings", body, (code, reply) -> {
            if (code == 200 || code == 201) {
                ArrayList<AuthenticatorModel> authenticators = new ArrayList<>();
                callback.onComplete(new PairingInfo(authenticators), null);
            } else {
                callback.onComplete(null, serverError(code, reply));
            }
        });
    }

    /** Tells which PingOne users are paired on this device: {"users":[{"id":…}]}. */
    public static void getInfo(Context context, PingOneGetInfoCallback callback) {
        send("GET", "pingone/devices/" + deviceId(context), null, (code, reply) -> {
            if (code == 200) {
                callback.onComplete(JsonParser.parseString(reply).getAsJsonObject(), null);
            } else {
                callback.onComplete(null, serverError(code, reply));
            }
        });
    }

    /** Registers this device's push token with the stand-in. */
    public static void setDeviceToken(Context context, String token, DeviceState state) {
        PingOneSdkManager.prefs(context).edit().putString("push_token", token).apply();
        JsonObject body = new JsonObject();
        body.addProperty("pushToken", token);
        body.addProperty("state", state.name());
        post("pingone/devices/" + deviceId(context) + "/push-token", body, (code, reply) -> { });
    }

    /**
     * Turns a push message into the pending approval request it announces: the message's "pushId",
     * or else the first request the stand-in holds for this device.
     */
    public static void processRemoteNotification(Context context, RemoteMessage message, PingOneNotificationCallback callback) {
        String pushId = message == null ? null : message.getData().get("pushId");
        if (pushId != null) {
            callback.onComplete(new NotificationObject(pushId), null);
            return;
        }
        send("GET", "pingone/devices/" + deviceId(context) + "/pushes", null, (code, reply) -> {
            if (code != 200) {
                callback.onComplete(null, serverError(code, reply));
                return;
            }
            JsonArray pushes = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("pushes");
            if (pushes == null || pushes.size() == 0) {
                callback.onComplete(null, null);
            } else {
                JsonElement first = pushes.get(0);
                callback.onComplete(new NotificationObject(first.getAsJsonObject().get("id").getAsString()), null);
            }
        });
    }

    static String deviceId(Context context) {
        SharedPreferences prefs = PingOneSdkManager.prefs(context);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    static PingOneSDKError serverError(int code, String reply) {
        return code < 0 ? ErrorFactory.fromException(new java.io.IOException(reply))
                : ErrorFactory.fromServerResponse(String.valueOf(code), reply);
    }

    static void post(String path, JsonObject body, Reply reply) {
        send("POST", path, body.toString(), reply);
    }

    static void send(String method, String path, String body, Reply reply) {
        executor.execute(() -> {
            int code;
            String text;
            HttpURLConnection connection = null;
            try {
                String base = BaseUrl.of(DATA_CENTER);
                connection = (HttpURLConnection) new URL(base + path).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("Accept", "application/json");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
                    in.close();
                }
                text = buffer.toString("UTF-8");
            } catch (Exception e) {
                code = -1;
                text = String.valueOf(e.getMessage());
            } finally {
                if (connection != null) connection.disconnect();
            }
            reply.onReply(code, text);
        });
    }
}
