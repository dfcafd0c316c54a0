/*
 * Drives the Snow Mood wallpaper service and its settings screen under Robolectric with the native
 * core shadowed, and checks what reaches the core: stored settings under their converted names,
 * live preference changes, size, visibility, time and destruction. It also checks that the
 * settings screen's links start view intents for the expected addresses. Each test begins with
 * reset, so core ids start again from 1 and no core is left over from another test.
 */
package ru.alnelio.kv.livewall.snowmooddeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tengine.ShadowTengineJniLib;
import tengine.ShadowTengineJniLib.Core;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SnowMoodWallpaperTest {

	@Before
	public void clearCores() {
		ShadowTengineJniLib.reset();
	}

	/**
	 * Follows the system's order: creating the surface makes the core and pushes the settings,
	 * then it is sized 480 by 800 and shown, which starts the subsystems.
	 */
	private WallpaperService.Engine showEngine() {
		WallpaperService.Engine engine =
				Robolectric.setupService(SnowMoodWallpaperService.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Asserts that exactly one core exists, so any extra createCore, or a native call under
	 * another id, fails the test.
	 */
	private static Core onlyCore() {
		assertEquals(1, ShadowTengineJniLib.cores.size());
		return ShadowTengineJniLib.cores.values().iterator().next();
	}

	@Test
	public void engineHandsTheCoreItsSettingsAndTimeWhileShown() throws Exception {
		// commit writes before the engine exists, so the getAll in onSurfaceCreated already sees
		// all three values.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(SnowMoodWallpaperSettings.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.edit().putString("earthspace_camera_mode", "1").putString("earthspace_fps_limiter", "20")
				.putBoolean("has_snow", false).commit();

		WallpaperService.Engine engine = showEngine();
		Core core = onlyCore();
		assertEquals("tengine", core.engineName);
		assertEquals(800, core.height);
		// The stored keys earthspace_camera_mode and earthspace_fps_limiter arrive as
		// camera_mode_property and fps_limit, while has_snow keeps its name; the check below
		// confirms that the raw name is not sent as well.
		assertEquals("1", core.properties.get("camera_mode_property"));
		assertEquals("20", core.properties.get("fps_limit"));
		assertEquals("false", core.properties.get("has_snow"));
		assertFalse(core.properties.containsKey("earthspace_fps_limiter"));
		assertTrue(core.visible);

		RuntimeEnvironment.getApplication()
				.getSharedPreferences(SnowMoodWallpaperSettings.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.edit().putBoolean("has_snow", true).commit();
		// This is checked straight after commit, with no looper idle, so the change must reach the
		// core during the commit itself.
		assertEquals("true", core.properties.get("has_snow"));

		// Time arrives from another thread, so this polls up to 100 times every 20 ms, about two
		// seconds, until a local time is recorded.
		for (int i = 0; i < 100 && core.local.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertFalse(core.utc.isEmpty());
		assertFalse(core.local.isEmpty());

		engine.onVisibilityChanged(false);
		assertFalse(core.visible);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		assertTrue(core.destroyed);
	}

	@Test
	public void settingsScreenChangeReachesTheRunningCore() {
		WallpaperService.Engine engine = showEngine();
		// The settings screen writes to the same preference file, so setting the list value is
		// stored and the engine's listener sends it to the core as fps_limit.
		SnowMoodWallpaperSettings settings = Robolectric.setupActivity(SnowMoodWallpaperSettings.class);
		((ListPreference) settings.findPreference("earthspace_fps_limiter")).setValue("20");

		assertEquals("20", onlyCore().properties.get("fps_limit"));
		assertEquals("20", RuntimeEnvironment.getApplication()
				.getSharedPreferences(SnowMoodWallpaperSettings.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString("earthspace_fps_limiter", null));
		// Destroying the surface finishes the subsystems and unregisters the engine's preference
		// listener.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
	}

	@Test
	public void linksOpenTheirPages() {
		SnowMoodWallpaperSettings settings = Robolectric.setupActivity(SnowMoodWallpaperSettings.class);
		// Each row pairs a preference key with the address its click must open.
		String[][] links = {
				{"social_preference_website", "http://alnelio.ru/"},
				{"social_preference_facebook", "https://www.facebook.com/groups/alnelio"},
				{"social_preference_apps", "https://play.google.com/store/apps/developer?id=Alnelio"}};
		for (String[] link : links) {
			Preference preference = settings.findPreference(link[0]);
			// The listener is called directly; it must report the click as handled, and the shadow
			// records the started intent, which getNextStartedActivity then takes off, one per
			// link.
			assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
			Intent intent = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
	}
}
