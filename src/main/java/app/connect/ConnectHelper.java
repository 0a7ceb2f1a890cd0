package app.connect;

import android.content.Context;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.config.ConfigLoader;

import app.chart.ErrorCode;
import app.connection.ImiConnect;
import app.text2.AppContextHolder;

/**
 * Starts the engagement SDK copy from the Application. The configuration comes from the manifest
 * meta-data through ConfigLoader; when none can be read the SDK stays stopped and start throws
 * ICException, so the Application skips the notification channel.
 */
public final class ConnectHelper {

    private static volatile SdkConfig config;

    private ConnectHelper() {
    }

    public static void start(Context context) throws ICException {
        final SdkConfig loaded;
        try {
            loaded = ConfigLoader.loadFromManifest(context.getApplicationContext());
        } catch (Exception e) {
            // The meta-data key names are encoded and their decoder tables are missing; the decoder
            // rethrows its encoding failure unchecked.
            throw new ICException(ErrorCode.NOT_STARTED, e);
        }
        if (loaded == null) {
            throw new ICException(ErrorCode.NOT_STARTED);
        }
        AppContextHolder.init(context);
        config = loaded;
    }

    /** True once start has read a configuration. */
    public static boolean isEnabled() {
        return config != null;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    /** True while the realtime connection is up. */
    public static boolean isConnected() {
        return config != null && ImiConnect.getInstance().isConnected();
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static SdkConfig getConfig() {
        return config;
    }
}
