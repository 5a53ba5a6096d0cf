/*
 * Tests ClockWallpaperService's engine on a 320 by 470 BitmapSurfaceHolder with native graphics.
 * Each step advances the main looper by simulated seconds and then inspects the pixels. Setup
 * replays the host's create, change and show calls, so each test starts with two frames drawn and
 * one tick queued. The tests cover the tick loop and how it stops, that every setting changes the
 * picture, the two backgrounds, how neon and glow stack, the offsets, and how long the battery
 * receiver lives.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    ClockWallpaperService service;
    ClockWallpaperService.ClockEngine engine;
    /**
     * The width 320 must match the index arithmetic in topLeft and the corner index 320 * 470 - 1.
     */
    BitmapSurfaceHolder holder = new BitmapSurfaceHolder(320, 470);

    @Before
    public void start() {
        service = Robolectric.setupService(ClockWallpaperService.class);
        engine = (ClockWallpaperService.ClockEngine) service.onCreateEngine();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
        engine.onVisibilityChanged(true);
    }

    int[] nextFrame() {
        // One simulated second runs exactly the one queued tick, because draw always removes the
        // runner before posting it again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return holder.pixels();
    }

    /** Top, left of the pixels that are not black. */
    int[] topLeft(int[] pixels) {
        // A pixel whose RGB bits are all 0 counts as black whatever its alpha. With no lit pixel,
        // both stay Integer.MAX_VALUE. Top and left are minimised separately, giving the corner of
        // the bounding box, not any one pixel.
        int top = Integer.MAX_VALUE, left = Integer.MAX_VALUE;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) != 0) {
                top = Math.min(top, i / 320);
                left = Math.min(left, i % 320);
            }
        }
        return new int[]{top, left};
    }

    @Test
    public void drawsTheClockEachSecondWhileVisible() {
        int frames = holder.frames;
        nextFrame();
        nextFrame();
        assertEquals(frames + 2, holder.frames);
        // A top row under 470 means at least one pixel is lit, so the clock was drawn.
        assertTrue(topLeft(holder.pixels())[0] < 470);

        engine.onVisibilityChanged(false);
        // While hidden, five seconds pass without a frame because hiding removed the queued tick.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(frames + 2, holder.frames);

        engine.onVisibilityChanged(true);
        engine.onDestroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Showing again draws exactly one frame at once. onDestroy then hides the engine, so the
        // five seconds add nothing more.
        assertEquals(frames + 3, holder.frames);
    }

    @Test
    public void everySettingChangesTheFrame() {
        // Insertion order keeps the runs in the listed order, and each key is the assertion
        // message naming the setting that left the frame unchanged.
        Map<String, Consumer<Context>> changes = new LinkedHashMap<>();
        changes.put("background", c -> LovelySame.setbackground(c, 1));
        changes.put("neon", c -> LovelySame.setneon(c, 1));
        // Style and glow are compared with neon already set to 1 and a frame drawn. The reference
        // frame then differs from the next one only by the named setting.
        changes.put("style", c -> { LovelySame.setneon(c, 1); nextFrame(); LovelySame.setstyle(c, 1); });
        changes.put("glow", c -> { LovelySame.setneon(c, 1); nextFrame(); LovelySame.setglow(c, 1); });
        changes.put("time_format", c -> LovelySame.settime_format(c, 1));
        changes.put("second_no_yes", c -> LovelySame.setsecond_no_yes(c, 1));
        changes.put("bat", c -> LovelySame.setbat(c, 1));
        changes.put("showday_ofweek_not", c -> LovelySame.setshowday_ofweek_not(c, 1));
        changes.put("showdate_not", c -> LovelySame.setshowdate_not(c, 1));
        changes.put("date_formate", c -> LovelySame.setdate_formate(c, 4));
        changes.put("font", c -> LovelySame.setfont(c, 3));
        changes.put("clock_size", c -> LovelySame.setclock_size(c, 3f));
        changes.put("color", c -> LovelySame.setcolor(c, Color.RED));
        changes.put("clock_space", c -> LovelySame.setclock_space(c, 40));
        changes.put("clock_space_hori", c -> LovelySame.setclock_space_hori(c, 40));
        for (Map.Entry<String, Consumer<Context>> change : changes.entrySet()) {
            // commit clears every setting at once, before the reference frame is drawn with the
            // defaults.
            service.getSharedPreferences("LovelySame", Context.MODE_PRIVATE).edit().clear().commit();
            int[] before = nextFrame();
            change.getValue().accept(service);
            // The changed setting is drawn on the tick after the reference frame.
            assertFalse(change.getKey(), Arrays.equals(before, nextFrame()));
        }
    }

    @Test
    public void backgroundIsBlackOrTheDimmedClockColour() {
        LovelySame.setcolor(service, Color.RED);
        // With background 0, the bottom-right corner is opaque black even though the saved colour
        // is red.
        assertEquals(Color.BLACK, nextFrame()[320 * 470 - 1]);

        LovelySame.setbackground(service, 1);
        // Red 255 under the 0xB0 black layer keeps 255 × (255 − 176) / 255 = 79, between 0 and
        // 128; green and blue stay 0.
        int corner = nextFrame()[320 * 470 - 1];
        assertTrue(Color.red(corner) > 0 && Color.red(corner) < 128);
        assertEquals(0, Color.green(corner) + Color.blue(corner));
    }

    @Test
    public void neonDrawsTheGlowAloneAndGlowGoesUnderThePlainClock() {
        LovelySame.setcolor(service, Color.RED);
        LovelySame.setstyle(service, 1);
        // With neon at its default 0, only glowClock draws, and no pixel comes out exactly pure
        // red.
        assertFalse(hasPixel(nextFrame(), Color.RED));

        LovelySame.setneon(service, 1);
        LovelySame.setglow(service, 1);
        int[] plain = nextFrame();
        // With neon and glow both 1, only the plain clock draws, and it has pure red pixels.
        assertTrue(hasPixel(plain, Color.RED));

        LovelySame.setglow(service, 0);
        // A glow of 0 adds the blurred layer underneath, which reaches further left than the plain
        // clock alone.
        assertTrue(topLeft(nextFrame())[1] < topLeft(plain)[1]);
    }

    boolean hasPixel(int[] pixels, int color) {
        return Arrays.stream(pixels).anyMatch(p -> p == color);
    }

    @Test
    public void offsetsMoveTheClockRightAndDown() {
        int[] before = topLeft(nextFrame());
        LovelySame.setclock_space(service, 30);
        LovelySame.setclock_space_hori(service, 20);
        int[] after = topLeft(nextFrame());
        // The canvas translation shifts every pixel, so the lit box moves exactly 30 rows down and
        // 20 columns right.
        assertEquals(before[0] + 30, after[0]);
        assertEquals(before[1] + 20, after[1]);
    }

    @Test
    public void batteryFollowsTheStickyBroadcast() {
        // A sticky broadcast is also delivered to receivers registered after it was sent. Level 3
        // on scale 5 is 60 percent.
        service.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 5));
        nextFrame();
        nextFrame();
        assertEquals(60, engine.glowClock.batteryLevel);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // While the engine runs, exactly one receiver matches the battery action; onDestroy must
        // leave none.
        assertEquals(1, shadowOf(service.getApplication()).getReceiversForIntent(battery).size());
        engine.onDestroy();
        assertEquals(0, shadowOf(service.getApplication()).getReceiversForIntent(battery).size());
    }
}
