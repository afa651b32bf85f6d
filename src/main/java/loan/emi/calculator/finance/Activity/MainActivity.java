/*
 * Serves as the app's home screen. onCreate logs a screen-open analytics event, sets up the
 * toolbar, and may add a medium-rectangle banner. It then binds every tile so that tapping it
 * starts a calculator, converter or place-finder screen, and it asks for location and call
 * permissions, plus storage permissions below API 33. prefManager is created in onCreate and read
 * again by Exitdailog and onResume: when getvalue() is true, no banner is added and the delayed
 * TapToStartActivity launch is skipped. Back presses go through an exit confirmation dialog
 * instead of closing the screen directly.
 */
package loan.emi.calculator.finance.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.MoreActivity;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.Epic.SplashActivity;
import loan.emi.calculator.finance.Epic.TapToStartActivity;
import loan.emi.calculator.finance.R;

public class MainActivity extends AppCompatActivity {

    /**
     * These views are bound with findViewById in onCreate after setContentView, so none of them is
     * usable before that call returns.
     */
    LinearLayout btnEMICalculator, btnSIPCalculator, btnGSTCalculator, btnFDCalculator, btnRDCalculator, btnPPFCalculator, btnDividendCalculator, btnBankDetails, btnCurrencyConverter, btnInterestRate, btnLoanPeriod, btnLoanAmount, btnCompareLoan;
    RelativeLayout btnATM, btnBank, btnMore, layout;
    ImageView imgPremium, imgMore;
    /**
     * It is created in onCreate and also read by Exitdailog and the onResume callback, so both of
     * those depend on onCreate having run first.
     */
    PrefManager prefManager;
    /**
     * It is assigned in onCreate before requestPermission can run, because requestPermission
     * passes it to ActivityCompat.requestPermissions.
     */
    Activity activity;
    /**
     * This value tags both permission request variants, so any result callback would see the same
     * code whichever branch was taken.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The field initializer captures the activity itself, and the permission checks use it as
     * their Context.
     */
    final Context context= this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The fixed value 2 is sent as the event parameter on every open of this screen, so each
        // onCreate, including one after recreation, logs once.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putInt("EMIOpenHomeScreenId", 2);
        mFirebaseAnalytics.logEvent("EMIOpenHomeScreen", params);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar() here refers
        // to it rather than returning a missing bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(MainActivity.this);

        // The container is always looked up, but it gets an AdView only when both conditions hold;
        // otherwise it stays empty.
        layout = findViewById(R.id.adView);
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            AdView adView = new AdView(MainActivity.this);
            // The size and ad unit are set before loadAd, as AdView requires both before a request
            // is made.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(Epic_const.RECTANGLE_BANNER_AD_PUB_ID);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        activity= this;

        btnEMICalculator = findViewById(R.id.btnEMICalculator);
        btnSIPCalculator = findViewById(R.id.btnSIPCalculator);
        btnGSTCalculator = findViewById(R.id.btnGSTCalculator);
        btnFDCalculator = findViewById(R.id.btnFDCalculator);
        btnRDCalculator = findViewById(R.id.btnRDCalculator);
        btnPPFCalculator = findViewById(R.id.btnPPFCalculator);
        btnDividendCalculator = findViewById(R.id.btnDividendCalculator);
        btnBankDetails = findViewById(R.id.btnBankDetails);
        btnCurrencyConverter = findViewById(R.id.btnCurrencyConverter);
        btnInterestRate = findViewById(R.id.btnInterestRate);
        btnLoanPeriod = findViewById(R.id.btnLoanPeriod);
        btnLoanAmount = findViewById(R.id.btnLoanAmount);
        btnCompareLoan = findViewById(R.id.btnCompareLoan);
        btnATM = findViewById(R.id.btnATM);
        btnBank = findViewById(R.id.btnBank);
        btnMore = findViewById(R.id.btnMore);

        imgPremium = findViewById(R.id.imgPremium);
        imgMore = findViewById(R.id.imgMore);

