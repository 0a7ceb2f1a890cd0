/*
 * Tracks device location through the fused location provider and filters the results before they
 * reach a single LocationListener. Updates are delivered to a PendingIntent aimed at
 * LocationUpdatesBroadcastReceiver. startUpdates and stopUpdates add or remove this tracker's
 * callback in the receiver's shared weak list. They also hand a RequestCompleteListener to
 * PermissionUtils, which registers or removes the provider request once a successful result
 * arrives. The static lastLocation is shared by every instance and by the success listener, and is
 * the reference point for the 100 m filter.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;


import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.galbevel.connect.core.internal.config.WeakReferenceList;
import com.galbevel.connect.core.internal.monitoring.LocationUpdatesBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvent;



import app.logging2.EventLogger;

import app.permission.ResultListener;

import app.push.LocationPermissions;

import app.core.MultiTypeHolder;


import text.StringDecoder;

import app.util2.PermissionUtils;


/**
 * A helper class for requesting location updates from the Google Play Services
 * FusedLocationProviderClient and passing the results to the registered listener.
 */
public final class LocationTracker {

	/**
	 * Stays null until the first fix or callback result, so that first result always passes the
	 * filter.
	 */
	public static Location lastLocation;

	public final Context context;
	public final FusedLocationProviderClient locationClient;
	public final LocationRequest locationRequest;

	public final LocationCallback locationCallback = new LocationCallback() {
		// Forwards the newest location to the listener when it differs enough from the last one.
		@Override public final void onLocationResult(LocationResult result) {
			Location nextLocation = null;
			if (result != null) {
				int count = result.getLocations().size();
				if (count != 0) {
					// The list runs oldest to newest, so only the newest location of a batch is
					// considered.
					nextLocation = result.getLocations().get(count - 1);
				}

				Location previousLocation = lastLocation;
				// True when either location is null, or when the coordinates differ and lie at
				// least 100 m apart. For example, a fix 40 m from the stored one is dropped and
				// lastLocation keeps the older point, so slow drift is measured from the last
				// forwarded location. An empty batch leaves nextLocation null, which is forwarded
				// and clears lastLocation.
				boolean locationChanged = (previousLocation == null || nextLocation == null)
						|| (!(previousLocation.getLatitude() == nextLocation.getLatitude()
								&& previousLocation.getLongitude() == nextLocation.getLongitude())
							&& previousLocation.distanceTo(nextLocation) >= 100F);

				if (locationChanged) {
					// Seeding before the listener call means a listener reading getLastLocation on
					// the very first result sees the new fix; on later results it sees the
					// previous fix until the assignment below.
					if (lastLocation == null) {
						lastLocation = nextLocation;
					}

					LocationListener listener = LocationTracker.this.listener;
					if (listener != null) {
						listener.onLocationChanged(nextLocation);
					}

					lastLocation = nextLocation;
				}
			}
		}
	};

	public LocationListener listener;
	public boolean updatesActive;

