// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
// One class for support./common.SpendFlowListener and util2.NorriVikListener: "the SDK is started".
package support;

import android.content.Context;

import app.connect.ConnectHelper;

public final class SpendFlowListener {
    private SpendFlowListener() {
    }

    public static boolean isEnabled(Context context) {
        return ConnectHelper.isEnabled();
    }

    public static boolean isActive(Context context) {
        return ConnectHelper.isEnabled();
    }

    /** The SDK is started once, from the Application; nothing more to do here. */
    public static void activate(Context context) {
    }
}
