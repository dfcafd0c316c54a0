/*
 * Attaches click listeners to preferences that start an ACTION_VIEW intent for a web address,
 * taken from a string resource or built from a Facebook group name.
 */
package ru.alnelio.kv.livewall.social;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Makes a click on a preference open a web page.
 */
@SuppressWarnings("deprecation")
public class FindOnWeb {
	public static final String FACEBOOK_ADDRESS = "https://www.facebook.com/groups/";

	public static void wrap(Preference preference, int addressId) {
		open(preference, preference.getContext().getString(addressId));
	}

	public static void wrapFacebook(Preference preference, int groupId) {
		// The group name is URI-encoded, so a name such as "alnelio" gives the groups address plus
		// "alnelio".
		open(preference, FACEBOOK_ADDRESS + Uri.encode(preference.getContext().getString(groupId)));
	}

	static void open(Preference preference, final String address) {
		preference.setOnPreferenceClickListener(clicked -> {
			clicked.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
			// Returning true marks the click as handled.
			return true;
		});
	}
}
