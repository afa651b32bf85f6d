/*
 * Lists saved history rows in a RecyclerView, reading them from DatabaseHelper on one background
 * thread while a non-cancelable loading dialog is shown. Back on the UI thread it binds the
 * adapter and switches between the rows and a no-history message. An adaptive banner sized to the
 * screen width is added to the ad container first, but only when PrefManager.getvalue() is false
 * and Epic_const.isActive_adMob is true. The two static helpers at the end use no activity state.
 */
package loan.emi.calculator.finance.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loan.emi.calculator.finance.Adapter.HistoryAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.HistoryModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.DatabaseHelper;

public class CurrencyHistoryActivity extends AppCompatActivity {
    RecyclerView rvHistory;
    HistoryAdapter historyAdapter;
    /**
     * Starts as an empty list, so the UI callback still has a list to size and bind if the
     * database read throws before the assignment.
     */
    ArrayList<HistoryModel> historyModels = new ArrayList<>();
    TextView tvNoHistory;
    RelativeLayout layout;
    DatabaseHelper databaseHelper;
    PrefManager prefManager;
    /**
     * Set by showLoading before the background task is queued, so the UI callback that dismisses
     * it always finds it assigned.
     */
    Dialog dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_currecy);

        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);
        if (!prefManager.getvalue()) {
            if (Epic_const.isActive_adMob) {
                AdView adView = new AdView(this);
                adView.setAdSize(getAdSize());
                adView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }


        databaseHelper = new DatabaseHelper(this);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        rvHistory = findViewById(R.id.rvHistory);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setItemAnimator(new DefaultItemAnimator());
        // One background thread reads the database so the query never blocks the UI thread; the
        // executor is shut down after the task is queued, so its thread ends once the read is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // This must run before execute, because the task's UI callback reads dialogLoading and a
        // fast read could otherwise reach it while the field is still null.
        showLoading();
        executor.execute(() -> {
            try {
                // On an exception historyModels keeps its earlier value, the empty list, so the
                // screen falls through to the no-history branch.
                historyModels = databaseHelper.getHistoryData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Adapter creation and visibility changes are posted to the main thread, because views
            // may only be touched there.
            runOnUiThread(() -> {
                historyAdapter = new HistoryAdapter(this, historyModels);
                rvHistory.setAdapter(historyAdapter);
                if (historyModels.size() > 0) {
                    tvNoHistory.setVisibility(View.GONE);
                    // The ad container is shown only with rows and hidden on the empty screen, so
                    // no banner appears next to the no-history message.
                    layout.setVisibility(View.VISIBLE);
                } else {
                    tvNoHistory.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                }
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();
            });
        });
        executor.shutdown();
    }

    private void showLoading() {
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.loading_dialog);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoading.setCancelable(false);
        dialogLoading.show();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels and truncates the result. For example,
        // 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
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

    /**
     * Parses strDate with the legacy Date(String) constructor and reads the zero-based
     * Calendar.MONTH in the default time zone. It maps that index to a three-letter English
     * abbreviation, so index 0 gives "Jan" and index 11 gives "Dec". A string that Date cannot
     * parse makes the constructor throw IllegalArgumentException.
     */
    public static String getShortMonthName(String strDate) {
        String strDateResult = null;
        Date parsedDate = new Date(strDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(parsedDate);
        switch (cal.get(Calendar.MONTH)) {
            case 0:
                strDateResult = "Jan";
                break;
            case 1:
                strDateResult = "Feb";
                break;
            case 2:
                strDateResult = "Mar";
                break;
            case 3:
                strDateResult = "Apr";
                break;
            case 4:
                strDateResult = "May";
                break;
            case 5:
                strDateResult = "Jun";
                break;
            case 6:
                strDateResult = "Jul";
                break;
            case 7:
                strDateResult = "Aug";
                break;
            case 8:
                strDateResult = "Sep";
                break;
            case 9:
                strDateResult = "Oct";
                break;
            case 10:
                strDateResult = "Nov";
                break;
            case 11:
                strDateResult = "Dec";
                break;
        }

        return strDateResult;
    }


    /**
     * Picks the size call by platform level. Below API 12 it multiplies row bytes by height, so a
     * 100×50 ARGB_8888 bitmap gives 400 × 50 = 20000. Below API 19 it uses getByteCount. From 19
     * on it uses getAllocationByteCount, which can exceed the pixel data when a larger buffer is
     * being reused.
     */
    @SuppressLint("NewApi")
    public static int getBitmapByteCount(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return bitmap.getByteCount();
        }
        return bitmap.getAllocationByteCount();
    }

}
