/*
 * Switch listener for the notification setting. Turning it on stores "yes", creates the channel
 * and posts the notification. Turning it off stores an empty string, which SettingsFragment reads
 * as off.
 */
package apps.security.applocker.theme;

import android.widget.CompoundButton;

class NotificationListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    NotificationListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true)
        {
            fragment.notificationSetting = "yes";
            fragment.prefs.edit().putString("notifications", "yes").commit() ;


            // The channel must exist before showNotification posts to it. On API 26 and later, a
            // post to a missing channel is not shown.
            fragment.createNotificationChannel();
            fragment.showNotification();
        }
        else {
            fragment.prefs.edit().putString("notifications", "").commit() ;
        }
    }
}
