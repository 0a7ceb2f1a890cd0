package app.listeners;

import app.analytics.AnalyticsParams;

public final class ParamsFactory {
    public static AnalyticsParams createParams(String productKey, String legalVersion) {
        final AnalyticsParams analyticsParams = new AnalyticsParams();
        analyticsParams.put(productKey, legalVersion);
        return analyticsParams;
    }
}
