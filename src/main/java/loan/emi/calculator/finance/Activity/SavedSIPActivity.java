/*
 * Lists every file found under the SIP folder from ConstantData.create_sip_folder, descending into
 * subfolders, showing each file's name, path, last-modified date and time, and size in a
 * RecyclerView. onResume empties the list and rescans the folder each time the screen returns, so
 * the list matches the folder's current contents. A no-data message and the ad container switch
 * visibility depending on whether any file was found. Two static helpers load an image from a
 * content Uri and scale a bitmap to a given height, keeping its aspect ratio.
 */
package loan.emi.calculator.finance.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import loan.emi.calculator.finance.Adapter.CreationAdapter;
import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.CreationModel;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;

/**
 * Lists all saved SIP files
 **/

public class SavedSIPActivity extends AppCompatActivity {

    RecyclerView rvCreation;
    ArrayList<CreationModel> creationModels = new ArrayList<>();
    CreationAdapter adapter;
    TextView noData;

    PrefManager prefManager;

    RelativeLayout layout;

    /**
     * The screen width in pixels is divided by density and truncated to whole dp. For example,
     * 1440 px at density 3.5 gives 411 dp. It then asks for an anchored adaptive banner of that
     * width.
     */
    private AdSize getAdSize() {
        AdSize adSize;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int)(adWidthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SavedSIPActivity.this, adWidth);
        return adSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_sip);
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
                AdView adViewTwo = new AdView(SavedSIPActivity.this);
                adViewTwo.setAdSize(getAdSize());
                adViewTwo.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                layout.addView(adViewTwo);
                AdRequest adRequestTwo = new AdRequest.Builder().build();
                adViewTwo.loadAd(adRequestTwo);
            }
        }

        rvCreation = findViewById(R.id.rvHindiCreation);
        noData = findViewById(R.id.noData);
    }


    /**
     * Nested calls share creationModels, and each binds a new adapter when it ends. The outermost
     * call ends last, so its adapter over the full collected list is what stays displayed. Order
     * follows listFiles, with no sorting. Each label is the day-and-date pattern, a space, then a
     * 12-hour time with an AM/PM marker.
     */
    public void bindMyCreation(File dir) {
        DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        DateFormat dateFormat2 = new SimpleDateFormat("hh:mm a");
        File[] dirFiles = dir.listFiles();
        // A null listing, from a non-directory or an I/O error, is handled like an empty folder.
        // The else branch changes the views only when no file has been collected yet, so an empty
        // subfolder does not override files found by its parent.
        if (dirFiles != null && dirFiles.length > 0) {
            for (int i = 0; i < dirFiles.length; i++) {

                if (dirFiles[i].isDirectory()) {

                    bindMyCreation(dirFiles[i]);
                } else {

                    String creationDate = dateFormat.format(new Date(dirFiles[i].lastModified()));
                    String creationTime = dateFormat2.format(new Date(dirFiles[i].lastModified()));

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
        // The old rows are dropped and the adapter told before the rescan, so stale entries are
        // not shown or counted twice.
        creationModels.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bindMyCreation(ConstantData.create_sip_folder());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Keeps the aspect ratio by scaling width in proportion to height, multiplying before
     * dividing. For example, 400x300 scaled to height 150 gives 400*150/300 = 200 px wide.
     * Filtering is enabled for smoother scaling.
     */
    public static Bitmap scaleToHeight(Context mContext, Bitmap bitmap, int newHeight) {
        int newWidth = (int) ((double) (bitmap.getWidth() * newHeight) / bitmap.getHeight());
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return bitmap;
    }

    /**
     * Loads the image at file and scales it to newHeight pixels high.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri file, int newHeight) throws IOException {
        // Decodes the full-size image through the content resolver before scaling; an IOException
        // from reading the Uri propagates to the caller.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), file);
        return scaleToHeight(context, bitmap, newHeight);
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default back handling.
        super.onBackPressed();
        finish();
    }
}
