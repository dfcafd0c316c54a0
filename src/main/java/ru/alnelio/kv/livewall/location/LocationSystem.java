/*
 * Sends the network provider's location to a native core while started. start stores the core id,
 * checks the coarse-location permission, sends the last known fix at once and registers for
 * updates delivered on the main looper; finish removes that registration. Each fix, whether the
 * first or a later one, goes through onLocationChanged to TimeLocationJniLib.setLocation.
 */
package ru.alnelio.kv.livewall.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import ru.alnelio.kv.livewall.SubSystem;
import ru.alnelio.kv.livewall.TimeLocationJniLib;

/**
 * Hands the device's coarse location to the core while started. Without the location permission
 * it hands nothing on; the app asks for none itself.
 */
public class LocationSystem implements SubSystem, LocationListener {
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, so updates are asked for at most every thirty minutes; the
	 * minimum distance passed with it is 0.
	 */
	public static final long MIN_UPDATE_MILLISECS = 30 * 60 * 1000;

	private final Context context;
	private final LocationManager locationManager;
	private int coreId;

	public LocationSystem(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void start(int coreId) {
		// The id is stored before the permission check, so it changes even when start returns
		// early.
		this.coreId = coreId;
		if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			Log.d("tengine_LocationSystem", "No location permission, location stays unknown");
			return;
		}
		Location lastKnown = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lastKnown != null) {
			onLocationChanged(lastKnown);
		}
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				MIN_UPDATE_MILLISECS, 0, this, Looper.getMainLooper());
	}

	@Override
	public void finish() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.d("tengine_LocationSystem", "Updating location for core: " + coreId);
		TimeLocationJniLib.setLocation(coreId, location.getLatitude(), location.getLongitude());
	}
}
