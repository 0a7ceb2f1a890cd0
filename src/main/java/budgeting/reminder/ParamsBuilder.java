/*
 * Builds a fresh AnalyticsParams from two key-value pairs, putting in the first pair and then the
 * second.
 */
package budgeting.reminder;

import app.analytics.AnalyticsParams;

public final class ParamsBuilder {

    public static AnalyticsParams build(String firstKey, String firstValue, String secondKey, String secondValue) {
        AnalyticsParams analyticsParams = new AnalyticsParams();
        analyticsParams.put(firstKey, firstValue);
        analyticsParams.put(secondKey, secondValue);
        return analyticsParams;
    }
}
