/*
 * Holds what the SDK needs to start. The app id, client key and environment are fixed at
 * construction. The sync host and the exception-logging flag are set afterwards and stay null and
 * false until then.
 */
package app.connect;

import app.chart.Environment2;

/**
 * The engagement SDK's start configuration, read by ConfigLoader from the manifest meta-data or an
 * asset properties file.
 */
public final class SdkConfig {
    private final String appId;
    private final String clientKey;
    private final Environment2 environment;
    private String syncHost;
    private boolean exceptionLoggingEnabled;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public SdkConfig(String appId, String clientKey, Environment2 environment) {
        this.appId = appId;
        this.clientKey = clientKey;
        this.environment = environment;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public Environment2 getEnvironment() {
        return environment;
    }

    public String getSyncHost() {
        return syncHost;
    }

    public void setSyncHost(String syncHost) {
        this.syncHost = syncHost;
    }

    public boolean isExceptionLoggingEnabled() {
        return exceptionLoggingEnabled;
    }

    public void setExceptionLoggingEnabled(boolean exceptionLoggingEnabled) {
        this.exceptionLoggingEnabled = exceptionLoggingEnabled;
    }
}
