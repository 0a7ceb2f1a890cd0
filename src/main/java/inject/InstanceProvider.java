/*
 * Wraps an already-built instance and returns that same reference from every get call.
 */
package inject;

import profile.ValueProvider;
import lazy.LazyValue;

public final class InstanceProvider<T>
        implements ValueProvider, LazyValue<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
