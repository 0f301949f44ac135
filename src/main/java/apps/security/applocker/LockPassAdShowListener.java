/*
 * Click handler that swaps LockPassActivity from its lock panel to the ad panel, but only once
 * nativeAd reports a loaded ad. Until then a click changes nothing, and LockPassAdHideListener
 * restores the lock panel.
 */
package apps.security.applocker;

import android.view.View;
import android.widget.LinearLayout;

import com.security.applocker.applock.R;

class LockPassAdShowListener implements View.OnClickListener {
    final LockPassActivity activity;

    LockPassAdShowListener(LockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nativeAd.isAdLoaded()) {
            LinearLayout lockLayout = activity.findViewById(R.id.lock_sc);
            lockLayout.setVisibility(View.GONE);
            LinearLayout adLayout = activity.findViewById(R.id.ads_face);
            adLayout.setVisibility(View.VISIBLE);
        }
    }
}
