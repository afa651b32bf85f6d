/*
 * Shows a spinner of banks read from a local database and, for the chosen bank, its
 * balance-enquiry number, mini-statement number, customer-care number and net-banking link. The
 * bank list is read on a worker thread behind a loading dialog, and the spinner is filled
 * afterwards on the UI thread. The spinner listener records selectedBankIndex, which the four row
 * click handlers read to dial a number or copy the link. An interstitial ad may be loaded at
 * start; the back press shows it, and closing the ad finishes the activity. Two static helpers
 * insert an audio file into MediaStore and delete a content URI.
 */
package loan.emi.calculator.finance.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Models.BankDetails;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.BankDetailDatabaseHelper;
import loan.emi.calculator.finance.utils.Utils;

public class BankDetailsActivity extends AppCompatActivity {
    BankDetailDatabaseHelper bankDetailDatabaseHelper;
    Spinner spBankList;
    TextView tvBalance, tvMiniStatement, tvCustomerCare, tvNetBanking;
    RelativeLayout llEnquiry, llMiniStatement, llCustomerCare, llNetBanking;

    ArrayList<String> bankNames = new ArrayList<>();
    ArrayList<BankDetails> bankDetails = new ArrayList<>();

    Dialog dialogLoading;

    /**
     * Set by the spinner listener and read by the four click handlers; it starts at 0, so a tap
     * before the list loads meets an empty bankDetails and is stopped by the size checks.
     */
    int selectedBankIndex = 0;

    //region AD LOADERS
    InterstitialAd mInterstitialAd;
    /**
     * When getvalue() returns true, no ad is loaded, so mInterstitialAd stays null and the back
     * press exits directly.
     */
    PrefManager prefManager;

