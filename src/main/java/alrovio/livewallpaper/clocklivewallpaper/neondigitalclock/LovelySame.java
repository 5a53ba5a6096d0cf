/*
 * Saves and loads the wallpaper settings as ints and floats in one private SharedPreferences file,
 * using static getter and setter pairs that share a key string. Settings screens write through the
 * setters. The wallpaper engine reads through the getters on every frame, so nothing is cached
 * here, and each call opens the preferences through the Context it is given. An int left unset
 * reads as 0, except the colour. The size defaults to 5 and both offsets to 0.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The clock's saved settings, kept in SharedPreferences. Every on/off value treats 0 as on, which
 * is also its default.
 */
public class LovelySame {

    /**
     * Font files under assets/fonts, indexed by getfont. Index 3, the widest, gets its own spacing
     * in the drawing code.
     */
    public static String[] Font = {"DejaVuSans-Bold.ttf", "DejaVuSerif.ttf", "DejaVuSerifCondensed-Italic.ttf", "DejaVuSansMono-Bold.ttf"};

    /**
     * Every accessor uses this one file name. The tests clear the file under the same name to
     * reset all settings at once.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("LovelySame", Context.MODE_PRIVATE);
    }

    /**
     * Shared by every int setting whose default is 0, so an unset choice reads as its first
     * option.
     */
    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory values before it returns and writes to disk later, so the next
     * frame's getter already sees the new value.
     */
    private static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void setFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /** The screen's width in pixels. */
    public static int getwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getheight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Unset, the size reads as 5, which the Settings slider shows at position 35.
     */
    public static float getclock_size(Context context) {
        return prefs(context).getFloat("clock_size", 5f);
    }

    public static void setclock_size(Context context, float value) {
        setFloat(context, "clock_size", value);
    }

    /**
     * Vertical offset in pixels. The engine applies it as a downward canvas translation, so 30
     * moves every drawn pixel 30 rows down.
     */
    public static float getclock_space(Context context) {
        return prefs(context).getFloat("clock_space", 0f);
    }

    public static void setclock_space(Context context, float value) {
        setFloat(context, "clock_space", value);
    }

    /**
     * Horizontal offset in pixels, applied the same way but moving the clock to the right.
     */
    public static float getclock_space_hori(Context context) {
        return prefs(context).getFloat("clock_space_hori", 0f);
    }

    public static void setclock_space_hori(Context context, float value) {
        setFloat(context, "clock_space_hori", value);
    }

    /**
     * Unlike the other ints, an unset colour reads as Color.CYAN; a 0 here would be fully
     * transparent black.
     */
    public static int getcolor(Context context) {
        return prefs(context).getInt("color", Color.CYAN);
    }

    public static void setcolor(Context context, int value) {
        setInt(context, "color", value);
    }

    /**
     * An index into Font. The font screen saves the position of the tapped row, so a value written
     * from there is in the range 0 to 3.
     */
    public static int getfont(Context context) {
        return getInt(context, "font");
    }

    public static void setfont(Context context, int value) {
        setInt(context, "font", value);
    }

    public static int getstyle(Context context) {
        return getInt(context, "style");
    }

    public static void setstyle(Context context, int value) {
        setInt(context, "style", value);
    }

    public static int gettime_format(Context context) {
        return getInt(context, "time_format");
    }

    public static void settime_format(Context context, int value) {
        setInt(context, "time_format", value);
    }

    /**
     * As with every on/off row, the Settings dialog stores 1 or 0 here.
     */
    public static int getsecond_no_yes(Context context) {
        return getInt(context, "second_no_yes");
    }

    public static void setsecond_no_yes(Context context, int value) {
        setInt(context, "second_no_yes", value);
    }

    public static int getbat(Context context) {
        return getInt(context, "bat");
    }

    public static void setbat(Context context, int value) {
        setInt(context, "bat", value);
    }

    public static int getshowday_ofweek_not(Context context) {
        return getInt(context, "showday_ofweek_not");
    }

    public static void setshowday_ofweek_not(Context context, int value) {
        setInt(context, "showday_ofweek_not", value);
    }

    public static int getshowdate_not(Context context) {
        return getInt(context, "showdate_not");
    }

    public static void setshowdate_not(Context context, int value) {
        setInt(context, "showdate_not", value);
    }

    /**
     * An index into the 12 formats listed by the date screen; the position of the tapped row is
     * stored.
     */
    public static int getdate_formate(Context context) {
        return getInt(context, "date_formate");
    }

    public static void setdate_formate(Context context, int value) {
        setInt(context, "date_formate", value);
    }

    /**
     * Read only when neon is not 0. Then 0 puts the blurred layer under the plain clock.
     */
    public static int getglow(Context context) {
        return getInt(context, "glow");
    }

    public static void setglow(Context context, int value) {
        setInt(context, "glow", value);
    }

    /**
     * The default 0 draws the glowing outline alone; any other value draws the plain clock, with
     * or without glow.
     */
    public static int getneon(Context context) {
        return getInt(context, "neon");
    }

    public static void setneon(Context context, int value) {
        setInt(context, "neon", value);
    }

    /**
     * 0 paints black. Any other value paints the saved clock colour, which the engine then dims.
     */
    public static int getbackground(Context context) {
        return getInt(context, "background");
    }

    public static void setbackground(Context context, int value) {
        setInt(context, "background", value);
    }
}
