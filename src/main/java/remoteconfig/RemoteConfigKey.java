/*
 * Pairs a context with a namespace string; a shared static map, created empty, can hold such keys
 * by string.
 */
package remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigKey {

    public static final Map<String, RemoteConfigKey> instances = new HashMap<>();
    public final Context context;
    public final String namespace;

    public RemoteConfigKey(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }
}
