/*
 * Solves one of four loan quantities (principal, yearly interest rate, period or monthly EMI) from
 * the other three, with the mode picked by the "emiType" intent extra. getSelectedItem maps that
 * extra to selectedItem, makes the solved field read-only and hides its row. On Calculate, onClick
 * dispatches to one find method, which writes the solved value into its EditText. onClick then
 * reads all four fields back, shows months × EMI as the total payment with the interest part, and
 * inserts a row through the shared ConstantData.dbAdapter. An interstitial ad, when loaded, is
 * shown on back navigation and finishes the activity when dismissed.
 */
package loan.emi.calculator.finance.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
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

import java.text.DecimalFormat;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.database.EMI_DBAdapter;
import loan.emi.calculator.finance.utils.ConstantData;

public class EMICalcActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Two-decimal pattern used for the totals stored in the database and as the convergence test
     * and display format of the interest bisection.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private EditText edt_LoanAmount, edt_Interest, edt_Year, edt_Month, edt_EMI;
    private LinearLayout btn_Calculate, ll_calculateData, btnCalcHistory;
    private TextView btn_Details, txt_Monthly_EMI, txt_Total_Interest, txt_Total_Payment;
    /**
     * p_Loan_Amount holds the parsed principal; loan_Amount is scratch space, holding the computed
     * principal in findLoanAmount and the running balance in findPeriod.
     */
    private double loan_Amount, p_Loan_Amount;
    private double EMI;
    private double interest_Rate;
    /**
     * Original key listeners of each field, saved so getSelectedItem can give editing back to a
     * field after it was locked by setting its listener to null.
     */
    private KeyListener edt_LoanAmount_KeyListener, edt_Interest_KeyListener, edt_Year_KeyListener, edt_Month_KeyListener, edt_EMI_KeyListener;
    /**
     * Mode codes: 1 loan amount, 2 interest rate, 3 period, 4 EMI. The default 4 is what an empty
     * or unknown emiType ends up with, because that branch of getSelectedItem does not assign it.
     */
    private int selectedItem = 4;
    private LinearLayout llLoanAmount, llInterest, llLoanPeriod, llEMI;
    private Menu menu;
    /**
     * Total months from getmonth; feeds the total payment, the stored period and the Details
     * screen.
     */
    private int monthMain;
    /**
     * Month accumulator used by findEMI and findLoanAmount, reset at the start of each.
     */
    private double totalMonths;
    PrefManager prefManager;
    InterstitialAd mInterstitialAd;


    LinearLayout btnSavedEMI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_emicalc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(this);

        // Ads are requested only when the preference value reads false and the AdMob flag in
        // Epic_const is on.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        }

        // The adapter is a static shared field, opened once and then reused; onClick repeats this
        // check before inserting.
        if (ConstantData.dbAdapter == null) {
            ConstantData.dbAdapter = new EMI_DBAdapter(this);
            ConstantData.dbAdapter.open();
        }
        edt_LoanAmount = (EditText) findViewById(R.id.edt_LoanAmount);
        edt_Interest = (EditText) findViewById(R.id.edt_Interest);
        edt_Year = (EditText) findViewById(R.id.edt_Year);
        edt_Month = (EditText) findViewById(R.id.edt_Month);
        edt_EMI = (EditText) findViewById(R.id.edt_EMI);
        ll_calculateData = (LinearLayout) findViewById(R.id.ll_calculateData);

        // Listeners must be captured before any field is locked, so this block has to run before
        // getSelectedItem is called below.
        edt_LoanAmount_KeyListener = edt_LoanAmount.getKeyListener();
        edt_Interest_KeyListener = edt_Interest.getKeyListener();
        edt_Year_KeyListener = edt_Year.getKeyListener();
        edt_Month_KeyListener = edt_Month.getKeyListener();
        edt_EMI_KeyListener = edt_EMI.getKeyListener();

        edt_EMI.setKeyListener(null);

        btn_Calculate = (LinearLayout) findViewById(R.id.btn_Calculate);
        btnCalcHistory = (LinearLayout) findViewById(R.id.btnCalcHistory);
        btnSavedEMI = (LinearLayout) findViewById(R.id.btnSavedEMI);
        btn_Details = (TextView) findViewById(R.id.btn_Details);
        // Results stay hidden until a calculation passes the total-payment check in onClick.
        btn_Details.setVisibility(View.INVISIBLE);
        ll_calculateData.setVisibility(View.GONE);
        txt_Monthly_EMI = (TextView) findViewById(R.id.txt_Monthly_EMI);
        txt_Total_Interest = (TextView) findViewById(R.id.txt_Total_Interest);
        txt_Total_Payment = (TextView) findViewById(R.id.txt_Total_Payment);

        llLoanAmount = (LinearLayout) findViewById(R.id.llLoanAmount);
        llInterest = (LinearLayout) findViewById(R.id.llInterest);
        llLoanPeriod = (LinearLayout) findViewById(R.id.llLoanPeriod);
        llEMI = (LinearLayout) findViewById(R.id.llEMI);

        TextView tvToolbar = (TextView) findViewById(R.id.tvToolbar);

        // Defaults to an empty string so the equalsIgnoreCase calls below have a value when the
        // extra is absent, which leads to EMI mode.
        String emiType = "";

        Intent intent = getIntent();
        if (intent.hasExtra("emiType")) {
            emiType = intent.getStringExtra("emiType");
        }

        // Only three modes set a title here; EMI mode keeps whatever title the layout supplies.
        if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_LoanAmount))) {
            tvToolbar.setText("Loan Amount");
        } else if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_Intrest))) {
            tvToolbar.setText("Interest Rate");
        } else if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_Period))) {
            tvToolbar.setText("Loan Period");
        }


        // Applies the mode: sets selectedItem, locks the solved field and hides its row.
        getSelectedItem(emiType);

        btn_Calculate.setOnClickListener(this);
        btnCalcHistory.setOnClickListener(this);
        btn_Details.setOnClickListener(this);


        btnSavedEMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EMICalcActivity.this, SavedEMIActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the reset item twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.btnReset);

        // Colours the whole "RESET" title with a span instead of a menu style.
        SpannableString s = new SpannableString("RESET");
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);

        item.setVisible(true);
        return super.onCreateOptionsMenu(this.menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnReset) {

            // Clears every input and result and zeroes the numeric state, so the next Calculate
            // starts from nothing.
            btn_Details.setVisibility(View.INVISIBLE);
            ll_calculateData.setVisibility(View.GONE);
            edt_LoanAmount.setText("");
            edt_Interest.setText("");
            edt_Year.setText("");
            edt_Month.setText("");
            edt_EMI.setText("");
            txt_Total_Interest.setText("");
            txt_Total_Payment.setText("");
            txt_Monthly_EMI.setText("");
            // Resetting keeps the mode the screen was opened with, so its result field stays hidden
            // and read-only.
            p_Loan_Amount = 0;
            totalMonths = 0;
            interest_Rate = 0;
            EMI = 0;
            monthMain = 0;


            // Re-reads the extra with the same empty-string fallback used in onCreate instead of
            // storing the mode string.
            getSelectedItem(getIntent().hasExtra("emiType") ? getIntent().getStringExtra("emiType") : "");
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id for the three buttons registered with this listener.
        switch (v.getId()) {
            case R.id.btnCalcHistory:
                Intent intent = new Intent(EMICalcActivity.this, EMIHistoryListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_Calculate:

                try {
                    // Hides the soft keyboard so the results section is visible.
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Zeroes the working values so nothing from a previous calculation leaks into
                    // this one.
                    p_Loan_Amount = 0;
                    totalMonths = 0;
                    interest_Rate = 0;
                    EMI = 0;


                    // Each find method clears its output field first and fills it only on success,
                    // so an empty field after this call is what stops the checks below.
                    if (selectedItem == 1) {
                        findLoanAmount();
                    } else if (selectedItem == 2) {
                        findInterestRate();
                    } else if (selectedItem == 3) {
                        findPeriod();
                    } else {
                        findEMI();
                    }

                    // Read after the find step, so in loan-amount mode this is the computed value;
                    // the variable keeps this text even after the field is reformatted below.
                    String str_LoanAmount = edt_LoanAmount.getText().toString();
                    // A plain number is reformatted with ConstantData.formatter; text that already
                    // contains a comma is taken as formatted and left alone.
                    if (!TextUtils.isEmpty(edt_LoanAmount.getText().toString()) && !str_LoanAmount.contains(",")) {
                        double currencyDouble = Double.parseDouble(str_LoanAmount);
                        String currencyString = ConstantData.formatter.format(currencyDouble);
                        edt_LoanAmount.setText("" + currencyString);
                    }

                    // Any empty field ends the click silently here; the find method has already
                    // shown its own toast.
                    if (TextUtils.isEmpty(edt_EMI.getText().toString())) {
                        return;
                    }

                    if (TextUtils.isEmpty(edt_Month.getText().toString()) && TextUtils.isEmpty(edt_Year.getText().toString())) {
                        return;
                    }

                    if (TextUtils.isEmpty(edt_LoanAmount.getText().toString())) {
                        return;
                    }

                    if (TextUtils.isEmpty(edt_Interest.getText().toString())) {
                        return;
                    }

                    // Both fields cannot be empty at this point, so getmonth's month-only branch
                    // parses a non-empty value.
                    getmonth();
                    String str_emi = edt_EMI.getText().toString();
                    // Commas are stripped before parsing, since Double.parseDouble rejects grouped
                    // numbers such as "8,884.88".
                    if (str_emi.contains(",")) {
                        str_emi = str_emi.replace(",", "");
                    }
                    double emi = Double.parseDouble(str_emi);
                    if (str_LoanAmount.contains(",")) {
                        str_LoanAmount = str_LoanAmount.replace(",", "");
                    }
                    double loanAmount = Double.parseDouble(str_LoanAmount);
                    // Example: 100,000 over 12 months at 12% gives EMI 8,884.88, so total
                    // 106,618.56 and interest 6,618.56.
                    double totalPayment = monthMain * emi;

                    // A total below the principal means the inputs do not describe a real loan, so
                    // nothing is shown or stored.
                    if (totalPayment >= loanAmount) {
                        txt_Total_Payment.setText("" + ConstantData.formatter.format(totalPayment));
                        txt_Monthly_EMI.setText("" + ConstantData.formatter.format(emi));
                        txt_Total_Interest.setText("" + ConstantData.formatter.format(totalPayment - loanAmount));

                        if (ConstantData.dbAdapter == null) {
                            ConstantData.dbAdapter = new EMI_DBAdapter(this);
                            ConstantData.dbAdapter.open();
                        }

                        // Stored as epoch milliseconds with the row.
                        long tsLong = System.currentTimeMillis();
                        Log.e("TImestamp", "" + System.currentTimeMillis());
                        Log.e("tsLong", "" + tsLong);

                        // A failed insert is only logged; the results below are still shown.
                        try {
                            // Interest is stored as the raw typed text, the period as a string,
                            // and both totals as two-decimal strings from df.
                            ContentValues cv = new ContentValues();
                            cv.put("loan_amount", loanAmount);
                            cv.put("interest", "" + edt_Interest.getText().toString());
                            cv.put("period_month", "" + monthMain);
                            cv.put("monthly_Emi", emi);
                            cv.put("total_interest", df.format(totalPayment - loanAmount));
                            cv.put("total_payment", df.format(monthMain * emi));
                            cv.put("timestamp", tsLong);
                            ConstantData.dbAdapter.insertTableData("emi_calculator", cv);
                        } catch (Exception e) {
                            Log.e("insertTableData", "" + e);
                        }
                        btn_Details.setVisibility(View.VISIBLE);
                        btnCalcHistory.setVisibility(View.VISIBLE);
                        ll_calculateData.setVisibility(View.VISIBLE);
                    } else {
                        // On failure the solved field is cleared; in EMI mode the computed EMI is
                        // left in place and the method returns after its own toast.
                        if (selectedItem == 1) {
                            edt_LoanAmount.setText("");
                        } else if (selectedItem == 2) {
                            edt_Interest.setText("");
                        } else if (selectedItem == 3) {
                            edt_Year.setText("");
                            edt_Month.setText("");
                        } else {
                            btn_Details.setVisibility(View.INVISIBLE);
                            ll_calculateData.setVisibility(View.GONE);
                            Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        btn_Details.setVisibility(View.INVISIBLE);
                        ll_calculateData.setVisibility(View.GONE);
                        Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Exception", "EMI_Fragment" + e);
                    Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_Details:
                // Passes the displayed strings, possibly with grouping commas, plus monthMain as
                // an int.
                Intent intentDetails = new Intent(this, EMIDetailsActivity.class);
                intentDetails.putExtra(ConstantData.LOAN_AMOUNT, edt_LoanAmount.getText().toString());
                intentDetails.putExtra(ConstantData.INTEREST, edt_Interest.getText().toString());
                intentDetails.putExtra(ConstantData.PERIOD, monthMain);
                intentDetails.putExtra(ConstantData.MONTHLY_EMI, txt_Monthly_EMI.getText().toString());
                intentDetails.putExtra(ConstantData.TOTAL_INTEREST, txt_Total_Interest.getText().toString());
                intentDetails.putExtra(ConstantData.TOTAL_PAYMENT, txt_Total_Payment.getText().toString());
                startActivity(intentDetails);
                break;

        }
    }

    /**
     * Computes EMI = P·r·(1+r)^n / ((1+r)^n − 1) with r the monthly rate and n months. Example: P
     * 100,000, 12% yearly so r 0.01, n 12, (1.01)^12 ≈ 1.126825, EMI ≈ 8,884.88.
     */
    private void findEMI() {
        totalMonths = 0;
        edt_EMI.setText("");
        if (!TextUtils.isEmpty(edt_LoanAmount.getText().toString())
                && (!TextUtils.isEmpty(edt_Month.getText().toString()) || !TextUtils.isEmpty(edt_Year.getText().toString()))
                && !TextUtils.isEmpty(edt_Interest.getText().toString())) {
            String value_LoanAmount = edt_LoanAmount.getText().toString();
            if (value_LoanAmount.contains(",")) {
                value_LoanAmount = value_LoanAmount.replace(",", "");
            }
            p_Loan_Amount = Double.parseDouble(value_LoanAmount);

            // Rates above 100 are refused before any computation, leaving the EMI field empty.
            if (Float.parseFloat(edt_Interest.getText().toString()) > 100) {
                Toast.makeText(this, "Please Enter Interest Rate Maximum 100", Toast.LENGTH_SHORT).show();
                return;
            }

            // Converts the yearly percentage into a monthly fraction, e.g. 12 to 0.01.
            interest_Rate = calInt(Double.parseDouble(edt_Interest.getText().toString()));

            // Either field may be empty; 1 year and 6 months gives 18.
            if (!TextUtils.isEmpty(edt_Year.getText().toString())) {
                totalMonths = totalMonths + (Integer.parseInt(edt_Year.getText().toString()) * 12);
            }


            if (!TextUtils.isEmpty(edt_Month.getText().toString())) {
                totalMonths = totalMonths + Integer.parseInt(edt_Month.getText().toString());
            }

            // A zero rate is refused because (1+r)^n − 1 would then be zero in the denominator.
            if (totalMonths > 0 && interest_Rate > 0 && p_Loan_Amount > 0) {
                double pow_i = Math.pow((1 + interest_Rate), totalMonths);
                EMI = ((p_Loan_Amount) * (interest_Rate) * pow_i) / (pow_i - 1);
                edt_EMI.setText("" + ConstantData.formatter.format(EMI));
            } else {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
            }
        } else {
            // One toast is shown for each checked field that is empty.
            if (TextUtils.isEmpty(edt_LoanAmount.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_LoanAmount), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Month.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Period), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Interest.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Intrest_new), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Yearly percent to monthly decimal: 12 / 12 / 100 = 0.01, and 9 gives 0.0075.
     */
    public double calInt(double interest) {
        return (interest / 12) / 100;
    }

    /**
     * Finds the yearly rate by bisection over 0 to 100 percent, since the EMI formula cannot be
     * solved for the rate directly; the result is written into the interest field.
     */
    private void findInterestRate() {
        edt_Interest.setText("");
        if (!TextUtils.isEmpty(edt_LoanAmount.getText().toString())
                && (!TextUtils.isEmpty(edt_Month.getText().toString()) || !TextUtils.isEmpty(edt_Year.getText().toString()))
                && !TextUtils.isEmpty(edt_EMI.getText().toString())) {
            String value_LoanAmount = edt_LoanAmount.getText().toString();
            if (value_LoanAmount.contains(",")) {
                value_LoanAmount = value_LoanAmount.replace(",", "");
            }
            // Parsed as float, so the bisection works with float precision.
            float loanAmount = Float.parseFloat(value_LoanAmount);

            String value_EMI = edt_EMI.getText().toString();
            if (value_EMI.contains(",")) {
                value_EMI = value_EMI.replace(",", "");
            }
            float emi = Float.parseFloat(value_EMI);

            // Years × 12 plus months, or the month field alone when the year is empty; the guard
            // above ensures that field then has text.
            float tenure = 0;
            if (!TextUtils.isEmpty(edt_Year.getText().toString())) {
                tenure = tenure + (Integer.parseInt(edt_Year.getText().toString()) * 12);
                if (!TextUtils.isEmpty(edt_Month.getText().toString())) {
                    tenure = tenure + (Integer.parseInt(edt_Month.getText().toString()));
                }
            } else {
                tenure = Integer.parseInt(edt_Month.getText().toString());
            }

            if (tenure > 0 && loanAmount > 0 && emi > 0) {
                // An EMI larger than the principal is refused outright.
                if (emi > loanAmount) {
                    Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Annual-percent bounds; the midpoint is always above zero, so r below never makes
                // pow_i − 1 zero.
                float rateOfInterestLow = 0f;
                float rateOfInterestHigh = 100.00f;  //Interest Rate up to 100%
                // bisection on the yearly rate until both bounds round to the same two decimals
                while (!df.format(rateOfInterestLow).equalsIgnoreCase(df.format(rateOfInterestHigh))) {
                    // Example with 100,000, 12 months, EMI 8,884.88: mid 50 and 25 give too-high
                    // payments; at 12.5 the payment is about 8,908, still above, so high drops to
                    // 12.5; the bounds then close on 12.00.
                    float midInterestRate = (rateOfInterestLow + rateOfInterestHigh) / 2;
                    // Monthly fraction of the midpoint yearly percent, the same conversion as
                    // calInt.
                    double r = midInterestRate / (12 * 100);

                    double pow_i = Math.pow((1 + r), tenure);
                    // If the entered EMI is below the EMI at the midpoint rate, the true rate is
                    // lower, so the upper bound moves down; otherwise the lower bound moves up.
                    if (emi < (loanAmount * r * pow_i) / (pow_i - 1)) {
                        rateOfInterestHigh = midInterestRate;
                    } else {
                        rateOfInterestLow = midInterestRate;
                    }
                    // Written on every pass, so the field ends with the last midpoint in
                    // two-decimal form.
                    edt_Interest.setText("" + df.format(midInterestRate));
                    Log.e("midRate", "" + Math.round(midInterestRate));
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (TextUtils.isEmpty(edt_LoanAmount.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_LoanAmount), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Month.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Period), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_EMI.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Emi), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inverts the EMI formula: P = EMI / (r·(1+r)^n / ((1+r)^n − 1)), rounded to a whole amount.
     * Example: EMI 8,884.88 at 12% for 12 months gives about 100,000.
     */
    private void findLoanAmount() {
        totalMonths = 0;
        edt_LoanAmount.setText("");
        if (!TextUtils.isEmpty(edt_EMI.getText().toString())
                && !TextUtils.isEmpty(edt_Interest.getText().toString())
                && (!TextUtils.isEmpty(edt_Month.getText().toString()) || !TextUtils.isEmpty(edt_Year.getText().toString()))) {
            String value_EMI = edt_EMI.getText().toString();
            if (value_EMI.contains(",")) {
                value_EMI = value_EMI.replace(",", "");
            }
            // Commas are removed first, so a grouped EMI such as "8,884.88" parses.
            EMI = Double.parseDouble(value_EMI);
            interest_Rate = calInt(Double.parseDouble(edt_Interest.getText().toString()));


            if (!TextUtils.isEmpty(edt_Year.getText().toString())) {
                totalMonths = totalMonths + (Integer.parseInt(edt_Year.getText().toString()) * 12);
            }


            if (!TextUtils.isEmpty(edt_Month.getText().toString())) {
                totalMonths = totalMonths + Integer.parseInt(edt_Month.getText().toString());
            }

            // A zero rate is refused since the divisor's (1+r)^n − 1 would be zero.
            if (totalMonths > 0 && interest_Rate > 0 && EMI > 0) {
                double pow_i = Math.pow((1 + interest_Rate), totalMonths);
                loan_Amount = EMI / ((interest_Rate * pow_i) / (pow_i - 1));
                // Rounds to the nearest whole unit before display.
                loan_Amount = Math.round(loan_Amount);
                edt_LoanAmount.setText("" + ConstantData.formatter.format(loan_Amount));
            } else {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (TextUtils.isEmpty(edt_Month.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Period), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Interest.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Intrest_new), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_EMI.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Emi), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Counts the months needed to repay by simulating the balance month by month: add one month's
     * interest, subtract the EMI, and repeat until the balance reaches zero, writing years and
     * leftover months into their fields.
     */
    private void findPeriod() {
        edt_Year.setText("");
        edt_Month.setText("");
        if (!TextUtils.isEmpty(edt_LoanAmount.getText().toString())
                && !TextUtils.isEmpty(edt_Interest.getText().toString())
                && !TextUtils.isEmpty(edt_EMI.getText().toString())) {
            String value_LoanAmount = edt_LoanAmount.getText().toString();
            if (value_LoanAmount.contains(",")) {
                value_LoanAmount = value_LoanAmount.replace(",", "");
            }
            p_Loan_Amount = Double.parseDouble(value_LoanAmount);
            // Percent to fraction; values of 100 or more are divided by 100 again until below 1,
            // so 150 becomes 0.015 while 12 becomes 0.12.
            interest_Rate = Double.parseDouble(edt_Interest.getText().toString()) / 100;

            String value_EMI = edt_EMI.getText().toString();
            if (value_EMI.contains(",")) {
                value_EMI = value_EMI.replace(",", "");
            }
            EMI = Double.parseDouble(value_EMI);

            while (interest_Rate >= 1) {
                interest_Rate = interest_Rate / 100;
            }
            // Balance after the first payment. Example: 100,000 × 1.01 − 8,884.88 = 92,115.12.
            loan_Amount = ((p_Loan_Amount) * ((interest_Rate / 12) + 1)) - EMI;

            // If the first payment does not lower the balance, the EMI does not cover the monthly
            // interest and the balance would never reach zero, so the loop below is not entered.
            if (p_Loan_Amount <= 0 || interest_Rate <= 0 || EMI <= 0 || loan_Amount >= p_Loan_Amount) {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Starts at 1 because the first payment was already applied above.
                int month = 1;
                int year = 0;

                while (loan_Amount > 0) {
                    // When the remaining balance is below one EMI, it is set to zero as the final
                    // payment, which ends the loop.
                    loan_Amount = loan_Amount < EMI ? loan_Amount - loan_Amount :
                            (loan_Amount * (1 + ((interest_Rate / 12)))) - EMI;
                    // Example 100,000 at 12% with EMI 8,884.88: after the eleventh payment about
                    // 8,797 remains, the next pass zeroes it, month reaches 12 and rolls to 1 year
                    // with the month field empty.
                    month = month + 1;

                    // Months roll over into years at 12. The year field is updated only on
                    // rollover, and a month count of 0 leaves the month field empty.
                    if (month == 12) {
                        year = year + 1;
                        month = 0;
                        edt_Year.setText("" + year);
                    }

                    if (month > 0) {
                        edt_Month.setText("" + month);
                    } else {
                        edt_Month.setText("");
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(edt_LoanAmount.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_LoanAmount), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_Interest.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Intrest_new), Toast.LENGTH_SHORT).show();
            }
            if (TextUtils.isEmpty(edt_EMI.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_Fill_Value) + " " + getResources().getString(R.string.str_Emi), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Maps the mode string to selectedItem, locks the solved field by nulling its key listener,
     * restores the saved listeners on the others, and hides the solved field's row. Period mode
     * locks both year and month.
     */
    private void getSelectedItem(String emiType) {
        if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_LoanAmount))) {
            selectedItem = 1;
            edt_LoanAmount.setKeyListener(null);
            edt_Interest.setKeyListener(edt_Interest_KeyListener);
            edt_Year.setKeyListener(edt_Year_KeyListener);
            edt_Month.setKeyListener(edt_Month_KeyListener);
            edt_EMI.setKeyListener(edt_EMI_KeyListener);

            llEMI.setVisibility(View.VISIBLE);
            llInterest.setVisibility(View.VISIBLE);
            llLoanAmount.setVisibility(View.GONE);
            llLoanPeriod.setVisibility(View.VISIBLE);
        } else if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_Intrest))) {
            selectedItem = 2;
            edt_LoanAmount.setKeyListener(edt_LoanAmount_KeyListener);
            edt_Interest.setKeyListener(null);
            edt_Year.setKeyListener(edt_Year_KeyListener);
            edt_Month.setKeyListener(edt_Month_KeyListener);
            edt_EMI.setKeyListener(edt_EMI_KeyListener);

            llEMI.setVisibility(View.VISIBLE);
            llInterest.setVisibility(View.GONE);
            llLoanAmount.setVisibility(View.VISIBLE);
            llLoanPeriod.setVisibility(View.VISIBLE);
        } else if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_Period))) {
            selectedItem = 3;
            edt_LoanAmount.setKeyListener(edt_LoanAmount_KeyListener);
            edt_Interest.setKeyListener(edt_Interest_KeyListener);
            edt_Year.setKeyListener(null);
            edt_Month.setKeyListener(null);
            edt_EMI.setKeyListener(edt_EMI_KeyListener);

            llEMI.setVisibility(View.VISIBLE);
            llInterest.setVisibility(View.VISIBLE);
            llLoanAmount.setVisibility(View.VISIBLE);
            llLoanPeriod.setVisibility(View.GONE);
        } else if (emiType.equalsIgnoreCase(getResources().getString(R.string.str_Emi))) {
            selectedItem = 4;
            edt_LoanAmount.setKeyListener(edt_LoanAmount_KeyListener);
            edt_Interest.setKeyListener(edt_Interest_KeyListener);
            edt_Year.setKeyListener(edt_Year_KeyListener);
            edt_Month.setKeyListener(edt_Month_KeyListener);
            edt_EMI.setKeyListener(null);

            llEMI.setVisibility(View.GONE);
            llInterest.setVisibility(View.VISIBLE);
            llLoanAmount.setVisibility(View.VISIBLE);
            llLoanPeriod.setVisibility(View.VISIBLE);
        } else {
            // Unknown or empty mode behaves like EMI mode but leaves selectedItem unchanged, which
            // is 4 unless set earlier.
            edt_LoanAmount.setKeyListener(edt_LoanAmount_KeyListener);
            edt_Interest.setKeyListener(edt_Interest_KeyListener);
            edt_Year.setKeyListener(edt_Year_KeyListener);
            edt_Month.setKeyListener(edt_Month_KeyListener);
            edt_EMI.setKeyListener(null);

            llEMI.setVisibility(View.GONE);
            llInterest.setVisibility(View.VISIBLE);
            llLoanAmount.setVisibility(View.VISIBLE);
            llLoanPeriod.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Total months from the year and month fields. The month field alone is parsed when the year
     * is empty, so an empty month then throws and the caller's catch reports it.
     */
    private void getmonth() {
        monthMain = 0;
        if (!TextUtils.isEmpty(edt_Year.getText().toString())) {
            // Example: 2 years and 3 months give 27.
            monthMain = monthMain + (Integer.parseInt(edt_Year.getText().toString()) * 12);
            if (!TextUtils.isEmpty(edt_Month.getText().toString())) {
                monthMain = monthMain + Integer.parseInt(edt_Month.getText().toString());
            }
        } else {
            monthMain = Integer.parseInt(edt_Month.getText().toString());
        }

    }

    /**
     * Removes every whitespace character. The index advances only when nothing is deleted, because
     * a deletion shifts the next character into position i; " 1 0 " becomes "10".
     */
    public static String removeWhitespace(String str) {
        StringBuilder val = new StringBuilder(str);
        int i = 0;
        while (val.length() > i) {
            if (Character.isWhitespace(val.charAt(i)))
                val.deleteCharAt(i);
            else
                i++;
        }
        return val.toString();
    }

    /**
     * Strips leading, then trailing whitespace; the length checks make an all-whitespace string
     * end up empty instead of indexing past the end.
     */
    public static String trimWhitespace(String str) {
        StringBuilder val = new StringBuilder(str);
        while (val.length() > 0 && Character.isWhitespace(val.charAt(0))) {
            val.deleteCharAt(0);
        }
        while (val.length() > 0 && Character.isWhitespace(val.charAt(val.length() - 1))) {
            val.deleteCharAt(val.length() - 1);
        }
        return val.toString();
    }

    /**
     * Loads the interstitial asynchronously. mInterstitialAd is set on load, and cleared on load
     * failure or as soon as the ad is shown, so it is shown at most once; dismissal finishes this
     * activity.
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
                        // The back press that showed the ad did not finish the activity, so
                        // closing the ad does it here.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once displayed so a later back press takes the normal path
                        // instead of reusing the ad.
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
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow shares the back logic, including the ad path.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // With an ad ready, it is shown only while the app process is at least STARTED; otherwise
        // the press does nothing. The activity then closes through the dismissal callback.
        if (mInterstitialAd != null) {
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(EMICalcActivity.this);
            }
        } else {
            // No ad ready: normal back handling, then finish.
            super.onBackPressed();
            finish();
        }
    }


}
