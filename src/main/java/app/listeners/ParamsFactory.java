/*
 * Builds an AnalyticsParams holding a single key-value pair and returns it.
 */
package app.listeners;

import app.analytics.AnalyticsParams;

public final class ParamsFactory {
    public static AnalyticsParams createParams(String key, String value) {
        final AnalyticsParams analyticsParams = new AnalyticsParams();
        analyticsParams.put(key, value);
        return analyticsParams;
    }
}
