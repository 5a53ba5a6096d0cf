/*
 * Lets tests run the wallpaper engine without a window. Every lock wraps the same ARGB bitmap, a
 * post only counts a frame, and pixels reads the bitmap back. Because the bitmap outlives each
 * frame, any pixel a frame leaves unpainted keeps its earlier colour. Calls for callbacks, sizing,
 * format and the screen-on flag do nothing, and getSurface returns null.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface that the wallpaper host hands the engine, here a Bitmap: each lock gives a fresh
 * Canvas on it, and each post counts a frame.
 */
class BitmapSurfaceHolder implements SurfaceHolder {

    final Bitmap bitmap;
    /**
     * Tests read this before and after advancing the looper to count the ticks that ran.
     */
    int frames;

    BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** The last frame's pixels, row by row. */
    int[] pixels() {
        // The array is in row-major order: pixel (x, y) is at index y * width + x. WallpaperTest
        // undoes this with / 320 and % 320.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * A new Canvas on every lock starts with no translation, so the engine's offset translate does
     * not build up from frame to frame.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public Surface getSurface() { return null; }
    @Override public boolean isCreating() { return false; }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
