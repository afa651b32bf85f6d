// Stand-in for Google Mobile Ads' AdRequest: an empty request object; there is no ad network here
// to send it to.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
