// Stand-in for the engagement (IMIconnect) SDK's realtime connection facade, missing from the first
// commit (the SDK's MQTT service can't be had). Only the members the app calls.
package app.connection;

import com.galbevel.connect.core.exception.ICException;

import app.chart.ErrorCode;
import app.connect.ConnectHelper;

public final class ImiConnect {
    private static final ImiConnect INSTANCE = new ImiConnect();

    private volatile boolean connected;

    public static ImiConnect getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() throws ICException {
        if (!ConnectHelper.isEnabled()) {
            throw new ICException(ErrorCode.NOT_STARTED);
        }
        connected = true;
    }

    public void disconnect() throws ICException {
        if (!ConnectHelper.isEnabled()) {
            throw new ICException(ErrorCode.NOT_STARTED);
        }
        connected = false;
    }
}
