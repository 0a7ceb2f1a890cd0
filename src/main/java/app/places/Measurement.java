package app.places;

/**
 * One geofence of the engagement SDK: title is its request id, description the server id,
 * weight the radius in metres, amount the latitude and ratio the longitude.
 */
public final class Measurement {
	public static int flowState;
	public static int flowStep = 1;

	private String title;
	private String description;
	private float weight;
	private double amount;
	private double ratio;
	public String url;
	public String label;
	private long timestamp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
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
		return description;
	}
}
