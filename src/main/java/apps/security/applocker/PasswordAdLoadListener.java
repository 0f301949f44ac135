/*
 * Native-ad listener for PasswordActivity. An ad is shown only when the loaded ad is the
 * activity's current nativeAd, so a result from an older request is ignored. Every error triggers
 * a new request through loadNativeAd. The other events do nothing.
 */
package apps.security.applocker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class PasswordAdLoadListener implements NativeAdListener {
    final PasswordActivity activity;

    PasswordAdLoadListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.nativeAd != null && activity.nativeAd == ad) {
            activity.showNativeAd(activity.nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.loadNativeAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
