/*
 * Orders StoredGeofence objects by their straight-line distance from one fixed Location, nearest
 * first, using Location.distanceBetween for each of the two objects.
 */
package app.places;

import android.location.Location;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
	/**
	 * One-element scratch array that every compare call reuses, because distanceBetween writes the
	 * distance in metres to index 0.
	 */
	public float[] distance;
	public Location location;

	public DistanceComparator(Location location) {
		this.location = location;
		this.distance = new float[1];
	}

	@Override
	public final int compare(Object first, Object second) {
		StoredGeofence instance1 = (StoredGeofence)first;
		StoredGeofence instance2 = (StoredGeofence)second;
		float distance1;
		float distance2;

		Location.distanceBetween(location.getLatitude(), location.getLongitude(), instance1.getLatitude(), instance1.getLongitude(), distance);
		distance1 = distance[0];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), instance2.getLatitude(), instance2.getLongitude(), distance);
		distance2 = distance[0];

		// Equal distances return 0, so a TreeSet keeps only one of two equally distant entries.
		if (distance1 < distance2) {
			return -1;
		} else if (distance1 > distance2) {
			return 1;
		}
		return 0;
	}
}
