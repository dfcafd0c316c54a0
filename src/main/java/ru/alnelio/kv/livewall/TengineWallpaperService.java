/*
 * Runs live wallpaper engines that each drive one native core through TengineJniLib. Creating the
 * surface makes the core, pushes every stored preference to it and then listens for changes. Size
 * changes go to the core, visibility shows or hides the core and starts or finishes the attached
 * subsystems, and destroying the surface undoes all of this. The constructor picks the native
 * engine name and the preference file.
 */
package ru.alnelio.kv.livewall;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TengineWallpaperService extends WallpaperService {

	/**
	 * Draws through a native core, made when the surface comes and ended when it goes. The core
	 * gets every setting of the preference file, and each change of it while the core lives.
	 */
	public class NativeKvEngine extends WallpaperService.Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		private final String engineName;
		private final SharedPreferences preferences;
		private final List<SubSystem> subSystems = new ArrayList<>();
		/**
		 * Holds a real id only while hasCore is true; hasCore lets onVisibilityChanged skip calls
		 * that come before the surface exists or after it is gone.
		 */
		private int coreId;
		private boolean hasCore;

		public NativeKvEngine(Context context, String engineName, String sharedPrefsName) {
			this.engineName = engineName;
			preferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
		}

		/**
		 * A subsystem attached while the engine is already shown is started only at the next
		 * onVisibilityChanged(true).
		 */
		protected void attachSubSystem(SubSystem subSystem) {
			subSystems.add(subSystem);
		}

		/** Gives the name that the native core knows a setting by. */
		protected String convertPropertyName(String property) {
			return property;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The core must exist first, because passProperty sends each setting to coreId.
			coreId = TengineJniLib.createCore(engineName, holder.getSurface());
			hasCore = true;
			Log.d("tengine", "!-> core " + coreId + " created");
			// Each value goes through String.valueOf, so a stored boolean false reaches the core
			// as "false" and a string "20" stays "20".
			for (Map.Entry<String, ?> setting : preferences.getAll().entrySet()) {
				passProperty(setting.getKey(), setting.getValue());
			}
			// Registering only after the core exists keeps onSharedPreferenceChanged from sending
			// settings to no core.
			preferences.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			TengineJniLib.resize(coreId, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (!hasCore) {
				return;
			}
			if (visible) {
				TengineJniLib.setVisible(coreId, true);
				for (SubSystem subSystem : subSystems) {
					subSystem.start(coreId);
				}
			} else {
				// Hiding mirrors showing in reverse: subsystems finish before the core is hidden,
				// just as the core is shown before they start.
				finishSubSystems();
				TengineJniLib.setVisible(coreId, false);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Subsystems finish and the listener is removed before destroyCore, and hasCore is
			// cleared so a later visibility change does nothing.
			finishSubSystems();
			preferences.unregisterOnSharedPreferenceChangeListener(this);
			hasCore = false;
			TengineJniLib.destroyCore(coreId);
			Log.d("tengine", "!-> core " + coreId + " destroyed");
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// For a removed key, get returns null and String.valueOf turns it into the text
			// "null".
			passProperty(key, sharedPreferences.getAll().get(key));
		}

		private void passProperty(String key, Object value) {
			TengineJniLib.setProperty(coreId, convertPropertyName(key), String.valueOf(value));
		}

		private void finishSubSystems() {
			for (SubSystem subSystem : subSystems) {
				subSystem.finish();
			}
		}
	}
}
