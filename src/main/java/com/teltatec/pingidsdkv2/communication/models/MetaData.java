/*
 * Holds device metadata for serialization: operating system, hardware, app, permission state, lock
 * flag, locale and SDK and API versions. The constructor fills the values it can read directly
 * from the platform. The os, app, model and permissions parts stay null until their setters are
 * called, as MetaDataObject does. deviceName has no setter and is never assigned here, so Gson
 * leaves it out.
 */
package com.teltatec.pingidsdkv2.communication.models;

import android.os.Build;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("os")
    private OsData os;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("model")
    private MobileModelData model;
    @SerializedName("apiVersion")
    private String apiVersion;
    @SerializedName("application")
    private AppData app;
    @SerializedName("lockEnabled")
    private Boolean isLock;
    @SerializedName("name")
    private String deviceName;
    @SerializedName("sdkVersion")
    private String sdkVersion;
    @SerializedName("permissions")
    private PermissionsModel permissionsModel;
    @SerializedName("locale")
    private String deviceLocale;

    public String getApiVersion() {
        return apiVersion;
    }

    public AppData getApp() {
        return app;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public Boolean getLock() {
        return isLock;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public MobileModelData getModel() {
        return model;
    }

    public OsData getOs() {
        return os;
    }

    public PermissionsModel getPermissionsModel() {
        return permissionsModel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    // C'tor
    public MetaData() {
        // Manufacturer, locale and the other constructor values are captured once, so the object
        // reports the device state at construction time.
        manufacturer = Build.MANUFACTURER;
        apiVersion = "2.0";
        // lockEnabled is always reported as true; it is not read from the device.
        isLock = true;
        sdkVersion = "1.6.0(7030)";
        // toLanguageTag gives a hyphenated tag such as "en-US" rather than Locale.toString's
        // "en_US".
        deviceLocale = Locale.getDefault().toLanguageTag();
    }

    public void setApp(AppData app) {
        this.app = app;
    }

    public void setModel(MobileModelData model) {
        this.model = model;
    }

    public void setOs(OsData os) {
        this.os = os;
    }

    public void setPermissionsModel(PermissionsModel permissionsModel) {
        this.permissionsModel = permissionsModel;
    }

    /**
     * Replaces the default SDK version string set in the constructor.
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
