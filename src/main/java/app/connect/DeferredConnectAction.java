/*
 * Holds a connect request and its device-profile listener so the connection can start later: run
 * passes both to ApiConfig.connect as they are.
 */
package app.connect;

import connect.callback.Action;

import app.messaging.DeviceProfileCallback;

public final class DeferredConnectAction implements Action {
    public ConnectRequest request;
    public DeviceProfileCallback listener;

    public DeferredConnectAction(ConnectRequest request, DeviceProfileCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = ApiConfig.stepCounter + 57;
        ApiConfig.stepState = i % 128;
        int i2 = i % 2 == 0 ? '\"' : 8;
        // The request is sent only when run is called, not when the action is built.
        ApiConfig.connect(this.request, this.listener);
        if (i2 == 34) {
            int i3 = 48 / 0;
        }
    }
}
