/*
 * Serves one dependency per instance, picked by the index fixed at construction. get maps 0 to the
 * PerfSettings singleton, 1 to the module's a_2, 2 to its ConfigResolver, 4 to the
 * RemoteConfigManager singleton and 5 to the SessionManager singleton. Index 3 and any other index
 * go to getProvider, which returns the TransportFactory provider for 3 and the ConfigComponent
 * provider otherwise. Every path throws NullPointerException with the given message instead of
 * returning null.
 */
package app.perf;

import app.config.ConfigComponent;
import app.core.PerfSettings;
import app.di.InstanceProvider;
import app.inject.Provider;
import app.settings.ConfigResolver;
import app.transport.TransportFactory;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;

public final class PerfProviderFactory implements InstanceProvider {

    public final int index;
    public final PerfModule module;

    public PerfProviderFactory(PerfModule module, int index) {
        this.index = index;
        this.module = module;
    }

    public Provider getProvider() {
        switch (this.index) {
            case 3:
                Provider<TransportFactory> transportFactoryProvider = this.module.transportFactoryProvider;
                Objects.requireNonNull(transportFactoryProvider, "Cannot return null from a non-@Nullable @Provides method");
                return transportFactoryProvider;
            default:
                Provider<ConfigComponent> configProvider = this.module.configProvider;
                Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable @Provides method");
                return configProvider;
        }
    }

    @Override
    public Object get() {
        switch (this.index) {
            case 0:
                // The module is only null-checked here; the value comes from a static getInstance,
                // not from the module.
                Objects.requireNonNull(this.module);
                PerfSettings settings = PerfSettings.getInstance();
                Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
                return settings;
            case 1:
                com.google.firebase.a_2 firebaseApp = this.module.firebaseApp;
                Objects.requireNonNull(firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
                return firebaseApp;
            case 2:
                ConfigResolver configResolver = this.module.configResolver;
                Objects.requireNonNull(configResolver, "Cannot return null from a non-@Nullable @Provides method");
                return configResolver;
            case 3:
                return getProvider();
            case 4:
                Objects.requireNonNull(this.module);
                RemoteConfigManager configManager = RemoteConfigManager.getInstance();
                Objects.requireNonNull(configManager, "Cannot return null from a non-@Nullable @Provides method");
                return configManager;
            case 5:
                Objects.requireNonNull(this.module);
                SessionManager sessionManager = SessionManager.getInstance();
                Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
                return sessionManager;
            default:
                // Unknown indexes fall through to the ConfigComponent provider instead of failing.
                return getProvider();
        }
    }
}
