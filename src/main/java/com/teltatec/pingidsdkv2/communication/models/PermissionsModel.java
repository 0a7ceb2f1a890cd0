/*
 * Snapshots permission and background-data state at construction and turns each into a string for
 * Gson. Camera and location become "authorized" or "denied", notifications "enabled" or
 * "disabled", and background data "restricted", "whitelisted", "available" or "unknown". The
 * push-notification flag is copied from SecurePreferences. Nothing is re-read after the
 * constructor, so a new instance is needed to see later changes.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import com.teltatec.pingidsdkv2.SecurePreferences;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.gson.annotations.SerializedName;

public class PermissionsModel {

    @SerializedName("camera")
    private String cameraPermission;

    @SerializedName("location")
    private String locationPermission;

    @SerializedName("notification")
    private String notificationPermission;

    @SerializedName("background")
    private String backgroundDataPermission;

    @SerializedName("allowPushNotification")
    private boolean allowPushNotification;

    public String getBackgroundDataPermission() {
        return backgroundDataPermission;
    }

    public String getCameraPermission() {
        return cameraPermission;
    }

    public String getLocationPermission() {
        return locationPermission;
    }

    public String getNotificationPermission() {
        return notificationPermission;
    }

    public boolean isAllowPushNotification() {
        return allowPushNotification;
    }

    // C'tor
    public PermissionsModel(Context context) {

        // region camera - check 'authorized' / 'denied'
        cameraPermission = "denied";
        // Each string starts at its negative or unknown default and changes only when its check
        // passes, so every field holds a value whichever branch runs.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraPermission = "authorized";
        }
        //endregion

        //region location - check
        locationPermission = "denied";
        // Either fine or coarse location counts; for example, granting only coarse location still
        // reports "authorized".
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationPermission = "authorized";
        }
        //endregion

        //region notification - check

        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        // Defaults to enabled, which is also what the older-API branch falls back to when its
        // lookup fails.
        boolean areNotificationsEnabled = true;
        // From API 24 (N), NotificationManagerCompat answers directly. Below that, the code reads
        // the post-notification app-op by reflection and compares the result with MODE_ALLOWED for
        // this app's uid and package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            areNotificationsEnabled = helper.areNotificationsEnabled();
        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                int enabled = (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);
                areNotificationsEnabled = (enabled == AppOpsManager.MODE_ALLOWED);

            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // Any reflection failure, including runtime exceptions, leaves notifications
                // reported as enabled instead of failing the constructor.
                areNotificationsEnabled = true;
            }
        }
        notificationPermission = areNotificationsEnabled ? "enabled" : "disabled";
        //endregion

        //region data-saver - check
        backgroundDataPermission = "unknown";
        // getRestrictBackgroundStatus is available from API 24, so older versions keep "unknown".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Only a metered active network is checked; on an unmetered one the value stays
                // "unknown".
                if (connectivityManager.isActiveNetworkMetered()) {
                    // A status outside the three handled cases leaves the value at "unknown".
                    switch (connectivityManager.getRestrictBackgroundStatus()) {
                        case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED: // Data Saver On, APP restricted
                            backgroundDataPermission = "restricted";
                            break;
                        case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED: //	Data Saver On, APP unrestricted
                            backgroundDataPermission = "whitelisted";
                            break;
                        case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED: //	Data Saver Off
                            backgroundDataPermission = "available";
                            break;
                    }
                }
            }
        }
        //endregion

        //region push-notification - check
        allowPushNotification = SecurePreferences.getInstance().getAllowPushNotifications(context);
        //endregion


    }

}
