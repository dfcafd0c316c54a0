// Stand-in of the native library wallpaper-tengine-ndk: a Robolectric shadow of
// TimeLocationJniLib's native methods that keeps and logs the time and location each core got.
package tengine;

import android.util.Log;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ru.alnelio.kv.livewall.TimeLocationJniLib;

/**
 * Values land in ShadowTengineJniLib's shared per-core record, which is made on first use even for
 * an id createCore never returned, and they stay there until reset.
 */
@Implements(TimeLocationJniLib.class)
public class ShadowTimeLocationJniLib {
	@Implementation
	protected static void setTime(int coreId, int year, int month, int day, int hour,
			int minute, int second, int millisecond) {
		int[] time = {year, month, day, hour, minute, second, millisecond};
		ShadowTengineJniLib.core(coreId).utc.add(time);
		Log.i(ShadowTengineJniLib.TAG, "core " + coreId + " UTC time " + Arrays.toString(time));
	}

	@Implementation
	protected static void setTimeLocal(int coreId, int year, int month, int day, int hour,
			int minute, int second, int millisecond) {
		int[] time = {year, month, day, hour, minute, second, millisecond};
		ShadowTengineJniLib.core(coreId).local.add(time);
		Log.i(ShadowTengineJniLib.TAG, "core " + coreId + " local time " + Arrays.toString(time));
	}

	@Implementation
	protected static void setLocation(int coreId, double latitude, double longitude) {
		ShadowTengineJniLib.core(coreId).locations.add(new double[] {latitude, longitude});
		Log.i(ShadowTengineJniLib.TAG, "core " + coreId + " location " + latitude + ", " + longitude);
	}
}
