package apps.security.applocker;

import android.view.View;

import com.security.applocker.applock.R;

/**
 * Ads icon of the overlay lock: shows the ad card in place of the lock once the ad has loaded.
 */
class PassWordDialogShowAdListener implements View.OnClickListener {
    final PassWordDialog dialog;

    PassWordDialogShowAdListener(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.nativeAd != null && dialog.nativeAd.isAdLoaded()) {
            dialog.lockView.findViewById(R.id.lock_sc).setVisibility(View.GONE);
            dialog.lockView.findViewById(R.id.ads_face).setVisibility(View.VISIBLE);
        }
    }
}
