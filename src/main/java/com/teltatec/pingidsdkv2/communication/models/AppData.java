/*
 * Collects the host app's package name, display name and version from an Android Context and
 * exposes them as the Gson fields bundleId, name and version. The constructor fills all three
 * through the private helpers. The name and version helpers replace parentheses with spaces before
 * storing.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

public class AppData {

    @SerializedName("bundleId")
    private String appBundleId;

    @SerializedName("version")
    private String appVersion;

    @SerializedName("name")
    private String appName;


    public AppData(Context context) {
        // With a null context all three fields stay null, and Gson leaves null fields out of the
        // JSON by default.
        if (context != null) {
            appBundleId = getAppBundleId(context);
            appName = getApplicationName(context);
            appVersion = getAppVersion(context);
        }
    }

    private String getAppBundleId(Context context) {
        return context.getApplicationInfo().packageName;
    }

    private String getAppVersion(Context context) {

        // "NA" is returned only when the package lookup throws NameNotFoundException. Otherwise,
        // for example, versionName "2.1(45)" becomes "2.1 45)" after the first replace and "2.1 45
        // " after the second.
        String versionName = "NA";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName.replace("(", " ");
            versionName = versionName.replace(")", " ");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means there is no label resource, so the literal nonLocalizedLabel is
        // used instead of resolving a string resource.
        String applicationName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        applicationName = applicationName.replace("(", " ");
        applicationName = applicationName.replace(")", " ");
        return applicationName;
    }


    public String getAppName() {
        return appName;
    }

    public String getAppBundleId() {
        return appBundleId;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
