package gms.ads.monetize;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service's native and interstitial ads, which are not rebuilt here: every
 * call shows nothing and leaves the given layout empty.
 */
public class Interstitial {

    public void Native(Context context, RelativeLayout layout, int first, int second, int third, int fourth) {
    }

    public void After_2_3(Context context) {
    }

    public void Pre_Interstial_Show(Context context) {
    }

    public void Pre_Interstial_Show_End(Context context) {
    }
}
