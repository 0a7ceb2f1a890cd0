/*
 * Builds a Bundle holding one string entry, but first asserts that two other values are non-null;
 * a failed check throws before the entry is added, naming the parameter passed with it.
 */
package app.listeners;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleFactory {
    public static Bundle createBundle(String checkedKey, String keyParamName, String checkedValue, String valueParamName, String key, String value) {
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(checkedKey, keyParamName);
        Intrinsics.checkNotNullParameter(checkedValue, valueParamName);
        bundle.putString(key, value);
        return bundle;
    }
}
