package helpers;

import app.wallpaper.WallpaperSetThread;

/** The set-wallpaper thread under the name ActivityImageViewer uses: app.wallpaper.WallpaperSetThread. */
public final class PermissionResultThread extends WallpaperSetThread {
    public PermissionResultThread(Object target, int type) {
        super(target, type);
    }
}
