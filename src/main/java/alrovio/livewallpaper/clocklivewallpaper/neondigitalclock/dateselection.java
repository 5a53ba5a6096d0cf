/*
 * Lists twelve SimpleDateFormat patterns, each row previewing the current date in that pattern,
 * and stores the tapped row's index through LovelySame.setdate_formate before closing.
 * fontselection later resolves the stored index against its own copy of this array, so the two
 * arrays must stay in the same order.
 */
package alrovio.livewallpaper.clocklivewallpaper.neondigitalclock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

public class dateselection extends Activity {

    Context cont = this;

    ListView List;
    ListView list;
    /**
     * The stored value is a position in this array that is read back elsewhere as an index, so
     * inserting or reordering entries changes what an existing setting means.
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

        setContentView(R.layout.date_selection);             MainActivity.interstitial.Native(cont , (RelativeLayout)findViewById(R.id.Ads_Layout) , 2 , 10 , 0 , 0);

        CustomList adapter = new CustomList(dateselection.this, Date_Formate);
        list=(ListView)findViewById(R.id.List);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equals the Date_Formate index because the adapter is built from
                // that array; finish returns to Settings.
                LovelySame.setdate_formate(cont , position);
                finish();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public class CustomList extends ArrayAdapter<String> {

        public CustomList(Activity context, String[] web) {
            super(context, R.layout.list_single, web);
        }

        /**
         * Each row previews today's date in the format at its position.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // getLayoutInflater resolves to the enclosing activity because CustomList is an inner
            // class.
            View rowView = getLayoutInflater().inflate(R.layout.list_single, null, true);

            TextView txt = (TextView) rowView.findViewById(R.id.txt);
            // position + 1 is added before the string join, so position 3 gives the prefix 4. and
            // not 31.
            txt.setText(position + 1 + ".  " + new SimpleDateFormat(getItem(position)).format(Calendar.getInstance().getTime()));

            return rowView;
        }
    }
}
