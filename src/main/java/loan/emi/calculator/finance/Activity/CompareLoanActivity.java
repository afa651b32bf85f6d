/*
 * Compares two loans side by side by computing each one's monthly instalment (EMI), total payment
 * and interest, then showing how far apart they are. Pressing Calculate runs onClick, which reads
 * the eight input fields. It turns each yearly percentage into a monthly fraction through calInt
 * and sums years and months into a month count. It then applies the amortised-instalment formula
 * and writes the results and their absolute differences into the result panel. The per-loan
 * numbers live in shared fields that reset_values must zero before each run, and flag_result
 * decides whether the panel shows. An interstitial ad may be loaded at start; if one is loaded,
 * Back shows it and the activity finishes when the ad is dismissed.
 */
package loan.emi.calculator.finance.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

public class CompareLoanActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by the load callback and nulled once the ad has shown or failed to load, so
     * onBackPressed shows an ad only while one is loaded and not yet shown.
     */
    InterstitialAd mInterstitialAd;
    PrefManager prefManager;
    private Menu menu;
    private ScrollView ll_result;

    private EditText edt_LoanAmount_1, edt_LoanAmount_2, edt_Interest_1, edt_Interest_2, edt_Year_1, edt_Month_1, edt_Year_2,
            edt_Month_2;

    private TextView txt_emi_1, txt_emi_2, txt_emi_diff, txt_interest_payble_1, txt_interest_payble_2,
            txt_interest_payble_diff, txt_total_payment_1, txt_total_payment_2, txt_total_payment_diff;

    private LinearLayout btn_Calculate;
    /**
     * Year and month parts parsed from the inputs; the tenure fields below hold their combined
     * month counts.
     */
    private int month_1, month_2, year_1, year_2;


    /**
     * Per-loan results and their differences, written by onClick and zeroed by reset_values; an
     * invalid loan leaves its values at zero.
     */
    private double p_Loan_Amount_1 = 0, p_Loan_Amount_2 = 0,  interest_payble_1 = 0,
            interest_payble_2 = 0, interest_payble_diff=0, EMI_1 = 0, EMI_2 = 0,
            emi_diff = 0, total_payment_1 = 0, total_payment_2 = 0, total_payment_diff = 0;
    /**
     * Rounds to two decimals for display; onClick also parses this format back, so both directions
     * use the same locale symbols.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private double interest_Rate_1 = 0, interest_Rate_2 = 0;
    /**
     * Tenures in months, built with += in onClick, so they must start at zero before each
     * calculation.
     */
    private float tenure_1 = 0, tenure_2 = 0;

    /**
     * Cleared when either loan's input fails; the result panel is shown only if it is still true
     * after both loans are processed.
     */
    private boolean flag_result = true;

    /**
     * Loads the ad asynchronously; the callbacks below hold the only code that stores, shows-once
     * or discards it.
     */
    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // A replacement ad is requested before the activity closes, since the
                        // dismissed ad cannot be shown again.
                        LoadAD();
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Nulling here keeps onBackPressed from showing the same ad twice, so a
                        // second Back goes through the normal path.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_loan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(CompareLoanActivity.this);

        // Ads load only when prefManager.getvalue() is false and Epic_const.isActive_adMob is
        // true; otherwise mInterstitialAd stays null and Back just finishes.
        if (!prefManager.getvalue()) {
            if (Epic_const.isActive_adMob) {
                LoadAD();
            }
        }
        // The adapter is a shared static, so it is created and opened only by the first screen
        // that finds it null.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(CompareLoanActivity.this);
            ConstantData.dbAdapter.open();
        }
        ll_result = findViewById(R.id.ll_result);
        // Kept hidden until a calculation succeeds for both loans.
        ll_result.setVisibility(View.GONE);

        edt_LoanAmount_1 = findViewById(R.id.edt_LoanAmount_1);
        edt_LoanAmount_2 = findViewById(R.id.edt_LoanAmount_2);
        edt_Interest_1 = findViewById(R.id.edt_Interest_1);
        edt_Interest_2 = findViewById(R.id.edt_Interest_2);
        edt_Year_1 = findViewById(R.id.edt_Year_1);
        edt_Month_1 = findViewById(R.id.edt_Month_1);
        edt_Year_2 = findViewById(R.id.edt_Year_2);
        edt_Month_2 = findViewById(R.id.edt_Month_2);

        txt_emi_1 = findViewById(R.id.txt_emi_1);
        txt_emi_2 = findViewById(R.id.txt_emi_2);
        txt_emi_diff = findViewById(R.id.txt_emi_diff);

        txt_interest_payble_1 = findViewById(R.id.txt_interest_payble_1);
        txt_interest_payble_2 = findViewById(R.id.txt_interest_payble_2);
        txt_interest_payble_diff = findViewById(R.id.txt_interest_payble_diff);

        txt_total_payment_1 = findViewById(R.id.txt_total_payment_1);
        txt_total_payment_2 = findViewById(R.id.txt_total_payment_2);
        txt_total_payment_diff = findViewById(R.id.txt_total_payment_diff);

        btn_Calculate = findViewById(R.id.btn_Calculate);
        btn_Calculate.setOnClickListener(CompareLoanActivity.this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the reset item from being added twice if the menu is built again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.btnReset);
        // The span colours the whole title, from index 0 to its length.
        SpannableString s = new SpannableString("RESET");
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CompareLoanActivity.this, R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);
        item.setVisible(true);
        return super.onCreateOptionsMenu(this.menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.btnReset) {
            ll_result.setVisibility(View.GONE);
            // Zeroes the numeric state to match the cleared fields, so a later calculation starts
            // from nothing.
            reset_values();
            edt_LoanAmount_1.setText("");
            edt_LoanAmount_1.requestFocus();
            edt_LoanAmount_1.setText("");
            edt_Interest_1.setText("");
            edt_Year_1.setText("");
            edt_Month_1.setText("");

            edt_LoanAmount_2.setText("");
            edt_Interest_2.setText("");
            edt_Year_2.setText("");
            edt_Month_2.setText("");

            txt_emi_1.setText("");
            txt_emi_2.setText("");
            txt_emi_diff.setText("");

            txt_interest_payble_1.setText("");
            txt_interest_payble_2.setText("");
            txt_interest_payble_diff.setText("");

            txt_total_payment_1.setText("");
            txt_total_payment_2.setText("");
            txt_total_payment_diff.setText("");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_Calculate) {
            // Must run first: the tenures are built with +=, so without it each press would add to
            // the previous month count.
            reset_values();
            ConstantData.hideSoftKeyboard(CompareLoanActivity.this);
            String _loanAmount_1 = edt_LoanAmount_1.getText().toString();
            String _Interest_1 = edt_Interest_1.getText().toString();
            String _year_1 = edt_Year_1.getText().toString();
            String _month_1 = edt_Month_1.getText().toString();
            String _loanAmount_2 = edt_LoanAmount_2.getText().toString();
            String _Interest_2 = edt_Interest_2.getText().toString();
            String _year_2 = edt_Year_2.getText().toString();
            String _month_2 = edt_Month_2.getText().toString();

            // Blank year or month fields count as 0, so only a blank amount or interest field can
            // stop the calculation below.
            if (TextUtils.isEmpty(_year_1)) {
                _year_1 = "0";
            }
            if (TextUtils.isEmpty(_year_2)) {
                _year_2 = "0";
            }
            if (TextUtils.isEmpty(_month_1)) {
                _month_1 = "0";
            }
            if (TextUtils.isEmpty(_month_2)) {
                _month_2 = "0";
            }

            if (TextUtils.isEmpty(_loanAmount_1)
                    || TextUtils.isEmpty(_Interest_1)
                    || TextUtils.isEmpty(_year_1)
                    || TextUtils.isEmpty(_month_1)
                    || TextUtils.isEmpty(_loanAmount_2)
                    || TextUtils.isEmpty(_Interest_2)
                    || TextUtils.isEmpty(_year_2)
                    || TextUtils.isEmpty(_month_2)) {
                // Nothing is computed while a field is blank.
            } else {
                // Reset to true on each run; any failure in either loan block below clears it.
                flag_result = true;
                // A non-numeric entry throws from parsing; the catch logs it and marks the result
                // invalid instead of crashing.
                try {
                    p_Loan_Amount_1 = Double.parseDouble(_loanAmount_1);
                    interest_Rate_1 = calInt(Float.parseFloat(_Interest_1));
                    if (!TextUtils.isEmpty(_year_1)) {
                        year_1 = Integer.parseInt(_year_1);
                        if (year_1 == 0) {
                            tenure_1 += 0;
                        } else {
                            // Example: 2 years and 6 months give 2 * 12 + 6 = 30 months.
                            tenure_1 += year_1 * 12;
                        }
                        if (!TextUtils.isEmpty(_month_1)) {
                            month_1 = Integer.parseInt(_month_1);
                            tenure_1 += month_1;
                        }
                    } else {
                        tenure_1 = Integer.parseInt(_month_1);
                    }
                    if (tenure_1 > 0) {
                        // A zero rate would make growth - 1 equal 0 and the division 0/0, so a zero
                        // rate or zero amount marks the result invalid instead.
                        if (interest_Rate_1 > 0 && p_Loan_Amount_1 > 0) {
                            // Example: 100000 at 12% a year for 12 months gives rate 0.01, growth
                            // 1.01^12 ≈ 1.126825 and EMI 100000 * 0.01 * 1.126825 / 0.126825 ≈
                            // 8884.88.
                            double growth = Math.pow(1 + interest_Rate_1, tenure_1);
                            EMI_1 = p_Loan_Amount_1 * (interest_Rate_1 * growth / (growth - 1));
                            txt_emi_1.setText("" + df.format(EMI_1));
                        } else {
                            flag_result = false;
                        }
                    } else {
                        flag_result = false;
                    }
                } catch (Exception e) {
                    Log.e("loan 1", e.toString());
                    flag_result = false;
                }
                // Second loan, same steps as the first; it shares flag_result, so a failure in
                // either loan hides the whole panel.
                try {
                    p_Loan_Amount_2 = Double.parseDouble(_loanAmount_2);
                    interest_Rate_2 = calInt(Float.parseFloat(_Interest_2));
                    if (!TextUtils.isEmpty(_year_2)) {
                        year_2 = Integer.parseInt(_year_2);
                        if (year_2 == 0) {
                            tenure_2 += 0;
                        } else {
                            tenure_2 += year_2 * 12;
                        }
                        if (!TextUtils.isEmpty(_month_2)) {
                            month_2 = Integer.parseInt(_month_2);
                            tenure_2 += month_2;
                        }
                    } else {
                        tenure_2 = Integer.parseInt(_month_2);
                    }
                    if (tenure_2 > 0) {
                        if (interest_Rate_2 > 0 && p_Loan_Amount_2 > 0) {
                            double growth = Math.pow(1 + interest_Rate_2, tenure_2);
                            EMI_2 = p_Loan_Amount_2 * (interest_Rate_2 * growth / (growth - 1));
                            txt_emi_2.setText("" + df.format(EMI_2));
                        } else {
                            flag_result = false;
                        }
                    } else {
                        flag_result = false;
                    }
                } catch (Exception e) {
                    Log.e("loan 2", e.toString());
                    flag_result = false;
                }

                try {
                    double payment_total_1 = tenure_1 * EMI_1;
                    // An invalid loan keeps EMI at 0, so its payment total of 0 is below a
                    // positive principal and its row is left unfilled.
                    if (payment_total_1 >= p_Loan_Amount_1) {
                        total_payment_1 = payment_total_1;
                        String payment1 = df.format(total_payment_1);
                        txt_total_payment_1.setText("" + payment1);
                        // Interest comes from the rounded, displayed total, so shown principal
                        // plus interest adds up; from the earlier example, 12 * 8884.88 ≈
                        // 106618.55, and 106618.55 - 100000 = 6618.55.
                        interest_payble_1 = df.parse(txt_total_payment_1.getText().toString()).doubleValue() - p_Loan_Amount_1;
                        txt_interest_payble_1.setText(df.format(interest_payble_1));
                    }

                    double payment_total_2 = tenure_2 * EMI_2;
                    if (payment_total_2 >= p_Loan_Amount_2) {
                        total_payment_2 = payment_total_2;
                        txt_total_payment_2.setText(df.format(total_payment_2));
                        interest_payble_2 = df.parse(txt_total_payment_2.getText().toString()).doubleValue() - p_Loan_Amount_2;
                        txt_interest_payble_2.setText(df.format(interest_payble_2));
                    }
                    // Differences are computed even when a loan is invalid; its zeroed values then
                    // enter the subtraction, and the panel stays hidden.
                    emi_diff = EMI_1 - EMI_2;
                    interest_payble_diff = interest_payble_1 - interest_payble_2;
                    total_payment_diff = total_payment_1 - total_payment_2;

                    // Only the size of each gap is shown, not which loan costs more.
                    emi_diff = Math.abs(emi_diff);
                    interest_payble_diff = Math.abs(interest_payble_diff);
                    total_payment_diff = Math.abs(total_payment_diff);

                    txt_emi_diff.setText("EMI Difference : " + df.format(emi_diff));
                    txt_interest_payble_diff.setText("Interest Difference : " + df.format(interest_payble_diff));
                    txt_total_payment_diff.setText("Payment Difference :  " + df.format(total_payment_diff));

                    if (flag_result) {
                        ll_result.setVisibility(View.VISIBLE);
                    } else {
                        ll_result.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("", e.toString());
                    flag_result = false;
                }
            }
        }
    }

    /**
     * Zeroes only the numeric fields; the views are cleared separately by the reset menu item.
     */
    public void reset_values() {
        //RESET VALUES
        //1
        p_Loan_Amount_1 = 0;
        interest_Rate_1 = 0;
        tenure_1 = 0;
        year_1 = 0;
        month_1 = 0;

        //2
        p_Loan_Amount_2 = 0;
        interest_Rate_2 = 0;
        tenure_2 = 0;
        year_2 = 0;
        month_2 = 0;

        emi_diff = 0;
        EMI_1 = 0;
        EMI_2 = 0;

        interest_payble_diff = 0;
        interest_payble_1 = 0;
        interest_payble_2 = 0;

        total_payment_diff = 0;
        total_payment_1 = 0;
        total_payment_2 = 0;
    }


    public void shareLoanDetails() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, "getImageUri(GSTCalcActivity.this, bitmap)");
        try {
            startActivity(Intent.createChooser(share, "Calculate GST ..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the text with the Date(String) constructor, then formats it in UTC with a literal Z
     * suffix; the Date(String) constructor throws IllegalArgumentException on text it cannot
     * parse.
     */
    public static String toUtcTimestamp(String time) {
        Date date = new Date(time);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        simple.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timeUTC = simple.format(date);
        return timeUTC;
    }

    /**
     * The toolbar's up arrow takes the same path as Back, so it can also show the ad.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onBackPressed() {
        if (mInterstitialAd != null) {
            // The ad is shown only while the app process is at least started; when it is shown,
            // finishing is left to the dismiss callback in LoadAD.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(CompareLoanActivity.this);
            }
        } else {
            // With no ad loaded, the activity closes at once.
            super.onBackPressed();
            finish();
        }
    }

    // Converts a yearly percentage rate into a monthly fraction
    public float calInt(float rateOfInterest) {
        float monthsPerYear = 12;

        // Example: 12 becomes 12 / 12 / 100 = 0.01 per month; float arithmetic can add small
        // rounding before onClick widens the result to double.
        return rateOfInterest / monthsPerYear / 100;
    }
}
