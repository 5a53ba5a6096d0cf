/*
 * Drives the Settings screen under Robolectric. It clicks each row, works the dialog or screen
 * that opens through fixed view ids, and reads the result back through LovelySame. It covers the
 * on/off dialogs, the colour dialog with its ColorPicker, the three seek bars and the positions
 * they restore, the background dialog, and the date and font list screens, each built from the
 * intent Settings starts. Robolectric gives every test a fresh application, so each test begins
 * with empty preferences.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.ToIntFunction;

import alrovio.livewallpaper.clocklivewallpaper.neondigitalclock.colorpiker.ColorPicker;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    Settings settings;

    /** Opened as the wallpaper picker's settings link does, before MainActivity ever ran. */
    @Before
    public void open() {
        settings = Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * ShadowDialog keeps only the dialog shown most recently, so this returns the one the row just
     * opened.
     */
    Dialog click(int row) {
        settings.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * For one on/off row: the dialog title must match, textView3 stores 1 and closes the dialog,
     * then a new dialog's textView2 stores 0. The title is also the assertion message, so a
     * failure names the row.
     */
    void checkRow(int row, String title, ToIntFunction<Context> saved) {
        Dialog dialog = click(row);
        assertEquals(title, ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        dialog.findViewById(R.id.textView3).performClick();
        assertFalse(dialog.isShowing());
        // The Activity serves as the Context here, so the read hits the same preferences file that
        // Settings wrote.
        assertEquals(title, 1, saved.applyAsInt(settings));
        click(row).findViewById(R.id.textView2).performClick();
        assertEquals(title, 0, saved.applyAsInt(settings));
    }

    @Test
    public void eachOnOffRowSavesZeroOrOne() {
        checkRow(R.id.Style_Layou, "3D Digital Clock", LovelySame::getstyle);
        checkRow(R.id.Second_Layou, "Show Second Or Not", LovelySame::getsecond_no_yes);
        checkRow(R.id.Show_date_Or_Not_Layou, "Show Date Or Not", LovelySame::getshowdate_not);
        checkRow(R.id.Show_day_of_week_layou, "Show Day Of Week Or Not", LovelySame::getshowday_ofweek_not);
        checkRow(R.id.Show_Twelvw_And_TwentyFour_Hr, "Time Format", LovelySame::gettime_format);
        checkRow(R.id.Show_Glow_layou, "Clock Glow Effect", LovelySame::getglow);
        checkRow(R.id.Show_Neon, "Clock Neon Effect", LovelySame::getneon);
        checkRow(R.id.Show_Bat, "Show Battery Or Not", LovelySame::getbat);
    }

    /**
     * Lays the picker out 360 by 150 so its hue scale has a width to divide by, making x equal to
     * the hue in degrees. It then sends a single ACTION_DOWN at y 50, inside the strip in the top
     * two thirds.
     */
    int touch(Dialog dialog, float x) {
        ColorPicker picker = (ColorPicker) dialog.findViewById(R.id.colorPicker);
        picker.layout(0, 0, 360, 150);
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        return picker.getColor();
    }

    @Test
    public void colourDialogSavesThePickedColourOnlyOnConfirm() {
        LovelySame.setcolor(settings, Color.RED);
        Dialog dialog = click(R.id.color_piker_layou);
        assertEquals(Color.RED, ((ColorPicker) dialog.findViewById(R.id.colorPicker)).getColor());
        // x 240 of 360 is hue 240, pure blue. Cancel must then leave the saved red unchanged.
        assertEquals(Color.BLUE, touch(dialog, 240));
        dialog.findViewById(R.id.Cancel).performClick();
        assertEquals(Color.RED, LovelySame.getcolor(settings));

        dialog = click(R.id.color_piker_layou);
        touch(dialog, 240);
        // Back closes the dialog without saving, the same as Cancel.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(Color.RED, LovelySame.getcolor(settings));

        dialog = click(R.id.color_piker_layou);
        assertEquals(Color.GREEN, touch(dialog, 120));
        // Only the view with id button confirms; it stores the green picked at x 120.
        dialog.findViewById(R.id.button).performClick();
        assertEquals(Color.GREEN, LovelySame.getcolor(settings));
    }

    /**
     * The progress is set first, then the release is delivered by hand. The test treats
     * stop-tracking as the moment Settings saves, and setProgress alone does not fire that
     * callback.
     */
    void slide(int id, int progress) {
        SeekBar bar = settings.findViewById(id);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void slidersSaveSizeAndOffsets() {
        assertEquals(35, ((SeekBar) settings.findViewById(R.id.Clock_Size_SeekBar)).getProgress());
        // A touch released where it began keeps each value.
        slide(R.id.Clock_Size_SeekBar, 35);
        slide(R.id.Clock_Space_SeekBar, 0);
        slide(R.id.Clock_Space_SeekBar_Horizontal, 0);
        assertEquals(5f, LovelySame.getclock_size(settings), 0.0001f);
        // Summing both offsets checks that both are 0 in one assertion.
        assertEquals(0f, LovelySame.getclock_space(settings) + LovelySame.getclock_space_hori(settings), 0f);
        slide(R.id.Clock_Size_SeekBar, 15);
        // Progress 15 stores 3.0, against 5 at position 35: two size units for every 20 steps.
        assertEquals(3.0f, LovelySame.getclock_size(settings), 0.0001f);
        slide(R.id.Clock_Space_SeekBar, 100);
        assertEquals(100f, LovelySame.getclock_space(settings), 0f);
        slide(R.id.Clock_Space_SeekBar_Horizontal, 60);
        assertEquals(60f, LovelySame.getclock_space_hori(settings), 0f);

        // A new Settings instance must place its bars from the saved values: 15 for size and 100
        // for the vertical offset.
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(15, ((SeekBar) settings.findViewById(R.id.Clock_Size_SeekBar)).getProgress());
        assertEquals(100, ((SeekBar) settings.findViewById(R.id.Clock_Space_SeekBar)).getProgress());
    }

    @Test
    public void backgroundDialogSavesBlackOrClockColour() {
        LovelySame.setcolor(settings, Color.MAGENTA);
        Dialog dialog = click(R.id.Show_Back);
        View clock = dialog.findViewById(R.id.Clock_Background);
        // The clock-colour choice is painted with the saved colour, magenta here, as a plain
        // ColorDrawable.
        assertEquals(Color.MAGENTA, ((ColorDrawable) clock.getBackground()).getColor());
        clock.performClick();
        assertEquals(1, LovelySame.getbackground(settings));
        click(R.id.Show_Back).findViewById(R.id.Black_Background).performClick();
        assertEquals(0, LovelySame.getbackground(settings));
    }

    /**
     * Builds the list screen from the exact intent Settings started, so the screen receives
     * whatever extras Settings attached.
     */
    Activity openList(int row, Class<? extends Activity> screen) {
        settings.findViewById(row).performClick();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Inflates a row directly from the adapter with no recycled view, so any position can be read
     * without scrolling.
     */
    TextView rowText(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void dateScreenPreviewsEachFormatAndSavesTheTappedIndex() {
        Activity screen = openList(R.id.Datee_Format_Layou, dateselection.class);
        ListView list = screen.findViewById(R.id.List);
        assertEquals(12, list.getAdapter().getCount());
        // Row 10 is labelled 11, its 1-based number, followed by two spaces and today's date in
        // the yyyy:MM:dd pattern.
        assertEquals("11.  " + new SimpleDateFormat("yyyy:MM:dd").format(new Date()),
                rowText(list, 10, R.id.txt).getText().toString());
        // Tapping position 4 must store 4 and finish the screen.
        shadowOf(list).performItemClick(4);
        assertEquals(4, LovelySame.getdate_formate(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fontScreenListsEveryFontAndSavesTheTappedIndex() {
        // With format 4 saved, the font rows preview the date as yyyy-MM-dd, which row 3 must show
        // after two spaces.
        LovelySame.setdate_formate(settings, 4);
        Activity screen = openList(R.id.Font_Format_Layou, fontselection.class);
        ListView list = screen.findViewById(R.id.List);
        assertEquals(LovelySame.Font.length, list.getAdapter().getCount());
        TextView date = rowText(list, 3, R.id.txt1);
        assertEquals("  " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date.getText().toString());
        // Rows 0 and 3 must show different typefaces, so each row is drawn in its own font from
        // Font.
        assertNotEquals(rowText(list, 0, R.id.txt1).getTypeface(), date.getTypeface());
        shadowOf(list).performItemClick(3);
        assertEquals(3, LovelySame.getfont(screen));
        assertTrue(screen.isFinishing());
    }
}
