// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// The SDK's own paths are encoded and lost; these are the stand-in engagement server's paths, each
// with one "%s" per path parameter.
package network;

public enum Endpoint {
    REGISTER("register"),
    USER("user"),
    PROFILE("profile"),
    EVENTS("events"),
    INTENT_EVENT("intent-events/%s"),
    NOTIFICATION_EVENT("notification-events/%s"),
    GEOFENCES("geofences"),
    POLICY("policy/%s");

    private final String path;

    Endpoint(String path) {
        this.path = path;
    }

    public String path(String... params) {
        return String.format(path, (Object[]) params);
    }
}
