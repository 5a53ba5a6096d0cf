/*
 * Draws a digital clock on a supplied canvas: the time, with an optional AM/PM marker, seconds,
 * battery percentage, weekday and date around it. Each draw call reads its settings from
 * LovelySame (font, size, outline or fill, colour, 12- or 24-hour, which parts to show, date
 * pattern). It derives one scale factor from them and uses it to size and offset every piece, with
 * separate offsets for portrait and landscape. One Paint is reused and given a new size before
 * each piece. The battery receiver is registered by the first draw that shows the battery and
 * stays registered until unregisterBatteryReceiver is called.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Canva_DT {
    Context context;
    Paint paint;
    /**
     * Recomputed at the start of every draw from the stored width, height and clock size; every
     * text size and offset divides by it.
     */
    Float scale;
    int orientation;
    /**
     * Screen size read once in the constructor; text sizes use these stored values while positions
     * use the width and height passed to draw, which may differ.
     */
    int mHeight;
    int mWidth;
    /**
     * Picked by getdate_formate, so that setting must stay within 0 to 11 to index one of these
     * twelve patterns.
     */
    String[] dateFormats = {"d MMM yyyy", "MMM d yyyy", "yyyy MMM d", "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM", "d-MMM-yyyy", "MMM-d-yyyy", "yyyy-MMM-d", "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM"};
    String[] dayFormats = {"EEE", "EEEE"};

    public Canva_DT(Context context) {
        this.context = context;
        this.paint = new Paint();
        // Centre alignment makes every x coordinate passed to drawText the middle of that text.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        this.mWidth = LovelySame.getwidth(this.context);
        this.mHeight = LovelySame.getheight(this.context);
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With level 57 and scale 100 this gives 57; if both extras are missing, the -1
            // defaults divide to 100.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryLevel = (int) ((level / (float) scale) * 100);
        }
    };

    /**
     * Written by the receiver and read by draw; it stays 0 until the first battery broadcast
     * arrives.
     */
    int batteryLevel;
    boolean batteryRegistered;

    /** Unregisters the battery receiver, if a frame registered it. */
    public void unregisterBatteryReceiver() {
        if (this.batteryRegistered) {
            // Clearing the flag first means the next draw that shows the battery registers afresh.
            this.batteryRegistered = false;
            this.context.unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * Takes the height before the width.
     */
    public void draw(Canvas canvas, int height, int width) {
        // The font setting indexes LovelySame.Font, and the typeface is loaded from assets/fonts
        // on every call.
        this.paint.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + LovelySame.Font[LovelySame.getfont(this.context)]));
        // Equals mHeight * size * 1.3 / mWidth; for 1080x1920 and size 5 that is about 11.56,
        // giving time text of about 93 px, small text of about 23 px and day/date text of about 31
        // px, so a larger size setting gives a smaller clock.
        this.scale = (float) (this.mHeight / (this.mWidth / (LovelySame.getclock_size(this.context) * 1.3d)));
        if (LovelySame.getstyle(this.context) == 0) {
            // Style 0 draws outlines with rounded joins and a stroke of scale/5 (about 2.3 px in
            // that example); any other value fills the glyphs.
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeWidth(this.scale / 5.0f);
        } else {
            this.paint.setStyle(Paint.Style.FILL);
        }
        this.paint.setColor(LovelySame.getcolor(this.context));
        // 0 only when width < height; a square surface counts as 1.
        this.orientation = getScreenOrientation(width, height);
        canvas.save();
        // Shifts everything up by a quarter of the height (480 px on a 1920 px surface, integer
        // division) and slightly left.
        canvas.translate(-(width / (this.scale * 7.0f)), -(height / 4));
        canvas.save();
        // Setting 0 means 12-hour text with a separate AM/PM marker; any other value draws 24-hour
        // HH:mm with no marker.
        if (LovelySame.gettime_format(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / this.scale);
            if (this.orientation == 0) {
                canvas.drawText(formatTime("hh:mm"), width / 2, height / 2, this.paint);
            } else {
                canvas.drawText(formatTime("hh:mm"), width / 2, height / 2, this.paint);
            }
            // The marker sits right of and above the centre at a quarter of the time's size; in
            // portrait, font 3 uses a larger right offset (divisor 0.57 instead of 0.65).
            this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
            if (this.orientation == 0) {
                if (LovelySame.getfont(this.context) == 3) {
                    canvas.drawText(formatTime("a"), (float) ((width / 2) + (width / (this.scale * 0.57d))), (height / 2) - (width / (this.scale * 2.0f)), this.paint);
                } else {
                    canvas.drawText(formatTime("a"), (float) ((width / 2) + (width / (this.scale * 0.65d))), (height / 2) - (width / (this.scale * 2.0f)), this.paint);
                }
            } else {
                canvas.drawText(formatTime("a"), (float) ((width / 2) + (width / (this.scale * 1.1d))), (float) ((height / 2) - (width / (this.scale * 3.5d))), this.paint);
            }
        } else {
            this.paint.setTextSize(this.mWidth / this.scale);
            if (this.orientation == 0) {
                canvas.drawText(formatTime("HH:mm"), width / 2, height / 2, this.paint);
            } else {
                canvas.drawText(formatTime("HH:mm"), width / 2, height / 2, this.paint);
            }
        }
        // For these switches 0 means show: seconds go level with the time's baseline, using the
        // marker's horizontal offsets.
        if (LovelySame.getsecond_no_yes(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
            if (this.orientation == 0) {
                if (LovelySame.getfont(this.context) == 3) {
                    canvas.drawText(formatTime("ss"), (float) ((width / 2) + (width / (this.scale * 0.57d))), height / 2, this.paint);
                } else {
                    canvas.drawText(formatTime("ss"), (float) ((width / 2) + (width / (this.scale * 0.65d))), height / 2, this.paint);
                }
            } else {
                canvas.drawText(formatTime("ss"), (float) ((width / 2) + (width / (this.scale * 1.1d))), height / 2, this.paint);
            }
        }

        {
            if (LovelySame.getbat(this.context) == 0) {
                this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
                if (!this.batteryRegistered) {
                    IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    this.batteryRegistered = true;
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                    // current state soon after; until then the text shows 0%.
                    this.context.registerReceiver(batteryReceiver, batteryFilter);
                }
                // In portrait the percentage sits above and to the right of the time by
                // width/scale; in landscape both offsets shrink to width/(1.8*scale).
                if (this.orientation == 0) {
                    if (LovelySame.getfont(this.context) == 3) {
                        canvas.drawText(batteryLevel + "%", (float) ((width / 2) + (width / (this.scale * 0.85d))), (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                    } else {
                        canvas.drawText(batteryLevel + "%", (width / 2) + (width / (this.scale * 1.0f)), (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                    }
                } else if (LovelySame.getfont(this.context) == 3) {
                    canvas.drawText(batteryLevel + "%", (float) ((width / 2) + (width / (this.scale * 1.8d))), (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                } else {
                    canvas.drawText(batteryLevel + "%", (float) ((width / 2) + (width / (this.scale * 1.8d))), (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                }
            }
        }
        // Pops the inner save; no transform was added since it, so the translation still applies
        // to the day and date below.
        canvas.restore();

        if (LovelySame.getshowday_ofweek_not(this.context) == 0) {
            // When the battery shares the line at the right, the weekday shifts left by
            // width / (3.5 * scale).
            if (LovelySame.getbat(this.context) == 0) {
                this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
                if (this.orientation == 0) {
                    // dayFormats[1] is the full weekday name in the default locale.
                    canvas.drawText(formatTime(dayFormats[1]), (float) ((width / 2) - (width / (this.scale * 3.5d))), (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                } else {
                    canvas.drawText(formatTime(dayFormats[1]), (float) ((width / 2) - (width / (this.scale * 3.5d))), (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                }
            } else {
                this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
                if (this.orientation == 0) {
                    canvas.drawText(formatTime(dayFormats[1]), width / 2, (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                } else {
                    canvas.drawText(formatTime(dayFormats[1]), width / 2, (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                }
            }
        }
        if (LovelySame.getshowdate_not(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
            if (this.orientation == 0) {
                // The date goes below the time by width/(2*scale) in portrait, or by
                // width/(3.5*scale) in landscape.
                canvas.drawText(formatTime(dateFormats[LovelySame.getdate_formate(this.context)]), width / 2, (height / 2) + (width / (this.scale * 2.0f)), this.paint);
            } else {
                canvas.drawText(formatTime(dateFormats[LovelySame.getdate_formate(this.context)]), width / 2, (float) ((height / 2) + (width / (this.scale * 3.5d))), this.paint);
            }
        }
        // Removes the translation so the caller gets the canvas back as it was before draw.
        canvas.restore();
    }

    private String formatTime(String pattern) {
        // A new formatter in the default locale reads the clock on every call, so each piece of a
        // frame samples the time separately.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    /**
     * Takes the width first, the reverse of draw's own parameter order.
     */
    public int getScreenOrientation(int width, int height) {
        if (width < height) {
            return 0;
        }
        return 1;
    }
}
