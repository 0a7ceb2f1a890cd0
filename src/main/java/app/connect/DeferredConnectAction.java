package app.connect;

import connect.callback.Action;

import app.messaging.DeviceProfileCallback;

/**
 * Keeps a connect request and its listener together so the connection can start later as an
 * Action.
 */
public final class DeferredConnectAction implements Action {
    public ConnectRequest request;
    public DeviceProfileCallback listener;

    public DeferredConnectAction(ConnectRequest connectRequest, DeviceProfileCallback deviceProfileCallback) {
        this.request = connectRequest;
        this.listener = deviceProfileCallback;
    }

    @Override
    public final void run() {
        ConnectRequest connectRequest = this.request;
        DeviceProfileCallback profileCallback = this.listener;
        int i = ApiConfig.stepCounter + 57;
        ApiConfig.stepState = i % 128;
        int i2 = i % 2 == 0 ? '\"' : 8;
        // The stored request and listener are passed to ApiConfig.connect unchanged.
        ApiConfig.connect(connectRequest, profileCallback);
        if (i2 == 34) {
            int i3 = 48 / 0;
        }
    }
}
