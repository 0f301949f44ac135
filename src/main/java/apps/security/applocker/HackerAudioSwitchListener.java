/*
 * Mirrors the audio switch into the settings screen's audioEnabled field and stores it under
 * hacker_audio, committing synchronously so the value is written before the handler returns.
 */
package apps.security.applocker;

import android.widget.CompoundButton;

class HackerAudioSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final HackerSettingActivity activity;

    HackerAudioSwitchListener(HackerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.audioEnabled = isChecked;
        activity.prefs.edit().putBoolean("hacker_audio", isChecked).commit();
    }
}