        // Unlike the tiles below, this icon and the premium icon start their screens without
        // logging an analytics event.
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, MoreActivity.class);
                startActivity(i);
            }
        });

        imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition has to follow startActivity to replace the default
                // enter animation with the slide-up.
                Intent i = new Intent(MainActivity.this, TapToStartActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.epic_slide_up, R.anim.epic_slide_no);
            }
        });

        btnEMICalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile handler follows the same steps: it logs an event carrying the tapped
                // view's id, builds an explicit intent, adds FLAG_ACTIVITY_CLEAR_TOP so that an
                // existing instance in the task has the screens above it removed instead of
                // stacking a new copy, and then starts it.
                Bundle params = new Bundle();
                params.putInt("EMIHomeEMICalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeEMICalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, EMICalcActivity.class);
                // EMICalcActivity is reached from four tiles, and this string extra ("EMI", "Loan
                // Amount", "Period" or "Interest %") is the only thing that tells them apart.
                i.putExtra("emiType", "EMI");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnSIPCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeSIPCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeSIPCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, SIPCalcActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnGSTCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeGSTCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeGSTCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, GSTCalcActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnFDCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeFDCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeFDCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, FDCalcActivity.class);
                // FD, RD and PPF all open FDCalcActivity and differ only by this integer: FD
                // passes 1, RD 2 and PPF 3.
                i.putExtra("selectedCalc", 1);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnRDCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeRDCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeRDCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, FDCalcActivity.class);
                i.putExtra("selectedCalc", 2);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnPPFCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomePPFCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomePPFCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, FDCalcActivity.class);
                i.putExtra("selectedCalc", 3);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnDividendCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeDividendCalcBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeDividendCalcBtnClick", params);
                Intent i = new Intent(MainActivity.this, DividendCalcActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnBankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeBankDetailBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeBankDetailBtnClick", params);
                Intent i = new Intent(MainActivity.this, BankDetailsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnCurrencyConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeCurrencyConvertBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeCurrencyConvertBtnClick", params);
                Intent i = new Intent(MainActivity.this, CurrencyConverterActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnLoanAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeLoanAmountBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeLoanAmountBtnClick", params);
                Intent i = new Intent(MainActivity.this, EMICalcActivity.class);
                // This tile opens the same screen as the EMI tile and differs only in the "Loan
                // Amount" extra.
                i.putExtra("emiType", "Loan Amount");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnLoanPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeLoanPeriodBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeLoanPeriodBtnClick", params);
                Intent i = new Intent(MainActivity.this, EMICalcActivity.class);
                i.putExtra("emiType", "Period");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnInterestRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeInterestRateBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeInterestRateBtnClick", params);
                Intent i = new Intent(MainActivity.this, EMICalcActivity.class);
                i.putExtra("emiType", "Interest %");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnCompareLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeCompareLoanBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeCompareLoanBtnClick", params);
                Intent i = new Intent(MainActivity.this, CompareLoanActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnATM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeNearATMBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeNearATMBtnClick", params);
                Intent i = new Intent(MainActivity.this, FindPlacesActivity.class);
                // The ATM and Bank tiles both open FindPlacesActivity and differ only by the
                // findType value.
                i.putExtra("findType", "ATM");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeNearBankBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeNearBankBtnClick", params);
                Intent i = new Intent(MainActivity.this, FindPlacesActivity.class);
                i.putExtra("findType", "Bank");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putInt("EMIHomeMoreBtnClickId", v.getId());
                mFirebaseAnalytics.logEvent("EMIHomeMoreBtnClick", params);
                // The More tile opens NearByPlacesActivity rather than FindPlacesActivity, and it
                // passes findType "Bank".
                Intent i = new Intent(MainActivity.this, NearByPlacesActivity.class);
                i.putExtra("findType", "Bank");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        // The API 33 split matches requestPermission: at API 33 and above, the storage permissions
        // are left out of both the check and the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!checkPermissionAbove33()) {
                requestPermission();
            }
        } else {
            if (!checkPermissionBelow33()) {
                requestPermission();
            }
        }
    }

    /**
     * The result is true if any one of the five permissions is granted, so the prompt appears only
     * when all five are denied. For example, with only coarse location granted this returns true
     * and onCreate makes no request.
     */
    private boolean checkPermissionBelow33() {
        int ACCESS_FINE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int ACCESS_COARSE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int CALL = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        int READ_STORAGE = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_STORAGE = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return ACCESS_FINE == PackageManager.PERMISSION_GRANTED || ACCESS_COARSE == PackageManager.PERMISSION_GRANTED || CALL == PackageManager.PERMISSION_GRANTED || READ_STORAGE == PackageManager.PERMISSION_GRANTED || WRITE_STORAGE == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This is the same any-granted rule over three permissions, used from API 33 upward where the
     * storage entries are excluded.
     */
    private boolean checkPermissionAbove33() {
        int ACCESS_FINE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int ACCESS_COARSE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int CALL = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        return ACCESS_FINE == PackageManager.PERMISSION_GRANTED || ACCESS_COARSE == PackageManager.PERMISSION_GRANTED || CALL == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The arrays here must stay in step with the two check methods. Adding a permission only to
     * the request array would not re-trigger the prompt while some other permission is already
     * granted.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE
            }, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The back press does not call super, so the activity closes only through the dialog's yes
     * button.
     */
    @Override
    public void onBackPressed() {
        Exitdailog();
    }

    /**
     * The dialog is built fresh on every back press, including its view lookups and an optional
     * ad.
     */
    public void Exitdailog() {
        // custom dialog
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        // The width is stretched to full screen and the window background made transparent so that
        // only the layout's own drawing shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are blocked here; the dialog's default cancelable setting still
        // lets the back key close it.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout btn_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout btn_no = dialog.findViewById(R.id.lin_no);

        // The dialog layout reuses the adView id, so this lookup searches the dialog's views and
        // not the activity's banner container.
        RelativeLayout adLayout = dialog.findViewById(R.id.adView);

        // This uses the same gate as the home banner, so the dialog carries an ad exactly when the
        // home screen does.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            AdView adView = new AdView(MainActivity.this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(Epic_const.RECTANGLE_BANNER_AD_PUB_ID);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so its window is not left attached to an
                // activity that is being destroyed.
                dialog.dismiss();
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Any exception from show() is caught and followed by dismiss(), so an exit attempt that
        // fails to display does not crash the screen.
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // SplashActivity.Ad_Show is static, so it holds across screens. It is cleared only after
        // TapToStartActivity is actually started, so while getvalue() stays true the flag remains
        // set and this check repeats on every resume.
        if (SplashActivity.Ad_Show) {
            // The no-argument Handler binds to the calling thread's looper, which here is the main
            // thread, so the runnable starts the activity on the UI thread 500 ms after resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getvalue() is read again when the delay ends, not at resume time, so a
                    // change within those 500 ms decides whether the launch happens.
                    if (!prefManager.getvalue()) {
                        Intent i = new Intent(getApplicationContext(), TapToStartActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.epic_slide_up, R.anim.epic_slide_no);
                        // The flag is reset after the launch so that later resumes of this screen,
                        // including the return from TapToStartActivity, do not open it again.
                        SplashActivity.Ad_Show = false;
                    }
                }
            }, 500);
        }
    }
}
