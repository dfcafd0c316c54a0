/*
 * Shows the wallpaper's settings screen, backed by the named preferences file that the wallpaper
 * engine also reads. On create it points the preference manager at that file, loads the preference
 * layout, registers itself as a change listener and hands three social entries with their string
 * resources to helper wrappers. On destroy it unregisters the listener.
 */
package ru.alnelio.kv.livewall.snowmooddeluxe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import ru.alnelio.kv.livewall.social.FindOnWeb;
import ru.alnelio.kv.livewall.social.GetAppFromPlay;

@SuppressWarnings("deprecation")
public class SnowMoodWallpaperSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String SHARED_PREFS_NAME = "snowmooddeluxe_3.0.6";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before addPreferencesFromResource, so the loaded preferences read and write
		// this file and not the default one.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);

		addPreferencesFromResource(R.xml.wallpaper_settings);

		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		FindOnWeb.wrap(findPreference("social_preference_website"),
				R.string.path_web_site);
		FindOnWeb.wrapFacebook(findPreference("social_preference_facebook"),
				R.string.facebook_group);
		GetAppFromPlay.wrapDeveloper(findPreference("social_preference_apps"),
				R.string.developer_name);
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

}
