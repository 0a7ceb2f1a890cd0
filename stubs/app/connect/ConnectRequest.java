// Stand-in for the engagement (IMIconnect) SDK's user registration request, missing from the first
// commit. Only the members the app calls.
package app.connect;

public final class ConnectRequest {
    private final String userId;
    private final String customerId;

    public ConnectRequest(String userId, String customerId) {
        this.userId = userId;
        this.customerId = customerId;
    }

    /** The identifier used before a user is known. */
    public static String getDefaultIdentifier() {
        return "default";
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
