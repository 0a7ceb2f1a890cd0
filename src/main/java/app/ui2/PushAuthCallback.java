/*
 * Acts as the completion callback for two asynchronous sources: a Google Play services task that
 * yields the push token, and PingOne SDK approve and deny calls. When the token fetch succeeds, it
 * marks the app as started, saves the token, creates the notification channel on Android 8.0 and
 * later, and asks PushClient to process the new token. For SDK calls, kind 1 handles an approval
 * result and any other kind a denial result. On success, the matching banner runnable is posted to
 * the UI thread, but only while the activity is at least STARTED.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import app.auth.PingDeviceTokens;
import app.network.LogTags;
import crash.AppContext;
import messaging.PushService;
import push.PushClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galbevel.connect.core.exception.ICException;
import com.ralrerix.myoldmutual.MainActivity;
import com.ralrerix.myoldmutual.MyRalreRixApplication;
import com.ralrerix.myoldmutual.R;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;

public final class PushAuthCallback implements OnCompleteListener<String>, PingOne.PingOneSDKCallback {
    public final int kind;
    public final MainActivity activity;

    @Override
    public void onComplete(Task<String> task) {
        // When the task fails, its exception is only logged, and no token is saved and no channel
        // is created.
        if (task.isSuccessful()) {
            MyRalreRixApplication.Companion.setStarted(true);
            String token = task.getResult();
            PingDeviceTokens.DeviceTokenStore.saveDeviceToken(activity, token);
            // NotificationChannel exists only from API 26, so older devices skip channel creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = activity.getString(R.string.pushNotifications_channelName);
                String description = activity.getString(R.string.pushNotifications_channelDescription);
                NotificationChannel channel = new NotificationChannel(
                        activity.getString(R.string.pingOne_notificationChannelId), name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(description);
                NotificationManager manager = ContextCompat.getSystemService(activity, NotificationManager.class);
                // If the system service is unavailable, channel creation is skipped without any
                // error.
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
            }
            // An ICException from processing the token is logged and swallowed, so the callback
            // still returns normally.
            try {
                PushClient.getInstance().processNewToken();
            } catch (ICException e) {
                Log.e(PushService.class.getSimpleName(), "Failed to process new push token", e);
            }
        } else {
            AppContext.getInstance().logError(LogTags.INSTANCE.getTAG(), "Failed to fetch FCM token",
                    task.getException());
        }
    }

    @Override
    public void onComplete(PingOneSDKError error) {
        // Comparing against STARTED with >= 0 is true only for STARTED and RESUMED. Banners are
        // therefore not posted while the activity is merely created, initialized or destroyed.
        Lifecycle.State started = Lifecycle.State.STARTED;
        switch (kind) {
            case 1:
                {
                    if (error != null) {
                        String message = "An error occurred approving the authentication request (error="
                                + error.getMessage() + ")";
                        Log.e("PING_ONE", message);
                    } else if (activity.getLifecycle().getCurrentState().compareTo(started) >= 0) {
                        // AuthRefreshRunnable kind 1 shows the login-approved success banner.
                        activity.runOnUiThread(new AuthRefreshRunnable(activity, 1));
                    }
                    return;
                }
            default:
                {
                    if (error != null) {
                        Log.e(LogTags.INSTANCE.getTAG(), "Failed to reject Ping push notification");
                    } else if (activity.getLifecycle().getCurrentState().compareTo(started) >= 0) {
                        // AuthRefreshRunnable kind 0 shows the login-declined banner.
                        activity.runOnUiThread(new AuthRefreshRunnable(activity, 0));
                    }
                    // On denial, the timer is cancelled and the dialog dismissed whether or not
                    // the SDK reported an error.
                    CountDownTimer timer = activity.getApprovalTimer();
                    if (timer != null) {
                        timer.cancel();
                    }
                    AlertDialog dialog = activity.getApprovalDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }

    public PushAuthCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }
}
