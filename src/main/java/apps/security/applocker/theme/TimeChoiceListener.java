package apps.security.applocker.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class TimeChoiceListener implements DialogInterface.OnClickListener {
    final TimeDialogClickListener dialog;

    TimeChoiceListener(TimeDialogClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        SharedPreferences.Editor editor = dialog.fragment.prefs.edit();
        // Dialog positions are zero-based and stored values one-based, so the first item stores 1.
        // Value 3 also registers the screen-off receiver.
        editor.putInt("time_lock", which + 1).commit();
        dialog.fragment.timeLock = which + 1;
        if (dialog.fragment.timeLock == 3) {
            dialog.fragment.registerScreenReceiver();
        }
    }
}
