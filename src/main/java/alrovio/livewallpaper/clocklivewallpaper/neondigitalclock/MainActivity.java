/*
 * Launcher screen that loads the label typeface and wires two buttons: one asks the system to
 * preview this app's wallpaper service, the other opens Settings. The typeface and the
 * interstitial are static, so other screens read them without holding a reference to this
 * activity.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import gms.ads.monetize.Interstitial;

/**
 * The launcher screen, with two actions: set the live wallpaper, and open Settings.
 */
public class MainActivity extends Activity {

    /** The Settings labels' typeface, loaded from assets/fonts when this screen opens. */
    public static Typeface typeface;
    /**
     * Made with the class, so it is ready when the wallpaper picker opens Settings before this
     * screen ever ran.
     */
    public static Interstitial interstitial = new Interstitial();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Reloaded on every onCreate from the first font. Until this runs at least once, typeface
        // is null.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LovelySame.Font[0]);

        // The extra names ClockWallpaperService directly, so the system opens the preview for this
        // one wallpaper rather than a list of all of them.
        findViewById(R.id.Set_Wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system's live wallpaper preview for this app's service.
                startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(MainActivity.this, ClockWallpaperService.class)));
            }
        });

        findViewById(R.id.Open_Settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent, so Settings opens whether or not the preview was ever shown.
                startActivity(new Intent(MainActivity.this, Settings.class));
            }
        });
    }
}
