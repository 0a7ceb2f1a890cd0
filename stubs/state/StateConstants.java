// Stand-in for the engagement (IMIconnect) SDK's state constants, missing from the first commit.
package state;

public final class StateConstants {
    public static final int NOT_READY = 0;
    public static final int READY = 1;

    private StateConstants() {
    }
}
