/*
 * Checks that LocationSystem hands locations to the shadowed native library only between start and
 * finish, and only with the coarse-location permission granted. Fixes are injected through
 * Robolectric's LocationManager shadow, and the main looper is idled after each one so that queued
 * listener calls run.
 */
package ru.alnelio.kv.livewall.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tengine.ShadowTengineJniLib;

@RunWith(RobolectricTestRunner.class)
public class LocationSystemTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final LocationManager locationManager = app.getSystemService(LocationManager.class);

	@Before
	public void clearCores() {
		ShadowTengineJniLib.reset();
	}

	private void simulate(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf(locationManager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void handsTheLocationOnWhileStartedAndOnlyWithPermission() {
		// This fix, made before any start, becomes the last known location.
		simulate(55.75, 37.62);
		LocationSystem locationSystem = new LocationSystem(app);

		locationSystem.start(1);
		simulate(59.93, 30.34);
		locationSystem.finish();
		// core() creates an entry on any native call, so a missing key 1 means that without the
		// permission core 1 got nothing at all, neither the last known fix nor the update.
		assertFalse(ShadowTengineJniLib.cores.containsKey(1));

		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		// With the permission, start(2) sends the last known fix (59.93, 30.34) at once, then
		// 43.58, 39.72 arrives as an update; the fix sent after finish is not delivered, so
		// exactly two entries remain.
		locationSystem.start(2);
		simulate(43.58, 39.72);
		locationSystem.finish();
		simulate(56.84, 60.61);

		List<double[]> locations = ShadowTengineJniLib.core(2).locations;
		assertEquals(2, locations.size());
		assertArrayEquals(new double[] {59.93, 30.34}, locations.get(0), 0);
		assertArrayEquals(new double[] {43.58, 39.72}, locations.get(1), 0);
	}
}
