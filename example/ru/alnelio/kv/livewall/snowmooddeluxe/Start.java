package ru.alnelio.kv.livewall.snowmooddeluxe;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper under Robolectric, doing what the system would: binds the service, gives
 * its engine a surface, shows it, opens the settings screen, then hides and ends the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws InterruptedException {
		WallpaperService.Engine engine =
				Robolectric.setupService(SnowMoodWallpaperService.class).onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		Thread.sleep(500);

		Robolectric.buildActivity(SnowMoodWallpaperSettings.class).setup().pause().stop().destroy();

		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
	}
}
