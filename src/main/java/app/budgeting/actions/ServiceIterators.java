/*
 * Iterates the static members reported for a class through its Kotlin class; the result must be an
 * ArrayList or the cast throws.
 */
package app.budgeting.actions;

import java.util.ArrayList;
import java.util.Iterator;

import app.fragment.ext.UiExtensionsKt;

public final class ServiceIterators {
    public static Iterator iteratorFor(Class cls) {
        return ((ArrayList) UiExtensionsKt.getAllStaticMembers(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cls))).iterator();
    }
}
