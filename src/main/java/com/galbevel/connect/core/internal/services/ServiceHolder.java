package com.galbevel.connect.core.internal.services;

import com.galbevel.connect.core.internal.monitoring.EventTracker;

/**
 * Holds the SDK's running monitors; releasing it stops them.
 */
public final class ServiceHolder {
    private static final ServiceHolder INSTANCE = new ServiceHolder();

    public static ServiceHolder getInstance() {
        return INSTANCE;
    }

    public void release() {
        EventTracker.flushAll();
    }
}
