package apps.security.applocker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Backup native ad of the overlay lock: shown as the primary is; on an error nothing more is
 * loaded.
 */
class PassWordDialogNativeAdErrorListener extends PassWordDialogNativeAdListener {
    PassWordDialogNativeAdErrorListener(PassWordDialog dialog) {
        super(dialog);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
