/*
 * Switch listener for locking newly installed apps. It stores "yes" or "no" under lock_new_app,
 * and turning it on also starts the background check.
 */
package apps.security.applocker.theme;

import android.widget.CompoundButton;

class LockNewAppListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    LockNewAppListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true)
        {
            fragment.lockNewAppSetting = "yes";
            fragment.prefs.edit().putString("lock_new_app", "yes").commit() ;
            // The enable time is saved so a later check can tell which apps arrived after this
            // moment.
            fragment.prefs.edit().putLong("time_lock_new_app", System.currentTimeMillis()).commit();
            // This is called only on enable. The job is scheduled from the fragment, which needs
            // an attached activity.
            fragment.scheduleNewAppJob();
        }
        else {
            fragment.prefs.edit().putString("lock_new_app", "no").commit() ;
        }
    }
}
