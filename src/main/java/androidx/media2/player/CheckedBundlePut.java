/*
 * Checks two values for null with Kotlin's parameter check, naming each in the error, and only
 * then stores a string in the bundle.
 */
package androidx.media2.player;

import android.os.Bundle;

public final class CheckedBundlePut {
    public static void putString(String first, String firstName, String second, String secondName, Bundle bundle, String key, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, firstName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, secondName);
        bundle.putString(key, value);
    }
}
