/*
 * Holds an operator event and an expiry time for a session, plus one application context shared
 * through a static field.
 */
package session;

import android.content.Context;

import events.OperatorEvent;

public final class SessionState {
    /**
     * Static, so every SessionState reads and writes the same context.
     */
    public static Context appContext;
    public OperatorEvent request;
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    public long expiresAt = 0;

    public SessionState() {
    }

    public SessionState(OperatorEvent request) {
        this.request = request;
    }

    public SessionState(OperatorEvent request, long expiresAt) {
        this.request = request;
        this.expiresAt = expiresAt;
    }
}
