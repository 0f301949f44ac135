/*
 * Keeps the settings screen's cameraEnabled flag and the stored preference in step with the
 * switch.
 */
package apps.security.applocker;

import android.widget.CompoundButton;

/**
 * Stores hacker_camera; turning it on without the permissions asks for them.
 */
class HackerCameraSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final HackerSettingActivity activity;

    HackerCameraSwitchListener(HackerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.cameraEnabled = isChecked;
        // commit writes synchronously, so the choice is already stored before any permission
        // request starts.
        activity.prefs.edit().putBoolean("hacker_camera", isChecked).commit();
        // Turning the switch off never asks for anything; the stored value still becomes false.
        if (isChecked && !activity.hasAllPermissions()) {
            activity.requestAppPermissions();
        }
    }
}
