// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: empty hooks the app overrides; only
// onAdFailedToLoad is ever called, because there is no ad network here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
