/*
 * Holds a string-keyed map of instances, created empty, together with the analytics interop
 * provider passed in; the context argument is accepted but not stored.
 */
package abt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsInterop;
import components.ComponentProvider;

public class AbtRegistry {
    public final Map<String, com.google.firebase.abt.a_2> abtInstances;
    public final ComponentProvider<AnalyticsInterop> interopProvider;

    public AbtRegistry(Context context,
            ComponentProvider<AnalyticsInterop> interopProvider) {
        this.abtInstances = new HashMap<>();
        this.interopProvider = interopProvider;
    }
}
