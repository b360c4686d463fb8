/*
 * Keeps the last bitmap set for each wallpaper flag in a static map, which tests read with
 * wallpaper and the resetter empties between tests.
 */
package com.galrevel.pitbullpictures.wallpaperhd;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Records the wallpapers the app sets. Robolectric 4.18.1's own shadow of WallpaperManager names a
 * class that SDK 35 lacks, so this one takes its place (robolectric.properties).
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    private static final Map<Integer, Bitmap> wallpapers = new HashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        // which may combine flags: FLAG_SYSTEM | FLAG_LOCK stores the same bitmap under both keys,
        // and a value with neither flag stores nothing.
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK})
            if ((which & flag) != 0) wallpapers.put(flag, bitmap);
        return 1;
    }

    @Implementation
    protected void setStream(InputStream stream) {
        // With no flag argument, the stream counts as the system wallpaper; a stream that
        // BitmapFactory cannot decode stores null.
        wallpapers.put(WallpaperManager.FLAG_SYSTEM, BitmapFactory.decodeStream(stream));
    }

    static Bitmap wallpaper(int which) {
        return wallpapers.get(which);
    }

    @Resetter
    public static void reset() {
        wallpapers.clear();
    }
}
