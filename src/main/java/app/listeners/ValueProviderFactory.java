/*
 * Wraps the class, tag, log tag and count in a ValueProviderRequest and returns the ValueProvider
 * that ProviderFactory builds from it.
 */
package app.listeners;

import app.functional.ProviderFactory;
import app.functional.ValueProviderRequest;
import app.reflect.ValueProvider;

public final class ValueProviderFactory {
    public static ValueProvider createValueProvider(Class clazz, String tag, String logTag, int count) {
        return ProviderFactory.valueProvider(new ValueProviderRequest(clazz, tag, logTag, count));
    }
}
