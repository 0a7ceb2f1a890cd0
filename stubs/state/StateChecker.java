// Stand-in for the engagement (IMIconnect) SDK's state check, missing from the first commit: the
// SDK is READY once started.
package state;

import app.connect.ConnectHelper;

public final class StateChecker {
    public static int state;

    private StateChecker() {
    }

    public static int check(int state) {
        return ConnectHelper.isEnabled() ? StateConstants.READY : StateConstants.NOT_READY;
    }
}
