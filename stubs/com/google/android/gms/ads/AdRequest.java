// Stand-in for the Google Mobile Ads SDK's AdRequest (ad service, not rebuilt): an empty request that asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
