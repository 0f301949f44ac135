// Stand-in for the Audience Network SDK's NativeAdListener (ad service, not rebuilt): the five callbacks the app's listeners override.
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
