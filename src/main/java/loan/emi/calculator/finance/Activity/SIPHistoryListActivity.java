/*
 * Loads every saved SIP calculation from the sip_calculator table on each resume and shows them,
 * newest first, in a RecyclerView, or shows a no-data message and hides the ad container when
 * there are none. onCreate must run first: it opens the shared database adapter if needed, sets up
 * the toolbar and optional banner, and looks up the views that onResume and showNoData use. The
 * list, the RecyclerView and the message view are static, so showNoData works without an instance
 * but only after onCreate has assigned them. Two static helpers strip whitespace from strings.
 */
package loan.emi.calculator.finance.Activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import loan.emi.calculator.finance.Adapter.SIP_HistoryListAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.SIPData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

public class SIPHistoryListActivity extends AppCompatActivity {

    public static RecyclerView recyclerView;
    public SIP_HistoryListAdapter mAdapter;

    private static TextView txt_no_Data;

    /**
     * Static, so showNoData() and other static callers see the list; onResume replaces it with a
     * fresh list on every return to the screen.
     */
    private static ArrayList<SIPData> sipDataArrayList = new ArrayList<>();
    private SIPData sipData;

    RelativeLayout layout;

    PrefManager prefManager;

    /**
     * Converts the screen width from pixels to dp by dividing by density, truncating the result.
     * For example, 1080 px at density 2.75 gives 392 dp. It then asks for an anchored adaptive
     * banner of that width for the current orientation.
     */
    private AdSize getAdSize() {
        AdSize adSize;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int)(adWidthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SIPHistoryListActivity.this, adWidth);
        return adSize;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_emi);

        // The adapter lives in a static shared by the app, so it is created and opened only when
        // no earlier screen has done so; later screens reuse the open instance.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            //dbAdapter setup
            ConstantData.dbAdapter.open();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);

        // A banner is added only when the preference value is false and the ad flag is on;
        // otherwise the container stays empty, though onResume still toggles its visibility.
        if (!prefManager.getvalue()) {

            if (Epic_const.isActive_adMob) {
                AdView adViewTwo = new AdView(SIPHistoryListActivity.this);
                adViewTwo.setAdSize(getAdSize());
                adViewTwo.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                layout.addView(adViewTwo);
                AdRequest adRequestTwo = new AdRequest.Builder().build();
                adViewTwo.loadAd(adRequestTwo);
            }
        }

        // These static assignments are what showNoData relies on; before this point both
        // references are null.
        recyclerView = findViewById(R.id.recycler_view);

        txt_no_Data = (TextView) findViewById(R.id.txt_no_Data);


    }

    /**
     * Precondition: onCreate has run in some instance, since this only flips visibilities of the
     * static views.
     */
    public static void showNoData() {
        txt_no_Data.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Appends rows to sipDataArrayList without clearing it, so the caller must supply a fresh list
     * or rows would repeat. Numbers are stored as strings through String.valueOf, so an investment
     * of 5000 becomes "5000.0" while an integer period of 12 becomes "12". Any exception is logged
     * and swallowed, which leaves the rows read so far in the list.
     */
    @SuppressLint("LongLogTag")
    private void prepareBackUpData() {

        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            //dbAdapter setup
            ConstantData.dbAdapter.open();
        }

        try {
            // Descending id puts the highest id, the last inserted row, at the top of the list.
            String selectQuery = "SELECT * from sip_calculator ORDER BY id DESC";
            Cursor cur = ConstantData.dbAdapter.execQuery(selectQuery, null);
            // A null cursor or zero rows leaves the list empty, which onResume treats as the
            // no-data case.
            if (cur != null) {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {

                        sipData = new SIPData();

                        sipData.setId(cur.getInt(cur.getColumnIndex("id")));

                        sipData.setInvestment(String.valueOf(cur.getDouble(cur.getColumnIndex("investment_amt"))));

                        sipData.setSip_interest(String.valueOf(cur.getDouble(cur.getColumnIndex("sip_interest"))));
                        sipData.setPeriod(String.valueOf(cur.getInt(cur.getColumnIndex("sip_period_month"))));

                        sipData.setTotal_interest(String.valueOf(cur.getDouble(cur.getColumnIndex("total_interest"))));
                        sipData.setTotal_investment(String.valueOf(cur.getDouble(cur.getColumnIndex("total_investment"))));
                        // The raw timestamp is kept as a long-valued string in the timestamp field.
                        sipData.setTimestamp(String.valueOf(cur.getLong(cur.getColumnIndex("timestamp"))));

                        sipDataArrayList.add(sipData);
                    }
                }

                cur.close();
            }
        } catch (Exception errr) {
            Log.e("TABLE_NAME_SIP_INVESTMENT", "" + errr);
        }
    }

    @Override
    public void onResume() {

        // A new list on every resume means rows deleted or added elsewhere are reflected, and
        // earlier rows are not appended a second time.
        sipDataArrayList = new ArrayList<>();
        prepareBackUpData();

        // The ad container is hidden along with the list, so an empty screen shows only the
        // message.
        if (sipDataArrayList == null || sipDataArrayList.size() == 0) {
            txt_no_Data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            // A new adapter is built on each resume over the new list, replacing whatever the
            // RecyclerView held before.
            mAdapter = new SIP_HistoryListAdapter(this, sipDataArrayList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            layout.setVisibility(View.VISIBLE);

        }

        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Strips leading characters, then trailing characters, that Character.isWhitespace accepts,
     * keeping inner spaces. For example, "  a b  " becomes "a b", and an all-whitespace string
     * becomes "".
     */
    public static String trimOuterWhitespace(String data) {
        StringBuilder trimBuilder = new StringBuilder(data);
        while (trimBuilder.length() > 0 && Character.isWhitespace(trimBuilder.charAt(0))) {
            trimBuilder.deleteCharAt(0);
        }
        while (trimBuilder.length() > 0 && Character.isWhitespace(trimBuilder.charAt(trimBuilder.length() - 1))) {
            trimBuilder.deleteCharAt(trimBuilder.length() - 1);
        }

        return trimBuilder.toString();
    }

    /**
     * Removes every whitespace character, inner ones included, so "a b  c" becomes "abc". The
     * index advances only when a character is kept, because deleting shifts the next character
     * into position i.
     */
    public static String trimHistoryDate(String date) {
        StringBuilder builder = new StringBuilder(date);
        int i = 0;
        while (builder.length() > i) {
            if (Character.isWhitespace(builder.charAt(i))) {
                builder.deleteCharAt(i);
            } else {
                i++;
            }
        }
        return builder.toString();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();
    }
}
