/*
 * Hides the guide overlay on PasswordSetActivity and stores first_install as false in the
 * activity's prefs. It uses commit, so the flag is written synchronously before the click handler
 * returns.
 */
package apps.security.applocker;

import android.view.View;
import android.widget.RelativeLayout;

import com.security.applocker.applock.R;

class PasswordSetGuideDismissListener implements View.OnClickListener {
    final PasswordSetActivity activity;

    PasswordSetGuideDismissListener(PasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout guideLayout = activity.findViewById(R.id.guide);
        guideLayout.setVisibility(View.GONE);
        activity.prefs.edit().putBoolean("first_install", false).commit();
    }
}
