package app.functional;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter null check of Kotlin-compiled code ({@link Intrinsics#checkNotNullParameter}),
 * under the name the click listeners call it by.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
