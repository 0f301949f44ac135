package apps.security.applocker;

import android.view.View;
import android.widget.LinearLayout;

import com.security.applocker.applock.R;

class PasswordAdShowListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordAdShowListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nativeAd.isAdLoaded()) {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.lock_sc);
            linearLayout.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout) activity.findViewById(R.id.ads_face);
            linearLayout2.setVisibility(View.VISIBLE);
        }
    }
}
