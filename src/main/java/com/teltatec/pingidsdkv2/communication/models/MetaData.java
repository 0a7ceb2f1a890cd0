package com.teltatec.pingidsdkv2.communication.models;

import android.os.Build;

import java.util.Locale;

import ra.b_2;

/**
 * Device and application details. The constructor fills the device-wide fields, while os, model,
 * application and permissions stay null until their setters run.
 */
public class MetaData {
    @b_2("os")
    private OsData os;
    @b_2("manufacturer")
    private String manufacturer;
    @b_2("model")
    private MobileModelData model;
    @b_2("apiVersion")
    private String apiVersion;
    @b_2("application")
    private AppData app;
    @b_2("lockEnabled")
    private Boolean isLock;
    @b_2("name")
    private String deviceName;
    @b_2("sdkVersion")
    private String sdkVersion;
    @b_2("permissions")
    private PermissionsModel permissionsModel;
    @b_2("locale")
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
        manufacturer = Build.MANUFACTURER;
        // apiVersion is always "2.0" and lockEnabled is always true from here. sdkVersion can be
        // replaced through setSdkVersion.
        apiVersion = "2.0";
        isLock = true;
        sdkVersion = "1.6.0(7030)";
        // BCP 47 tag of the default locale at construction time, for example "en-US".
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

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
