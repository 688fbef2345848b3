// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** An ad has closed. */
    public void onAdClosed() {
    }
}
