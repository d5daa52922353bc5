package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35 jar
 * lacks, so without it WallpaperManager cannot load under the test host.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
