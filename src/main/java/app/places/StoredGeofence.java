package app.places;

/**
 * One geofence of the engagement SDK, as stored by {@link PlaceDao}: its request id, server id,
 * radius in metres and centre.
 */
public final class StoredGeofence {
	public static int flowState;
	public static int flowStep = 1;

	private String requestId;
	private String serverId;
	private float radius;
	private double latitude;
	private double longitude;
	public String url;
	public String label;
	private long timestamp;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** True when the geofence carries a URL to report its transitions to. */
	public boolean isTrackedUrl() {
		return url != null && !url.isEmpty();
	}

	/** The request id used to register the geofence: its server id. */
	public String describe() {
		return serverId;
	}
}
