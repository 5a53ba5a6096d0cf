package gms.ads.monetize;

import android.app.Application;

/**
 * Stand-in for the ad service's app-open ads, which are not rebuilt here: it loads and shows
 * nothing.
 */
public class AppOpenManager {

    public AppOpenManager(Application application) {
    }
}
