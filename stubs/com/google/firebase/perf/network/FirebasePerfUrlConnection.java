// Stand-in for Firebase Performance Monitoring's URL-connection instrumentation (firebase-perf is
// not served here). Without the monitoring library there is nothing to record: the connection is
// returned as it is.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
