/*
 * Hosts three savings calculators on one screen and shows only the layout picked by the int extra
 * "selectedCalc" (1, 2 or 3): a lump sum compounded quarterly or earning simple interest, monthly
 * deposits compounded quarterly, and yearly deposits compounded annually. onCreate binds the
 * views, routes every clickable option to onClick, and fills the three start-date fields with
 * today. onClick stores the FD payout and tenure-unit choices in fields. On the Calculate button
 * it hides the keyboard and runs Calculate_FD, Calculate_RD or Calculate_PPF, which validate with
 * toasts and write the maturity amount, amount invested, profit and start and maturity dates into
 * the matching result views. One Calendar, myCalendar, holds the start date for all three
 * calculators and is changed through one shared date picker. When ads are enabled, an interstitial
 * is loaded at start and shown on back or up navigation, and closing it finishes the activity.
 */
package loan.emi.calculator.finance.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;
import loan.emi.calculator.finance.utils.IndicatorSeekBar;

/**
 * Implements View.OnClickListener so that a single onClick handles the payout and tenure toggles,
 * the three date fields and the Calculate button.
 */
public class FDCalcActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ivYear,ivMonth,ivCumulative,ivQuarterly,ivMonthly;
    private LinearLayout btn_Calculate,fd_layout,rd_layout,ppf_layout,ll_cumulative,ll_quarterly,ll_monthly_payout,ll_year_fd,ll_month_fd,ll_fd_result_other_calculation,ll_rd_result_other_calculation,ll_ppf_result_other_calculation;
    public FrameLayout medium_rectangle_view;
    TextView tvToolbar;
    private TextView txt_cumulative,txt_quarterly,txt_monthly_payout,txt_year_fd,txt_month_fd
            ,txt_Total_return_amount_fd,txt_total_investment_amount_fd,txt_Total_profit_amount_fd,txt_sip_investment_date_fd,txt_sip_maturity_date_fd//fd
            ,txt_Total_return_amount_rd,txt_total_investment_amount_rd,txt_Total_profit_amount_rd,txt_sip_investment_date_rd,txt_sip_maturity_date_rd//rd
            ,txt_Total_return_amount_ppf,txt_total_investment_amount_ppf,txt_Total_profit_amount_ppf,txt_sip_investment_date_ppf,txt_sip_maturity_date_ppf;//ppf;

    private EditText edt_deposit_Amount_fd,edt_Interest_fd,edt_tenure_fd,edt_monthly_Amount_rd,edt_Interest_rd,edt_saving_term_moonth_rd,edt_deposit_amt_ppf,edt_Interest_ppf;
    /**
     * Seek bar whose float progress, rounded to a whole number, is the PPF tenure in years. It is
     * looked up twice in onCreate, and both lookups return the same view.
     */
    private IndicatorSeekBar indicator_rate_ppf;
    /**
     * Declared as TextView rather than EditText because a tap opens the date picker through
     * onClick instead of a keyboard.
     */
    private TextView edt_investment_date_fd,edt_investment_date_rd,edt_investment_date_ppf;

    /**
     * Chosen calculator, read from the intent: 1 is FD, 2 is RD, 3 is PPF. It chooses the visible
     * layout, the calculation run by Calculate and the toolbar title in onResume. It stays 0 when
     * the extra is missing.
     */
    private int cal_selected  = 0;
    /**
     * Records which date field (1 FD, 2 RD, 3 PPF) opened the picker, so updateDateLabel knows
     * which label to rewrite. It is 0 until a date field is tapped.
     */
    private int calender_selected_date_set = 0;

    /**
     * One start date shared by all three calculators. The calculations read this Calendar, not the
     * text of the date fields, so choosing a date in any field changes the start date that every
     * calculator uses.
     */
    private Calendar myCalendar ;
    /**
     * Uses the device's default locale, so the month abbreviation in pattern "dd MMM yyyy" depends
     * on the language. The same formatter writes the input fields and the result labels.
     */
    private SimpleDateFormat date_formate = new SimpleDateFormat("dd MMM yyyy");

    /**
     * One listener shared by the three date pickers. It writes into myCalendar and relies on
     * calender_selected_date_set to pick the label to update.
     */
    private DatePickerDialog.OnDateSetListener date_picker;

    /**
     * fd_payout is 0 for cumulative, 1 for quarterly and 2 for monthly, as set in onClick.
     * monthMain_fd holds the FD tenure in months and is recomputed on every Calculate_FD call.
     */
    private int fd_payout = 0,monthMain_fd = 0;
    /**
     * Either "year" or "month". Calculate_FD treats any value other than "month" as years, so the
     * default "year" multiplies the tenure by 12.
     */
    private String str_month_year_fd = "year";



    /**
     * When getvalue() returns true, no interstitial is loaded, so back navigation always takes the
     * plain path.
     */
    PrefManager prefManager;



    /**
     * Starts an asynchronous interstitial load. The result only arrives in the callbacks below, so
     * mInterstitialAd stays null until then, and a back press before that closes the screen with
     * no ad.
     */
    void LoadAD() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Ties the ad's lifecycle to the activity: showing the ad replaces the
                        // back navigation, and closing the ad completes it.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                Log.d("TAG", "The ad was dismissed.");
                                // This finish is what actually closes the screen after an ad was
                                // shown from onBackPressed, because that path does not call
                                // super.onBackPressed.
                                finish();
                            }

                            // The reference is kept here, so the next back press tries to show the
                            // same ad again instead of closing the screen.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                Log.d("TAG", "The ad failed to show.");
                            }

                            // Clearing the reference once the ad is on screen means any back press
                            // after this one takes the plain super.onBackPressed path.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // With the reference null, onBackPressed falls through to normal back
                    // navigation.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Non-null only between a successful load and the moment the ad is shown. onBackPressed
     * branches on this value.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fdcalc);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The up
        // arrow enabled here leads to onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(this);


        // Both conditions must hold before the ad is requested. Without a loaded ad, back and up
        // simply close the screen.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        }



        Intent intent = getIntent();
        // Without the extra, cal_selected keeps its default of 0.
        if(intent.hasExtra("selectedCalc")){
            cal_selected = intent.getIntExtra("selectedCalc",0);
        }
        tvToolbar = findViewById(R.id.tvToolbar);

        btn_Calculate = findViewById(R.id.btn_Calculate);
        medium_rectangle_view = findViewById(R.id.medium_rectangle_view_home);

        txt_year_fd = findViewById(R.id.txt_year_fd);
        txt_month_fd = findViewById(R.id.txt_month_fd);

        ll_cumulative = findViewById(R.id.ll_cumulative);
        ll_quarterly = findViewById(R.id.ll_quarterly);
        ll_monthly_payout = findViewById(R.id.ll_monthly_payout);

        txt_cumulative = findViewById(R.id.txt_cumulative);
        txt_quarterly = findViewById(R.id.txt_quarterly);
        txt_monthly_payout = findViewById(R.id.txt_monthly_payout);

        ll_year_fd = findViewById(R.id.ll_year_fd);
        ll_month_fd = findViewById(R.id.ll_month_fd);

        //fd layout
        edt_investment_date_fd = findViewById(R.id.edt_investment_date_fd);
        edt_investment_date_rd = findViewById(R.id.edt_investment_date_rd);
        edt_investment_date_ppf = findViewById(R.id.edt_investment_date_ppf);
        edt_deposit_Amount_fd = findViewById(R.id.edt_deposit_Amount_fd);
        edt_Interest_fd = findViewById(R.id.edt_Interest_fd);
        edt_tenure_fd = findViewById(R.id.edt_tenure_fd);
        txt_Total_return_amount_fd = findViewById(R.id.txt_Total_return_amount_fd);
        txt_total_investment_amount_fd = findViewById(R.id.txt_total_investment_amount_fd);
        txt_Total_profit_amount_fd = findViewById(R.id.txt_Total_profit_amount_fd);
        txt_sip_investment_date_fd = findViewById(R.id.txt_sip_investment_date_fd);
        txt_sip_maturity_date_fd = findViewById(R.id.txt_sip_maturity_date_fd);
        ll_fd_result_other_calculation = findViewById(R.id.ll_fd_result_other_calculation);


        indicator_rate_ppf = findViewById(R.id.indicator_rate_ppf);


