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

    public PerfProviderFactory(PerfModule perfModule, int i) {
        this.index = i;
        this.module = perfModule;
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
                Objects.requireNonNull(this.module);
                PerfSettings settings = PerfSettings.getInstance();
                Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
                return settings;
            case 1:
                PerfModule perfModule = this.module;
                com.google.firebase.a_2 obj = perfModule.firebaseApp;
                Objects.requireNonNull(obj, "Cannot return null from a non-@Nullable @Provides method");
                return obj;
            case 2:
                PerfModule perfModule2 = this.module;
                ConfigResolver obj2 = perfModule2.configResolver;
                Objects.requireNonNull(obj2, "Cannot return null from a non-@Nullable @Provides method");
                return obj2;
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
                return getProvider();
        }
    }
}
