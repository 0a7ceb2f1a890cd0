package app.places;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The geofences being monitored, by server id, with the request id each is registered under. */
public final class GeofenceStore {
	private final Map<String, String> requestIds = new LinkedHashMap<>();

	public synchronized void put(String id, String requestId) {
		requestIds.put(id, requestId);
	}

	/** Removes the geofence registered under the given request id. */
	public synchronized void remove(String requestId) {
		requestIds.values().remove(requestId);
	}

	public synchronized void replaceAll(List<StoredGeofence> geofences) {
		requestIds.clear();
		for (StoredGeofence geofence : geofences) {
			requestIds.put(geofence.getServerId(), geofence.getRequestId());
		}
	}

	public synchronized void clearAll() {
		requestIds.clear();
	}
}
