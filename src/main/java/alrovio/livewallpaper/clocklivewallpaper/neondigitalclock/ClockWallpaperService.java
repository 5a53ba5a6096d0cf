/*
 * Runs a live wallpaper whose engine repaints the whole surface on a one-second tick. The surface
 * and visibility callbacks call draw. draw paints one frame through drawFrame and then posts
 * drawRunner again on the main looper. Hiding or destroying the engine removes the pending tick,
 * which ends the loop. Each frame reads the settings from LovelySame again, so a saved change
 * appears on the next tick without any notice being sent to the engine.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: each second while visible, it draws the background, then the clock with
 * Canva_DT and Canva_DT_Blur_Effect from the settings kept by LovelySame.
 */
public class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each engine the system requests gets its own pair of drawers, its own handler and its
        // own tick loop.
        return new ClockEngine();
    }

    class ClockEngine extends Engine {

        final Canva_DT clock = new Canva_DT(ClockWallpaperService.this);
        final Canva_DT_Blur_Effect glowClock = new Canva_DT_Blur_Effect(ClockWallpaperService.this);
        /**
         * The handler is bound to the main looper, so ticks run on the same thread as the engine
         * callbacks, and holder and visible are never touched from two threads.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        /**
         * onSurfaceChanged sets this. draw uses it without a null check, so a surface change must
         * come before any draw.
         */
        SurfaceHolder holder;
        boolean visible;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Going through the hidden path removes the queued tick, so nothing is posted to a
            // surface that has been destroyed.
            onVisibilityChanged(false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            onVisibilityChanged(false);
            // After onDestroy, no battery receiver is left registered; WallpaperTest checks this.
            clock.unregisterBatteryReceiver();
            glowClock.unregisterBatteryReceiver();
        }

        /** Draws one frame, then the next a second later while visible. */
        void draw() {
            // lockCanvas can return null, for example while the surface is not ready. Then no
            // frame is posted, but the tick is still rescheduled below.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawFrame(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing the queued tick before posting one means calls from onSurfaceChanged,
            // onVisibilityChanged and the runner never pile up into more than one pending redraw.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 1000);
            }
        }

        void drawFrame(Canvas canvas) {
            ClockWallpaperService context = ClockWallpaperService.this;
            // A background setting of 0 gives black; any other value gives the clock colour, which
            // the translucent black layer next darkens.
            canvas.drawColor(LovelySame.getbackground(context) == 0 ? Color.BLACK : LovelySame.getcolor(context));
            // Dims the clock colour background, so the clock drawn over it in the full colour stays
            // readable; black stays black.
            canvas.drawColor(0xB0000000);
            // The offsets shift everything drawn afterwards. The width and height passed on below
            // are still the full canvas size, not reduced by the offset.
            canvas.translate(LovelySame.getclock_space_hori(context), LovelySame.getclock_space(context));
            int height = canvas.getHeight();
            int width = canvas.getWidth();
            if (LovelySame.getneon(context) == 0) {
                // Neon: the glowing outline alone.
                glowClock.draw(canvas, height, width);
            } else {
                // With neon off (not 0), a glow setting of 0 draws the blurred layer first, so the
                // plain clock lands on top of it.
                if (LovelySame.getglow(context) == 0) {
                    glowClock.draw(canvas, height, width);
                }
                clock.draw(canvas, height, width);
            }
        }
    }
}
