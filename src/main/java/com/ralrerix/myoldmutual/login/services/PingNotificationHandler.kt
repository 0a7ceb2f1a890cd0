/*
 * Handles the PingOne SDK's result for a push message that carried a sign-in approval request. An
 * error is only logged. A request is added to the application's notification queue, and the
 * process's importance then picks the route: a visible app gets a local ACTION_LOGIN_REQUEST
 * broadcast, otherwise a notification is posted whose tap starts SplashActivity with that action
 * and the request as an extra. When the SDK passes neither an error nor a request, nothing
 * happens.
 */
package com.ralrerix.myoldmutual.login.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.SplashActivity
import com.teltatec.pingidsdkv2.NotificationObject
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneSDKError

/**
 * Receives the sign-in approval request a push message carried. The request is queued; a visible app
 * is told at once (ACTION_LOGIN_REQUEST), otherwise a notification opens the app with it.
 */
class PingNotificationHandler(private val service: Service) : PingOne.PingOneNotificationCallback {

    override fun onComplete(notificationObject: NotificationObject?, error: PingOneSDKError?) {
        if (error != null) {
            Log.e(PingFirebaseMessagingService.TAG, "An error occurred processing the remote message with the PingOne SDK (error=${error.message})")
        } else if (notificationObject != null) {
            // Queued first, so whichever screen handles the request can take it from the queue.
            MyRalreRixApplication.notificationQueue.add(notificationObject)
            // getMyMemoryState fills the fresh info with this process's importance; lower values
            // mean nearer the foreground, so both foreground and visible processes take the
            // broadcast path.
            val state = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
            if (state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("ACTION_LOGIN_REQUEST"))
            } else {
                val intent = Intent(service, SplashActivity::class.java).apply {
                    action = "ACTION_LOGIN_REQUEST"
                    // SINGLE_TOP hands the intent to a SplashActivity already on top instead of
                    // stacking another one; NEW_TASK is required to start an activity from a
                    // service context.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(bundleOf("notificationObject" to notificationObject))
                }
                val channelId = service.getString(R.string.pushNotification_channel)
                // From API 31 a PendingIntent must state its mutability; ONE_SHOT lets the tap be
                // used once, and UPDATE_CURRENT replaces the extras of a matching earlier intent.
                val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                val notification = NotificationCompat.Builder(service, channelId)
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setColor(ContextCompat.getColor(service, R.color.green_heritage))
                    .setContentTitle(service.getString(R.string.pushNotification_title))
                    .setContentText(service.getString(R.string.pushNotification_loginMessage))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(service, 0, intent, flags))
                    .build()
                val manager = ContextCompat.getSystemService(service, NotificationManager::class.java)
                // From API 26 a notification needs its channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    manager?.createNotificationChannel(NotificationChannel(channelId, "Ping notification channel", NotificationManager.IMPORTANCE_DEFAULT))
                }
                // A fixed id, so a newer request replaces an older one.
                manager?.notify(123, notification)
            }
        }
    }
}
