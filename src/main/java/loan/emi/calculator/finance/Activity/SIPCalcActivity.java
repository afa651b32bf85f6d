/*
 * Validates the monthly amount, the yearly rate and a period given in years, months or both. It
 * then builds the final value month by month, shows total investment, final value and profit, and
 * inserts one row into sip_calculator through the shared ConstantData.dbAdapter. The last result
 * is kept in fields for the details button, which passes it to SIPDetailsActivity; that button
 * stays hidden until a calculation succeeds. Two other buttons open the SIP history and saved-SIP
 * screens. When ads are enabled, an interstitial is loaded at start and shown on back, and
 * dismissing it finishes the screen.
 */
package loan.emi.calculator.finance.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

/**
 * SIP calculator: monthly investment, expected yearly return and period give the total
 * investment, the final value and the profit; each result is saved in sip_calculator.
 */
public class SIPCalcActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edt_SIPAmount, edt_Interest, edt_Year, edt_Month;
    private LinearLayout btn_Calculate, ll_calculateData, btnCalcHistory, btnSavedSIP;
    private TextView btn_Details, txt_Total_Investment, txt_Total_Value, txt_Total_Profit;
    private Menu menu;
    // Values of the last successful calculation, sent to the details screen as plain numbers.
    private String str_SIPAmount, str_Interest, str_Total_Investment, str_Total_Value, str_Total_Profit;
    /**
     * The total number of months from the last successful calculation. RESET sets it back to 0.
     */
    private int monthMain;
    PrefManager prefManager;
    /**
     * Non-null only between a successful ad load and the moment the ad is shown.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipcalc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);

        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        }

        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            ConstantData.dbAdapter.open();
        }

        edt_SIPAmount = (EditText) findViewById(R.id.edt_SIPAmount);
        edt_Interest = (EditText) findViewById(R.id.edt_Interest);
        edt_Year = (EditText) findViewById(R.id.edt_Year);
        edt_Month = (EditText) findViewById(R.id.edt_Month);
        btn_Calculate = (LinearLayout) findViewById(R.id.btn_Calculate);
        btnCalcHistory = (LinearLayout) findViewById(R.id.btnCalcHistory);
        btnSavedSIP = (LinearLayout) findViewById(R.id.btnSavedSIP);
        ll_calculateData = (LinearLayout) findViewById(R.id.ll_calculateData);
        btn_Details = (TextView) findViewById(R.id.btn_Details);
        txt_Total_Investment = (TextView) findViewById(R.id.txt_Total_Investment);
        txt_Total_Value = (TextView) findViewById(R.id.txt_Total_Value);
        txt_Total_Profit = (TextView) findViewById(R.id.txt_Total_Profit);

        btn_Details.setVisibility(View.INVISIBLE);
        ll_calculateData.setVisibility(View.GONE);

        btn_Calculate.setOnClickListener(this);
        btnCalcHistory.setOnClickListener(this);
        btnSavedSIP.setOnClickListener(this);
        btn_Details.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu first prevents a second reset item if this method runs again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.btnReset);

        SpannableString s = new SpannableString("RESET");
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);

        item.setVisible(true);
        return super.onCreateOptionsMenu(this.menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnReset) {
            btn_Details.setVisibility(View.INVISIBLE);
            ll_calculateData.setVisibility(View.GONE);
            edt_SIPAmount.setText("");
            edt_Interest.setText("");
            edt_Year.setText("");
            edt_Month.setText("");
            txt_Total_Investment.setText("");
            txt_Total_Value.setText("");
            txt_Total_Profit.setText("");
            // Only monthMain is reset. The str_ fields keep their last values, but the details
            // button that reads them stays hidden until the next calculation.
            monthMain = 0;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCalcHistory:
                startActivity(new Intent(SIPCalcActivity.this, SIPHistoryListActivity.class));
                break;
            case R.id.btnSavedSIP:
                startActivity(new Intent(SIPCalcActivity.this, SavedSIPActivity.class));
                break;
            case R.id.btn_Calculate:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the window token of the tapped button.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Parse errors are thrown by calculateSIP and only logged here, for example "12.5"
                // in the years field or a second dot in the amount. The results stay hidden
                // because calculateSIP hides them first.
                try {
                    calculateSIP();
                } catch (Exception e) {
                    Log.e("Exception", "SIPCalc" + e);
                }
                break;
            case R.id.btn_Details:
                // The same extras as SIP_HistoryListAdapter sends.
                Intent intentDetails = new Intent(this, SIPDetailsActivity.class);
                intentDetails.putExtra(ConstantData.MONTHLY_INVESTMENT, str_SIPAmount);
                intentDetails.putExtra(ConstantData.ANNUAL_RATE, str_Interest);
                // PERIOD is sent as an int month count and the other values as strings. The rate
                // is sent under both ANNUAL_RATE and INTEREST.
                intentDetails.putExtra(ConstantData.PERIOD, monthMain);
                intentDetails.putExtra(ConstantData.SIP_TOTALRETURN, str_Total_Value);
                intentDetails.putExtra(ConstantData.TOTAL_INVESTMENT, str_Total_Investment);
                intentDetails.putExtra(ConstantData.TOTAL_PROFIT, str_Total_Profit);
                intentDetails.putExtra(ConstantData.INTEREST, str_Interest);
                startActivity(intentDetails);
                break;
        }
    }

    private void calculateSIP() {
        // Earlier results are hidden first, so a failed run never leaves old figures beside new
        // input.
        btn_Details.setVisibility(View.INVISIBLE);
        ll_calculateData.setVisibility(View.GONE);

        // Commas are removed only from the amount. The rate and period fields are parsed as typed.
        String value_SIPAmount = edt_SIPAmount.getText().toString().replace(",", "");
        String value_Interest = edt_Interest.getText().toString();
        // The period needs at least one of years or months. Each missing field gets its own toast,
        // so several toasts can appear for one tap.
        if (TextUtils.isEmpty(value_SIPAmount)
                || TextUtils.isEmpty(value_Interest)
                || (TextUtils.isEmpty(edt_Year.getText().toString()) && TextUtils.isEmpty(edt_Month.getText().toString()))) {
            if (TextUtils.isEmpty(value_SIPAmount)) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.sipcalc_monthly_investment), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Year.getText().toString()) && TextUtils.isEmpty(edt_Month.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Period), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(value_Interest)) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Intrest_new), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        double sipAmount = Double.parseDouble(value_SIPAmount);
        double interestRate = Double.parseDouble(value_Interest);
        int months = 0;
        if (!TextUtils.isEmpty(edt_Year.getText().toString())) {
            // Two years and six months give 2 × 12 + 6 = 30 months.
            months = months + Integer.parseInt(edt_Year.getText().toString()) * 12;
        }
        if (!TextUtils.isEmpty(edt_Month.getText().toString())) {
            months = months + Integer.parseInt(edt_Month.getText().toString());
        }

        // Zero or negative values stop here, for example 0 years and 0 months.
        if (sipAmount <= 0 || interestRate <= 0 || months <= 0) {
            Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
            return;
        }

        // Same rule as SIP_DetailFragment's table: each month the deposit is added, then one
        // month's interest on the whole balance, rounded to whole units as the table does.
        double monthlyRate = (interestRate / 12) / 100;
        double totalValue = 0;
        for (int i = 1; i <= months; i++) {
            // For 1000 a month at 12% a year, monthlyRate is 0.01. Over two months, month 1 gives
            // round(1000 × 1.01) = 1010, and month 2 gives round((1010 + 1000) × 1.01) =
            // round(2030.1) = 2030, so the investment is 2000 and the profit 30.
            totalValue = Math.round((totalValue + sipAmount) * (1 + monthlyRate));
        }
        double totalInvestment = sipAmount * months;
        double totalProfit = totalValue - totalInvestment;

        monthMain = months;
        // These are stored as Double.toString text, not as the formatted display text. The rate is
        // kept exactly as typed.
        str_SIPAmount = String.valueOf(sipAmount);
        str_Interest = value_Interest;
        str_Total_Investment = String.valueOf(totalInvestment);
        str_Total_Value = String.valueOf(totalValue);
        str_Total_Profit = String.valueOf(totalProfit);

        txt_Total_Investment.setText("" + ConstantData.formatter.format(totalInvestment));
        txt_Total_Value.setText("" + ConstantData.formatter.format(totalValue));
        txt_Total_Profit.setText("" + ConstantData.formatter.format(totalProfit));

        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            ConstantData.dbAdapter.open();
        }
        try {
            // The total_interest column holds the profit, and timestamp holds the current time in
            // milliseconds. A failed insert is only logged, and the results are still shown.
            ContentValues cv = new ContentValues();
            cv.put("investment_amt", sipAmount);
            cv.put("sip_interest", interestRate);
            cv.put("sip_period_month", months);
            cv.put("total_interest", totalProfit);
            cv.put("total_investment", totalInvestment);
            cv.put("total_return", totalValue);
            cv.put("timestamp", System.currentTimeMillis());
            ConstantData.dbAdapter.insertTableData("sip_calculator", cv);
        } catch (Exception e) {
            Log.e("insertTableData", "" + e);
        }

        // These are shown only after the result fields above are set, so the details screen always
        // receives a complete result.
        btn_Details.setVisibility(View.VISIBLE);
        ll_calculateData.setVisibility(View.VISIBLE);
    }

    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad reference is set once the ad loads and cleared when the ad is shown or fails to
        // load.
        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Closing the ad finishes the screen.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            // The ad is shown only when one is loaded and the app process is at least STARTED.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(SIPCalcActivity.this);
            }
        } else {
            finish();
        }
    }
}
