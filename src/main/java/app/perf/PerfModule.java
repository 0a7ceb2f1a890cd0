/*
 * Holds the a_2 instance, the ConfigResolver and the providers for TransportFactory and
 * ConfigComponent, all passed in by the constructor, so that PerfProviderFactory can hand each out
 * by index; the class does no work of its own.
 */
package app.perf;

import app.config.ConfigComponent;
import app.inject.Provider;
import app.settings.ConfigResolver;
import app.transport.TransportFactory;

public class PerfModule {
    public final com.google.firebase.a_2 firebaseApp;
    public final ConfigResolver configResolver;
    public final Provider<ConfigComponent> configProvider;
    public final Provider<TransportFactory> transportFactoryProvider;

    public PerfModule(com.google.firebase.a_2 firebaseApp, ConfigResolver configResolver, Provider<TransportFactory> transportFactoryProvider, Provider<ConfigComponent> configProvider) {
        this.firebaseApp = firebaseApp;
        this.configResolver = configResolver;
        this.transportFactoryProvider = transportFactoryProvider;
        this.configProvider = configProvider;
    }
}
