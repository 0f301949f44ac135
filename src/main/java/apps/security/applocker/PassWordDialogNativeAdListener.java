/*
 * Only two of the ad callbacks act: a load fills the dialog's ad views and an error hands over to
 * the backup ad; clicks, impressions and media downloads are ignored.
 */
package apps.security.applocker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Primary native ad of the overlay lock; on an error the backup ad is loaded.
 */
class PassWordDialogNativeAdListener implements NativeAdListener {
    final PassWordDialog dialog;

    PassWordDialogNativeAdListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ads other than the dialog's current nativeAd are ignored, so a stale load cannot fill
        // the views.
        if (dialog.nativeAd != null && dialog.nativeAd == ad) {
            dialog.populateNativeAd(dialog.nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        dialog.loadBackupAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
