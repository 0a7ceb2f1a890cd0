/*
 * Completion listener for a geofence registration task. On failure it only reports false to the
 * holder's listener. On success it reads the stored geofences through the place DAO, saves them as
 * geofences, updates one stored value, and queries up to 19 entries nearest the monitor's
 * location. If any entries come back, it hands them to an Uploader, then reports true. The
 * listener is optional and is checked for null before each call.
 */
package com.galbevel.connect.core.internal.geofence;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.places.StoredGeofence;
import app.places.PlaceDao;

import java.util.List;

public final class GeofenceSyncListener implements OnCompleteListener<Void> {
  public GeofenceMonitor.Holder holder;

  public GeofenceSyncListener(GeofenceMonitor.Holder holder) {
    this.holder = holder;
  }

  @Override
  public final void onComplete(Task<Void> task) {
    if (!task.isSuccessful()) {
      if (holder.listener != null) {
        holder.listener.onFinished(false);
      }
      return;
    }

    GeofenceMonitor monitor = holder.monitor;

    PlaceDao dao = GeofenceManager.getGeofenceCache(monitor.context);

    String columns = GeofenceMonitor.decodeString("").intern();

    List<StoredGeofence> geofenceCache = dao.query(PlaceDao.decode("").intern(),
            new String[] { columns }, PlaceDao.decode("").intern(), -1);

    GeofenceMonitor.saveGeofences(monitor.context, GeofenceMonitor.toGeofenceList(geofenceCache));

    dao.updateByKey(GeofenceMonitor.decodeString("").intern(),
        GeofenceMonitor.decodeString("").intern());

    List<StoredGeofence> followCache = dao.queryNearest(GeofenceMonitor.decodeString("").intern(),
            null, monitor.location, 19);

    // The uploader is built only when the nearest-entry query returns at least one entry.
    if (followCache.size() > 0) {
      GeofenceMonitor.Uploader uploader = monitor.new Uploader();

      uploader.setCallback(null);

      uploader.process(followCache);
    }

    if (holder.listener != null) {
      holder.listener.onFinished(true);
    }
  }
}
