/*
 * Immutable holder of server connection settings: host, credentials, API key, environment, region,
 * locale, app version and a timeout, set once in the constructor and read through public final
 * fields.
 */
package model.snapshot;

import config.EnvironmentType;

public class ServerConfig {

    public final String host;
    public final String user;
    public final String password;
    public final String apiKey;
    public final EnvironmentType environment;
    public final String region;
    public final String locale;
    public final String appVersion;
    public final int timeoutSeconds;

    /**
     * Arguments are stored as given, with no null or range checks; several are adjacent Strings,
     * so swapped arguments still compile.
     */
    public ServerConfig(
            String host,
            String user,
            String password,
            String apiKey,
            EnvironmentType environment,
            String region,
            String locale,
            String appVersion,
            int timeoutSeconds) {
        this.host = host;
        this.user = user;
        this.password = password;
        this.apiKey = apiKey;
        this.environment = environment;
        this.region = region;
        this.locale = locale;
        this.appVersion = appVersion;
        this.timeoutSeconds = timeoutSeconds;
    }
}
