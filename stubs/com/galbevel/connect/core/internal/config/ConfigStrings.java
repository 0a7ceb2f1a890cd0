// Stand-in for the engagement (IMIconnect) SDK's table of encoded configuration strings, missing
// from the first commit. The encoded strings are not recovered: decode reports the missing data.
package com.galbevel.connect.core.internal.config;

public final class ConfigStrings {
    public static int stepCount;
    public static int stepState = 1;

    private ConfigStrings() {
    }

    public static String decode(int[] data, int length) {
        throw new IllegalStateException("encoded data is not available");
    }
}
