/*
 * Wraps the class, tag, log tag and count in a StateProviderRequest and returns the StateProvider
 * that ProviderFactory builds from it.
 */
package app.listeners;

import app.functional.ProviderFactory;
import app.functional.StateProviderRequest;
import app.reflect.StateProvider;

public final class StateProviderFactory {
    public static StateProvider createStateProvider(Class clazz, String tag, String logTag, int count) {
        return ProviderFactory.stateProvider(new StateProviderRequest(clazz, tag, logTag, count));
    }
}
