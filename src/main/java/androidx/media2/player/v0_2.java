package androidx.media2.player;

import android.os.Bundle;

public final class v0_2 {
    public static void a(String first, String firstName, String second, String secondName, Bundle bundle, String key, String value) {
        // A throw from either check leaves the bundle unchanged, because putString runs last.
        jl.k_2.e(first, firstName);
        jl.k_2.e(second, secondName);
        bundle.putString(key, value);
    }
}