    /**
     * Requests one interstitial; the outcome arrives through the callbacks, so mInterstitialAd is
     * only non-null after a successful load.
     */
    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Closing the ad ends the activity, so the back press that showed
                                // the ad still leaves the screen once the ad is dismissed.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the reference once the ad is on screen means a later
                                // back press takes the plain exit path in onBackPressed.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so back presses exit without an ad.
                        mInterstitialAd = null;
                    }
                });

    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(this);
        // Both conditions must hold for an ad to be requested.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob)
            LoadAD();

        bankDetailDatabaseHelper = new BankDetailDatabaseHelper(this);
        spBankList = findViewById(R.id.spBankList);
        tvBalance = findViewById(R.id.tvBalance);
        tvMiniStatement = findViewById(R.id.tvMiniStatement);
        tvCustomerCare = findViewById(R.id.tvCustomerCare);
        tvNetBanking = findViewById(R.id.tvNetBanking);

        llEnquiry = findViewById(R.id.llEnquiry);
        llMiniStatement = findViewById(R.id.llMiniStatement);
        llCustomerCare = findViewById(R.id.llCustomerCare);
        llNetBanking = findViewById(R.id.llNetBanking);

        // A single-thread executor runs the one load task below.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        showLoading();

        // Load bank list off the UI thread, then fill the spinner
        executor.execute(() -> {
            try {
                // The bank list is replaced on the worker thread. Names are added to
                // bankNames in the same order, so a spinner position is also an index into
                // bankDetails.
                bankDetails = bankDetailDatabaseHelper.getAllBanks();
                for (int i = 0; i < bankDetails.size(); i++) {
                    bankNames.add(bankDetails.get(i).getBankName());
                }
            } catch (Exception e) {
                // On failure the lists keep whatever was loaded before the error and the user is
                // told. The UI step below still runs, so the loading dialog is always closed.
                e.printStackTrace();
                runOnUiThread(() -> Utils.showMessage(BankDetailsActivity.this, "Bank list could not be loaded."));
            }
            runOnUiThread(() -> {
                Log.e("Done", "Done");
                // The adapter is built only after the load, from bankNames, so spinner positions
                // line up with bankDetails.
                final ArrayAdapter bankNameAdapter = new ArrayAdapter(BankDetailsActivity.this, android.R.layout.simple_spinner_item, bankNames);
                bankNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spBankList.setAdapter(bankNameAdapter);

                if (bankNames.size() > 0)
                    spBankList.setSelection(0);

                // The dialog is checked before dismissing because it is created and shown in
                // showLoading before the task starts.
                if (dialogLoading.isShowing())
                    dialogLoading.dismiss();
            });
        });
        // The thread ends once the load above has run.
        executor.shutdown();

        spBankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An empty value is shown as "-" rather than a blank field; the same rule applies
                // to the three fields below.
                if (bankDetails.get(position).getBankBalanceNo().length() <= 0)
                    tvBalance.setText("-");
                else
                    tvBalance.setText("" + bankDetails.get(position).getBankBalanceNo());

                if (bankDetails.get(position).getMiniStatementNo().length() <= 0)
                    tvMiniStatement.setText("-");
                else
                    tvMiniStatement.setText("" + bankDetails.get(position).getMiniStatementNo());

                if (bankDetails.get(position).getCustomerCareNo().length() <= 0)
                    tvCustomerCare.setText("-");
                else
                    tvCustomerCare.setText("" + bankDetails.get(position).getCustomerCareNo());

                if (bankDetails.get(position).getNetBankingLink().length() <= 0)
                    tvNetBanking.setText("-");
                else
                    tvNetBanking.setText("" + bankDetails.get(position).getNetBankingLink());

                selectedBankIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        llEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check stops taps that arrive before the list has loaded or when it is
                // empty.
                if (selectedBankIndex < bankDetails.size() && bankDetails.get(selectedBankIndex).getBankBalanceNo() != null) {
                    dialNo(bankDetails.get(selectedBankIndex).getBankBalanceNo());
                }
            }
        });

        llMiniStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBankIndex < bankDetails.size() && bankDetails.get(selectedBankIndex).getMiniStatementNo() != null) {
                    dialNo(bankDetails.get(selectedBankIndex).getMiniStatementNo());
                }
            }
        });

        llCustomerCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBankIndex < bankDetails.size() && bankDetails.get(selectedBankIndex).getCustomerCareNo() != null) {
                    dialNo(bankDetails.get(selectedBankIndex).getCustomerCareNo());
                }
            }
        });

        llNetBanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBankIndex < bankDetails.size() && bankDetails.get(selectedBankIndex).getNetBankingLink() != null) {
                    // Instead of opening the link, the text is copied to the clipboard and the
                    // user is told.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The empty-string concatenation turns the stored value into the clip text.
                    ClipData clip = ClipData.newPlainText("text label", "" + bankDetails.get(selectedBankIndex).getNetBankingLink());
                    clipboard.setPrimaryClip(clip);
                    Utils.showMessage(BankDetailsActivity.this, "Link Copied.");
                }
            }
        });
    }

    /**
     * ACTION_CALL places the call directly, which needs the call permission; without it
     * startActivity throws SecurityException, which is handled below.
     */
    public void dialNo(String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (SecurityException e) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI built from this app's own name makes settings open this app's detail
            // page, where the permission can be granted.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            Utils.showMessage(this, "Please give call permission from app settings.");
        }
    }

    private void showLoading() {
        // A fresh dialog is made on each call and stored in dialogLoading so the load task can
        // dismiss it.
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.loading_dialog);

        // A transparent window background leaves only the loading layout visible.
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the user cannot close it before the bank list is ready.
        dialogLoading.setCancelable(false);
        dialogLoading.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through onBackPressed, so it follows the same ad-or-exit rule
        // as the back key.
        onBackPressed();
        return true;
    }

    /**
     * Builds a MediaStore row for the file with MIME type audio/mpeg, empty title and artist, all
     * four category flags false, and the file's size, then returns the URI of the inserted row
     * from the content resolver.
     */
    public static Uri insertAudioFile(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, "");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        //Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        return context.getContentResolver().insert(uri, values);
    }

    public static boolean deleteUri(Context context, Uri uri) {
        // A null uri throws NullPointerException with this message before the resolver is called.
        Objects.requireNonNull(uri, "Uri cannot be null");
        int count = context.getContentResolver().delete(uri, null, null);
        // The result is true when at least one row was removed, so a URI matching nothing returns
        // false.
        return count != 0;
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            // The ad is only shown while the app process is at least STARTED; otherwise this press
            // does nothing and the activity stays open.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(this);
            }
        } else {
            // With no ad ready, normal back handling runs and finish makes sure the activity
            // closes.
            super.onBackPressed();
            finish();
        }
    }
}
