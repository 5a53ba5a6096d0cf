/*
 * Follows the route a user takes, from the launch intent to the wallpaper preview intent, and
 * renders each step to a PNG instead of asserting anything. The activity's decor view is drawn
 * into a bitmap of its own size. The wallpaper service is built from the component named in the
 * preview intent and given a BitmapSurfaceHolder the size of the display. It is then made visible
 * and left to tick before its bitmap is saved.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone does, in Robolectric: the launcher intent opens MainActivity, whose
 * "set wallpaper" action is followed to the wallpaper service. Saves what each shows under
 * target/. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View screen = main.getWindow().getDecorView();
        // setup has already laid the decor view out, so its size is the configured screen size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        save(shot, "target/start-main.png");

        main.findViewById(R.id.Set_Wallpaper).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        ComponentName component = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The class is looked up from the intent by name, so the service started is whichever one
        // MainActivity named, not one fixed in this test.
        WallpaperService service = Robolectric.setupService(
                Class.forName(component.getClassName()).asSubclass(WallpaperService.class));
        WallpaperService.Engine engine = service.onCreateEngine();
        // With the configured xxhdpi qualifier, 360 by 640 dp is 1080 by 1920 pixels.
        DisplayMetrics size = context.getResources().getDisplayMetrics();
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(size.widthPixels, size.heightPixels);
        // These calls run in the order the system host uses. onSurfaceChanged must give the engine
        // its holder before visibility starts the tick loop.
        engine.onSurfaceCreated(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, size.widthPixels, size.heightPixels);
        engine.onVisibilityChanged(true);
        // onSurfaceChanged and onVisibilityChanged have each drawn one frame. Each simulated
        // second then runs one queued tick.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        save(surface.bitmap, "target/start-wallpaper.png");
        System.out.println("Started: " + main.getClass().getSimpleName() + ", then " + component.getShortClassName()
                + " drew " + surface.frames + " frames; saved target/start-main.png and target/start-wallpaper.png");
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. The path is relative to the working
     * directory, and FileOutputStream fails if target/ does not exist.
     */
    static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
