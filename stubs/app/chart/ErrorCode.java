// Stand-in for the engagement (IMIconnect) SDK's error-code enum, which is not in the first commit
// and is not served by any package. Only the constants the SDK copy and the app use.
package app.chart;

public enum ErrorCode {
    NOT_STARTED(1000),
    REST_ERROR(2000),
    SERVER_ERROR(2001),
    PUSH_TOKEN_ERROR(3000),
    PUSH_TOKEN_UNAVAILABLE(3001);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
