/*
 * Success continuation that ignores its Void input and returns a completed task holding the stored
 * settings object. When saveToCache is set, it first stores a completed task with the same
 * settings in the config's field c while holding the config's lock.
 */
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Objects;

public final class ActivateContinuation
        implements SuccessContinuation<Void, com.google.firebase.remoteconfig.internal.b_2> {
    public final com.google.firebase.remoteconfig.internal.a_2 config;
    public final boolean saveToCache;
    public final com.google.firebase.remoteconfig.internal.b_2 settings;

    public ActivateContinuation(com.google.firebase.remoteconfig.internal.a_2 config,
            boolean saveToCache,
            com.google.firebase.remoteconfig.internal.b_2 settings) {
        this.config = config;
        this.saveToCache = saveToCache;
        this.settings = settings;
    }

    @Override
    public final Task<com.google.firebase.remoteconfig.internal.b_2> then(
            Void aVoid) {
        // A null config fails here with a NullPointerException before any caching.
        Objects.requireNonNull(config);
        if (saveToCache) {
            synchronized (config) {
                config.c = Tasks.forResult(settings);
            }
        }

        return Tasks.forResult(settings);
    }
}
