/*
 * Serves as the login fragment's handler for three asynchronous results: the FCM token task, a
 * PingOne SDK completion, and a PingOne info request. On a successful token it marks the
 * application started, stores the token, creates the notification channel on API 26 and later,
 * then has the push client process the token; an unsuccessful task is only logged. A failed SDK
 * completion clears loading and shows a login error. The info callback copies user ids from the
 * returned users array into the fragment's trusted user id list.
 */
package app.dialogs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.network.ApiResult;
import app.auth.PingDeviceTokens;
import crash.AppContext;
import messaging.PushService;
import push.PushClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galbevel.connect.core.exception.ICException;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.login.fragments.LoginFragment;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;

import java.util.List;

public final class LoginPushCallback implements PingOne.PingOneGetInfoCallback, OnCompleteListener<String>, PingOne.PingOneSDKCallback {
    public final LoginFragment fragment;

    /**
     * The int argument is not stored or read.
     */
    public LoginPushCallback(LoginFragment loginFragment, int i) {
        this.fragment = loginFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // Marked started before the token is stored, and only when the task succeeded.
            MyRalreRixApplication.Companion.setStarted(true);
            Context context = fragment.requireContext();
            String token = task.getResult();
            // The token is saved before the channel and the push client run, so it stays stored
            // even if processing it then fails.
            PingDeviceTokens.DeviceTokenStore.saveDeviceToken(context, token);
            // Notification channels exist only from API 26. Creating a channel whose ID already
            // exists does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = fragment.getString(R.string.pushNotifications_channelName);
                String channelDescription = fragment.getString(R.string.pushNotifications_channelDescription);
                NotificationChannel notificationChannel = new NotificationChannel(fragment.getString(R.string.pingOne_notificationChannelId), channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(channelDescription);
                NotificationManager notificationManager = ContextCompat.getSystemService(fragment.requireContext(), NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // An ICException from token processing is logged and swallowed; both branches return,
            // so the FCM failure log below runs only for an unsuccessful task.
            try {
                PushClient.getInstance().processNewToken();
                return;
            } catch (ICException exception) {
                Log.e(PushService.class.getSimpleName(), "Failed to process new push token", exception);
                return;
            }
        }
        AppContext.getInstance().logError(LoginFragment.Companion.getTAG(), "Failed to fetch FCM token", task.getException());
    }

    @Override // com.teltatec.pingidsdkv2.PingOne.PingOneSDKCallback
    public void onComplete(PingOneSDKError pingOneSDKError) {
        // A null error means success, and then this callback does nothing, leaving the loading
        // state unchanged.
        if (pingOneSDKError != null) {
            fragment.setLoading(false);
            String tag = LoginFragment.Companion.getTAG();
            String message = "Failed to approve MFA request (error=" + pingOneSDKError.getMessage() + ")";
            Log.e(tag, message);
            // Whatever the SDK error, the user is shown the internal server error case.
            fragment.showLoginError(ApiResult.INTERNAL_SERVER_ERROR, null, false);
        }
    }

    @Override // com.teltatec.pingidsdkv2.PingOne.PingOneGetInfoCallback
    public void onComplete(JsonObject info, PingOneSDKError pingOneSDKError) {
        if (pingOneSDKError != null) {
            String message = "Unable to retrieve PingOne info (error=" + pingOneSDKError.getMessage() + ")";
            Log.e(LoginFragment.Companion.getTAG(), message);
            return;
        }
        // A null info object or a missing users key ends the callback silently; a users value that
        // is not a JSON array makes Gson's getAsJsonArray throw.
        JsonElement users = info == null ? null : info.get("users");
        JsonArray userArray = users == null ? null : users.getAsJsonArray();
        if (userArray == null) {
            return;
        }
        // Each entry must be a JSON object; entries without an id are skipped, and ids are
        // appended to the fragment's existing list, which is not cleared first.
        for (JsonElement user : userArray) {
            JsonElement userId = user.getAsJsonObject().get("id");
            if (userId != null) {
                List<String> trustedUserIds = fragment.getTrustedUserIds();
                String id = userId.getAsString();
                trustedUserIds.add(id);
            }
        }
    }
}
