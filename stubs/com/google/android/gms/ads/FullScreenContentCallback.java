// Stand-in for Google Mobile Ads' FullScreenContentCallback: empty hooks the app overrides; they
// are never called because no full-screen ad ever loads here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
