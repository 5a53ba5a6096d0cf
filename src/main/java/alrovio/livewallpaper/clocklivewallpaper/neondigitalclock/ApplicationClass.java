/*
 * Creates one AppOpenManager with this application when the process starts, after the framework's
 * own setup.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.app.Application;

import gms.ads.monetize.AppOpenManager;

public class ApplicationClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
