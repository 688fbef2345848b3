// Stand-in for Google Mobile Ads' AdRequest: a request for a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
