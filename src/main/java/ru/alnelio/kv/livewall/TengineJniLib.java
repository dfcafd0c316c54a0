package ru.alnelio.kv.livewall;

import android.view.Surface;

/**
 * The cores of the native library wallpaper-tengine-ndk, one for each wallpaper surface.
 */
public class TengineJniLib {
	/** Makes a core that draws on the surface and returns its id. */
	public static native int createCore(String engineName, Surface surface);

	public static native void resize(int coreId, int width, int height);

	public static native void setProperty(int coreId, String name, String value);

	public static native void setVisible(int coreId, boolean visible);

	public static native void destroyCore(int coreId);
}
