/*
 * Builds a LocationTracker for a context and attaches the listener; updates begin only once
 * startUpdates is called.
 */
package app.location;

import android.content.Context;

public final class LocationTrackerHolder {

	public final LocationTracker tracker;

	public LocationTrackerHolder(Context context, LocationTracker.LocationListener listener) {
		tracker = new LocationTracker(context);
		tracker.setListener(listener);
	}
}
