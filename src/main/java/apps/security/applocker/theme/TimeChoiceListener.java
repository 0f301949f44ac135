/*
 * Item click handler for the lock-time dialog. It saves the tapped option at once, without waiting
 * for OK, and updates SettingsFragment's timeLock.
 */
package apps.security.applocker.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class TimeChoiceListener implements DialogInterface.OnClickListener {
    final TimeDialogClickListener dialogListener;

    TimeChoiceListener(TimeDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = dialogListener.fragment.prefs.edit();
        // which is the 0-based row, and the stored value is 1-based. For example, the third row
        // gives which 2 and stores 3.
        editor.putInt("time_lock", which + 1).commit();
        dialogListener.fragment.timeLock = which + 1;
        // Value 3 registers the screen-off receiver. The static guard in SettingsFragment keeps
        // repeated picks from registering it twice.
        if (dialogListener.fragment.timeLock == 3) {
            dialogListener.fragment.registerScreenReceiver();
        }
    }
}
