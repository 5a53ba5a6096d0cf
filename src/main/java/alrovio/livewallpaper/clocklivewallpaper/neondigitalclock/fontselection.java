/*
 * Lists each font name in LovelySame.Font and renders every row in that font as a clock preview:
 * the current time in 12- or 24-hour form per the stored time format, and the current date in the
 * stored date pattern. A tap stores the row's position through LovelySame.setfont and closes the
 * screen. It reuses the date_selection layout and keeps its own copy of the date patterns, indexed
 * by the value dateselection stores.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class fontselection extends Activity {

    Context cont = this;

    ListView List;
    ListView list;
    /**
     * Must match dateselection's array entry for entry, because getdate_formate's value is used as
     * an index here; a value outside 0..11 would throw ArrayIndexOutOfBoundsException in getView.
     */
    String[] Date_Formate = {
            "d MMM yyyy", "MMM d yyyy", "yyyy MMM d",
            "dd-MM-yyyy", "yyyy-MM-dd", "dd-yyyy-MM",
            "d-MMM-yyyy", "MMM-d-yyyy", "yyyy-MMM-d",
            "dd:MM:yyyy", "yyyy:MM:dd", "dd:yyyy:MM"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.date_selection);                MainActivity.interstitial.Native(cont , (RelativeLayout)findViewById(R.id.Ads_Layout) , 2 , 10 , 0 , 0);

        CustomList adapter = new CustomList(fontselection.this, LovelySame.Font);
        list=(ListView)findViewById(R.id.List);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The saved value is a position in LovelySame.Font, the same array that feeds the
                // adapter.
                LovelySame.setfont(cont , position);
                finish();
            }
        });
    }
    public void onBackPressed() {

        super.onBackPressed();
    }

    public class CustomList extends ArrayAdapter<String> {

        private final Activity context;

        private final String[] web;

        public CustomList(Activity context,
                          String[] web) {
            super(context, R.layout.list_single, web);
            this.context = context;
            this.web = web;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            View rowView= inflater.inflate(R.layout.list_single, null, true);

            TextView txt = (TextView) rowView.findViewById(R.id.txt);
            TextView txt1 = (TextView) rowView.findViewById(R.id.txt1);

            // 0 is the 12-hour choice from the Settings time-format dialog. At 14:05 this shows
            // 02:05 plus the locale's PM marker, while the 24-hour branch shows 14:05.
            if(LovelySame.gettime_format(context) == 0){
                txt.setText(position + 1 + ".  " + Get("hh:mm") + " " + Get("a"));
            }else{
                txt.setText(position + 1 + ".  " + Get("HH:mm"));
            }
            // The leading spaces separate the date from the time, and the pattern comes from the
            // index dateselection stored.
            txt1.setText("  " + Get(Date_Formate[LovelySame.getdate_formate(context)]));
            // The asset path is fonts/ plus the row's name, so each entry in LovelySame.Font must
            // name a file under the assets fonts folder.
            txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + LovelySame.Font[position]));
            txt1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + LovelySame.Font[position]));

            return rowView;
        }

        /**
         * Formats the moment of the call with the given pattern, taking a fresh Calendar each
         * time.
         */
        private String Get(String Form){

            Calendar rightNow = Calendar.getInstance();
            SimpleDateFormat sdfValue = new SimpleDateFormat(Form);
            return sdfValue.format(rightNow.getTime());
        }
    }
}
