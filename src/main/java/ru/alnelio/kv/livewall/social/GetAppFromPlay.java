/*
 * Points a preference at a Google Play developer page: the Play path from resources, then
 * "developer?id=" and the URI-encoded developer name, opened through FindOnWeb.open.
 */
package ru.alnelio.kv.livewall.social;

import android.net.Uri;
import android.preference.Preference;

import ru.alnelio.kv.livewall.base.R;

/**
 * Makes a click on a preference open Google Play.
 */
@SuppressWarnings("deprecation")
public class GetAppFromPlay {
	public static void wrapDeveloper(Preference preference, int developerId) {
		String play = preference.getContext().getString(R.string.path_google_play);
		FindOnWeb.open(preference, play + "developer?id="
				+ Uri.encode(preference.getContext().getString(developerId)));
	}
}
