// Stand-in for part of the engagement (IMIconnect) SDK that is missing from the first commit and is
// not served by any package. Only the members the SDK copy calls.
package app.util2;

import android.text.TextUtils;

public final class ChannelRegistry {
    private ChannelRegistry() {
    }

    public static boolean sameText(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
