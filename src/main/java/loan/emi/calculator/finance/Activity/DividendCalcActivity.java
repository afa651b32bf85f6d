/*
 * Computes total investment, total dividend and dividend yield from share price, share count and
 * dividend per share, and shows them only when all three inputs are positive. A RESET menu item
 * clears the inputs and hides the results. When the PrefManager flag is false and AdMob is on, an
 * interstitial is loaded at start and shown on back, and dismissing it finishes the screen. With
 * no loaded ad, back simply finishes.
 */
package loan.emi.calculator.finance.Activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.Locale;

import loan.emi.calculator.finance.Epic.Epic_const;
import loan.emi.calculator.finance.Epic.PrefManager;
import loan.emi.calculator.finance.R;
import loan.emi.calculator.finance.utils.ConstantData;
import loan.emi.calculator.finance.utils.Utils;

/**
 * Share price x shares = total investment, dividend per share x shares = total dividend, and
 * dividend per share / price x 100 = dividend yield.
 */
public class DividendCalcActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout btn_Calculate;
    private LinearLayout ll_dividend_result;
    private EditText edt_share_price, edt_no_of_shares, edt_dividend_per_share;
    private TextView txt_total_investment, txt_total_dividend, txt_dividend_yield;
    PrefManager prefManager;
    /**
     * Set once the interstitial loads, and cleared when it is shown or fails to load. A non-null
     * value therefore means an ad that is ready and not yet shown.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dividend_calc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(this);
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        }

        edt_share_price = findViewById(R.id.edt_share_price);
        edt_no_of_shares = findViewById(R.id.edt_no_of_shares);
        edt_dividend_per_share = findViewById(R.id.edt_dividend_per_share);
        txt_total_investment = findViewById(R.id.txt_total_investment);
        txt_total_dividend = findViewById(R.id.txt_total_dividend);
        txt_dividend_yield = findViewById(R.id.txt_dividend_yield);
        ll_dividend_result = findViewById(R.id.ll_dividend_result);
        btn_Calculate = findViewById(R.id.btn_Calculate);
        // The results stay hidden until a valid calculation.
        ll_dividend_result.setVisibility(View.GONE);
        btn_Calculate.setOnClickListener(this);
    }

    /**
     * The field's value, or 0 when it is empty or not a number.
     */
    private double getValue(EditText editText) {
        try {
            // Commas are removed first, so "2,500" reads as 2500. Negative numbers parse here and
            // are rejected by the caller.
            return Double.parseDouble(editText.getText().toString().replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Calculate) {
            double price = getValue(edt_share_price);
            double shares = getValue(edt_no_of_shares);
            double dividendPerShare = getValue(edt_dividend_per_share);
            // Any zero, negative or unreadable field also hides earlier results, so stale figures
            // are not left beside new input.
            if (price <= 0 || shares <= 0 || dividendPerShare <= 0) {
                Utils.showMessage(DividendCalcActivity.this, getString(R.string.div_enter_details));
                ll_dividend_result.setVisibility(View.GONE);
                return;
            }
            // For price 250, 40 shares and a dividend of 5 per share, the investment is 250 × 40 =
            // 10000 and the dividend is 5 × 40 = 200.
            txt_total_investment.setText(ConstantData.formatter.format(price * shares));
            txt_total_dividend.setText(ConstantData.formatter.format(dividendPerShare * shares));
            // In the same example the yield is 5 / 250 × 100 = 2, shown as "2.00 %". Locale.US
            // keeps a dot as the decimal separator whatever the device language.
            txt_dividend_yield.setText(String.format(Locale.US, "%.2f", dividendPerShare / price * 100) + " %");
            ll_dividend_result.setVisibility(View.VISIBLE);
            ConstantData.hideSoftKeyboard(DividendCalcActivity.this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        MenuItem resetItem = menu.findItem(R.id.btnReset);
        SpannableString s = new SpannableString("RESET");
        // The colour span covers the whole title, from 0 to its length.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorBlue)), 0, s.length(), 0);
        resetItem.setTitle(s);
        resetItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnReset) {
            // Reset works only on views; no calculation state is held in fields.
            edt_share_price.setText("");
            edt_no_of_shares.setText("");
            edt_dividend_per_share.setText("");
            txt_total_investment.setText("0");
            txt_total_dividend.setText("0");
            txt_dividend_yield.setText("0");
            edt_share_price.requestFocus();
            ll_dividend_result.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ad is requested asynchronously and the callback runs later. Back can therefore be
     * pressed before any ad exists, and then onBackPressed just finishes.
     */
    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, Epic_const.INTRESTITIAL_AD_PUB_ID1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Dismissing the ad is what closes the screen when the ad was shown on
                        // back.
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The reference is cleared as soon as the ad is shown, so the same ad is
                        // never shown twice.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd != null) {
            // The ad is shown only while the app process is at least STARTED, meaning it is in the
            // foreground.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show(DividendCalcActivity.this);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
