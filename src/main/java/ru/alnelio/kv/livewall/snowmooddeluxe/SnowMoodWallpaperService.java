/*
 * Runs the wallpaper as a service that loads a native library, then gives each wallpaper session
 * an engine that reads the same preferences file the settings screen writes. The engine attaches
 * location and time subsystems and renames three settings keys; every other key passes through
 * unchanged.
 */
package ru.alnelio.kv.livewall.snowmooddeluxe;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import ru.alnelio.kv.livewall.TengineWallpaperService;
import ru.alnelio.kv.livewall.location.LocationSystem;
import ru.alnelio.kv.livewall.time.TimeProvider;

public class SnowMoodWallpaperService extends TengineWallpaperService {
	static {
		Log.d("tengine", "Loading libs");
		// Runs once when the class loads, so the native code is present before any engine is
		// created.
		System.loadLibrary("wallpaper-tengine-ndk");
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		Log.d("tengine", "!-> onCreateEngine");
		// Uses the settings activity's preferences name, so changes made on that screen reach this
		// engine.
		return new SnowWallpaperEngine(this, "tengine",
				SnowMoodWallpaperSettings.SHARED_PREFS_NAME);
	}

	private class SnowWallpaperEngine extends TengineWallpaperService.NativeKvEngine {

		public SnowWallpaperEngine(Context context, String engineName, String sharedPrefsName) {
			super(context, engineName, sharedPrefsName);
			attachSubSystem(new LocationSystem(SnowMoodWallpaperService.this));
			attachSubSystem(new TimeProvider());
		}

		// Maps settings keys to the property names the native engine expects
		@Override
		protected String convertPropertyName(String property) {
			if (property.equals("earthspace_camera_mode")) {
				property = "camera_mode_property";
			} else if (property.equals("earthspace_fps_limiter")) {
				property = "fps_limit";
			} else if (property.equals("earthspace_lowres_textures")) {
				property = "lowres_textures";
			}
			return property;
		}
	}
}
