/*
 * Launch screen that hands over to MainActivity. When ads are on, it loads a full-screen
 * interstitial, shows it as soon as it loads, and continues once it is dismissed or fails to load
 * or show. When ads are off it continues at once. goNext sets the static Ad_Show flag, starts
 * MainActivity and finishes this screen.
 */
package loan.emi.calculator.finance.Epic;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import loan.emi.calculator.finance.Activity.MainActivity;
import loan.emi.calculator.finance.R;

/**
 * Launcher screen: shows the splash interstitial when ads are on, then hands over to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set when the splash hands over; MainActivity reads it to open TapToStartActivity once.
     */
    public static boolean Ad_Show = false;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefManager = new PrefManager(SplashActivity.this);
        // Ads are skipped when PrefManager's value is true (set after the remove-ads purchase) or
        // the AdMob switch is off.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            LoadAD();
        } else {
            goNext();
        }
    }

    void LoadAD() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // All three outcomes handled here, a load failure, a show failure and a dismissal, lead to
        // goNext.
        InterstitialAd.load(this, Epic_const.SPLASH_INTRESTITIAL_AD_PUB_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        goNext();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        goNext();
                    }
                });
                // The ad is shown over this activity as soon as it has loaded.
                interstitialAd.show(SplashActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                goNext();
            }
        });
    }

    void goNext() {
        // When a late ad callback arrives after the activity is already finishing, no second
        // handover or MainActivity start takes place.
        if (isFinishing()) {
            return;
        }
        // The flag is set before MainActivity starts, so it is already true when that screen
        // checks it.
        Ad_Show = true;
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
