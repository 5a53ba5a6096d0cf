/*
 * Holds app-wide configuration strings as public static fields that other classes read by name.
 * The fields are not final, so any code can reassign them at run time.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

public class common
{
    public static String Appid = "YOUR_ADMOB_APP_ID";
    public static String banner1 = "YOUR_BANNER_AD_UNIT_ID_1";
    public static String inter1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    public static String nativeid = "YOUR_NATIVE_AD_UNIT_ID";
    public static String tappx = "YOUR_TAPPX_KEY";
    public static String Link = "https://config.example/sample-studio";
    public static String Acccccc = "Sample Studio";
    public static String One = "1";
    public static String banner2 = "YOUR_BANNER_AD_UNIT_ID_2";
    public static String inter2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    public static String nativeid2 = "YOUR_NATIVE_AD_UNIT_ID";
    public static String Two = "1";
    public static String InrewardedAd = "/21775744923/example/rewarded_interstitial";
    public static String RewardedAd = "/6499/example/rewarded";
    public static String AppOpen = "YOUR_APP_OPEN_AD_UNIT_ID";
}
