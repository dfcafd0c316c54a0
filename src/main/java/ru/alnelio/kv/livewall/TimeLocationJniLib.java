package ru.alnelio.kv.livewall;

/**
 * Hands the time and the location to a core of the native library wallpaper-tengine-ndk.
 */
public class TimeLocationJniLib {
	public static native void setTime(int coreId, int year, int month, int day, int hour,
			int minute, int second, int millisecond);

	public static native void setTimeLocal(int coreId, int year, int month, int day, int hour,
			int minute, int second, int millisecond);

	public static native void setLocation(int coreId, double latitude, double longitude);
}
