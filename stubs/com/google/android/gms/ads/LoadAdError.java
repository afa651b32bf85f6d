// Stand-in for Google Mobile Ads' LoadAdError: the error every load reports, since there is no ad
// network here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
