/*
 * Checks under Robolectric that the package's launch intent opens MainActivity, with the
 * application class in place and the label typeface loaded. It then clicks both buttons. The
 * wallpaper button must start the live wallpaper preview for a declared service that requires the
 * BIND_WALLPAPER permission. The settings button must start Settings.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensMainActivityWithItsTwoActions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms that Robolectric created the app through its custom application class.
        assertTrue(context instanceof ApplicationClass);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(MainActivity.typeface);

        main.findViewById(R.id.Set_Wallpaper).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // Settings start.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName wallpaper = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // getServiceInfo finds the component only if the manifest declares it. Its permission must
        // be the one the system requires of wallpaper services.
        assertEquals("android.permission.BIND_WALLPAPER",
                context.getPackageManager().getServiceInfo(wallpaper, 0).permission);

        main.findViewById(R.id.Open_Settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
