/*
 * Draws the same clock layout as Canva_DT, but through an outer BlurMaskFilter, so each piece
 * appears as a glowing halo rather than solid text. Settings are read from LovelySame on every
 * draw. One scale factor sizes and places the time, AM/PM marker, seconds, battery, weekday and
 * date, with separate offsets for portrait and landscape. The filter lives on a single reused
 * Paint, so pieces that set no filter inherit the previous one. A battery receiver is registered
 * by the first frame that shows the battery and released only by unregisterBatteryReceiver.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Canva_DT_Blur_Effect {
    Context context;
    Paint paint;
    /**
     * Recomputed on each draw as mHeight * size * 1.3 / mWidth, the same formula the plain drawer
     * uses.
     */
    Float scale;
    int orientation;
    int mHeight;
    int mWidth;
    /**
     * The index comes from getdate_formate and must be 0 to 11.
     */
    String[] dateFormats = {"d MMM yyyy", "MMM d yyyy", "yyyy MMM d", "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM", "d-MMM-yyyy", "MMM-d-yyyy", "yyyy-MMM-d", "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM"};
    String[] dayFormats = {"EEE", "EEEE"};

    public Canva_DT_Blur_Effect(Context context) {
        this.context = context;
        // The same Paint carries its mask filter from one text piece to the next and from frame to
        // frame; only the time, marker and seconds steps set it.
        this.paint = new Paint();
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
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level 80 out of a scale of 100 gives 80; the float cast keeps the ratio from
            // truncating to 0 before the multiplication.
            batteryLevel = (int) ((level / (float) scale) * 100);
        }
    };

    /**
     * Holds 0 until the first battery broadcast reaches the receiver.
     */
    int batteryLevel;
    boolean batteryRegistered;

    /** Unregisters the battery receiver, if a frame registered it. */
    public void unregisterBatteryReceiver() {
        if (this.batteryRegistered) {
            // Cleared before unregistering so a later frame that shows the battery can register
            // again.
            this.batteryRegistered = false;
            this.context.unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * Takes the height before the width; each call rereads the settings and redraws every enabled
     * piece with a glow.
     */
    public void draw(Canvas canvas, int height, int width) {
        // The typeface is reloaded from assets/fonts each frame, using the font setting as an
        // index into LovelySame.Font.
        this.paint.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + LovelySame.Font[LovelySame.getfont(this.context)]));
        // For 1080x1920 and clock size 5 this is 1920*6.5/1080, about 11.56, so the time is drawn
        // at about 93 px.
        this.scale = (float) (this.mHeight / (this.mWidth / (LovelySame.getclock_size(this.context) * 1.3d)));
        // No style is set here, so the paint keeps its default fill and the glow follows the
        // filled glyph shapes.
        this.paint.setColor(LovelySame.getcolor(this.context));
        // Returns 0 only when the width is smaller than the height.
        this.orientation = getScreenOrientation(width, height);
        canvas.save();
        // Moves the drawing up by height/4 (integer division) and left by width/(7*scale), about
        // 13 px in the example above.
        canvas.translate(-(width / (this.scale * 7.0f)), -(height / 4));
        canvas.save();
        // 0 selects 12-hour hh:mm plus an AM/PM marker; other values give 24-hour HH:mm.
        if (LovelySame.gettime_format(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / this.scale);
            // An OUTER blur draws only the halo outside each glyph, with radius 14 for the large
            // time and 7 for the smaller text.
            this.paint.setMaskFilter(new BlurMaskFilter(14, BlurMaskFilter.Blur.OUTER));
            if (this.orientation == 0) {
                canvas.drawText(formatTime("hh:mm"), width / 2, height / 2, this.paint);
            } else {
                canvas.drawText(formatTime("hh:mm"), width / 2, height / 2, this.paint);
            }
            this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
            this.paint.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.OUTER));
            if (this.orientation == 0) {
                // In portrait, font 3 pushes the marker further right (divisor 0.57 instead of
                // 0.65).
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
            this.paint.setMaskFilter(new BlurMaskFilter(14, BlurMaskFilter.Blur.OUTER));
            if (this.orientation == 0) {
                canvas.drawText(formatTime("HH:mm"), width / 2, height / 2, this.paint);
            } else {
                canvas.drawText(formatTime("HH:mm"), width / 2, height / 2, this.paint);
            }
        }
        // 0 shows the seconds to the right of the time at its baseline, at a quarter of the time's
        // text size.
        if (LovelySame.getsecond_no_yes(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
            this.paint.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.OUTER));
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
            // Battery, weekday and date set no filter of their own; they reuse the last one set,
            // radius 7 if the marker or seconds were drawn, otherwise 14 (24-hour with seconds
            // hidden).
            if (LovelySame.getbat(this.context) == 0) {
                this.paint.setTextSize(this.mWidth / (this.scale * 4.0f));
                // Registered on the first frame that shows the battery; the text uses whatever
                // value the last delivery left.
                if (!this.batteryRegistered) {
                    IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    this.batteryRegistered = true;
                    this.context.registerReceiver(batteryReceiver, batteryFilter);
                }
                // In portrait the percentage sits above and to the right by width/scale; landscape
                // uses width/(1.8*scale) for both offsets.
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
        // Matches the inner save; the translation made before it remains in force for the weekday
        // and date.
        canvas.restore();

        if (LovelySame.getshowday_ofweek_not(this.context) == 0) {
            // With the battery at the right of the same line, the weekday moves left by
            // width / (3.5 * scale).
            if (LovelySame.getbat(this.context) == 0) {
                this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
                if (this.orientation == 0) {
                    canvas.drawText(formatTime(dayFormats[1]), (float) ((width / 2) - (width / (this.scale * 3.5d))), (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                } else {
                    canvas.drawText(formatTime(dayFormats[1]), (float) ((width / 2) - (width / (this.scale * 3.5d))), (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                }
            } else {
                // Without the battery, the weekday is centred horizontally above the time.
                this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
                if (this.orientation == 0) {
                    canvas.drawText(formatTime(dayFormats[1]), width / 2, (height / 2) - (width / (this.scale * 1.0f)), this.paint);
                } else {
                    canvas.drawText(formatTime(dayFormats[1]), width / 2, (float) ((height / 2) - (width / (this.scale * 1.8d))), this.paint);
                }
            }
        }
        // The date line sits below the time; its pattern comes from dateFormats by the stored
        // index.
        if (LovelySame.getshowdate_not(this.context) == 0) {
            this.paint.setTextSize(this.mWidth / (this.scale * 3.0f));
            if (this.orientation == 0) {
                canvas.drawText(formatTime(dateFormats[LovelySame.getdate_formate(this.context)]), width / 2, (height / 2) + (width / (this.scale * 2.0f)), this.paint);
            } else {
                canvas.drawText(formatTime(dateFormats[LovelySame.getdate_formate(this.context)]), width / 2, (float) ((height / 2) + (width / (this.scale * 3.5d))), this.paint);
            }
        }
        // Undoes the translation so the canvas returns to its state before draw.
        canvas.restore();
    }

    private String formatTime(String pattern) {
        // Creates a formatter in the default locale on each call and formats the current moment,
        // so pieces of one frame can differ if a second ticks between calls.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    /**
     * Arguments go width then height, the opposite of draw's parameters; a square surface yields
     * 1.
     */
    public int getScreenOrientation(int width, int height) {
        if (width < height) {
            return 0;
        }
        return 1;
    }
}
