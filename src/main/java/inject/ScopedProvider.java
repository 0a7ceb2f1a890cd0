/*
 * Caches the first value from a delegate provider using double-checked locking, then drops the
 * delegate so later calls return the cached value without taking the lock.
 */
package inject;

import profile.ValueProvider;
import lazy.LazyValue;

public final class ScopedProvider<T>
        implements ValueProvider<T>, LazyValue<T> {
    /**
     * Sentinel meaning nothing is cached yet, so a null from the delegate is cached as a real
     * value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(ValueProvider<T> provider) {
        this.provider = provider;
    }

    /**
     * Fails when a value was already cached by the time the delegate returned a different one,
     * which happens when the delegate re-enters get on this provider; an identical result passes.
     */
    public static Object checkRecursiveResult(Object result, Object newResult) {
        if (result != UNINITIALIZED && result != newResult) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning " + "different results: " + result + " & " + newResult + "." + " This "
                        + "is likely due to a circular dependency.");
        }

        return newResult;
    }

    @SuppressWarnings("unchecked")
    // This cast is safe because the only way to construct a ScopedProvider is with a
    // ValueProvider<T>
    @Override
    public T get() {
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;

                if (result == UNINITIALIZED) {
                    instance = checkRecursiveResult(instance, result = provider.get());

                    /* Null out reference to delegate provider. */
                    provider = null;
                }
            }
        }

        return (T) result;
    }
}
