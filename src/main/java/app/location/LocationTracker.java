package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import androidx.navigation.j_2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.l_2;
import com.galbevel.connect.core.internal.config.WeakReferenceList;
import com.galbevel.connect.core.internal.monitoring.LocationUpdatesBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEvent;

import d6.i_2;

import d7.d_2;

import app.logging2.EventLogger;

import app.permission.ResultListener;

import app.push.LocationPermissions;

import result.RequestResult;

import s6.r_2;

import text.StringDecoder;

import app.util2.PermissionUtils;

import w6.f_2;

/**
 * A helper class for requesting location updates from the Google Play Services
 * FusedLocationProviderClient and passing the results to the registered listener.
 */
public final class LocationTracker {

	public static Location lastLocation;

	public final Context context;
	public final w6.a_2 locationClient;
	public final LocationRequest locationRequest;

	public final f_2 locationCallback = new f_2() {
		// Forwards the newest location to the listener when it differs enough from the last one.
		@Override public final void a(LocationResult result) {
			Location nextLocation = null;
			if (result != null) {
				int count = result.n.size();
				if (count != 0) {
					nextLocation = result.n.get(count - 1);
				}

				Location previousLocation = lastLocation;
				boolean locationChanged = (previousLocation == null || nextLocation == null)
						|| (!(previousLocation.getLatitude() == nextLocation.getLatitude()
								&& previousLocation.getLongitude() == nextLocation.getLongitude())
							&& previousLocation.distanceTo(nextLocation) >= 100F);

				if (locationChanged) {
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
		long interval = TimeUnit.SECONDS.toMillis(60);
		this.updatesActive = false;
		this.context = context;
		locationClient = new w6.a_2(context);

		LocationRequest request = new LocationRequest();
		request.v = true;
		locationRequest = request;

		// balanced power accuracy
		request.n = 102;
		request.t = 100.0F;
		if (interval < 0) {
			throw new IllegalArgumentException(new StringBuilder(38).append("invalid interval: ").append(interval).toString());
		} else {
			request.o = interval;
			if (!request.q) {
				request.p = (long) (interval / 6.0);
			}
		}
	}

	public void startUpdates() {
		if (!LocationPermissions.hasPermission(context)) {
			return;
		}

		if (updatesActive) {
			return;
		}

		PermissionUtils.requestPermissions(context, new RequestCompleteListener(this, false));
		f_2 callback = locationCallback;
		WeakReferenceList locationCallbacks = LocationUpdatesBroadcastReceiver.listeners;
		synchronized (locationCallbacks) {
			locationCallbacks.references.add(new WeakReference<>(callback));
		}
		updatesActive = true;
	}

	public void stopUpdates() {
		if (!LocationPermissions.hasPermission(context)) {
			return;
		}

		if (updatesActive) {
			PermissionUtils.requestPermissions(context, new RequestCompleteListener(this, true));
			f_2 callback = locationCallback;
			WeakReferenceList locationCallbacks = LocationUpdatesBroadcastReceiver.listeners;
			synchronized (locationCallbacks) {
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
		char[] chars = StringDecoder.decode(-6136113078558365720L, s.toCharArray());
		for (int index = 4; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * -6136113078558365720L);
		}
		return new String(chars, 4, chars.length - 4);
	}

	public PendingIntent buildPendingIntent() {
		Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
		intent.setAction(decodeString("")
				.intern());
		int flags;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
		} else {
			flags = PendingIntent.FLAG_UPDATE_CURRENT;
		}

		return PendingIntent.getBroadcast(context, 0, intent, flags);
	}

	public static final class LocationSuccessListener implements d_2 {

		public LocationTracker tracker;

		public LocationSuccessListener(LocationTracker tracker) {
			this.tracker = tracker;
		}

		@Override public final void c(Object arg) {
			Location location = (Location) arg;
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

	public static final class RequestCompleteListener implements ResultListener {

		public LocationTracker tracker;
		public boolean removing;

		public RequestCompleteListener(LocationTracker tracker, boolean removing) {
			this.tracker = tracker;
			this.removing = removing;
		}

		@Override public final void onResult(RequestResult result) {
			LocationTracker tracker = this.tracker;
			if (result.isSuccessful()) {
				if (!removing) {
					// Requesting updates
					try {
						c_2<Location> locationTask = tracker.locationClient.c();
						LocationSuccessListener successListener = new LocationSuccessListener(tracker);
						l_2<Location> locationTaskImpl = (l_2<Location>) locationTask;
						locationTaskImpl.f(d7.f_2.a, successListener);
					} catch (Throwable err) {
						EventLogger.verifyState(AnalyticsEvent.LOCATION_ERROR, false);
					}

					try {
						// Builds the location-updates call for the request and pending intent and runs it on the client
						w6.a_2 client = tracker.locationClient;
						LocationRequest request = tracker.locationRequest;
						PendingIntent pendingIntent = tracker.buildPendingIntent();
						r_2 internalRequest = new r_2(request, r_2.y, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
						i_2.a_2 callBuilder = i_2.a();
						callBuilder.a = new j_2(client, internalRequest, pendingIntent);
						callBuilder.d = 2417;
						client.b(1, callBuilder.a());
					} catch (Throwable err) {
						EventLogger.verifyState(AnalyticsEvent.LOCATION_ERROR, false);
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						PermissionUtils.ensurePermission(tracker.context);
					}
				} else {
					// Removing updates
					tracker.locationClient.d(tracker.buildPendingIntent());
				}
			}
		}
	}
}
