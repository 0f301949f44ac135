/*
 * Switch listener that saves the switch's checked state to the hide_lock_line boolean in
 * SettingsFragment's prefs. Because commit is used, the value is written before the callback
 * returns.
 */
package apps.security.applocker.theme;

import android.widget.CompoundButton;

class HideLockLineListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    HideLockLineListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.prefs.edit().putBoolean("hide_lock_line", isChecked).commit();
    }
}