//rd layout
        edt_monthly_Amount_rd = findViewById(R.id.edt_monthly_Amount_rd);
        edt_Interest_rd = findViewById(R.id.edt_Interest_rd);
        edt_saving_term_moonth_rd = findViewById(R.id.edt_saving_term_moonth_rd);
        ll_rd_result_other_calculation = findViewById(R.id.ll_rd_result_other_calculation);

        txt_Total_return_amount_rd = findViewById(R.id.txt_Total_return_amount_rd);
        txt_total_investment_amount_rd = findViewById(R.id.txt_total_investment_amount_rd);
        txt_Total_profit_amount_rd = findViewById(R.id.txt_Total_profit_amount_rd);
        txt_sip_investment_date_rd = findViewById(R.id.txt_sip_investment_date_rd);
        txt_sip_maturity_date_rd = findViewById(R.id.txt_sip_maturity_date_rd);



        ivYear = findViewById(R.id.ivYear);
        ivMonth = findViewById(R.id.ivMonth);
        ivCumulative = findViewById(R.id.ivCumulative);
        ivQuarterly = findViewById(R.id.ivQuarterly);
        ivMonthly = findViewById(R.id.ivMonthly);

        // Reformats the monthly amount on each edit through ConstantData.doubleToStringNoDecimal.
        // Calculate_RD removes commas before parsing, so text written by this watcher can still be
        // read.
        edt_monthly_Amount_rd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str_edt = editable.toString();
                // Empty text is skipped so that the user can clear the field without a parse
                // attempt.
                if (!str_edt.isEmpty()) {
                    try {
                        // Commas are removed first so that text this watcher already rewrote can
                        // be parsed again.
                        String str = ConstantData.doubleToStringNoDecimal(Double.parseDouble(str_edt.replace(",","")));
                        if (!TextUtils.isEmpty(str)) {
                            // The watcher detaches itself before setText. Otherwise setText would
                            // fire afterTextChanged again and keep reformatting in a loop.
                            edt_monthly_Amount_rd.removeTextChangedListener(this);
                            edt_monthly_Amount_rd.setText(str);
                            // setText moves the cursor to the start. Moving it back to the end
                            // lets the user keep typing.
                            edt_monthly_Amount_rd.setSelection(str.length()); //place cursor at end of text
                            edt_monthly_Amount_rd.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

//ppf layout
        edt_deposit_amt_ppf = findViewById(R.id.edt_deposit_amt_ppf);
        edt_Interest_ppf = findViewById(R.id.edt_Interest_ppf);
        indicator_rate_ppf = findViewById(R.id.indicator_rate_ppf);
        txt_Total_return_amount_ppf = findViewById(R.id.txt_Total_return_amount_ppf);
        txt_total_investment_amount_ppf = findViewById(R.id.txt_total_investment_amount_ppf);
        txt_Total_profit_amount_ppf = findViewById(R.id.txt_Total_profit_amount_ppf);
        txt_sip_investment_date_ppf = findViewById(R.id.txt_sip_investment_date_ppf);
        txt_sip_maturity_date_ppf = findViewById(R.id.txt_sip_maturity_date_ppf);
        ll_ppf_result_other_calculation = findViewById(R.id.ll_ppf_result_other_calculation);

        // Same reformatting as the RD monthly-amount watcher, applied to the PPF deposit.
        // Calculate_PPF also removes commas before parsing.
        edt_deposit_amt_ppf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str_edt = editable.toString();
                if (!str_edt.isEmpty()) {
                    try {
                        String str = ConstantData.doubleToStringNoDecimal(Double.parseDouble(str_edt.replace(",","")));
                        // The watcher detaches before setText for the same reason as the RD
                        // watcher: to avoid calling itself again.
                        if (!TextUtils.isEmpty(str)) {
                            edt_deposit_amt_ppf.removeTextChangedListener(this);
                            edt_deposit_amt_ppf.setText(str);
                            edt_deposit_amt_ppf.setSelection(str.length()); //place cursor at end of text
                            edt_deposit_amt_ppf.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Starts at the current moment. The picker only changes year, month and day, so the time
        // of day from this call carries into every start and maturity date.
        myCalendar = Calendar.getInstance();
        date_picker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the date parts change. Hour, minute and second keep their values from
                // onCreate.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Must run after the three set calls so that the label shows the newly chosen
                // date.
                updateDateLabel();
            }

        };

        fd_layout = findViewById(R.id.fd_layout);
        rd_layout = findViewById(R.id.rd_layout);
        ppf_layout = findViewById(R.id.ppf_layout);

        // Every toggle, the Calculate button and the three date fields send their clicks to this
        // activity's onClick.
        ll_year_fd.setOnClickListener(this);
        ll_month_fd.setOnClickListener(this);
        btn_Calculate.setOnClickListener(this);

        ll_cumulative.setOnClickListener(this);
        ll_quarterly.setOnClickListener(this);
        ll_monthly_payout.setOnClickListener(this);

        edt_investment_date_fd.setOnClickListener(this);
        edt_investment_date_rd.setOnClickListener(this);
        edt_investment_date_ppf.setOnClickListener(this);

        // Maps cal_selected to the one layout that should be shown.
        LinearLayout visible_layout = null;
        if(cal_selected == 1){
           visible_layout = fd_layout;
        }
        else if(cal_selected == 2){
            visible_layout = rd_layout;
        }
        else if(cal_selected == 3){
            visible_layout = ppf_layout;
        }
        // set_visible_view calls setVisibility on the layout it receives, so it needs one of the
        // three layouts.
        set_visible_view(visible_layout);

        // Shows today in all three fields. This matches myCalendar's starting value, so the fields
        // and the calculations agree until a date is picked.
        Date currentTime = new Date(Calendar.getInstance().getTimeInMillis());
        edt_investment_date_fd.setText(date_formate.format(currentTime));
        edt_investment_date_rd.setText(date_formate.format(currentTime));
        edt_investment_date_ppf.setText(date_formate.format(currentTime));
    }

    @Override
    public void onClick(View view) {
        // Each toggle branch highlights its own option and resets the others: rounded background,
        // cream text and cream icon tint for the chosen one, gray text and white tint for the
        // rest.
        if(view.getId() == R.id.ll_cumulative){
            ll_cumulative.setBackground(getResources().getDrawable(R.drawable.buttons_round));
            ll_quarterly.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));
            ll_monthly_payout.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));

            txt_cumulative.setTextColor(getResources().getColor(R.color.colorCream));
            txt_quarterly.setTextColor(getResources().getColor(R.color.colorTextGray));
            txt_monthly_payout.setTextColor(getResources().getColor(R.color.colorTextGray));

            ivCumulative.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorCream)));
            ivQuarterly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));
            ivMonthly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));

            // Cumulative payout: Calculate_FD compounds quarterly.
            fd_payout = 0;
        }else if(view.getId() == R.id.ll_quarterly){
            ll_cumulative.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));
            ll_quarterly.setBackground(getResources().getDrawable(R.drawable.buttons_round));
            ll_monthly_payout.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));

            txt_cumulative.setTextColor(getResources().getColor(R.color.colorTextGray));
            txt_quarterly.setTextColor(getResources().getColor(R.color.colorCream));
            txt_monthly_payout.setTextColor(getResources().getColor(R.color.colorTextGray));

            ivCumulative.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));
            ivQuarterly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorCream)));
            ivMonthly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));

            // Quarterly payout: Calculate_FD uses the simple-interest branch.
            fd_payout = 1;
        }else if(view.getId() == R.id.ll_monthly_payout){
            ll_cumulative.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));
            ll_quarterly.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));
            ll_monthly_payout.setBackground(getResources().getDrawable(R.drawable.buttons_round));

            txt_cumulative.setTextColor(getResources().getColor(R.color.colorTextGray));
            txt_quarterly.setTextColor(getResources().getColor(R.color.colorTextGray));
            txt_monthly_payout.setTextColor(getResources().getColor(R.color.colorCream));

            ivCumulative.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));
            ivQuarterly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));
            ivMonthly.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorCream)));

            // Monthly payout: Calculate_FD uses the simple-interest branch with the same formula
            // as quarterly.
            fd_payout = 2;
        }else if(view.getId() == R.id.ll_year_fd){
            ll_year_fd.setBackground(getResources().getDrawable(R.drawable.buttons_round));
            ll_month_fd.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));

            txt_year_fd.setTextColor(getResources().getColor(R.color.colorCream));
            txt_month_fd.setTextColor(getResources().getColor(R.color.colorTextGray));

            ivYear.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorCream)));
            ivMonth.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));

            // Tenure is in years, and Calculate_FD multiplies it by 12.
            str_month_year_fd = "year";

        }else if(view.getId() == R.id.ll_month_fd){
            ll_year_fd.setBackground(getResources().getDrawable(R.drawable.transition_background_drawable_home));
            ll_month_fd.setBackground(getResources().getDrawable(R.drawable.buttons_round));

            txt_year_fd.setTextColor(getResources().getColor(R.color.colorTextGray));
            txt_month_fd.setTextColor(getResources().getColor(R.color.colorCream));

            ivYear.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBG)));
            ivMonth.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorCream)));


            // Tenure is in months, and Calculate_FD uses the number as entered.
            str_month_year_fd = "month";
        }else if(view.getId() == R.id.btn_Calculate){
            // Hides the keyboard using the Calculate button's window token so that the result
            // views are not covered.
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(view
                            .getWindowToken(),
                    0);

            // Runs only the calculator for the layout shown. For any other cal_selected value
            // nothing is calculated.
            if(cal_selected == 1){
                Calculate_FD();
            }
            else if(cal_selected == 2){
                Calculate_RD();
            }
            else if(cal_selected == 3){
                Calculate_PPF();
            }
        }else if(view.getId() == R.id.edt_investment_date_fd){
            // The picker opens at myCalendar's current date. Because all fields share that
            // Calendar, the RD or PPF picker can open on a date chosen earlier in another field.
            new DatePickerDialog(this, date_picker,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            // The flag is set after show() without any risk, because onDateSet only runs later
            // when the user confirms a date.
            calender_selected_date_set = 1;
        }else if(view.getId() == R.id.edt_investment_date_rd){
            new DatePickerDialog(this, date_picker,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            calender_selected_date_set = 2;
        }else if(view.getId() == R.id.edt_investment_date_ppf){
            new DatePickerDialog(this, date_picker,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            calender_selected_date_set = 3;
        }
    }

    /**
     * Hides all three calculator layouts and then shows only the one passed in, so exactly one is
     * visible afterwards.
     */
    private void set_visible_view(LinearLayout visible_layout) {
        fd_layout.setVisibility(View.GONE);
        rd_layout.setVisibility(View.GONE);
        ppf_layout.setVisibility(View.GONE);

        visible_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Writes myCalendar's date into the field named by calender_selected_date_set. When the flag
     * is 0, no label changes.
     */
    private void updateDateLabel() {
        if(calender_selected_date_set == 1){
            edt_investment_date_fd.setText(date_formate.format(myCalendar.getTime()));
        }else if(calender_selected_date_set == 2){
            edt_investment_date_rd.setText(date_formate.format(myCalendar.getTime()));
        }else if(calender_selected_date_set == 3){
            edt_investment_date_ppf.setText(date_formate.format(myCalendar.getTime()));
        }
    }

    /**
     * FD maturity. The deposit and the tenure must be whole numbers, because Integer.parseInt
     * throws on decimals or values beyond the int range. The catch below then ends the calculation
     * with a message and without showing any result.
     */
    private void Calculate_FD() {
        // Any exception thrown below, including a NumberFormatException from parsing the interest,
        // lands in the catch at the end and shows one generic toast.
        try{
            String value_deposit_Amount_fd = edt_deposit_Amount_fd.getText().toString().replace(",","");

            // Checks run in order (deposit, tenure, interest) and report only the first empty
            // field.
            if (TextUtils.isEmpty(value_deposit_Amount_fd)) {
                Toast.makeText(this, getResources().getString(R.string.str_plz_deposit_Amount), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_tenure_fd.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_enter_months), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_Interest_fd.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.str_intrest_all), Toast.LENGTH_SHORT).show();
            } else {
                // Commas are removed from the deposit but not from the tenure, so a tenure
                // containing a comma fails to parse and goes to the catch.
                int value_tenure_fd = Integer.parseInt(edt_tenure_fd.getText().toString());
                int deposit_Amount_fd = Integer.parseInt(value_deposit_Amount_fd);
                // Rates above 100 are rejected with a toast and no results appear. The interest
                // text is parsed again in each branch below.
                if(Double.parseDouble(edt_Interest_fd.getText().toString())>100){
                    Toast.makeText(FDCalcActivity.this, "Please Enter Interest Rate Maximum 100", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Converts the tenure to months. For example, 2 years gives 24, while 2 with
                // "month" selected stays 2.
                if (str_month_year_fd.equalsIgnoreCase("month")) {
                    monthMain_fd = value_tenure_fd;
                } else {
                    monthMain_fd = (value_tenure_fd * 12);

                }


                // Cumulative: compound interest at a quarter of the yearly rate per quarter. For
                // example, 10000 at 8% for 12 months gives 4 quarters and 10000 × 1.02^4 =
                // 10824.32, so the interest is 824.32.
                if (fd_payout == 0) {
                    /**
                     * cumulative
                     */

                    double R = Double.parseDouble(edt_Interest_fd.getText().toString()) / 100;
                    // whole quarters only
                    double quarters = monthMain_fd * 4 / 12;
                    // The quarterly rate is the yearly fraction divided by 4. For example, 8%
                    // gives 0.08 / 4 = 0.02.
                    double res = R / 4;
                    double mm = 1 + res;
                    double mm2 = Math.pow(mm, quarters);
                    double maturity_amount = deposit_Amount_fd * mm2;
                    double total_interest_amount = maturity_amount - deposit_Amount_fd;

                    Log.e("maturity_amount", "" + maturity_amount);
                    Log.e("total_interest_amount", "" + total_interest_amount);

                    txt_Total_return_amount_fd.setText(String.format("%.2f",maturity_amount));
                    // Shows the deposit text exactly as the user typed it, commas included, not
                    // the parsed number.
                    txt_total_investment_amount_fd.setText(edt_deposit_Amount_fd.getText().toString() + "");

                    txt_Total_profit_amount_fd.setText(String.format("%.2f",total_interest_amount));

                    txt_sip_investment_date_fd.setText(date_formate.format(myCalendar.getTime()));

                    // Works on a copy so that adding the tenure leaves myCalendar, the shared
                    // start date, unchanged.
                    Calendar mcal = Calendar.getInstance();
                    mcal.setTimeInMillis(myCalendar.getTimeInMillis());
                    // The maturity date is the start date plus the tenure in months. For example,
                    // 5 Jan plus 24 months is 5 Jan two years later.
                    mcal.add(Calendar.MONTH, monthMain_fd);

                    txt_sip_maturity_date_fd.setText(date_formate.format(mcal.getTime()));
                } else if (fd_payout == 1) {

                    /**
                     * quatterly
                     */

                    int y = monthMain_fd;
                    // Simple interest: deposit × rate / 12 / 100 × months. For example, 10000 at
                    // 8% for 12 months gives 800000 / 12 / 100 × 12 = 800.00.
                    double res = Double.parseDouble(edt_Interest_fd.getText().toString());
                    double p = deposit_Amount_fd;
                    double R = p * res;
                    double S = R / 12;
                    double T = S / 100;
                    double U = T * y;

                    // The return field shows the principal itself, and the interest is shown
                    // separately as profit, for example 10000.00 and 800.00.
                    double maturity_amount = p;
                    double total_interest_amount = U;

                    txt_Total_return_amount_fd.setText(String.format("%.2f",maturity_amount));
                    txt_total_investment_amount_fd.setText(edt_deposit_Amount_fd.getText().toString() + "");

                    txt_Total_profit_amount_fd.setText(String.format("%.2f",total_interest_amount));


                    txt_sip_investment_date_fd.setText(date_formate.format(myCalendar.getTime()));

                    Calendar mcal = Calendar.getInstance();
                    mcal.setTimeInMillis(myCalendar.getTimeInMillis());
                    mcal.add(Calendar.MONTH, monthMain_fd);

                    txt_sip_maturity_date_fd.setText(date_formate.format(mcal.getTime()));
                    mcal.add(Calendar.YEAR, monthMain_fd / 12);

                } else if (fd_payout == 2) {

                    /**
                     * monthly
                     */

                    int y = monthMain_fd;
                    // Same simple-interest steps as the quarterly branch, so for the same inputs
                    // it shows the same figures, for example 10000.00 and 800.00.
                    double res = Double.parseDouble(edt_Interest_fd.getText().toString());
                    double p = deposit_Amount_fd;
                    double R = p * res;
                    double S = R / 12;
                    double T = S / 100;
                    double U = T * y;

                    double maturity_amount = p;
                    double total_interest_amount = U;

                    txt_Total_return_amount_fd.setText(String.format("%.2f",maturity_amount));
                    txt_total_investment_amount_fd.setText(edt_deposit_Amount_fd.getText().toString() + "");

                    txt_Total_profit_amount_fd.setText(String.format("%.2f",total_interest_amount));


                    txt_sip_investment_date_fd.setText(date_formate.format(myCalendar.getTime()));

                    Calendar mcal = Calendar.getInstance();
                    mcal.setTimeInMillis(myCalendar.getTimeInMillis());
                    mcal.add(Calendar.MONTH, monthMain_fd);

                    txt_sip_maturity_date_fd.setText(date_formate.format(mcal.getTime()));
                    mcal.add(Calendar.YEAR, monthMain_fd / 12);

                }
                // Shows the FD result block. The RD and PPF result blocks are not changed here.
                ll_fd_result_other_calculation.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
            // Covers integer parse failures, including decimals and numbers beyond the int range
            // in the deposit or tenure, and bad interest text. No result block is shown.
            Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PPF maturity: one deposit at the start of each year, compounded once a year at the given
     * rate, for the tenure read from the seek bar.
     */
    private void Calculate_PPF() {
        String value_deposit_amt_ppf = edt_deposit_amt_ppf.getText().toString().replace(",","");
        // Only the deposit and the interest are checked for empty text. The tenure always comes
        // from the seek bar.
        if (TextUtils.isEmpty(value_deposit_amt_ppf)) {
            Toast.makeText(this, getResources().getString(R.string.str_plz_deposit_Amount), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_Interest_ppf.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.str_intrest_all), Toast.LENGTH_SHORT).show();
        } else {
            // The seek bar's float progress is rounded to whole years. For example, 14.6 becomes
            // 15, and a tenure of 0 skips the loop and shows a maturity of 0.00.
            double tenure_ppf = Math.round(indicator_rate_ppf.getProgressFloat());

            // Text that is not a number ends the calculation with the same message as Calculate_FD.
            double deposit_amt_ppf, interest_ppf;
            try {
                deposit_amt_ppf = Double.parseDouble(value_deposit_amt_ppf);
                interest_ppf = Double.parseDouble(edt_Interest_ppf.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                return;
            }
            if(interest_ppf>100){
                Toast.makeText(FDCalcActivity.this, "Please Enter Interest Rate Maximum 100", Toast.LENGTH_SHORT).show();
                return;
            }
            // Converts the percentage to a fraction. For example, 7.1 becomes 0.071.
            double r_ppf = interest_ppf / 100;

            double amt1_ppf = 0, maturity_amount_ppf = 0, total_interest_amount_ppf = 0;

            // Each year adds the deposit, then adds a year's interest on the new balance. For
            // example, 1000 at 10% for 2 years: year 1 gives 1000 + 100 = 1100, year 2 gives 2100
            // + 210 = 2310, and the total interest is 310.
            for (int i = 0; i < tenure_ppf; i++) {
                amt1_ppf = maturity_amount_ppf + deposit_amt_ppf;
                maturity_amount_ppf = amt1_ppf * r_ppf;
                total_interest_amount_ppf = total_interest_amount_ppf + maturity_amount_ppf;
                maturity_amount_ppf = maturity_amount_ppf + amt1_ppf;
            }

            Log.e("maturity_amount", "" + maturity_amount_ppf);
            Log.e("Invest_amount", "" + deposit_amt_ppf);
            Log.e("total_interest_amount", "" + total_interest_amount_ppf);

            // The maturity is rounded to two decimals for display only. The logged values are not
            // rounded.
            txt_Total_return_amount_ppf.setText(String.format("%.2f",maturity_amount_ppf));
            // The total paid in is one deposit for each year of the tenure.
            txt_total_investment_amount_ppf.setText((deposit_amt_ppf * tenure_ppf) + "");

            txt_Total_profit_amount_ppf.setText(String.format("%.2f",total_interest_amount_ppf));

            txt_sip_investment_date_ppf.setText(date_formate.format(myCalendar.getTime()));

            Calendar mcal = Calendar.getInstance();
            mcal.setTimeInMillis(myCalendar.getTimeInMillis());
            // The maturity date is the start date plus the tenure in whole years.
            mcal.add(Calendar.YEAR, (int) tenure_ppf);

            txt_sip_maturity_date_ppf.setText(date_formate.format(mcal.getTime()));

            // Hides the FD and RD result blocks and shows only the PPF result block.
            ll_fd_result_other_calculation.setVisibility(View.GONE);
            ll_rd_result_other_calculation.setVisibility(View.GONE);
            ll_ppf_result_other_calculation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * RD maturity: each monthly deposit grows with quarterly compounding for the months it stays
     * invested, and the maturity is the sum of all deposits with their growth.
     */
    private void Calculate_RD() {
        String  edt_monthly_Amount_rd_value = edt_monthly_Amount_rd.getText().toString().replace(",","");
        // Checks run in order (amount, interest, term) and report only the first empty field.
        if(TextUtils.isEmpty(edt_monthly_Amount_rd_value)){
            Toast.makeText(this, getResources().getString(R.string.str_plz_deposit_Amount), Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(edt_Interest_rd.getText().toString())) {
            Toast.makeText(FDCalcActivity.this, getResources().getString(R.string.str_intrest_all), Toast.LENGTH_SHORT).show();
        } else if(TextUtils.isEmpty(edt_saving_term_moonth_rd.getText().toString())){
            Toast.makeText(FDCalcActivity.this, getResources().getString(R.string.str_enter_tenure), Toast.LENGTH_SHORT).show();
        } else {
            double tenure_rd, deposit_monthly_Amount_rd, interest_rd;
            try {
                // The term in months is parsed as a double, so a decimal such as 2.5 is accepted.
                // The loop then runs 3 times, with 2.5, 1.5 and 0.5 months left.
                tenure_rd = Double.parseDouble(edt_saving_term_moonth_rd.getText().toString());
                deposit_monthly_Amount_rd = Double.parseDouble(edt_monthly_Amount_rd_value);
                interest_rd = Double.parseDouble(edt_Interest_rd.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.str_valid_data), Toast.LENGTH_SHORT).show();
                return;
            }
            if(interest_rd>100){
                Toast.makeText(FDCalcActivity.this, "Please Enter Interest Rate Maximum 100", Toast.LENGTH_SHORT).show();
                return;
            }
            double r_rd = interest_rd / 100;

            double months_left_rd = 0, res_rd = 0, mm_rd = 0, mm2_rd = 0, amt_rd = 0, sum_rd = 0;
            // Deposit i stays invested for tenure − i months. For example, 1000 a month at 12% for
            // 2 months: 1000 × 1.03^(2/3) ≈ 1019.90 plus 1000 × 1.03^(1/3) ≈ 1009.90, about
            // 2029.80 in total.
            for (int i = 0; i < tenure_rd; i++) {
                months_left_rd = tenure_rd - i;
                res_rd = r_rd / 4;
                mm_rd = 1 + res_rd;
                // months_left_rd is a double, so months / 12 × 4 gives fractional quarters. For
                // example, 1 month is 1/3 of a quarter.
                mm2_rd = Math.pow(mm_rd, months_left_rd / 12 * 4);
                amt_rd = deposit_monthly_Amount_rd * mm2_rd;
                sum_rd = sum_rd + amt_rd;

            }

            double maturity_amount_rd = sum_rd;
            // The interest is the maturity minus everything paid in. For the example above that is
            // 2029.80 − 2000 = 29.80.
            double total_interest_amount_rd = sum_rd - (deposit_monthly_Amount_rd * tenure_rd);

            Log.e("maturity_amount", "" + String.format("%.2f",maturity_amount_rd));
            Log.e("Invest_amount", "" + deposit_monthly_Amount_rd);
            Log.e("total_interest_amount", "" + String.format("%.2f",total_interest_amount_rd));

            txt_Total_return_amount_rd.setText(String.format("%.2f",maturity_amount_rd));
            // Prints the raw double, for example "2000.0", without the two-decimal formatting used
            // for the other fields.
            txt_total_investment_amount_rd.setText((deposit_monthly_Amount_rd * tenure_rd) + "");

            txt_Total_profit_amount_rd.setText(String.format("%.2f",total_interest_amount_rd));

            txt_sip_investment_date_rd.setText(date_formate.format(myCalendar.getTime()));

            Calendar mcal = Calendar.getInstance();
            mcal.setTimeInMillis(myCalendar.getTimeInMillis());
            // The cast drops any fraction of a month, so a term of 2.5 moves the maturity date by
            // only 2 months.
            mcal.add(Calendar.MONTH, (int) tenure_rd);

            txt_sip_maturity_date_rd.setText(date_formate.format(mcal.getTime()));

            // Shows the RD result block and hides the FD one. The PPF result block is not changed
            // here.
            ll_fd_result_other_calculation.setVisibility(View.GONE);
            ll_rd_result_other_calculation.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title always matches cal_selected. For values other than 1
        // to 3, the layout's own toolbar text stays.
        int id;
        if(cal_selected == 1){
             id = R.string.fd_calculator;
        }
        else if(cal_selected == 2){
            id = R.string.rd_calculator;
        }
        else if(cal_selected == 3){
            id = R.string.ppf_calculator;
        }
        else {
            return;
        }
        tvToolbar.setText(getString(id));
    }

    /**
     * Returns a three-letter English weekday name for the date in dateText. The string is parsed by
     * the deprecated Date(String) constructor, which throws IllegalArgumentException on text it
     * cannot read.
     */
    public static String getShortDayName(String dateText) {
        Date date = new Date(dateText);
        // The date is read in the default time zone, so the weekday follows the device's zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day= calendar.get(Calendar.DAY_OF_WEEK);
        // The switch covers all seven DAY_OF_WEEK values, so after a successful parse the result
        // is never null.
        String strDay = null;
        switch(day){
            case Calendar.MONDAY:
                strDay = "Mon";
                break;
            case Calendar.TUESDAY:
                strDay = "Tue";
                break;
            case Calendar.WEDNESDAY:
                strDay = "Wed";
                break;
            case Calendar.THURSDAY:
                strDay = "Thu";
                break;
            case Calendar.FRIDAY:
                strDay = "Fri";
                break;
            case Calendar.SATURDAY:
                strDay = "Sat";
                break;
            case Calendar.SUNDAY:
                strDay = "Sun";
                break;
        }
        return strDay;
    }

    /**
     * Writes the whole bitmap as PNG into memory and returns a stream over those bytes. A null
     * bitmap fails at compress with a NullPointerException.
     */
    public static InputStream bitmapToPngStream(Bitmap longbitmap) throws NullPointerException {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        longbitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);

        // The stream reads from a snapshot of the compressed bytes and needs no further access to
        // the bitmap.
        return new ByteArrayInputStream(bs.toByteArray());
    }

    @Override
    public void onBackPressed() {
        // An ad is shown only while the app process is at least STARTED, and dismissing that ad
        // calls finish.
        if (mInterstitialAd != null) {
            // When the app process is not at least STARTED, this back press does nothing at all
            // and the screen stays open.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(this);
            }
        } else {
            // Without a loaded ad, the screen closes at once.
            super.onBackPressed();
            finish();
        }
    }
    /**
     * The toolbar's up arrow goes through the same path as back, so it can show the interstitial
     * too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
