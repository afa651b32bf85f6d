/*
 * Lists every file found under the EMI folder from ConstantData.create_emi_folder, descending into
 * subfolders, showing each file's name, path, last-modified date and time, and size in a
 * RecyclerView. onResume clears the list and rebuilds it each time the screen returns, so files
 * saved or deleted elsewhere show up. A no-data message and the ad container switch visibility
 * depending on whether any file was found. Two static helpers convert a UTC date string to local
 * time and gather files recursively into a list.
 */
package loan.emi.calculator.finance.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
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

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import loan.emi.calculator.finance.Adapter.CreationAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.CreationModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

/**
 * Lists all saved EMI files
 **/

public class SavedEMIActivity extends AppCompatActivity {

    RecyclerView rvCreation;
    ArrayList<CreationModel> creationModels = new ArrayList<>();
    CreationAdapter adapter;
    TextView noData;

    PrefManager prefManager;

    RelativeLayout layout;

    /**
     * Divides the screen width in pixels by density to get a whole number of dp, for example 720
     * px at density 2.0 gives 360 dp. It then asks for an anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int)(adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SavedEMIActivity.this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emi_saved);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);

        // The banner is added only when the preference value is false and the ad flag is on.
        if (!prefManager.getvalue()) {

            if (Epic_const.isActive_adMob) {
                AdView adViewTwo = new AdView(SavedEMIActivity.this);
                adViewTwo.setAdSize(getAdSize());
                adViewTwo.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                layout.addView(adViewTwo);
                AdRequest adRequestTwo = new AdRequest.Builder().build();
                adViewTwo.loadAd(adRequestTwo);
            }
        }

        rvCreation = findViewById(R.id.rvEnglishCreation);
        noData = findViewById(R.id.noData);
    }


    /**
     * Recursive calls add to the same creationModels list, and each call binds a fresh adapter at
     * its end. The outermost call finishes last, so its adapter and visibility settings, covering
     * all files found, are the ones left on screen. Files appear in the order listFiles returns
     * them, without sorting. Each label joins the date pattern and a 12-hour time with an AM/PM
     * marker, separated by one space.
     */
    public void bindMyCreation(File dir) {
        DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        File[] dirFiles = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, and that case falls
        // through like an empty folder. The else branch acts only when nothing has been collected,
        // so an empty subfolder cannot hide files its parent already found.
        if (dirFiles != null && dirFiles.length > 0) {
            for (int i = 0; i < dirFiles.length; i++) {

                if (dirFiles[i].isDirectory()) {

                    bindMyCreation(dirFiles[i]);
                } else {

                    String creationDate = dateFormat.format(new Date(dirFiles[i].lastModified()));
                    String creationTime = timeFormat.format(new Date(dirFiles[i].lastModified()));

                    creationModels.add(new CreationModel(dirFiles[i].getName(),
                            dirFiles[i].getPath(), creationDate + " " + creationTime, dirFiles[i].length()));
                }
            }

            rvCreation.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvCreation.setLayoutManager(layoutManager);
            rvCreation.setItemAnimator(new DefaultItemAnimator());
            adapter = new CreationAdapter(this, creationModels);
            rvCreation.setAdapter(adapter);

            // Subfolders holding no files leave the list empty, so the message stays shown and the
            // ad container stays hidden, as in the empty branch.
            noData.setVisibility(creationModels.size() == 0 ? View.VISIBLE : View.GONE);

            layout.setVisibility(creationModels.size() == 0 ? View.GONE : View.VISIBLE);

        } else if (creationModels.size() == 0) {
            noData.setVisibility(View.VISIBLE);

            layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared and the old adapter notified before rebuilding, so the RecyclerView
        // never holds stale rows while the scan runs.
        creationModels.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bindMyCreation(ConstantData.create_emi_folder());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Parses date as UTC, formats that instant in the device's default zone, then parses the local
     * string back in the default zone. The caller's formatter is left set to the default zone
     * afterwards.
     */
    public static Date utcToLocalDate(String date, SimpleDateFormat sdf) throws Exception {

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = sdf.parse(date);
        sdf.setTimeZone(TimeZone.getDefault());
        String localTime = sdf.format(date1);

        return sdf.parse(localTime);

    }

    // Collects all files of the directory, including those in subdirectories
    public static void getSavedFiles(File directory, ArrayList<File> contentList) {
        File[] fList = directory.listFiles();
        for (File file : fList) {
            if (file.isFile()) {
                contentList.add(file);
            } else if (file.isDirectory()) {
                getSavedFiles(file, contentList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }
}
