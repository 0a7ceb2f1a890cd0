/*
 * Returns the session timeout in milliseconds, boxed as an Object, from the startup config held by
 * the shared ConfigInitializer singleton.
 */
package app.fragment.ext;

public final class ConfigSupplier implements Supplier {
    public static final ConfigSupplier instance = new ConfigSupplier();

    @Override
    public final Object getSessionTimeout() {
        ConfigFlag<Long> flag = ConfigKeys.SESSION_TIMEOUT;
        app.core.ConfigInitializer init =
                app.core.ConfigInitializer.INSTANCE;
        app.core.BaseStartupConfig config = init.get();
        return config.getSessionTimeoutMillis();
    }
}
