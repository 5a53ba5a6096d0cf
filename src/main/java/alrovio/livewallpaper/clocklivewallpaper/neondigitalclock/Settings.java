/*
 * Fullscreen settings screen for the clock. On creation it binds the rows and sliders in the
 * settings layout, loads each current value from LovelySame, and attaches listeners that write new
 * values back through LovelySame's setters. The three sliders save only when a drag ends. The
 * color and background rows build small dialogs in place, and the date and font rows launch
 * dateselection and fontselection. Eight yes/no rows share Pop_Up, which is keyed by a code from 1
 * to 8. Calls to MainActivity.interstitial follow screen launches, some dialog choices and back
 * navigation.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import alrovio.livewallpaper.clocklivewallpaper.neondigitalclock.colorpiker.ColorPicker;

public class Settings extends Activity {

    /**
     * Refers to the activity itself and is set when the instance is built. It is the Context
     * handed to LovelySame and MainActivity.interstitial, including from inner listener classes,
     * where this would mean the listener instead.
     */
    Context cont = this;

    /**
     * Clickable rows from the settings layout. Each is bound in onCreate and gets a listener that
     * opens a dialog or another screen.
     */
    RelativeLayout Color_Piker_Layout , Datee_Format_Layou , Font_Format_Layou , Style_Layou , Second_Layou , Show_date_Or_Not_Layou , Show_day_of_week_layou
            , Show_Twelvw_And_TwentyFour_Hr , Show_Glow_layou , Show_Neon , Show_Bat , Show_Back;
    /**
     * Sliders for clock size and for vertical and horizontal spacing. Their ranges are set in
     * onCreate, either as a constant or from LovelySame values.
     */
    SeekBar Clock_Size_SeekBar , Clock_Space_SeekBar , Clock_Space_SeekBar_Horizontal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Title removal must be requested before setContentView, and the fullscreen flag hides the
        // status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad container is looked up only after setContentView, because findViewById finds
        // views only once the layout is inflated.
        setContentView(R.layout.settings);             MainActivity.interstitial.Native(cont , (RelativeLayout)findViewById(R.id.Ads_Layout) , 1 , 10 , 0 , 0);

        // Each cast assumes the id in the settings layout is a RelativeLayout or SeekBar; a
        // different view type would throw ClassCastException here.
        Color_Piker_Layout = (RelativeLayout)findViewById(R.id.color_piker_layou);
        Clock_Size_SeekBar = (SeekBar)findViewById(R.id.Clock_Size_SeekBar);
        Clock_Space_SeekBar = (SeekBar)findViewById(R.id.Clock_Space_SeekBar);
        Clock_Space_SeekBar_Horizontal = (SeekBar)findViewById(R.id.Clock_Space_SeekBar_Horizontal);
        Datee_Format_Layou = (RelativeLayout)findViewById(R.id.Datee_Format_Layou);
        Font_Format_Layou = (RelativeLayout)findViewById(R.id.Font_Format_Layou);
        Style_Layou = (RelativeLayout)findViewById(R.id.Style_Layou);
        Second_Layou = (RelativeLayout)findViewById(R.id.Second_Layou);
        Show_date_Or_Not_Layou = (RelativeLayout)findViewById(R.id.Show_date_Or_Not_Layou);
        Show_day_of_week_layou = (RelativeLayout)findViewById(R.id.Show_day_of_week_layou);
        Show_Twelvw_And_TwentyFour_Hr = (RelativeLayout)findViewById(R.id.Show_Twelvw_And_TwentyFour_Hr);
        Show_Glow_layou = (RelativeLayout)findViewById(R.id.Show_Glow_layou);
        Show_Neon = (RelativeLayout)findViewById(R.id.Show_Neon);
        Show_Bat = (RelativeLayout)findViewById(R.id.Show_Bat);
        Show_Back = (RelativeLayout)findViewById(R.id.Show_Back);

        ((TextView)findViewById(R.id.txt1)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt2)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txtt)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txtt1)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt7)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt3)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt3f)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt3d)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt4)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt5)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt6)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt8)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt81)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt9)).setTypeface(MainActivity.typeface);
        ((TextView)findViewById(R.id.txt10)).setTypeface(MainActivity.typeface);

        // Slider progress maps to clock size as progress / 10 + 1.5
        Clock_Size_SeekBar.setMax(75);
        // Reverses the mapping: a stored size of 3.0 gives round(30) - 15 = 15. Sizes from 1.5 to
        // 9.0 fill the 0..75 range, and setProgress clamps any value outside it.
        int progress = (int)Math.round(LovelySame.getclock_size(cont) * 10);
        progress = progress - 15;
        Clock_Size_SeekBar.setProgress(progress);
        Clock_Size_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // Holds the current progress, then the last one reported while dragging. It is written
            // to storage once, when the touch ends, not on every change.
            int progressChanged = Clock_Size_SeekBar.getProgress();

            // Fires on every change, including ones made by setProgress, and only records the
            // value.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                progressChanged = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs once when the finger lifts, so a drag saves only its final position.
            public void onStopTrackingTouch(SeekBar seekBar){
                Context context = cont;
                // Float division keeps the tenth: progress 23 gives 2.3 + 1.5 = 3.8, and the full
                // range saves sizes from 1.5 to 9.0.
                LovelySame.setclock_size(context , (float)(progressChanged / 10.0f) + (float)1.5);
            }
        });

        // The cast applies to getheight's result before the integer division, so a height of 1920
        // gives a maximum of 960.
        Clock_Space_SeekBar.setMax((int)LovelySame.getheight(cont) / 2);
        // The stored spacing is truncated to int, and setProgress clamps a value above the
        // maximum.
        int progresss = (int)LovelySame.getclock_space(cont);
        Clock_Space_SeekBar.setProgress(progresss);
        Clock_Space_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // Starts at the restored value, so a touch that ends without moving writes the same
            // spacing back.
            int progressChange = Clock_Space_SeekBar.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                progressChange = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Saves the raw progress as the spacing, with none of the scaling the size slider
            // uses.
            public void onStopTrackingTouch(SeekBar seekBar){
                LovelySame.setclock_space(cont , progressChange);
            }
        });

        // Follows the vertical slider's scheme but is bounded by half of getwidth; for example, a
        // width of 1080 gives a maximum of 540.
        Clock_Space_SeekBar_Horizontal.setMax((int)LovelySame.getwidth(cont) / 2);
        int progressss = (int)LovelySame.getclock_space_hori(cont);
        Clock_Space_SeekBar_Horizontal.setProgress(progressss);
        Clock_Space_SeekBar_Horizontal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            int progressChange_Horizontal = Clock_Space_SeekBar_Horizontal.getProgress();

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                progressChange_Horizontal = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar){
                LovelySame.setclock_space_hori(cont , progressChange_Horizontal);
            }
        });

        // Builds a new color dialog on each tap. The picker starts from the stored color, the OK
        // button saves its color, and Cancel leaves the stored color unchanged.
        Color_Piker_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view)
            {
                final Dialog dialog = new Dialog(Settings.this);
                // As with the activity, it must be requested before
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the color layout's own drawing show in
                // place of the theme's window background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.color);
                // The picker and both buttons are looked up in the dialog, not the activity,
                // because they belong to the color layout.
                final ColorPicker colorPicker = (ColorPicker) dialog.findViewById(R.id.colorPicker);
                colorPicker.setColor(LovelySame.getcolor(cont));
                final Button button = (Button) dialog.findViewById(R.id.button);
                final Button cancel = (Button) dialog.findViewById(R.id.Cancel);
                button.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(final View view)
                    {
                        // The color is read only here, so moving the picker and then cancelling
                        // leaves the stored color as it was.
                        final int color = colorPicker.getColor();
                        LovelySame.setcolor(cont , color);
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Only the cancel path calls After_2_3 in this dialog; saving a color does
                        // not.
                        MainActivity.interstitial.After_2_3(cont);
                    }
                });
                // The back key can close the dialog without any value being written.
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        Datee_Format_Layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new screen is started before the ad call. Settings stays underneath and
                // shows again when dateselection finishes after a pick.
                Settings.this.startActivity(new Intent(Settings.this , dateselection.class));
                MainActivity.interstitial.Pre_Interstial_Show(cont);
            }
        });

        Font_Format_Layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fontselection previews the stored time and date formats, so its rows reflect
                // choices made here earlier.
                Settings.this.startActivity(new Intent(Settings.this , fontselection.class));
                MainActivity.interstitial.Pre_Interstial_Show(cont);
            }
        });

        Style_Layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 8 selects Pop_Up's style branch, where the first button stores 0 through
                // setstyle and the second stores 1.
                Pop_Up(8 , "3D Digital Clock" , "Yes" , "No");
            }
        });

        Second_Layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(1 , "Show Second Or Not" , "Yes" , "No");
            }
        });

        Show_date_Or_Not_Layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(2 , "Show Date Or Not" , "Yes" , "No");
            }
        });

        Show_day_of_week_layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(3 , "Show Day Of Week Or Not" , "Yes" , "No");
            }
        });

        Show_Twelvw_And_TwentyFour_Hr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this code the first button (12Hr) stores 0 and the second (24Hr) stores 1,
                // and fontselection reads 0 as its hh:mm a preview.
                Pop_Up(4 , "Time Format" , "12Hr Format" , "24Hr Format");
            }
        });

        Show_Glow_layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(5 , "Clock Glow Effect" , "Yes" , "No");
            }
        });

        Show_Neon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(6 , "Clock Neon Effect" , "Yes" , "No");
            }
        });

        Show_Bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pop_Up(7 , "Show Battery Or Not" , "Yes" , "No");
            }
        });

        // Opens a two-swatch background dialog. The clock swatch is painted with the stored clock
        // color so that it previews that choice.
        Show_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Settings.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.backgroundselection);

                View Black_Background = (View)dialog.findViewById(R.id.Black_Background);
                View Clock_Background = (View)dialog.findViewById(R.id.Clock_Background);

                Clock_Background.setBackgroundColor(LovelySame.getcolor(cont));

                Black_Background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 0 is the black swatch and 1 the clock-colored one; only the latter is
                        // followed by After_2_3.
                        LovelySame.setbackground(cont , 0);
                        dialog.dismiss();
                    }
                });

                Clock_Background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LovelySame.setbackground(cont , 1);
                        dialog.dismiss();
                        MainActivity.interstitial.After_2_3(cont);
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }

    /**
     * Builds one yes/no dialog per call from the pop_up layout. Poss_Ition selects which
     * LovelySame setter the buttons call; the first button always stores 0 and the second 1, and
     * both close the dialog. Texts are set only inside a matching branch, and onCreate passes only
     * the codes 1 to 8.
     */
    private void Pop_Up(final int Poss_Ition ,
                        String Main_Text ,
                        String Yes_Text ,
                        String No_Text){

        // Final so that the button listeners below can dismiss it.
        final Dialog dialog = new Dialog(Settings.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.pop_up);

        TextView Text = (TextView) dialog.findViewById(R.id.textView1);
        TextView Yes = (TextView) dialog.findViewById(R.id.textView2);
        TextView No = (TextView) dialog.findViewById(R.id.textView3);

        // In each branch exactly one button also calls After_2_3: the second button for codes 1,
        // 3, 5 and 7, and the first for 2, 4, 6 and 8.
        if(Poss_Ition == 1){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setsecond_no_yes(cont , 0);
                    dialog.dismiss();
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setsecond_no_yes(cont , 1);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });
        }else if(Poss_Ition == 2){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    // For the date prompt, the first button stores 0, which pairs with the "Yes"
                    // label set above.
                    LovelySame.setshowdate_not(cont , 0);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setshowdate_not(cont , 1);
                    dialog.dismiss();
                }
            });
        }else if(Poss_Ition == 3){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setshowday_ofweek_not(cont , 0);
                    dialog.dismiss();
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setshowday_ofweek_not(cont , 1);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });
        }else if(Poss_Ition == 4){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    // 0 is the 12-hour choice that fontselection checks with gettime_format.
                    LovelySame.settime_format(cont , 0);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.settime_format(cont , 1);
                    dialog.dismiss();
                }
            });
        }else if(Poss_Ition == 5){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setglow(cont , 0);
                    dialog.dismiss();
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setglow(cont , 1);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });
        }else if(Poss_Ition == 6){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setneon(cont , 0);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setneon(cont , 1);
                    dialog.dismiss();
                }
            });
        }else if(Poss_Ition == 7){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setbat(cont , 0);
                    dialog.dismiss();
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setbat(cont , 1);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });
        }else if(Poss_Ition == 8){
            Text.setText(Main_Text);
            Yes.setText(Yes_Text);
            No.setText(No_Text);

            Yes.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    // The style code follows the same pattern as the others: 0 for the first
                    // button, 1 for the second.
                    LovelySame.setstyle(cont , 0);
                    dialog.dismiss();
                    MainActivity.interstitial.After_2_3(cont);
                }
            });

            No.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View view)
                {
                    LovelySame.setstyle(cont , 1);
                    dialog.dismiss();
                }
            });
        }
        // The listeners are attached before show, so the dialog is fully wired when it appears.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * super finishes this activity first; the ad call then runs with cont, which still refers to
     * the finishing activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.interstitial.Pre_Interstial_Show_End(cont);
    }
}
