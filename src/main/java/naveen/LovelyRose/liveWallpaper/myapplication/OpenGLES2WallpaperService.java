package naveen.LovelyRose.liveWallpaper.myapplication;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import helpers.WallpaperEngine;

/**
 * Live wallpaper service that reloads its engine when the "updateWallpaper" preference changes.
 */
public class OpenGLES2WallpaperService extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	public SharedPreferences preferences;
	public WallpaperEngine engine;
	public WallpaperEngine pendingEngine;

	public boolean autoUpdate = true;

	@Override
	public final Engine onCreateEngine()
	{
		// Only the newest engine is kept; a new one replaces the old reference.
		preferences = getSharedPreferences("IDFU.data", MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);

		engine = new WallpaperEngine(this);
		return engine;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if(preferences != null){
			preferences.unregisterOnSharedPreferenceChangeListener(this);
			preferences = null;
		}
	}

	@Override public final void onSharedPreferenceChanged(SharedPreferences preferences, String key)
	{
		if (pendingEngine != null){
			// Reloads only when the engine is not busy (a cleared file gives a null key). The pending engine, if one exists,
			// takes priority over the current one.
			if("updateWallpaper".equals(key) && !pendingEngine.state.busy)
			{
				pendingEngine.reload();
			}
		}else if("updateWallpaper".equals(key) && !engine.state.busy)
		{
			engine.reload();
		}
	}
}
