package ru.alnelio.kv.livewall;

/**
 * A part of the wallpaper that feeds a native core while the wallpaper is shown.
 */
public interface SubSystem {
	void start(int coreId);

	void finish();
}
