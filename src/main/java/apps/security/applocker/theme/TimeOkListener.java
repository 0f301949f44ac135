/*
 * Handler for the lock-time dialog's OK button. The choice is already saved when a row is tapped,
 * so onClick has nothing to do.
 */
package apps.security.applocker.theme;

import android.content.DialogInterface;

class TimeOkListener implements DialogInterface.OnClickListener {
    final TimeDialogClickListener dialogListener;

    TimeOkListener(TimeDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