	public LocationTracker(Context context) {
		// The interval is 60 000 ms, so the fastest interval in the request works out to 60 000 /
		// 6.0 = 10 000 ms; the 100 m minimum distance matches the callback's filter.
		long interval = TimeUnit.SECONDS.toMillis(60);
		this.updatesActive = false;
		this.context = context;
		locationClient = LocationServices.getFusedLocationProviderClient(context);

		// balanced power accuracy
		locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, interval)
				.setWaitForAccurateLocation(true)
				.setMinUpdateDistanceMeters(100.0F)
				.setMinUpdateIntervalMillis((long) (interval / 6.0))
				.build();
	}

	/**
	 * Returns without acting when permission is missing or updates are already started.
	 * updatesActive is set before the asynchronous result arrives, so a second call in between is
	 * ignored.
	 */
	public void startUpdates() {
		if (!LocationPermissions.hasPermission(context)) {
			return;
		}

		if (updatesActive) {
			return;
		}

		// The provider request is only issued from RequestCompleteListener, once PermissionUtils
		// reports success.
		PermissionUtils.requestPermissions(context, new RequestCompleteListener(this, false));
		LocationCallback callback = locationCallback;
		WeakReferenceList locationCallbacks = LocationUpdatesBroadcastReceiver.listeners;
		// The list is shared with the receiver, so edits hold its monitor. It keeps weak
		// references, so the callback stays listed only while this tracker, which holds it in
		// locationCallback, is reachable.
		synchronized (locationCallbacks) {
			locationCallbacks.references.add(new WeakReference<>(callback));
		}
		updatesActive = true;
	}

	/**
	 * When permission has been revoked, this returns without removing anything or clearing
	 * updatesActive.
	 */
	public void stopUpdates() {
		if (!LocationPermissions.hasPermission(context)) {
			return;
		}

		if (updatesActive) {
			PermissionUtils.requestPermissions(context, new RequestCompleteListener(this, true));
			LocationCallback callback = locationCallback;
			WeakReferenceList locationCallbacks = LocationUpdatesBroadcastReceiver.listeners;
			synchronized (locationCallbacks) {
				// An index of -1 means the callback is not listed, so nothing is removed.
				int index = locationCallbacks.indexOf(callback);
				if (index != -1) {
					locationCallbacks.references.remove(index);
				}
			}

			updatesActive = false;
		}
	}

	public void setListener(LocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Identical to getLastLocation; both read the shared static field.
	 */
	public static Location peekLastLocation() {
		return lastLocation;
	}

	public static Location getLastLocation() {
		return lastLocation;
	}

	/**
	 * Decodes an obfuscated string whose first four characters serve as the key.
	 */
	public static String decodeString(String s) {
		// Runs the characters through StringDecoder. It then XORs each character from index 4 on
		// with one of the first four and a multiple of its offset, and returns everything after
		// the first four.
		char[] chars = StringDecoder.decode(-6136113078558365720L, s.toCharArray());
		for (int index = 4; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * -6136113078558365720L);
		}
		return new String(chars, 4, chars.length - 4);
	}

	/**
	 * Start and stop both build this intent with request code 0, the same action and the same
	 * target, so the PendingIntent given to removeLocationUpdates matches the one registered.
	 */
	public PendingIntent buildPendingIntent() {
		Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
		intent.setAction(decodeString("")
				.intern());
		int flags;
		// From Android 12 a PendingIntent must declare its mutability; this one is mutable so the
		// provider can attach location results to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
		} else {
			flags = PendingIntent.FLAG_UPDATE_CURRENT;
		}

		return PendingIntent.getBroadcast(context, 0, intent, flags);
	}

	public static final class LocationSuccessListener implements OnSuccessListener<Location> {

		public LocationTracker tracker;

		public LocationSuccessListener(LocationTracker tracker) {
			this.tracker = tracker;
		}

		/**
		 * Bypasses the 100 m filter. The provider's last known fix, which may be null, goes
		 * straight to the listener and only seeds lastLocation while that is still null.
		 */
		@Override public final void onSuccess(Location location) {
			if (LocationTracker.peekLastLocation() == null) {
				LocationTracker.lastLocation = location;
			}

			LocationTracker tracker = this.tracker;
			LocationListener listener = tracker.listener;
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	}

	public interface LocationListener {
		void onLocationChanged(Location location);
	}

	/**
	 * The removing flag picks the branch: false registers updates and asks for the last fix, true
	 * removes the PendingIntent registration. An unsuccessful result does nothing.
	 */
	public static final class RequestCompleteListener implements ResultListener {

		public LocationTracker tracker;
		public boolean removing;

		public RequestCompleteListener(LocationTracker tracker, boolean removing) {
			this.tracker = tracker;
			this.removing = removing;
		}

		@Override public final void onResult(MultiTypeHolder result) {
			LocationTracker tracker = this.tracker;
			if (result.isSuccessful()) {
				if (!removing) {
					// Requesting updates
					try {
						Task<Location> locationTask = tracker.locationClient.getLastLocation();
						LocationSuccessListener successListener = new LocationSuccessListener(tracker);
						locationTask.addOnSuccessListener(successListener);
					} catch (Throwable err) {
						EventLogger.verifyState(AnalyticsEvent.LOCATION_ERROR, false);
					}

					// The two try blocks are separate, so a failed last-fix lookup does not stop
					// the update registration; each failure is only logged as LOCATION_ERROR.
					try {
						// Requests location updates for the request, delivered to the pending intent
						FusedLocationProviderClient client = tracker.locationClient;
						LocationRequest request = tracker.locationRequest;
						PendingIntent pendingIntent = tracker.buildPendingIntent();
						client.requestLocationUpdates(request, pendingIntent);
					} catch (Throwable err) {
						EventLogger.verifyState(AnalyticsEvent.LOCATION_ERROR, false);
					}

					// ensurePermission runs only on Android 11 (API 30) and above.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						PermissionUtils.ensurePermission(tracker.context);
					}
				} else {
					// Removing updates
					tracker.locationClient.removeLocationUpdates(tracker.buildPendingIntent());
				}
			}
		}
	}
}
