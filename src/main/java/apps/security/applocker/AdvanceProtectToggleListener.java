package apps.security.applocker;

import android.view.View;

/**
 * The camera card asks for the camera permission when it isn't granted.
 */
class AdvanceProtectToggleListener implements View.OnClickListener {
    final AdvanceProtectActivity activity;

    AdvanceProtectToggleListener(AdvanceProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasCameraPermission()) {
            activity.requestCameraPermission();
        }
    }
}
