/*
 * Click handler that returns PasswordActivity from the ad panel to the lock panel. It makes
 * lock_sc visible and hides ads_face, which undoes PasswordAdShowListener.
 */
package apps.security.applocker;

import android.view.View;
import android.widget.LinearLayout;

import com.security.applocker.applock.R;

class PasswordAdHideListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordAdHideListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout lockLayout = activity.findViewById(R.id.lock_sc);
        lockLayout.setVisibility(View.VISIBLE);
        LinearLayout adLayout = activity.findViewById(R.id.ads_face);
        adLayout.setVisibility(View.GONE);
    }
}
