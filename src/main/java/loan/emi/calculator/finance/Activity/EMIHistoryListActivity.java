/*
 * On each resume, reads every row of emi_calculator, newest id first, into EMIData objects with
 * their numbers turned to strings, and builds a fresh HistoryListAdapter over them. An empty
 * result shows the no-data text and hides both the list and the banner container. The list and the
 * no-data text are held in static fields, so HistoryListAdapter can call showNoData after deleting
 * the last row. The database adapter shared in ConstantData is opened here if it does not exist
 * yet.
 */
package loan.emi.calculator.finance.Activity;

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

import loan.emi.calculator.finance.Adapter.HistoryListAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.EMIData;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

/**
 * Shows the saved EMI calculations from the emi_calculator table, newest first, or a no-data
 * message when the table is empty.
 */
public class EMIHistoryListActivity extends AppCompatActivity {

    /**
     * Static so that showNoData can reach it without an instance. It is reassigned on each
     * onCreate.
     */
    public static RecyclerView recyclerView;
    public HistoryListAdapter mAdapter;

    private static TextView txt_no_Data;

    private ArrayList<EMIData> emiDataArrayList = new ArrayList<>();

    RelativeLayout layout;

    PrefManager prefManager;

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EMIHistoryListActivity.this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_emi);

        // ConstantData.dbAdapter is shared across screens and is created and opened only when it
        // is still null.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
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

        // The banner is added only when the PrefManager flag is false and AdMob is active.
        if (!prefManager.getvalue()) {
            if (Epic_const.isActive_adMob) {
                AdView adViewTwo = new AdView(EMIHistoryListActivity.this);
                adViewTwo.setAdSize(getAdSize());
                adViewTwo.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                layout.addView(adViewTwo);
                AdRequest adRequestTwo = new AdRequest.Builder().build();
                adViewTwo.loadAd(adRequestTwo);
            }
        }

        recyclerView = findViewById(R.id.recycler_view);
        txt_no_Data = (TextView) findViewById(R.id.txt_no_Data);
    }

    /**
     * Called by HistoryListAdapter when its last row is deleted.
     */
    public static void showNoData() {
        txt_no_Data.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Appends to emiDataArrayList, so the caller must supply an empty list first, as onResume
     * does. A failing query is only logged, which keeps any rows read before the failure.
     */
    private void prepareBackUpData() {
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            ConstantData.dbAdapter.open();
        }

        try {
            String selectQuery = "SELECT * from emi_calculator ORDER BY id DESC";
            Cursor cur = ConstantData.dbAdapter.execQuery(selectQuery, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    EMIData emiData = new EMIData();
                    emiData.setId(cur.getInt(cur.getColumnIndex("id")));
                    // Numeric columns are read with their own types and then turned to strings, so
                    // a loan amount of 500000 becomes "500000.0".
                    emiData.setLoan_Amount(String.valueOf(cur.getDouble(cur.getColumnIndex("loan_amount"))));
                    emiData.setInterest(String.valueOf(cur.getDouble(cur.getColumnIndex("interest"))));
                    emiData.setPeriod(String.valueOf(cur.getInt(cur.getColumnIndex("period_month"))));
                    emiData.setEmi(String.valueOf(cur.getDouble(cur.getColumnIndex("monthly_Emi"))));
                    emiData.setTotal_interest(String.valueOf(cur.getDouble(cur.getColumnIndex("total_interest"))));
                    emiData.setTotal_payment(String.valueOf(cur.getDouble(cur.getColumnIndex("total_payment"))));
                    emiData.setTimestamp(String.valueOf(cur.getLong(cur.getColumnIndex("timestamp"))));
                    emiDataArrayList.add(emiData);
                }
                cur.close();
            }
        } catch (Exception e) {
            Log.e("TABLE_NAME_EMI_HOME", "" + e);
        }
    }

    @Override
    public void onResume() {
        // A new list on every resume means rows added or deleted elsewhere show up without
        // duplicates.
        emiDataArrayList = new ArrayList<>();
        prepareBackUpData();

        if (emiDataArrayList.size() == 0) {
            txt_no_Data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The banner container is hidden when there is nothing to list.
            layout.setVisibility(View.GONE);
        } else {
            txt_no_Data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each resume, over the list just read.
            mAdapter = new HistoryListAdapter(this, emiDataArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
