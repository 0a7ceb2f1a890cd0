// Stand-in for the engagement (IMIconnect) SDK's policy refresh timer holder, missing from the
// first commit. The encoded timer and preference names are not recovered.
package app.guard;

import java.util.Timer;

public final class TimerGuard {
    // Counters the SDK copy's obfuscated control flow updates.
    public static int flowState;
    public static int flowSeed;
    public Timer timer;

    public static String decodeString(String encoded) {
        throw new IllegalStateException("encoded data is not available");
    }
}
